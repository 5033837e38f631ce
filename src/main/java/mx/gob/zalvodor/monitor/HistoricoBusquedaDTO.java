package mx.gob.zalvodor.monitor;

/**
 * B&uacute;squeda del hist&oacute;rico: el servidor con sus discos y el n&uacute;mero de valores.
 */
public class HistoricoBusquedaDTO {

	private ServidorDTO servidor;

	private Integer limite;

	public ServidorDTO getServidor() {
		return servidor;
	}

	public void setServidor(ServidorDTO servidor) {
		this.servidor = servidor;
	}

	public Integer getLimite() {
		return limite;
	}

	public void setLimite(Integer limite) {
		this.limite = limite;
	}
}
