/*
 * Holds a principal disk and its secondary disk side by side as two separate DiscoDTO references;
 * either stays null until set.
 */
package mx.gob.zalvodor.disco;

import mx.gob.zalvodor.monitor.DiscoDTO;

/**
 * Disco principal y su disco secundario.
 */
public class DiscosConjuntoDTO {

	private DiscoDTO discoPrincipal;

	private DiscoDTO discoSecundario;

	public DiscoDTO getDiscoPrincipal() {
		return discoPrincipal;
	}

	public void setDiscoPrincipal(DiscoDTO discoPrincipal) {
		this.discoPrincipal = discoPrincipal;
	}

	public DiscoDTO getDiscoSecundario() {
		return discoSecundario;
	}

	public void setDiscoSecundario(DiscoDTO discoSecundario) {
		this.discoSecundario = discoSecundario;
	}
}
