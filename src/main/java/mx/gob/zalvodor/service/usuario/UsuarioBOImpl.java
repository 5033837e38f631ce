/*
 * Account service over UsuarioDAO. It registers a new account, looks one up into a ResponseDTO,
 * loads one for authentication, and switches an account to active. Every lookup goes through
 * obtenerUsuario by name. guardarUsuario and obtenerUsuario report problems in the response, while
 * the other two throw BusinessException when the name is unknown. Entities become UsuarioDTO by
 * copying the name, contrasenia and status.
 */
package mx.gob.zalvodor.service.usuario;

import javax.transaction.Transactional;

import mx.gob.zalvodor.dao.usuario.UsuarioDAO;
import mx.gob.zalvodor.entity.Usuario;
import mx.gob.zalvodor.generico.BusinessException;
import mx.gob.zalvodor.generico.IndEstatusEnum;
import mx.gob.zalvodor.generico.ResponseDTO;
import mx.gob.zalvodor.usuario.UsuarioDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implementaci&oacute;n de las operaciones de las cuentas de usuario.
 */
@Service
public class UsuarioBOImpl implements UsuarioBO {

	private static Logger LOGGER = LoggerFactory.getLogger(UsuarioBOImpl.class);

	@Autowired
	private UsuarioDAO usuarioDAO;

	/**
	 * La cuenta nueva queda inactiva hasta que se active. Un nombre ya registrado o un error al
	 * guardar se informan en la respuesta.
	 */
	@Override
	public ResponseDTO guardarUsuario(UsuarioDTO usuarioDTO) {
		ResponseDTO response = new ResponseDTO();
		try {
			// Duplicate check by name before the insert; an existing name returns a failed
			// response and nothing is written.
			if (usuarioDAO.obtenerUsuario(usuarioDTO.getUsuario()) != null) {
				response.setExito(Boolean.FALSE);
				response.setMensaje("El usuario " + usuarioDTO.getUsuario() + " ya existe");
				return response;
			}
			Usuario usuario = new Usuario();
			usuario.setUsuario(usuarioDTO.getUsuario());
			usuario.setContrasenia(usuarioDTO.getContrasenia());
			// New accounts always start inactive; activarCuentaUsuario later sets "1".
			usuario.setIndEstatus(IndEstatusEnum.INACTIVO.getEstatus());
			usuarioDAO.create(usuario);
			response.setMensaje("Usuario guardado");
		} catch (RuntimeException e) {
			// Only runtime exceptions from the DAO become a failed response, and its message
			// includes the exception text.
			LOGGER.error("Error al guardar el usuario", e);
			response.setExito(Boolean.FALSE);
			response.setMensaje("No se pudo guardar el usuario: " + e.getMessage());
		}
		return response;
	}

	@Override
	public ResponseDTO obtenerUsuario(UsuarioDTO usuarioDTO) {
		ResponseDTO response = new ResponseDTO();
		// Unlike the save path, runtime errors from the DAO are not caught here and reach the
		// caller.
		Usuario usuario = usuarioDAO.obtenerUsuario(usuarioDTO.getUsuario());
		if (usuario == null) {
			response.setExito(Boolean.FALSE);
			response.setMensaje("El usuario " + usuarioDTO.getUsuario() + " no existe");
		} else {
			response.setRespuesta(entityTODTO(usuario));
		}
		return response;
	}

	@Override
	public UsuarioDTO usuarioAutenticacion(String usuario) throws Exception {
		// Throws BusinessException for an unknown name instead of returning null.
		return entityTODTO(buscarUsuario(usuario));
	}

	@Override
	@Transactional
	public void activarCuentaUsuario(String usuario) throws BusinessException {
		// An unknown name throws BusinessException before any update, so no row changes.
		Usuario cuenta = buscarUsuario(usuario);
		cuenta.setIndEstatus(IndEstatusEnum.ACTIVO.getEstatus());
		usuarioDAO.update(cuenta);
	}

	private Usuario buscarUsuario(String usuario) throws BusinessException {
		Usuario cuenta = usuarioDAO.obtenerUsuario(usuario);
		if (cuenta == null) {
			throw new BusinessException("El usuario " + usuario + " no existe");
		}
		return cuenta;
	}

	private UsuarioDTO entityTODTO(Usuario usuario) {
		UsuarioDTO usuarioDTO = new UsuarioDTO();
		usuarioDTO.setUsuario(usuario.getUsuario());
		usuarioDTO.setContrasenia(usuario.getContrasenia());
		usuarioDTO.setIndEstatus(usuario.getIndEstatus());
		return usuarioDTO;
	}
}
