/*
 * JPA entity recording one server's result within one monitoring run. It links a Monitor row
 * through id_monitor, the Servidor that was checked, and a CatEstatusServidor catalog row that
 * gives the outcome. Alongside these links it keeps two dates, a status indicator string and an
 * integer progress value. The disk results of the same check come as a list mapped from
 * MonitorDisco's monitorServidor side. Accessors only store and return references; nothing here
 * validates or derives values.
 */
package mx.gob.zalvodor.entity;

import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

/**
 * Estado de un servidor en un lote de monitoreo.
 */
@Entity
public class MonitorServidor {

	/**
	 * Primary key assigned by the database identity column on insert, so it stays null until the
	 * entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idMonitorServidor;

	@ManyToOne
	@JoinColumn(name = "id_monitor")
	private Monitor monitor;

	@ManyToOne
	@JoinColumn(name = "id_servidor")
	private Servidor servidor;

	@ManyToOne
	@JoinColumn(name = "id_cat_estatus_servidor")
	private CatEstatusServidor catEstatusServidor;

	private Date fecha;

	private Date fechaError;

	private String indEstatus;

	private Integer progreso;

	/**
	 * Inverse side of the relation, because MonitorDisco owns the join column. Adding a disk to
	 * this list alone does not set that disk's link. The list is loaded ordered by idMonitorDisco.
	 */
	@OneToMany(mappedBy = "monitorServidor")
	@OrderBy("idMonitorDisco")
	private List<MonitorDisco> monitorDiscos;

	public Integer getIdMonitorServidor() {
		return idMonitorServidor;
	}

	public void setIdMonitorServidor(Integer idMonitorServidor) {
		this.idMonitorServidor = idMonitorServidor;
	}

	public Monitor getMonitor() {
		return monitor;
	}

	public void setMonitor(Monitor monitor) {
		this.monitor = monitor;
	}

	public Servidor getServidor() {
		return servidor;
	}

	public void setServidor(Servidor servidor) {
		this.servidor = servidor;
	}

	public CatEstatusServidor getCatEstatusServidor() {
		return catEstatusServidor;
	}

	public void setCatEstatusServidor(CatEstatusServidor catEstatusServidor) {
		this.catEstatusServidor = catEstatusServidor;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public Date getFechaError() {
		return fechaError;
	}

	public void setFechaError(Date fechaError) {
		this.fechaError = fechaError;
	}

	public String getIndEstatus() {
		return indEstatus;
	}

	public void setIndEstatus(String indEstatus) {
		this.indEstatus = indEstatus;
	}

	public Integer getProgreso() {
		return progreso;
	}

	public void setProgreso(Integer progreso) {
		this.progreso = progreso;
	}

	public List<MonitorDisco> getMonitorDiscos() {
		return monitorDiscos;
	}

	public void setMonitorDiscos(List<MonitorDisco> monitorDiscos) {
		this.monitorDiscos = monitorDiscos;
	}
}
