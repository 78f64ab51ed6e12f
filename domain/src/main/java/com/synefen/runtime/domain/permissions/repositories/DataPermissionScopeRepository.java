/*
 * Declares the repository for data permission scope entities, adding nothing beyond
 * RepositoryBase.
 */
package com.synefen.runtime.domain.permissions.repositories;

import com.synefen.runtime.domain.permissions.entities.DataPermissionScopeEntity;
import com.synefen.saas.core.RepositoryBase;

public interface DataPermissionScopeRepository extends RepositoryBase<DataPermissionScopeEntity> {
}
