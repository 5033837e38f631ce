/*
 * Transfer form of a Notificacion. It holds the text, comment, retry count and date, the server
 * and disk as DTOs, the type and status as catalog entries, and the mail data used to send it.
 * Unlike the entity it has no attention date, and all links are held by reference.
 */
package mx.gob.zalvodor.notificacion;

import java.util.Date;
import mx.gob.zalvodor.generico.CatGenericoDTO;
import mx.gob.zalvodor.monitor.DiscoDTO;
import mx.gob.zalvodor.monitor.ServidorDTO;

/**
 * Notificaci&oacute;n de un servidor o de uno de sus discos.
 */
public class NotificacionDTO {

	private Integer idNotificacion;

	private String notificacion;

	private String comentario;

	/**
	 * Integer wrapper, null until set, so increment code must start from a value.
	 */
	private Integer reintentos;

	private Date fechaNotificacion;

	private ServidorDTO servidor;

	/**
	 * The disk the notice is about, when it concerns a disk; DiscoDTO also links to its own
	 * server.
	 */
	private DiscoDTO disco;

	private CatGenericoDTO catTipoNotificacion;

	private CatGenericoDTO estatusNotificacion;

	/**
	 * Mail recipients and text for sending this notice; the stored entity has no matching field.
	 */
	private CorreoDTO correoDTO;

	public Integer getIdNotificacion() {
		return idNotificacion;
	}

	public void setIdNotificacion(Integer idNotificacion) {
		this.idNotificacion = idNotificacion;
	}

	public String getNotificacion() {
		return notificacion;
	}

	public void setNotificacion(String notificacion) {
		this.notificacion = notificacion;
	}

	public String getComentario() {
		return comentario;
	}

	public void setComentario(String comentario) {
		this.comentario = comentario;
	}

	public Integer getReintentos() {
		return reintentos;
	}

	public void setReintentos(Integer reintentos) {
		this.reintentos = reintentos;
	}

	public Date getFechaNotificacion() {
		return fechaNotificacion;
	}

	public void setFechaNotificacion(Date fechaNotificacion) {
		this.fechaNotificacion = fechaNotificacion;
	}

	public ServidorDTO getServidor() {
		return servidor;
	}

	public void setServidor(ServidorDTO servidor) {
		this.servidor = servidor;
	}

	public DiscoDTO getDisco() {
		return disco;
	}

	public void setDisco(DiscoDTO disco) {
		this.disco = disco;
	}

	public CatGenericoDTO getCatTipoNotificacion() {
		return catTipoNotificacion;
	}

	public void setCatTipoNotificacion(CatGenericoDTO catTipoNotificacion) {
		this.catTipoNotificacion = catTipoNotificacion;
	}

	public CatGenericoDTO getEstatusNotificacion() {
		return estatusNotificacion;
	}

	public void setEstatusNotificacion(CatGenericoDTO estatusNotificacion) {
		this.estatusNotificacion = estatusNotificacion;
	}

	public CorreoDTO getCorreoDTO() {
		return correoDTO;
	}

	public void setCorreoDTO(CorreoDTO correoDTO) {
		this.correoDTO = correoDTO;
	}
}
