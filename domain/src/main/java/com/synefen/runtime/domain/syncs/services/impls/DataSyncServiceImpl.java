/*
 * Applies incoming data-set rows to target databases using per-key mapping configurations, records
 * one sync log per mapping run, and queues or uploads attached files. A separate path downloads
 * requested files into the configured root directory. For data sync, create resolves mappings by
 * exact key or by pattern, builds each one's snapshot in calculateJdbcMapSnapshot, and runs it
 * through DbSyncExecutor. It then hands the collected logs to saveSyncLogAndFiles, which saves
 * them together with any file queue entries. When FTP is enabled, those entries go through a
 * shared 15-thread pool and are saved after their upload results are collected. Table column lists
 * read from database metadata are cached statically per connection URL and table name, and all
 * instances share that cache.
 */
package com.synefen.runtime.domain.syncs.services.impls;

import com.synefen.runtime.domain.constants.FieldNames;
import com.synefen.runtime.domain.snapshoots.JdbcMapSnapshot;
import com.synefen.runtime.domain.snapshoots.TableMapSnapshot;
import com.synefen.runtime.domain.syncs.commands.CreateDataSyncCommand;
import com.synefen.runtime.domain.syncs.commands.CreateSyncFileCommand;
import com.synefen.runtime.domain.syncs.commands.results.CreateDataSyncCommandResult;
import com.synefen.runtime.domain.syncs.components.DbSyncExecutor;
import com.synefen.runtime.domain.syncs.dtos.FileItemRequestDto;
import com.synefen.runtime.domain.syncs.dtos.FtpConfigInfoDto;
import com.synefen.runtime.domain.syncs.entities.DataSyncLogEntity;
import com.synefen.runtime.domain.syncs.entities.DataSyncMapEntity;
import com.synefen.runtime.domain.syncs.entities.FileSyncQueueEntity;
import com.synefen.runtime.domain.syncs.enums.ProcessedStatus;
import com.synefen.runtime.domain.syncs.ftp.FtpUploadTask;
import com.synefen.runtime.domain.syncs.repositories.DataSyncLogRepository;
import com.synefen.runtime.domain.syncs.repositories.DataSyncMapRepository;
import com.synefen.runtime.domain.syncs.repositories.FileSyncQueueRepository;
import com.synefen.runtime.domain.syncs.services.DataSyncService;
import com.synefen.saas.core.AppConfigProperty;
import com.synefen.saas.core.components.HttpRequestProvider;
import com.synefen.saas.core.components.JsonProvider;
import com.synefen.saas.core.exceptions.SaasBadException;
import com.synefen.saas.core.exceptions.SaasNofoundException;
import com.synefen.saas.core.utils.ExceptionUtils;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("Duplicates")
public class DataSyncServiceImpl implements DataSyncService {

    private static Logger logger = LoggerFactory.getLogger(DataSyncServiceImpl.class);

    /**
     * Static, so every instance shares these 15 threads for FTP uploads; at most 15 uploads run at
     * once and the rest wait in the pool's queue.
     */
    private static ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(15);
    private final DataSyncMapRepository dataMapSyncRepository;
    private final DataSyncLogRepository dataSyncLogRepository;
    private final JsonProvider jsonProvider;
    private final DbSyncExecutor dbSyncExecutor;
    private final HttpRequestProvider httpRequestProvider;
    private final AppConfigProperty appConfigProperty;
    private final FileSyncQueueRepository fileSyncQueueRepository;

    public DataSyncServiceImpl(DataSyncMapRepository dataMapSyncRepository,
                               DataSyncLogRepository dataSyncLogRepository,
                               JsonProvider jsonProvider,
                               DbSyncExecutor dbSyncExecutor,
                               HttpRequestProvider httpRequestProvider,
                               AppConfigProperty appConfigProperty,
                               FileSyncQueueRepository fileSyncQueueRepository) {
        this.dataMapSyncRepository = dataMapSyncRepository;
        this.dataSyncLogRepository = dataSyncLogRepository;
        this.jsonProvider = jsonProvider;
        this.dbSyncExecutor = dbSyncExecutor;
        this.httpRequestProvider = httpRequestProvider;
        this.appConfigProperty = appConfigProperty;
        this.fileSyncQueueRepository = fileSyncQueueRepository;
    }

