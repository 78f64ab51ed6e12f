/*
 * Spring Data JPA repository for SettingMetaEntity, adding a lookup of one setting value.
 */
package com.synefen.runtime.domain.repositories.metas.repositories;

import com.synefen.runtime.domain.metas.entities.SettingMetaEntity;
import com.synefen.runtime.domain.metas.repositories.SettingMetaRepository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface JpaSettingMetaRepository extends SettingMetaRepository, JpaRepository<SettingMetaEntity, String> {

    /**
     * Returns null when no setting matches both category and key; more than one match makes Spring
     * Data throw.
     */
    @Query("select y.value from SettingMetaEntity y where y.category=?1 and y.key=?2")
    String getValueByCategoryAndKey(String category, String key);

}
