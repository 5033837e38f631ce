/*
 * Checks notifications and mail delivery against an in-process SMTP server listening on the port
 * the test context sends to. The tests cover sending with and without a copy, storing the single
 * mail configuration row, and per-type retry settings. They also cover listing and updating
 * notifications by status, and the polls at which repeated failures trigger mails. The configurar
 * and guardar helpers write straight through the services, so each test sets up only the rows it
 * needs.
 */
package mx.gob.zalvodor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import mx.gob.zalvodor.entity.Notificacion;
import mx.gob.zalvodor.generico.CatGenericoDTO;
import mx.gob.zalvodor.monitor.ServidorDTO;
import mx.gob.zalvodor.notificacion.ConfigNotificacionDTO;
import mx.gob.zalvodor.notificacion.CorreoDTO;
import mx.gob.zalvodor.notificacion.EstatusNotificacionEnum;
import mx.gob.zalvodor.notificacion.NotificacionDTO;
import mx.gob.zalvodor.notificacion.TipoNotificacionEnum;
import mx.gob.zalvodor.service.monitor.MonitorBO;
import mx.gob.zalvodor.service.notificacion.ConfigNotificacionBO;
import mx.gob.zalvodor.service.notificacion.CorreoBO;
import mx.gob.zalvodor.service.notificacion.NotificacionBO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Notificaciones y correo contra un servidor SMTP real (GreenMail).
 */
public class NotificacionBOTest extends PruebaBase {

	/**
	 * Port 3465 matches correo.smtp.port in the shared context, and authentication is off, so the
	 * service's mails land here. The message counts and indexes below assume the inbox starts
	 * empty in each test.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(3465, "127.0.0.1", "smtp"))
			.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());

	@Autowired
	private NotificacionBO notificacionBO;

	@Autowired
	private CorreoBO correoBO;

	@Autowired
	private ConfigNotificacionBO configNotificacionBO;

	@Autowired
	private MonitorBO monitorBO;

	/**
	 * Builds a mail with a fixed copy address, subject and HTML body. Only the flag decides
	 * whether the copy address goes out as CC.
	 */
	private CorreoDTO correo(String principal, boolean copia) {
		CorreoDTO correo = new CorreoDTO();
		correo.setCorreoPrincipal(principal);
		correo.setCorreoSecundario("copia@correo.example");
		correo.setCopiaSecundario(copia);
		correo.setMensajeCorreo("Asunto");
		correo.setCuerpoCorreo("<p>Cuerpo <strong>HTML</strong></p>");
		return correo;
	}

