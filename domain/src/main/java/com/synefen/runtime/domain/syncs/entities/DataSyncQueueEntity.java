/*
 * Persists one queued form-data sync job in the sync_frm_data_queues table and tracks its progress
 * on two separate status tracks: one for the data and one for the attached file. create() starts
 * both tracks at Initialize, except that the file track is closed as Done at once when no file
 * sync is needed. Later changes go through the public methods: the status-change methods,
 * assignThirdParty, assignCallback, retry and makeArchived. Each data-track change stamps
 * lastProcessedTime, and each file-track change stamps lastFileProcessedTime. Setters are
 * protected, so outside code can only mutate state through those methods, apart from
 * setShortResult.
 */
package com.synefen.runtime.domain.syncs.entities;

import com.synefen.runtime.domain.enums.BooleanStatus;
import com.synefen.runtime.domain.syncs.enums.SyncProcessStatus;
import com.synefen.saas.core.IAggregate;

import java.util.Arrays;
import java.util.Collection;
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

import lombok.Data;
import lombok.Getter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "sync_frm_data_queues")
public class DataSyncQueueEntity implements IAggregate {
  private static final Logger logger = LoggerFactory.getLogger(DataSyncQueueEntity.class);
  private static final Collection<SyncProcessStatus> completedSyncProcessedStatuses =
      Arrays.asList(SyncProcessStatus.Done, SyncProcessStatus.DoneFromCallback, SyncProcessStatus.DoneViaFTP);
  /**
   * retry() uses this set to decide which tracks to reset. A track whose status is not in this set
   * is left as it is on retry.
   */
  private static final Collection<SyncProcessStatus> errorSyncProcessedStatuses = Arrays.asList(SyncProcessStatus.Error, SyncProcessStatus.ErrorFromCallback, SyncProcessStatus.ErrorViaFTP);
  public static final String CALLBACK_MSG_ID = "msgId";
  public static final String CALLBACK_RESULT = "result";
  public static final String CALLBACK_EXEC_STATUS = "execStatus";

