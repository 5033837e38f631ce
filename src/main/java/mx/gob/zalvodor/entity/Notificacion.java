/*
 * JPA entity for one notification about a server or about one of its disks. It holds the text, a
 * comment, a retry count, the date it was raised and the date it was attended. Its type and status
 * come from catalog rows joined through id_cat_tipo_notificacion and id_cat_estatus_notificacion.
 * id_servidor and id_disco hold the subject, and nothing shown here requires either link to be
 * set. The class holds no logic, so any rule on retries or dates lives in its callers.
 */
package mx.gob.zalvodor.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Notificaci&oacute;n de un servidor o de uno de sus discos.
 */
@Entity
public class Notificacion {

	/**
	 * Identity-generated key; null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idNotificacion;

	private String notificacion;

	private String comentario;

	/**
	 * Integer wrapper, so an unset count is null rather than 0, and callers that increment it must
	 * handle that.
	 */
	private Integer reintentos;

	private Date fechaNotificacion;

	private Date fechaAtencion;

	@ManyToOne
	@JoinColumn(name = "id_cat_tipo_notificacion")
	private CatTipoNotificacion catTipoNotificacion;

	@ManyToOne
	@JoinColumn(name = "id_cat_estatus_notificacion")
	private CatEstatusNotificacion catEstatusNotificacion;

	@ManyToOne
	@JoinColumn(name = "id_servidor")
	private Servidor servidor;

	/**
	 * Owning side of the disk link, so JPA writes id_disco from this field.
	 */
	@ManyToOne
	@JoinColumn(name = "id_disco")
	private Disco disco;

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

	public Date getFechaAtencion() {
		return fechaAtencion;
	}

	public void setFechaAtencion(Date fechaAtencion) {
		this.fechaAtencion = fechaAtencion;
	}

	public CatTipoNotificacion getCatTipoNotificacion() {
		return catTipoNotificacion;
	}

	public void setCatTipoNotificacion(CatTipoNotificacion catTipoNotificacion) {
		this.catTipoNotificacion = catTipoNotificacion;
	}

	public CatEstatusNotificacion getCatEstatusNotificacion() {
		return catEstatusNotificacion;
	}

	public void setCatEstatusNotificacion(CatEstatusNotificacion catEstatusNotificacion) {
		this.catEstatusNotificacion = catEstatusNotificacion;
	}

	public Servidor getServidor() {
		return servidor;
	}

	public void setServidor(Servidor servidor) {
		this.servidor = servidor;
	}

	public Disco getDisco() {
		return disco;
	}

	public void setDisco(Disco disco) {
		this.disco = disco;
	}
}
