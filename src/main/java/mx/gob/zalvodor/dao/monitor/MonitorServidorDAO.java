package mx.gob.zalvodor.dao.monitor;

import mx.gob.zalvodor.dao.GenericDAO;
import mx.gob.zalvodor.entity.MonitorServidor;

import org.springframework.stereotype.Repository;

/**
 * DAO del estado de los servidores en cada lote.
 */
@Repository
public class MonitorServidorDAO extends GenericDAO<MonitorServidor> {

	public MonitorServidorDAO() {
		super(MonitorServidor.class);
	}

	public void borrarMonitorServidor(Integer idServidor) {
		borrarPor("servidor.idServidor", idServidor);
	}
}
