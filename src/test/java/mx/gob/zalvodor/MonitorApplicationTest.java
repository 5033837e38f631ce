/*
 * Boots a separate context on its own in-memory database, with monitoring starting at once and
 * repeating every 100 ms. It then checks that the scheduler alone closes batches and fills in disc
 * progress. DirtiesContext discards the context afterwards, so the running scheduler ends with
 * this class.
 */
package mx.gob.zalvodor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import mx.gob.zalvodor.monitor.ServidorDTO;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.annotation.DirtiesContext;

/**
 * El contexto iniciado ejecuta el monitoreo por s&iacute; solo en cada intervalo.
 */
@SpringBootTest(properties = { "spring.datasource.url=jdbc:h2:mem:inicio;DB_CLOSE_DELAY=-1", "monitor.inicio=0",
		"monitor.intervalo=100", "correo.smtp.port=3465" })
@DirtiesContext
public class MonitorApplicationTest extends PruebaBase {

	@Override
	public void limpiar() {
		// la base es propia de esta clase y el monitoreo ya corre: no se limpia
	}

	@Test
	public void monitoreoProgramadoGuardaLotes() throws Exception {
		// Batches close even with no servers registered, and requiring two shows that the run
		// repeats rather than firing once.
		int lotesSinServidores = esperarLotes(2);
		assertTrue(lotesSinServidores >= 2);

		ServidorDTO secundario = registrarPar("programado", puertoEstado, "r0");
		List<ServidorDTO> servidores = null;
		// Polls up to 100 times at 100 ms, about ten seconds, until a scheduled run has attached
		// discs to the first monitored server.
		for (int i = 0; i < 100 && (servidores == null || servidores.isEmpty() || servidores.get(0).getDiscos().isEmpty()); i++) {
			Thread.sleep(100);
			servidores = servidorBO.buscarServidoresMonitor().getServidores();
		}
		assertEquals(secundario.getIdServidor(), servidores.get(0).getIdServidor());
		// compareTo ignores scale, so 100 and 100.00 both pass.
		assertEquals(0, new BigDecimal(100).compareTo(servidores.get(0).getDiscos().get(0).getMonitoreoDTO().getProgreso()));
		assertTrue(jdbcTemplate.queryForObject("select count(*) from monitor_disco", Integer.class) >= 1);
	}

	private int esperarLotes(int minimo) throws InterruptedException {
		int lotes = 0;
		// Returns the last count even if it is still under minimo after the hundred tries, which
		// leaves the caller's assertion to fail.
		for (int i = 0; i < 100 && lotes < minimo; i++) {
			Thread.sleep(100);
			lotes = jdbcTemplate.queryForObject("select count(*) from monitor where fecha_fin is not null", Integer.class);
		}
		return lotes;
	}
}