    /**
     * Validates the command, runs every mapping for every data set, then saves logs and file
     * entries. Returns one result per collected log plus whether file queue entries were saved.
     */
    @Override
    public CreateDataSyncCommandResult create(CreateDataSyncCommand command,FtpConfigInfoDto ftpConfigInfoDto) {
        //因为是数据库同步,所以只要发现其中一组发生异常,则不再继续执行
        if (command.getDataSets() == null || command.getDataSets().size() == 0)
            throw new SaasBadException("DataSets数据集不能为空!");
        // A command with filePaths must also carry urlFilePathMappings, because
        // saveSyncLogAndFiles later calls size() on the mappings when file paths are present.
        if (!StringUtils.isEmpty(command.getFilePaths()) && command.getUrlFilePathMappings() == null) { //如果只传filePaths,但是却没有传urlFileMappings, 那么提示
            throw new SaasBadException(String.format("系统版本不一致(filePath=%s;urlFilePathMappings=NULL), 导致文件无法正常下载到目标系统,但是数据", command.getFilePaths()));
        }
        // TODO: 同步时,如果发现本条数据不存在于目标系统,那么就自动添加,同时补齐相关的默认数据, 即 dataSets.rows.fieldValues.fieldName 与目标系统符合, 那么该字段数据就等于 fieldValue
        Collection<String> mapKeys = command.getDataSets().stream().map(ds -> ds.getMapKey()).collect(Collectors.toList());

        // One query covers all keys; each data set then picks its own entries by exact key match.
        Collection<DataSyncMapEntity> dataMapSyncEntities = dataMapSyncRepository.getAllByMapKeys(mapKeys);
        Collection<DataSyncLogEntity> dataSyncLogEntities = new ArrayList<>();
        // Holds the last mapping processed and is used only to confirm that at least one mapping
        // ran. An AtomicReference lets the lambda assign it.
        AtomicReference<DataSyncMapEntity> randomSyncMapEntity = new AtomicReference<>();
        command.getDataSets().forEach(
                ds -> {

                    ProcessedStatus status = ProcessedStatus.Done;
                    String result = "完成";
                    Collection<DataSyncMapEntity> dataSyncMapEntities = dataMapSyncEntities.stream().filter(entity -> entity.getMapKey().equals(ds.getMapKey())).collect(Collectors.toList());
                    // When no exact key matches, pattern configurations are tried; a data set
                    // matching neither aborts the whole call with a not-found error.
                    if (dataSyncMapEntities.size() == 0) {
                        //如果无法根据mapKey找到映射配置,那么尝试继续往下执行
                        dataSyncMapEntities = this.getRegexDataSyncMapEntities(ds);
                        if (dataSyncMapEntities.size() == 0)
                            throw new SaasNofoundException(String.format("找不到%s数据映射配置, 无法执行同步操作", ds.getMapKey()));
                    }
                    // A data set may map to several configurations, each run against its own
                    // target. The first failure is rethrown, so later mappings and data sets are
                    // skipped.
                    for (DataSyncMapEntity dataMapSync : dataSyncMapEntities) {
                        try {
                            dataMapSync = this.doJdbcProcess(dataMapSync, ds);
                            status = ProcessedStatus.Done;
                        } catch (Exception ex) {
                            status = ProcessedStatus.Error; // 如果执行过程发生异常,那么就把同步状态设置为失败;  // TODO: 也有可能发生在正常配置,但是执行过程中失败, 需要加以区分
                            result = ExceptionUtils.getStackMessage(ex); //如果发生异常,则以异常信息作为同步结果
                            throw ex;
                        } finally {

                            // The log is built on success and failure alike. On failure, though,
                            // the rethrown exception ends create, so saveSyncLogAndFiles is never
                            // reached.
                            randomSyncMapEntity.set(dataMapSync);
                            String jsonData = jsonProvider.getJson(command.getFilePaths()); //如果配有filePath,那么就使用它作为readme,  否则就用队列编码
                            if (StringUtils.isEmpty(jsonData)) {
                                jsonData = ds.getId(); //如果没配filePath, 那么就用队列编码作为readme
                            }
                            DataSyncLogEntity dataSyncLog = DataSyncLogEntity.create(dataMapSync, ds.getId(), jsonData, status, result);

                            dataSyncLogEntities.add(dataSyncLog);

                            // TODO: 记录失败或成功的datasets的历史
                        }
                    }

                }
        );
        // Reached with a value only when every data set ran at least one mapping, since each
        // mapping run sets the reference.
        if (randomSyncMapEntity == null || randomSyncMapEntity.get() == null) throw new SaasBadException("randomSyncMapEntity无效!");

        boolean savedFileQueued = this.saveSyncLogAndFiles(command, dataSyncLogEntities,ftpConfigInfoDto); // 暂时将 fileSyncQueue 与 dataSyncLog绑定在一起,同属于一个 syncQueue 同步队列, 那么这有助于对 SyncQueue 状态进行统筹分析


        // Each log becomes one result: its queue id, success when its status is Done, and its
        // result text.
        Collection<CreateDataSyncCommandResult.DataSetResult> results = dataSyncLogEntities.stream().map(log -> CreateDataSyncCommandResult.DataSetResult.create(log.getSyncQueueId(), log.getStatus() == ProcessedStatus.Done, log.getResult())).collect(Collectors.toList());
        return CreateDataSyncCommandResult.create(results, savedFileQueued);
    }

