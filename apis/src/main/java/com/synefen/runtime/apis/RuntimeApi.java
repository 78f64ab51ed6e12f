/*
 * Boots the Spring Boot application and hooks into its startup twice: as a listener it receives
 * ApplicationStartedEvent, and as an ApplicationRunner its run method is called afterwards;
 * neither hook does any work.
 */
package com.synefen.runtime.apis;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.event.ApplicationStartedEvent;
import org.springframework.context.ApplicationListener;

@SpringBootApplication
public class RuntimeApi implements ApplicationRunner, ApplicationListener<ApplicationStartedEvent> {

    private static final Logger logger = LoggerFactory.getLogger(RuntimeApi.class);

    /**
     * Boots the Spring context. RuntimeConfig widens component scanning to every com.synefen
     * package.
     */
    public static void main(String[] args) {
        SpringApplication.run(RuntimeApi.class, args);
    }

    /**
     * Spring Boot calls this once, after ApplicationStartedEvent has been published, passing the
     * parsed command-line arguments.
     */
    public void run(ApplicationArguments args) throws Exception {
    }

    @Override
    public void onApplicationEvent(ApplicationStartedEvent applicationStartedEvent) {

    }
}
