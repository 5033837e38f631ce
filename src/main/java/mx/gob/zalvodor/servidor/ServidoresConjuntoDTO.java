/*
 * Pairs one principal server with its secondary as a single value. The test helper fills both
 * sides and hands the pair to guardarServidores, and swapping the two sides swaps their roles.
 */
package mx.gob.zalvodor.servidor;

import mx.gob.zalvodor.monitor.ServidorDTO;

/**
 * Servidor principal y su servidor secundario.
 */
public class ServidoresConjuntoDTO {

	private ServidorDTO principal;

	private ServidorDTO secundario;

	public ServidorDTO getPrincipal() {
		return principal;
	}

	public void setPrincipal(ServidorDTO principal) {
		this.principal = principal;
	}

	public ServidorDTO getSecundario() {
		return secundario;
	}

	public void setSecundario(ServidorDTO secundario) {
		this.secundario = secundario;
	}
}
