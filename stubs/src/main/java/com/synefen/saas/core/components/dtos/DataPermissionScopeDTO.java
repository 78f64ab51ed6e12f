/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.components.dtos;

import lombok.Getter;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

/**
 * The data a user may see: the scopes, the ids they were asked for, and whether all data is allowed.
 */
@Getter
public class DataPermissionScopeDTO implements Serializable {
    private final String id;
    private final String searchIndexCode;
    private final Collection<String> scopes;
    private final Collection<String> ids;
    private final boolean allPermissions;

    private DataPermissionScopeDTO(String id, String searchIndexCode, Collection<String> scopes, Collection<String> ids, boolean allPermissions) {
        this.id = id;
        this.searchIndexCode = searchIndexCode;
        this.scopes = scopes == null ? Collections.emptyList() : scopes;
        this.ids = ids;
        this.allPermissions = allPermissions;
    }

    public static DataPermissionScopeDTO create(String id, String searchIndexCode, Collection<String> scopes, Collection<String> ids) {
        return new DataPermissionScopeDTO(id, searchIndexCode, scopes, ids, false);
    }

    public static DataPermissionScopeDTO empty(String id) {
        return new DataPermissionScopeDTO(id, null, Collections.emptyList(), Collections.singleton(id), false);
    }

    public static DataPermissionScopeDTO createForAllPermissions(String id) {
        return new DataPermissionScopeDTO(id, null, Collections.emptyList(), Collections.singleton(id), true);
    }

    /**
     * A scope crosses permissions when it reaches data beyond the ids it was asked for.
     */
    public boolean isCrossPermission() {
        return allPermissions || scopes.stream().anyMatch(scope -> ids == null || !ids.contains(scope));
    }
}
