/*
 * Queries notifications and converts them into DTOs that carry their server, disk, type and
 * status. notificacion finds the latest notification of a type for a server and, optionally, a
 * disk. porEstatus splits lists by whether the status key equals ATENDIDO. entityToDTO hands
 * server and disk mapping to ServidorDAO and DiscoDAO. Every list and single lookup shares the
 * RECIENTES ordering, and deletion goes through the inherited borrarPor.
 */
package mx.gob.zalvodor.dao.notificacion;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.TypedQuery;

import mx.gob.zalvodor.dao.GenericDAO;
import mx.gob.zalvodor.dao.monitor.DiscoDAO;
import mx.gob.zalvodor.dao.monitor.ServidorDAO;
import mx.gob.zalvodor.entity.Notificacion;
import mx.gob.zalvodor.notificacion.EstatusNotificacionEnum;
import mx.gob.zalvodor.notificacion.NotificacionDTO;
import mx.gob.zalvodor.notificacion.TipoNotificacionEnum;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * DAO de las notificaciones. Las listas van de la m&aacute;s reciente a la m&aacute;s antigua.
 */
@Repository
public class NotificacionDAO extends GenericDAO<Notificacion> {

	/**
	 * Sorting by id after date breaks ties between notifications with the same date, so the row
	 * taken as latest does not vary between runs.
	 */
	private static final String RECIENTES = " order by n.fechaNotificacion desc, n.idNotificacion desc";

	@Autowired
	private ServidorDAO servidorDAO;

	@Autowired
	private DiscoDAO discoDAO;

	public NotificacionDAO() {
		super(Notificacion.class);
	}

	/**
	 * La notificaci&oacute;n m&aacute;s reciente del tipo para el servidor del DTO y, si lo trae, su
	 * disco; null si no hay.
	 */
	public Notificacion notificacion(TipoNotificacionEnum tipo, NotificacionDTO notificacionDTO) {
		// The disk filter is added only when the DTO carries a disk with an id; otherwise
		// notifications for that server match whatever their disk.
		boolean conDisco = notificacionDTO.getDisco() != null && notificacionDTO.getDisco().getIdDisco() != null;
		// The DTO must carry a server, because its id is always bound.
		TypedQuery<Notificacion> query = entityManager.createQuery("select n from Notificacion n"
				+ " where n.catTipoNotificacion.clave = :clave and n.servidor.idServidor = :idServidor"
				+ (conDisco ? " and n.disco.idDisco = :idDisco" : "") + RECIENTES, Notificacion.class)
				.setParameter("clave", tipo.getClave())
				.setParameter("idServidor", notificacionDTO.getServidor().getIdServidor());
		// The parameter is bound only when its clause was added, since JPA rejects binding a name
		// that the query does not contain.
		if (conDisco) {
			query.setParameter("idDisco", notificacionDTO.getDisco().getIdDisco());
		}
		// Only the top row of the RECIENTES order is kept; of two notifications with the same
		// date, the one with the higher id wins.
		List<Notificacion> notificaciones = query.setMaxResults(1).getResultList();
		return notificaciones.isEmpty() ? null : notificaciones.get(0);
	}

	public NotificacionDTO notificacionDTO(TipoNotificacionEnum tipo, NotificacionDTO notificacionDTO) {
		Notificacion notificacion = notificacion(tipo, notificacionDTO);
		return notificacion == null ? null : entityToDTO(notificacion);
	}

	/**
	 * Notificaciones que no est&aacute;n ATENDIDO.
	 */
	public List<NotificacionDTO> notificacionesSinLeer() {
		return porEstatus("<>");
	}

	/**
	 * Notificaciones ATENDIDO.
	 */
	public List<NotificacionDTO> notificacionesLeidas() {
		return porEstatus("=");
	}

	/**
	 * Uses the same filter as notificacionesSinLeer, so on the same data the count equals the size
	 * of that list.
	 */
	public Long totalNotificacionSinLeer() {
		return entityManager.createQuery("select count(n) from Notificacion n"
				+ " where n.catEstatusNotificacion.clave <> :atendido", Long.class)
				.setParameter("atendido", EstatusNotificacionEnum.ATENDIDO.getClave()).getSingleResult();
	}

	private List<NotificacionDTO> porEstatus(String comparacion) {
		// The operator is spliced into the query text and comes only from the two fixed strings of
		// this class's callers; the status key itself is bound as a parameter.
		List<Notificacion> notificaciones = entityManager.createQuery("select n from Notificacion n"
				+ " where n.catEstatusNotificacion.clave " + comparacion + " :atendido" + RECIENTES, Notificacion.class)
				.setParameter("atendido", EstatusNotificacionEnum.ATENDIDO.getClave()).getResultList();
		List<NotificacionDTO> notificacionesDTO = new ArrayList<NotificacionDTO>();
		for (Notificacion notificacion : notificaciones) {
			notificacionesDTO.add(entityToDTO(notificacion));
		}
		return notificacionesDTO;
	}

	/**
	 * Lleva el servidor con su hostname y urlCgi, y el disco con su nombre: los imprime el cuerpo del
	 * correo.
	 */
	public NotificacionDTO entityToDTO(Notificacion notificacion) {
		NotificacionDTO notificacionDTO = new NotificacionDTO();
		notificacionDTO.setIdNotificacion(notificacion.getIdNotificacion());
		notificacionDTO.setNotificacion(notificacion.getNotificacion());
		notificacionDTO.setComentario(notificacion.getComentario());
		notificacionDTO.setReintentos(notificacion.getReintentos());
		notificacionDTO.setFechaNotificacion(notificacion.getFechaNotificacion());
		// entityTODTOSimple returns null for a notification without a server, so the DTO's server
		// stays null.
		notificacionDTO.setServidor(servidorDAO.entityTODTOSimple(notificacion.getServidor()));
		// Without a disk the DTO's disk stays null; with one, DiscoDAO copies it along with only
		// its server id.
		if (notificacion.getDisco() != null) {
			notificacionDTO.setDisco(discoDAO.entityToDTO(notificacion.getDisco()));
		}
		if (notificacion.getCatTipoNotificacion() != null) {
			notificacionDTO.setCatTipoNotificacion(catalogo(notificacion.getCatTipoNotificacion().getIdCatTipoNotificacion(),
					notificacion.getCatTipoNotificacion().getClave(), notificacion.getCatTipoNotificacion().getDescripcion()));
		}
		if (notificacion.getCatEstatusNotificacion() != null) {
			notificacionDTO.setEstatusNotificacion(catalogo(
					notificacion.getCatEstatusNotificacion().getIdCatEstatusNotificacion(),
					notificacion.getCatEstatusNotificacion().getClave(),
					notificacion.getCatEstatusNotificacion().getDescripcion()));
		}
		return notificacionDTO;
	}

	/**
	 * Borra las notificaciones del servidor, o del disco, que no sean nulos.
	 */
	public void borrarNotificacione(Integer idServidor, Integer idDisco) {
		// Each delete is skipped when its id is null; with both ids given, the server's
		// notifications are deleted first and then the disk's.
		borrarPor("servidor.idServidor", idServidor);
		borrarPor("disco.idDisco", idDisco);
	}
}
