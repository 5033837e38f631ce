/*
 * Three notification states, each with the catalog id and clave it matches.
 */
package mx.gob.zalvodor.notificacion;

/**
 * Estatus de una notificaci&oacute;n, del cat&aacute;logo cat_estatus_notificacion.
 */
public enum EstatusNotificacionEnum {

	/**
	 * Ids 1 to 3 follow the cat_estatus_notificacion rows in this order.
	 */
	INIT(1, "INIT"), LEIDO(2, "LEIDO"), ATENDIDO(3, "ATENDIDO");

	private final Integer id;

	private final String clave;

	EstatusNotificacionEnum(Integer id, String clave) {
		this.id = id;
		this.clave = clave;
	}

	public Integer getId() {
		return id;
	}

	public String getClave() {
		return clave;
	}
}
