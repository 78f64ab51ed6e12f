/*
 * Binds the domain DataSyncLogRepository contract to Spring Data JPA for DataSyncLogEntity with
 * String ids; Spring generates the implementation at runtime.
 */
package com.synefen.runtime.domain.repositories.syncs.repositories;

import com.synefen.runtime.domain.syncs.entities.DataSyncLogEntity;
import com.synefen.runtime.domain.syncs.repositories.DataSyncLogRepository;

import org.springframework.data.jpa.repository.JpaRepository;

public interface JpaDataSyncLogRepository extends JpaRepository<DataSyncLogEntity, String>,
        DataSyncLogRepository {
}
