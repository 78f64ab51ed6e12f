/*
 * Binds the myapps.dynamic.domainId property (or relaxed forms like domain-id) into a Spring
 * singleton bean, exposing it through the getter.
 */
package com.synefen.runtime.approve.configs;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @description: 动态表单Domain_id
 **/
@Component
@ConfigurationProperties(prefix="myapps.dynamic")
public class DynamicDataConfig {

    /**
     * Stays null when the property is absent.
     */
    private String domainId;

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getDomainId() {
        return domainId;
    }
}
