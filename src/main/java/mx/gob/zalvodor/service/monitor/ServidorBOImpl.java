/*
 * Builds and maintains the principal–secondary server pairs watched by the disk monitor, where a
 * principal Servidor owns its secondaries through getServidors and each secondary points back to
 * its parent through getServidor. Read methods load entities through the DAOs and turn them into
 * ServidorDTO and DiscoDTO trees, skipping INACTIVO rows wherever they check for it.
 * buscarServidoresMonitor adds a colour style to each disk from its progress, and totalesMonitor
 * counts that tree. Writes go through guardarServidores, which orders the pair so the principal
 * entity is saved first and can be set as the secondary's parent. inactivaServidor and
 * borrarServidor retire a server by status flag or by deleting dependent rows before the server,
 * and historicoServidor reads past progress values with plain SQL into a chart-shaped array.
 */
package mx.gob.zalvodor.service.monitor;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.transaction.Transactional;

import mx.gob.zalvodor.catalogos.CatTipoServidorEnum;
import mx.gob.zalvodor.dao.monitor.DiscoDAO;
import mx.gob.zalvodor.dao.monitor.MonitorDAO;
import mx.gob.zalvodor.dao.monitor.MonitorDiscoDAO;
import mx.gob.zalvodor.dao.monitor.MonitorServidorDAO;
import mx.gob.zalvodor.dao.monitor.ServidorDAO;
import mx.gob.zalvodor.dao.notificacion.NotificacionDAO;
import mx.gob.zalvodor.disco.DiscosDTO;
import mx.gob.zalvodor.disco.StyleDiscoENUM;
import mx.gob.zalvodor.entity.CatTipoServidor;
import mx.gob.zalvodor.entity.Disco;
import mx.gob.zalvodor.entity.Monitor;
import mx.gob.zalvodor.entity.MonitorDisco;
import mx.gob.zalvodor.entity.MonitorServidor;
import mx.gob.zalvodor.entity.Servidor;
import mx.gob.zalvodor.generico.IndEstatusEnum;
import mx.gob.zalvodor.generico.ResponseDTO;
import mx.gob.zalvodor.monitor.DiscoDTO;
import mx.gob.zalvodor.monitor.HistoricoBusquedaDTO;
import mx.gob.zalvodor.monitor.HistoricoDTO;
import mx.gob.zalvodor.monitor.HistoricoDiscoDTO;
import mx.gob.zalvodor.monitor.MonitorResponseDTO;
import mx.gob.zalvodor.monitor.MonitoreoDTO;
import mx.gob.zalvodor.monitor.ServidorDTO;
import mx.gob.zalvodor.monitor.TotalesMonitoreoDTO;
import mx.gob.zalvodor.servidor.ServidoresConjuntoDTO;
import mx.gob.zalvodor.servidor.ServidoresDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

@Service
public class ServidorBOImpl implements ServidorBO {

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
	 * Only the history query uses this template; it reads monitor_disco directly instead of going
	 * through a DAO.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Log
	 */
	private static Logger LOGGER = LoggerFactory
			.getLogger(ServidorBOImpl.class);

	@Transactional
	public MonitorResponseDTO buscarServidores() {
		MonitorResponseDTO monitor = new MonitorResponseDTO();
		// The result is one flat list in which each principal is followed right away by its own
		// secondaries, e.g. P1, S1, P2, S2; no INACTIVO check is made here.
		List<Servidor> servidores = servidorDAO.obtenerServidores();
		List<ServidorDTO> servidoresDTOs = new ArrayList<ServidorDTO>();
		for (Servidor servidor : servidores) {
			servidoresDTOs.add(servidorDAO.entityTODTO(servidor));
			for (Servidor serverSecundario : servidor.getServidors()) {
				servidoresDTOs.add(servidorDAO.entityTODTO(serverSecundario));
			}
		}
		monitor.setServidores(servidoresDTOs);
		return monitor;
	}

	@Transactional
	public MonitorResponseDTO buscarServidoresSecundarios() {
		MonitorResponseDTO monitor = new MonitorResponseDTO();
		// Same shape as buscarServidores, but from the secondaries-only query and without the
		// nested children step.
		List<Servidor> servidores = servidorDAO.obtenerServidoresSecundarios();
		List<ServidorDTO> servidoresDTOs = new ArrayList<ServidorDTO>();
		for (Servidor servidor : servidores) {
			servidoresDTOs.add(servidorDAO.entityTODTO(servidor));
		}
		monitor.setServidores(servidoresDTOs);
		return monitor;
	}

