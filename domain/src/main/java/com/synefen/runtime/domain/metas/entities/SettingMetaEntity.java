package com.synefen.runtime.domain.metas.entities;

import com.synefen.saas.core.IAggregate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 系统设置: one value under a category and key.
 */
@Entity
@Table(name = "meta_settings")
public class SettingMetaEntity implements IAggregate {
    @Id
    @Column(length = 100)
    private String id;

    @Column(nullable = false, length = 100)
    private String category;

    /**
     * key and value are reserved words in MariaDB, hence the quotes.
     */
    @Column(name = "`key`", nullable = false, length = 100)
    private String key;

    @Column(name = "`value`", length = 4000)
    private String value;

    protected SettingMetaEntity() {
    }
}
