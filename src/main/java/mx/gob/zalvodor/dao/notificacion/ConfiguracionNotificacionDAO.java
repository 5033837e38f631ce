/*
 * Reads the retry settings of notification types and copies them into DTOs. Both public queries
 * order by configuration id and pass through the private entityTODTO, which copies the attempt
 * count, the time between attempts and the type as a generic catalog entry.
 * configNotificacionesByTipo filters by the type's key and keeps only the first row.
 */
package mx.gob.zalvodor.dao.notificacion;

import java.util.ArrayList;
import java.util.List;

import mx.gob.zalvodor.dao.GenericDAO;
import mx.gob.zalvodor.entity.CatTipoNotificacion;
import mx.gob.zalvodor.entity.ConfiguracionNotificacion;
import mx.gob.zalvodor.notificacion.ConfigNotificacionDTO;

import org.springframework.stereotype.Repository;

/**
 * DAO de la configuraci&oacute;n de reintentos de cada tipo de notificaci&oacute;n.
 */
@Repository
public class ConfiguracionNotificacionDAO extends GenericDAO<ConfiguracionNotificacion> {

	public ConfiguracionNotificacionDAO() {
		super(ConfiguracionNotificacion.class);
	}

	public List<ConfigNotificacionDTO> configNotificaciones() {
		return entityTODTO(entityManager.createQuery("select c from ConfiguracionNotificacion c"
				+ " order by c.idConfiguracionNotificacion", ConfiguracionNotificacion.class).getResultList());
	}

	/**
	 * La configuraci&oacute;n del tipo con esa clave, o null.
	 */
	public ConfigNotificacionDTO configNotificacionesByTipo(String clave) {
		// Navigating c.catTipoNotificacion.clave joins the type row, so settings without a type
		// never match here.
		List<ConfigNotificacionDTO> configuraciones = entityTODTO(entityManager.createQuery(
				"select c from ConfiguracionNotificacion c where c.catTipoNotificacion.clave = :clave"
						+ " order by c.idConfiguracionNotificacion", ConfiguracionNotificacion.class)
				.setParameter("clave", clave).getResultList());
		// With two settings for one key, the id ordering makes the one with the lower id win.
		return configuraciones.isEmpty() ? null : configuraciones.get(0);
	}

	private List<ConfigNotificacionDTO> entityTODTO(List<ConfiguracionNotificacion> configuraciones) {
		List<ConfigNotificacionDTO> configuracionesDTO = new ArrayList<ConfigNotificacionDTO>();
		for (ConfiguracionNotificacion configuracion : configuraciones) {
			ConfigNotificacionDTO configuracionDTO = new ConfigNotificacionDTO();
			configuracionDTO.setIdConfiguracionNotificacion(configuracion.getIdConfiguracionNotificacion());
			configuracionDTO.setTotalIntentos(configuracion.getTotalIntentos());
			configuracionDTO.setTiempoIntentos(configuracion.getTiempoIntentos());
			// The type is read without a null check, so every row that reaches this loop must have
			// a type or a NullPointerException follows.
			CatTipoNotificacion tipo = configuracion.getCatTipoNotificacion();
			configuracionDTO.setTipoNotificacion(catalogo(tipo.getIdCatTipoNotificacion(), tipo.getClave(),
					tipo.getDescripcion()));
			configuracionesDTO.add(configuracionDTO);
		}
		return configuracionesDTO;
	}
}
