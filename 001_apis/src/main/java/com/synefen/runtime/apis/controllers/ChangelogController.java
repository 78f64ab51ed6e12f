package com.synefen.runtime.apis.controllers;

import cn.hutool.core.io.FileUtil;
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
import com.synefen.saas.core.utils.ExceptionUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.annotation.Async;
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

@RestController
@RequestMapping("/v3/extends/change-logs")
public class ChangelogController extends SecurityControllerAbstract {

    private final JdbcTemplate jdbcTemplate;
    private final MappingSqlValueTranslator mappingSqlValueTranslator;

    private final PropertiesConfig propertiesConfig;
    private final RegionConfig regionConfig;

    private final JsonProvider jsonProvider;

    private final String INSERT_CHANGE_LOG = "INSERT INTO sync_change_logs(id,name,path,total,current,params)values(?,?,?,?,?,?)";
    private final String UPDATE_CHANGE_LOG = "UPDATE sync_change_logs SET current=current+?,result=?,last_updated_time=? WHERE ID=?";
    private final String DELETE_CHANGE_LOG = "delete from sync_change_logs where id=?";
    private final String GET_CHANGE_LOG = "select id,name,path,createdTime,total,current,result,last_updated_time from sync_change_logs where id=?";
    private final String GET_ALL_CHANGE_LOG = "select id,name,path,createdTime,total,current,result from sync_change_logs order by createdTime desc limit 30 ";
    private final String LOG_OUTPUT_ZIP_DIRECTORY = "/uploads/export_cdc/%s";