	@Transactional
	public MonitorResponseDTO buscarServidoresMonitor() {
		MonitorResponseDTO monitor = new MonitorResponseDTO();
		// The view starts from the single Monitor record; when there is none, setServidores is
		// never called on the returned response.
		Monitor monitorDB = monitorDAO.obtenerInfoMonitor();
		if (monitorDB == null) {
			return monitor;
		}
		List<MonitorServidor> monitorServidores = monitorDB
				.getMonitorServidors();

		List<ServidorDTO> servidoresDTOs = new ArrayList<ServidorDTO>();
		// Only servers that have a parent (secondaries) are listed. Servers and disks with
		// indEstatus INACTIVO are left out.
		for (MonitorServidor monitorServidor : monitorServidores) {
			if(monitorServidor.getServidor().getServidor() == null) {
				continue;
			}
			ServidorDTO servidorDTO = servidorDAO
					.entityTODTOSimple(monitorServidor.getServidor());
			// The status check reads the converted DTO, so it depends on entityTODTOSimple
			// carrying indEstatus over from the entity.
			if(IndEstatusEnum.INACTIVO.getEstatus().equals(servidorDTO.getIndEstatus())) {
				continue;
			}
			List<DiscoDTO> discos = new ArrayList<DiscoDTO>();
			List<MonitorDisco> monitorDiscos = monitorServidor
					.getMonitorDiscos();
			for (MonitorDisco monitorDisco : monitorDiscos) {
				DiscoDTO discoDTO = discoDAO
						.entityToDTO(monitorDisco.getDisco());
				if(IndEstatusEnum.INACTIVO.getEstatus().equals(discoDTO.getIndEstatus())) {
					continue;
				}
				MonitoreoDTO monitoreoDTO = new MonitoreoDTO();
				// The DTO's idMonitor holds the MonitorDisco id, one per disk sample, not the id
				// of the Monitor record.
				monitoreoDTO.setIdMonitor(monitorDisco.getIdMonitorDisco());
				monitoreoDTO.setMegasTransferencia(monitorDisco
						.getMegasTransferencia());
				monitoreoDTO.setMegasTransferidos(monitorDisco
						.getMegasTransferidos());
				monitoreoDTO.setProgreso(monitorDisco.getProgreso());

				// compareTo ignores scale, so 100, 100.0 and 100.00 all give RG_GREEN; exactly
				// zero gives RG_RED, and every other value, e.g. 42.5 or 101, gives RG_YELLOW. A
				// null progress throws here because compareTo dereferences its argument.
				if (new BigDecimal("100").compareTo(monitorDisco.getProgreso()) == 0) {
					discoDTO.setStyleDisco(StyleDiscoENUM.RG_GREEN.name());
				} else if (BigDecimal.ZERO.compareTo(monitorDisco
						.getProgreso()) == 0) {
					discoDTO.setStyleDisco(StyleDiscoENUM.RG_RED.name());
				} else {
					discoDTO.setStyleDisco(StyleDiscoENUM.RG_YELLOW.name());
				}

				discoDTO.setMonitoreoDTO(monitoreoDTO);
				discos.add(discoDTO);
			}
			servidorDTO.setDiscos(discos);
			servidoresDTOs.add(servidorDTO);
		}
		monitor.setServidores(servidoresDTOs);
		return monitor;
	}

