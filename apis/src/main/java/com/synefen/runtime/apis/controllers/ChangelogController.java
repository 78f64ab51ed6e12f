/*
 * Exposes REST endpoints under /v3/extends/change-logs that export incremental data for a region
 * and time window as SQL script files, and let clients list, inspect, download and delete those
 * exports. A POST reads the online form tables and their region-matched SQL templates, records a
 * progress row in sync_change_logs, and hands the capture to a background thread. For each table,
 * the capture pages rows from the application's data source and turns each row into SQL through
 * the templates and MappingSqlValueTranslator. It appends the scripts and any referenced file
 * paths under the storage root, and writes progress back to the same row. The download endpoint
 * checks that row's current/total counts and last_updated_time before it zips and streams the
 * files, while static maps keep data sources per application id and JdbcTemplates per data-source
 * identity across requests.
 */
package com.synefen.runtime.apis.controllers;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.thread.ThreadUtil;
import cn.myapps.authtime.common.dao.PersistenceUtils;
import cn.myapps.common.Environment;
import cn.myapps.common.model.application.Application;
import cn.myapps.common.model.datasource.DataSource;
import cn.myapps.common.util.PropertiesConfig;
import cn.myapps.designtime.common.cache.DesignTimeSerializableCache;
import cn.myapps.util.file.ZipUtil;

import com.synefen.runtime.apis.components.MappingSqlValueTranslator;
import com.synefen.runtime.apis.configs.RegionConfig;
import com.synefen.runtime.apis.dtos.ChangeLogContext;
import com.synefen.runtime.apis.dtos.ChangeLogDataResult;
import com.synefen.runtime.apis.dtos.ChangeLogTableMapDto;
import com.synefen.runtime.apis.dtos.SyncChangeLogTableDto;
import com.synefen.runtime.apis.dtos.TranslateSqlResult;
import com.synefen.runtime.apis.exceptions.ChangeLogBadException;
import com.synefen.runtime.apis.requests.DownChangelogRequest;
import com.synefen.runtime.apis.responses.ChangeLogResponse;
import com.synefen.runtime.apis.responses.DownloadChangelogResponse;
import com.synefen.runtime.domain.constants.FieldNames;
import com.synefen.saas.core.components.JsonProvider;
import com.synefen.saas.core.exceptions.SaasBadException;
import com.synefen.saas.core.exceptions.SaasForbidException;
import com.synefen.saas.core.exceptions.SaasNofoundException;
import com.synefen.saas.core.utils.CompleteFurtherUtils;
import com.synefen.saas.core.utils.ExceptionUtils;
import com.synefen.spring.adpater.config.SaasSpringConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.scheduling.annotation.Async;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StopWatch;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 增量数据变更日志
 * 按照Region,startTime, endTime来提取数据日志sql
 */
@RestController
@RequestMapping("/v3/extends/change-logs")
public class ChangelogController extends SecurityControllerAbstract {
    private static final Logger logger = LoggerFactory.getLogger(ChangelogController.class);


    private final JdbcTemplate jdbcTemplate;
    private final MappingSqlValueTranslator mappingSqlValueTranslator;
    private final PropertiesConfig propertiesConfig;
    private final RegionConfig regionConfig;
    private final JsonProvider jsonProvider;

    /**
     * Creates one progress row per export request: total is the number of selected tables, current
     * starts at 0, name is a short display summary and params is the whole request as JSON.
     */
    private final String INSERT_CHANGE_LOG = "INSERT INTO sync_change_logs(id,name,path,total,current,params)values(?,?,?,?,?,?)";
    /**
     * Adds to current instead of setting it, so each table that finishes, whether it succeeds or
     * fails, raises the counter by one and replaces result with the text accumulated so far.
     */
    private final String UPDATE_CHANGE_LOG = "UPDATE sync_change_logs SET current=current+?,result=?,last_updated_time=CURRENT_TIMESTAMP WHERE ID=?";
    /**
     * Sets current to an absolute value; used once at the end of a capture with the number of
     * tables processed.
     */
    private final String COMPLETE_UPDATE_CHANGE_LOG = "UPDATE sync_change_logs SET current=?,result=?,last_updated_time=CURRENT_TIMESTAMP WHERE ID=?";
    private final String DELETE_CHANGE_LOG = "delete from sync_change_logs where id=?";
    /**
     * Also returns last_updated_time, which isChangeLogsFinished compares with the clock to decide
     * whether a download may start.
     */
    private final String GET_CHANGE_LOG = "select id,name,path,createdTime,total,current,result,last_updated_time from sync_change_logs where id=?";
    /**
     * Only the 30 most recent requests are listed; older rows stay in the table but are not
     * returned here.
     */
    private final String GET_ALL_CHANGE_LOG = "select id,name,path,createdTime,total,current,result from sync_change_logs order by createdTime desc limit 30 ";
    /**
     * The placeholder takes the request id, so each export gets its own directory; download
     * resolves zipId against this same pattern under the storage root.
     */
    private final String LOG_OUTPUT_ZIP_DIRECTORY = "/uploads/export_cdc/%s";
    /**
     * Joins applications, forms, their sync settings and sync targets. Only forms with is_online=1
     * and a target URL containing v2/ftp qualify, and each row becomes one SyncChangeLogTableDto.
     */
    private final String SYNC_CHANGE_LOG_SQL_TEMPLATE = "select app.app_id,f.name,sf.filter, f.table_name,sf.is_online,sf.config,st.config as target_config,st.url\n" +
            "from meta_apps app join meta_forms f on app.id=f.application_meta_id\n" +
            "join sync_meta_forms sf on f.id=sf.form_meta_id\n" +
            "join sync_meta_form_targets st on st.id=sf.target_meta_id\n" +
            "where sf.is_online=1 and st.url like '%v2/ftp%' ";
    /**
     * Each template row is keyed by mapkey and may carry a region value; getChangelogTables
     * matches both against the tables and the request's region code.
     */
    private final String SYNC_DYNAMIC_DATA_MAP_TEMPLATES = "SELECT template,mapkey,region FROM dynamic_data_map_templates";

    public ChangelogController(JdbcTemplate jdbcTemplate,
                               MappingSqlValueTranslator mappingSqlValueTranslator,
                               PropertiesConfig propertiesConfig,
                               RegionConfig regionConfig,
                               JsonProvider jsonProvider) {
        this.jdbcTemplate = jdbcTemplate;
        this.mappingSqlValueTranslator = mappingSqlValueTranslator;
        this.propertiesConfig = propertiesConfig;
        this.regionConfig = regionConfig;
        this.jsonProvider = jsonProvider;
    }

