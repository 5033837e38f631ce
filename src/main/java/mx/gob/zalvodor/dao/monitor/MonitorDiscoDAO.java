package mx.gob.zalvodor.dao.monitor;

import mx.gob.zalvodor.dao.GenericDAO;
import mx.gob.zalvodor.entity.MonitorDisco;

import org.springframework.stereotype.Repository;

/**
 * DAO del progreso de los discos en cada lote.
 */
@Repository
public class MonitorDiscoDAO extends GenericDAO<MonitorDisco> {

	public MonitorDiscoDAO() {
		super(MonitorDisco.class);
	}

	/**
	 * Borra los registros del servidor, o del disco, que no sean nulos.
	 */
	public void borrarMonitorDisco(Integer idServidor, Integer idDisco) {
		borrarPor("servidor.idServidor", idServidor);
		borrarPor("disco.idDisco", idDisco);
	}
}
