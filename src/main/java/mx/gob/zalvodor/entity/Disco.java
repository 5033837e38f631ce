/*
 * Maps a disk of a server as several text fields that describe the device, its mount state and its
 * size, along with a status flag and links to its server and disk type. ServidorDAO lists a
 * server's active disks ordered by idDisco. DiscoDAO copies every text field into a DiscoDTO, but
 * of the server it copies only the id.
 */
package mx.gob.zalvodor.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Disco de un servidor.
 */
@Entity
public class Disco {

	/**
	 * IDENTITY leaves the id null until the insert, so createOrUpdate persists rather than merges;
	 * the id also fixes each disk's position in ServidorDAO's ordered list.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idDisco;

	private String nombre;

	private String fileSystem;

	private String discoDrdb;

	private String discoMetadata;

	private String discoReplica;

	private String estadoMontado;

	/**
	 * Kept as text, so no numeric conversion or unit is applied to it here.
	 */
	private String tamanio;

	/**
	 * ServidorDAO compares this with the status of IndEstatusEnum.ACTIVO when choosing which disks
	 * to list.
	 */
	private String indEstatus;

	/**
	 * DiscoDAO.borrarDisco deletes by this link's id through the path servidor.idServidor.
	 */
	@ManyToOne
	@JoinColumn(name = "id_servidor")
	private Servidor servidor;

	@ManyToOne
	@JoinColumn(name = "id_cat_tipo_disco")
	private CatTipoDisco catTipoDisco;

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

	public Servidor getServidor() {
		return servidor;
	}

	public void setServidor(Servidor servidor) {
		this.servidor = servidor;
	}

	public CatTipoDisco getCatTipoDisco() {
		return catTipoDisco;
	}

	public void setCatTipoDisco(CatTipoDisco catTipoDisco) {
		this.catTipoDisco = catTipoDisco;
	}
}
