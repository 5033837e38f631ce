/*
 * Records monitoring notifications, changes their status and sends notice emails over SMTP. Saving
 * builds a Notificacion entity whose type, server, status and disk are linked by id alone, while a
 * status change reads the stored row, deletes it and creates it again. sendEmail first rebuilds
 * the shared properties and session through init, then sends an HTML message. The read methods
 * hand DAO results back unchanged, each inside a transaction.
 */
package mx.gob.zalvodor.service.notificacion;

import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.transaction.Transactional;

import mx.gob.zalvodor.dao.notificacion.NotificacionDAO;
import mx.gob.zalvodor.entity.CatEstatusNotificacion;
import mx.gob.zalvodor.entity.CatTipoNotificacion;
import mx.gob.zalvodor.entity.Disco;
import mx.gob.zalvodor.entity.Notificacion;
import mx.gob.zalvodor.entity.Servidor;
import mx.gob.zalvodor.notificacion.CorreoDTO;
import mx.gob.zalvodor.notificacion.EstatusNotificacionEnum;
import mx.gob.zalvodor.notificacion.NotificacionDTO;
import mx.gob.zalvodor.notificacion.TipoNotificacionEnum;
import mx.gob.zalvodor.service.monitor.MonitorBOImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class NotificacionBOImpl implements NotificacionBO {

	@Autowired
	private NotificacionDAO notificacionDAO;
	/**
	 * properties <strong>Descripci&oacute;n:<strong> Propiedades de conexi&oacute;n
	 * de correo gmail
	 */
	private final Properties properties = new Properties();
	/**
	 * session <strong>Descripci&oacute;n:<strong> Propiedades de conexi&oacute;n
	 */
	private Session session;

	/**
	 * Servidor SMTP, de las claves correo.smtp.host y correo.smtp.port
	 */
	@Value("${correo.smtp.host:smtp.gmail.com}")
	private String smtpHost;

	/**
	 * Defaults to 25 when the key is missing, as the host above falls back to its own default. It
	 * is kept as an Integer, so the port enters the mail properties as a number.
	 */
	@Value("${correo.smtp.port:25}")
	private Integer smtpPort;

	private static Logger LOGGER = LoggerFactory.getLogger(MonitorBOImpl.class);

	/**
	 * init <strong>Descripci&oacute;n:<strong> M&eacute;todo que inicicializa la
	 * conexion
	 */
	private void init() {
		// Every call rewrites the same keys of the one Properties object, so repeated sends leave
		// it unchanged.
		properties.put("mail.smtp.host", smtpHost);
		properties.put("mail.smtp.starttls.enable", "true");
		properties.put("mail.smtp.port", smtpPort);
		properties.put("mail.smtp.mail.sender", "notificaciones@correo.example");
		properties.put("mail.smtp.user", "notificaciones@correo.example");
		properties.put("mail.smtp.password", "SMTP_PASSWORD_PLACEHOLDER");
		properties.put("mail.smtp.auth", "true");
		// Session.getDefaultInstance returns the JVM-wide default session and builds it from these
		// properties only on its first call.
		session = Session.getDefaultInstance(properties);
	}

	/**
	 * sendEmail <strong>Descripci&oacute;n:<strong> M&eacute;todo que envia el
	 * correo
	 */
	@Override
	public void sendEmail(CorreoDTO correoDTO) {
		// init must run first, because the steps below read the sender, user and password back out
		// of properties and use the session it sets.
		init();
		try {
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress((String) properties.get("mail.smtp.mail.sender")));
			// A malformed principal address throws AddressException, which is a
			// MessagingException, so the send is logged and skipped.
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(correoDTO.getCorreoPrincipal()));
			/**
			 * Agregar correo copia si el campo es true
			 */
			if (correoDTO.getCopiaSecundario() != null && correoDTO.getCopiaSecundario())
				message.addRecipient(Message.RecipientType.CC, new InternetAddress(correoDTO.getCorreoSecundario()));

			message.setSubject(correoDTO.getMensajeCorreo());
			// The html subtype sends the body as text/html with charset utf-8.
			message.setText(correoDTO.getCuerpoCorreo(), "utf-8", "html");

			Transport t = session.getTransport("smtp");
			try {
				t.connect((String) properties.get("mail.smtp.user"), (String) properties.get("mail.smtp.password"));
				// getAllRecipients gives TO plus CC, so the secondary address gets the mail only
				// when copiaSecundario is true. Null or false leaves it out.
				t.sendMessage(message, message.getAllRecipients());
			} finally {
				// Closed whether or not sending fails. Failures are logged, not rethrown.
				t.close();
			}
		} catch (MessagingException me) {
			LOGGER.error("error correo", me);
		}
	}

	/**
	 * guardarNotificacion <strong>Descripci&oacute;n:<strong> M&eacute;todo que
	 * guarda la notificaci&oacute;n
	 */
	@Override
	@Transactional
	public void guardarNotificacion(NotificacionDTO notificacionDTO, EstatusNotificacionEnum estatusNotificacionEnum) {
		// Only ids are copied into the linked entities, so a null getCatTipoNotificacion() or
		// getServidor() throws before anything is saved.
		Notificacion notificacion = new Notificacion();
		notificacion.setIdNotificacion(notificacionDTO.getIdNotificacion());
		notificacion.setNotificacion(notificacionDTO.getNotificacion());
		CatTipoNotificacion catTipoNotificacion = new CatTipoNotificacion();
		catTipoNotificacion.setIdCatTipoNotificacion(notificacionDTO.getCatTipoNotificacion().getId());
		notificacion.setCatTipoNotificacion(catTipoNotificacion);
		Servidor servidor = new Servidor();
		servidor.setIdServidor(notificacionDTO.getServidor().getIdServidor());
		notificacion.setServidor(servidor);
		// The notification date is always the save time, never a value from the DTO.
		notificacion.setFechaNotificacion(new Date());
		CatEstatusNotificacion estatus = new CatEstatusNotificacion();
		estatus.setIdCatEstatusNotificacion(estatusNotificacionEnum.getId());
		notificacion.setCatEstatusNotificacion(estatus);
		notificacion.setReintentos(notificacionDTO.getReintentos());
		// The disk link is optional: a DTO with no disk, or with a disk whose id is null, saves
		// with no disk set.
		if (notificacionDTO.getDisco() != null && notificacionDTO.getDisco().getIdDisco() != null) {
			Disco disco = new Disco();
			disco.setIdDisco(notificacionDTO.getDisco().getIdDisco());
			notificacion.setDisco(disco);
		}
		notificacionDAO.createOrUpdate(notificacion);
	}

	/**
	 * actualizarNotificacion <strong>Descripci&oacute;n:<strong> M&eacute;todo que
	 * actualiza el estatus de la notificaci&oacute;n
	 */
	@Override
	@Transactional
	public void actualizarNotificacion(NotificacionDTO notificacionDTO, EstatusNotificacionEnum estatusNotificacionEnum) {

		// If read returns null, the method does nothing.
		Notificacion notificacion = notificacionDAO.read(notificacionDTO.getIdNotificacion());

		CatEstatusNotificacion estatusNotificacion = new CatEstatusNotificacion();
		estatusNotificacion.setIdCatEstatusNotificacion(estatusNotificacionEnum.getId());
		// The clave is set so the ATENDIDO check below compares against the enum passed in, not
		// the stored status.
		estatusNotificacion.setClave(estatusNotificacionEnum.getClave());

		if (notificacion != null) {
			notificacion.setComentario(notificacionDTO.getComentario());
			notificacion.setCatEstatusNotificacion(estatusNotificacion);
			
			// Moving to ATENDIDO stamps fechaAtencion with the current time, and any other status
			// keeps the old value. Both paths then delete the row and create it again with a null
			// id, so the notification returns under a new id.
			if (EstatusNotificacionEnum.ATENDIDO.getClave().equals(estatusNotificacion.getClave())) {
				notificacion.setFechaAtencion(new Date());
				notificacionDAO.delete(notificacion.getIdNotificacion());
				notificacion.setIdNotificacion(null);
				notificacionDAO.create(notificacion);
			} else {
				notificacionDAO.delete(notificacion.getIdNotificacion());
				notificacion.setIdNotificacion(null);
				notificacionDAO.create(notificacion);
			}

		}
	}

	/**
	 * notificacionSinLeer <strong>Descripci&oacute;n:<strong> M&eacute;todo que
	 * obtiene las notificaciones que no se han atendido
	 */
	@Override
	@Transactional
	public List<NotificacionDTO> notificacionSinLeer() {
		// Returns the DAO's DTO list as is, with no filtering here.
		return notificacionDAO.notificacionesSinLeer();
	}

	/**
	 * notificacionLeidas <strong>Descripci&oacute;n:<strong> M&eacute;todo que
	 * obtiene las notificaciones que ya se han atendido
	 */
	@Override
	@Transactional
	public List<NotificacionDTO> notificacionLeidas() {
		return notificacionDAO.notificacionesLeidas();
	}

	/**
	 * notificacionDTO <strong>Descripci&oacute;n:<strong> M&eacute;todo que
	 * obtiene la notificacion espec&iacute;fica
	 */
	@Override
	@Transactional
	public NotificacionDTO notificacionDTO(TipoNotificacionEnum tipo, NotificacionDTO notificacionDTO) {
		return notificacionDAO.notificacionDTO(tipo, notificacionDTO);
	}

	/**
	 * notificacion <strong>Descripci&oacute;n:<strong> m&eacute;todo que obtiene
	 * una notificaci&oacute;n en particular
	 */
	@Override
	@Transactional
	public Notificacion notificacion(TipoNotificacionEnum tipo, NotificacionDTO notificacionDTO) {
		return notificacionDAO.notificacion(tipo, notificacionDTO);
	}

	/**
	 * totalNotSinAtender <strong>Descripci&oacute;n:<strong> M&eacute;todo que
	 * obtiene el total de notificaciones que no se han atendido
	 */
	@Override
	@Transactional
	public Long totalNotSinAtender() {
		// The count comes straight from the DAO's unread total.
		return notificacionDAO.totalNotificacionSinLeer();
	}
}
