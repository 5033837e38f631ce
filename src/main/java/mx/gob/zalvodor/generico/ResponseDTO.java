package mx.gob.zalvodor.generico;

/**
 * Resultado de una operaci&oacute;n: si tuvo &eacute;xito, su mensaje y, cuando la hay, la respuesta.
 */
public class ResponseDTO {

	private Boolean exito = Boolean.TRUE;

	private String mensaje;

	private Object respuesta;

	public Boolean getExito() {
		return exito;
	}

	public void setExito(Boolean exito) {
		this.exito = exito;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	public Object getRespuesta() {
		return respuesta;
	}

	public void setRespuesta(Object respuesta) {
		this.respuesta = respuesta;
	}
}