  @Id
  @Getter
  private String id;
  @Getter
  @Column(name = "name", length = 300)
  private String name;
  @Getter
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "created_time", nullable = false)
  private Date createdTime;
  @Getter
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "last_processed_time", nullable = true)
  private Date lastProcessedTime;
  @Getter
  @Column(nullable = false, length = 3000)
  private String data;
  @Getter
  @Column(name = "size", nullable = false)
  private int size;
  @Getter
  @Column(name = "need_sync_file", nullable = false)
  private BooleanStatus needSyncFile;

  /**
   * The status is stored as the enum ordinal, so reordering or inserting SyncProcessStatus
   * constants would change the meaning of rows that are already saved.
   */
  @Getter
  @Enumerated(EnumType.ORDINAL)
  @Column(name = "file_sync_status", nullable = false)
  private SyncProcessStatus fileSyncStatus;
  @Getter
  @Column(name = "file_sync_result")
  private String fileSyncResult;
  @Getter
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "last_file_processed_time")
  private Date lastFileProcessedTime;

  @Getter
  @Column(name = "form_sync_config", nullable = false, length = 5000)
  private String formSyncConfig;
  /**
   * The data-track status is also stored by ordinal, so the same enum-ordering rule applies here.
   */
  @Getter
  @Enumerated(EnumType.ORDINAL)
  @Column(nullable = false)
  private SyncProcessStatus status;
  @Getter
  @Column(name = "is_archived", nullable = false)
  private BooleanStatus isArchived;
  @Getter
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "archived_time")
  public Date ArchivedTime;
  /**
   * The retry count is raised by retry() and by changeFileSyncStatusAndRetryCount. Nothing in this
   * class resets it.
   */
  @Getter
  @Column(name = "retry_count", nullable = false)
  private int retryCount;
  @Getter
  @Column(length = 8000)
  private String result;
  @Getter
  @Column(name = "form_sync_id", nullable = false, length = 100)
  private String formSyncId;

  @Getter
  @Column(name = "short_result", length = 800)
  private String shortResult;

  @Getter
  @Column(name = "third_party_reference_id",length = 100)  // 第三方会返回一个追踪号过来，这个就是那个追踪号
  private String thirdPartyReferenceId;

  @Getter
  @Column(name = "third_party_callback", length = 2000)   // 第三方会有回调过来，这个就是回调的内容
  private String thirdPartyCallback;

  @Getter
  @Column(name = "third_party_tracking", length = 3000)   // 所有的历史都会放进来
  private String thirdPartyTracking;

  /**
   * Archiving only sets the flag and its timestamp. Both status tracks and the retry count are
   * left unchanged.
   */
  public void makeArchived() {
    this.setIsArchived(BooleanStatus.TRUE);
    this.setArchivedTime(new Date());
  }

  /**
   * This replaces result and stamps lastProcessedTime. It does not touch the file-track fields or
   * retryCount.
   */
  public void changeDataSyncStatus(SyncProcessStatus status, String result) {
    this.setStatus(status);
    this.setResult(result);
    this.setLastProcessedTime(new Date());
  }

  public void changeFileSyncStatus(SyncProcessStatus status, String result) {
    this.setFileSyncStatus(status);
    this.setFileSyncResult(result);
    this.setLastFileProcessedTime(new Date());
  }

  /**
   * This replaces the payload and stamps lastProcessedTime while keeping the current status. A
   * refreshed record therefore looks recently processed without its state having changed.
   */
  public void refreshDate(String data) {
    this.setLastProcessedTime(new Date());
    this.setData(data);
  }

  /**
   * JPA needs a no-argument constructor to load rows. Keeping it protected pushes application code
   * toward create().
   */
  protected DataSyncQueueEntity() {
  }

  protected DataSyncQueueEntity(
      String name,
      String data,
      int size,
      boolean needSyncFile,
      String formSyncId,
      String formSyncConfig) {
    // The primary key is a random UUID string set here in the constructor, so the id is known
    // before the entity is persisted.
    this.setId(UUID.randomUUID().toString());

    this.setNeedSyncFile(needSyncFile ? BooleanStatus.TRUE : BooleanStatus.FALSE);

    this.setSize(size);
    this.setCreatedTime(new Date());
    this.setName(name);
    this.setData(data);

    this.setStatus(SyncProcessStatus.Initialize);
    this.setFileSyncStatus(SyncProcessStatus.Initialize);

    this.setFormSyncConfig(formSyncConfig);
    this.setFormSyncId(formSyncId);
    this.setIsArchived(BooleanStatus.FALSE);

    // When needSyncFile is false, the file track goes straight from Initialize to Done with a
    // fixed message, and lastFileProcessedTime is set. Only the data track is left to process.
    if (!needSyncFile) {
      this.changeFileSyncStatus(SyncProcessStatus.Done, "无需同步文件");
    }
  }

  public static DataSyncQueueEntity create(
      String name,
      String data,
      int size,
      boolean needSyncFile,
      String formSyncId,
      String formSyncConfig) {
    return new DataSyncQueueEntity(name, data, size, needSyncFile, formSyncId, formSyncConfig);
  }

  /**
   * Appends "previous;reference-status" to the tracking history. For example, "x;r1-Done" with
   * reference r2 and status Error becomes "x;r1-Done;r2-Error"; an empty history becomes just
   * "r2-Error". The reference id is then
   * overwritten with the latest one. dispatchFile decides whether the file status or the data
   * status receives the new status.
   */
  public void assignThirdParty(boolean dispatchFile, SyncProcessStatus status, String thirdPartyReferenceId, String result) {
    this.setThirdPartyTracking(String.format("%s%s-%s", this.getThirdPartyTracking() == null ? "" : this.getThirdPartyTracking() + ";", thirdPartyReferenceId, status));
    this.setThirdPartyReferenceId(thirdPartyReferenceId);
    if (dispatchFile) {
      this.changeFileSyncStatus(status, result);
    } else {
      this.changeDataSyncStatus(status, result);
    }
  }

  /**
   * Only the exact string "1" counts as success. Any other value, including null, sets
   * ErrorFromCallback, and "1".equals avoids a null pointer exception. Only the data track changes
   * here, and lastProcessedTime and result are left untouched. The callback text replaces any
   * earlier one.
   */
  public void assignCallback(String execStatus, String callBack) {
    if ("1".equals(execStatus)) {
      this.setStatus(SyncProcessStatus.DoneFromCallback);
    } else {
      this.setStatus(SyncProcessStatus.ErrorFromCallback);
    }
    this.setThirdPartyCallback(callBack);
  }

  /**
   * Each track is reset only if it is currently in an error status. The reset target depends on
   * which error it was. For example, status Error returns to Initialize, while ErrorFromCallback
   * or ErrorViaFTP moves to SyncViaFTP. The message becomes the result of every track that was
   * reset.
   */
  public void retry(String message) {
    if (DataSyncQueueEntity.errorSyncProcessedStatuses.contains(this.getStatus())) {
      this.changeDataSyncStatus(this.getStatus() == SyncProcessStatus.Error ?
          SyncProcessStatus.Initialize :
          SyncProcessStatus.SyncViaFTP, message);
    }

    if (DataSyncQueueEntity.errorSyncProcessedStatuses.contains(this.getFileSyncStatus())) {
      this.changeFileSyncStatus(this.getFileSyncStatus() == SyncProcessStatus.Error ?
          SyncProcessStatus.Initialize :
          SyncProcessStatus.SyncViaFTP, message);
    }

    // The count and the timestamp change even when neither track was in error, so calling retry on
    // a finished record still counts as a retry.
    this.setRetryCount(this.getRetryCount() + 1);
    this.setLastProcessedTime(new Date());
  }

  /**
   * This works like changeFileSyncStatus but also raises retryCount by one. The data-track status
   * and lastProcessedTime are left as they are.
   */
  public void changeFileSyncStatusAndRetryCount(SyncProcessStatus status, String result) {
    this.setFileSyncStatus(status);
    this.setFileSyncResult(result);
    this.setLastFileProcessedTime(new Date());
    this.setRetryCount(this.getRetryCount() + 1);
  }

  /**
   * The setters are protected so that each field change comes with the timestamps and side effects
   * applied by the public methods above.
   */
  protected void setId(final String id) {
    this.id = id;
  }

  protected void setName(final String name) {
    this.name = name;
  }

  protected void setCreatedTime(final Date createdTime) {
    this.createdTime = createdTime;
  }

  protected void setLastProcessedTime(final Date lastProcessedTime) {
    this.lastProcessedTime = lastProcessedTime;
  }

  protected void setData(final String data) {
    this.data = data;
  }

  protected void setSize(final int size) {
    this.size = size;
  }

  protected void setNeedSyncFile(final BooleanStatus needSyncFile) {
    this.needSyncFile = needSyncFile;
  }

  protected void setFileSyncStatus(final SyncProcessStatus fileSyncStatus) {
    this.fileSyncStatus = fileSyncStatus;
  }

  protected void setFileSyncResult(final String fileSyncResult) {
    this.fileSyncResult = fileSyncResult;
  }

  protected void setLastFileProcessedTime(final Date lastFileProcessedTime) {
    this.lastFileProcessedTime = lastFileProcessedTime;
  }

  protected void setFormSyncConfig(final String formSyncConfig) {
    this.formSyncConfig = formSyncConfig;
  }

  protected void setStatus(final SyncProcessStatus status) {
    this.status = status;
  }

  protected void setIsArchived(final BooleanStatus isArchived) {
    this.isArchived = isArchived;
  }

  protected void setArchivedTime(final Date ArchivedTime) {
    this.ArchivedTime = ArchivedTime;
  }

  protected void setRetryCount(final int retryCount) {
    this.retryCount = retryCount;
  }

  protected void setResult(final String result) {
    this.result = result;
  }

  protected void setFormSyncId(final String formSyncId) {
    this.formSyncId = formSyncId;
  }

  protected void setThirdPartyReferenceId(final String thirdPartyReferenceId) {
    this.thirdPartyReferenceId = thirdPartyReferenceId;
  }

  protected void setThirdPartyCallback(final String thirdPartyCallback) {
    this.thirdPartyCallback = thirdPartyCallback;
  }

  protected void setThirdPartyTracking(final String thirdPartyTracking) {
    this.thirdPartyTracking = thirdPartyTracking;
  }

  /**
   * This is the only public setter. Setting shortResult changes no timestamp or status.
   */
  public void setShortResult(final String shortResult) {
    this.shortResult = shortResult;
  }

  @Data
  private static class ThirdPartyHistory {
    private String id;
    private SyncProcessStatus status;
    private Date executedTime;
    private String result;

    public static ThirdPartyHistory create(String id, SyncProcessStatus status, String result) {
      ThirdPartyHistory thirdPartyHistory = new ThirdPartyHistory();
      thirdPartyHistory.setId(id);
      thirdPartyHistory.setResult(result);
      thirdPartyHistory.setStatus(status);
      thirdPartyHistory.setExecutedTime(new Date());
      return thirdPartyHistory;
    }
  }
}
