/*
 * Storage of file sync queue entities; it adds no methods to those RepositoryBase declares.
 */
package com.synefen.runtime.domain.syncs.repositories;

import com.synefen.runtime.domain.syncs.entities.FileSyncQueueEntity;
import com.synefen.saas.core.RepositoryBase;

public interface FileSyncQueueRepository extends RepositoryBase<FileSyncQueueEntity> {
}
