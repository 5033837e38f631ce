package mx.gob.zalvodor.dao.monitor;

import mx.gob.zalvodor.dao.GenericDAO;
import mx.gob.zalvodor.entity.Disco;
import mx.gob.zalvodor.monitor.DiscoDTO;
import mx.gob.zalvodor.monitor.ServidorDTO;

import org.springframework.stereotype.Repository;

/**
 * DAO de los discos.
 */
@Repository
public class DiscoDAO extends GenericDAO<Disco> {

	public DiscoDAO() {
		super(Disco.class);
	}

	/**
	 * El servidor del disco se lleva solo con su id.
	 */
	public DiscoDTO entityToDTO(Disco disco) {
		DiscoDTO discoDTO = new DiscoDTO();
		discoDTO.setIdDisco(disco.getIdDisco());
		discoDTO.setNombre(disco.getNombre());
		discoDTO.setFileSystem(disco.getFileSystem());
		discoDTO.setDiscoDrdb(disco.getDiscoDrdb());
		discoDTO.setDiscoMetadata(disco.getDiscoMetadata());
		discoDTO.setDiscoReplica(disco.getDiscoReplica());
		discoDTO.setEstadoMontado(disco.getEstadoMontado());
		discoDTO.setTamanio(disco.getTamanio());
		discoDTO.setIndEstatus(disco.getIndEstatus());
		if (disco.getServidor() != null) {
			ServidorDTO servidorDTO = new ServidorDTO();
			servidorDTO.setIdServidor(disco.getServidor().getIdServidor());
			discoDTO.setServidorDTO(servidorDTO);
		}
		return discoDTO;
	}

	/**
	 * Borra los discos del servidor, o el disco, que no sean nulos.
	 */
	public void borrarDisco(Integer idServidor, Integer idDisco) {
		borrarPor("servidor.idServidor", idServidor);
		borrarPor("idDisco", idDisco);
	}
}
