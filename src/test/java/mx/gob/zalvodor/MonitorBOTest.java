/*
 * Exercises polling of the status endpoint that PruebaBase serves, and what each poll leaves
 * behind. That covers per-disc progress read from the status text, notifications whose retry count
 * grows poll by poll, the batches saved by guardarMonitorDB, and the history and colour styles
 * built from those batches. Pairs come from registrarPar, and the discs r0, r1 and r2 read devices
 * 0, 1 and 2 of the served text in order.
 */
package mx.gob.zalvodor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import mx.gob.zalvodor.disco.DiscosConjuntoDTO;
import mx.gob.zalvodor.monitor.DiscoDTO;
import mx.gob.zalvodor.monitor.EstatusServidorEnum;
import mx.gob.zalvodor.monitor.HistoricoBusquedaDTO;
import mx.gob.zalvodor.monitor.ServidorDTO;
import mx.gob.zalvodor.notificacion.EstatusNotificacionEnum;
import mx.gob.zalvodor.notificacion.NotificacionDTO;
import mx.gob.zalvodor.notificacion.TipoNotificacionEnum;
import mx.gob.zalvodor.service.monitor.MonitorBO;
import mx.gob.zalvodor.service.monitor.MonitorBOImpl;
import mx.gob.zalvodor.service.notificacion.NotificacionBO;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Monitoreo de los endpoints de estado y su almacenamiento (MonitorBO).
 */
public class MonitorBOTest extends PruebaBase {

	@Autowired
	private MonitorBO monitorBO;

	@Autowired
	private NotificacionBO notificacionBO;

	/**
	 * Runs a count query with bound parameters. queryForObject needs exactly one row, which a
	 * count always yields.
	 */
	private int contar(String sql, Object... valores) {
		return jdbcTemplate.queryForObject(sql, Integer.class, valores);
	}

	@Test
	public void mainImprimeElTextoDeLaUrlDada() {
		// System.out is swapped to capture what main prints and is restored in finally, so a
		// failing call cannot leave later tests writing into the buffer.
		PrintStream salida = System.out;
		ByteArrayOutputStream impreso = new ByteArrayOutputStream();
		System.setOut(new PrintStream(impreso));
		try {
			MonitorBOImpl.main(new String[] { "http://127.0.0.1:" + puertoEstado + "/cgi-bin/drbd.sh" });
		} finally {
			System.setOut(salida);
		}
		// The sync line belongs to device 1 of the served text, so finding it shows that main
		// fetched the body and printed it raw.
		assertTrue(impreso.toString().contains("sync'ed: 31.4%"));
	}

	@Test
	public void servidoresInfoLeeCadaDispositivoEnSuDisco() {
		ServidorDTO secundario = registrarPar("uno", puertoEstado, "r0", "r1", "r2");
		List<ServidorDTO> servidores = monitorBO.servidoresInfo();
		List<BigDecimal> progresos = servidores.get(0).getDiscos().stream().map(d -> d.getMonitoreoDTO().getProgreso())
				.collect(Collectors.toList());
		// The three discs come back as 100, 31.4 and 0, in the order they were registered.
		assertEquals(Arrays.asList(new BigDecimal(100), new BigDecimal("31.4"), new BigDecimal(0)), progresos);

		NotificacionDTO busqueda = new NotificacionDTO();
		busqueda.setServidor(secundario);
		// The third disc leaves a DISCO_DESCONOCIDO notification tied to that disc. Its text is
		// the type's long message followed by the disc name.
		NotificacionDTO desconocido = notificacionBO.notificacionDTO(TipoNotificacionEnum.DISCO_DESCONOCIDO, busqueda);
		assertEquals(secundario.getDiscos().get(2).getIdDisco(), desconocido.getDisco().getIdDisco());
		assertEquals(TipoNotificacionEnum.DISCO_DESCONOCIDO.getMensajeLargo() + "r2", desconocido.getNotificacion());

		// monitoreoServidores sondea igual, y responde los servidores sondeados
		assertEquals(progresos, monitorBO.monitoreoServidores(List.of()).getServidores().get(0).getDiscos().stream()
				.map(d -> d.getMonitoreoDTO().getProgreso()).collect(Collectors.toList()));
		// A second poll through monitoreoServidores, even with an empty argument list, raises the
		// same notification's retries to 1 instead of adding a row.
		assertEquals(1, notificacionBO.notificacionDTO(TipoNotificacionEnum.DISCO_DESCONOCIDO, busqueda).getReintentos());
	}

