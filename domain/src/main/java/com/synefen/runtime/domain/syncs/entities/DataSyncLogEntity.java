/*
 * Maps sync_data_logs rows, each recording one sync outcome: the map it ran through, the sync
 * queue id, the data sent, a processing status and a result text. create stamps a random id and
 * the current time. The class declares no setters or mutators, so a log keeps its created values
 * in code.
 */
package com.synefen.runtime.domain.syncs.entities;

import com.synefen.runtime.domain.syncs.enums.ProcessedStatus;
import com.synefen.saas.core.IAggregate;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;

/**
 * 数据同步日志: one per data set and map it was synced through.
 */
@Entity
@Table(name = "sync_data_logs")
@Getter
public class DataSyncLogEntity implements IAggregate {
    @Id
    @Column(length = 50)
    private String id;

    @ManyToOne
    @JoinColumn(name = "data_map_sync_id")
    private DataSyncMapEntity dataMapSync;

    /**
     * 同步队列Id (the data set's id)
     */
    @Column(name = "sync_queue_id", length = 100)
    private String syncQueueId;

    /**
     * readme: the file paths as JSON, or the queue id
     */
    @Column(columnDefinition = "LONGTEXT")
    private String data;

    /**
     * Stored by ordinal, so reordering the ProcessedStatus constants would change the meaning of
     * saved rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(nullable = false)
    private ProcessedStatus status;

    /**
     * Unbounded text, unlike the 2000-character result of a file queue entry.
     */
    @Column(columnDefinition = "LONGTEXT")
    private String result;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "created_time", nullable = false)
    private Date createdTime;

    protected DataSyncLogEntity() {
    }

    /**
     * All arguments may be null except status, which the non-null column requires at persist time.
     */
    public static DataSyncLogEntity create(DataSyncMapEntity dataMapSync, String syncQueueId, String data, ProcessedStatus status, String result) {
        DataSyncLogEntity log = new DataSyncLogEntity();
        log.id = UUID.randomUUID().toString();
        log.dataMapSync = dataMapSync;
        log.syncQueueId = syncQueueId;
        log.data = data;
        log.status = status;
        log.result = result;
        // Creation time comes from the server clock at the moment of the call, not from the sync
        // itself.
        log.createdTime = new Date();
        return log;
    }
}
