/*
 * Retry settings for one notification type: how many attempts, the time value between them, and
 * the type as a catalog entry.
 */
package mx.gob.zalvodor.notificacion;

import mx.gob.zalvodor.generico.CatGenericoDTO;

/**
 * Reintentos configurados para un tipo de notificaci&oacute;n.
 */
public class ConfigNotificacionDTO {

	private Integer idConfiguracionNotificacion;

	private Integer totalIntentos;

	/**
	 * An Integer with no unit given in this class; callers decide how it is read, and null means
	 * unset.
	 */
	private Integer tiempoIntentos;

	/**
	 * Catalog entry holding the type's id, clave and description.
	 */
	private CatGenericoDTO tipoNotificacion;

	public Integer getIdConfiguracionNotificacion() {
		return idConfiguracionNotificacion;
	}

	public void setIdConfiguracionNotificacion(Integer idConfiguracionNotificacion) {
		this.idConfiguracionNotificacion = idConfiguracionNotificacion;
	}

	public Integer getTotalIntentos() {
		return totalIntentos;
	}

	public void setTotalIntentos(Integer totalIntentos) {
		this.totalIntentos = totalIntentos;
	}

	public Integer getTiempoIntentos() {
		return tiempoIntentos;
	}

	public void setTiempoIntentos(Integer tiempoIntentos) {
		this.tiempoIntentos = tiempoIntentos;
	}

	public CatGenericoDTO getTipoNotificacion() {
		return tipoNotificacion;
	}

	public void setTipoNotificacion(CatGenericoDTO tipoNotificacion) {
		this.tipoNotificacion = tipoNotificacion;
	}
}
