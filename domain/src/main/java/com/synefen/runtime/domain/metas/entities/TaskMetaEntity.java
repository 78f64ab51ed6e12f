/*
 * Maps meta_tasks rows: one task of an application, with its name, path, description, startup type
 * and JSON config. create builds a new row with a random UUID as its row id, kept apart from the
 * task id given by the caller. change later overwrites only the editable fields.
 */
package com.synefen.runtime.domain.metas.entities;

import com.synefen.runtime.domain.metas.entities.enums.StartupType;
import com.synefen.saas.core.IAggregate;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;

/**
 * 任务元数据: a task of an application.
 */
@Entity
@Table(name = "meta_tasks")
public class TaskMetaEntity implements IAggregate {
    @Id
    @Column(length = 50)
    private String id;

    /**
     * Required link; persisting a task whose application is null fails on the non-null join
     * column.
     */
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "application_meta_id", nullable = false)
    private ApplicationMetaEntity applicationMeta;

    /**
     * Caller's task id; the row id in id is generated separately, so the same taskId is not
     * prevented from appearing twice by this mapping.
     */
    @Getter
    @Column(name = "task_id", nullable = false, length = 100)
    private String taskId;

    @Column(length = 300)
    private String name;

    @Column(length = 500)
    private String path;

    @Column(length = 2000)
    private String description;

    /**
     * Set by change; a new task keeps it only in its config until then.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "startup_type")
    private StartupType startupType;

    /**
     * The task's config as JSON
     */
    @Column(length = 4000)
    private String config;

    protected TaskMetaEntity() {
    }

    /**
     * startupType is not a parameter, so a fresh task stores null in that column until change is
     * called.
     */
    public static TaskMetaEntity create(ApplicationMetaEntity app, String taskId, String name, String path,
                                        String desc, String config) {
        TaskMetaEntity entity = new TaskMetaEntity();
        // A UUID string is 36 characters, within the 50-character id column.
        entity.id = UUID.randomUUID().toString();
        entity.applicationMeta = app;
        entity.taskId = taskId;
        entity.name = name;
        entity.path = path;
        entity.description = desc;
        entity.config = config;
        return entity;
    }

    /**
     * Replaces name, startup type, description and config together; passing null clears a field.
     * taskId, path and the application keep their created values.
     */
    public void change(String name, StartupType startupType, String desc, String config) {
        this.name = name;
        this.startupType = startupType;
        this.description = desc;
        this.config = config;
    }
}
