/*
 * Maps sync_meta_forms rows. Each row links exactly one form to exactly one sync target, with an
 * optional filter, an online flag and a JSON config. Both links are required and loaded lazily.
 */
package com.synefen.runtime.domain.metas.entities;

import com.synefen.runtime.domain.enums.BooleanStatus;
import com.synefen.saas.core.IAggregate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 表单同步配置: a form synced to a target.
 */
@Entity
@Table(name = "sync_meta_forms")
public class FormSyncMetaEntity implements IAggregate {
    /**
     * Row id, separate from formId, which is required.
     */
    @Id
    @Column(length = 100)
    private String id;

    /**
     * Required: optional=false and a non-null join column mean every row names a form, fetched
     * lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "form_meta_id", nullable = false)
    private FormMetaEntity formMeta;

    /**
     * Required as well; several rows may point at the same target.
     */
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "target_meta_id", nullable = false)
    private FormSyncTargetMetaEntity targetMeta;

    /**
     * Optional filter text up to 2000 characters.
     */
    @Column(length = 2000)
    private String filter;

    /**
     * Stored by ordinal: the export reads is_online=1 as online.
     */
    @Column(name = "is_online", nullable = false)
    private BooleanStatus isOnline;

    /**
     * FormSyncConfigSnapshot as JSON
     */
    @Column(length = 2000)
    private String config;

    /**
     * Only for JPA; no factory or mutator is declared.
     */
    protected FormSyncMetaEntity() {
    }
}
