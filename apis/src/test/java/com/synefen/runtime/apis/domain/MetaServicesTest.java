/*
 * Exercises two metadata services against their tables. FormSyncTargetMetaService saves, updates
 * and deletes sync targets in sync_meta_form_targets by code, storing the URL, the method, a note
 * and a JSON config built from the rest of each target. TaskMetaService.refresh finds each task's
 * application through its app id in meta_apps, inserts new tasks under the matching row and
 * updates known ones, and fails with SaasNofoundException when a task names an unknown app.
 * Results are read back with JdbcTemplate.
 */
package com.synefen.runtime.apis.domain;

import com.synefen.runtime.domain.metas.commands.RefreshFormSyncTargetMetaCommand;
import com.synefen.runtime.domain.metas.commands.RefreshFormSyncTargetMetaCommand.FormSyncTargetMeta;
import com.synefen.runtime.domain.metas.commands.RefreshTaskCommand;
import com.synefen.runtime.domain.metas.commands.RefreshTaskCommand.Task;
import com.synefen.runtime.domain.metas.commands.RefreshTaskCommand.TaskConfig;
import com.synefen.runtime.domain.metas.entities.enums.StartupType;
import com.synefen.runtime.domain.metas.services.FormSyncTargetMetaService;
import com.synefen.runtime.domain.metas.services.TaskMetaService;
import com.synefen.runtime.domain.snapshoots.enums.SyncTargetType;
import com.synefen.saas.core.exceptions.SaasNofoundException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

@SpringBootTest
@AutoConfigureMockMvc
class MetaServicesTest {
    @Autowired
    private FormSyncTargetMetaService formSyncTargetMetaService;
    @Autowired
    private TaskMetaService taskMetaService;
    @Autowired
    private JdbcTemplate jdbc;

    private final String run = "h8-" + UUID.randomUUID().toString().substring(0, 8) + "-";

    @AfterEach
    void clear() {
        jdbc.update("delete from sync_meta_form_targets where id like ?", run + "%");
        jdbc.update("delete from meta_tasks where task_id like ?", run + "%");
        jdbc.update("delete from meta_apps where id like ?", run + "%");
    }

    @Test
    void storesEachTargetWithItsConfig() {
        formSyncTargetMetaService.saveAll(targets(target("t1", "http://localhost/a", "POST"), target("t2", "http://localhost/b", "PUT")));

        Map<String, Object> t1 = targetRow("t1");
        assertThat(t1).containsEntry("url", "http://localhost/a").containsEntry("method", "POST").containsEntry("note", "配置目标数据源");
        // The config holds the target type, the header map (X-Key carries the code) and the file
        // upload URL, which the target helper derives as url + "/files".
        assertThat((String) t1.get("config")).contains("\"targetType\":\"Direct2V5\"", "\"X-Key\":\"t1\"", "\"fileUploadUrl\":\"http://localhost/a/files\"");
        assertThat(targetRow("t2")).containsEntry("method", "PUT");
    }

    @Test
    void updatesAndDeletesTargetsByCode() {
        formSyncTargetMetaService.saveAll(targets(target("t1", "http://localhost/a", "POST"), target("t2", "http://localhost/b", "PUT")));

        // update matches rows by code; the new URL also changes the stored file upload URL, as the
        // next checks show.
        formSyncTargetMetaService.update(targets(target("t1", "http://localhost/c", "GET"), target("t2", "http://localhost/d", "DELETE")));
        Map<String, Object> t1 = targetRow("t1");
        assertThat(t1).containsEntry("url", "http://localhost/c").containsEntry("method", "GET");
        assertThat((String) t1.get("config")).contains("http://localhost/c/files");
        // After an update the note keeps the fixed text after a colon but gains a non-empty part
        // in front of it.
        assertThat((String) t1.get("note")).endsWith(":配置目标数据源").isNotEqualTo(":配置目标数据源");
        assertThat(targetRow("t2")).containsEntry("url", "http://localhost/d");

        formSyncTargetMetaService.delete(run + "t2");
        // Only t1 is left of this run's two rows, and deleting a code that is gone throws
        // SaasNofoundException instead of doing nothing.
        assertThat(jdbc.queryForObject("select count(*) from sync_meta_form_targets where id like ?", Integer.class, run + "%")).isEqualTo(1);
        assertThatThrownBy(() -> formSyncTargetMetaService.delete(run + "t2")).isInstanceOf(SaasNofoundException.class);
    }