    private final String SYNC_CHANGE_LOG_SQL_TEMPLATE = "select app.app_id,f.name,sf.filter, f.table_name,sf.is_online,sf.config,st.config as target_config,st.url\n" +
            "from meta_apps app join meta_forms f on app.id=f.application_meta_id\n" +
            "join sync_meta_forms sf on f.id=sf.form_meta_id\n" +
            "join sync_meta_form_targets st on st.id=sf.target_meta_id\n" +
            "where sf.is_online=1 and st.url like '%v2/ftp%' ";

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
     * 同步下载差异性数据:使用异步方式
     *
     * @param request        to-param
     * @param servletRequest servlet-param
     * @return 反回客户差异化的数据生成信息
     */
    @PostMapping
    @Async
    public CompletableFuture<ResponseEntity<DownloadChangelogResponse>> post(@RequestBody DownChangelogRequest request,
                                                                             HttpServletRequest servletRequest) throws Exception {
        Map<String, String> detailContainer = new ConcurrentHashMap<>();
        try {
            request.validate(servletRequest);
            //根据区域配置信息查找
            RegionConfig.RegionConfigItem regionConfigItem = regionConfig.getSelectedRegionConfigItem(request.getRegionCode());
            if (regionConfigItem == null) {
                throw new SaasForbidException(String.format("找不到%s对应的区域信息", request.getRegionCode()));
            }
            SimpleDateFormat yyMMddDateFormat = new SimpleDateFormat("yyyyMMdd");
            String rootDirName = String.format("cdc_%s_%s", request.getRegionCode(), yyMMddDateFormat.format(request.getFromTime()));
            Long requestId = Long.parseLong(new SimpleDateFormat("yyyyMMddhhmmssSSS").format(new Date()));
            String relativePath = String.format(LOG_OUTPUT_ZIP_DIRECTORY, requestId).concat(File.separator).concat(rootDirName);
            String rootPath = propertiesConfig.getStorageroot().concat(File.separator).concat(relativePath);

            Collection<SyncChangeLogTableDto> tables = getChangelogTables(request).stream().filter(item -> {
                if (CollectionUtils.isEmpty(request.getTables())) {
                    return true;
                }
                return request.matched(item);
            }).collect(Collectors.toList());

            String selectedNames = "所有";
            if (!CollectionUtils.isEmpty(request.getTables())) {
                selectedNames = tables.stream().map(item -> item.getName()).limit(10).collect(Collectors.joining("-"));
                if (tables.size() > 10) {
                    selectedNames += "...";
                }
            }
            try {

                jdbcTemplate.update(INSERT_CHANGE_LOG, requestId, String.format("{rn:\"%s\",ft:\"%s\",et:\"%s\",sn:\"%s\"}", request.getRegionName()
                                , yyMMddDateFormat.format(request.getFromTime()), yyMMddDateFormat.format(request.getEndTime()), selectedNames),
                        relativePath,
                        tables.size(),
                        0,
                        jsonProvider.getJson(request));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            //异步向服务中输出文件数据
            CountDownLatch countDownLatch = new CountDownLatch(1);
            Executors.newSingleThreadExecutor().execute(() -> {
                try {
                    executeCdcCapture(regionConfigItem, requestId, tables, request, servletRequest, rootPath, rootDirName, yyMMddDateFormat);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new SaasBadException("执行差异化日志异常", e);
                } finally {
                    countDownLatch.countDown();
                }
            });
            countDownLatch.await(30, TimeUnit.SECONDS);
            DownloadChangelogResponse downloadChangelogResponse = DownloadChangelogResponse.create(String.format("%s/%s", propertiesConfig.getStorageroot(), relativePath),
                    relativePath, detailContainer, null, "系统只等待30秒, 其他等待系统执行结果;几分钟后进行下载");
            return CompletableFuture.completedFuture(ResponseEntity.ok(downloadChangelogResponse));
        } catch (Exception ex) {
            return CompletableFuture.completedFuture(ResponseEntity.badRequest().body(DownloadChangelogResponse.create("异常", "异常", detailContainer, Collections.singleton(ex), ex.toString())));
        }
    }

    @GetMapping("/download/{zipId}")
    public void download(@PathVariable(name = "zipId") String zipId,  HttpServletResponse response) throws Exception {
        String realPath = propertiesConfig.getStorageroot().concat(String.format(LOG_OUTPUT_ZIP_DIRECTORY, zipId));
        File dir = new File(realPath);
        if (!dir.exists()) {
            response.setStatus(HttpStatus.NOT_FOUND.value());
            return;
        }
        if (!isChangeLogsFinished(zipId)) {
            response.setStatus(HttpStatus.INSUFFICIENT_STORAGE.value());
            return;
        }
        Collection<String> allFilePathes = Arrays.stream(dir.listFiles()).map(item -> item.getAbsolutePath()).collect(Collectors.toList());
        if (!allFilePathes.stream().anyMatch(item -> item.endsWith(".zip"))) {
            String[] pathes = allFilePathes.stream().filter(item -> !item.endsWith(".zip")).flatMap(item -> {
                File selectedFile = new File(item);
                if (selectedFile.isDirectory()) {
                    return Arrays.stream(selectedFile.listFiles()).map(childFile -> childFile.getAbsolutePath());
                }
                return Stream.of(item);
            }).collect(Collectors.toList()).toArray(new String[0]);
            ZipUtil.compressFiles(zipId, pathes, realPath);
        }
        responseWithFile(zipId, realPath, response);
    }

    /**
     * 获取所有的变更日志
     *
     * @return 反馈所有的变更日志信息
     */
    @GetMapping
    @Async
    public CompletableFuture<ResponseEntity<Collection<ChangeLogResponse>>> getAll() {
        Collection<ChangeLogResponse> data = jdbcTemplate.query(GET_ALL_CHANGE_LOG, (resultSet, rowNum) -> {
            String id = resultSet.getString("id");
            String name = resultSet.getString("name");
            String path = resultSet.getString("path");
            Long total = resultSet.getLong("total");
            Long current = resultSet.getLong("current");
            String result = resultSet.getString("result");
            Timestamp datetime = resultSet.getTimestamp("createdTime");
            return ChangeLogResponse.create(id, name, path, total, current, result, datetime);
        });
        return CompletableFuture.completedFuture(ResponseEntity.ok(data));
    }

    @GetMapping("/{id}")
    @Async
    public CompletableFuture<ResponseEntity<ChangeLogResponse>> get(@PathVariable String id) {
        ChangeLogResponse logResponse = jdbcTemplate.queryForObject(GET_CHANGE_LOG, new Object[]{id}, (resultSet, rowNum) -> {
            resultSet.getString("id");
            String name = resultSet.getString("name");
            String path = resultSet.getString("path");
            Long total = resultSet.getLong("total");
            Long current = resultSet.getLong("current");
            String result = resultSet.getString("result");
            Timestamp datetime = resultSet.getTimestamp("createdTime");
            return ChangeLogResponse.create(id, name, path, total, current, result, datetime);
        });
        return CompletableFuture.completedFuture(ResponseEntity.ok(logResponse));
    }

    @DeleteMapping("/{id}")
    @Async
    public CompletableFuture<ResponseEntity> delete(@PathVariable String id) throws ExecutionException, InterruptedException {
        CompletableFuture<ResponseEntity<ChangeLogResponse>> completableFuture = get(id);
        ChangeLogResponse body = completableFuture.get().getBody();
        if (body == null) {
            return CompletableFuture.completedFuture(ResponseEntity.notFound().build());
        }
        if (FileUtil.exist(body.getPath())) {
            FileUtil.del(body.getPath());
        }
        jdbcTemplate.update(DELETE_CHANGE_LOG, id);
        return CompletableFuture.completedFuture(ResponseEntity.ok("删除成功"));
    }

    @GetMapping("/template/download")
    public void download(HttpServletResponse response) throws Exception {
        Collection<SyncChangeLogTableDto> changeLogTables = getChangelogTables(new DownChangelogRequest());


        Long requestId = new Date().getTime();
        String rootPath = String.format("%s/uploads/templates/%s", propertiesConfig.getStorageroot(), requestId);
        Collection<String> templateSqlPaths = new HashSet<>();
        changeLogTables.forEach(tableItem -> {
            if (!tableItem.getTableName().toLowerCase(Locale.ROOT).startsWith("tlk")) {
                System.err.println(String.format("忽略该表的配置信息:%s;", tableItem.toString()));
                return;
            }
            String templateSQL = "select column_name from information_schema.`COLUMNS` col where table_name=?";
            Collection<String> columnNames = jdbcTemplate.query(templateSQL, (rs, rowNumber) -> {
                return rs.getString("column_name");
            }, tableItem.getTableName());
            StringBuilder sb = new StringBuilder(String.format("insert into %s(", tableItem.getTableName()));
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
                if ("domainid".equalsIgnoreCase(colValue)) {
                    colValue = "dynamic_domain_id";
                } else if ("item_domain_id".equalsIgnoreCase(colValue)) {
                    colValue = "domainid";
                }
                colsValue.append(String.format("'#{%s}'", colValue));

                //只考虑item或Lastmodified进入更新
                String colIgnore = col.toLowerCase(Locale.ROOT);
                if ((!colIgnore.equalsIgnoreCase("id") && colIgnore.startsWith("item_")) ||
                        col.equalsIgnoreCase("LASTMODIFIED")) {
                    if (colsValueUpdate.length() > 0) {
                        colsValueUpdate.append(",");
                    }
                    colsValueUpdate.append(String.format("%s='#{%s}'", col, col));
                }
            }
            sb.append(colsName);
            sb.append(") values(");
            sb.append(colsValue);
            //重复键则更新
            if (StringUtils.hasLength(colsValueUpdate.toString())) {
                sb.append(String.format(") ON DUPLICATE KEY UPDATE %s;", colsValueUpdate));
            } else {
                sb.append(") ");
            }
            String path = String.format("%s/%s.sql", rootPath, tableItem.getTableName());
            FileUtil.writeUtf8String(sb.toString(), path);
            templateSqlPaths.add(path);
        });
        ZipUtil.compressFiles("增量数据模板", templateSqlPaths.toArray(new String[0]), rootPath);
        responseWithFile("增量数据模板:" + requestId, rootPath, response);
    }

