/*
 * Transfer object for a principal or secondary server. It holds the address, CGI port and URL,
 * description, status, display number and disk count. Its type and monitoring status are catalog
 * entries, and it keeps its DiscoDTO list. It implements Cloneable so a copy can be made with
 * Object.clone, and toString prints only the identity and address fields.
 */
package mx.gob.zalvodor.monitor;

import java.util.List;

import mx.gob.zalvodor.generico.CatGenericoDTO;

/**
 * Servidor principal o secundario, con sus discos.
 */
public class ServidorDTO implements Cloneable {

	private Integer idServidor;

	private String hostname;

	private String ipServidor;

	private Integer puertoCgi;

	private String urlCgi;

	private String descripcion;

	private String indEstatus;

	private Integer numeroServidor;

	/**
	 * Count kept separately from discos; nothing here keeps it equal to the list size.
	 */
	private Integer totalDiscos;

	private CatGenericoDTO catTipoServidor;

	private CatGenericoDTO estatusServidor;

	private List<DiscoDTO> discos;

	/**
	 * Shallow copy from Object.clone. The clone shares the same discos list and catalog objects,
	 * so changing a disk through the copy also changes the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String toString() {
		// Leaves out descripcion, the catalogs and discos, so logging a server neither prints its
		// disks nor follows their links back to it.
		return "ServidorDTO [idServidor=" + idServidor + ", hostname=" + hostname + ", ipServidor=" + ipServidor
				+ ", puertoCgi=" + puertoCgi + ", urlCgi=" + urlCgi + ", indEstatus=" + indEstatus + "]";
	}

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

	public Integer getNumeroServidor() {
		return numeroServidor;
	}

	public void setNumeroServidor(Integer numeroServidor) {
		this.numeroServidor = numeroServidor;
	}

	public Integer getTotalDiscos() {
		return totalDiscos;
	}

	public void setTotalDiscos(Integer totalDiscos) {
		this.totalDiscos = totalDiscos;
	}

	public CatGenericoDTO getCatTipoServidor() {
		return catTipoServidor;
	}

	public void setCatTipoServidor(CatGenericoDTO catTipoServidor) {
		this.catTipoServidor = catTipoServidor;
	}

	public CatGenericoDTO getEstatusServidor() {
		return estatusServidor;
	}

	public void setEstatusServidor(CatGenericoDTO estatusServidor) {
		this.estatusServidor = estatusServidor;
	}

	public List<DiscoDTO> getDiscos() {
		return discos;
	}

	public void setDiscos(List<DiscoDTO> discos) {
		this.discos = discos;
	}
}
