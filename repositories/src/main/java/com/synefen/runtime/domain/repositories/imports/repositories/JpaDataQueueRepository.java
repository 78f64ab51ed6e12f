/*
 * Spring Data JPA repository for DataQueueEntity with String ids, adding a bulk lookup.
 */
package com.synefen.runtime.domain.repositories.imports.repositories;

import com.synefen.runtime.domain.imports.entities.DataQueueEntity;
import com.synefen.runtime.domain.imports.repositories.DataQueueRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface JpaDataQueueRepository extends DataQueueRepository, JpaRepository<DataQueueEntity, String> {
    /**
     * Matches the given values against referenceId, not the entity id.
     */
    @Query("select u from DataQueueEntity u where u.referenceId in (?1)")
    Collection<DataQueueEntity> getByEventIds(Collection<String> keys);
}
