/*
 * Handles FTP-based sync requests by delegating to the data sync service along with the FTP
 * settings. It also records callbacks that report a sync's outcome: the queue entry is found by
 * its third-party message id, the callback fields are stored as JSON, and the entry is saved.
 */
package com.synefen.runtime.domain.syncs.services.impls;

import com.synefen.runtime.domain.syncs.commands.CreateDataSyncCommand;
import com.synefen.runtime.domain.syncs.commands.CreateFtpDataSyncCommand;
import com.synefen.runtime.domain.syncs.commands.CreateSyncViaFtpCallbackCommand;
import com.synefen.runtime.domain.syncs.commands.results.CreateDataSyncCommandResult;
import com.synefen.runtime.domain.syncs.commands.results.CreateFtpDataSyncCommandResult;
import com.synefen.runtime.domain.syncs.commands.results.CreateSyncViaFtpCallbackCommandResult;
import com.synefen.runtime.domain.syncs.dtos.FtpConfigInfoDto;
import com.synefen.runtime.domain.syncs.entities.DataSyncQueueEntity;
import com.synefen.runtime.domain.syncs.repositories.DataSyncQueueRepository;
import com.synefen.runtime.domain.syncs.services.DataSyncService;
import com.synefen.runtime.domain.syncs.services.SyncViaFtpService;
import com.synefen.saas.core.components.JsonProvider;
import com.synefen.saas.core.exceptions.SaasNofoundException;

import java.util.HashMap;
import java.util.Map;

public class SyncViaFtpServiceImpl implements SyncViaFtpService {

    private final DataSyncService dataSyncService;
    private final JsonProvider jsonProvider;
    private final DataSyncQueueRepository dataSyncQueueRepository;

    public SyncViaFtpServiceImpl(DataSyncService dataSyncService,
                                 JsonProvider jsonProvider,
                                 DataSyncQueueRepository dataSyncQueueRepository) {
        this.dataSyncService = dataSyncService;
        this.jsonProvider = jsonProvider;
        this.dataSyncQueueRepository = dataSyncQueueRepository;
    }

    @Override
    public CreateFtpDataSyncCommandResult create(CreateFtpDataSyncCommand command,FtpConfigInfoDto ftpConfigInfoDto) {
        // Rebuilds the request as a plain data-sync command with the same data sets, file paths
        // and URL mappings, then copies the per-set results and the file-queue flag into the FTP
        // result type.
        CreateDataSyncCommandResult result = dataSyncService.create(CreateDataSyncCommand.create(command.getDataSets(), command.getFilePaths(), command.getUrlFilePathMappings()),ftpConfigInfoDto);
        return CreateFtpDataSyncCommandResult.create(result.getDataSetResults(), result.isSavedFileQueued());
    }

    @Override
    public CreateSyncViaFtpCallbackCommandResult create(CreateSyncViaFtpCallbackCommand command) {
        // The command's msgId is matched against the stored third-party id; an unknown id fails
        // with not-found and nothing is saved.
        DataSyncQueueEntity dataSyncQueueEntity = dataSyncQueueRepository.getByThirdPartId(command.getMsgId());
        if (dataSyncQueueEntity == null)
            throw new SaasNofoundException(String.format("找不到该msg(%s)信息", command.getMsgId()));
        // Message id, result text and execution status are serialized together as the callback
        // payload; a HashMap gives no guaranteed key order in the JSON.
        Map<String, String> result = new HashMap<>();
        result.put(DataSyncQueueEntity.CALLBACK_MSG_ID, command.getMsgId());
        result.put(DataSyncQueueEntity.CALLBACK_RESULT, command.getResult());
        result.put(DataSyncQueueEntity.CALLBACK_EXEC_STATUS, command.getExecStatus());

        // The execution status is passed on its own as well as inside the JSON payload.
        dataSyncQueueEntity.assignCallback(command.getExecStatus(), jsonProvider.getJson(result));
        dataSyncQueueRepository.save(dataSyncQueueEntity);
        // Returns the queue entry's own id, not the message id.
        return CreateSyncViaFtpCallbackCommandResult.create(dataSyncQueueEntity.getId());
    }
}
