/*
 * Maps a row of the notification status catalog, with a key and a description. NotificacionDAO
 * compares the key with ATENDIDO to tell read notifications from unread ones.
 */
package mx.gob.zalvodor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Cat&aacute;logo de estatus de notificaci&oacute;n.
 */
@Entity
public class CatEstatusNotificacion {

	/**
	 * The id has no generator, so it must be set before the row is persisted.
	 */
	@Id
	private Integer idCatEstatusNotificacion;

	private String clave;

	private String descripcion;

	public Integer getIdCatEstatusNotificacion() {
		return idCatEstatusNotificacion;
	}

	public void setIdCatEstatusNotificacion(Integer idCatEstatusNotificacion) {
		this.idCatEstatusNotificacion = idCatEstatusNotificacion;
	}

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
