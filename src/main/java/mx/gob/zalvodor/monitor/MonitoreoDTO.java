/*
 * Readings from one monitoring pass over a disk: the monitor id and date, a status indicator,
 * progress and two transfer amounts as BigDecimal, and the raw attribute text keyed by
 * AtributosDiscoEnum.
 */
package mx.gob.zalvodor.monitor;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Datos que el monitoreo obtuvo de un disco.
 */
public class MonitoreoDTO {

	private Integer idMonitor;

	private Date fecha;

	private String indEstatus;

	/**
	 * BigDecimal keeps fractional percentages exactly. MonitorServidor stores progress as Integer,
	 * so moving a value there needs a rounding choice.
	 */
	private BigDecimal progreso;

	private BigDecimal megasTransferencia;

	private BigDecimal megasTransferidos;

	/**
	 * Keyed by attribute, so each of CS, RO, DS and SYNC_ED holds at most one text value.
	 */
	private Map<AtributosDiscoEnum, String> atributos;

	public Integer getIdMonitor() {
		return idMonitor;
	}

	public void setIdMonitor(Integer idMonitor) {
		this.idMonitor = idMonitor;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public String getIndEstatus() {
		return indEstatus;
	}

	public void setIndEstatus(String indEstatus) {
		this.indEstatus = indEstatus;
	}

	public BigDecimal getProgreso() {
		return progreso;
	}

	public void setProgreso(BigDecimal progreso) {
		this.progreso = progreso;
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

	public Map<AtributosDiscoEnum, String> getAtributos() {
		return atributos;
	}

	public void setAtributos(Map<AtributosDiscoEnum, String> atributos) {
		this.atributos = atributos;
	}
}
