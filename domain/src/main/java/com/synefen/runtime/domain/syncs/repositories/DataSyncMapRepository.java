package com.synefen.runtime.domain.syncs.repositories;

import com.synefen.runtime.domain.syncs.entities.DataSyncMapEntity;
import com.synefen.saas.core.RepositoryBase;

import java.util.Collection;

public interface DataSyncMapRepository extends RepositoryBase<DataSyncMapEntity> {
    /**
     * The maps whose key is one of mapKeys.
     */
    Collection<DataSyncMapEntity> getAllByMapKeys(Collection<String> mapKeys);

    /**
     * The maps whose key is a pattern (holds a "*" for the table name).
     */
    Collection<DataSyncMapEntity> getAllRegexByMapKeys();
}
