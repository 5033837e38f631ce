package mx.gob.zalvodor.disco;

/**
 * Estilo con el que se muestra un disco seg&uacute;n su progreso.
 */
public enum StyleDiscoENUM {

	RG_GREEN, RG_RED, RG_YELLOW
}
