/*
 * Maps meta_apps rows: a row id plus a required app id of up to 100 characters. Only the app id
 * has a getter.
 */
package com.synefen.runtime.domain.metas.entities;

import com.synefen.saas.core.IAggregate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;

/**
 * 应用元数据; the change-log export joins meta_forms on this id.
 */
@Entity
@Table(name = "meta_apps")
public class ApplicationMetaEntity implements IAggregate {
    @Id
    @Column(length = 100)
    private String id;

    @Getter
    @Column(name = "app_id", nullable = false, length = 100)
    private String appId;

    /**
     * For JPA; with no factory or setter, both fields are filled only by persistence.
     */
    protected ApplicationMetaEntity() {
    }
}