    @GetMapping("/meta/tables")
    public ResponseEntity<Collection<SyncChangeLogTableDto>> getAllTables() {
        Collection<SyncChangeLogTableDto> tables = getChangelogTables(new DownChangelogRequest());
        return ResponseEntity.ok(tables.stream().map(item -> {
            String formattedTableName = DownChangelogRequest.getAppTableName(item.getAppId(), item.getTableName());
            return SyncChangeLogTableDto.create(
                    item.getName(),
                    formattedTableName,
                    item.getFilter(),
                    item.getAppId(),
                    item.getConfig(),
                    item.getTarget_config(),
                    item.getUrl(),
                    item.isOnline());
        }).collect(Collectors.toList()));
    }

    @PostMapping(value = "/meta/tables/clear")
    public ResponseEntity clearTables() {
        Collection<ChangeLogTableMapDto> x = _changeLogTableMaps;
        if (_changeLogTableMaps != null) {
            _changeLogTableMaps.clear();
        }
        if (_syncChangeLogTables != null) {
            _syncChangeLogTables.clear();
        }
        return ResponseEntity.ok(x);
    }

    @GetMapping("/download/error/{id}")
    public ResponseEntity getErrorTables(@PathVariable(name = "id") String id ){
        Map<String, Object> resultMap = jdbcTemplate.queryForMap(GET_CHANGE_LOG, id);
        String result = (String) resultMap.get("result");
        Pattern pattern = Pattern.compile("Error for table=([^\\(]+)");
        Matcher matcher = pattern.matcher(result);
        List<String> tables = new ArrayList<>();
        while (matcher.find()) {
            tables.add(matcher.group(1));
        }
        return ResponseEntity.ok(tables);
    }

