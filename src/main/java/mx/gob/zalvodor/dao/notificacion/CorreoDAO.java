/*
 * Reads the recipient rows in id order and maps one row to the DTO used for mailing.
 */
package mx.gob.zalvodor.dao.notificacion;

import java.util.List;

import mx.gob.zalvodor.dao.GenericDAO;
import mx.gob.zalvodor.entity.Correo;
import mx.gob.zalvodor.generico.IndEstatusEnum;
import mx.gob.zalvodor.notificacion.CorreoDTO;

import org.springframework.stereotype.Repository;

/**
 * DAO de los destinatarios de las notificaciones.
 */
@Repository
public class CorreoDAO extends GenericDAO<Correo> {

	public CorreoDAO() {
		super(Correo.class);
	}

	public List<Correo> correos() {
		return entityManager.createQuery("select c from Correo c order by c.idCorreo", Correo.class).getResultList();
	}

	/**
	 * La copia al secundario es true cuando est&aacute; guardada como activa.
	 */
	public CorreoDTO entityTODTO(Correo correo) {
		CorreoDTO correoDTO = new CorreoDTO();
		correoDTO.setIdCorreo(correo.getIdCorreo());
		correoDTO.setCorreoPrincipal(correo.getCorreoPrincipal());
		correoDTO.setCorreoSecundario(correo.getCorreoSecundario());
		// Calling equals on the constant makes a null stored value give false instead of throwing;
		// any stored value other than the active status also gives false.
		correoDTO.setCopiaSecundario(IndEstatusEnum.ACTIVO.getEstatus().equals(correo.getCopiaSecundario()));
		return correoDTO;
	}
}