	@Test
	public void servidorInalcanzableSumaReintentosHastaAtenderse() {
		ServidorDTO secundario = registrarPar("caido", PUERTO_CERRADO, "r0");
		NotificacionDTO busqueda = new NotificacionDTO();
		busqueda.setServidor(secundario);

		// Nothing listens on PUERTO_CERRADO, so the poll marks the server ERROR and opens a
		// SERV_NO_ENCONTRADO notification at 0 retries.
		ServidorDTO sondeado = monitorBO.servidoresInfo().get(0);
		assertEquals(EstatusServidorEnum.ERROR.getId(), sondeado.getEstatusServidor().getId());
		assertEquals(0, notificacionBO.notificacionDTO(TipoNotificacionEnum.SERV_NO_ENCONTRADO, busqueda).getReintentos());
		monitorBO.servidoresInfo();
		NotificacionDTO notificacion = notificacionBO.notificacionDTO(TipoNotificacionEnum.SERV_NO_ENCONTRADO, busqueda);
		// The second failing poll adds one retry.
		assertEquals(1, notificacion.getReintentos());

		// Marking the notification read does not stop the counting, and the next failure still
		// brings it to 2.
		notificacionBO.actualizarNotificacion(notificacion, EstatusNotificacionEnum.LEIDO);
		monitorBO.servidoresInfo();
		notificacion = notificacionBO.notificacionDTO(TipoNotificacionEnum.SERV_NO_ENCONTRADO, busqueda);
		assertEquals(2, notificacion.getReintentos());

		// Once the notification is attended, the next failure opens a fresh INIT notification at 0
		// retries, which is why the table ends with two rows.
		notificacionBO.actualizarNotificacion(notificacion, EstatusNotificacionEnum.ATENDIDO);
		monitorBO.servidoresInfo();
		notificacion = notificacionBO.notificacionDTO(TipoNotificacionEnum.SERV_NO_ENCONTRADO, busqueda);
		assertEquals(EstatusNotificacionEnum.INIT.getClave(), notificacion.getEstatusNotificacion().getClave());
		assertEquals(0, notificacion.getReintentos());
		assertEquals(2, contar("select count(*) from notificacion"));
	}

	@Test
	public void guardarMonitorDBGuardaElServidorInalcanzableEnError() {
		ServidorDTO caido = registrarPar("caido", PUERTO_CERRADO, "r0");
		ServidorDTO activo = registrarPar("uno", puertoEstado, "r0", "r1", "r2");
		// One call saves one closed batch covering both pairs.
		monitorBO.guardarMonitorDB();

		assertEquals(1, contar("select count(*) from monitor where fecha_fin is not null"));
		// The unreachable server gets a row with an error time and ERROR status but no disc rows.
		// The reachable server gets one row per disc, three in all.
		assertEquals(1, contar("select count(*) from monitor_servidor where id_servidor = ? and fecha_error is not null"
				+ " and id_cat_estatus_servidor = ?", caido.getIdServidor(), EstatusServidorEnum.ERROR.getId()));
		assertEquals(0, contar("select count(*) from monitor_disco where id_servidor = ?", caido.getIdServidor()));
		assertEquals(3, contar("select count(*) from monitor_disco where id_servidor = ?", activo.getIdServidor()));
		assertEquals(1, contar("select count(*) from notificacion where id_servidor = ?", caido.getIdServidor()));
	}

	@Test
	public void buscarServidoresMonitorEHistorico() {
		ServidorDTO secundario = registrarPar("uno", puertoEstado, "r0", "r1", "r2");
		monitorBO.guardarMonitorDB();
		// Rewrites the saved progress of disc r1 in the first batch only, so the two batches now
		// differ for that disc.
		jdbcTemplate.update("update monitor_disco set progreso = 10 where id_disco = ?",
				secundario.getDiscos().get(1).getIdDisco());
		monitorBO.guardarMonitorDB();

		List<ServidorDTO> servidores = servidorBO.buscarServidoresMonitor().getServidores();
		assertEquals(Arrays.asList("uno"), servidores.stream().map(ServidorDTO::getHostname).collect(Collectors.toList()));
		// Progress values of 100, 31.4 and 0 map to the green, yellow and red styles.
		assertEquals(Arrays.asList("RG_GREEN", "RG_YELLOW", "RG_RED"), estilos(servidores.get(0)));

		DiscosConjuntoDTO desconocido = new DiscosConjuntoDTO();
		desconocido.setDiscoPrincipal(servidorBO.consultarDiscos(secundario).getPrincipales().get(2));
		desconocido.setDiscoSecundario(secundario.getDiscos().get(2));
		// Deleting the r2 pair drops it from the monitor view, leaving two styled discs.
		discoBO.borrarDisco(desconocido);
		assertEquals(Arrays.asList("RG_GREEN", "RG_YELLOW"), estilos(servidorBO.buscarServidoresMonitor().getServidores().get(0)));

		HistoricoBusquedaDTO busqueda = new HistoricoBusquedaDTO();
		busqueda.setServidor(secundario);
		busqueda.setLimite(5);
		DiscoDTO sincronizando = servidorBO.historicoServidor(busqueda).getDiscos().get(1);
		// Index 0 holds 31 from the newer batch, and index 1 holds the 10 written into the older
		// one. History therefore runs newest first, as whole numbers.
		assertArrayEquals(new Integer[][][] { { { 0, 31 }, { 1, 10 } } }, sincronizando.getHistoricoMap());
		busqueda.setLimite(1);
		// A limit of 1 keeps only the newest entry.
		assertEquals(1, servidorBO.historicoServidor(busqueda).getDiscos().get(1).getHistoricoMap()[0].length);
	}

	private List<String> estilos(ServidorDTO servidor) {
		return servidor.getDiscos().stream().map(DiscoDTO::getStyleDisco).collect(Collectors.toList());
	}
}
