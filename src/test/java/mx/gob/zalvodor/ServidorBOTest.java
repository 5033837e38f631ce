/*
 * Covers saving, listing, numbering and deleting server pairs and their discs, plus the totals
 * computed from monitored discs. Most tests register pairs on ports that are never polled. The
 * deletion tests use the status endpoint and run guardarMonitorDB first, so notifications and
 * monitor rows exist to be removed. The tests separate logical deletion, which hides rows but
 * keeps them, from the implementation-level deletions that remove dependent rows too.
 */
package mx.gob.zalvodor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import mx.gob.zalvodor.catalogos.CatTipoServidorEnum;
import mx.gob.zalvodor.disco.DiscosConjuntoDTO;
import mx.gob.zalvodor.disco.DiscosDTO;
import mx.gob.zalvodor.monitor.DiscoDTO;
import mx.gob.zalvodor.monitor.MonitoreoDTO;
import mx.gob.zalvodor.monitor.ServidorDTO;
import mx.gob.zalvodor.monitor.TotalesMonitoreoDTO;
import mx.gob.zalvodor.service.disco.DiscoBOImpl;
import mx.gob.zalvodor.service.monitor.MonitorBO;
import mx.gob.zalvodor.service.monitor.ServidorBOImpl;
import mx.gob.zalvodor.servidor.ServidoresConjuntoDTO;
import mx.gob.zalvodor.servidor.ServidoresDTO;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Administraci&oacute;n de servidores y discos (ServidorBO, DiscoBO).
 */
public class ServidorBOTest extends PruebaBase {

	/**
	 * The implementation classes are injected for the single-server and single-disc deletions
	 * called on them below.
	 */
	@Autowired
	private ServidorBOImpl servidorBOImpl;

	@Autowired
	private DiscoBOImpl discoBOImpl;

	@Autowired
	private MonitorBO monitorBO;

	private int contar(String sql, Object... valores) {
		return jdbcTemplate.queryForObject(sql, Integer.class, valores);
	}

	@Test
	public void guardarServidoresCreaActualizaEIntercambiaRoles() {
		// Port 8000 is only stored and never contacted. The status URL is built from the IP and
		// the port.
		ServidorDTO secundario = registrarPar("uno", 8000);
		ServidorDTO principal = servidorBO.consultaServidores(secundario).getPrincipal();
		assertEquals("http://127.0.0.1:8000/cgi-bin/drbd.sh", secundario.getUrlCgi());
		// The secondary row points at its principal through id_servidor_principal.
		assertEquals(principal.getIdServidor(), jdbcTemplate.queryForObject(
				"select id_servidor_principal from servidor where id_servidor = ?", Integer.class, secundario.getIdServidor()));

		// el mismo par con sus ids se actualiza
		principal.setPuertoCgi(9000);
		secundario.setPuertoCgi(9001);
		ServidoresConjuntoDTO par = new ServidoresConjuntoDTO();
		par.setPrincipal(principal);
		par.setSecundario(secundario);
		servidorBO.guardarServidores(par);
		assertEquals(2, contar("select count(*) from servidor"));
		assertEquals("http://127.0.0.1:9001/cgi-bin/drbd.sh", secundario("uno").getUrlCgi());

		// en orden inverso, el antiguo secundario pasa a principal
		par.setPrincipal(secundario);
		par.setSecundario(principal);
		servidorBO.guardarServidores(par);
		assertEquals(CatTipoServidorEnum.PRINCIPAL.getId(), jdbcTemplate.queryForObject(
				"select id_cat_tipo_servidor from servidor where id_servidor = ? and id_servidor_principal is null",
				Integer.class, secundario.getIdServidor()));
		assertEquals(secundario.getIdServidor(), jdbcTemplate.queryForObject(
				"select id_servidor_principal from servidor where id_servidor = ? and id_cat_tipo_servidor = 2",
				Integer.class, principal.getIdServidor()));
		// servidoresSecundarios now lists the former principal.
		assertEquals(principal.getIdServidor(), servidorBO.servidoresSecundarios().get(0).getIdServidor());
	}

