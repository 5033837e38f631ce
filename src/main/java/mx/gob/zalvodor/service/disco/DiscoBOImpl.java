/*
 * Spring service that saves or retires a principal and secondary disk pair taken from a
 * DiscosConjuntoDTO. guardarDisco maps each DiscoDTO onto a new Disco entity, sets its catalogue
 * type and active status, and links it to a server by id alone. It then updates the row when an id
 * is present and creates it otherwise. borrarDisco with the pair only sets both disks inactive,
 * while the overload taking one DiscoDTO deletes that disk's records outright. Every public method
 * is @Transactional.
 */
package mx.gob.zalvodor.service.disco;

import javax.transaction.Transactional;

import mx.gob.zalvodor.catalogos.CatTipoDiscoEnum;
import mx.gob.zalvodor.dao.monitor.DiscoDAO;
import mx.gob.zalvodor.dao.monitor.MonitorDAO;
import mx.gob.zalvodor.dao.monitor.MonitorDiscoDAO;
import mx.gob.zalvodor.dao.monitor.MonitorServidorDAO;
import mx.gob.zalvodor.dao.monitor.ServidorDAO;
import mx.gob.zalvodor.dao.notificacion.NotificacionDAO;
import mx.gob.zalvodor.disco.DiscosConjuntoDTO;
import mx.gob.zalvodor.entity.CatTipoDisco;
import mx.gob.zalvodor.entity.Disco;
import mx.gob.zalvodor.entity.Servidor;
import mx.gob.zalvodor.generico.IndEstatusEnum;
import mx.gob.zalvodor.generico.ResponseDTO;
import mx.gob.zalvodor.monitor.DiscoDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implementación de operaciones para el proceso de Disco
 */
@Service
public class DiscoBOImpl implements DiscoBO {

	@Autowired
	private ServidorDAO servidorDAO;

	@Autowired
	private DiscoDAO discoDAO;

	@Autowired
	private MonitorDAO monitorDAO;

	@Autowired
	private MonitorDiscoDAO monitorDiscoDAO;

	@Autowired
	private MonitorServidorDAO monitorServidorDAO;

	@Autowired
	private NotificacionDAO notificacionDAO;

	/**
	 * Both disks are written in one transaction, so a runtime exception while saving the secondary
	 * also undoes the principal's write. The returned ResponseDTO is newly constructed and nothing
	 * is set on it.
	 */
	@Transactional
	public ResponseDTO guardarDisco(DiscosConjuntoDTO discos) {
		ResponseDTO response = new ResponseDTO();
		Disco discoPrincipal = new Disco();
		DiscoDTO principalDTO = discos.getDiscoPrincipal();
		DiscoDTO secundarioDTO = discos.getDiscoSecundario();
		CatTipoDisco tipoDiscoPrincipal = new CatTipoDisco();
		// The type comes from the disk's slot in the pair, not from the DTO, so the principal is
		// always stored with the PRINCIPAL id.
		tipoDiscoPrincipal.setIdCatTipoDisco(CatTipoDiscoEnum.PRINCIPAL.getId());

		discoPrincipal.setCatTipoDisco(tipoDiscoPrincipal);
		discoPrincipal.setFileSystem(principalDTO.getFileSystem());
		discoPrincipal.setIndEstatus(IndEstatusEnum.ACTIVO.getEstatus());
		// The name is copied from discoDrdb, so name and discoDrdb always hold the same value.
		discoPrincipal.setNombre(principalDTO.getDiscoDrdb());
		discoPrincipal.setDiscoDrdb(principalDTO.getDiscoDrdb());
		discoPrincipal.setDiscoMetadata(principalDTO.getDiscoMetadata());
		discoPrincipal.setDiscoReplica(principalDTO.getDiscoReplica());
		discoPrincipal.setEstadoMontado(principalDTO.getEstadoMontado());
		discoPrincipal.setTamanio(principalDTO.getTamanio());
		discoPrincipal.setIdDisco(principalDTO.getIdDisco());

		// Only the server id is set. A null getServidorDTO() throws NullPointerException here,
		// before anything is written.
		Servidor servidorPrincipal = new Servidor();
		servidorPrincipal.setIdServidor(principalDTO.getServidorDTO().getIdServidor());
		discoPrincipal.setServidor(servidorPrincipal);

		// An incoming id of 7 updates row 7, while a null id creates a new row.
		if (discoPrincipal.getIdDisco() != null) {
			discoDAO.update(discoPrincipal);
		} else {
			discoDAO.create(discoPrincipal);
		}

		Disco discoSecundario = new Disco();
		CatTipoDisco tipoDiscoSecundario = new CatTipoDisco();
		// Same mapping as the principal, except the type is SECUNDARIO.
		tipoDiscoSecundario.setIdCatTipoDisco(CatTipoDiscoEnum.SECUNDARIO.getId());

		discoSecundario.setCatTipoDisco(tipoDiscoSecundario);
		discoSecundario.setFileSystem(secundarioDTO.getFileSystem());
		discoSecundario.setIndEstatus(IndEstatusEnum.ACTIVO.getEstatus());
		discoSecundario.setNombre(secundarioDTO.getDiscoDrdb());
		discoSecundario.setDiscoDrdb(secundarioDTO.getDiscoDrdb());
		discoSecundario.setDiscoMetadata(secundarioDTO.getDiscoMetadata());
		discoSecundario.setDiscoReplica(secundarioDTO.getDiscoReplica());
		discoSecundario.setEstadoMontado(secundarioDTO.getEstadoMontado());
		discoSecundario.setTamanio(secundarioDTO.getTamanio());
		discoSecundario.setIdDisco(secundarioDTO.getIdDisco());
		Servidor servidorSecundario = new Servidor();
		servidorSecundario.setIdServidor(secundarioDTO.getServidorDTO().getIdServidor());
		discoSecundario.setServidor(servidorSecundario);
		if (discoSecundario.getIdDisco() != null) {
			discoDAO.update(discoSecundario);
		} else {
			discoDAO.create(discoSecundario);

		}
		return response;
	}

	@Transactional
	public ResponseDTO borrarDisco(DiscosConjuntoDTO discos) {
		// Soft delete: the rows stay and only their status changes to INACTIVO, which guardarDisco
		// turns back to ACTIVO on the next save.
		ResponseDTO responseDTO = new ResponseDTO();
		DiscoDTO principal = discos.getDiscoPrincipal();
		DiscoDTO secundario = discos.getDiscoSecundario();
		desactivarDisco(secundario);
		desactivarDisco(principal);
		return responseDTO;
	}

	@Transactional
	public void desactivarDisco(DiscoDTO discoDTO) {
		// Loading the stored entity keeps its other columns intact, so indEstatus is the only
		// change.
		Disco disco = discoDAO.read(discoDTO.getIdDisco());
		disco.setIndEstatus(IndEstatusEnum.INACTIVO.getEstatus());
		discoDAO.update(disco);
	}

	/**
	 * Hard delete: notifications and monitor-disk records for this disk id are removed before the
	 * disk row itself.
	 */
	@Transactional
	public void borrarDisco(DiscoDTO disco) {
		notificacionDAO.borrarNotificacione(null, disco.getIdDisco());
		monitorDiscoDAO.borrarMonitorDisco(null, disco.getIdDisco());
		discoDAO.borrarDisco(null, disco.getIdDisco());
	}

}
