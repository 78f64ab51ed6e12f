/*
 * Spring Data JPA repository for application metas keyed by String, adding two JPQL lookups: one
 * meta by its appId field, and form metas whose formId is in a given collection.
 */
package com.synefen.runtime.domain.repositories.metas.repositories;

import com.synefen.runtime.domain.metas.entities.ApplicationMetaEntity;
import com.synefen.runtime.domain.metas.entities.FormMetaEntity;
import com.synefen.runtime.domain.metas.repositories.ApplicationMetaRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface JpaApplicationMetaRepository extends ApplicationMetaRepository, JpaRepository<ApplicationMetaEntity, String> {
    /**
     * Matches on the appId field, not through the inherited findById; with no matching row this
     * single-entity query returns null.
     */
    @Query("select a from ApplicationMetaEntity a where a.appId = ?1")
    ApplicationMetaEntity getById(String appId);

    /**
     * Returns FormMetaEntity rows, not application metas, matched on formId rather than their
     * primary key.
     */
    @Query("select a from FormMetaEntity a where a.formId in (?1)")
    Collection<FormMetaEntity> getFormMetasByFormIds(Collection<String> formIds);
}