	/**
	 * A disk counts as actualizado only when its progress equals 100. Every other entry counts as
	 * en actualización: a null disk, a missing MonitoreoDTO, a missing progress or any other
	 * value. Example: progress 100, 50 and null give totalDiscos 3, discosActualizados 1 and
	 * discosEnActualizacion 2.
	 */
	public TotalesMonitoreoDTO totalesMonitor(List<ServidorDTO> servidoresDTOs) {
		TotalesMonitoreoDTO totales = new TotalesMonitoreoDTO();
		Integer sumaDiscos = 0;
		Integer sumaActualizados = 0;
		Integer sumaDesActualizados = 0;
		if (servidoresDTOs != null) {
			for (ServidorDTO servidorDTO : servidoresDTOs) {
				if (servidorDTO.getDiscos() != null) {
					// The list size includes null entries, and each entry increments exactly one
					// of the two counters below, so totalDiscos always equals actualizados plus en
					// actualización.
					sumaDiscos = sumaDiscos + servidorDTO.getDiscos().size();
					for (DiscoDTO disco : servidorDTO.getDiscos()) {
						if (disco != null
								&& disco.getMonitoreoDTO() != null
								&& disco.getMonitoreoDTO().getProgreso() != null) {
							if (new BigDecimal(100).compareTo(disco
									.getMonitoreoDTO().getProgreso()) == 0) {
								sumaActualizados++;
							} else {
								sumaDesActualizados++;
							}
						} else {
							sumaDesActualizados++;
						}
					}
				}
			}
		}
		// A null list yields four explicit zeros rather than unset totals. With a non-null list,
		// totalServidores also counts servers whose disk list is null.
		if (servidoresDTOs != null) {
			totales.setTotalServidores(servidoresDTOs.size());
			totales.setTotalDiscos(sumaDiscos);
			totales.setDiscosActualizados(sumaActualizados);
			totales.setDiscosEnActualizacion(sumaDesActualizados);
		} else {
			totales.setTotalServidores(0);
			totales.setTotalDiscos(0);
			totales.setDiscosActualizados(0);
			totales.setDiscosEnActualizacion(0);
		}
		return totales;
	}

	/**
	 * metodo para borrar los servidores
	 * 
	 * @param servidores
	 */
	@Transactional
	public ResponseDTO borrarServidores(ServidoresConjuntoDTO servidores){
		// Nothing is deleted here. Both members of the pair are only marked INACTIVO, the
		// secondary first, and the response is returned with nothing set on it.
		ResponseDTO response = new ResponseDTO();
		// TODO validar que no se hayan descargado discos en el servidor
		ServidorDTO principal = servidores.getPrincipal();
		ServidorDTO secundario = servidores.getSecundario();
		inactivaServidor(secundario);
		inactivaServidor(principal);
		
		return response;
	}

	public void inactivaServidor(ServidorDTO servidorDTO){
		// Only the status flag changes; the server's disks, monitor rows and notifications are
		// left as they are.
		Servidor servidor = servidorDAO.read(servidorDTO.getIdServidor());
		// INACTIVO ("0") is what the listing methods skip.
		servidor.setIndEstatus(IndEstatusEnum.INACTIVO.getEstatus());
		servidorDAO.update(servidor);
	}

	/**
	 * This is a hard delete in dependency order. Notifications, monitor-disk rows, monitor-server
	 * rows and disks are removed before the server row, so no row that refers to the server is
	 * left when it goes.
	 */
	@Transactional
	public void borrarServidor(ServidorDTO servidor) {
		// notificaciones
		notificacionDAO.borrarNotificacione(servidor.getIdServidor(), null);
		// discos
		monitorDiscoDAO.borrarMonitorDisco(servidor.getIdServidor(), null);
		// monitor servidores
		monitorServidorDAO.borrarMonitorServidor(servidor.getIdServidor());
		
		// Disks are removed only after the monitor-disk rows, because each MonitorDisco refers to
		// a Disco.
		discoDAO.borrarDisco(servidor.getIdServidor(), null);

		// servidores
		servidorDAO.delete(servidor.getIdServidor());

	}