	@Test
	public void listadosNumeranCadaPar() {
		registrarPar("uno", 8000, "r0");
		registrarPar("dos", 8001);

		ServidoresDTO servidores = servidorBO.consultarServidores();
		assertEquals(Arrays.asList("uno-p", "dos-p"), hostnames(servidores.getPrincipales()));
		assertEquals(Arrays.asList("uno", "dos"), hostnames(servidores.getSecundarios()));
		// Secondaries are numbered by pair, 1 and 2, in registration order.
		assertEquals(Arrays.asList(1, 2), servidores.getSecundarios().stream().map(ServidorDTO::getNumeroServidor)
				.collect(Collectors.toList()));

		List<ServidorDTO> juntos = servidorBO.consultarServidoresJuntos();
		// The joined list puts each principal right before its secondary, and both members share
		// the pair number.
		assertEquals(Arrays.asList("uno-p", "uno", "dos-p", "dos"), hostnames(juntos));
		assertEquals(Arrays.asList(1, 1, 2, 2), juntos.stream().map(ServidorDTO::getNumeroServidor)
				.collect(Collectors.toList()));
		assertEquals(Arrays.asList("uno-p", "uno", "dos-p", "dos"), hostnames(servidorBO.buscarServidores().getServidores()));

		List<ServidorDTO> secundarios = servidorBO.buscarServidoresSecundarios().getServidores();
		assertEquals(Arrays.asList("uno", "dos"), hostnames(secundarios));
		// The listing from buscarServidoresSecundarios carries discs, here r0 of the first pair.
		assertEquals("r0", secundarios.get(0).getDiscos().get(0).getNombre());
		assertEquals(hostnames(secundarios), hostnames(servidorBO.servidoresSecundarios()));
	}

	@Test
	public void consultasDesdeCualquierMiembroNumeranSoloDiscosActivos() {
		ServidorDTO secundario = registrarPar("uno", 8000, "r0", "r1", "r2");
		ServidorDTO principal = servidorBO.consultaServidores(secundario).getPrincipal();
		assertEquals("uno-p", principal.getHostname());
		// The pair can be looked up from either member.
		assertEquals("uno", servidorBO.consultaServidores(principal).getSecundario().getHostname());

		DiscosConjuntoDTO medio = new DiscosConjuntoDTO();
		medio.setDiscoPrincipal(servidorBO.consultarDiscos(principal).getPrincipales().get(1));
		medio.setDiscoSecundario(servidorBO.consultarDiscos(principal).getSecundarios().get(1));
		// Logically deletes the middle disc pair, r1, on both sides.
		discoBO.borrarDisco(medio);

		DiscosDTO discos = servidorBO.consultarDiscos(secundario);
		assertEquals("uno-p", discos.getServidorPrincipal().getHostname());
		// Only active discs remain, and the numbering closes the gap, so r0 and r2 are numbered 1
		// and 2.
		assertEquals(Arrays.asList("r0", "r2"), discos.getSecundarios().stream().map(DiscoDTO::getNombre)
				.collect(Collectors.toList()));
		assertEquals(Arrays.asList(1, 2), discos.getPrincipales().stream().map(DiscoDTO::getNumeroDisco)
				.collect(Collectors.toList()));
		assertEquals(2, secundario("uno").getDiscos().size());
	}

	@Test
	public void borrarServidoresOcultaElParYBorrarServidorLoElimina() {
		ServidorDTO secundario = registrarPar("uno", puertoEstado, "r0", "r1", "r2");
		ServidorDTO otro = registrarPar("dos", 8001);
		monitorBO.guardarMonitorDB();
		// The monitoring run leaves exactly one notification on the first pair's secondary.
		assertEquals(1, contar("select count(*) from notificacion where id_servidor = ?", secundario.getIdServidor()));

		// borrarServidores hides the second pair from the listings but keeps all four server rows.
		servidorBO.borrarServidores(servidorBO.consultaServidores(otro));
		assertEquals(Arrays.asList("uno"), hostnames(servidorBO.servidoresSecundarios()));
		assertEquals(Arrays.asList("uno-p"), hostnames(servidorBO.consultarServidores().getPrincipales()));
		assertEquals(4, contar("select count(*) from servidor"));

		// borrarServidor removes the secondary together with its notifications, monitor rows and
		// discs.
		servidorBOImpl.borrarServidor(secundario);
		for (String tabla : Arrays.asList("notificacion", "monitor_disco", "monitor_servidor", "disco", "servidor")) {
			assertEquals(0, contar("select count(*) from " + tabla + " where id_servidor = ?", secundario.getIdServidor()));
		}
		ServidorDTO solo = servidorBO.consultarServidores().getPrincipales().get(0);
		// The principal left alone has neither a secondary nor secondary discs, and both come back
		// null.
		assertNull(servidorBO.consultarDiscos(solo).getSecundarios());
		assertNull(servidorBO.consultaServidores(solo).getSecundario());
	}

