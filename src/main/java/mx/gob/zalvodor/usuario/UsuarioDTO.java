package mx.gob.zalvodor.usuario;

/**
 * Usuario del sistema: su nombre, su contrase&ntilde;a y el estatus de su cuenta.
 */
public class UsuarioDTO {

	private String usuario;

	private String contrasenia;

	private String indEstatus;

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getContrasenia() {
		return contrasenia;
	}

	public void setContrasenia(String contrasenia) {
		this.contrasenia = contrasenia;
	}

	public String getIndEstatus() {
		return indEstatus;
	}

	public void setIndEstatus(String indEstatus) {
		this.indEstatus = indEstatus;
	}
}