	/**
	 * Metodo para guardar servidores
	 */
	@Transactional
	public ResponseDTO guardarServidores(ServidoresConjuntoDTO servidores) {
		// Whichever DTO carries the PRINCIPAL type id becomes principalDTO; otherwise the two are
		// taken swapped. cambioPrincipal is raised only when that swap happens and both DTOs
		// already have ids, meaning an existing pair whose roles are being exchanged.
		ResponseDTO responseDTO = new ResponseDTO();
		ServidorDTO principalDTO = null;
		ServidorDTO secundarioDTO = null;

		boolean cambioPrincipal = false;

		if (servidores.getPrincipal() != null
				&& servidores.getPrincipal().getCatTipoServidor() != null
				&& servidores.getPrincipal().getCatTipoServidor().getId()
						.equals(CatTipoServidorEnum.PRINCIPAL.getId())) {
			// ordenado al servidor principal
			principalDTO = servidores.getPrincipal();
			secundarioDTO = servidores.getSecundario();
		} else {
			secundarioDTO = servidores.getPrincipal();
			principalDTO = servidores.getSecundario();
			if(secundarioDTO.getIdServidor() != null && principalDTO.getIdServidor() != null) {
				cambioPrincipal = true;
			}
		}
		
		// New pair: the principal is created first so that its returned entity can be set as the
		// new secondary's parent.
		if(principalDTO == null || principalDTO.getIdServidor()==null ) {
			Servidor principal = guardarServidor(principalDTO, null,
					CatTipoServidorEnum.PRINCIPAL, null);
			guardarServidor(secundarioDTO, principal,
					CatTipoServidorEnum.SECUNDARIO, null);
		} else {
			
			ServidorDTO principalTemp = new ServidorDTO();
			ServidorDTO secundarioTemp = new ServidorDTO();
			
			// The clones snapshot both sides before the setters overwrite them; copying straight
			// from the live DTOs would lose the first side's values. If cloning fails, the temps
			// stay as empty DTOs, and the copies below write nulls.
			if(cambioPrincipal){
				try {
					principalTemp = (ServidorDTO) principalDTO.clone();
					secundarioTemp = (ServidorDTO) secundarioDTO.clone();
				} catch (CloneNotSupportedException e) {
					LOGGER.error("error", e );
				}
				// Ids stay with their DTOs while the listed fields trade places. Example:
				// principalDTO id 5 host A and secundarioDTO id 7 host B end up as id 5 host B and
				// id 7 host A. The copied type and URL are not what gets stored, since
				// guardarServidor sets the type from its argument and rebuilds the URL.
				secundarioDTO.setCatTipoServidor(principalTemp.getCatTipoServidor());
				secundarioDTO.setDescripcion(principalTemp.getDescripcion());
				secundarioDTO.setEstatusServidor(principalTemp.getEstatusServidor());
				secundarioDTO.setHostname(principalTemp.getHostname());
				secundarioDTO.setIndEstatus(principalTemp.getIndEstatus());
				secundarioDTO.setIpServidor(principalTemp.getIpServidor());
				secundarioDTO.setNumeroServidor(principalTemp.getNumeroServidor());
				secundarioDTO.setPuertoCgi(principalTemp.getPuertoCgi());
				secundarioDTO.setTotalDiscos(principalTemp.getTotalDiscos());
				secundarioDTO.setUrlCgi(principalTemp.getUrlCgi());
				
				principalDTO.setCatTipoServidor(secundarioTemp.getCatTipoServidor());
				principalDTO.setDescripcion(secundarioTemp.getDescripcion());
				principalDTO.setEstatusServidor(secundarioTemp.getEstatusServidor());
				principalDTO.setHostname(secundarioTemp.getHostname());
				principalDTO.setIndEstatus(secundarioTemp.getIndEstatus());
				principalDTO.setIpServidor(secundarioTemp.getIpServidor());
				principalDTO.setNumeroServidor(secundarioTemp.getNumeroServidor());
				principalDTO.setPuertoCgi(secundarioTemp.getPuertoCgi());
				principalDTO.setTotalDiscos(secundarioTemp.getTotalDiscos());
				principalDTO.setUrlCgi(secundarioTemp.getUrlCgi());
				
				System.out.println("secundarioDTO -->" + secundarioDTO.toString());
				System.out.println("PrincipalDTO  --> " + principalDTO.toString());
			}
			
			// In the example, row 7 is saved as PRINCIPAL with no parent and carries host A, then
			// row 5 becomes its SECUNDARIO child carrying host B.
			if(cambioPrincipal){
				//primero se cambia al principal 
				Servidor principal = 
				guardarServidor(secundarioDTO, null, CatTipoServidorEnum.PRINCIPAL, null);
				guardarServidor(principalDTO, principal, CatTipoServidorEnum.SECUNDARIO, null);
			}else{
				// No swap: the principal is updated first and becomes the parent. The secondary is
				// created if its DTO has no id, and updated otherwise.
				Servidor principal = 
				guardarServidor(principalDTO, null, CatTipoServidorEnum.PRINCIPAL, null);
				guardarServidor(secundarioDTO, principal, CatTipoServidorEnum.SECUNDARIO, null);
			}
			
		}

		return responseDTO;
	}

