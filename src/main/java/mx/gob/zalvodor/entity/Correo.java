/*
 * Maps one recipient row: a principal address, a secondary address and a text flag for copying the
 * secondary.
 */
package mx.gob.zalvodor.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Destinatarios de las notificaciones.
 */
@Entity
public class Correo {

	/**
	 * With IDENTITY the id stays null until the insert, which is how GenericDAO.createOrUpdate
	 * tells a new row from an existing one.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idCorreo;

	private String correoPrincipal;

	private String correoSecundario;

	/**
	 * Stored as a status string; CorreoDAO turns it into true only when it equals the active
	 * status.
	 */
	private String copiaSecundario;

	public Integer getIdCorreo() {
		return idCorreo;
	}

	public void setIdCorreo(Integer idCorreo) {
		this.idCorreo = idCorreo;
	}

	public String getCorreoPrincipal() {
		return correoPrincipal;
	}

	public void setCorreoPrincipal(String correoPrincipal) {
		this.correoPrincipal = correoPrincipal;
	}

	public String getCorreoSecundario() {
		return correoSecundario;
	}

	public void setCorreoSecundario(String correoSecundario) {
		this.correoSecundario = correoSecundario;
	}

	public String getCopiaSecundario() {
		return copiaSecundario;
	}

	public void setCopiaSecundario(String copiaSecundario) {
		this.copiaSecundario = copiaSecundario;
	}
}
