/*
 * Maps a server type row; ServidorDAO selects principal servers by comparing this id with the id
 * of CatTipoServidorEnum.PRINCIPAL, which is 1.
 */
package mx.gob.zalvodor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Cat&aacute;logo de tipos de servidor.
 */
@Entity
public class CatTipoServidor {

	/**
	 * There is no generated value, so each row must be stored with its id set.
	 */
	@Id
	private Integer idCatTipoServidor;

	private String clave;

	private String descripcion;

	public Integer getIdCatTipoServidor() {
		return idCatTipoServidor;
	}

	public void setIdCatTipoServidor(Integer idCatTipoServidor) {
		this.idCatTipoServidor = idCatTipoServidor;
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