    /**
     * @param request 下载增量请求体
     */
    @PostMapping()
    @Async
    public CompletableFuture<ResponseEntity<DownloadChangelogResponse>> post(@RequestBody DownChangelogRequest request, HttpServletRequest servletRequest) throws Exception {

        // Shared with the background capture, which puts one entry per table (a row count or an
        // error). It is a ConcurrentHashMap because the capture thread may still be writing while
        // this thread builds the response from it.
        final Map<String, String> detailContainer = new ConcurrentHashMap<>();
        //先检查数据缓存是否就绪
        if (!DesignTimeSerializableCache.isReady()) {
            // Data sources are later looked up in DesignTimeSerializableCache, so the request is
            // refused with 400 until that cache reports ready.
            return CompletableFuture.completedFuture(
                    ResponseEntity.badRequest().body(
                            DownloadChangelogResponse.create(
                                    null, null, null, null, "系统启动中, 请稍后再试...")));
        }

        // Enabled for the request thread here and disabled in the finally block; the background
        // task enables it again on its own thread.
        SaasSpringConfig.CustomSystemErrorPrintStream.enableForPackage();
        try {
            //1. 验证请求参数
            request.validate(servletRequest);
            // 验证请求时间是否小于服务器当前时间
            if( request.getNeedServerTimeCheck() ){
                // validateEndTime returns a response only when the requested end time lies in the
                // future. That response is sent at once, and no progress row or export is created.
                CompletableFuture<ResponseEntity<DownloadChangelogResponse>> timeCheckResult = validateEndTime(request);
                if (timeCheckResult != null) {
                    return timeCheckResult;
                }
            }
            //2. 获取区域
            RegionConfig.RegionConfigItem regionConfigItem = regionConfig.getSelectedRegionConfigItem(request.getRegionCode());
            // An unknown region code raises SaasForbidException, which the catch below turns into
            // a 400 response carrying the exception.
            if (regionConfigItem == null) {
                throw new SaasForbidException(String.format("找不到%s对应的区域信息", request.getRegionCode()));
            }

            // Formats only the day, so rootDirName becomes cdc_<regionCode>_<eight-digit day of
            // fromTime>. The same formatter builds the from/end days in the progress row's name.
            SimpleDateFormat yyyyMMddDateFormat = new SimpleDateFormat("yyyyMMdd");
            final String rootDirName = String.format("cdc_%s_%s",
                    request.getRegionCode(), yyyyMMddDateFormat.format(request.getFromTime()));

            // A 17-digit timestamp down to the millisecond, which fits in a long. It is the
            // sync_change_logs id, the export directory name and the zipId that download expects.
            final Long requestId = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
            // For example, with request id N and region R the relative path is
            // /uploads/export_cdc/N/cdc_R_<day>; rootPath is that path prefixed by the storage
            // root.
            final String relativePath = String.format(LOG_OUTPUT_ZIP_DIRECTORY, requestId).concat(File.separator).concat(rootDirName);
            final String rootPath = propertiesConfig.getStorageroot().concat(File.separator).concat(relativePath);

            //3. 获取所有日志表配置信息
            final Collection<SyncChangeLogTableDto> tables = getChangelogTables(request).stream().filter(ii -> {
                // An empty table selection keeps every configured table; otherwise request.matched
                // decides for each one.
                if (CollectionUtils.isEmpty(request.getTables())) return true;
                return request.matched(ii);
            }).collect(Collectors.toList());

            // Display label stored in the progress row: "所有" (all) when nothing was selected.
            // Otherwise the first 10 matched names are joined with '-', and "..." is added when
            // more matched; with 12 tables the label holds 10 names followed by "...".
            String selectedNames = "所有";
            if (!CollectionUtils.isEmpty(request.getTables())) {
                selectedNames = tables.stream().map(ii -> ii.getName()).limit(10).collect(Collectors.joining("-"));
                if (tables.size() > 10) selectedNames = selectedNames + "...";
            }

            //4记录请求日志
            try {
                // A failed insert is only logged. The export still runs, and the later progress
                // updates then have no row to change.
                jdbcTemplate.update(INSERT_CHANGE_LOG, requestId,
                        String.format("{rn:\"%s\",ft:\"%s\",et:\"%s\",sn:\"%s\"}",
                                request.getRegionName(), yyyyMMddDateFormat.format(request.getFromTime()), yyyyMMddDateFormat.format(request.getEndTime()),
                                selectedNames),
                        relativePath,
                        tables.size(), 0, jsonProvider.getJson(request));
            } catch (Exception ex) {
                logger.error("SQL执行Insert发生异常:{};path={}", INSERT_CHANGE_LOG, relativePath, ex);
            }

            //5在后台线程执行数据导出
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // A new single-thread executor per request. shutdown right after submitting lets the
            // one queued task run to completion and then ends the thread.
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                try {
                    SaasSpringConfig.CustomSystemErrorPrintStream.enableForPackage();
                    executeCdcCapture(regionConfigItem, requestId, tables, request, servletRequest, rootPath, rootDirName, yyyyMMddDateFormat, detailContainer);
                } catch (Exception e) {
                    logger.error("执行差异化日志异常", e);
                    throw new SaasBadException("执行差异化日志异常", e);
                } finally {
                    countDownLatch.countDown();
                }
            });
            executor.shutdown();

            // The wait ends after at most 30 seconds whether or not the capture is done. The
            // capture keeps running afterwards, and detailContainer then holds only the tables
            // finished so far.
            countDownLatch.await(30, TimeUnit.SECONDS);

            // Returns the absolute and relative export paths plus the per-table details; the
            // message tells the caller to download a few minutes later.
            final DownloadChangelogResponse downloadChangelogResponse = DownloadChangelogResponse.create(
                    String.format("%s/%s", propertiesConfig.getStorageroot(), relativePath),
                    relativePath, detailContainer,
                    null, "系统只等待30秒, 其他等待系统执行结果;几分钟后进行下载");