    @Test
    void refreshStoresNewTasksOfAnApplicationFoundByItsAppId() {
        // The row id (run + "app") differs from its app id (run + "app-id"); tasks name the app id
        // but are stored under the row id.
        jdbc.update("insert into meta_apps(id, app_id) values(?, ?)", run + "app", run + "app-id");

        taskMetaService.refresh(RefreshTaskCommand.create(Arrays.asList(task("k1", "app-id", StartupType.Manually), task("k2", "app-id", StartupType.Auto))));

        // Each line joins task id, application row id, name and config, where config is the
        // TaskConfig as JSON, e.g. {"startupType":"Manually"} for k1.
        assertThat(jdbc.queryForList("select concat(task_id, '|', application_meta_id, '|', name, '|', config) from meta_tasks where task_id like ? order by task_id", String.class, run + "%"))
                .containsExactly(run + "k1|" + run + "app|name k1|{\"startupType\":\"Manually\"}",
                        run + "k2|" + run + "app|name k2|{\"startupType\":\"Auto\"}");
    }

    @Test
    void refreshUpdatesKnownTasksAndSavesNothingForANewTaskOfAnUnknownApplication() {
        jdbc.update("insert into meta_apps(id, app_id) values(?, ?)", run + "app", run + "app-id");
        taskMetaService.refresh(RefreshTaskCommand.create(Arrays.asList(task("k1", "app-id", StartupType.Manually), task("k2", "app-id", StartupType.Manually))));

        // k1 and k2 are known and get new startup types; k3 is new but names a known app, so it is
        // inserted.
        taskMetaService.refresh(RefreshTaskCommand.create(Arrays.asList(task("k1", "app-id", StartupType.Auto), task("k2", "app-id", StartupType.Disabled),
                task("k3", "app-id", StartupType.Auto))));
        // Updated rows also carry a numeric startup_type: 1 for Auto and 2 for Disabled.
        assertThat(jdbc.queryForList("select concat(task_id, '|', startup_type, '|', config) from meta_tasks where task_id in (?, ?) order by task_id", String.class, run + "k1", run + "k2"))
                .containsExactly(run + "k1|1|{\"startupType\":\"Auto\"}", run + "k2|2|{\"startupType\":\"Disabled\"}");

        // "no-app" has no meta_apps row, so the refresh holding the new task k4 throws.
        assertThatThrownBy(() -> taskMetaService.refresh(RefreshTaskCommand.create(Arrays.asList(task("k1", "app-id", StartupType.Manually),
                task("k4", "no-app", StartupType.Auto))))).isInstanceOf(SaasNofoundException.class);
        // CONCAT yields null when any part is null, so coalesce turns k3's empty startup_type into
        // "-"; the listing has no k4 row after the failure.
        assertThat(jdbc.queryForList("select concat(task_id, '|', coalesce(startup_type, '-')) from meta_tasks where task_id like ? order by task_id", String.class, run + "%"))
                .containsExactly(run + "k1|1", run + "k2|2", run + "k3|-");
    }

    private Task task(String id, String app, StartupType startupType) {
        // Both the task id and the app id get the run prefix, so "app-id" becomes the app id
        // stored in meta_apps by the tests.
        return Task.create(run + id, "name " + id, "/tasks/" + id, "task " + id, run + app, TaskConfig.create(startupType));
    }

    private FormSyncTargetMeta target(String code, String url, String method) {
        return FormSyncTargetMeta.create(run + code, SyncTargetType.Direct2V5, url, url + "/files", method,
                Collections.singletonMap("X-Key", code), Collections.singletonMap("source", "h8"));
    }

    private RefreshFormSyncTargetMetaCommand targets(FormSyncTargetMeta... metas) {
        return RefreshFormSyncTargetMetaCommand.create(Arrays.asList(metas));
    }

    private Map<String, Object> targetRow(String code) {
        return jdbc.queryForMap("select url, method, config, note from sync_meta_form_targets where id = ?", run + code);
    }
}
