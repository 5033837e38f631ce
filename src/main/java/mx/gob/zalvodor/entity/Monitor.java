/*
 * Maps one monitoring batch with its start and end dates, a status flag and the per-server rows
 * that point back to it. MonitorDAO treats the batch with the highest id as the latest.
 */
package mx.gob.zalvodor.entity;

import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

/**
 * Lote de un monitoreo.
 */
@Entity
public class Monitor {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idMonitor;

	private Date fechaInicio;

	private Date fechaFin;

	private String indEstatus;

	@OneToMany(mappedBy = "monitor")
	@OrderBy("idMonitorServidor")
	private List<MonitorServidor> monitorServidors;

	public Integer getIdMonitor() {
		return idMonitor;
	}

	public void setIdMonitor(Integer idMonitor) {
		this.idMonitor = idMonitor;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Date getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}

	public String getIndEstatus() {
		return indEstatus;
	}

	public void setIndEstatus(String indEstatus) {
		this.indEstatus = indEstatus;
	}

	public List<MonitorServidor> getMonitorServidors() {
		return monitorServidors;
	}

	public void setMonitorServidors(List<MonitorServidor> monitorServidors) {
		this.monitorServidors = monitorServidors;
	}
}
