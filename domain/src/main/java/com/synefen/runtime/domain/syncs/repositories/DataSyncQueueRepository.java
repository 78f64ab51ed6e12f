package com.synefen.runtime.domain.syncs.repositories;

import com.synefen.runtime.domain.syncs.entities.DataSyncQueueEntity;
import com.synefen.saas.core.RepositoryBase;

public interface DataSyncQueueRepository extends RepositoryBase<DataSyncQueueEntity> {
    /**
     * The queue entry whose third-party reference is the given id; null when none.
     */
    DataSyncQueueEntity getByThirdPartId(String thirdPartId);
}
