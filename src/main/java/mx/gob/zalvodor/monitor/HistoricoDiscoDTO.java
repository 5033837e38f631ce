/*
 * One history point for a disk: an integer position in the series and the integer percentage at
 * that point.
 */
package mx.gob.zalvodor.monitor;

/**
 * Un punto del hist&oacute;rico de un disco.
 */
public class HistoricoDiscoDTO {

	private Integer posicion;

	private Integer porcentaje;

	public Integer getPosicion() {
		return posicion;
	}

	public void setPosicion(Integer posicion) {
		this.posicion = posicion;
	}

	public Integer getPorcentaje() {
		return porcentaje;
	}

	public void setPorcentaje(Integer porcentaje) {
		this.porcentaje = porcentaje;
	}
}
