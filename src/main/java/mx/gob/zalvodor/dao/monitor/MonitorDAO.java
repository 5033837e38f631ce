package mx.gob.zalvodor.dao.monitor;

import java.util.List;

import mx.gob.zalvodor.dao.GenericDAO;
import mx.gob.zalvodor.entity.Monitor;

import org.springframework.stereotype.Repository;

/**
 * DAO de los lotes de monitoreo.
 */
@Repository
public class MonitorDAO extends GenericDAO<Monitor> {

	public MonitorDAO() {
		super(Monitor.class);
	}

	/**
	 * El lote m&aacute;s reciente, o null si no hay ninguno.
	 */
	public Monitor obtenerInfoMonitor() {
		List<Monitor> monitores = entityManager.createQuery("select m from Monitor m order by m.idMonitor desc",
				Monitor.class).setMaxResults(1).getResultList();
		return monitores.isEmpty() ? null : monitores.get(0);
	}
}
