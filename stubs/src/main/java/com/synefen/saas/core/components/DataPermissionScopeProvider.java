/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.components;

import com.synefen.saas.core.components.dtos.DataPermissionScopeDTO;
import com.synefen.saas.core.components.dtos.DataPermissionType;

import java.util.Collection;

/**
 * Gives the data a user may see.
 */
public interface DataPermissionScopeProvider {
    DataPermissionScopeDTO getById(String appId, String employeeId, String id, DataPermissionType permissionType);

    Collection<String> getScopesById(String appId, String employeeId, String id, DataPermissionType permissionType);

    DataPermissionScopeDTO getByAppIdAndId(String appId, String employeeId, String id, DataPermissionType permissionType);

    Collection<String> getScopesByAppIdAndId(String appId, String employeeId, String id, DataPermissionType permissionType);
}
