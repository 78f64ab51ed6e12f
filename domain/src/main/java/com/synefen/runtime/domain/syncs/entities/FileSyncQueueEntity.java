/*
 * Maps sync_file_queues rows, each one file download that is waiting, done or failed. create sets
 * a new entry up as WaitingForDownloading with a random id and the creation time. makeStatus
 * records the transfer's end: success or failure, its message and the processing time.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;

/**
 * 文件同步队列: one file to fetch from downloadUrl and place at path.
 */
@Entity
@Table(name = "sync_file_queues")
@Getter
public class FileSyncQueueEntity implements IAggregate {
    @Id
    @Column(length = 50)
    private String id;

    /**
     * Required, up to 1000 characters; longer urls would not fit the column.
     */
    @Column(name = "download_url", nullable = false, length = 1000)
    private String downloadUrl;

    /**
     * 目标路径
     */
    @Column(nullable = false, length = 1000)
    private String path;

    /**
     * Data set id the file belongs to, as given by CreateDataSyncCommand.getDataSetId; may be
     * null.
     */
    @Column(name = "sync_queue_id", length = 100)
    private String syncQueueId;

    /**
     * The first data sync log of the same command, "EMPTY" when there is none.
     */
    @Column(name = "sync_log_id", length = 50)
    private String syncLogId;

    /**
     * Stored by ordinal; reordering ProcessedStatus would reinterpret stored rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(nullable = false)
    private ProcessedStatus status;

    /**
     * Set only by makeStatus; messages longer than 2000 characters would not fit the column.
     */
    @Column(length = 2000)
    private String result;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "created_time", nullable = false)
    private Date createdTime;

    /**
     * Null until makeStatus runs, which marks an entry that was never processed.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "last_processed_time")
    private Date lastProcessedTime;

    protected FileSyncQueueEntity() {
    }

    /**
     * A new entry waits for downloading.
     */
    public static FileSyncQueueEntity create(String downloadUrl, String path, String syncQueueId, String syncLogId) {
        FileSyncQueueEntity queue = new FileSyncQueueEntity();
        queue.id = UUID.randomUUID().toString();
        queue.downloadUrl = downloadUrl;
        queue.path = path;
        queue.syncQueueId = syncQueueId;
        queue.syncLogId = syncLogId;
        // Every new entry starts waiting, whatever the caller knows about the file.
        queue.status = ProcessedStatus.WaitingForDownloading;
        queue.createdTime = new Date();
        return queue;
    }

    /**
     * Records a transfer's outcome: DoneForDownloading or ErrorForDownloading, with its message.
     */
    public void makeStatus(boolean success, String result) {
        // Example: makeStatus(false, "timeout") sets ErrorForDownloading and stores "timeout".
        // Each call replaces the previous outcome and time.
        this.status = success ? ProcessedStatus.DoneForDownloading : ProcessedStatus.ErrorForDownloading;
        this.result = result;
        this.lastProcessedTime = new Date();
    }
}
