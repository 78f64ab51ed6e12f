/*
 * Spring Data JPA repository for FormSyncTargetMetaEntity with String ids, adding a bulk lookup by
 * id.
 */
package com.synefen.runtime.domain.repositories.metas.repositories;

import com.synefen.runtime.domain.metas.entities.FormSyncTargetMetaEntity;
import com.synefen.runtime.domain.metas.repositories.FormSyncTargetMetaRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface JpaFormSyncTargetMetaRepository extends FormSyncTargetMetaRepository, JpaRepository<FormSyncTargetMetaEntity, String> {
    /**
     * Ids with no entity are skipped, and the result order is not tied to the input order.
     */
    @Query("select d from FormSyncTargetMetaEntity d where d.id in ?1")
    Collection<FormSyncTargetMetaEntity> getAll(Collection<String> ids);
}
