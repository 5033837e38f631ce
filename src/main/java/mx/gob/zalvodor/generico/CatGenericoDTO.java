package mx.gob.zalvodor.generico;

/**
 * Registro de un cat&aacute;logo: tipo o estatus de servidor, tipo o estatus de notificaci&oacute;n.
 */
public class CatGenericoDTO {

	private Integer id;

	private String clave;

	private String descripcion;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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
