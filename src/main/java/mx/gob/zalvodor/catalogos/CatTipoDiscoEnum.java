package mx.gob.zalvodor.catalogos;

/**
 * Tipos de disco del cat&aacute;logo cat_tipo_disco.
 */
public enum CatTipoDiscoEnum {

	PRINCIPAL(1), SECUNDARIO(2);

	private final Integer id;

	CatTipoDiscoEnum(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
