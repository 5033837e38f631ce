-- Esquema del monitoreo; se carga en cada inicio sin tocar lo que ya existe.
CREATE TABLE IF NOT EXISTS cat_tipo_servidor (id_cat_tipo_servidor INT PRIMARY KEY, clave VARCHAR(50) NOT NULL, descripcion VARCHAR(200));
CREATE TABLE IF NOT EXISTS cat_tipo_disco (id_cat_tipo_disco INT PRIMARY KEY, clave VARCHAR(50) NOT NULL, descripcion VARCHAR(200));
CREATE TABLE IF NOT EXISTS cat_estatus_servidor (id_cat_estatus_servidor INT PRIMARY KEY, clave VARCHAR(50) NOT NULL, descripcion VARCHAR(200));
CREATE TABLE IF NOT EXISTS cat_estatus_notificacion (id_cat_estatus_notificacion INT PRIMARY KEY, clave VARCHAR(50) NOT NULL, descripcion VARCHAR(200));
CREATE TABLE IF NOT EXISTS cat_tipo_notificacion (id_cat_tipo_notificacion INT PRIMARY KEY, clave VARCHAR(50) NOT NULL, descripcion VARCHAR(200));

CREATE TABLE IF NOT EXISTS servidor (
	id_servidor INT AUTO_INCREMENT PRIMARY KEY,
	hostname VARCHAR(200),
	ip_servidor VARCHAR(100),
	puerto_cgi INT,
	url_cgi VARCHAR(500),
	descripcion VARCHAR(500),
	ind_estatus VARCHAR(1),
	id_cat_tipo_servidor INT REFERENCES cat_tipo_servidor (id_cat_tipo_servidor),
	id_servidor_principal INT REFERENCES servidor (id_servidor)
);

CREATE TABLE IF NOT EXISTS disco (
	id_disco INT AUTO_INCREMENT PRIMARY KEY,
	nombre VARCHAR(200),
	file_system VARCHAR(200),
	disco_drdb VARCHAR(200),
	disco_metadata VARCHAR(200),
	disco_replica VARCHAR(200),
	estado_montado VARCHAR(200),
	tamanio VARCHAR(100),
	ind_estatus VARCHAR(1),
	id_servidor INT REFERENCES servidor (id_servidor),
	id_cat_tipo_disco INT REFERENCES cat_tipo_disco (id_cat_tipo_disco)
);

CREATE TABLE IF NOT EXISTS configuracion_notificacion (
	id_configuracion_notificacion INT PRIMARY KEY,
	total_intentos INT,
	tiempo_intentos INT,
	ind_estatus VARCHAR(1),
	id_cat_tipo_notificacion INT REFERENCES cat_tipo_notificacion (id_cat_tipo_notificacion)
);

CREATE TABLE IF NOT EXISTS correo (
	id_correo INT AUTO_INCREMENT PRIMARY KEY,
	correo_principal VARCHAR(200),
	correo_secundario VARCHAR(200),
	copia_secundario VARCHAR(1)
);

CREATE TABLE IF NOT EXISTS monitor (
	id_monitor INT AUTO_INCREMENT PRIMARY KEY,
	fecha_inicio TIMESTAMP,
	fecha_fin TIMESTAMP,
	ind_estatus VARCHAR(1)
);

CREATE TABLE IF NOT EXISTS monitor_servidor (
	id_monitor_servidor INT AUTO_INCREMENT PRIMARY KEY,
	id_monitor INT REFERENCES monitor (id_monitor),
	id_servidor INT REFERENCES servidor (id_servidor),
	id_cat_estatus_servidor INT REFERENCES cat_estatus_servidor (id_cat_estatus_servidor),
	fecha TIMESTAMP,
	fecha_error TIMESTAMP,
	ind_estatus VARCHAR(1),
	progreso INT
);

CREATE TABLE IF NOT EXISTS monitor_disco (
	id_monitor_disco INT AUTO_INCREMENT PRIMARY KEY,
	id_monitor_servidor INT REFERENCES monitor_servidor (id_monitor_servidor),
	id_servidor INT REFERENCES servidor (id_servidor),
	id_disco INT REFERENCES disco (id_disco),
	ind_estatus VARCHAR(1),
	megas_transferencia DECIMAL(19, 2),
	megas_transferidos DECIMAL(19, 2),
	progreso DECIMAL(5, 2)
);

CREATE TABLE IF NOT EXISTS notificacion (
	id_notificacion INT AUTO_INCREMENT PRIMARY KEY,
	notificacion VARCHAR(1000),
	comentario VARCHAR(1000),
	reintentos INT,
	fecha_notificacion TIMESTAMP,
	fecha_atencion TIMESTAMP,
	id_cat_tipo_notificacion INT REFERENCES cat_tipo_notificacion (id_cat_tipo_notificacion),
	id_cat_estatus_notificacion INT REFERENCES cat_estatus_notificacion (id_cat_estatus_notificacion),
	id_servidor INT REFERENCES servidor (id_servidor),
	id_disco INT REFERENCES disco (id_disco)
);

CREATE TABLE IF NOT EXISTS usuario (
	id_usuario INT AUTO_INCREMENT PRIMARY KEY,
	usuario VARCHAR(100) NOT NULL UNIQUE,
	contrasenia VARCHAR(200),
	ind_estatus VARCHAR(1)
);