	/**
	 * Copies the DTO onto a new entity, or onto servidorOld when one is given, and forces ACTIVO
	 * status and the type passed in. It then updates when the DTO carried an id and creates
	 * otherwise. The entity is returned so the caller can pass it as the parent of the next save.
	 */
	@Transactional
	private Servidor guardarServidor(ServidorDTO servidorDTO,
			Servidor principal, CatTipoServidorEnum tipoServidor,
			Servidor servidorOld) {
		
		Servidor servidor = null;
		if (servidorOld != null) {
			servidor = servidorOld;
		} else {
			servidor = new Servidor();
		}

		CatTipoServidor tipoServidorSec = new CatTipoServidor();
		tipoServidorSec.setIdCatTipoServidor(tipoServidor.getId());
		servidor.setCatTipoServidor(tipoServidorSec);
		servidor.setHostname(servidorDTO.getHostname());
		servidor.setIndEstatus(IndEstatusEnum.ACTIVO.getEstatus());
		servidor.setIpServidor(servidorDTO.getIpServidor());

		// cgi
		String cgi = "http://" + servidorDTO.getIpServidor() + ":"
				+ servidorDTO.getPuertoCgi() + "/cgi-bin/drbd.sh";
		servidor.setUrlCgi(cgi);
		servidor.setServidor(principal);
		servidor.setDescripcion(servidorDTO.getDescripcion());
		// The id is copied from the DTO even when servidorOld was passed, so the DTO id alone
		// decides between create and update.
		servidor.setIdServidor(servidorDTO.getIdServidor());
		servidor.setPuertoCgi(servidorDTO.getPuertoCgi());
		if (servidor.getIdServidor() != null) {
			servidorDAO.update(servidor);
		} else {
			servidorDAO.create(servidor);
		}
		return servidor;
	}

	/**
	 * Performs the same steps as guardarServidor, but gives nothing back for chaining a secondary
	 * onto it.
	 */
	@Transactional
	private void guardarServidorVoid(ServidorDTO servidorDTO,
			Servidor principal, CatTipoServidorEnum tipoServidor,
			Servidor servidorOld) {
		Servidor servidor = null;
		if (servidorOld != null) {
			servidor = servidorOld;
		} else {
			servidor = new Servidor();
		}

		CatTipoServidor tipoServidorSec = new CatTipoServidor();
		tipoServidorSec.setIdCatTipoServidor(tipoServidor.getId());
		servidor.setCatTipoServidor(tipoServidorSec);
		servidor.setHostname(servidorDTO.getHostname());
		servidor.setIndEstatus(IndEstatusEnum.ACTIVO.getEstatus());
		servidor.setIpServidor(servidorDTO.getIpServidor());

		// cgi
		String cgi = "http://" + servidorDTO.getIpServidor() + ":"
				+ servidorDTO.getPuertoCgi() + "/cgi-bin/drbd.sh";
		servidor.setUrlCgi(cgi);
		servidor.setServidor(principal);
		servidor.setDescripcion(servidorDTO.getDescripcion());
		servidor.setIdServidor(servidorDTO.getIdServidor());
		servidor.setPuertoCgi(servidorDTO.getPuertoCgi());
		if (servidor.getIdServidor() != null) {
			servidorDAO.update(servidor);
		} else {
			servidorDAO.create(servidor);
		}
		
	}

	@Transactional
	public DiscosDTO consultarDiscos(ServidorDTO servidorDTO) {

		Servidor servidor = servidorDAO.read(servidorDTO
				.getIdServidor());
		Servidor servidorPrincipal = null;
		Servidor servidorSecundario = null;
		DiscosDTO discos = new DiscosDTO();
		// The pair is resolved from either member. For a principal, the first child is taken as
		// its secondary, or null when it has none. For a secondary, its parent is the principal.
		// For any other type, both stay null and no disk lists are filled.
		if (CatTipoServidorEnum.PRINCIPAL.getClave().equals(
				servidor.getCatTipoServidor().getClave())) {
			// ordenado al servidor principal
			servidorPrincipal = servidor;
			servidorSecundario = servidor.getServidors().isEmpty() ? null : servidor.getServidors().get(0);
		} else if (CatTipoServidorEnum.SECUNDARIO.getClave().equals(
				servidor.getCatTipoServidor().getClave())) {
			servidorPrincipal = servidor.getServidor();
			servidorSecundario = servidor;
		}

		discos.setServidorPrincipal(servidorDAO
				.entityTODTOSimple(servidorPrincipal));
		discos.setServidorSecundario(servidorDAO
				.entityTODTOSimple(servidorSecundario));

		// Each side's disk list is numbered from 1 on its own by obtenerDiscosServidor.
		if (servidorPrincipal != null) {
			discos.setPrincipales(obtenerDiscosServidor(servidorPrincipal));
		}
		if (servidorSecundario != null) {
			discos.setSecundarios(obtenerDiscosServidor(servidorSecundario));
		}
		return discos;
	}

