/*
 * Maps a row of the disk type catalog, with a key and a description; Disco links to it through
 * id_cat_tipo_disco.
 */
package mx.gob.zalvodor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Cat&aacute;logo de tipos de disco.
 */
@Entity
public class CatTipoDisco {

	/**
	 * The id is assigned by hand, and CatTipoDiscoEnum carries ids 1 and 2 for this catalog.
	 */
	@Id
	private Integer idCatTipoDisco;

	private String clave;

	private String descripcion;

	public Integer getIdCatTipoDisco() {
		return idCatTipoDisco;
	}

	public void setIdCatTipoDisco(Integer idCatTipoDisco) {
		this.idCatTipoDisco = idCatTipoDisco;
	}

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
