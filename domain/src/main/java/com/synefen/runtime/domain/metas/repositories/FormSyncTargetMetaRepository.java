/*
 * Persistence contract for sync target metadata, where the target's code serves as the entity id.
 */
package com.synefen.runtime.domain.metas.repositories;

import com.synefen.runtime.domain.metas.entities.FormSyncTargetMetaEntity;
import com.synefen.saas.core.RepositoryBase;

import java.util.Collection;
import java.util.List;

public interface FormSyncTargetMetaRepository extends RepositoryBase<FormSyncTargetMetaEntity> {
    List<FormSyncTargetMetaEntity> findAll();

    /**
     * FormSyncTargetMetaServiceImpl.delete treats a null result as an unknown code and raises a
     * not-found error.
     */
    FormSyncTargetMetaEntity getById(String code);

    void delete(FormSyncTargetMetaEntity formSyncTargetMetaEntity);

    /**
     * Batch lookup by codes, used by the update path of FormSyncTargetMetaServiceImpl.
     */
    Collection<FormSyncTargetMetaEntity> getAll(Collection<String> codes);
}