	/**
	 * obtenemos la informcion de los servidores
	 * 
	 * @param servidorDTO
	 */
	@Transactional
	public ServidoresConjuntoDTO consultaServidores(ServidorDTO servidorDTO) {
		// Resolves the pair from either member, exactly as consultarDiscos does, but returns only
		// the two server DTOs without disks. This is the same ServidoresConjuntoDTO shape that
		// guardarServidores and borrarServidores take.
		Servidor servidor = servidorDAO.read(servidorDTO
				.getIdServidor());
		Servidor servidorPrincipal = null;
		Servidor servidorSecundario = null;
		ServidoresConjuntoDTO servidoresConjunto = new ServidoresConjuntoDTO();
		
		if (CatTipoServidorEnum.PRINCIPAL.getClave().equals(
				servidor.getCatTipoServidor().getClave())) {
			// ordenado al servidor principal
			servidorPrincipal = servidor;
			servidorSecundario = servidor.getServidors().isEmpty() ? null : servidor.getServidors().get(0);
		} else if (CatTipoServidorEnum.SECUNDARIO.getClave().equals(
				servidor.getCatTipoServidor().getClave())) {
			servidorPrincipal = servidor.getServidor();
			servidorSecundario = servidor;
		}

		servidoresConjunto.setPrincipal(servidorDAO
				.entityTODTOSimple(servidorPrincipal));
		servidoresConjunto.setSecundario(servidorDAO
				.entityTODTOSimple(servidorSecundario));

		return servidoresConjunto;
	}

	/**
	 * Obtenemos los discos activos del servidor, numerados
	 * 
	 * @param servidor
	 */
	public List<DiscoDTO> obtenerDiscosServidor(Servidor servidor) {
		List<DiscoDTO> discosDTOs = new ArrayList<DiscoDTO>();
		if (servidor != null) {
			List<Disco> discos = servidor.getDiscos();
			// convertimos a DTO
			if (discos != null && !discos.isEmpty()) {
				// Only active disks advance the counter, so skipped INACTIVO disks leave no gaps;
				// for example, disks that are active, inactive and active are numbered 1 and 2.
				Integer numeroDisco = 1;
				for (Disco disco : discos) {
					if(IndEstatusEnum.INACTIVO.getEstatus().equals(disco.getIndEstatus())) {
						continue;
					}
					DiscoDTO discoDTO = discoDAO.entityToDTO(disco);
					discoDTO.setNumeroDisco(numeroDisco);
					discosDTOs.add(discoDTO);
					numeroDisco++;
				}
			}
		}
		return discosDTOs;
	}

	/**
	 * Método para consultar todos los servidores
	 */
	@Transactional
	public ServidoresDTO consultarServidores() {
		List<Servidor> servidores = servidorDAO.obtenerServidores();
		ServidoresDTO servidoresDTO = new ServidoresDTO();
		servidoresDTO.setPrincipales(new ArrayList<ServidorDTO>());
		servidoresDTO.setSecundarios(new ArrayList<ServidorDTO>());
		// The n-th principal and every secondary under it share numeroServidor n, starting at 1.
		// Example: P1 with children S1 and S2, then P2 with none, give principales P1=1 and P2=2,
		// and secundarios S1=1 and S2=1.
		Integer numeroServer = 1;
		for (Servidor servidor : servidores) {

			ServidorDTO serverPrinc = servidorDAO.entityTODTO(servidor);
			serverPrinc.setNumeroServidor(numeroServer);
			servidoresDTO.getPrincipales().add(serverPrinc);
			for (Servidor serverSecundario : servidor.getServidors()) {
				ServidorDTO serverSec = servidorDAO
						.entityTODTO(serverSecundario);
				serverSec.setNumeroServidor(numeroServer);
				servidoresDTO.getSecundarios().add(serverSec);
			}
			numeroServer++;
		}
		return servidoresDTO;
	}

