/*
 * Maps a row of the server status catalog used in monitoring, holding a key and a description.
 */
package mx.gob.zalvodor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Cat&aacute;logo de estatus de servidor en el monitoreo.
 */
@Entity
public class CatEstatusServidor {

	/**
	 * The id has no generator, so each row keeps the id it is stored with and must have one set
	 * before persisting.
	 */
	@Id
	private Integer idCatEstatusServidor;

	private String clave;

	private String descripcion;

	public Integer getIdCatEstatusServidor() {
		return idCatEstatusServidor;
	}

	public void setIdCatEstatusServidor(Integer idCatEstatusServidor) {
		this.idCatEstatusServidor = idCatEstatusServidor;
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
