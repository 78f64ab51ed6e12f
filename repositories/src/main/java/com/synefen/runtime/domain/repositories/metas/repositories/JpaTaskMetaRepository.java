/*
 * Spring Data JPA repository for TaskMetaEntity with String ids; it declares no methods of its
 * own.
 */
package com.synefen.runtime.domain.repositories.metas.repositories;

import com.synefen.runtime.domain.metas.entities.TaskMetaEntity;
import com.synefen.runtime.domain.metas.repositories.TaskMetaRepository;

import org.springframework.data.jpa.repository.JpaRepository;

public interface JpaTaskMetaRepository extends TaskMetaRepository, JpaRepository<TaskMetaEntity, String> {
}
