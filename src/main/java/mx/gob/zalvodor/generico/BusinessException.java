package mx.gob.zalvodor.generico;

/**
 * Error de negocio que el llamador debe atender.
 */
public class BusinessException extends Exception {

	private static final long serialVersionUID = 1L;

	public BusinessException(String mensaje) {
		super(mensaje);
	}
}
