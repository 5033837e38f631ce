/*
 * Polls each secondary server's status endpoint over HTTP, slices the returned text into one
 * segment per numbered device, and reads attribute values from each segment into a MonitoreoDTO on
 * the matching disk of that server. An unreachable server, or a disk whose state reads as unknown,
 * feeds a notification workflow: an existing INIT or LEIDO notification gets one more retry,
 * otherwise a new one starts at zero. Each such save then goes through envioCorreo, which mails
 * only when the retry count falls on the configured schedule. guardarMonitorDB runs the same probe
 * and stores a monitor header, one row per server and one row per probed disk, under
 * @Transactional.
 */
package mx.gob.zalvodor.service.monitor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.transaction.Transactional;

import mx.gob.zalvodor.dao.monitor.MonitorDAO;
import mx.gob.zalvodor.dao.monitor.MonitorDiscoDAO;
import mx.gob.zalvodor.dao.monitor.MonitorServidorDAO;
import mx.gob.zalvodor.dao.notificacion.CatTipoNotificacionDAO;
import mx.gob.zalvodor.dao.notificacion.NotificacionDAO;
import mx.gob.zalvodor.entity.CatEstatusServidor;
import mx.gob.zalvodor.entity.Disco;
import mx.gob.zalvodor.entity.Monitor;
import mx.gob.zalvodor.entity.MonitorDisco;
import mx.gob.zalvodor.entity.MonitorServidor;
import mx.gob.zalvodor.entity.Notificacion;
import mx.gob.zalvodor.entity.Servidor;
import mx.gob.zalvodor.generico.CatGenericoDTO;
import mx.gob.zalvodor.generico.EstatusDiscoEnum;
import mx.gob.zalvodor.generico.IndEstatusEnum;
import mx.gob.zalvodor.monitor.AtributosDiscoEnum;
import mx.gob.zalvodor.monitor.DiscoDTO;
import mx.gob.zalvodor.monitor.EstatusServidorEnum;
import mx.gob.zalvodor.monitor.MonitorResponseDTO;
import mx.gob.zalvodor.monitor.MonitoreoDTO;
import mx.gob.zalvodor.monitor.ServidorDTO;
import mx.gob.zalvodor.notificacion.ConfigNotificacionDTO;
import mx.gob.zalvodor.notificacion.CorreoDTO;
import mx.gob.zalvodor.notificacion.EstatusNotificacionEnum;
import mx.gob.zalvodor.notificacion.NotificacionDTO;
import mx.gob.zalvodor.notificacion.TipoNotificacionEnum;
import mx.gob.zalvodor.service.notificacion.ConfigNotificacionBO;
import mx.gob.zalvodor.service.notificacion.CorreoBO;
import mx.gob.zalvodor.service.notificacion.CuerpoCorreo;
import mx.gob.zalvodor.service.notificacion.NotificacionBO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class MonitorBOImpl implements MonitorBO {

	@Autowired
	private ServidorBO servidorBO;

	@Autowired
	private MonitorServidorDAO monitorServidorDAO;

	@Autowired
	private MonitorDiscoDAO monitorDiscoDAO;
	
	@Autowired
	private CatTipoNotificacionDAO catTipoNotificacionDAO;	
	
	@Autowired
	private CorreoBO correoBO;	

	@Autowired
	private NotificacionBO notificacionBO;	
	
	@Autowired
	private NotificacionDAO notificacionDAO;	

	@Autowired
	private MonitorDAO monitorDAO;
	
	
	@Autowired
	private ConfigNotificacionBO configNotificacionBO;	
	/**
	 * Supplies the mail bodies that envioCorreo picks for the two notification types.
	 */
	@Autowired
	private CuerpoCorreo cuerpoCorreo;

	private static Logger LOGGER = LoggerFactory.getLogger(MonitorBOImpl.class);

	@Override
	public MonitorResponseDTO monitoreoServidores(List<ServidorDTO> servidores) {

		MonitorResponseDTO response = new MonitorResponseDTO();

		// servidoresInfo() probes every secondary server and may record notifications and send
		// mail. The response carries the probed servers, not the list passed in.
		servidores = servidoresInfo();
		
		response.setServidores(servidores);

		return response;

	}
	/**
	 * Changes the ServidorDTO objects of the returned list in place: a failed request marks them
	 * ERROR, a successful one attaches monitoring data to their disks. Returns null when the
	 * secondary-server lookup yields no list.
	 */
	public List<ServidorDTO> servidoresInfo() {
		List<ServidorDTO> servidores = servidorBO.buscarServidoresSecundarios().getServidores();
		if (servidores != null) {
			for (ServidorDTO servidorDTO : servidores) {
				RestTemplate rs = new RestTemplate();
				String textoServidor = null;

				try {
					// Any exception here, including an HTTP error status or an unreachable host,
					// leaves textoServidor null, so the parsing block below is skipped for this
					// server.
					textoServidor = rs.getForObject(servidorDTO.getUrlCgi(), String.class);

				} catch (Exception e) {
					LOGGER.error("Error al consultarServidor", e);

					NotificacionDTO notificacionDTO = new NotificacionDTO();
					notificacionDTO.setServidor(servidorDTO);
					// Looks up an existing SERV_NO_ENCONTRADO notification for this server; the
					// branches below carry an INIT or LEIDO one on with one more retry, and start
					// a new record at zero retries when none is found or it has another status.
					Notificacion notificacion = notificacionBO
							.notificacion(TipoNotificacionEnum.SERV_NO_ENCONTRADO, notificacionDTO);

					if (notificacion != null && notificacion.getCatEstatusNotificacion() != null
							&& EstatusNotificacionEnum.INIT.getClave()
									.equals(notificacion.getCatEstatusNotificacion().getClave())) {
						guardarNotificacionServ(notificacion, notificacion.getReintentos() + 1);
					} else if (notificacion != null && notificacion.getCatEstatusNotificacion() != null
							&& EstatusNotificacionEnum.LEIDO.getClave()
									.equals(notificacion.getCatEstatusNotificacion().getClave())) {
						guardarNotificacionServ(notificacion, notificacion.getReintentos() + 1);

					} else {
						guardarNotificacionServ(servidorDTO, EstatusNotificacionEnum.INIT, 0);
					}

					// guardarMonitorDB reads this ERROR status back to store the server row's
					// status and error date.
					CatGenericoDTO estatusServidor = new CatGenericoDTO();
					estatusServidor.setId(EstatusServidorEnum.ERROR.getId());
					estatusServidor.setClave(EstatusServidorEnum.ERROR.getClave());
					estatusServidor.setDescripcion(EstatusServidorEnum.ERROR.getDesc());
					servidorDTO.setEstatusServidor(estatusServidor);
				}

				if (textoServidor != null) {
					List<Integer> indices = obtenerIndicesDiscos(textoServidor);

					Map<Integer, String> mapDiscos = new HashMap<Integer, String>();

					// Each segment runs from one device marker up to the next; because the last
					// index is the text length, the final device also gets a segment. For "0: ab
					// 1: cd" (length 11) the indices are [0, 6, 11] and the map becomes {0="0: ab
					// ", 1="1: cd"}. With no "0: " marker the list is just [length] and the map
					// stays empty.
					for (int i = 0; i < indices.size(); i++) {
						if (i + 1 < indices.size()) {
							String disco = textoServidor.substring(indices.get(i), indices.get(i + 1));
							mapDiscos.put(i, disco);
						}
					}
					datosServidor(servidorDTO, mapDiscos);
				}
			}
		}
		
		return servidores;
	}

	/**
	 * Creates and saves a new server-not-found notification, then lets envioCorreo decide on mail;
	 * with a schedule configured, 0 is always on it, so the first failure mails at once.
	 * guardarNotificacion receives INIT here, while estatusNotificacion only fills the DTO's
	 * status id.
	 */
	private void guardarNotificacionServ(ServidorDTO servidorDTO, EstatusNotificacionEnum estatusNotificacion,
			Integer reintentos) {
		NotificacionDTO notificacionDTO = new NotificacionDTO();
		notificacionDTO.setCatTipoNotificacion(catTipoNotificacionDAO.tipoNotificaByClave(TipoNotificacionEnum.SERV_NO_ENCONTRADO.getClave()));
		notificacionDTO.setCorreoDTO(correoBO.obtenerCorreos());
		notificacionDTO.setServidor(servidorDTO);
		notificacionDTO.setNotificacion(TipoNotificacionEnum.SERV_NO_ENCONTRADO.getMensajeLargo());
		notificacionDTO.setFechaNotificacion(new Date());
		
		CatGenericoDTO catEstatusNotificacion = new CatGenericoDTO();
		catEstatusNotificacion.setId(estatusNotificacion.getId());

		notificacionDTO.setEstatusNotificacion(catEstatusNotificacion);
		notificacionDTO.setReintentos(reintentos);
		notificacionBO.guardarNotificacion(notificacionDTO, EstatusNotificacionEnum.INIT);
		envioCorreo(notificacionDTO,TipoNotificacionEnum.SERV_NO_ENCONTRADO);
	}
	
	/**
	 * Re-reads the notification by id so the update acts on the stored record, sets the new retry
	 * count and saves it; envioCorreo then mails only if that count is on the schedule.
	 */
	private void guardarNotificacionServ(Notificacion notificacion, Integer intentos) {
		notificacion = notificacionDAO.read(notificacion.getIdNotificacion());
		notificacion.setReintentos(intentos);				
		System.out.println("Notificacion Servidor save -->" + notificacion.getCatEstatusNotificacion().getDescripcion() + " " + notificacion.getFechaAtencion());
		notificacionDAO.update(notificacion);
		NotificacionDTO notificacionDTO = notificacionDAO.entityToDTO(notificacion);
		envioCorreo(notificacionDTO,TipoNotificacionEnum.SERV_NO_ENCONTRADO);
	}
	
	
	/**
	 * Disk counterpart of the server variant: the message ends with the disk name, the given id
	 * goes on the DTO (datosServidor passes null), and estatusNotificacion is passed on to
	 * guardarNotificacion.
	 */
	private void guardarNotificacionDiscUnknown(Integer idNotificacion,  ServidorDTO servidorDTO,  DiscoDTO disco, EstatusNotificacionEnum estatusNotificacion,Integer intentos) {
		NotificacionDTO notificacionDTO = new NotificacionDTO();
		notificacionDTO.setCatTipoNotificacion(catTipoNotificacionDAO.tipoNotificaByClave(TipoNotificacionEnum.DISCO_DESCONOCIDO.getClave()));
		notificacionDTO.setCorreoDTO(correoBO.obtenerCorreos());
		notificacionDTO.setServidor(servidorDTO);
		notificacionDTO.setNotificacion(TipoNotificacionEnum.DISCO_DESCONOCIDO.getMensajeLargo() + disco.getNombre());
		notificacionDTO.setFechaNotificacion(new Date());
		notificacionDTO.setIdNotificacion(idNotificacion);
		notificacionDTO.setDisco(disco);
		
		CatGenericoDTO catEstatusNotificacion = new CatGenericoDTO();
		catEstatusNotificacion.setId(estatusNotificacion.getId());

		notificacionDTO.setEstatusNotificacion(catEstatusNotificacion);
		notificacionDTO.setReintentos(intentos);				

		notificacionBO.guardarNotificacion(notificacionDTO, estatusNotificacion);	
		envioCorreo(notificacionDTO,TipoNotificacionEnum.DISCO_DESCONOCIDO);
				
	}
	
	/**
	 * Same retry update as the server variant, but the mail decision uses the DISCO_DESCONOCIDO
	 * schedule.
	 */
	private void guardarNotificacionDiscUnknown(Notificacion notificacion, Integer intentos) {
							
		notificacion = notificacionDAO.read(notificacion.getIdNotificacion());
		notificacion.setReintentos(intentos);		
		System.out.println("Notificacion ServidoDisco desconr -->" + notificacion.getCatEstatusNotificacion().getDescripcion() + " " + notificacion.getFechaAtencion());
		notificacionDAO.update(notificacion);
		NotificacionDTO notificacionDTO = notificacionDAO.entityToDTO(notificacion);
		envioCorreo(notificacionDTO,TipoNotificacionEnum.DISCO_DESCONOCIDO);
				
	}
	/**
	 * Mails only when the retry count is one of 0, t, 2t, ..., n·t, where n is the configured
	 * total of attempts and t their spacing; the map serves as that set. With n=3 and t=5 the
	 * schedule is {0, 5, 10, 15}: retry 10 mails, retry 11 does not. Without a configuration for
	 * the type the map stays empty and nothing is sent, and nothing is sent when obtenerCorreos
	 * returns null.
	 */
	private void envioCorreo(NotificacionDTO notificacion, TipoNotificacionEnum tipoNotificacion) {
		Map<Integer, Integer> posiciones = new HashMap<Integer, Integer>();
		CorreoDTO correo = correoBO.obtenerCorreos();

		if (correo != null) {
			ConfigNotificacionDTO config = configNotificacionBO.configNotificacionesByTipo(tipoNotificacion.getClave());
			if (config != null) {
				int totalRepeticiones = config.getTotalIntentos();
				int tiempoIntentos = config.getTiempoIntentos();

				int valorInicia = 0;
				posiciones.put(0, 0);

				for (int i = 1; i <= totalRepeticiones; i++) {
					valorInicia = valorInicia + tiempoIntentos;
					posiciones.put(valorInicia, valorInicia);
				}
			}
			
			if (posiciones.containsKey(notificacion.getReintentos())) {
				if (tipoNotificacion.getClave().equals(TipoNotificacionEnum.SERV_NO_ENCONTRADO.getClave())) {
					correo.setCuerpoCorreo(cuerpoCorreo.correoServidorDesconocido(notificacion));
					correo.setMensajeCorreo("Error en Servidor DRP Linux");
				}

				else if (tipoNotificacion.getClave().equals(TipoNotificacionEnum.DISCO_DESCONOCIDO.getClave())) {
					correo.setCuerpoCorreo(cuerpoCorreo.correoDiscoDesconocido(notificacion));
					correo.setMensajeCorreo("Error en Disco Servidor DRP Linux");
				}
				// The recipients come from obtenerCorreos, not from the notification's own
				// CorreoDTO.
				notificacionBO.sendEmail(correo);
			}
		}
	}
	
	
	/**
	 * Collects the position of each "N: " marker, counting N up from 0 and stopping at the first
	 * number that is not found, then appends the text length as a closing bound. Each search
	 * starts at the beginning of the text.
	 */
	public List<Integer> obtenerIndicesDiscos(String textoServidor) {
		List<Integer> indices = new ArrayList<Integer>();
		int device = 0;
		int posicion = -1;
		do {

			posicion = textoServidor.indexOf(device + ": ");
			if (posicion != -1) {
				indices.add(posicion);
				device++;
			} else {
				indices.add(textoServidor.length());
			}

		} while (posicion != -1);

		return indices;
	}

	/**
	 * Keys of discos are device numbers and serve as indexes into servidorDTO.getDiscos(), so
	 * device N is paired with the disk at position N of that list.
	 */
	public void datosServidor(ServidorDTO servidorDTO, Map<Integer, String> discos) {
		System.out.println("Servidor --> " + servidorDTO.getUrlCgi());

		for (Map.Entry<Integer, String> entry : discos.entrySet()) {
			MonitoreoDTO monitorDTO = new MonitoreoDTO();
			monitorDTO.setFecha(new Date());
			monitorDTO.setIndEstatus(IndEstatusEnum.ACTIVO.getEstatus());

			Map<AtributosDiscoEnum, String> atributos = new HashMap<AtributosDiscoEnum, String>();
			monitorDTO.setAtributos(atributos);
			// CS, DS and RO are read for every device; SYNC_ED is read only when DS is not the
			// consistent state.
			atributos.put(AtributosDiscoEnum.CS, atributoDisco(entry.getValue(), AtributosDiscoEnum.CS));
			atributos.put(AtributosDiscoEnum.DS, atributoDisco(entry.getValue(), AtributosDiscoEnum.DS));
			atributos.put(AtributosDiscoEnum.RO, atributoDisco(entry.getValue(), AtributosDiscoEnum.RO));

			LOGGER.info("Disco " + entry.getKey());
			LOGGER.info("Atributo CS--> " + atributos.get(AtributosDiscoEnum.CS));
			LOGGER.info("Atributo DS--> " + atributos.get(AtributosDiscoEnum.DS));
			LOGGER.info("Atributo RO--> " + atributos.get(AtributosDiscoEnum.RO));

			// A consistent DS is stored as progress 100; any other DS takes its progress from
			// SYNC_ED.
			if (!EstatusDiscoEnum.CONSISTENTE.getClave().equals(atributos.get(AtributosDiscoEnum.DS).trim())) {

				String sinc = atributoDisco(entry.getValue(), AtributosDiscoEnum.SYNC_ED);

				atributos.put(AtributosDiscoEnum.SYNC_ED, sinc);

				LOGGER.info("Atributo SYNC_ED--> " + sinc);
				
				// A missing sync value together with a DS containing "unknown", in any case, is
				// what raises a DISCO_DESCONOCIDO notification on the device's disk, when one is
				// registered for it.
				if (EstatusDiscoEnum.SIN_DEFINIR.name().equals(sinc)) {
					if (atributos.get(AtributosDiscoEnum.DS).trim().toUpperCase()
							.contains("Unknown".toUpperCase()) && entry.getKey() < servidorDTO.getDiscos().size()) {
						DiscoDTO disco = servidorDTO.getDiscos().get(entry.getKey());
						NotificacionDTO notificacionDTO = new NotificacionDTO();

						notificacionDTO.setServidor(servidorDTO);	
						notificacionDTO.setDisco(disco);
					
						Notificacion notificacion = notificacionBO
								.notificacion(TipoNotificacionEnum.DISCO_DESCONOCIDO, notificacionDTO);

						// Same INIT/LEIDO carry-on rule as for unreachable servers, here keyed on
						// this server and disk.
						if (notificacion != null && notificacion.getCatEstatusNotificacion() != null
								&& EstatusNotificacionEnum.INIT.getClave()
										.equals(notificacion.getCatEstatusNotificacion().getClave())) {
							guardarNotificacionDiscUnknown(notificacion, notificacion.getReintentos() + 1);
						} else if (notificacion != null && notificacion.getCatEstatusNotificacion() != null
								&& EstatusNotificacionEnum.LEIDO.getClave()
										.equals(notificacion.getCatEstatusNotificacion().getClave())) {
							guardarNotificacionDiscUnknown(notificacion, notificacion.getReintentos() + 1);
						} else {
							guardarNotificacionDiscUnknown(null, servidorDTO, disco,EstatusNotificacionEnum.INIT, 0);							
						}
					}
					// An undefined sync value records progress 0 whether or not a notification was
					// raised.
					monitorDTO.setProgreso(BigDecimal.ZERO);
				} else if (sinc != null) {
					// SYNC_ED text such as " 42.5 " becomes a progress of 42.5 after trimming.
					monitorDTO.setProgreso(new BigDecimal(sinc.trim()));
				}
			} else {
				monitorDTO.setProgreso(new BigDecimal(100));
			}

			// A device without a disk at that index, a null disk list or a null disk throws here;
			// the error is logged and the loop still goes on to the next device.
			try {
				servidorDTO.getDiscos().get(entry.getKey()).setMonitoreoDTO(monitorDTO);

			} catch (Exception e) {
				LOGGER.error("Error en la consullta de los datos", e);
			}

		}
	}

	/**
	 * Returns the text between the attribute's marker and the next attribute's marker, trying the
	 * alternative next marker only when the first is absent. When the marker, or both end markers,
	 * are missing it returns the SIN_DEFINIR enum name, which datosServidor compares against. For
	 * a marker of length 3 found at 5 and a next marker at 12, the result is disco.substring(8,
	 * 12).
	 */
	public String atributoDisco(String disco, AtributosDiscoEnum atributo) {
		LOGGER.info("Obteniendo atributo--> " + atributo.name());
		if (disco.indexOf(atributo.getAtributo()) == -1) {
			return EstatusDiscoEnum.SIN_DEFINIR.name();
		}
		int inicio = disco.indexOf(atributo.getAtributo()) + atributo.getAtributo().length();
		int fin = disco.indexOf(atributo.getSiguienteAtriburo());

		if (fin == -1) {

			if (atributo.getSiguienteAtriburoOps2() != null) {
				fin = disco.indexOf(atributo.getSiguienteAtriburoOps2());
			}
			if (fin == -1) {
				return EstatusDiscoEnum.SIN_DEFINIR.name();
			}
		}

		return disco.substring(inicio, fin);

	}

	/**
	 * Starts with a full probe, which may itself record notifications and send mail before any row
	 * is written.
	 */
	@Override
	@Transactional
	public void guardarMonitorDB() {

		List<ServidorDTO> servidores = servidoresInfo();

		// Guardar monitor
		Monitor monitor = new Monitor();

		monitor.setFechaInicio(new Date());
		monitor.setIndEstatus(IndEstatusEnum.ACTIVO.getEstatus());

		// The header is created first so every server row can reference it; its end date is set
		// only after all rows are written.
		monitorDAO.create(monitor);

		for (ServidorDTO servidorDTO : servidores) {

			MonitorServidor monitorServidor = new MonitorServidor();
			CatEstatusServidor catEstatusServidor = new CatEstatusServidor();
			// Defaults to ACTIVO; a status left on the DTO by the probe (ERROR for an unreachable
			// server) replaces it and also stamps the error date.
			catEstatusServidor.setIdCatEstatusServidor(EstatusServidorEnum.ACTIVO.getId());

			if (servidorDTO.getEstatusServidor() != null && servidorDTO.getEstatusServidor().getId() != null) {
				catEstatusServidor.setIdCatEstatusServidor(servidorDTO.getEstatusServidor().getId());
				monitorServidor.setFechaError(new Date());
			}

			Servidor servidor = new Servidor();
			// Only the id is set, linking the row to the server by key.
			servidor.setIdServidor(servidorDTO.getIdServidor());

			monitorServidor.setCatEstatusServidor(catEstatusServidor);
			monitorServidor.setFecha(new Date());
			monitorServidor.setIndEstatus(IndEstatusEnum.ACTIVO.getEstatus());
			// Every server row is stored with progress 100, whatever its disks report.
			monitorServidor.setProgreso(100);
			monitorServidor.setServidor(servidor);
			monitorServidor.setMonitor(monitor);

			monitorServidorDAO.create(monitorServidor);

			List<DiscoDTO> discos = servidorDTO.getDiscos();

			for (DiscoDTO discoDTO : discos) {

				MonitorDisco monitorDisco = new MonitorDisco();
				Disco disco = new Disco();
				disco.setIdDisco(discoDTO.getIdDisco());
				monitorDisco.setDisco(disco);
				monitorDisco.setServidor(servidor);

				monitorDisco.setIndEstatus(IndEstatusEnum.ACTIVO.getEstatus());
				// A disk the probe did not reach (its server in ERROR, or no device for it) has no
				// MonitoreoDTO and gets no row; the server's row above still records the error.
				if (discoDTO.getMonitoreoDTO() == null) {
					continue;
				}
				monitorDisco.setMegasTransferencia(discoDTO.getMonitoreoDTO().getMegasTransferencia());
				monitorDisco.setMegasTransferidos(discoDTO.getMonitoreoDTO().getMegasTransferidos());
				monitorDisco.setProgreso(discoDTO.getMonitoreoDTO().getProgreso());
				// Each disk row points at the server row of this same run, which ties it to the
				// monitor header.
				monitorDisco.setMonitorServidor(monitorServidor);

				monitorDiscoDAO.create(monitorDisco);

			}
		}

		// The end date marks when all server and disk rows of this run were created.
		monitor.setFechaFin(new Date());
		monitorDAO.update(monitor);

	}

	/**
	 * Stand-alone check that prints the raw output of one status endpoint: the URL of the first
	 * argument, or the fixed address when there is none.
	 */
	public static void main(String[] args) {
		RestTemplate rs = new RestTemplate();
		String url = args.length > 0 ? args[0] : "http://172.22.13.8:8000/cgi-bin/drbd.sh";

		// A failed request propagates out of main, whereas servidoresInfo catches it per server.
		String textoServidor = rs.getForObject(url, String.class);

		System.out.println(textoServidor);

	}
	
}
