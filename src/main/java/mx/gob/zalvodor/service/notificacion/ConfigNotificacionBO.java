package mx.gob.zalvodor.service.notificacion;

import java.util.List;

import mx.gob.zalvodor.generico.ResponseDTO;
import mx.gob.zalvodor.notificacion.ConfigNotificacionDTO;

/**
 * Settings per notification type. Saving and reading work only with the DTO, so callers never
 * handle the entity.
 */
public interface ConfigNotificacionBO {

	/**
	 * Metodo para guardar la configuraci&oacute;n de la notificaci&oacute;n
	 * 
	 * @param confNotiDTO <ConfiguraciónNotificaciónDTO>
	 */
	public ResponseDTO guardarConfNotificacion(ConfigNotificacionDTO confNotiDTO);

	/**
	 * Metodo para obtener todas las configuraciones de la notificaci&oacute;n
	 */
	public List<ConfigNotificacionDTO> confNotificaciones();

	/**
	 * Metodo para obtener la configuraci&oacute;n de la notificaci&oacute;n por
	 * clave de tipo
	 * 
	 * @param claveTipoNotificacion
	 */
	public ConfigNotificacionDTO configNotificacionesByTipo(String claveTipoNotificacion);
}
