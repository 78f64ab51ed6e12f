/*
 * Persistence contract for application metadata: list all applications, fetch one by id, and look
 * up the form metadata for a batch of form ids in one call.
 */
package com.synefen.runtime.domain.metas.repositories;

import com.synefen.runtime.domain.metas.entities.ApplicationMetaEntity;
import com.synefen.runtime.domain.metas.entities.FormMetaEntity;
import com.synefen.saas.core.RepositoryBase;

import java.util.Collection;
import java.util.List;

public interface ApplicationMetaRepository extends RepositoryBase<ApplicationMetaEntity> {
    List<ApplicationMetaEntity> findAll();

    /**
     * TaskMetaServiceImpl treats a null result from this lookup as an unknown application.
     */
    ApplicationMetaEntity getById(String appId);

    Collection<FormMetaEntity> getFormMetasByFormIds(Collection<String> formIds);

}
