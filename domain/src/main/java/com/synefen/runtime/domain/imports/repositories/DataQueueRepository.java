/*
 * Storage for import queue records. getByEventIds lets the import service find stored records
 * whose referenceId equals an incoming event id.
 */
package com.synefen.runtime.domain.imports.repositories;

import com.synefen.runtime.domain.imports.entities.DataQueueEntity;
import com.synefen.saas.core.RepositoryBase;

import java.util.Collection;

public interface DataQueueRepository extends RepositoryBase<DataQueueEntity> {

    /**
     * 根据事件ID获得现有的队列
     *
     * @param eventIds
     * @return
     */
    Collection<DataQueueEntity> getByEventIds(Collection<String> eventIds);
}
