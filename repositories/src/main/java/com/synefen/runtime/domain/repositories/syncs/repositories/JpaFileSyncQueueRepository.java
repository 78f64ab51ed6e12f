/*
 * Spring Data JPA repository for FileSyncQueueEntity keyed by String ids; it exposes the domain
 * FileSyncQueueRepository contract through a Spring-generated implementation.
 */
package com.synefen.runtime.domain.repositories.syncs.repositories;

import com.synefen.runtime.domain.syncs.entities.FileSyncQueueEntity;
import com.synefen.runtime.domain.syncs.repositories.FileSyncQueueRepository;

import org.springframework.data.jpa.repository.JpaRepository;

public interface JpaFileSyncQueueRepository extends JpaRepository<FileSyncQueueEntity, String>,
        FileSyncQueueRepository {
}
