/*
 * JPA entity for a monitored server: its address, CGI port and URL, description, status indicator,
 * and type from the CatTipoServidor catalog. It refers to itself, since id_servidor_principal
 * points to another Servidor. servidors is the inverse list of servers whose link points here,
 * ordered by idServidor. discos is the inverse list of Disco rows linked to this server, ordered
 * by idDisco.
 */
package mx.gob.zalvodor.entity;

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
 * Servidor de un par DRBD; el secundario apunta a su principal.
 */
@Entity
public class Servidor {

	/**
	 * Database identity key; null before insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idServidor;

	private String hostname;

	private String ipServidor;

	private Integer puertoCgi;

	private String urlCgi;

	private String descripcion;

	private String indEstatus;

	@ManyToOne
	@JoinColumn(name = "id_cat_tipo_servidor")
	private CatTipoServidor catTipoServidor;

	/**
	 * Owning side of the self-reference and the field JPA writes to id_servidor_principal. A row
	 * whose link is null has no principal above it.
	 */
	@ManyToOne
	@JoinColumn(name = "id_servidor_principal")
	private Servidor servidor;

	/**
	 * Both lists are mappedBy fields, so they reflect the other rows' links when loaded. To change
	 * the pairing, set servidor on the other entity, not this list.
	 */
	@OneToMany(mappedBy = "servidor")
	@OrderBy("idServidor")
	private List<Servidor> servidors;

	@OneToMany(mappedBy = "servidor")
	@OrderBy("idDisco")
	private List<Disco> discos;

	public Integer getIdServidor() {
		return idServidor;
	}

	public void setIdServidor(Integer idServidor) {
		this.idServidor = idServidor;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getIpServidor() {
		return ipServidor;
	}

	public void setIpServidor(String ipServidor) {
		this.ipServidor = ipServidor;
	}

	public Integer getPuertoCgi() {
		return puertoCgi;
	}

	public void setPuertoCgi(Integer puertoCgi) {
		this.puertoCgi = puertoCgi;
	}

	public String getUrlCgi() {
		return urlCgi;
	}

	public void setUrlCgi(String urlCgi) {
		this.urlCgi = urlCgi;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getIndEstatus() {
		return indEstatus;
	}

	public void setIndEstatus(String indEstatus) {
		this.indEstatus = indEstatus;
	}

	public CatTipoServidor getCatTipoServidor() {
		return catTipoServidor;
	}

	public void setCatTipoServidor(CatTipoServidor catTipoServidor) {
		this.catTipoServidor = catTipoServidor;
	}

	public Servidor getServidor() {
		return servidor;
	}

	public void setServidor(Servidor servidor) {
		this.servidor = servidor;
	}

	public List<Servidor> getServidors() {
		return servidors;
	}

	public void setServidors(List<Servidor> servidors) {
		this.servidors = servidors;
	}

	public List<Disco> getDiscos() {
		return discos;
	}

	public void setDiscos(List<Disco> discos) {
		this.discos = discos;
	}
}
