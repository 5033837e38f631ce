package mx.gob.zalvodor.dao;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import mx.gob.zalvodor.generico.CatGenericoDTO;

import org.springframework.transaction.annotation.Transactional;

/**
 * Operaciones comunes de los DAO sobre una entidad. Cada m&eacute;todo se une a la transacci&oacute;n
 * del llamador o abre la suya.
 */
@Transactional
public abstract class GenericDAO<T> {

	@PersistenceContext
	protected EntityManager entityManager;

	private final Class<T> clase;

	protected GenericDAO(Class<T> clase) {
		this.clase = clase;
	}

	public T create(T entidad) {
		entityManager.persist(entidad);
		return entidad;
	}

	public T read(Integer id) {
		return entityManager.find(clase, id);
	}

	public T update(T entidad) {
		return entityManager.merge(entidad);
	}

	/**
	 * Borra el registro y lo escribe de inmediato, de modo que la entidad queda libre para crearse de
	 * nuevo.
	 */
	public void delete(Integer id) {
		T entidad = read(id);
		if (entidad != null) {
			entityManager.remove(entidad);
			entityManager.flush();
		}
	}

	public T createOrUpdate(T entidad) {
		if (entityManager.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(entidad) == null) {
			return create(entidad);
		}
		return update(entidad);
	}

	/**
	 * Borra los registros cuyo campo, por ejemplo "servidor.idServidor", vale id; un id nulo no borra
	 * nada.
	 */
	protected void borrarPor(String campo, Integer id) {
		if (id != null) {
			entityManager.createQuery("delete from " + clase.getSimpleName() + " e where e." + campo + " = :id")
					.setParameter("id", id).executeUpdate();
		}
	}

	protected CatGenericoDTO catalogo(Integer id, String clave, String descripcion) {
		CatGenericoDTO catalogo = new CatGenericoDTO();
		catalogo.setId(id);
		catalogo.setClave(clave);
		catalogo.setDescripcion(descripcion);
		return catalogo;
	}
}