	@Test
	public void sendEmailEntregaConCopiaSoloSiSePide() throws Exception {
		// GreenMail guarda una copia del mensaje por cada destinatario
		notificacionBO.sendEmail(correo("admin@correo.example", true));
		MimeMessage[] recibidos = greenMail.getReceivedMessages();
		// A single mail with one TO and one CC recipient is stored twice.
		assertEquals(2, recibidos.length);
		assertEquals("Asunto", recibidos[0].getSubject());
		assertTrue(recibidos[0].getContentType().startsWith("text/html"));
		// The body comes back as the same HTML string, sent as text/html.
		assertEquals("<p>Cuerpo <strong>HTML</strong></p>", recibidos[0].getContent());
		assertEquals("admin@correo.example", recibidos[0].getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("copia@correo.example", recibidos[0].getRecipients(Message.RecipientType.CC)[0].toString());

		CorreoDTO sinCopia = correo("admin@correo.example", false);
		sinCopia.setMensajeCorreo("Sin copia");
		notificacionBO.sendEmail(sinCopia);
		// A malformed main address delivers nothing and raises nothing. Only the no-copy mail adds
		// a message, so 2 plus 1 gives 3.
		notificacionBO.sendEmail(correo("mal formado@@", true));
		recibidos = greenMail.getReceivedMessages();
		assertEquals(3, recibidos.length);
		for (MimeMessage recibido : recibidos) {
			// Every stored message has a CC header except the one whose subject is Sin copia.
			assertEquals("Sin copia".equals(recibido.getSubject()), recibido.getRecipients(Message.RecipientType.CC) == null);
		}
	}

	@Test
	public void correoBOGuardaYActualizaDestinatarios() {
		// No mail configuration row exists yet, so the lookup yields null.
		assertNull(correoBO.obtenerCorreos());
		correoBO.guardarCorreoDTO(correo("admin@correo.example", true));
		CorreoDTO guardado = correoBO.obtenerCorreos();
		assertEquals(Boolean.TRUE, guardado.getCopiaSecundario());

		guardado.setCorreoPrincipal("otro@correo.example");
		guardado.setCopiaSecundario(false);
		// Saving with the id the row came back with updates that row. The count stays at 1, and
		// the new address and flag are read back.
		correoBO.guardarCorreoDTO(guardado);
		CorreoDTO actualizado = correoBO.obtenerCorreos();
		assertEquals(Arrays.asList(guardado.getIdCorreo(), "otro@correo.example", Boolean.FALSE),
				Arrays.asList(actualizado.getIdCorreo(), actualizado.getCorreoPrincipal(), actualizado.getCopiaSecundario()));
		assertEquals(1, jdbcTemplate.queryForObject("select count(*) from correo", Integer.class));
		// A null argument is not ignored; it ends in a NullPointerException.
		assertThrows(NullPointerException.class, () -> correoBO.guardarCorreoDTO(null));
	}

	@Test
	public void configNotificacionActualizaLosReintentosDelTipo() {
		// Both notification types are listed in catalog order.
		assertEquals(Arrays.asList("SERV_NO_ENCONTRADO", "DISCO_DESCONOCIDO"), configNotificacionBO.confNotificaciones()
				.stream().map(c -> c.getTipoNotificacion().getClave()).collect(Collectors.toList()));
		configurar(TipoNotificacionEnum.DISCO_DESCONOCIDO, 4, 7);
		ConfigNotificacionDTO config = configNotificacionBO.configNotificacionesByTipo("DISCO_DESCONOCIDO");
		assertEquals(Arrays.asList(4, 7), Arrays.asList(config.getTotalIntentos(), config.getTiempoIntentos()));
		// limpiar does not clear configuration rows, and the context's database is shared with the
		// other test classes. The values are therefore written back to 3 and 5.
		configurar(TipoNotificacionEnum.DISCO_DESCONOCIDO, 3, 5);
	}

	@Test
	public void notificacionesPorEstatusYActualizacion() {
		// No poll runs in this test, so the closed port never matters and only the two rows saved
		// below exist.
		ServidorDTO servidor = registrarPar("uno", PUERTO_CERRADO, "r0");
		guardar(servidor, EstatusNotificacionEnum.ATENDIDO, "antigua");
		guardar(servidor, EstatusNotificacionEnum.INIT, "nueva");
		NotificacionDTO busqueda = new NotificacionDTO();
		busqueda.setServidor(servidor);
		// The lookup by type and server returns the open INIT notification, not the attended one.
		NotificacionDTO nueva = notificacionBO.notificacionDTO(TipoNotificacionEnum.SERV_NO_ENCONTRADO, busqueda);
		assertEquals("nueva", nueva.getNotificacion());
		busqueda.setDisco(servidor.getDiscos().get(0));
		// With a disc set, the same lookup matches no server-level notification and returns null.
		assertNull(notificacionBO.notificacion(TipoNotificacionEnum.SERV_NO_ENCONTRADO, busqueda));
		// Unattended notifications are listed as unread, and attended ones as read.
		assertEquals(Arrays.asList("nueva"), textos(notificacionBO.notificacionSinLeer()));
		assertEquals(Arrays.asList("antigua"), textos(notificacionBO.notificacionLeidas()));

		nueva.setComentario("revisando");
		// Moving to LEIDO stores a new row with a different id that keeps the comment. It still
		// counts as one unattended notification, and the total is returned as a long.
		notificacionBO.actualizarNotificacion(nueva, EstatusNotificacionEnum.LEIDO);
		NotificacionDTO leida = notificacionBO.notificacionSinLeer().get(0);
		assertEquals(Arrays.asList(EstatusNotificacionEnum.LEIDO.getClave(), "revisando", 1L), Arrays.asList(
				leida.getEstatusNotificacion().getClave(), leida.getComentario(), notificacionBO.totalNotSinAtender()));
		assertNotEquals(nueva.getIdNotificacion(), leida.getIdNotificacion());

		notificacionBO.actualizarNotificacion(leida, EstatusNotificacionEnum.ATENDIDO);
		busqueda.setDisco(null);
		// With the disc cleared again, the attended notification is found with its attention time
		// set.
		Notificacion atendida = notificacionBO.notificacion(TipoNotificacionEnum.SERV_NO_ENCONTRADO, busqueda);
		assertNotNull(atendida.getFechaAtencion());
		// The read list now puts the newer notification first.
		assertEquals(Arrays.asList("nueva", "antigua"), textos(notificacionBO.notificacionLeidas()));
		assertEquals(0L, notificacionBO.totalNotSinAtender());
	}

	@Test
	public void monitorEnviaCorreoEnLosPuntosConfigurados() throws Exception {
		// With the copy off, each mail leaves exactly one stored message, so the inbox size equals
		// the number of mails sent.
		correoBO.guardarCorreoDTO(correo("admin@correo.example", false));
		configurar(TipoNotificacionEnum.SERV_NO_ENCONTRADO, 3, 5);
		// A pair with no discs on a closed port fails every poll with SERV_NO_ENCONTRADO only.
		registrarPar("caido", PUERTO_CERRADO);
		List<Integer> enviados = new ArrayList<Integer>();
		// Eighteen polls, numbered 0 to 17; a poll index is recorded whenever the inbox grows.
		for (int reintento = 0; reintento <= 17; reintento++) {
			monitorBO.servidoresInfo();
			if (greenMail.getReceivedMessages().length > enviados.size()) {
				enviados.add(reintento);
			}
		}
		// With a total of 3 and an interval of 5, mails go out at polls 0, 5, 10 and 15, and none
		// at 16 or 17.
		assertEquals(Arrays.asList(0, 5, 10, 15), enviados);
		MimeMessage ultimo = greenMail.getReceivedMessages()[3];
		assertEquals("Error en Servidor DRP Linux", ultimo.getSubject());
		String cuerpo = (String) ultimo.getContent();
		// The last mail names the host and its status endpoint, shows 15 as the retry count, and
		// carries the type's long message.
		for (String texto : new String[] { "caido -  http://127.0.0.1:1/cgi-bin/drbd.sh", "</strong> 15</p>",
				TipoNotificacionEnum.SERV_NO_ENCONTRADO.getMensajeLargo() }) {
			assertTrue(cuerpo.contains(texto), texto);
		}

		// The new pair's third disc name contains a dollar sign, which must appear verbatim in the
		// disc mail body.
		registrarPar("uno", puertoEstado, "r0", "r1", "r$1");
		monitorBO.servidoresInfo();
		// Index 4 is the first disc mail, and it goes to the main address alone.
		MimeMessage disco = greenMail.getReceivedMessages()[4];
		assertEquals("Error en Disco Servidor DRP Linux", disco.getSubject());
		assertTrue(((String) disco.getContent()).contains("<strong>Disco:</strong> r$1</p>"));
		assertArrayEquals(new Object[] { "admin@correo.example" }, Arrays.stream(disco.getAllRecipients())
				.map(Object::toString).toArray());
	}

	private void configurar(TipoNotificacionEnum tipo, int total, int tiempo) {
		// Reads the stored configuration for the type, changes both values and saves it back.
		ConfigNotificacionDTO config = configNotificacionBO.configNotificacionesByTipo(tipo.getClave());
		config.setTotalIntentos(total);
		config.setTiempoIntentos(tiempo);
		configNotificacionBO.guardarConfNotificacion(config);
	}

	private void guardar(ServidorDTO servidor, EstatusNotificacionEnum estatus, String texto) {
		// Saves a notification directly with the given status and zero retries, without any
		// polling.
		NotificacionDTO notificacion = new NotificacionDTO();
		notificacion.setServidor(servidor);
		notificacion.setNotificacion(texto);
		notificacion.setReintentos(0);
		notificacion.setCatTipoNotificacion(new CatGenericoDTO());
		notificacion.getCatTipoNotificacion().setId(1);
		notificacionBO.guardarNotificacion(notificacion, estatus);
	}

	private List<String> textos(List<NotificacionDTO> notificaciones) {
		return notificaciones.stream().map(NotificacionDTO::getNotificacion).collect(Collectors.toList());
	}
}
