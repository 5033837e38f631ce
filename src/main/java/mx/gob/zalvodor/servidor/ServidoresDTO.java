/*
 * Groups servers into two lists, principals and secondaries, as consultarServidores returns them.
 * In the tests, the entries at the same position in both lists come from the same registered pair.
 */
package mx.gob.zalvodor.servidor;

import java.util.List;
import mx.gob.zalvodor.monitor.ServidorDTO;

/**
 * Servidores principales y secundarios.
 */
public class ServidoresDTO {

	private List<ServidorDTO> principales;

	private List<ServidorDTO> secundarios;

	public List<ServidorDTO> getPrincipales() {
		return principales;
	}

	public void setPrincipales(List<ServidorDTO> principales) {
		this.principales = principales;
	}

	public List<ServidorDTO> getSecundarios() {
		return secundarios;
	}

	public void setSecundarios(List<ServidorDTO> secundarios) {
		this.secundarios = secundarios;
	}
}