    private void executeCdcCapture(RegionConfig.RegionConfigItem regionConfigItem, Long requestId, Collection<SyncChangeLogTableDto> tables, DownChangelogRequest request, HttpServletRequest servletRequest, String rootPath, String rootDirName, SimpleDateFormat yyMMddDateFormat) throws Exception {
        System.err.println("begin to execute executeCdcCapture");
        Map<String, String> detailContainer = new ConcurrentHashMap<>();
        StopWatch watch = new StopWatch();
        //在stream中进行异常捕获,如果异常则进行添加至集合
        Collection<Exception> changeLogBadExceptions = new ArrayList<>();

        Collection<String> storedPaths = Collections.synchronizedList(new ArrayList<>());
        watch.start("开始抓取数据表的变更需信息");
        CountDownLatch countDownLatch = new CountDownLatch(tables.size());
        AtomicInteger successAtomicCount = new AtomicInteger(0);

        AtomicInteger processedAtomicIndex = new AtomicInteger(0);
        StringBuffer processedMessage = new StringBuffer();
        AtomicInteger processedTotalCount = new AtomicInteger(0);

        //用于更新的步长:记录执行的次数
        AtomicInteger executeIndex = new AtomicInteger(0);
        int initThread = 5;
        if (tables.size() > 8) {
            initThread = 8;
        }
        ExecutorService executorService = Executors.newFixedThreadPool(initThread);
        tables.stream().forEach(tableItem -> {
            executorService.execute(() -> {
                Collection<Map<String, Object>> data = null;
                StopWatch subStopWatch = new StopWatch();
                int totalCount = 0;

                StringBuilder sqlBuilderTracking = new StringBuilder();
                try {
                    subStopWatch.start(String.format("开始获取模板信息:%s", tableItem.getTableName()));
                    SyncChangeLogTableDto table = tableItem;
                    Collection<String> sqlTemplate = table.getTemplates();
                    subStopWatch.stop();
                    subStopWatch.start(String.format("开始获取模板信息:%s", tableItem.getTableName()));
                    if (CollectionUtils.isEmpty(sqlTemplate)) {
                        throw new SaasBadException(String.format("数据(mapKey=%s)找不到对应模板信息", table.getMapKey()));
                    }

                    subStopWatch.stop();
                    subStopWatch.start(String.format("开始执行数据抓取:%s", tableItem.getTableName()));
                    Collection<String> paths = null;
                    int skipOffset = 0;
                    boolean isContinue = false;
                    do {
                        ChangeLogDataResult result = getChangelogData(tableItem, skipOffset, request);
                        data = result.getData();
                        skipOffset = result.getOffset();
                        totalCount += data.size();
                        isContinue = !CollectionUtils.isEmpty(data) && data.size() >= result.getPageSize();
                        sqlBuilderTracking.append(result.getTrackingBuilder());

                        detailContainer.put(tableItem.getTableName(), String.format("总数量:%s", data.size()));
                        if (!CollectionUtils.isEmpty(data)) {
                            Collection<TranslateSqlResult> sqls = translate2Sql(ChangeLogContext.create(tableItem, sqlTemplate, request, regionConfigItem), data);
                            processedTotalCount.addAndGet(data.size());
                            paths = store(tableItem, rootPath, sqls);
                            if (!CollectionUtils.isEmpty(paths)) {
                                storedPaths.addAll(paths);
                            }
                        }
                    } while (isContinue);
                    successAtomicCount.incrementAndGet();
                    subStopWatch.stop();
                    processedMessage.append(String.format("[cost:%s s]-Done for table=%s(数量=%s);", subStopWatch.getTotalTimeSeconds(), tableItem.getTableName(), totalCount));
                    System.err.println(String.format("%s: done for table=%s", new Date(), tableItem.getTableName()));
                } catch (Exception taskEx) {
                    if (subStopWatch.isRunning()) {
                        subStopWatch.stop();
                    }
                    processedMessage.append(String.format("[cost:%s s]-Error for table=%s(数量=%s;消息=%s);", subStopWatch.getTotalTimeSeconds(), tableItem.getTableName(), totalCount, taskEx.getMessage()));
                    detailContainer.put(tableItem.getTableName(), String.format("异常:%s", taskEx.toString()));
                    changeLogBadExceptions.add(taskEx);
                    taskEx.printStackTrace();
                } finally {
                    processedMessage.append(sqlBuilderTracking);
                    processedAtomicIndex.incrementAndGet();
                    if (processedAtomicIndex.get() % 5 == 0) {
                        executeIndex.incrementAndGet();

                        synchronized (countDownLatch) {
                            try {
                                jdbcTemplate.update(UPDATE_CHANGE_LOG, 5, processedMessage.toString(), LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), requestId);
                            } catch (Exception updateEx) {
                                updateEx.printStackTrace();
                            }
                        }

                    }
                    countDownLatch.countDown();
                }
            });
        });
        watch.stop();
        System.err.println("waiting for all done");
        countDownLatch.await();

