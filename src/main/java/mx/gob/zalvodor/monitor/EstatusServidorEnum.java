/*
 * Enum of the two server outcomes, each pairing a catalog id with its clave and a description.
 */
package mx.gob.zalvodor.monitor;

/**
 * Estatus de un servidor en el monitoreo, del cat&aacute;logo cat_estatus_servidor.
 */
public enum EstatusServidorEnum {

	/**
	 * Ids 1 and 2 must match the cat_estatus_servidor rows.
	 */
	ACTIVO(1, "ACTIVO", "Servidor activo"), ERROR(2, "ERROR", "Servidor no encontrado");

	private final Integer id;

	private final String clave;

	private final String desc;

	EstatusServidorEnum(Integer id, String clave, String desc) {
		this.id = id;
		this.clave = clave;
		this.desc = desc;
	}

	public Integer getId() {
		return id;
	}

	public String getClave() {
		return clave;
	}

	public String getDesc() {
		return desc;
	}
}
