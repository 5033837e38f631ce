package mx.gob.zalvodor;

import mx.gob.zalvodor.service.monitor.MonitorBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Inicio del sistema: crea el contexto de Spring y ejecuta el monitoreo cada monitor.intervalo
 * milisegundos, el primero tras monitor.inicio.
 */
@SpringBootApplication
@EnableScheduling
public class MonitorApplication {

	@Autowired
	private MonitorBO monitorBO;

	public static void main(String[] args) {
		SpringApplication.run(MonitorApplication.class, args);
	}

	@Scheduled(fixedDelayString = "${monitor.intervalo}", initialDelayString = "${monitor.inicio:0}")
	public void monitorear() {
		monitorBO.guardarMonitorDB();
	}
}
