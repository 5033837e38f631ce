/*
 * Summary counts for a monitoring view: servers, disks, disks up to date and disks being updated.
 */
package mx.gob.zalvodor.monitor;

/**
 * Totales de servidores y discos monitoreados.
 */
public class TotalesMonitoreoDTO {

	private Integer totalServidores;

	private Integer totalDiscos;

	/**
	 * Plain counters, all null until set. Nothing here checks that the two disk groups add up to
	 * totalDiscos.
	 */
	private Integer discosActualizados;

	private Integer discosEnActualizacion;

	public Integer getTotalServidores() {
		return totalServidores;
	}

	public void setTotalServidores(Integer totalServidores) {
		this.totalServidores = totalServidores;
	}

	public Integer getTotalDiscos() {
		return totalDiscos;
	}

	public void setTotalDiscos(Integer totalDiscos) {
		this.totalDiscos = totalDiscos;
	}

	public Integer getDiscosActualizados() {
		return discosActualizados;
	}

	public void setDiscosActualizados(Integer discosActualizados) {
		this.discosActualizados = discosActualizados;
	}

	public Integer getDiscosEnActualizacion() {
		return discosEnActualizacion;
	}

	public void setDiscosEnActualizacion(Integer discosEnActualizacion) {
		this.discosEnActualizacion = discosEnActualizacion;
	}
}
