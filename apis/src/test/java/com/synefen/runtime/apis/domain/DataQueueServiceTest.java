/*
 * Drives DataQueueService.create with batches of sync document requests and checks both its
 * per-document answers and the rows it leaves in import_data_queues. Before each test a t_user row
 * is stored and a bearer token for it is bound to the current request, so the service runs as that
 * user. One test imports new events; the other repeats them, forces an update, and sends an
 * unknown app and a body that is not a JSON object.
 */
package com.synefen.runtime.apis.domain;

import cn.myapps.common.util.Security;
import com.synefen.runtime.domain.imports.commands.CreateDataImportCommand;
import com.synefen.runtime.domain.imports.commands.CreateDataImportCommand.SyncDocRequest;
import com.synefen.runtime.domain.imports.commands.CreateDataImportCommandResult.SyncDocResponse;
import com.synefen.runtime.domain.imports.services.DataQueueService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest
@AutoConfigureMockMvc
class DataQueueServiceTest {
    private static final String USER = "h8-user";

    @Autowired
    private DataQueueService dataQueueService;
    @Autowired
    private JdbcTemplate jdbc;

    private final String run = "h8-" + UUID.randomUUID().toString().substring(0, 8) + "-";

    @BeforeEach
    void bindCaller() {
        // Deleting first lets the insert succeed even if an aborted run left this user row behind.
        jdbc.update("delete from t_user where ID=?", USER);
        jdbc.update("insert into t_user(ID,NAME,DOMAINID) values(?,?,?)", USER, "h8", "domain-1");
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The token is placed in a mock request bound to the current thread, where the service can
        // find the caller.
        request.addHeader("Authorization", "Bearer " + Security.getToken(USER, 600));
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request, new MockHttpServletResponse()));
    }

    @AfterEach
    void clear() {
        RequestContextHolder.resetRequestAttributes();
        jdbc.update("delete from import_data_queues where reference_id like ?", run + "%");
        jdbc.update("delete from t_user where ID=?", USER);
    }

    @Test
    void importsEachNewEventAndQueuesItAsDone() {
        Map<String, SyncDocResponse> answers = create(doc("e1", "app-1", false), doc("e2", "app-2", false));

        // Every answer is a success with the same import message, and each event leaves one queue
        // row with status 1.
        assertThat(answers.values()).allMatch(SyncDocResponse::isSuccess).extracting(SyncDocResponse::getMessage).containsOnly("导入成功");
        assertThat(jdbc.queryForList("select reference_id, status, result from import_data_queues where reference_id like ? order by reference_id", run + "%"))
                .extracting(row -> row.get("reference_id") + ":" + row.get("status") + ":" + row.get("result"))
                .containsExactly(run + "e1:1:完成导入", run + "e2:1:完成导入");
    }

    @Test
    void answersRepeatsAndRefusedDocumentsWithoutQueueingThem() {
        // This first batch stores e1 and e2, so the next batch meets them as repeats.
        create(doc("e1", "app-1", false), doc("e2", "app-1", false));

        // e1 repeats without focusToUpdate, e2 repeats with it, e3 names an app that does not
        // exist and e4 has a JSON array as content.
        Map<String, SyncDocResponse> answers = create(doc("e1", "app-1", false), doc("e2", "app-1", true),
                doc("e3", "no-such-app", false), SyncDocRequest.create(run + "e4", "app-1", "[1,2]", false));

        assertThat(answers.get("e1").isSuccess()).isTrue();
        assertThat(answers.get("e1").getMessage()).isEqualTo("已被处理过的历史数据");
        assertThat(answers.get("e2").getMessage()).isEqualTo("导入成功");
        assertThat(answers.get("e3").isSuccess()).isFalse();
        assertThat(answers.get("e3").getMessage()).contains("no-such-app");
        assertThat(answers.get("e4").isSuccess()).isFalse();
        assertThat(answers.get("e4").getMessage()).contains("not a JSON object");
        // Only imported documents are queued: the forced e2 adds a second row, while the repeated
        // e1 and the refused e3 and e4 add none, giving e1, e2, e2.
        assertThat(jdbc.queryForList("select reference_id from import_data_queues where reference_id like ? order by reference_id", String.class, run + "%"))
                .containsExactly(run + "e1", run + "e2", run + "e2");
    }

    private SyncDocRequest doc(String eventId, String appId, boolean focusToUpdate) {
        // Event ids get the run prefix, and the content is a one-field JSON object named after the
        // event.
        return SyncDocRequest.create(run + eventId, appId, "{\"name\":\"" + eventId + "\"}", focusToUpdate);
    }

    /**
     * Keys each answer by its event id minus the prefix, e.g. "h8-1a2b3c4d-e2" becomes "e2".
     * Collectors.toMap throws on a duplicate key, so each batch must use distinct event ids.
     */
    private Map<String, SyncDocResponse> create(SyncDocRequest... docs) {
        return dataQueueService.create(CreateDataImportCommand.create(Arrays.asList(docs))).getDocResponses().stream()
                .collect(Collectors.toMap(answer -> answer.getEventId().substring(run.length()), Function.identity()));
    }
}
