package mx.gob.zalvodor.generico;

/**
 * Estado de un disco DRBD: CONSISTENTE es el valor de ds: de un dispositivo al d&iacute;a en ambos
 * nodos; SIN_DEFINIR, un atributo que no se encontr&oacute;.
 */
public enum EstatusDiscoEnum {

	CONSISTENTE("UpToDate/UpToDate"), SIN_DEFINIR("SIN_DEFINIR");

	private final String clave;

	EstatusDiscoEnum(String clave) {
		this.clave = clave;
	}

	public String getClave() {
		return clave;
	}
}
