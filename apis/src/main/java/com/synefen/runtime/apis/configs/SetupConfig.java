/*
 * Spring injects the FormMetaHandlerInterceptor bean through the constructor, then calls
 * addInterceptors while building its MVC setup, which puts that bean in the handler interceptor
 * chain.
 */
package com.synefen.runtime.apis.configs;

import com.synefen.runtime.apis.components.FormMetaHandlerInterceptor;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers FormMetaHandlerInterceptor; the other Spring MVC defaults stay unchanged.
 */
@Configuration
public class SetupConfig implements WebMvcConfigurer {
    private final FormMetaHandlerInterceptor formMetaHandlerInterceptor;

    public SetupConfig(FormMetaHandlerInterceptor formMetaHandlerInterceptor) {
        this.formMetaHandlerInterceptor = formMetaHandlerInterceptor;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are added, so the interceptor runs for every request that Spring MVC
        // maps to a handler.
        registry.addInterceptor(formMetaHandlerInterceptor);
    }
}
