/*
 * Contract for saving and removing a principal and secondary disk pair, each returning a
 * ResponseDTO.
 */
package mx.gob.zalvodor.service.disco;

import mx.gob.zalvodor.disco.DiscosConjuntoDTO;
import mx.gob.zalvodor.generico.ResponseDTO;

public interface DiscoBO {

	ResponseDTO guardarDisco(DiscosConjuntoDTO discos);

	ResponseDTO borrarDisco(DiscosConjuntoDTO discos);

}
