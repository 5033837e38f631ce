/*
 * Maps the retry settings for one notification type: how many attempts to make and the time
 * between them, a status flag, and the type they apply to, linked through
 * id_cat_tipo_notificacion.
 */
package mx.gob.zalvodor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Reintentos con los que se env&iacute;a por correo un tipo de notificaci&oacute;n.
 */
@Entity
public class ConfiguracionNotificacion {

	@Id
	private Integer idConfiguracionNotificacion;

	/**
	 * ConfiguracionNotificacionDAO copies this value into ConfigNotificacionDTO as it is, with no
	 * range check here.
	 */
	private Integer totalIntentos;

	private Integer tiempoIntentos;

	private String indEstatus;

	/**
	 * ConfiguracionNotificacionDAO reads this type without a null check, so each stored row needs
	 * one.
	 */
	@ManyToOne
	@JoinColumn(name = "id_cat_tipo_notificacion")
	private CatTipoNotificacion catTipoNotificacion;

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

	public String getIndEstatus() {
		return indEstatus;
	}

	public void setIndEstatus(String indEstatus) {
		this.indEstatus = indEstatus;
	}

	public CatTipoNotificacion getCatTipoNotificacion() {
		return catTipoNotificacion;
	}

	public void setCatTipoNotificacion(CatTipoNotificacion catTipoNotificacion) {
		this.catTipoNotificacion = catTipoNotificacion;
	}
}
