package mx.gob.zalvodor.service.notificacion;

import mx.gob.zalvodor.notificacion.NotificacionDTO;

import org.springframework.stereotype.Component;

/**
 * Builds the HTML bodies of alert mails. Tokens in angle brackets, such as <SERVIDOR>, are filled
 * in after the whole template is assembled.
 */
@Component
public class CuerpoCorreo {

	/**
	 * correoServidorDesconocido <strong>Descripci&oacute;n:<strong> M&eacute;todo
	 * que construye el correo para el servidor desconocido
	 */
	public String correoServidorDesconocido(NotificacionDTO notificacionDTO) {

		StringBuilder sb = new StringBuilder();
		sb.append("    <img src='http://www.institucion.example/imagenes2/logo.png'> ");
		sb.append(" ");
		sb.append("    <p><strong> Estimado/a: USUARIO,</strong></p><br /> ");
		sb.append("    <p>Le informamos que el siguiente servidor contiene un error </p> ");
		sb.append("    <br/> ");
		// Each token appears once and must match the replace calls below exactly. If one is
		// left unreplaced, it reads as an HTML tag and does not show.
		sb.append("    <p><strong>Servidor:</strong> <SERVIDOR></p> ");
		sb.append("    <p><strong>No.reintentos:</strong> <REINTENTOS></p> ");
		sb.append("    <p><strong>Falla: </strong><ERROR></p> ");
		sb.append("     ");
		sb.append("    <br /> ");
		sb.append("    <p>Por lo que le agradecemos su atenci&oacute;n.</p> ");
		sb.append(" ");
		sb.append("    <p><strong>Atentamente:</strong></p> ");
		sb.append(" ");
		sb.append("    <strong>Sistema de Monitoreo DRP Linux.</strong> ");

		// ---- PLACEHOLDERS ----
		String cuerpo = sb.toString();
		// replace copies each value literally, "$" and "\" included. A null getServidor() throws,
		// while a null hostname prints as "null".
		cuerpo = cuerpo.replace("<SERVIDOR>", notificacionDTO.getServidor().getHostname() + " -  "
				+ notificacionDTO.getServidor().getUrlCgi());
		// String.valueOf writes a null count as "null" instead of throwing.
		cuerpo = cuerpo.replace("<REINTENTOS>", String.valueOf(notificacionDTO.getReintentos()));
		// A null notification text throws here, because replace rejects a null replacement.
		cuerpo = cuerpo.replace("<ERROR>", notificacionDTO.getNotificacion());

		return cuerpo;
	}

	/**
	 * correoDiscoDesconocido <strong>Descripci&oacute;n:<strong> M&eacute;todo que
	 * construye el correo para el disco desconocido
	 */
	public String correoDiscoDesconocido(NotificacionDTO notificacionDTO) {

		StringBuilder sb = new StringBuilder();
		sb.append(" <img src='http://www.institucion.example/imagenes2/logo.png'> ");
		sb.append("  ");
		sb.append(" <p><strong> Estimado/a: USUARIO,</strong></p><br /> ");
		sb.append(" <p>Le informamos que el siguiente servidor contiene un error en un disco </p> ");
		sb.append(" <br/> ");
		sb.append(" <p><strong>Servidor:</strong> <SERVIDOR></p> ");
		sb.append(" <p><strong>Disco:</strong> <DISCO></p> ");
		sb.append("  ");
		sb.append(" <p><strong>No.reintentos:</strong> <REINTENTOS></p> ");
		sb.append(" <p><strong>Falla: </strong><ERROR></p> ");
		sb.append("  ");
		sb.append(" <br /> ");
		sb.append(" <p>Por lo que le agradecemos su atenci&oacute;n.</p> ");
		sb.append("  ");
		sb.append(" <p><strong>Atentamente:</strong></p> ");
		sb.append("  ");
		sb.append(" <strong>Sistema de Monitoreo DRP Linux.</strong> ");

		// ---- PLACEHOLDERS ----
		String cuerpo = sb.toString();
		// Same rules as the server body. This body also needs getDisco() to be non-null.
		cuerpo = cuerpo.replace("<SERVIDOR>", notificacionDTO.getServidor().getHostname() + " -  "
				+ notificacionDTO.getServidor().getUrlCgi());
		cuerpo = cuerpo.replace("<DISCO>", notificacionDTO.getDisco().getNombre());
		cuerpo = cuerpo.replace("<REINTENTOS>", String.valueOf(notificacionDTO.getReintentos()));
		cuerpo = cuerpo.replace("<ERROR>", notificacionDTO.getNotificacion());

		return cuerpo;
	}
}
