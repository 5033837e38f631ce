/*
 * Shared base for the service tests, built on one Spring context with an in-memory database. Its
 * scheduled monitoring is set to start 3600000 ms, one hour, after launch, so it stays out of the
 * tests. A local HTTP endpoint serves fixed DRBD status text and starts once in a static block
 * before any context. limpiar empties the tables before each test, and registrarPar builds pairs
 * with discs through the real services, so every test starts from known rows.
 */
package mx.gob.zalvodor;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import mx.gob.zalvodor.catalogos.CatTipoServidorEnum;
import mx.gob.zalvodor.disco.DiscosConjuntoDTO;
import mx.gob.zalvodor.generico.CatGenericoDTO;
import mx.gob.zalvodor.monitor.DiscoDTO;
import mx.gob.zalvodor.monitor.ServidorDTO;
import mx.gob.zalvodor.service.disco.DiscoBO;
import mx.gob.zalvodor.service.monitor.ServidorBO;
import mx.gob.zalvodor.servidor.ServidoresConjuntoDTO;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Contexto de pruebas sobre H2 en memoria, sin monitoreo programado, y un endpoint de estado DRBD
 * local que responde el texto de estado.
 */
@SpringBootTest(properties = { "spring.datasource.url=jdbc:h2:mem:pruebas;DB_CLOSE_DELAY=-1",
		"monitor.inicio=3600000", "correo.smtp.port=3465" })
public abstract class PruebaBase {

	// Three devices: device 0 is connected and up to date, device 1 is a sync target at 31.4%, and
	// device 2 is waiting for its peer. The tests read progress 100, 31.4 and 0 from them.
	protected static final String DRBD = "version: 8.4.11-1 (api:1/proto:86-101)\n"
			+ "GIT-hash: 66145a308421e9c124ec391a7848ac20203bb03c build by mockbuild@, 2020-04-05 02:58:18\n"
			+ " 0: cs:Connected ro:Secondary/Primary ds:UpToDate/UpToDate C r-----\n"
			+ "    ns:0 nr:10485760 dw:10485760 dr:0 al:0 bm:0 lo:0 pe:0 ua:0 ap:0 ep:1 wo:f oos:0\n"
			+ " 1: cs:SyncTarget ro:Secondary/Primary ds:Inconsistent/UpToDate C r-----\n"
			+ "    ns:0 nr:3293184 dw:3293184 dr:0 al:0 bm:0 lo:0 pe:2 ua:0 ap:0 ep:1 wo:f oos:7192576\n"
			+ "\t[=====>..............] sync'ed: 31.4% (7024/10240)M\n"
			+ "\tfinish: 0:01:52 speed: 64,028 (58,124) want: 71,680 K/sec\n"
			+ " 2: cs:WFConnection ro:Secondary/Unknown ds:UpToDate/DUnknown C r-----\n"
			+ "    ns:0 nr:0 dw:0 dr:0 al:0 bm:0 lo:0 pe:0 ua:0 ap:0 ep:1 wo:f oos:0\n";

	/** Puerto local en el que nada escucha: un servidor inalcanzable. */
	protected static final int PUERTO_CERRADO = 1;

	// Set by the static block from the port the system assigned. Tests pass it to registrarPar to
	// reach this endpoint.
	protected static int puertoEstado;

	static {
		try {
			// Binding to port 0 lets the system pick a free port on the loopback address, so no
			// fixed port can clash.
			HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			servidor.createContext("/cgi-bin/drbd.sh", intercambio -> {
				byte[] texto = DRBD.getBytes(StandardCharsets.UTF_8);
				// The length equals the byte count of the UTF-8 text, so the response is sent with
				// a fixed length rather than chunked.
				intercambio.sendResponseHeaders(200, texto.length);
				intercambio.getResponseBody().write(texto);
				intercambio.close();
			});
			servidor.start();
			puertoEstado = servidor.getAddress().getPort();
		} catch (Exception e) {
			// Any failure to start aborts class initialisation, so no test runs without the
			// endpoint.
			throw new IllegalStateException(e);
		}
	}

	@Autowired
	protected JdbcTemplate jdbcTemplate;

	@Autowired
	protected ServidorBO servidorBO;

	@Autowired
	protected DiscoBO discoBO;

	@BeforeEach
	public void limpiar() {
		// Rows in the listed tables are deleted first. Secondaries, which point at a principal
		// through id_servidor_principal, are removed next, before the remaining servers.
		for (String tabla : List.of("notificacion", "monitor_disco", "monitor_servidor", "monitor", "disco", "correo",
				"usuario")) {
			jdbcTemplate.update("delete from " + tabla);
		}
		jdbcTemplate.update("delete from servidor where id_servidor_principal is not null");
		jdbcTemplate.update("delete from servidor");
	}

	protected ServidorDTO servidor(String hostname, int puerto, CatTipoServidorEnum tipo) {
		ServidorDTO servidor = new ServidorDTO();
		servidor.setHostname(hostname);
		servidor.setIpServidor("127.0.0.1");
		servidor.setPuertoCgi(puerto);
		CatGenericoDTO catTipo = new CatGenericoDTO();
		catTipo.setId(tipo.getId());
		servidor.setCatTipoServidor(catTipo);
		return servidor;
	}

	/**
	 * Registra un par cuyo secundario responde en el puerto dado, con un disco por nombre en cada
	 * servidor, y devuelve el secundario con sus discos.
	 */
	protected ServidorDTO registrarPar(String hostname, int puerto, String... discos) {
		// Both sides are saved without ids. The secondary is then found again by hostname, and its
		// principal through consultaServidores, before any discs can point at them.
		ServidoresConjuntoDTO par = new ServidoresConjuntoDTO();
		par.setPrincipal(servidor(hostname + "-p", puerto, CatTipoServidorEnum.PRINCIPAL));
		par.setSecundario(servidor(hostname, puerto, CatTipoServidorEnum.SECUNDARIO));
		servidorBO.guardarServidores(par);
		ServidorDTO secundario = secundario(hostname);
		ServidorDTO principal = servidorBO.consultaServidores(secundario).getPrincipal();
		// Each name becomes one disc on each side, saved as a pair. With no names, the pair has no
		// discs.
		for (String nombre : discos) {
			DiscosConjuntoDTO conjunto = new DiscosConjuntoDTO();
			conjunto.setDiscoPrincipal(disco(nombre, principal));
			conjunto.setDiscoSecundario(disco(nombre, secundario));
			discoBO.guardarDisco(conjunto);
		}
		// The secondary is read again so that it carries the discs just saved.
		return secundario(hostname);
	}

	protected ServidorDTO secundario(String hostname) {
		// Returns null when no listed secondary has that hostname.
		return servidorBO.servidoresSecundarios().stream().filter(s -> hostname.equals(s.getHostname())).findFirst()
				.orElse(null);
	}

	protected DiscoDTO disco(String nombre, ServidorDTO servidor) {
		DiscoDTO disco = new DiscoDTO();
		disco.setDiscoDrdb(nombre);
		disco.setFileSystem("/datos");
		disco.setServidorDTO(servidor);
		return disco;
	}
}
