package mx.gob.zalvodor.dao.usuario;

import java.util.List;

import mx.gob.zalvodor.dao.GenericDAO;
import mx.gob.zalvodor.entity.Usuario;

import org.springframework.stereotype.Repository;

/**
 * DAO de las cuentas de usuario.
 */
@Repository
public class UsuarioDAO extends GenericDAO<Usuario> {

	public UsuarioDAO() {
		super(Usuario.class);
	}

	/**
	 * El usuario con ese nombre, o null.
	 */
	public Usuario obtenerUsuario(String usuario) {
		List<Usuario> usuarios = entityManager.createQuery("select u from Usuario u where u.usuario = :usuario",
				Usuario.class).setParameter("usuario", usuario).getResultList();
		return usuarios.isEmpty() ? null : usuarios.get(0);
	}
}