    /**
     * Downloads each requested file under the configured root and reports on each item. A failure
     * on one item becomes a failed response carrying the exception text and does not stop the
     * others.
     */
    @Override
    public CreateSyncFileCommand.CreateSyncFileCommandResult create(CreateSyncFileCommand command) {
        Collection<FileItemRequestDto> fileItemRequestDtos = command.getFileItems();
        Collection<CreateSyncFileCommand.FileItemResponse> fileItemResponses = new ArrayList<>();
        fileItemRequestDtos.forEach(item -> {
            CreateSyncFileCommand.FileItemResponse fileItemResponse = null;
            try {
                String rootPath = appConfigProperty.getRootPath();
                // Example: root "/data/" becomes "/data", and item "img/a.png" then yields
                // "/data/img/a.png".
                if (rootPath != null && rootPath.endsWith("/")) rootPath = rootPath.substring(0, rootPath.length() - 1); //去除末端的"/", 方便字符串拼接
                String targetPath = String.format("%s/%s", rootPath, item.getTargetPath());
                // The trailing slash is added back for the root only, and isWithinRoot normalizes
                // both paths before comparing them.
                if (!isWithinRoot(String.format("%s/", rootPath), targetPath)) {
                    throw new SaasBadException(String.format("目标路径(%s)无效", item.getTargetPath()));
                }
                httpRequestProvider.download(item.getSourceUrl(), targetPath);
                fileItemResponse = CreateSyncFileCommand.FileItemResponse.create(item, true, targetPath);
            } catch (Exception ex) {
                fileItemResponse = CreateSyncFileCommand.FileItemResponse.create(item, false, ex.toString());
            } finally {
                fileItemResponses.add(fileItemResponse);
            }
        });
        return CreateSyncFileCommand.CreateSyncFileCommandResult.create(command.getId(), fileItemResponses);
    }

    /**
     * Resolves both paths to absolute, normalized form, so ".." segments collapse before the
     * check. Path.startsWith compares whole name elements: with base "/data", "/data/a/../../etc"
     * normalizes to "/etc" and is rejected. "/database/x" is also rejected, and "/data" itself
     * fails the equals test.
     */
    private static boolean isWithinRoot(String rootPath, String targetPath) {
        Path base = Paths.get(rootPath).toAbsolutePath().normalize();
        Path target = Paths.get(targetPath).toAbsolutePath().normalize();
        return target.startsWith(base) && !target.equals(base);
    }

    /**
     * Builds the effective snapshot, then applies the data set's rows and deleted ids through
     * DbSyncExecutor. Returns the same entity it was given so the caller can log it.
     */
    private DataSyncMapEntity doJdbcProcess(DataSyncMapEntity dataSyncMapEntity, CreateDataSyncCommand.DataSet ds) {
        //将dataMaps转化为配置文件形式
        JdbcMapSnapshot snapshot = this.calculateJdbcMapSnapshot(dataSyncMapEntity, ds);
        dbSyncExecutor.execute(snapshot, ds.getRows(), ds.getDeletedIds());
        return dataSyncMapEntity;
    }

