/*
 * Transfer object for one disk of a server. It carries identifying data (name, file system, the
 * DRBD, metadata and replica devices, mount state and size) and view data such as a display number
 * and a style string. It links back to its ServidorDTO, holds the latest MonitoreoDTO readings and
 * keeps a three-level Integer array of history values. Getters and setters only pass references
 * through, so the array and linked objects are shared with whoever set them.
 */
package mx.gob.zalvodor.monitor;

/**
 * Disco de un servidor, con su monitoreo y su hist&oacute;rico.
 */
public class DiscoDTO {

	private Integer idDisco;

	private String nombre;

	private String fileSystem;

	private String discoDrdb;

	private String discoMetadata;

	private String discoReplica;

	private String estadoMontado;

	/**
	 * Size kept as text exactly as received; nothing here parses it.
	 */
	private String tamanio;

	private String indEstatus;

	private Integer numeroDisco;

	private String styleDisco;

	/**
	 * Back reference to the owning server. ServidorDTO.toString leaves out discos, so printing the
	 * server does not walk into this link.
	 */
	private ServidorDTO servidorDTO;

	private MonitoreoDTO monitoreoDTO;

	/**
	 * The array is returned and stored as is, without copying, so changes made through either side
	 * are visible to both.
	 */
	private Integer[][][] historicoMap;

	public Integer getIdDisco() {
		return idDisco;
	}

	public void setIdDisco(Integer idDisco) {
		this.idDisco = idDisco;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getFileSystem() {
		return fileSystem;
	}

	public void setFileSystem(String fileSystem) {
		this.fileSystem = fileSystem;
	}

	public String getDiscoDrdb() {
		return discoDrdb;
	}

	public void setDiscoDrdb(String discoDrdb) {
		this.discoDrdb = discoDrdb;
	}

	public String getDiscoMetadata() {
		return discoMetadata;
	}

	public void setDiscoMetadata(String discoMetadata) {
		this.discoMetadata = discoMetadata;
	}

	public String getDiscoReplica() {
		return discoReplica;
	}

	public void setDiscoReplica(String discoReplica) {
		this.discoReplica = discoReplica;
	}

	public String getEstadoMontado() {
		return estadoMontado;
	}

	public void setEstadoMontado(String estadoMontado) {
		this.estadoMontado = estadoMontado;
	}

	public String getTamanio() {
		return tamanio;
	}

	public void setTamanio(String tamanio) {
		this.tamanio = tamanio;
	}

	public String getIndEstatus() {
		return indEstatus;
	}

	public void setIndEstatus(String indEstatus) {
		this.indEstatus = indEstatus;
	}

	public Integer getNumeroDisco() {
		return numeroDisco;
	}

	public void setNumeroDisco(Integer numeroDisco) {
		this.numeroDisco = numeroDisco;
	}

	public String getStyleDisco() {
		return styleDisco;
	}

	public void setStyleDisco(String styleDisco) {
		this.styleDisco = styleDisco;
	}

	public ServidorDTO getServidorDTO() {
		return servidorDTO;
	}

	public void setServidorDTO(ServidorDTO servidorDTO) {
		this.servidorDTO = servidorDTO;
	}

	public MonitoreoDTO getMonitoreoDTO() {
		return monitoreoDTO;
	}

	public void setMonitoreoDTO(MonitoreoDTO monitoreoDTO) {
		this.monitoreoDTO = monitoreoDTO;
	}

	public Integer[][][] getHistoricoMap() {
		return historicoMap;
	}

	public void setHistoricoMap(Integer[][][] historicoMap) {
		this.historicoMap = historicoMap;
	}
}
