/*
 * Turns notification configuration DTOs into entities for saving, and passes configuration lookups
 * straight to ConfiguracionNotificacionDAO. Saving copies the id, retry count and retry time,
 * marks the record active and links the notification type by id only. Both reads return DTOs
 * already built by the DAO, and each call runs inside a transaction.
 */
package mx.gob.zalvodor.service.notificacion;

import java.util.List;

import javax.transaction.Transactional;

import mx.gob.zalvodor.dao.notificacion.ConfiguracionNotificacionDAO;
import mx.gob.zalvodor.entity.CatTipoNotificacion;
import mx.gob.zalvodor.entity.ConfiguracionNotificacion;
import mx.gob.zalvodor.generico.IndEstatusEnum;
import mx.gob.zalvodor.generico.ResponseDTO;
import mx.gob.zalvodor.notificacion.ConfigNotificacionDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigNotificacionBOImpl implements ConfigNotificacionBO {

	@Autowired
	private ConfiguracionNotificacionDAO confNotificacionDAO;

	/**
	 * guardarConfNotificacion <strong>Descripción:<strong> M&eacute;todo que guarda
	 * la ConfiguracionNotificacion
	 */
	@Override
	@Transactional
	public ResponseDTO guardarConfNotificacion(ConfigNotificacionDTO confNotiDTO) {
		// This method sets none of the fields of the new ResponseDTO it returns, so a DAO failure
		// shows up only as an exception.
		ResponseDTO responseDTO = new ResponseDTO();

		ConfiguracionNotificacion confNotificacion = new ConfiguracionNotificacion();
		confNotificacion.setIdConfiguracionNotificacion(confNotiDTO.getIdConfiguracionNotificacion());
		confNotificacion.setTotalIntentos(confNotiDTO.getTotalIntentos());
		confNotificacion.setTiempoIntentos(confNotiDTO.getTiempoIntentos());
		// Saving always reactivates the configuration, whatever status the DTO held.
		confNotificacion.setIndEstatus(IndEstatusEnum.ACTIVO.getEstatus());
		CatTipoNotificacion tipoNotificacion = new CatTipoNotificacion();
		// Only the id is set on the type entity, and a null getTipoNotificacion() throws here.
		tipoNotificacion.setIdCatTipoNotificacion(confNotiDTO.getTipoNotificacion().getId());
		confNotificacion.setCatTipoNotificacion(tipoNotificacion);
		confNotificacionDAO.update(confNotificacion);
		return responseDTO;
	}

	/**
	 * confNotificaciones <strong>Descripción:<strong> M&eacute;todo que obtiene las
	 * confuraciones de las notificaciones
	 */
	@Override
	@Transactional
	public List<ConfigNotificacionDTO> confNotificaciones() {
		return confNotificacionDAO.configNotificaciones();
	}

	@Override
	@Transactional
	public ConfigNotificacionDTO configNotificacionesByTipo(String claveTipoNotificacion) {
		return confNotificacionDAO.configNotificacionesByTipo(claveTipoNotificacion);
	}

}
