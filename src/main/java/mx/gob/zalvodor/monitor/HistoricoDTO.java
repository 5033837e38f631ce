/*
 * Pairs a server with the list of its disks whose history is returned, holding both by reference
 * without copying.
 */
package mx.gob.zalvodor.monitor;

import java.util.List;

/**
 * Hist&oacute;rico de los discos de un servidor.
 */
public class HistoricoDTO {

	private ServidorDTO servidor;

	private List<DiscoDTO> discos;

	public ServidorDTO getServidor() {
		return servidor;
	}

	public void setServidor(ServidorDTO servidor) {
		this.servidor = servidor;
	}

	public List<DiscoDTO> getDiscos() {
		return discos;
	}

	public void setDiscos(List<DiscoDTO> discos) {
		this.discos = discos;
	}
}
