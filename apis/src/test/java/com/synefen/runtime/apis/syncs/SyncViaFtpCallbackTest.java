/*
 * Checks that an FTP sync callback finds the queue row whose third-party reference id equals the
 * callback's message id and records the outcome there. The test inserts two queue rows directly,
 * sends one success and one failure callback through SyncViaFtpService, and reads the rows back
 * through the repository. It then checks each row's status and the callback JSON stored on it. All
 * rows use ids starting with "h9-", so removeOwnRows deletes only those.
 */
package com.synefen.runtime.apis.syncs;

import com.synefen.runtime.domain.syncs.commands.CreateSyncViaFtpCallbackCommand;
import com.synefen.runtime.domain.syncs.entities.DataSyncQueueEntity;
import com.synefen.runtime.domain.syncs.enums.SyncProcessStatus;
import com.synefen.runtime.domain.syncs.repositories.DataSyncQueueRepository;
import com.synefen.runtime.domain.syncs.services.SyncViaFtpService;
import com.synefen.saas.core.components.JsonProvider;
import com.synefen.saas.core.exceptions.SaasNofoundException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
@AutoConfigureMockMvc
class SyncViaFtpCallbackTest {
    @Autowired
    private SyncViaFtpService syncViaFtpService;
    @Autowired
    private DataSyncQueueRepository dataSyncQueueRepository;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private JsonProvider jsonProvider;

    @AfterEach
    void removeOwnRows() {
        jdbc.update("DELETE FROM sync_frm_data_queues WHERE id LIKE 'h9-%'");
    }

    @Test
    void marksTheQueueRowOfEachMsgIdFromItsCallback() {
        for (String n : new String[]{"1", "2"}) {
            // Rows are inserted by SQL rather than through the service so each gets a chosen
            // third_party_reference_id for the callbacks to look up.
            jdbc.update("INSERT INTO sync_frm_data_queues (id, created_time, data, size, need_sync_file, file_sync_status, form_sync_config,"
                    + " status, is_archived, retry_count, form_sync_id, third_party_reference_id) VALUES (?, NOW(), '[]', 1, 0, 2, '{}', 5, 0, 0, 'h9-form', ?)",
                    "h9-q-" + n, "h9-msg-" + n); // 5: SyncViaFTP
        }
        // Going by the assertions below, a status argument of "1" marks the row DoneFromCallback
        // and "0" marks it ErrorFromCallback. The returned data id is the matched queue row's id.
        assertEquals("h9-q-1", syncViaFtpService.create(CreateSyncViaFtpCallbackCommand.create("h9-msg-1", "1", "ok")).getDataId());
        syncViaFtpService.create(CreateSyncViaFtpCallbackCommand.create("h9-msg-2", "0", "refused"));

        DataSyncQueueEntity done = dataSyncQueueRepository.getByThirdPartId("h9-msg-1");
        DataSyncQueueEntity failed = dataSyncQueueRepository.getByThirdPartId("h9-msg-2");
        assertEquals(SyncProcessStatus.DoneFromCallback, done.getStatus());
        assertEquals(SyncProcessStatus.ErrorFromCallback, failed.getStatus());
        // The whole callback is kept as JSON: the failure's "result" holds its message and the
        // success's "msgId" holds its message id.
        assertEquals("refused", jsonProvider.getData(failed.getThirdPartyCallback(), Map.class).get("result"));
        assertEquals("h9-msg-1", jsonProvider.getData(done.getThirdPartyCallback(), Map.class).get("msgId"));
        // A message id that matches no queue row must throw SaasNofoundException instead of
        // creating anything.
        assertThrows(SaasNofoundException.class, () -> syncViaFtpService.create(CreateSyncViaFtpCallbackCommand.create("h9-msg-none", "1", "ok")));
    }
}