	@Test
	public void guardarYBorrarDiscos() {
		ServidorDTO secundario = registrarPar("uno", puertoEstado, "r0", "r1", "r2");
		DiscosConjuntoDTO conjunto = new DiscosConjuntoDTO();
		conjunto.setDiscoPrincipal(servidorBO.consultarDiscos(secundario).getPrincipales().get(0));
		conjunto.setDiscoSecundario(secundario.getDiscos().get(0));
		// The query returns the disc's type id here, not a count.
		assertEquals(2, contar("select id_cat_tipo_disco from disco where id_disco = ?",
				conjunto.getDiscoSecundario().getIdDisco()));

		// borrado l&oacute;gico de ambos, y al guardarlos por id vuelven activos y actualizados
		discoBO.borrarDisco(conjunto);
		assertEquals(2, contar("select count(*) from disco where ind_estatus = '0'"));
		conjunto.getDiscoSecundario().setDiscoDrdb("r9");
		discoBO.guardarDisco(conjunto);
		assertEquals(0, contar("select count(*) from disco where ind_estatus = '0'"));
		// The restored disc keeps the first position, now named r9 in place of r0.
		assertEquals("r9", secundario("uno").getDiscos().get(0).getNombre());

		// Monitoring leaves a notification on the third disc, which the deletion below must also
		// clear.
		monitorBO.guardarMonitorDB();
		DiscoDTO desconocido = secundario.getDiscos().get(2);
		assertEquals(1, contar("select count(*) from notificacion where id_disco = ?", desconocido.getIdDisco()));
		// Deleting through the implementation removes the disc with its notification and monitor
		// rows, which leaves two discs.
		discoBOImpl.borrarDisco(desconocido);
		for (String tabla : Arrays.asList("notificacion", "monitor_disco", "disco")) {
			assertEquals(0, contar("select count(*) from " + tabla + " where id_disco = ?", desconocido.getIdDisco()));
		}
		assertEquals(2, secundario("uno").getDiscos().size());
	}

	@Test
	public void totalesMonitorCuentaDiscosActualizados() {
		ServidorDTO servidor = new ServidorDTO();
		// Three discs: one at 100, one at 40, and one with no monitoring data.
		servidor.setDiscos(Arrays.asList(discoConProgreso(100), discoConProgreso(40), new DiscoDTO()));
		TotalesMonitoreoDTO totales = servidorBO.totalesMonitor(Arrays.asList(servidor));
		// One server and three discs. Only the disc at 100 counts as updated, and the other two,
		// including the one without data, count as in progress.
		assertEquals(Arrays.asList(1, 3, 1, 2), Arrays.asList(totales.getTotalServidores(), totales.getTotalDiscos(),
				totales.getDiscosActualizados(), totales.getDiscosEnActualizacion()));

		// A null list gives all zeros instead of an exception.
		TotalesMonitoreoDTO vacio = servidorBO.totalesMonitor(null);
		assertEquals(Arrays.asList(0, 0, 0, 0), Arrays.asList(vacio.getTotalServidores(), vacio.getTotalDiscos(),
				vacio.getDiscosActualizados(), vacio.getDiscosEnActualizacion()));
		// Counting does not fill in the missing monitoring data.
		assertNull(servidor.getDiscos().get(2).getMonitoreoDTO());
	}

	private DiscoDTO discoConProgreso(int progreso) {
		DiscoDTO disco = new DiscoDTO();
		disco.setMonitoreoDTO(new MonitoreoDTO());
		disco.getMonitoreoDTO().setProgreso(new BigDecimal(progreso));
		return disco;
	}

	private List<String> hostnames(List<ServidorDTO> servidores) {
		// A null list fails this assertion instead of causing a bare NullPointerException in the
		// stream.
		assertTrue(servidores != null);
		return servidores.stream().map(ServidorDTO::getHostname).collect(Collectors.toList());
	}
}