	@Transactional
	public List<ServidorDTO> consultarServidoresJuntos() {
		// Uses the same pair numbering as consultarServidores, but in one list where each
		// principal is followed by its secondaries.
		List<ServidorDTO> servidoresDTOs = new ArrayList<ServidorDTO>();
		List<Servidor> servidores = servidorDAO.obtenerServidores();
		Integer numeroServer = 1;
		for (Servidor servidor : servidores) {

			ServidorDTO serverPrinc = servidorDAO.entityTODTO(servidor);
			serverPrinc.setNumeroServidor(numeroServer);
			servidoresDTOs.add(serverPrinc);
			for (Servidor serverSecundario : servidor.getServidors()) {
				ServidorDTO serverSec = servidorDAO
						.entityTODTO(serverSecundario);
				serverSec.setNumeroServidor(numeroServer);
				servidoresDTOs.add(serverSec);
			}
			numeroServer++;
		}

		return servidoresDTOs;
	}

	@Transactional
	public List<ServidorDTO> servidoresSecundarios() {
		// Returns the same content as buscarServidoresSecundarios, as a bare list without the
		// MonitorResponseDTO wrapper.
		List<ServidorDTO> servidoresDTOs = new ArrayList<ServidorDTO>();
		List<Servidor> servidors = servidorDAO.obtenerServidoresSecundarios();
		for (Servidor servidor : servidors) {
			servidoresDTOs.add(servidorDAO.entityTODTO(servidor));
		}
		return servidoresDTOs;
	}

	@Transactional
	public HistoricoDTO historicoServidor(
			HistoricoBusquedaDTO historicoBusqueda) {
		// No entity is read here. The disks must already be on the incoming server DTO; each one
		// is given its chart data in place, and the same list is set on the result.
		HistoricoDTO historico = new HistoricoDTO();
		ServidorDTO servidor = historicoBusqueda.getServidor();
		if (servidor != null) {
			historico.setServidor(servidor);
			List<DiscoDTO> discos = servidor.getDiscos();
			if (discos != null && !discos.isEmpty()) {
				for (DiscoDTO disco : discos) {
					disco.setHistoricoMap(historicoServidor(disco,
							historicoBusqueda.getLimite()));
				}
			}
			historico.setDiscos(discos);
		}
		return historico;

	}

	/**
	 * Loads up to limite of the most recent progress values for one disk. Rows come newest first
	 * because they are ordered by id_monitor_disco descending. Any failure is logged, and an empty
	 * series is returned instead of the exception.
	 */
	public Integer[][][] historicoServidor(DiscoDTO disco, Integer limite) {
		try {

			StringBuilder sb = new StringBuilder();

			sb.append(" select  progreso from monitor_disco  ");
			sb.append(" where id_disco = ?  ");
			sb.append(" order by id_monitor_disco desc ");
			sb.append(" limit  ? ");

			LOGGER.debug("Query-historicoServidor:" + sb.toString());
			List<HistoricoDiscoDTO> historicos = jdbcTemplate.query(
					sb.toString(), new Object[] { disco.getIdDisco(), limite },
					new RowMapper<HistoricoDiscoDTO>() {

						public HistoricoDiscoDTO mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							HistoricoDiscoDTO historico = new HistoricoDiscoDTO();
							// RowMapper row numbers start at 0, so position 0 is the newest sample
							// and larger positions are older ones.
							historico.setPosicion(rowNum);
							// Progress is read as an int, so the fractional part of a decimal
							// percentage is not kept.
							historico.setPorcentaje(rs.getInt("progreso"));
							return historico;
						}

					});

			// una sola serie: cada punto es [posicion, porcentaje]
			int i =  0;
			// The array is shaped as series, then point, then x and y. Example: progress rows 100
			// and 80 give one series [[0,100],[1,80]].
			Integer items[][][] = new Integer[1][historicos.size()][2];
			for(HistoricoDiscoDTO historicoDiscoDTO: historicos){
				items[0][i][0] =  historicoDiscoDTO.getPosicion();
				items[0][i][1] = historicoDiscoDTO.getPorcentaje();
				i++;
			}
			

			return items;

		} catch (Exception e) {

			LOGGER.error("Ocurrio un error en historicoServidor ", e);

		}

		// On error the result has the same outer shape as a successful query that found no rows:
		// one series with no points.
		return new Integer[1][0][0];

	}
}
