/*
 * Wraps the list of servers returned by a monitoring query; the list is stored and returned
 * exactly as given.
 */
package mx.gob.zalvodor.monitor;

import java.util.List;

/**
 * Respuesta del monitoreo: los servidores consultados.
 */
public class MonitorResponseDTO {

	private List<ServidorDTO> servidores;

	public List<ServidorDTO> getServidores() {
		return servidores;
	}

	public void setServidores(List<ServidorDTO> servidores) {
		this.servidores = servidores;
	}
}
