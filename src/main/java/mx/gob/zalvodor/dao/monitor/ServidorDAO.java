/*
 * Reads servers and turns them into DTOs for the monitor. One list query selects active servers of
 * the principal type and the other selects active servers with a linked principal, and both order
 * by id. entityTODTO builds the plain server DTO through entityTODTOSimple, then attaches the
 * server's active disks, each mapped through the injected DiscoDAO.
 */
package mx.gob.zalvodor.dao.monitor;

import java.util.ArrayList;
import java.util.List;

import mx.gob.zalvodor.catalogos.CatTipoServidorEnum;
import mx.gob.zalvodor.dao.GenericDAO;
import mx.gob.zalvodor.entity.Disco;
import mx.gob.zalvodor.entity.Servidor;
import mx.gob.zalvodor.generico.IndEstatusEnum;
import mx.gob.zalvodor.monitor.DiscoDTO;
import mx.gob.zalvodor.monitor.ServidorDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * DAO de los servidores.
 */
@Repository
public class ServidorDAO extends GenericDAO<Servidor> {

	/**
	 * Maps each disk entity to its DTO inside entityTODTO.
	 */
	@Autowired
	private DiscoDAO discoDAO;

	public ServidorDAO() {
		super(Servidor.class);
	}

	/**
	 * Servidores principales activos.
	 */
	public List<Servidor> obtenerServidores() {
		// The status and type values come from IndEstatusEnum and CatTipoServidorEnum, so changing
		// those enums changes which rows match.
		return entityManager.createQuery("select s from Servidor s where s.indEstatus = :activo"
				+ " and s.catTipoServidor.idCatTipoServidor = :principal order by s.idServidor", Servidor.class)
				.setParameter("activo", IndEstatusEnum.ACTIVO.getEstatus())
				.setParameter("principal", CatTipoServidorEnum.PRINCIPAL.getId()).getResultList();
	}

	/**
	 * Servidores activos que tienen un principal.
	 */
	public List<Servidor> obtenerServidoresSecundarios() {
		// Here a secondary is any active server whose servidor link is set; the catalog type is
		// not checked.
		return entityManager.createQuery("select s from Servidor s where s.indEstatus = :activo"
				+ " and s.servidor is not null order by s.idServidor", Servidor.class)
				.setParameter("activo", IndEstatusEnum.ACTIVO.getEstatus()).getResultList();
	}

	/**
	 * El servidor con sus discos activos en orden de id: el dispositivo N del texto de estado es el
	 * disco N.
	 */
	public ServidorDTO entityTODTO(Servidor servidor) {
		ServidorDTO servidorDTO = entityTODTOSimple(servidor);
		// Ordering by idDisco keeps each disk's list position the same between calls; inactive
		// disks are left out, so they never take a position.
		List<Disco> discos = entityManager.createQuery("select d from Disco d where d.servidor.idServidor = :idServidor"
				+ " and d.indEstatus = :activo order by d.idDisco", Disco.class)
				.setParameter("idServidor", servidor.getIdServidor())
				.setParameter("activo", IndEstatusEnum.ACTIVO.getEstatus()).getResultList();
		List<DiscoDTO> discosDTO = new ArrayList<DiscoDTO>();
		for (Disco disco : discos) {
			discosDTO.add(discoDAO.entityToDTO(disco));
		}
		servidorDTO.setDiscos(discosDTO);
		// totalDiscos is the list size, so three active disks give 3 and a server with none gives
		// 0 with an empty list.
		servidorDTO.setTotalDiscos(discosDTO.size());
		return servidorDTO;
	}

	/**
	 * El servidor sin sus discos; null da null.
	 */
	public ServidorDTO entityTODTOSimple(Servidor servidor) {
		if (servidor == null) {
			return null;
		}
		ServidorDTO servidorDTO = new ServidorDTO();
		servidorDTO.setIdServidor(servidor.getIdServidor());
		servidorDTO.setHostname(servidor.getHostname());
		servidorDTO.setIpServidor(servidor.getIpServidor());
		servidorDTO.setPuertoCgi(servidor.getPuertoCgi());
		servidorDTO.setUrlCgi(servidor.getUrlCgi());
		servidorDTO.setDescripcion(servidor.getDescripcion());
		servidorDTO.setIndEstatus(servidor.getIndEstatus());
		// A server without a type row keeps catTipoServidor null in the DTO instead of failing.
		if (servidor.getCatTipoServidor() != null) {
			servidorDTO.setCatTipoServidor(catalogo(servidor.getCatTipoServidor().getIdCatTipoServidor(),
					servidor.getCatTipoServidor().getClave(), servidor.getCatTipoServidor().getDescripcion()));
		}
		return servidorDTO;
	}
}
