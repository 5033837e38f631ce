/*
 * Stand-in for a secondary server's DRBD status endpoint (not the real server's script). It answers
 * GET /cgi-bin/drbd.sh with the text of the status file it was given, read again on each request,
 * as the real script answers with the server's /proc/drbd.
 *
 * Run: java stubs/DrbdStatusStub.java PORT STATUS_FILE
 */
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

public class DrbdStatusStub {

	public static void main(String[] args) throws Exception {
		int puerto = Integer.parseInt(args[0]);
		Path estado = Path.of(args[1]);
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		servidor.createContext("/cgi-bin/drbd.sh", intercambio -> {
			byte[] texto = Files.readAllBytes(estado);
			intercambio.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			intercambio.sendResponseHeaders(200, texto.length);
			intercambio.getResponseBody().write(texto);
			intercambio.close();
		});
		servidor.start();
		System.out.println("DRBD status stand-in on http://127.0.0.1:" + puerto + "/cgi-bin/drbd.sh serving " + estado);
	}
}
