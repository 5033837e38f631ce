/*
 * Contract for monitoring a list of servers, reading server information and saving monitor data.
 */
package mx.gob.zalvodor.service.monitor;

import java.util.List;

import mx.gob.zalvodor.monitor.MonitorResponseDTO;
import mx.gob.zalvodor.monitor.ServidorDTO;

public interface MonitorBO {

	public MonitorResponseDTO monitoreoServidores(List<ServidorDTO> servidorDTO);

	public List<ServidorDTO> servidoresInfo();

	public void guardarMonitorDB();
}
