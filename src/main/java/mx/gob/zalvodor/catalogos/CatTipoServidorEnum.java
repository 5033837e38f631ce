/*
 * Fixed server types, each pairing the numeric catalog id used in queries with a text key.
 */
package mx.gob.zalvodor.catalogos;

/**
 * Tipos de servidor del cat&aacute;logo cat_tipo_servidor.
 */
public enum CatTipoServidorEnum {

	PRINCIPAL(1, "PRINCIPAL"), SECUNDARIO(2, "SECUNDARIO");

	/**
	 * ServidorDAO binds PRINCIPAL's id against catTipoServidor.idCatTipoServidor.
	 */
	private final Integer id;

	private final String clave;

	CatTipoServidorEnum(Integer id, String clave) {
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