        //结束,结尾更新
        try {
            jdbcTemplate.update(UPDATE_CHANGE_LOG, tables.size() - (executeIndex.get() * 5), String.format("[完成:总执行次数=%s]:%s", processedTotalCount, processedMessage), LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), requestId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (successAtomicCount.get() == 0 || storedPaths.size() == 0) {
            System.err.println("not success atomic count data");
            throw new SaasNofoundException(String.format("找不到任何条件(FromTime=%s;RegionCode=%s)的数据", request.getFromTime(), request.getRegionCode()));
        }
    }

    /**
     * 下载文件到客户端
     *
     * @param title    标题
     * @param realPath 物理路径
     * @param response web响应
     * @throws IOException 回写文件流失败
     */
    private void responseWithFile(String title, String realPath, HttpServletResponse response) throws IOException {
        File dir = new File(realPath);
        File[] files = dir.listFiles();
        if (files == null) {
            response.setStatus(HttpStatus.NOT_FOUND.value());
            response.getWriter().write(String.format("找不到要下载的文件(%s)", title));
            return;
        }
        Optional<File> fileOptional = Arrays.stream(files).filter(item -> item.getName().endsWith(".zip")).findFirst();
        if (!fileOptional.isPresent()) {
            response.setStatus(HttpStatus.NOT_FOUND.value());
            response.getWriter().write(String.format("%s 底下找不符合的打包文件, 请重新生成", title));
            return;
        }
        File selectedFile = fileOptional.get();
        String encoding = Environment.getInstance().getEncoding();
        response.setContentType("application/x-download; charset=" + encoding + "");
        response.setHeader("Content-Disposition", "attachment;filename=\"" + URLEncoder.encode(selectedFile.getName(), encoding) + "\"");

        try (
                ServletOutputStream outputStream = response.getOutputStream();
                BufferedInputStream reader = new BufferedInputStream(new FileInputStream(selectedFile));) {
            byte[] buffer = new byte[4096];
            int count = -1;
            while ((count = reader.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            outputStream.flush();
        }
    }

    //region 数据获取

    private static Collection<ChangeLogTableMapDto> _changeLogTableMaps;
    private static Collection<SyncChangeLogTableDto> _syncChangeLogTables;

    /**
     * 从动态数据中获取模板
     *
     * @return 所有模板信息
     */
    private Collection<ChangeLogTableMapDto> getAllChangeLogTemplates() {
        _changeLogTableMaps = new ArrayList<>();
        if (CollectionUtils.isEmpty(_changeLogTableMaps)) {
            _changeLogTableMaps = jdbcTemplate.query(SYNC_DYNAMIC_DATA_MAP_TEMPLATES, (rs, rowNumber) -> {
                String template = rs.getString("template");
                String mapKey = rs.getString("mapkey");
                String region = rs.getString("region");
                return ChangeLogTableMapDto.create(mapKey, template, region);
            });
        }
        if (_changeLogTableMaps == null) {
            _changeLogTableMaps = new ArrayList<>();
        }
        return _changeLogTableMaps;
    }

    /**
     * 自元数据结构中获取所有表的信息
     *
     * @return 应该要抓取的表信息
     */
    private Collection<SyncChangeLogTableDto> getChangelogTables(DownChangelogRequest request) {
        _syncChangeLogTables = new ArrayList<>();
        if (CollectionUtils.isEmpty(_syncChangeLogTables)) {
            _syncChangeLogTables = jdbcTemplate.query(SYNC_CHANGE_LOG_SQL_TEMPLATE,
                    (rs, rowNum) -> {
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
            Collection<ChangeLogTableMapDto> templates = getAllChangeLogTemplates();
            //根据模板信息进行过滤
            _syncChangeLogTables = _syncChangeLogTables.stream().filter(item -> {
                return templates.stream().anyMatch(other -> other.getMapKey().equalsIgnoreCase(item.getMapKey()));
            }).collect(Collectors.toList());

            if (!CollectionUtils.isEmpty(_syncChangeLogTables)) {
                for (SyncChangeLogTableDto syncChangeLogTableDto : _syncChangeLogTables) {
                    //经过二次过滤
                    Collection<ChangeLogTableMapDto> selectedTemplates = templates.stream().filter(item -> {
                        return item.getMapKey().equalsIgnoreCase(syncChangeLogTableDto.getMapKey()) &&
                                (!StringUtils.hasLength(item.getRegion()) || !StringUtils.hasLength(request.getRegionCode()) || item.getRegion().contains(request.getRegionCode()));
                    }).collect(Collectors.toList());
                    syncChangeLogTableDto.assignTemplates(selectedTemplates);
                }
            }
        }
        return _syncChangeLogTables;
    }

    private ChangeLogDataResult getChangelogData(SyncChangeLogTableDto table, int skipOffset, DownChangelogRequest request) {
        String appId = table.getAppId();
        ChangeLogDataResult data = getData(table, skipOffset, getSelectedDataSource(appId), request);
        return data;
    }

    private final static Map<String, DataSource> _selectedDataSourceByAppId = new ConcurrentHashMap<>();

    private DataSource getSelectedDataSource(String appId) {
        if (isObpmDataSource(appId)) {
            return null;
        }
        DataSource dataSource = _selectedDataSourceByAppId.get(appId);
        if (dataSource == null) {
            Application application = (Application) DesignTimeSerializableCache.get(appId);
            if (application == null) {
                return null;
            }
            dataSource = application.getDataSourceDefine();
            if (dataSource == null) {
                return null;
            }
            _selectedDataSourceByAppId.put(appId, dataSource);
        }
        return dataSource;
    }

    private final static Map<String, JdbcTemplate> _selectedJdbcTemplateByDsId = new ConcurrentHashMap<>();

    private ChangeLogDataResult getData(SyncChangeLogTableDto table, int skipOffset, DataSource dataSource, DownChangelogRequest request) {
        String currentSql = null;
        String dsIdentity = null;
        try {
            JdbcTemplate selectedJdbcTemplate = this.jdbcTemplate;
            if (!isObpmDataSource(table.getAppId())) {
                if (dataSource == null) {
                    throw new SaasBadException(String.format("找不到(appId=%s;tableName=%s;config=%s;)的dataSource数据源-v2"
                            , table.getAppId(), table.getTableName(), table.getConfig()));
                }
                dsIdentity = dataSource.getIdentityUri();
                selectedJdbcTemplate = _selectedJdbcTemplateByDsId.get(dataSource.getIdentityUri());
                if (selectedJdbcTemplate == null) {
                    javax.sql.DataSource ds = PersistenceUtils.getDataSource(dataSource);
                    if (ds == null) {
                        throw new SaasBadException(String.format("(%s)的数据源无效", table.getTableName()));
                    }
                    selectedJdbcTemplate = new JdbcTemplate(ds);
                    _selectedJdbcTemplateByDsId.put(dataSource.getIdentityUri(), selectedJdbcTemplate);
                }
            }
            //需要进行隔离设置regionId
            String regionId = regionConfig.getRegionId(request.getRegionCode());
            String sql = table.getSql(regionId, request.getFromTime(), request.getEndTime());
            Collection<Map<String, Object>> mergedResults = new ArrayList<>();
            int offset = skipOffset;
            //每批取2000条
            int take = 2000;
            /**
             * 当前页的数据
             */
            Collection<Map<String, Object>> currentPageData = null;
            int index = 0;
            StringBuilder sb = new StringBuilder();
            boolean isError = false;
            do {
                try {
                    isError = false;
                    currentSql = String.format("%s limit %s,%s", sql, offset, take);
                    currentPageData = selectedJdbcTemplate.query(currentSql, (rs) -> {
                        Collection<Map<String, Object>> rows = new ArrayList<>();
                        ResultSetMetaData metaData = rs.getMetaData();
                        int columnCount = metaData.getColumnCount();
                        while (rs.next()) {
                            Map<String, Object> mp = new HashMap<>();
                            for (int ci = 0; ci < columnCount; ci++) {
                                String column = null;
                                int ciIndex = ci + 1;
                                metaData.getColumnType(ciIndex);
                                try {
                                    column = metaData.getColumnLabel(ciIndex);
                                } catch (Exception columnEx) {
                                    column = metaData.getColumnName(ciIndex);
                                }
                                Object value = null;
                                try {
                                    value = rs.getObject(column);
                                    if (value instanceof Boolean && "bit".equalsIgnoreCase(metaData.getColumnTypeName(ciIndex))) {
                                        value = (Boolean) value ? "1" : "0";
                                    }
                                } catch (Exception valueEx) {
                                    value = String.format("%s:exception=%s", rs.getString(column), valueEx.toString());
                                    System.err.println(String.format("column=%s;value=%s;", column, value));
                                    valueEx.printStackTrace();
                                    if (valueEx.toString().contains("0000-00-00")) {
                                        value = null;
                                    }
                                }
                                mp.put(column, value);
                            }
                            rows.add(mp);
                        }
                        return rows;
                    });
                    if (index < 1) {
                        sb.append(String.format("size=%s;sql=%s;", currentPageData.size(), currentSql));
                    }
                    mergedResults.addAll(currentPageData);
                    offset += take;
                    if (isReachMaxCount(mergedResults)) break;
                    index++;
                } catch (Exception ex) {
                    if (ex.toString().contains("time") && take > 500) {
                        take -= 100;
                    }
                    isError = true;
                    index++;
                    sb.append(String.format("exception=%s;size=%s;sql=%s;", ex, currentPageData == null ? "NULL" : currentPageData.size(), currentSql));
                    ex.printStackTrace();
                }
            } while ((!CollectionUtils.isEmpty(currentPageData) && currentPageData.size() >= take) && index < 1000);
            ChangeLogDataResult dataResult = ChangeLogDataResult.create(offset, take, mergedResults);
            dataResult.appendTracking(String.format("[总共执行次数=%s]跟踪记录:%s;", index, sb));
            return dataResult;
        } catch (Exception ex) {
            throw new ChangeLogBadException(table.getTableName(), String.format("数据获取异常:%s【数据源=%s】;sql=%s;", ex.getMessage(), dsIdentity, currentSql), ex);
        }
    }

    //endregion

    //region 数据转换

    private Collection<TranslateSqlResult> translate2Sql(ChangeLogContext changeLogContext, Collection<Map<String, Object>> data) {
        if (CollectionUtils.isEmpty(data)) {
            return Collections.emptyList();
        }
        Collection<TranslateSqlResult> sqlResult = new ArrayList<>();
        data.stream().forEach(row -> {
            Collection<String> paths = new HashSet<>();
            Map<String, Object> mapValues = changeLogContext.getParams(row);

            String translatedSql = changeLogContext.getSqlTemplates().stream().map(template -> {
                try {
                    String mapResult = template;
                    for (Object key : mapValues.keySet()) {
                        if (key == null) {
                            continue;
                        }
                        StringBuilder sbKey = new StringBuilder();
                        sbKey.append(String.format("key=%s;FieldNames.isFile=%s;", key, FieldNames.isFile(String.valueOf(key))));
                        Object originalValue = null;
                        try {


                            originalValue = mapValues.get(key);
                            sbKey.append(String.format("originalValue=%s;", originalValue));
                            if (originalValue != null && FieldNames.isFile(String.valueOf(key))) {
                                Collection<String> extractPaths = FieldNames.extractPathValues(regionConfig.getSourceSite(), String.valueOf(originalValue));
                                if (!CollectionUtils.isEmpty(extractPaths)) {
                                    for (String singlePath : extractPaths) {
                                        //特殊处理
                                        if (!StringUtils.hasLength(singlePath)) {
                                            continue;
                                        }
                                        if (StringUtils.hasLength(regionConfig.getSourceSite()) && regionConfig.getSourceSite().contains("cn-north-1.myhuaweicloud.com")) {
                                            singlePath = singlePath.replace(String.format("%s/obpm", regionConfig.getSourceSite()), regionConfig.getSourceSite());
                                        }
                                        if (singlePath.contains("file-bucket.storage.example") && singlePath.contains("/obpm/uploads/")) {
                                            singlePath = singlePath.replace("/obpm/uploads/", "/");
                                        }
                                        paths.add(singlePath);

                                    }
                                }
                            }
                            mapResult = mappingSqlValueTranslator.get(changeLogContext, mapResult, String.valueOf(key), originalValue);
                        } catch (Exception ex) {
                            throw new SaasBadException(String.format("字段信息异常:key=%s;value=%s;详情=%s", key, originalValue, ExceptionUtils.getStackMessage(ex)));
                        }
                    }
                    if (StringUtils.hasLength(mapResult)) {
                        mapResult = mapResult.trim();
                        if (mapResult.endsWith(";")) {
                            mapResult = mapResult.substring(0, mapResult.length() - 1);
                        }
                    }
                    return mapResult;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return String.format("[%s];ex_Sql=%s;详细=%s;", mapValues.containsKey("id") ? mapValues.get("id") : "", template, ExceptionUtils.getStackMessage(ex));
                }
            }).collect(Collectors.joining(";"));
            sqlResult.add(TranslateSqlResult.create(translatedSql, paths));
        });
        return sqlResult;
    }

    /**
     * 将转换后的sql及文件路径追加写入文件
     *
     * @param table      表信息
     * @param rootPath   根路径
     * @param sqlResults 转换后的sql结果
     * @return 储存路径集合
     */
    private Collection<String> store(SyncChangeLogTableDto table, String rootPath, Collection<TranslateSqlResult> sqlResults) {
        if (CollectionUtils.isEmpty(sqlResults)) {
            return Collections.emptyList();
        }

        StringBuilder builder = new StringBuilder();
        sqlResults.forEach(sqlResult -> {
            String sql = sqlResult.getSql();
            if (StringUtils.hasLength(sql)) {
                sql = sql.trim();
                if (sql.endsWith(";")) {
                    sql = sql.substring(0, sql.length() - 1);
                }
                builder.append(String.format("%s;", sql));
            }
        });

        String storePath = rootPath.concat(File.separator).concat(table.getAppId());
        Collection<String> pathResult = new ArrayList<>();
        String sqlPath = String.format("%s%s_%s.sql", storePath, table.getTableName(), table.getAppId());
        FileUtil.appendString(builder.toString(), sqlPath, StandardCharsets.UTF_8);
        pathResult.add(sqlPath);

        Collection<String> filePaths = sqlResults.stream().flatMap(item -> item.getPaths().stream()).distinct().collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(filePaths)) {
            String filePath = sqlPath.replace(".sql", "_file.txt");
            FileUtil.appendLines(filePaths, filePath, "utf-8");
            pathResult.add(filePath);
        }
        return pathResult;
    }
    //endregion

    private boolean isObpmDataSource(String appId) {
        return appId.contains("tenant");
    }

    private String getDbName(String url) {
        if (!StringUtils.hasLength(url)) {
            return null;
        }
        if (!url.contains("?")) {
            return url;
        }
        String prefix = url.substring(0, url.indexOf("?"));
        return prefix.substring(url.lastIndexOf("/"));
    }

    private boolean isReachMaxCount(Collection<Map<String, Object>> data) {
        if (CollectionUtils.isEmpty(data)) {
            return false;
        }
        return data.size() >= (1000 * 10);
    }

    private boolean isChangeLogsFinished(String zipId) {
        Map<String, Object> queryResult = jdbcTemplate.queryForMap(GET_CHANGE_LOG, zipId);
        long current = (Integer) queryResult.get("current");
        long total = (Integer) queryResult.get("total");
        LocalDateTime lastUpdatedTime = (LocalDateTime) queryResult.get("last_updated_time");
        return current == total && (Duration.between(lastUpdatedTime, LocalDateTime.now()).getSeconds() > 3 * 60);
    }
}
