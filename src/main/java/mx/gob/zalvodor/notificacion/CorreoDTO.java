/*
 * Mail data for notifications: a principal and a secondary address, a flag for copying the
 * secondary one, and the message and body text.
 */
package mx.gob.zalvodor.notificacion;

/**
 * Destinatarios de las notificaciones y el correo que se env&iacute;a.
 */
public class CorreoDTO {

	private Integer idCorreo;

	private String correoPrincipal;

	private String correoSecundario;

	/**
	 * Boolean wrapper, so it can be null as well as true or false, and code that unboxes it must
	 * handle null.
	 */
	private Boolean copiaSecundario;

	/**
	 * mensajeCorreo and cuerpoCorreo are kept as separate text fields; this class does not join or
	 * format them.
	 */
	private String mensajeCorreo;

	private String cuerpoCorreo;

	public Integer getIdCorreo() {
		return idCorreo;
	}

	public void setIdCorreo(Integer idCorreo) {
		this.idCorreo = idCorreo;
	}

	public String getCorreoPrincipal() {
		return correoPrincipal;
	}

	public void setCorreoPrincipal(String correoPrincipal) {
		this.correoPrincipal = correoPrincipal;
	}

	public String getCorreoSecundario() {
		return correoSecundario;
	}

	public void setCorreoSecundario(String correoSecundario) {
		this.correoSecundario = correoSecundario;
	}

	public Boolean getCopiaSecundario() {
		return copiaSecundario;
	}

	public void setCopiaSecundario(Boolean copiaSecundario) {
		this.copiaSecundario = copiaSecundario;
	}

	public String getMensajeCorreo() {
		return mensajeCorreo;
	}

	public void setMensajeCorreo(String mensajeCorreo) {
		this.mensajeCorreo = mensajeCorreo;
	}

	public String getCuerpoCorreo() {
		return cuerpoCorreo;
	}

	public void setCuerpoCorreo(String cuerpoCorreo) {
		this.cuerpoCorreo = cuerpoCorreo;
	}
}