            return CompletableFuture.completedFuture(ResponseEntity.ok(downloadChangelogResponse));
        } catch (Exception ex) {
            // Any exception thrown on the request thread, from validation, region lookup, table
            // listing or the wait, becomes a 400 whose body carries the exception and its text.
            return CompletableFuture.completedFuture(
                    ResponseEntity.badRequest().body(DownloadChangelogResponse.create(
                            "异常", "异常", detailContainer,
                            Collections.singleton(ex), ex.toString()
                    ))
            );
        } finally {
            SaasSpringConfig.CustomSystemErrorPrintStream.disable();
        }
    }

    @GetMapping("/download/{zipId}")
    public void download(@PathVariable("zipId") String zipId, HttpServletResponse response) throws Exception {
        // zipId is the request id used when exporting, so this resolves to <storage
        // root>/uploads/export_cdc/<zipId>.
        final String realPath = propertiesConfig.getStorageroot().concat(String.format(LOG_OUTPUT_ZIP_DIRECTORY, zipId));
        final File dir = new File(realPath);
        // Canonical path checks reject an id that resolves outside the export base or onto the
        // base itself, for example "../x" or an empty id. Such ids answer 404, the same as a
        // directory that does not exist.
        if (!isInsideExportDirectory(dir) || !dir.exists()) {
            response.setStatus(HttpStatus.NOT_FOUND.value());
            return;
        }

        // 根据拉取进度和最后更新时间判断是否已经完成
        if (!isChangeLogsFinished(zipId)) {
            // 507 tells the client the export is still running or was updated too recently; see
            // isChangeLogsFinished for the rule.
            response.setStatus(HttpStatus.INSUFFICIENT_STORAGE.value());
            return;
        }

        // Absolute paths of the direct children of the export directory, normally the single cdc_
        // directory.
        final Collection<String> allFilePathes = Arrays.stream(dir.listFiles()).map(ii -> ii.getAbsolutePath()).collect(Collectors.toList());
        //判断是否是Zip
        if (!allFilePathes.stream().anyMatch(ii -> ii.endsWith(".zip"))) {
            // Directories are expanded one level. This reaches the script and file-list files that
            // store writes directly inside the cdc_ directory; regular files are taken as they
            // are.
            final String[] pathes = allFilePathes.stream().filter(ii -> !ii.endsWith(".zip")).flatMap(ii -> {
                File selectedFile = new File(ii);
                if (selectedFile.isDirectory()) {
                    return Arrays.stream(selectedFile.listFiles()).map(fi -> fi.getAbsolutePath());
                } else {
                    return Stream.of(ii);
                }
            }).collect(Collectors.toList()).toArray(new String[0]);

            // Writes a zip named after zipId into the export directory itself, where
            // responseWithFile looks for it.
            ZipUtil.compressFiles(zipId, pathes, realPath);
        }

        responseWithFile(zipId, realPath, response);
    }

    /**
     * 获取所有增量的日志
     */
    @GetMapping()
    @Async
    public CompletableFuture<ResponseEntity<Collection<ChangeLogResponse>>> getAll() {
        // getLong returns 0 for SQL NULL, so rows without counts show 0 for total and current.
        final Collection<ChangeLogResponse> data = jdbcTemplate.query(GET_ALL_CHANGE_LOG, (rs, rnum) -> {
            String id = rs.getString("id");
            String name = rs.getString("name");
            String path = rs.getString("path");
            Long total = rs.getLong("total");
            Long current = rs.getLong("current");
            String result = rs.getString("result");
            Timestamp datetime = rs.getTimestamp("createdTime");
            return ChangeLogResponse.create(id, name, path, total, current, result, datetime);
        });

        return CompletableFuture.completedFuture(ResponseEntity.ok(data));
    }


    /**
     * 获取指定request的详细日志
     */
    @GetMapping("/{id}")
    @Async
    public CompletableFuture<ResponseEntity<ChangeLogResponse>> get(@PathVariable String id) {
        // An unknown id answers 404 with no body.
        final ChangeLogResponse logResponse = DataAccessUtils.singleResult(jdbcTemplate.query(GET_CHANGE_LOG, new Object[]{id}, (rs, rNum) -> {
            String rsId = rs.getString("id");
            String name = rs.getString("name");
            String path = rs.getString("path");
            Long total = rs.getLong("total");
            Long current = rs.getLong("current");
            String result = rs.getString("result");
            Timestamp datetime = rs.getTimestamp("createdTime");
            return ChangeLogResponse.create(id, name, path, total, current, result, datetime);
        }));
        // singleResult gives null for no rows, which becomes the 404. It throws if more than one
        // row comes back.
        return CompletableFuture.completedFuture(logResponse == null ? ResponseEntity.notFound().build() : ResponseEntity.ok(logResponse));
    }

    /**
     * 删除文件
     *
     * @param id 主表Id
     */
    @DeleteMapping("/{id}")
    @Async
    public CompletableFuture<ResponseEntity> delete(@PathVariable String id) throws ExecutionException, InterruptedException {
        // get is called directly on this instance, so it runs in the current thread and the future
        // it returns is already complete when get() is called on it.
        CompletableFuture<ResponseEntity<ChangeLogResponse>> completableFuture = get(id);
        final ChangeLogResponse body = completableFuture.get().getBody();
        if (body == null) {
            return CompletableFuture.completedFuture(ResponseEntity.notFound().build());
        }

        // The stored path begins with a separator, so it concatenates directly onto the storage
        // root. FileUtil.del removes a directory together with its contents.
        final String storedPath = propertiesConfig.getStorageroot().concat(body.getPath());
        if (FileUtil.exist(storedPath)) {
            FileUtil.del(storedPath);
        }
        // The progress row is deleted even when no files were found on disk.
        jdbcTemplate.update(DELETE_CHANGE_LOG, id);
        return CompletableFuture.completedFuture(ResponseEntity.ok("删除成功"));
    }

    /**
     * 生成增量数据模板SQL
     */
    @GetMapping("/template/download")
    public void download(HttpServletResponse response) throws Exception {
        // An empty request carries no region code, so every template region matches, and the
        // scripts cover all configured tables.
        Collection<SyncChangeLogTableDto> changeLogTables = getChangelogTables(new DownChangelogRequest());
        Long requestId = new Date().getTime();
        // Each template download gets its own directory, named by the current epoch milliseconds.
        String rootPath = String.format("%s/uploads/templates/%s", propertiesConfig.getStorageroot(), requestId);
        Collection<String> templateSqlPaths = new HashSet<>();
        changeLogTables.forEach(tb -> {
            // Only tables whose name starts with tlk, in any case, get a template; others are
            // logged and skipped.
            if (!tb.getTableName().toLowerCase(Locale.ROOT).startsWith("tlk")) {
                logger.error("忽略该表的配置信息:{}", tb);
                return;
            }

            // Column names come from information_schema for that table name in any visible schema.
            // The same name can therefore appear more than once, which is why the loop below keeps
            // distinct names.
            String templateSQL = "select column_name from information_schema.`COLUMNS` col where table_name=?";
            Collection<String> columnNames = this.jdbcTemplate.query(templateSQL, new RowMapper<String>() {
                @Override
                public String mapRow(ResultSet rs, int rowNum) throws SQLException {
                    return rs.getString("column_name");
                }
            }, tb.getTableName());

            StringBuilder sb = new StringBuilder(String.format("insert into %s(", tb.getTableName()));
            StringBuilder colsName = new StringBuilder();
            StringBuilder colsValue = new StringBuilder();
            StringBuilder colsValueUpdate = new StringBuilder();
            for (String col : columnNames.stream().distinct().collect(Collectors.toList())) {
                if (colsName.length() > 0) {
                    colsName.append(",");
                    colsValue.append(",");
                }
                colsName.append(col);
                String colValue = col;
                // Only the placeholder changes: a domainid column takes #{dynamic_domain_id} and
                // an item_domain_id column takes #{domainid}. For columns id, domainid and
                // item_name this builds "insert into T(id,domainid,item_name)
                // values('#{id}','#{dynamic_domain_id}','#{item_name}') ON DUPLICATE KEY UPDATE
                // item_name='#{item_name}';".
                if ("domainid".equalsIgnoreCase(colValue)) {
                    colValue = "dynamic_domain_id";
                } else if ("item_domain_id".equalsIgnoreCase(colValue)) {
                    colValue = "domainid";
                }
                colsValue.append(String.format("'#{%s}'", colValue));
                String colIgnore = col.toLowerCase(Locale.ROOT);
                // Columns that go into the upsert's UPDATE list: every item_ column and
                // LASTMODIFIED. Their placeholders use the raw column name, unlike the VALUES
                // list.
                if ((colIgnore.equalsIgnoreCase("id") == false && colIgnore.startsWith("item_")) || col.equalsIgnoreCase("LASTMODIFIED")) {
                    if (colsValueUpdate.length() > 0) {
                        colsValueUpdate.append(",");
                    }
                    colsValueUpdate.append(String.format("%s='#{%s}'", col, col));
                }
            }

            sb.append(colsName);
            sb.append(") values(");
            sb.append(colsValue);
            // Without any updatable columns, the statement is a plain insert ending in ") ", with
            // no ON DUPLICATE KEY clause and no semicolon.
            if (StringUtils.hasLength(colsValueUpdate.toString())) {
                sb.append(String.format(") ON DUPLICATE KEY UPDATE %s;", colsValueUpdate));
            } else {
                sb.append(") ");
            }

            // One .sql file per table, named after the table; the paths are gathered in a set for
            // zipping.
            String path = String.format("%s/%s.sql", rootPath, tb.getTableName());
            FileUtil.writeUtf8String(sb.toString(), path);
            templateSqlPaths.add(path);
        });

        // Zips all generated scripts into the same directory, where responseWithFile picks the
        // first .zip it finds.
        ZipUtil.compressFiles("增量数据模板", templateSqlPaths.toArray(new String[0]), rootPath);
        responseWithFile("增量数据模板:" + requestId, rootPath, response);
    }

    @GetMapping("/meta/tables")
    public ResponseEntity<Collection<SyncChangeLogTableDto>> getAllTables() {
        final Collection<SyncChangeLogTableDto> tables = getChangelogTables(new DownChangelogRequest());
        return ResponseEntity.ok(tables.stream().map(ii -> {
            // The returned DTOs are rebuilt with the application-qualified table name from
            // DownChangelogRequest.getAppTableName; the other fields are copied across.
            final String formattedTableName = DownChangelogRequest.getAppTableName(ii.getAppId(), ii.getTableName());
            return SyncChangeLogTableDto.create(ii.getName(), formattedTableName, ii.getFilter(), ii.getAppId(), ii.getConfig(), ii.getTarget_config(), ii.getUrl(), ii.isOnline());
        }).collect(Collectors.toList()));
    }

    @PostMapping("/meta/tables/clear")
    public ResponseEntity clearTables() {
        // changeLogTableMaps refers to the same collection that is cleared next. The body is the emptied
        // collection, not a copy.
        Collection<ChangeLogTableMapDto> changeLogTableMaps = _changeLogTableMaps;
        if (_changeLogTableMaps != null) {
            _changeLogTableMaps.clear();
        }

        // Both static lists are refilled by the next getChangelogTables call, so clearing only
        // empties what this endpoint returns until then.
        if (_syncChangeLogTables != null) {
            _syncChangeLogTables.clear();
        }
        return ResponseEntity.ok(changeLogTableMaps);
    }

    @GetMapping("/download/error/{id}")
    public ResponseEntity getErrorTables(@PathVariable String id) {
        // An unknown id answers 404.
        Map<String, Object> resultMap = DataAccessUtils.singleResult(jdbcTemplate.queryForList(GET_CHANGE_LOG, id));
        if (resultMap == null) return ResponseEntity.notFound().build();
        // result holds the accumulated progress text written by executeCdcCapture. It is null
        // until the first table of that request finishes.
        String result = (String) resultMap.get("result");
        if (result == null) {
            return ResponseEntity.ok(Collections.emptyList());
        }

        // 使用正则表达式来提取错误信息
        Pattern pattern = Pattern.compile("Error for table=([^\\(]+)");
        // Captures the text after each "Error for table=" up to the first '('. For example "…Error
        // for table=tlk_a(数量=0;…)" yields "tlk_a". A failed table can be listed twice, because the
        // final text includes both the error part and the progress part.
        Matcher matcher = pattern.matcher(result);

        // 将所有匹配到的表名存储到List中
        List<String> tables = new ArrayList<>();
        while (matcher.find()) {
            tables.add(matcher.group(1));
        }

        return ResponseEntity.ok(tables);
    }

    private void executeCdcCapture(RegionConfig.RegionConfigItem regionConfigItem,
                                   Long requestId, Collection<SyncChangeLogTableDto> tables,
                                   DownChangelogRequest request,
                                   HttpServletRequest servletRequest, String rootPath,
                                   String rootDirName,
                                   SimpleDateFormat yyyyMMddDateFormat,
                                   Map<String, String> detailContainer) throws Exception {
        logger.error("begin to execute executeCdcCapture");

        final StopWatch watch = new StopWatch();
        // These collections and counters are shared by the per-table callbacks, hence synchronized
        // lists, atomic integers and StringBuffer.
        final Collection<Exception> changeLogBadExceptions = Collections.synchronizedList(new ArrayList<>());
        final Collection<String> storedPaths = Collections.synchronizedList(new ArrayList<>());
        watch.start("开始抓取数据表的变更需信息");
        // Counts tables whose batch loop ran to the end without an exception; zero successes fails
        // the capture at the end.
        final AtomicInteger successAtomicCount = new AtomicInteger(0);
        // Counts tables that finished, successfully or not. The final status and the closing wait
        // compare it with tables.size().
        final AtomicInteger processedAtomicIndex = new AtomicInteger(0);
        // Grows with one line per table, plus tracking text, and is written in full to the result
        // column after every table.
        final StringBuffer processedMessage = new StringBuffer();
        // Only errors that do not mention missing templates. An empty value here means status 成功
        // (success), otherwise 完成但错误 (done with errors).
        final StringBuffer errorMessage = new StringBuffer();
        // Total rows translated across all tables; it appears in the final status line.
        final AtomicInteger processedTotalCount = new AtomicInteger(0);
        // Incremented once for every fifth finished table.
        final AtomicInteger executeIndex = new AtomicInteger(0);
        // Runs the per-table work for every selected table; the loop after it still polls
        // processedAtomicIndex before writing the final status.
        CompleteFurtherUtils.executeWait(tables, tb -> {
            SaasSpringConfig.CustomSystemErrorPrintStream.enableForPackage();
            Collection<Map<String, Object>> data = null;
            StopWatch subStopWatch = new StopWatch();
            int totalCount = 0;
            StringBuilder sqlBuilderTracking = new StringBuilder();
            // Row offset into this table's query, carried across batches. It is passed to
            // getChangelogData and also ends up in the script file name.
            int skipOffset = 0;
            try {
                // 模板信息
                subStopWatch.start(String.format("开始获取模板信息:%s", tb.getTableName()));
                final SyncChangeLogTableDto table = tb;
                // Templates were assigned per table by getChangelogTables. An empty set raises an
                // error whose message contains "模板" (template), which the catch treats as a skip,
                // not a failure.
                final Collection<String> sqlTemplate = table.getTemplates();
                subStopWatch.stop();
                subStopWatch.start(String.format("开始获取模板信息:%s", tb.getTableName()));
                if (CollectionUtils.isEmpty(sqlTemplate)) {
                    throw new SaasBadException(String.format("数据(mapKey=%s)找不到对应模板信息", table.getMapKey()));
                }
                subStopWatch.stop();

                subStopWatch.start(String.format("开始执行数据抓取:%s", tb.getTableName()));

                Collection<String> paths = null;
                boolean isContinue = false;

                // Each pass pulls one batch (at most five pages, see getData) starting at
                // skipOffset. With 2500-row pages, a table of 30000 rows takes batches of 12500,
                // 12500 and 5000, and a fourth, empty batch ends the loop.
                do {
                    try {
                        final ChangeLogDataResult result = getChangelogData(tb, skipOffset, request);
                        data = result.getData();
                        // Advances by the count the result reports, so the next batch starts where
                        // this one ended.
                        skipOffset += result.getCountOfData();
                        totalCount += data.size();
                        isContinue = !CollectionUtils.isEmpty(data)
                                && result.getCountOfData() > 0;

                        sqlBuilderTracking.append(result.getTrackingBuilder());

                        // Overwritten on every batch, so it shows the size of the latest batch,
                        // not the table total.
                        detailContainer.put(tb.getTableName(), String.format("总数量:%s", data.size()));

                        if (!CollectionUtils.isEmpty(data)) {
                            // Turns each fetched row into one SQL text using the table's templates
                            // and the region settings.
                            final Collection<TranslateSqlResult> sqls = translate2Sql(ChangeLogContext.create(tb, sqlTemplate,request,regionConfigItem), data);
                            try {
                                // Translation yields one result per row, so a different count only
                                // adds a warning to the progress text and the error stream.
                                if (sqls.size() != data.size()) {
                                    processedMessage.append(String.format("告警:%s-解析的数据不一致(%s!=%s)", tb.getTableName(), sqls.size(), data.size()));
                                    System.err.println(String.format("正在执行表=%s;解析数据不一致(%s!=%s)", tb.getTableName(), sqls.size(), data.size()));
                                }
                            } catch (Exception ex1) {
                                processedMessage.append(String.format("告警:%s-解析的数据不一致异常:%s", tb.getTableName(), ex1.getMessage()));
                            }
                            processedTotalCount.addAndGet(data.size());
                            // Called after skipOffset has advanced, so each batch writes its own
                            // file, suffixed with the batch's end offset (12500 for the first
                            // batch above).
                            paths = store(table, rootPath, skipOffset, sqls);
                            if (!CollectionUtils.isEmpty(paths)) {
                                storedPaths.addAll(paths);
                            }
                        }
                    } finally {
                        System.err.println(String.format("正在执行表=%s;数据=%s, skipOffset=%s,totalCount=%s;是否继续:%s", tb.getTableName(), data == null ? null : data.size(), skipOffset, totalCount, isContinue));
                    }

                } while (isContinue);
                // 成功抓取的数量
                successAtomicCount.incrementAndGet();
                subStopWatch.stop();
                processedMessage.append(String.format("[cost:%s s]-Done for table=%s(数量=%s);", subStopWatch.getTotalTimeSeconds(), tb.getTableName(), totalCount));
            } catch (Exception ex) {
                if (subStopWatch.isRunning()) {
                    subStopWatch.stop();
                }

                // The full stack text is checked for the template marker, so nested causes count
                // too.
                final String detail = ExceptionUtils.getStackMessage(ex);
                processedMessage.append(String.format("[cost:%s s]-(skipOffset=%s)-Error for table=%s(数量=%s;消息=%s);"
                        , subStopWatch.getTotalTimeSeconds(), skipOffset, tb.getTableName(), totalCount, ex.getMessage()));
                // 缺少模板的表不计入错误
                if (!detail.contains("模板")) {
                    errorMessage.append(String.format("[cost:%s s]-(skipOffset=%s)Error for table=%s(数量=%s;消息=%s);"
                            , subStopWatch.getTotalTimeSeconds(), skipOffset, tb.getTableName(), totalCount, detail));
                    detailContainer.put(tb.getTableName(), String.format("异常:%s", detail));
                    changeLogBadExceptions.add(ex);
                }
                logger.error("Error for table={},totalCount={};", tb.getTableName(), totalCount, ex);
                System.err.println(String.format("Error for table=%s,totalCount=%s;异常信息=%s;", tb.getTableName(), totalCount, detail));
            } finally {
                // Runs for success and failure alike: the table counts as processed, and the
                // progress row gets current+1 and the whole accumulated text.
                int processedCount = processedAtomicIndex.incrementAndGet();
                System.err.println(String.format("完成拉取:Done for:%s -%s", tb.getTableName(), processedCount));
                // The first-page SQL and row counts recorded by getData follow the table's done or
                // error line.
                processedMessage.append(sqlBuilderTracking);
                if (processedAtomicIndex.get() % 5 == 0) {
                    executeIndex.incrementAndGet();
                }
                // A failed progress update is only logged, so one database error does not stop the
                // remaining tables.
                try {
                    jdbcTemplate.update(UPDATE_CHANGE_LOG, 1, processedMessage.toString(),
                            requestId);
                } catch (Exception ex1) {
                    logger.error("Update 表内容(sql={})发生异常:{}", UPDATE_CHANGE_LOG, processedMessage, ex1);
                }
            }
        });

        watch.stop();

        //等待所有表处理完毕,最多等待约100秒
        int doubleCheckIndex = 0;
        // Polls every 10 seconds. doubleCheckIndex rises after each sleep and the loop breaks once
        // it exceeds 10, which means up to eleven sleeps.
        while (processedAtomicIndex.get() < tables.size()) {
            System.err.println(String.format("当前获取得数据:%s", processedAtomicIndex.get()));
            ThreadUtil.sleep(10000);
            if (++doubleCheckIndex > 10) break;
        }
        logger.error("waiting for all done");
        System.err.println("Waiting for all done...");
        try {
            // Status is 成功 (success) when every table was processed with no counted error, 完成但错误
            // (done with errors) when all were processed with errors, and 异常 (abnormal) when some
            // tables had not finished by the end of the wait.
            String content = String.format("[完成:拉取数量=%s(状态=%s)-%s]:%s;", processedTotalCount, processedAtomicIndex.get() == tables.size() ?
                            (errorMessage.length() == 0 ? "成功" : "完成但错误") : "异常", errorMessage,
                    processedMessage);
            // Text beyond 55000 characters is cut and marked with " ....".
            if (content.length() > 55000) {
                content = String.format("%s ....", content.substring(0, 55000));
            }
            // Sets current to the number of tables processed. Only when it equals total does
            // download accept the export, and then only after three quiet minutes.
            jdbcTemplate.update(COMPLETE_UPDATE_CHANGE_LOG, processedAtomicIndex.get(), content,
                    requestId);
        } catch (Exception ex) {
            logger.error("Update SQL({}) 发生异常:{}", UPDATE_CHANGE_LOG, String.format("[完成:总执行次数=%s]:%s", processedTotalCount, processedMessage), ex);
        }

        // Thrown on the background thread; the task there logs it and rethrows it wrapped in
        // SaasBadException after the progress row has been written.
        if (successAtomicCount.get() == 0 || storedPaths.size() == 0) {
            logger.error("not success atomic count data");
            throw new SaasNofoundException(String.format("找不到任何条件(FromTime=%s;RegionCode=%s)的数据", request.getFromTime(), request.getRegionCode()));
        }
    }

    private boolean isInsideExportDirectory(File dir) throws IOException {
        // The base is the export directory with an empty id, canonicalized. Canonical paths
        // resolve ".." and symbolic links before they are compared.
        final File baseDir = new File(propertiesConfig.getStorageroot().concat(String.format(LOG_OUTPUT_ZIP_DIRECTORY, ""))).getCanonicalFile();
        final File target = dir.getCanonicalFile();
        // Path.startsWith compares whole name elements, so a sibling such as export_cdc2 does not
        // count as inside export_cdc.
        return target.toPath().startsWith(baseDir.toPath()) && !target.equals(baseDir);
    }

    private void responseWithFile(String title, String realPath, HttpServletResponse response) throws IOException {
        final File dir = new File(realPath);
        // listFiles returns null when the path is missing or not a directory, which answers 404
        // with a short message.
        File[] files = dir.listFiles();
        if (files == null) {
            response.setStatus(HttpStatus.NOT_FOUND.value());
            response.getWriter().write(String.format("找不到要下载的文件(%s)", title));
        } else {
            // The first .zip in listing order is sent; listFiles gives no ordering guarantee if
            // several zips exist.
            Optional<File> fileOptional = Arrays.stream(files).filter(ii -> ii.getName().endsWith(".zip")).findFirst();
            if (!fileOptional.isPresent()) {
                response.setStatus(HttpStatus.NOT_FOUND.value());
                response.getWriter().write(String.format("%s 底下找不符合的打包文件, 请重新生成", title));
            } else {
                File selectedFile = fileOptional.get();
                // One encoding sets the response charset and URL-encodes the download file name,
                // so non-ASCII zip names stay intact.
                String encoding = Environment.getInstance().getEncoding();
                response.setContentType("application/x-download; charset=" + encoding);
                response.setHeader("Content-Disposition", "attachment;filename=\"" + URLEncoder.encode(selectedFile.getName(), encoding) + "\"");

                // Both streams are closed by try-with-resources; the file is copied in 4096-byte
                // chunks until read returns -1.
                try (ServletOutputStream out = response.getOutputStream()) {
                    try (
                            BufferedInputStream in = new BufferedInputStream(new FileInputStream(selectedFile));
                    ) {
                        byte[] buffer = new byte[4096];
                        int i = -1;
                        while ((i = in.read(buffer)) != -1) {
                            out.write(buffer, 0, i);
                        }
                    }
                    out.flush();
                }
            }
        }
    }

    /**
     * Static copy of the templates from the most recent read, shared by all instances; besides
     * getAllChangeLogTemplates, only clearTables touches it.
     */
    private static Collection<ChangeLogTableMapDto> _changeLogTableMaps;

    private Collection<ChangeLogTableMapDto> getAllChangeLogTemplates() {
        // The list is new on each call, so the templates are always re-read from the database. The
        // static field only keeps a copy of the last result for clearTables.
        Collection<ChangeLogTableMapDto> changeLogTableMaps = new ArrayList<>();
        if (CollectionUtils.isEmpty(changeLogTableMaps)) {
            // Each row becomes a ChangeLogTableMapDto of map key, template text and optional
            // region.
            changeLogTableMaps = jdbcTemplate.query(SYNC_DYNAMIC_DATA_MAP_TEMPLATES, new RowMapper<ChangeLogTableMapDto>() {
                @Override
                public ChangeLogTableMapDto mapRow(ResultSet resultSet, int i) throws SQLException {

                    String template = resultSet.getString("template");
                    String mapKey = resultSet.getString("mapkey");
                    String region = resultSet.getString("region");
                    return ChangeLogTableMapDto.create(mapKey, template, region);
                }
            });
        }

        if (changeLogTableMaps == null) {
            changeLogTableMaps = new ArrayList<>();
        }
        // A copy is stored, so clearing the static list does not empty the list handed back to the
        // caller.
        _changeLogTableMaps = new ArrayList<>(changeLogTableMaps);
        return changeLogTableMaps;
    }

    /**
     * Static copy of the table list from the most recent read, with templates already assigned;
     * cleared by clearTables.
     */
    private static Collection<SyncChangeLogTableDto> _syncChangeLogTables;

    /**
     * 获取所有需要走增量的数据表
     */
    private Collection<SyncChangeLogTableDto> getChangelogTables(DownChangelogRequest request) {
        // As with the templates, each call re-reads the table list into its own list; the static
        // field only keeps a copy of the last result for clearTables.
        Collection<SyncChangeLogTableDto> syncChangeLogTables = new ArrayList<>();
        if (CollectionUtils.isEmpty(syncChangeLogTables)) {
            // One DTO per online form whose sync target URL contains v2/ftp, carrying its filter,
            // sync config, target config and URL.
            syncChangeLogTables = jdbcTemplate.query(SYNC_CHANGE_LOG_SQL_TEMPLATE, (rs, rowNum) -> {
                String name = rs.getString("name");
                String tableName = rs.getString("table_name");
                String appId = rs.getString("app_id");
                String config = rs.getString("config");
                String target_config = rs.getString("target_config");
                String url = rs.getString("url");
                String filter = rs.getString("filter");
                boolean is_online = rs.getBoolean("is_online");
                return SyncChangeLogTableDto.create(name, tableName, filter, appId, config, target_config, url, is_online);
            });

            final Collection<ChangeLogTableMapDto> templates = getAllChangeLogTemplates();
            //增量表配置,先进行过滤
            syncChangeLogTables = syncChangeLogTables.stream().filter(ii -> {
                return templates.stream().anyMatch(ix -> ix.getMapKey().equalsIgnoreCase(ii.getMapKey()));
            }).collect(Collectors.toList());

            // 为每个表分配匹配区域的模板
            if (!CollectionUtils.isEmpty(syncChangeLogTables)) {
                for (SyncChangeLogTableDto syncChangeLogTableDto : syncChangeLogTables) {
                    // A template applies when its map key matches and it has no region, the
                    // request has no region code, or its region text contains the code. Because
                    // contains is a substring test, a region value listing several codes, such as
                    // "R1,R2", serves each of them.
                    final Collection<ChangeLogTableMapDto> selectedTemplates = templates.stream().filter(ii ->
                            ii.getMapKey().equalsIgnoreCase(syncChangeLogTableDto.getMapKey())
                                    &&
                                    (!StringUtils.hasLength(ii.getRegion())
                                            || !StringUtils.hasLength(request.getRegionCode())
                                            || ii.getRegion().contains(request.getRegionCode()))
                    ).collect(Collectors.toList());

                    // Tables can end up with an empty template set when every matching template
                    // belongs to other regions; the capture then skips them as missing a template.
                    syncChangeLogTableDto.assignTemplates(selectedTemplates);
                }
            }
        }

        _syncChangeLogTables = new ArrayList<>(syncChangeLogTables);
        return syncChangeLogTables;
    }


    /**
     * 根据时间范围来固定时间范围抓取数据
     */
    private ChangeLogDataResult getChangelogData(SyncChangeLogTableDto table,
                                                 int skipOffset,
                                                 DownChangelogRequest request) {
        // The application id decides both the data source and, via isObpmDataSource, whether the
        // main JdbcTemplate is used instead.
        final String appId = table.getAppId();
        return getData(table, skipOffset
                , getSelectedDataSource(appId),
                request);
    }

    /**
     * Data-source definitions per application id. Entries are added on first successful lookup and
     * kept, since this private map is never cleared.
     */
    private static final Map<String, DataSource> _selectedDataSourceByAppId = new ConcurrentHashMap<>();

    private DataSource getSelectedDataSource(String appId) {
        // Tenant applications are read through the main JdbcTemplate, so no data source is needed
        // and null is returned.
        if (isObpmDataSource(appId)) {
            return null;
        }
        DataSource dataSource = _selectedDataSourceByAppId.get(appId);
        if (dataSource == null) {
            // A missing application or data-source definition returns null without caching, so the
            // next call looks it up again; getData then fails for that table.
            final Application application = DesignTimeSerializableCache.<Application>get(appId);
            if (application == null) return null;
            dataSource = application.getDataSourceDefine();
            if (dataSource == null) return null;
            _selectedDataSourceByAppId.put(appId, dataSource);
        }
        return dataSource;
    }

    /**
     * One JdbcTemplate per data-source identity URI, built on first use and reused by every later
     * request and table.
     */
    private static final Map<String, JdbcTemplate> _selectedJdbcTemplateByDsId = new ConcurrentHashMap<>();

    private ChangeLogDataResult getData(SyncChangeLogTableDto table,
                                        int skipOffset,
                                        DataSource dataSource,
                                        DownChangelogRequest request) {
        String currentSql = null;
        String dsIdentity = null;
        try {
            // Defaults to the main database; it is replaced only for non-tenant applications.
            JdbcTemplate selectedJdbcTemplate = this.jdbcTemplate;
            if (!isObpmDataSource(table.getAppId())) {
                if (dataSource == null) {
                    throw new SaasBadException(String.format("找不到(%s)的dataSource数据源", table.getTableName()));
                }
                // Kept for the error message built in the outer catch.
                dsIdentity = dataSource.getIdentityUri();
                selectedJdbcTemplate = _selectedJdbcTemplateByDsId.get(dataSource.getIdentityUri());
                if (selectedJdbcTemplate == null) {
                    // Converts the data-source definition into a javax.sql.DataSource; null means
                    // it cannot be used, and the table fails.
                    javax.sql.DataSource ds = PersistenceUtils.getDataSource(dataSource);
                    if (ds == null) {
                        throw new SaasBadException(String.format("(%s)的数据源无效", table.getTableName()));
                    }

                    selectedJdbcTemplate = new JdbcTemplate(ds);
                    _selectedJdbcTemplateByDsId.put(dataSource.getIdentityUri(), selectedJdbcTemplate);
                }
            }

            // The region code is mapped to its id, and the table's own SQL is built for that
            // region and the request's time window.
            String regionId = regionConfig.getRegionId(request.getRegionCode());
            final String sql = table.getSql(regionId, request.getFromTime(), request.getEndTime());

            final Collection<Map<String, Object>> mergedResults = new ArrayList<>();
            // Pages of 2500 rows, starting at the batch offset passed in by the caller.
            int offset = skipOffset, take = 2500;
            Collection<Map<String, Object>> currentPageData = null;
            int index = 0;
            final StringBuilder sb = new StringBuilder();
            // Pages continue while the last page came back full and fewer than five passes have
            // run. With pages of 2500, 2500 and 1200 rows, the batch ends after the third page
            // with 6200 rows; five full pages give 12500.
            do {
                try {
                    // MySQL-style "limit offset,count", for example "… limit 12500,2500" for the
                    // first page of the second batch.
                    currentSql = String.format("%s limit %s,%s", sql, offset, take);
                    currentPageData = this.executeQueryWithoutLock(selectedJdbcTemplate, currentSql);
                    // Only the first page's size and SQL go into the tracking text, which keeps
                    // the progress row short.
                    if (index < 1) {
                        sb.append(String.format("size=%s;sql=%s;", currentPageData.size(), currentSql));
                    }
                    mergedResults.addAll(currentPageData);
                    // The offset grows by the page size asked for, not by the rows returned; a
                    // short page ends the loop anyway.
                    offset += take;
                    System.err.println(String.format("offset=%s:拉取到的数据=%s;大小=%s;", offset, currentSql, mergedResults.size()));
                    // Stops early once the batch holds 15000 rows or more.
                    if (isReachMaxCount(mergedResults)) {
                        break;
                    }
                    index++;
                } catch (Exception ex) {
                    // When a page fails with a message containing "time", the page size shrinks by
                    // 100, but never below 500. offset is not advanced, so the same offset is
                    // retried while the previous page still satisfies the loop condition. If the
                    // first page fails, currentPageData is null and the call fails.
                    if (ex.toString().contains("time") && take > 500) {
                        take -= 100;
                    }
                    index++;
                    sb.append(String.format("exception=%s;size=%s;sql=%s;", ex, currentPageData == null ? "NULL" : currentPageData.size(), currentSql));
                    logger.error("脚本执行异常:{}", sb, ex);
                    System.err.println(String.format("拉取脚本发生异常:SQL=%s;异常=%s;", currentSql, ex.toString()));
                    if (currentPageData == null) throw ex;
                }
            } while (!CollectionUtils.isEmpty(currentPageData)
                    && currentPageData.size() >= take && index < 5);

            // The merged rows and the tracking text go back to executeCdcCapture, which advances
            // its offset by the reported count.
            final ChangeLogDataResult dataResult = ChangeLogDataResult.create(mergedResults);
            dataResult.appendTracking(String.format("[总共执行次数=%s]跟踪记录:%s;", index, sb));
            return dataResult;
        } catch (Exception ex) {
            // Any failure, including a failed first page, is rethrown with the table name, the
            // data-source identity and the last SQL tried.
            throw new ChangeLogBadException(table.getTableName(), String.format("数据获取异常:%s【数据源=%s】;sql=%s;", ex.getMessage(), dsIdentity, currentSql), ex);
        }
    }

    private Collection<TranslateSqlResult> translate2Sql(ChangeLogContext changeLogContext, Collection<Map<String, Object>> data) {
        if (CollectionUtils.isEmpty(data)) {
            return Collections.emptyList();
        }
        // One TranslateSqlResult is added per input row, holding the joined SQL and the file paths
        // found in that row.
        final Collection<TranslateSqlResult> sqlResult = Collections.synchronizedList(new ArrayList<>());
        data.stream().forEach(dt -> {
            final Collection<String> paths = new HashSet<>();
            // The context turns the fetched row into the named values that are substituted into
            // each template.
            final Map<String, Object> mapValues = changeLogContext.getParams(dt);
            String translatedSql = changeLogContext.getSqlTemplates().stream().map(template -> {
                try {
                    String mapResult = template;
                    // Each key in turn is handed to the translator together with the current text,
                    // so the template is filled one key at a time.
                    for (Object key : mapValues.keySet()) {
                        if (key == null) continue;
                        Object originValue = null;
                        try {
                            originValue = mapValues.get(key);
                            // 收集文件字段中的文件路径
                            if (originValue != null && FieldNames.isFile(String.valueOf(key))) {
                                Collection<String> extractPaths = FieldNames.extractPathValues(regionConfig.getSourceSite(), String.valueOf(originValue));
                                if (!CollectionUtils.isEmpty(extractPaths)) {
                                    for (String singlePath : extractPaths) {
                                        if (!StringUtils.hasLength(singlePath)) {
                                            continue;
                                        }
                                        // For one particular object-storage source site, the
                                        // "/obpm" segment right after the site is removed, so
                                        // "<site>/obpm/uploads/a.png" becomes
                                        // "<site>/uploads/a.png".
                                        if (StringUtils.hasLength(regionConfig.getSourceSite()) && regionConfig.getSourceSite().contains("cn-north-1.myhuaweicloud.com")) {
                                            singlePath = singlePath.replace(String.format("%s/obpm", regionConfig.getSourceSite()), regionConfig.getSourceSite());
                                        }
                                        // For paths on one particular storage bucket host,
                                        // "/obpm/uploads/" collapses to "/", so
                                        // ".../obpm/uploads/a.png" becomes ".../a.png".
                                        if(singlePath.contains("02obs-file-system-obpm-uploads.obs.cn-north-1.myhuaweicloud.com")&&singlePath.contains("/obpm/uploads/")){
                                            singlePath=singlePath.replace("/obpm/uploads/","/");
                                        }
                                        paths.add(singlePath);
                                    }
                                }
                            }
                            mapResult = mappingSqlValueTranslator.get(changeLogContext, mapResult, String.valueOf(key), originValue);
                        } catch (Exception ex) {
                            // A failure on one key aborts that row's translation and names the key
                            // and its value; the outer catch adds the row id and the template.
                            throw new SaasBadException(String.format("字段信息异常:key=%s;value=%s;详情=%s", key, originValue, ExceptionUtils.getStackMessage(ex)));
                        }
                    }
                    // One trailing semicolon is stripped so that joining the templates with ";"
                    // below does not produce ";;".
                    if (StringUtils.hasLength(mapResult)) {
                        mapResult = mapResult.trim();
                        if (mapResult.endsWith(";")) {
                            mapResult = mapResult.substring(0, mapResult.length() - 1);
                        }
                    }
                    return mapResult;
                } catch (Exception ex) {
                    logger.error("[{}];ex_Sql={};详细;", mapValues.containsKey("id") ? mapValues.get("id") : "", template, ex);
                    throw new SaasBadException(String.format("[%s];ex_Sql=%s;详细=%s;",
                            mapValues.containsKey("id") ? mapValues.get("id") : "",
                            template, ExceptionUtils.getStackMessage(ex)), ex);
                }
            }).filter(ii -> {
                return StringUtils.hasLength(ii);
            }).collect(Collectors.joining(";"));
            sqlResult.add(TranslateSqlResult.create(translatedSql, paths));
        });
        // 删掉中间的null数据
        final Collection<TranslateSqlResult> rt = sqlResult.stream().filter(ii -> ii != null).collect(Collectors.toList());
        // 数据行和解析结果数不等
        if (rt.size() != data.size()) {
            System.err.println(String.format("告警:数据不一致;%s!=%s", rt.size(), data.size()));
        }
        return rt;
    }

    private Collection<String> store(final SyncChangeLogTableDto table,
                                     final String rootPath, int skipOffset,
                                     final Collection<TranslateSqlResult> sqlResults) {
        if (CollectionUtils.isEmpty(sqlResults)) {
            return Collections.emptyList();
        }
        // Each non-empty statement is trimmed and ends with exactly one semicolon before it is
        // added.
        final StringBuilder builder = new StringBuilder();
        for (TranslateSqlResult sqlResult : sqlResults) {
            if (sqlResult == null) continue;
            try {
                String sql = sqlResult.getSql();
                if (StringUtils.hasLength(sql)) {
                    sql = sql.trim();
                    if (sql.endsWith(";")) {
                        sql = sql.substring(0, sql.length() - 1);
                    }
                    builder.append(String.format("%s;", sql));
                }
            } catch (Exception ex) {
                System.err.println(String.format("脚本解析发生异常:%s;message=%s", sqlResult, ExceptionUtils.getStackMessage(ex)));
            }
        }
        // storePath has no trailing separator, so the file lands directly in rootPath. For app A,
        // table tlk_t and offset 2500 the file is rootPath + "/Atlk_t_A_2500.sql".
        String storePath = rootPath.concat(File.separator).concat(table.getAppId());
        Collection<String> pathResult = new ArrayList<>();
        String sql_path = String.format("%s%s_%s_%s.sql", storePath, table.getTableName(), table.getAppId(), skipOffset);
        // Appends instead of overwriting, so writing again with the same offset adds to the
        // existing file.
        FileUtil.appendString(builder.toString(), sql_path, StandardCharsets.UTF_8);
        pathResult.add(sql_path);
        // File paths from all rows of the batch, without repeats, go one per line into a companion
        // file whose name replaces ".sql" with "_file.txt".
        Collection<String> filePaths = sqlResults.stream().flatMap(ii -> ii.getPaths().stream()).distinct().collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(filePaths)) {
            String file_path = sql_path.replace(".sql", "_file.txt");
            FileUtil.appendLines(filePaths, file_path, "utf-8");
            pathResult.add(file_path);
        }
        return pathResult;
    }

    private boolean isObpmDataSource(String appId) {
        // Any application id containing "tenant" is treated as living in the main database.
        return appId.contains("tenant");
    }

    private String getDbName(String url) {
        if (!StringUtils.hasLength(url)) {
            return null;
        }
        if (!url.contains("?")) {
            return url;
        }
        final String prefix = url.substring(0, url.indexOf("?"));
        return prefix.substring(url.lastIndexOf("/"));
    }


    /**
     * 累计达到15000条数据时停止继续拉取
     */
    private boolean isReachMaxCount(Collection<Map<String, Object>> data) {
        if (CollectionUtils.isEmpty(data)) return false;

        // With 2500-row pages, this limit is reached after six pages, one more than getData's
        // five-pass limit allows.
        return data.size() >= 15000;

    }

    /**
     * 判断当前查询的sql数据是否已完成拉取
     * 1. 拉取的数量相等
     * 2. 最后更新时间3分钟后没有变化
     */
    private boolean isChangeLogsFinished(String zipId) {

        // queryForMap requires exactly one row; an unknown zipId throws
        // EmptyResultDataAccessException here.
        Map<String, Object> queryResult = jdbcTemplate.queryForMap(GET_CHANGE_LOG, zipId);

        // The casts expect the driver to return Integer for the counts and LocalDateTime for the
        // timestamp.
        long current = (int) queryResult.get("current");
        long total = (int) queryResult.get("total");
        LocalDateTime lastUpdatedTime = (LocalDateTime) queryResult.get("last_updated_time");

        // Finished means every table was processed and the row has not changed for more than 180
        // seconds. For example, 8 of 8 tables with a last update two minutes ago still answers
        // false, and download returns 507.
        return current == total && Duration.between(lastUpdatedTime, LocalDateTime.now()).getSeconds() > 60 * 3;
    }


    /**
     * 判断当前时间传入的参数endTime是否小于当前时间
     * 如果该值大于当前时间,则说明不合法
     */
    private CompletableFuture<ResponseEntity<DownloadChangelogResponse>> validateEndTime(DownChangelogRequest request) {
        Date now = new Date();

        // Only an end time strictly after the server clock triggers the reply; a null end time
        // passes.
        if ((request.getEndTime() != null) && (request.getEndTime().after(now))) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Map<String, String> requestMap = new ConcurrentHashMap<>();

            DateTime endDateTime = request.getEndTime();

            DateTime nowDateTime = new DateTime(now);

            // The request's end time is replaced with the server time, and the changed request is
            // serialized into the reply so the caller sees the value it could use.
            request.setEndTime(nowDateTime);

            requestMap.put("request", jsonProvider.getJson(request));

            DownloadChangelogResponse resp = DownloadChangelogResponse.create(
                    "异常", "异常", requestMap,
                    null, "请求的 endTime: " + dateFormat.format(endDateTime) +
                            " 早于服务器当前时间，请检查时间设置。服务器时间：" + dateFormat.format(now)
            );

            // Sent with status 200, not 400; post returns it at once without starting an export.
            return CompletableFuture.completedFuture(ResponseEntity.ok().body(resp));
        }

        return null;
    }

    @Transactional(isolation = Isolation.READ_UNCOMMITTED, readOnly = true)
    public Collection<Map<String, Object>> executeQueryWithoutLock(JdbcTemplate selectedJdbcTemplate, String currentSql) {
        // Builds one map per row keyed by column label, so aliases in the table's SQL become the
        // keys that templates see.
        Collection<Map<String, Object>> currentPageData = selectedJdbcTemplate.query(currentSql, rse -> {
            Collection<Map<String, Object>> dsx = new ArrayList<>();
            ResultSetMetaData metaData = rse.getMetaData();
            int columnCount = metaData.getColumnCount();
            while (rse.next()) {
                Map<String, Object> mp = new HashMap<>();
                for (int ci = 0; ci < columnCount; ci++) {
                    String column = null;
                    int ciIndex = ci + 1;
                    int columnType = metaData.getColumnType(ciIndex);
                    try {
                        // Falls back to the column name when the driver cannot supply a label.
                        column = metaData.getColumnLabel(ciIndex);
                    } catch (Exception ex) {
                        column = metaData.getColumnName(ciIndex);
                    }
                    Object value = null;
                    try {

                        value = rse.getObject(column);
                        // 固定格式为bit
                        if (value instanceof Boolean) {
                            if ("bit".equalsIgnoreCase(metaData.getColumnTypeName(ciIndex))) {
                                value = ((Boolean) value).booleanValue() ? "1" : "0";
                            }
                        }
                    } catch (Exception ex) {
                        // A value that cannot be read becomes text holding its raw string and the
                        // exception. Errors that mention a zero date ("0000-00-00") yield null
                        // instead.
                        value = String.format("%s:exception=%s", rse.getString(column), ex.toString());
                        logger.error("被忽略为NULL; column={};value={};", column, value, ex);
                        if (ex.toString().contains("0000-00-00")) {
                            value = null;
                        }
                    }
                    mp.put(column, value);
                }
                dsx.add(mp);
            }
            return dsx;
        });

        // The mapper always returns a list; the null check only guards the result of the query
        // call itself.
        if (currentPageData == null) {
            currentPageData = new ArrayList<>();
        }
        return currentPageData;
    }
}