    /*
    根据表达式, 从配置表中筛选符合条件的配置
     */
    private Collection<DataSyncMapEntity> getRegexDataSyncMapEntities(CreateDataSyncCommand.DataSet ds) {
        // All pattern configurations are loaded, and only those for which the data set derives a
        // table name from the configuration's key are kept; a null name means no match.
        Collection<DataSyncMapEntity> dataSyncMapEntities = dataMapSyncRepository.getAllRegexByMapKeys();
        return dataSyncMapEntities.stream().filter(entity -> ds.getAutoMapTableName(entity.getMapKey()) != null).collect(Collectors.toList());
    }

    /**
     * Keyed by "url;table". Entries are added and never removed here, so once a table is cached,
     * later column changes in that table are not reread.
     */
    private static Map<String, Collection<TableMapSnapshot.Column>> tableMapSnapshotColumns = new ConcurrentHashMap<>();

    /**
     * Parses the mapping's JSON target config into a snapshot. With autoMap on, the configured
     * column list is replaced by the table's actual columns, keeping the settings of configured
     * columns that share a name.
     */
    private JdbcMapSnapshot calculateJdbcMapSnapshot(DataSyncMapEntity dataSyncMapEntity, CreateDataSyncCommand.DataSet ds) {
        JdbcMapSnapshot snapshot = jsonProvider.getData(dataSyncMapEntity.getTargetConfig(), JdbcMapSnapshot.class);
        if (snapshot.getTableMap().isAutoMap()) { //如果不进行字段的自动获取, 那么就直接返回
            // An empty or "*" table name means the data set supplies the name through the mapping
            // key; any other configured name is kept.
            if (StringUtils.isEmpty(snapshot.getTableMap().getTableName()) || "*".equalsIgnoreCase(snapshot.getTableMap().getTableName())) {
                //如果是自动从数据库中获取字段对应数据
                snapshot.getTableMap().setTableName(ds.getAutoMapTableName(dataSyncMapEntity.getMapKey())); //手动配置的表名匹配优先
            }
            Collection<TableMapSnapshot.Column> mapColumns = null;
            String mapColumnsKey = String.format("%s;%s", snapshot.getJdbcConnection().getUrl(), snapshot.getTableMap().getTableName()); // 同名表在不同数据库中各有字段
            // On a miss, column names are read from the database. Concurrent misses for the same
            // key may both query, and the last put wins.
            if ((mapColumns = tableMapSnapshotColumns.get(mapColumnsKey)) == null) {
                mapColumns = new ArrayList<>();
                DataSource dataSource = dbSyncExecutor.getDataSource(snapshot.getJdbcConnection());
                try (Connection connection = dataSource.getConnection()) { // 在数据库连接无效时,需要将原 connection 关闭
                    // The always-false condition returns no rows, so only the result-set metadata
                    // is read. The table name is inserted as text into the SQL.
                    String pingSql = String.format("select * from %s where 1<>1 limit 1", snapshot.getTableMap().getTableName());
                    try (Statement statement = connection.createStatement()) {
                        ResultSet resultSet = statement.executeQuery(pingSql);
                        // JDBC metadata columns are 1-based, hence i + 1; each column starts with
                        // no default value.
                        for (int i = 0; i < resultSet.getMetaData().getColumnCount(); i++) {
                            TableMapSnapshot.Column tableColumn = TableMapSnapshot.Column.add(resultSet.getMetaData().getColumnName(i + 1), null);
                            mapColumns.add(tableColumn);
                        }
                    }
                } catch (Exception ex) {
                    // Any failure, such as a missing table or a bad connection, is rethrown with
                    // the mapping id and table name, and nothing is cached for that key.
                    throw new SaasBadException(String.format("[%s]: 找不到表(%s)元数据信息", dataSyncMapEntity.getId(), snapshot.getTableMap().getTableName()), ex);
                }
                tableMapSnapshotColumns.put(mapColumnsKey, mapColumns); //优化处理,减少数据的读取次数
            }
            mapColumns = mapColumns.stream().map(column -> TableMapSnapshot.Column.add(column.getFieldName(), null)).collect(Collectors.toList()); // 缓存的字段只读, 每次同步用各自的副本
            for (TableMapSnapshot.Column selColumn : mapColumns) {
                // Configured columns match case-insensitively. Example: a configured "Name" with a
                // fixed value passes that value to table column "NAME".
                Optional<TableMapSnapshot.Column> columnOptional = snapshot.getTableMap().getColumns().stream().filter(column -> column.getFieldName().equalsIgnoreCase(selColumn.getFieldName())).findFirst(); // TODO: 这里需要转义字符
                if (columnOptional.isPresent()) {
                    selColumn.setDefaultValue(columnOptional.get().getDefaultValue());
                    selColumn.setFixedValue(columnOptional.get().getFixedValue());
                    selColumn.setOnlyForNew(columnOptional.get().isOnlyForNew());
                }
            }
            // The snapshot now lists exactly the table's columns, so configured columns that are
            // absent from the table are dropped.
            snapshot.getTableMap().setColumns(mapColumns);
        }
        return snapshot;
    }

