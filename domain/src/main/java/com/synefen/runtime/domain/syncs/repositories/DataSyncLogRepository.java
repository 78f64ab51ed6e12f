/*
 * Storage of data sync log entities; it adds no methods to those RepositoryBase declares.
 */
package com.synefen.runtime.domain.syncs.repositories;

import com.synefen.runtime.domain.syncs.entities.DataSyncLogEntity;
import com.synefen.saas.core.RepositoryBase;

public interface DataSyncLogRepository extends RepositoryBase<DataSyncLogEntity> {
}
