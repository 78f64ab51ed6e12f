/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.components;

import com.synefen.saas.core.components.dtos.DataPermissionType;
import com.synefen.saas.core.enums.EnvironmentType;
import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Settings of the data permission scopes, under saas.data-permission.
 */
@Data
@Component
@ConfigurationProperties(prefix = "saas.data-permission")
public class DataPermissionScopeConfig {
    private EnvironmentType environmentType = EnvironmentType.Internet;

    private boolean allowedAllData;

    /**
     * Applications that keep their conditions even when all data is allowed.
     */
    private Collection<String> conditionLimitedApps = new ArrayList<>();

    public boolean isConditionLimitedApp(String appId) {
        return conditionLimitedApps.stream().anyMatch(app -> app.equalsIgnoreCase(appId));
    }

    public static String getPermissionCacheKey(DataPermissionType permissionType, String id) {
        return String.format("data.permission.%s.%s", permissionType, id);
    }

    public static String getPermissionScopeCacheKey(DataPermissionType permissionType, String employeeId) {
        return String.format("data.permission.scope.%s.%s", permissionType, employeeId);
    }
}
