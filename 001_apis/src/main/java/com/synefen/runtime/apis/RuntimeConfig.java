package com.synefen.runtime.apis;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Scans all com.synefen packages, not only this class's own package.
 */
@Configuration
@ComponentScan(basePackages = {"com.synefen"})
public class RuntimeConfig {
}
