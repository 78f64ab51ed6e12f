/*
 * Reads a single setting value as text, addressed by a category and key pair.
 */
package com.synefen.runtime.domain.metas.repositories;

import com.synefen.runtime.domain.metas.entities.SettingMetaEntity;
import com.synefen.saas.core.RepositoryBase;

public interface SettingMetaRepository extends RepositoryBase<SettingMetaEntity> {
    String getValueByCategoryAndKey(String category, String key);
}
