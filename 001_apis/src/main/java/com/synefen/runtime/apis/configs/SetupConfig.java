package com.synefen.runtime.apis.configs;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * No callbacks are overridden, so the Spring MVC defaults stay unchanged.
 */
@Configuration
public class SetupConfig implements WebMvcConfigurer {
}
