package mx.gob.zalvodor.service.notificacion;

import java.util.List;

import mx.gob.zalvodor.entity.Notificacion;
import mx.gob.zalvodor.notificacion.CorreoDTO;
import mx.gob.zalvodor.notificacion.EstatusNotificacionEnum;
import mx.gob.zalvodor.notificacion.NotificacionDTO;
import mx.gob.zalvodor.notificacion.TipoNotificacionEnum;

/**
 * Sends alert mail and stores notifications with their attention status.
 */
public interface NotificacionBO {
	/**
	 * Method sendEmail: M&eacute;todo que envia correo
	 * 
	 * @param correoDTO
	 */
	public void sendEmail(CorreoDTO correoDTO);

	/**
	 * Method notificacionLeidas: M&eacute;todo que obtiene las notificaciones que
	 * ya se han atendido
	 * 
	 * @return <List<NotificacionDTO>
	 */
	public List<NotificacionDTO> notificacionLeidas();

	/**
	 * Method notificacionSinLeer: M&eacute;todo que obtiene las notificaciones que
	 * no se han atendido
	 * 
	 * @return <List<NotificacionDTO>
	 */
	public List<NotificacionDTO> notificacionSinLeer();

	/**
	 * Method guardarNotificacion: M&eacute;todo que guarda las notificaciones
	 * 
	 * @param notificacionDTO
	 * @param estatusNotificacionEnum
	 */
	public void guardarNotificacion(NotificacionDTO notificacionDTO, EstatusNotificacionEnum estatusNotificacionEnum);

	/**
	 * Sets a new status and comment on an existing notification. The implementation deletes the
	 * row and creates it again, so the notification ends up under a new id.
	 */
	public void actualizarNotificacion(NotificacionDTO notificacionDTO, EstatusNotificacionEnum estatusNotificacionEnum);

	/**
	 * Method notificacionDTO: m&eacute;todo que obtiene una notificaci&oacute;n en
	 * particular
	 * 
	 * @param tipo
	 * @param notificacionDTO
	 * @return <NotificacionDTO>
	 */
	public NotificacionDTO notificacionDTO(TipoNotificacionEnum tipo, NotificacionDTO notificacionDTO);

	/**
	 * Method notificacion: m&eacute;todo que obtiene una notificaci&oacute;n en
	 * particular
	 * 
	 * @param tipo
	 * @param notificacionDTO
	 * @return Notificacion
	 */
	public Notificacion notificacion(TipoNotificacionEnum tipo, NotificacionDTO notificacionDTO);

	/**
	 * Method totalNotSinAtender: M&eacute;todo que obtiene el numero de
	 * notificaciones sin atender
	 * 
	 * @return <Long>
	 */
	public Long totalNotSinAtender();
}
