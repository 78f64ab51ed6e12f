/*
 * JPA entity for one row of the import queue, recording that an event was imported. The create
 * factory gives it a random id, the creation time and status Initialize. changeStatus records the
 * outcome, the message and the time of processing. The setters are protected, so other code
 * changes state only through create and changeStatus. DataQueueServiceImpl matches referenceId
 * against incoming event ids to detect repeats.
 */
package com.synefen.runtime.domain.imports.entities;

import com.synefen.runtime.domain.imports.entities.enums.ProcessedStatus;
import com.synefen.saas.core.IAggregate;
import com.synefen.saas.core.models.EntityBase;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 导入加队列
 */
@Entity
@Table(name = "import_data_queues")
public class DataQueueEntity extends EntityBase<String> implements IAggregate {

    /**
     * Holds a random UUID string, whose 36 characters fit the 50-character column.
     */
    @Id
    @Column(length = 50)
    private String id;

    /**
     * 事件ID
     */
    @Column(length = 100, nullable = false)
    private String referenceId;

    /**
     * 业务日期时间
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(nullable = false)
    private Date businessDateTime;

    /**
     * Holds the JSON form of the import request, limited by the 8000-character column.
     */
    @Column(length = 8000)
    private String body;

    /**
     * With no EnumType given, JPA stores the ordinal, so reordering ProcessedStatus changes the
     * meaning of rows already stored.
     */
    @Enumerated
    private ProcessedStatus status;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(nullable = false)
    private Date createdTime;

    /**
     * Holds the outcome text passed to changeStatus, for example "完成导入" on success.
     */
    @Column(length = 8000)
    private String result;

    /**
     * Stays null until changeStatus is first called.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastProcessedTime;

    /**
     * Sets status, message and a fresh timestamp together, so the three fields always describe the
     * same processing attempt.
     */
    public void changeStatus(ProcessedStatus status, String message) {
        setStatus(status);
        setResult(message);
        setLastProcessedTime(new Date());
    }

    /**
     * JPA needs this no-argument constructor to build instances when loading rows.
     */
    protected DataQueueEntity() {
    }

    private DataQueueEntity(String referenceId, Date businessDateTime, String body) {
        // A random UUID, so two records for the same referenceId still get distinct keys.
        setId(UUID.randomUUID().toString());

        setBody(body);
        setCreatedTime(new Date());
        setBusinessDateTime(businessDateTime);
        setReferenceId(referenceId);
        setStatus(ProcessedStatus.Initialize);
    }

    public static DataQueueEntity create(String referenceId, Date businessDateTime, String body) {
        return new DataQueueEntity(referenceId, businessDateTime, body);
    }

    @Override
    public String getId() {
        return id;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public Date getBusinessDateTime() {
        return businessDateTime;
    }

    public String getBody() {
        return body;
    }

    public ProcessedStatus getStatus() {
        return status;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public String getResult() {
        return result;
    }

    public Date getLastProcessedTime() {
        return lastProcessedTime;
    }

    protected void setId(final String id) {
        this.id = id;
    }

    protected void setReferenceId(final String referenceId) {
        this.referenceId = referenceId;
    }

    protected void setBusinessDateTime(final Date businessDateTime) {
        this.businessDateTime = businessDateTime;
    }

    protected void setBody(final String body) {
        this.body = body;
    }

    protected void setStatus(final ProcessedStatus status) {
        this.status = status;
    }

    protected void setCreatedTime(final Date createdTime) {
        this.createdTime = createdTime;
    }

    protected void setResult(final String result) {
        this.result = result;
    }

    protected void setLastProcessedTime(final Date lastProcessedTime) {
        this.lastProcessedTime = lastProcessedTime;
    }
}
