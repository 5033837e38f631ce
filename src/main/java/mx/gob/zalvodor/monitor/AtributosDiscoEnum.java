package mx.gob.zalvodor.monitor;

/**
 * Atributos de un dispositivo en el texto de /proc/drbd: la etiqueta del atributo y la que termina su
 * valor, con una segunda opci&oacute;n cuando la primera no est&aacute; (st: en DRBD 8.3, protocolo A).
 */
public enum AtributosDiscoEnum {

	CS("cs:", "ro:", "st:"), RO("ro:", "ds:", null), DS("ds:", " C ", " A "), SYNC_ED("sync'ed:", "%", null);

	private final String atributo;

	private final String siguienteAtriburo;

	private final String siguienteAtriburoOps2;

	AtributosDiscoEnum(String atributo, String siguienteAtriburo, String siguienteAtriburoOps2) {
		this.atributo = atributo;
		this.siguienteAtriburo = siguienteAtriburo;
		this.siguienteAtriburoOps2 = siguienteAtriburoOps2;
	}

	public String getAtributo() {
		return atributo;
	}

	public String getSiguienteAtriburo() {
		return siguienteAtriburo;
	}

	public String getSiguienteAtriburoOps2() {
		return siguienteAtriburoOps2;
	}
}
