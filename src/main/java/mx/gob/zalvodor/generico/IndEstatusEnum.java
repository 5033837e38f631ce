package mx.gob.zalvodor.generico;

/**
 * Estatus de un registro: activo "1" o inactivo "0".
 */
public enum IndEstatusEnum {

	ACTIVO("1"), INACTIVO("0");

	private final String estatus;

	IndEstatusEnum(String estatus) {
		this.estatus = estatus;
	}

	public String getEstatus() {
		return estatus;
	}
}
