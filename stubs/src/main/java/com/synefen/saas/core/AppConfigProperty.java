/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The application's settings under saas.app: the root folder of its files and whether a synced form row
 * gets its t_document row.
 */
@Data
@Component
@ConfigurationProperties(prefix = "saas.app")
public class AppConfigProperty {
    private String rootPath;

    private boolean needTDocument;
}
