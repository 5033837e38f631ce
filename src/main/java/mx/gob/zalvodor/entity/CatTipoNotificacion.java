/*
 * Maps a notification type row; lookups use clave rather than id in CatTipoNotificacionDAO and in
 * the filters of ConfiguracionNotificacionDAO and NotificacionDAO.
 */
package mx.gob.zalvodor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Cat&aacute;logo de tipos de notificaci&oacute;n.
 */
@Entity
public class CatTipoNotificacion {

	/**
	 * The id is assigned by hand, with no generator.
	 */
	@Id
	private Integer idCatTipoNotificacion;

	private String clave;

	private String descripcion;

	public Integer getIdCatTipoNotificacion() {
		return idCatTipoNotificacion;
	}

	public void setIdCatTipoNotificacion(Integer idCatTipoNotificacion) {
		this.idCatTipoNotificacion = idCatTipoNotificacion;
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