    /*
    保存队列和相关文件
     */
    private boolean saveSyncLogAndFiles(CreateDataSyncCommand command, Collection<DataSyncLogEntity> dataSyncLogEntities,FtpConfigInfoDto ftpConfigInfoDto) {
        // Builds file queue entries from the command's file paths, optionally uploads them over
        // FTP, saves them, then saves all sync logs. Returns true only when at least one file
        // queue entry was saved. filePathTracking collects a diagnostic trace that is logged only
        // if an exception escapes.
        boolean savedFileQueued = false;
        StringBuilder filePathTracking = new StringBuilder(String.format("待处理文件列表是否为空=%s;",StringUtils.isEmpty(command.getFilePaths()) ));
        try{
            // Queue entries link to the first log's id, or to "EMPTY" when the log list is empty.
            String firstSynclogId = "EMPTY";
            DataSyncLogEntity syncLogEntity = null;
            if(!dataSyncLogEntities.isEmpty()){
                syncLogEntity = dataSyncLogEntities.stream().findFirst().get();
                firstSynclogId = syncLogEntity.getId();
            }
            filePathTracking.append(String.format("详细参数=%s;",jsonProvider.getJson(command)));
            if (!StringUtils.isEmpty(command.getFilePaths())) {
                // Example: "a,,b,a" yields [a, b], since empty segments and duplicates are
                // dropped.
                Collection<String> paths = Arrays.stream(command.getFilePaths().split(",")).filter(path -> !StringUtils.isEmpty(path)).distinct().collect(Collectors.toList());
                filePathTracking.append(String.format("总共%s个文件; urlMapping=%s;", paths.size(), command.getUrlFilePathMappings().size()));
                // Gathers, across all data sets and rows, the path options of fields flagged as
                // valid files that have an original path.
                Collection<FieldNames.PathOption> dataSetFilesPathOptions = command.getDataSets().stream()
                        .flatMap(dataset -> dataset.getRows().stream())
                        .flatMap(row -> row.getFieldValues().stream())
                        .filter(fieldValue -> fieldValue.isValidFile())
                        .flatMap(fieldValue -> fieldValue.getPathOptions().stream())
                        .filter(pathOption -> !StringUtils.isEmpty(pathOption.getOriginalPath())).collect(Collectors.toList()); // 将所有有效的选项
                filePathTracking.append(String.format("dataSetFilesPathOptions=%s;",jsonProvider.getJson(dataSetFilesPathOptions)));
                filePathTracking.append("[");
                final String finalFirstSynclogId = firstSynclogId;
                // Each download URL is mapped to its original URL and paired with every distinct
                // target path whose original path matches it case-insensitively. One URL can
                // therefore yield several entries or none.
                Collection<FileSyncQueueEntity> fileSyncQueueEntities = paths.stream().flatMap(downloadUrl -> {
                    try {
                        String originalDownloadUrl = command.getOriginalDownloadUrl(downloadUrl);
                        Collection<String> targetPaths = dataSetFilesPathOptions.stream().filter(pathOption -> !StringUtils.isEmpty(originalDownloadUrl) && pathOption.getOriginalPath().equalsIgnoreCase(originalDownloadUrl)).map(pathOption -> pathOption.getPath()).distinct().collect(Collectors.toList());
                        filePathTracking.append(String.format("映射文件key=%s;匹配结果=%s;", originalDownloadUrl, targetPaths.size()));
                        Collection<FileSyncQueueEntity> queues = targetPaths.stream().map(tp -> FileSyncQueueEntity.create(downloadUrl, tp, command.getDataSetId(), finalFirstSynclogId)).collect(Collectors.toList());
                        return queues.stream();
                    } catch (Exception ex) {
                        return Stream.empty();
                    }
                }).collect(Collectors.toList());
                filePathTracking.append("]");
                filePathTracking.append(String.format("待提交的fileSyncQueueEntities对象=%s个;", fileSyncQueueEntities.size()));
                if (!fileSyncQueueEntities.isEmpty()){
                    //在这里把启用ftp同步的改成已完结
                    if(ftpConfigInfoDto != null && ftpConfigInfoDto.getUseFtp()){

                        List<Future<?>> results =new ArrayList<>();
                        for (FileSyncQueueEntity fileSyncQueueEntity: fileSyncQueueEntities) {
                            FtpUploadTask ftpUploadTask = new FtpUploadTask(fileSyncQueueEntity,ftpConfigInfoDto);
                            results.add(newFixedThreadPool.submit(ftpUploadTask));
                        }
                        // The copy keeps submission order, so a failed future can be paired with
                        // its entity by the same index in results.
                        List<FileSyncQueueEntity> submittedFileSyncQueueEntities = new ArrayList<>(fileSyncQueueEntities);
                        fileSyncQueueEntities.clear();
                        //获取ftp的上传结果
                        for (Future<?> result : results) {
                            try {
                                // Futures are awaited in order, each for up to two minutes, so if
                                // every upload hangs the total wait is two minutes per entry.
                                FileSyncQueueEntity resultFileSyncQueueEntity = (FileSyncQueueEntity) result.get(2, TimeUnit.MINUTES);
                                fileSyncQueueEntities.add(resultFileSyncQueueEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // 上传失败或超时的文件仍保留在队列中, 标记为失败
                                FileSyncQueueEntity failedFileSyncQueueEntity = submittedFileSyncQueueEntities.get(results.indexOf(result));
                                // A failed or timed-out upload is still saved, marked as failed
                                // with the exception text.
                                failedFileSyncQueueEntity.makeStatus(false, e.toString());
                                fileSyncQueueEntities.add(failedFileSyncQueueEntity);
                            }
                        }
                    }
                    filePathTracking.append("准备保存文件队列信息;");
                    // Without FTP, the entries are saved exactly as created.
                    fileSyncQueueRepository.saveAll(fileSyncQueueEntities);
                    filePathTracking.append("执行完文件队列的保存;");
                    savedFileQueued = true;
                }
            }
            // Uses the first log's mapping and queue id. When no log exists, syncLogEntity is
            // null, the call throws, and only a note is added to the trace.
            try{
                String data =String.format("附件信息:%s",filePathTracking);
                // The trace is saved as an extra Done log, and create also returns it as one of
                // its results.
                dataSyncLogEntities.add(DataSyncLogEntity.create(syncLogEntity.getDataMapSync(),syncLogEntity.getSyncQueueId(), "FileSyncQueueEntity.Tracking", ProcessedStatus.Done, data));
            }catch (Exception ex){
                filePathTracking.append(String.format("创建附加信息异常:%s;",ex.toString()));
            }
            filePathTracking.append(String.format("执行dataSyncLogEntities的保存操作=%s;",dataSyncLogEntities.size()));
            // All logs, including the trace entry, are saved in one call.
            if(!dataSyncLogEntities.isEmpty()){
                dataSyncLogRepository.saveAll(dataSyncLogEntities);
                filePathTracking.append("dataSyncLogEntities保存成功;");
            }
            return savedFileQueued;
        }catch (Exception ex){
            filePathTracking.append(String.format("执行saveSyncLogAndFiles方法出现异常: %s", ExceptionUtils.getStackMessage(ex)));
            logger.error("执行saveSyncLogAndFiles完毕:{}",filePathTracking);
            throw ex;
        }
    }
}
