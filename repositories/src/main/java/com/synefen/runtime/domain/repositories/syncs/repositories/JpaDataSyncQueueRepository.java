/*
 * Spring Data JPA repository for DataSyncQueueEntity with String ids, also serving the domain
 * DataSyncQueueRepository contract.
 */
package com.synefen.runtime.domain.repositories.syncs.repositories;

import com.synefen.runtime.domain.syncs.entities.DataSyncQueueEntity;
import com.synefen.runtime.domain.syncs.repositories.DataSyncQueueRepository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface JpaDataSyncQueueRepository extends DataSyncQueueRepository, JpaRepository<DataSyncQueueEntity, String> {

    /**
     * JPQL match on thirdPartyReferenceId bound to the single argument; with a single-entity
     * return, no match gives null and more than one match throws.
     */
    @Query("select d from DataSyncQueueEntity d where d.thirdPartyReferenceId=?1")
    DataSyncQueueEntity getByThirdPartId(String thirdPartId);
}
