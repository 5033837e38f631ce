/*
 * Declares the server operations of the monitoring module. MonitorBOImpl uses only
 * buscarServidoresSecundarios, reading the server list out of the returned response and probing
 * each server's urlCgi.
 */
package mx.gob.zalvodor.service.monitor;

import java.util.List;

import mx.gob.zalvodor.disco.DiscosDTO;
import mx.gob.zalvodor.generico.ResponseDTO;
import mx.gob.zalvodor.monitor.HistoricoBusquedaDTO;
import mx.gob.zalvodor.monitor.HistoricoDTO;
import mx.gob.zalvodor.monitor.MonitorResponseDTO;
import mx.gob.zalvodor.monitor.ServidorDTO;
import mx.gob.zalvodor.monitor.TotalesMonitoreoDTO;
import mx.gob.zalvodor.servidor.ServidoresConjuntoDTO;
import mx.gob.zalvodor.servidor.ServidoresDTO;

public interface ServidorBO {
	public MonitorResponseDTO buscarServidores();
	public TotalesMonitoreoDTO totalesMonitor(List<ServidorDTO>servidores);
	public ResponseDTO guardarServidores(ServidoresConjuntoDTO servidores);
	public DiscosDTO consultarDiscos(ServidorDTO servidor);
	public ServidoresDTO consultarServidores();
	public ServidoresConjuntoDTO consultaServidores(ServidorDTO servidor);
	public MonitorResponseDTO buscarServidoresMonitor();
	public List<ServidorDTO> consultarServidoresJuntos();

	/**
	 * Método para buscar los Servidores Secundarios
	 * 
	 * @return MonitorResponseDTO
	 */
	public MonitorResponseDTO buscarServidoresSecundarios();
	/**
	 * Gives the secondary servers as a plain list, where buscarServidoresSecundarios wraps its
	 * list in a MonitorResponseDTO.
	 */
	public List<ServidorDTO> servidoresSecundarios();
	
	public HistoricoDTO historicoServidor(HistoricoBusquedaDTO busqueda);
	
	public ResponseDTO borrarServidores(ServidoresConjuntoDTO servidores);
	

}
