package com.synefen.runtime.apis;

import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * Scans all com.synefen packages, not only this class's own package, for components, JPA repositories
 * and entities.
 */
@Configuration
@ComponentScan(basePackages = {"com.synefen"})
@EnableJpaRepositories(basePackages = {"com.synefen"})
@EntityScan(basePackages = {"com.synefen"})
public class RuntimeConfig {
}
