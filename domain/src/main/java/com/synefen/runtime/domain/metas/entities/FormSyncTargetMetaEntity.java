package com.synefen.runtime.domain.metas.entities;

import com.synefen.saas.core.IAggregate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;

/**
 * 目标数据源; its id is the target's code.
 */
@Entity
@Table(name = "sync_meta_form_targets")
public class FormSyncTargetMetaEntity implements IAggregate {
    @Id
    @Getter
    @Column(length = 100)
    private String id;

    @Column(nullable = false, length = 500)
    private String url;

    @Column(length = 20)
    private String method;

    /**
     * FormSyncTargetConfigSnapshot as JSON
     */
    @Column(length = 4000)
    private String config;

    /**
     * Grows with every update (the time is put in front), so it has no fixed limit.
     */
    @Getter
    @Column(columnDefinition = "LONGTEXT")
    private String note;

    protected FormSyncTargetMetaEntity() {
    }

    public static FormSyncTargetMetaEntity create(String code, String url, String method, String config, String note) {
        FormSyncTargetMetaEntity entity = new FormSyncTargetMetaEntity();
        entity.id = code;
        entity.change(url, method, config, note);
        return entity;
    }

    public void change(String url, String method, String config, String note) {
        this.url = url;
        this.method = method;
        this.config = config;
        this.note = note;
    }
}
