/*
 * Persistence contract for form sync metadata, queried by form id, by id, as a full list, as
 * online entries only, or as entries ready at a given moment; it can also remove an entry.
 */
package com.synefen.runtime.domain.metas.repositories;

import com.synefen.runtime.domain.metas.entities.FormSyncMetaEntity;
import com.synefen.saas.core.RepositoryBase;

import java.util.Date;
import java.util.List;

public interface FormSyncMetaRepository extends RepositoryBase<FormSyncMetaEntity> {

    List<FormSyncMetaEntity> getByFormId(String formId);
    List<FormSyncMetaEntity> findAll();

    List<FormSyncMetaEntity> findAllOnline();

    /**
     * The caller supplies the reference time, so the cut-off is decided outside the repository.
     */
    List<FormSyncMetaEntity> findReadyToSync(Date current);

    FormSyncMetaEntity getById(String id);

    void delete(FormSyncMetaEntity formSyncMetaEntity);
}
