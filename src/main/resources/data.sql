-- Registros de catalogo; MERGE y NOT EXISTS permiten cargarlos en cada inicio.
MERGE INTO cat_tipo_servidor KEY (id_cat_tipo_servidor) VALUES (1, 'PRINCIPAL', 'Servidor principal'), (2, 'SECUNDARIO', 'Servidor secundario');
MERGE INTO cat_tipo_disco KEY (id_cat_tipo_disco) VALUES (1, 'PRINCIPAL', 'Disco principal'), (2, 'SECUNDARIO', 'Disco secundario');
MERGE INTO cat_estatus_servidor KEY (id_cat_estatus_servidor) VALUES (1, 'ACTIVO', 'Servidor activo'), (2, 'ERROR', 'Servidor no encontrado');
MERGE INTO cat_estatus_notificacion KEY (id_cat_estatus_notificacion) VALUES (1, 'INIT', 'Nueva'), (2, 'LEIDO', 'Leida'), (3, 'ATENDIDO', 'Atendida');
MERGE INTO cat_tipo_notificacion KEY (id_cat_tipo_notificacion) VALUES (1, 'SERV_NO_ENCONTRADO', 'Servidor no encontrado'), (2, 'DISCO_DESCONOCIDO', 'Disco desconocido');
INSERT INTO configuracion_notificacion (id_configuracion_notificacion, total_intentos, tiempo_intentos, ind_estatus, id_cat_tipo_notificacion)
	SELECT 1, 3, 5, '1', 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM configuracion_notificacion WHERE id_configuracion_notificacion = 1);
INSERT INTO configuracion_notificacion (id_configuracion_notificacion, total_intentos, tiempo_intentos, ind_estatus, id_cat_tipo_notificacion)
	SELECT 2, 3, 5, '1', 2 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM configuracion_notificacion WHERE id_configuracion_notificacion = 2);
