package com.synefen.runtime.domain.metas.repositories;

import com.synefen.runtime.domain.metas.entities.TaskMetaEntity;
import com.synefen.saas.core.RepositoryBase;

import java.util.List;

/**
 * 任务元数据存储库接口
 */
public interface TaskMetaRepository extends RepositoryBase<TaskMetaEntity> {
    /**
     * 获取所有
     */
    List<TaskMetaEntity> findAll();
}
