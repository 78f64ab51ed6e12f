/*
 * Maps meta_forms rows: a form's id, name and storage table name, linked many-to-one to its
 * ApplicationMetaEntity. Unlike the other entities it does not implement IAggregate, and it has no
 * getters.
 */
package com.synefen.runtime.domain.metas.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 表单元数据, part of its application.
 */
@Entity
@Table(name = "meta_forms")
public class FormMetaEntity {
    @Id
    @Column(length = 100)
    private String id;

    @Column(name = "form_id", nullable = false, length = 100)
    private String formId;

    @Column(length = 300)
    private String name;

    @Column(name = "table_name", length = 100)
    private String tableName;

    /**
     * Lazy, so the application row is fetched only when this association is accessed. The join
     * column is nullable here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "application_meta_id")
    private ApplicationMetaEntity applicationMeta;

    protected FormMetaEntity() {
    }
}
