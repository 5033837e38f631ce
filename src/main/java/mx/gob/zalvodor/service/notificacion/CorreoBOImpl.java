package mx.gob.zalvodor.service.notificacion;

import java.util.List;

import javax.transaction.Transactional;

import mx.gob.zalvodor.dao.notificacion.CorreoDAO;
import mx.gob.zalvodor.entity.Correo;
import mx.gob.zalvodor.generico.IndEstatusEnum;
import mx.gob.zalvodor.notificacion.CorreoDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CorreoBOImpl implements CorreoBO {

	@Autowired
	private CorreoDAO correoDAO;

	/**
	 * obtenerCorreos <strong>Descripción:<strong> M&eacute;todo que obtiene la
	 * configuracion de correos
	 */
	@Override
	@Transactional
	public CorreoDTO obtenerCorreos() {
		// Only the first stored row is used. A null or empty list returns null, so callers must
		// handle a missing configuration.
		List<Correo> correos = correoDAO.correos();
		if (correos != null && !correos.isEmpty())
			return correoDAO.entityTODTO(correos.get(0));
		else
			return null;
	}

	/**
	 * guardarCorreoDTO <strong>Descripción:<strong> M&eacute;todo que guarda el
	 * correo DTO
	 */
	@Override
	@Transactional
	public void guardarCorreoDTO(CorreoDTO correoDTO) {
		// Any failure, including a null correoDTO, is printed and rethrown, so the caller is told
		// the save failed.
		try {
			Correo correo = new Correo();
			correo.setIdCorreo(correoDTO.getIdCorreo());
			correo.setCorreoPrincipal(correoDTO.getCorreoPrincipal());
			correo.setCorreoSecundario(correoDTO.getCorreoSecundario());
			// A null copy flag counts as false and is stored as the inactive status.
			if (correoDTO.getCopiaSecundario() != null && correoDTO.getCopiaSecundario())
				correo.setCopiaSecundario(IndEstatusEnum.ACTIVO.getEstatus());
			else
				correo.setCopiaSecundario(IndEstatusEnum.INACTIVO.getEstatus());
			// A null id creates a new row. Any other id updates that row.
			if (correoDTO.getIdCorreo() == null)
				correoDAO.create(correo);
			else
				correoDAO.update(correo);

		} catch (Exception e) {
			System.out.println(e.getMessage() + " Cause -> " + e.getCause());
			throw e;
		}
	}
}
