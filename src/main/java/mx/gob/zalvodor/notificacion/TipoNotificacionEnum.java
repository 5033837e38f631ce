/*
 * Notification types with their catalog clave and the long message text used for each.
 */
package mx.gob.zalvodor.notificacion;

/**
 * Tipos de notificaci&oacute;n, del cat&aacute;logo cat_tipo_notificacion, con su mensaje.
 */
public enum TipoNotificacionEnum {

	SERV_NO_ENCONTRADO("SERV_NO_ENCONTRADO", "No se pudo consultar el estado DRBD del servidor"),
	/**
	 * Its message ends in a space, ready for text to be appended after it.
	 */
	DISCO_DESCONOCIDO("DISCO_DESCONOCIDO", "Estado desconocido del disco ");

	private final String clave;

	private final String mensajeLargo;

	TipoNotificacionEnum(String clave, String mensajeLargo) {
		this.clave = clave;
		this.mensajeLargo = mensajeLargo;
	}

	public String getClave() {
		return clave;
	}

	public String getMensajeLargo() {
		return mensajeLargo;
	}
}
