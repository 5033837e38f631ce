/*
 * Reads and saves the mail recipient settings as a CorreoDTO.
 */
package mx.gob.zalvodor.service.notificacion;

import mx.gob.zalvodor.notificacion.CorreoDTO;

public interface CorreoBO {

	public CorreoDTO obtenerCorreos();

	public void guardarCorreoDTO(CorreoDTO correoDTO);
}
