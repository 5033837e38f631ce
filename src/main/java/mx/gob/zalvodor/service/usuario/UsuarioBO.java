package mx.gob.zalvodor.service.usuario;

import mx.gob.zalvodor.generico.BusinessException;
import mx.gob.zalvodor.generico.ResponseDTO;
import mx.gob.zalvodor.usuario.UsuarioDTO;

/**
 * guardarUsuario and obtenerUsuario report outcomes in a ResponseDTO, while usuarioAutenticacion
 * and activarCuentaUsuario signal failure by throwing, so callers must handle both styles.
 */
public interface UsuarioBO 
{	
	
	/**
	 * 
	 * Guarda un nuevo usuario
	 * 
	 * @param usuarioDTO
	 * 
	 * @return respuesta de la operacion
	 */
	public ResponseDTO guardarUsuario(UsuarioDTO usuarioDTO);

	/**
	 * Obtiene un usuario
	 * @param usuarioDTO
	 * @return respuesta con el usuario
	 */
	public ResponseDTO obtenerUsuario(UsuarioDTO usuarioDTO);
	

	
	/**
	 * Obtiene datos de usuario para autenticacion
	 * @param usuario
	 * @return datos del usuario
	 * @throws Exception
	 */
	public UsuarioDTO usuarioAutenticacion(String usuario) throws Exception;
	
	/**
	 * Activa la cuenta del usuario
	 * 
	 * @param usuario
	 * @throws BusinessException
	 */
	public void activarCuentaUsuario(String usuario)
			throws BusinessException;

}
