/*
 * Tests the user account service against its database, using the jdbcTemplate inherited from
 * PruebaBase to count rows. Each test first saves "ana" through guardarUsuario, since fetching,
 * activating and authenticating all need an existing account.
 */
package mx.gob.zalvodor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import mx.gob.zalvodor.generico.BusinessException;
import mx.gob.zalvodor.generico.IndEstatusEnum;
import mx.gob.zalvodor.generico.ResponseDTO;
import mx.gob.zalvodor.service.usuario.UsuarioBO;
import mx.gob.zalvodor.usuario.UsuarioDTO;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Cuentas de usuario (UsuarioBO).
 */
public class UsuarioBOTest extends PruebaBase {

	@Autowired
	private UsuarioBO usuarioBO;

	/**
	 * Sets only the name and a fixed password and leaves the status unset, so the status read back
	 * later is whatever guardarUsuario assigns.
	 */
	private UsuarioDTO usuario(String nombre) {
		UsuarioDTO usuario = new UsuarioDTO();
		usuario.setUsuario(nombre);
		usuario.setContrasenia("secreta");
		return usuario;
	}

	@Test
	public void guardarUsuarioLoCreaInactivoYRechazaUnNombreRepetido() {
		assertTrue(usuarioBO.guardarUsuario(usuario("ana")).getExito());
		ResponseDTO repetido = usuarioBO.guardarUsuario(usuario("ana"));
		assertFalse(repetido.getExito());
		assertTrue(repetido.getMensaje().contains("ana"));
		// A null name must fail as well.
		assertFalse(usuarioBO.guardarUsuario(usuario(null)).getExito());
		// One row proves that neither the repeated name nor the null name inserted anything,
		// assuming the table starts the test empty.
		assertEquals(1, jdbcTemplate.queryForObject("select count(*) from usuario", Integer.class));
	}

	@Test
	public void obtenerUsuarioLoTraeEnLaRespuesta() {
		usuarioBO.guardarUsuario(usuario("ana"));
		// getRespuesta is cast because the response carries its payload untyped.
		UsuarioDTO guardado = (UsuarioDTO) usuarioBO.obtenerUsuario(usuario("ana")).getRespuesta();
		assertEquals(Arrays.asList("ana", IndEstatusEnum.INACTIVO.getEstatus()),
				Arrays.asList(guardado.getUsuario(), guardado.getIndEstatus()));
		ResponseDTO desconocido = usuarioBO.obtenerUsuario(usuario("nadie"));
		assertFalse(desconocido.getExito());
		assertTrue(desconocido.getMensaje().contains("nadie"));
	}

	@Test
	public void activarCuentaYAutenticar() throws Exception {
		usuarioBO.guardarUsuario(usuario("ana"));
		usuarioBO.activarCuentaUsuario("ana");
		UsuarioDTO datos = usuarioBO.usuarioAutenticacion("ana");
		assertEquals(Arrays.asList("ana", "secreta", IndEstatusEnum.ACTIVO.getEstatus()),
				Arrays.asList(datos.getUsuario(), datos.getContrasenia(), datos.getIndEstatus()));
		// An unknown user makes activation throw BusinessException rather than return a failed
		// response; authentication is only checked for some Exception.
		assertThrows(BusinessException.class, () -> usuarioBO.activarCuentaUsuario("nadie"));
		assertThrows(Exception.class, () -> usuarioBO.usuarioAutenticacion("nadie"));
	}
}
