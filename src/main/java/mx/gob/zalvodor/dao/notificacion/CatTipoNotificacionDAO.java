/*
 * Looks up notification types by key and returns them as generic catalog DTOs built with the
 * inherited catalogo helper.
 */
package mx.gob.zalvodor.dao.notificacion;

import java.util.List;

import mx.gob.zalvodor.dao.GenericDAO;
import mx.gob.zalvodor.entity.CatTipoNotificacion;
import mx.gob.zalvodor.generico.CatGenericoDTO;

import org.springframework.stereotype.Repository;

/**
 * DAO del cat&aacute;logo de tipos de notificaci&oacute;n.
 */
@Repository
public class CatTipoNotificacionDAO extends GenericDAO<CatTipoNotificacion> {

	public CatTipoNotificacionDAO() {
		super(CatTipoNotificacion.class);
	}

	/**
	 * El tipo con esa clave, o null.
	 */
	public CatGenericoDTO tipoNotificaByClave(String clave) {
		List<CatTipoNotificacion> tipos = entityManager.createQuery("select c from CatTipoNotificacion c"
				+ " where c.clave = :clave", CatTipoNotificacion.class).setParameter("clave", clave).getResultList();
		// With no matching row the caller gets null, where getSingleResult would throw.
		if (tipos.isEmpty()) {
			return null;
		}
		// If several rows share the key, the first returned is used; the query sets no order.
		CatTipoNotificacion tipo = tipos.get(0);
		return catalogo(tipo.getIdCatTipoNotificacion(), tipo.getClave(), tipo.getDescripcion());
	}
}
