/*
 * Groups a principal server and a secondary server with a separate disk list for each. The setters
 * store the given lists themselves and the getters return them, and every field is null until set.
 */
package mx.gob.zalvodor.disco;

import java.util.List;
import mx.gob.zalvodor.monitor.DiscoDTO;
import mx.gob.zalvodor.monitor.ServidorDTO;

/**
 * Par de servidores con sus discos.
 */
public class DiscosDTO {

	private ServidorDTO servidorPrincipal;

	private ServidorDTO servidorSecundario;

	/**
	 * Nothing here ties this list to servidorPrincipal or matches its length with secundarios; the
	 * caller keeps them consistent.
	 */
	private List<DiscoDTO> principales;

	private List<DiscoDTO> secundarios;

	public ServidorDTO getServidorPrincipal() {
		return servidorPrincipal;
	}

	public void setServidorPrincipal(ServidorDTO servidorPrincipal) {
		this.servidorPrincipal = servidorPrincipal;
	}

	public ServidorDTO getServidorSecundario() {
		return servidorSecundario;
	}

	public void setServidorSecundario(ServidorDTO servidorSecundario) {
		this.servidorSecundario = servidorSecundario;
	}

	public List<DiscoDTO> getPrincipales() {
		return principales;
	}

	public void setPrincipales(List<DiscoDTO> principales) {
		this.principales = principales;
	}

	public List<DiscoDTO> getSecundarios() {
		return secundarios;
	}

	public void setSecundarios(List<DiscoDTO> secundarios) {
		this.secundarios = secundarios;
	}
}
