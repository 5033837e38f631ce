/*
 * Maps a disk's progress within one batch: the megabytes to transfer, the megabytes transferred
 * and a progress value, all kept as BigDecimal, with links to the batch's server row, to the
 * server and to the disk. MonitorDiscoDAO deletes these rows by server id or by disk id.
 */
package mx.gob.zalvodor.entity;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Progreso de un disco en un lote de monitoreo.
 */
@Entity
public class MonitorDisco {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idMonitorDisco;

	/**
	 * Ties the row to its batch through the per-server row, not to Monitor directly.
	 */
	@ManyToOne
	@JoinColumn(name = "id_monitor_servidor")
	private MonitorServidor monitorServidor;

	/**
	 * The server is also stored directly, so rows can be deleted through servidor.idServidor
	 * without going through monitorServidor.
	 */
	@ManyToOne
	@JoinColumn(name = "id_servidor")
	private Servidor servidor;

	@ManyToOne
	@JoinColumn(name = "id_disco")
	private Disco disco;

	private String indEstatus;

	private BigDecimal megasTransferencia;

	private BigDecimal megasTransferidos;

	/**
	 * This class does not compute progreso from the two megabyte fields; it holds whatever value
	 * the caller sets.
	 */
	private BigDecimal progreso;

	public Integer getIdMonitorDisco() {
		return idMonitorDisco;
	}

	public void setIdMonitorDisco(Integer idMonitorDisco) {
		this.idMonitorDisco = idMonitorDisco;
	}

	public MonitorServidor getMonitorServidor() {
		return monitorServidor;
	}

	public void setMonitorServidor(MonitorServidor monitorServidor) {
		this.monitorServidor = monitorServidor;
	}

	public Servidor getServidor() {
		return servidor;
	}

	public void setServidor(Servidor servidor) {
		this.servidor = servidor;
	}

	public Disco getDisco() {
		return disco;
	}

	public void setDisco(Disco disco) {
		this.disco = disco;
	}

	public String getIndEstatus() {
		return indEstatus;
	}

	public void setIndEstatus(String indEstatus) {
		this.indEstatus = indEstatus;
	}

	public BigDecimal getMegasTransferencia() {
		return megasTransferencia;
	}

	public void setMegasTransferencia(BigDecimal megasTransferencia) {
		this.megasTransferencia = megasTransferencia;
	}

	public BigDecimal getMegasTransferidos() {
		return megasTransferidos;
	}

	public void setMegasTransferidos(BigDecimal megasTransferidos) {
		this.megasTransferidos = megasTransferidos;
	}

	public BigDecimal getProgreso() {
		return progreso;
	}

	public void setProgreso(BigDecimal progreso) {
		this.progreso = progreso;
	}
}
