/*
 * Imports a batch of document requests and keeps a queue record for each successful import. Event
 * ids that already have a record are skipped unless the request forces an update. Each other
 * request goes through importDoc. Failures set that event's response to false with the exception
 * text and leave no record, so a later call tries them again. Records collected so far are saved
 * in the finally block.
 */
package com.synefen.runtime.domain.imports.services.impls;

import com.synefen.runtime.domain.imports.commands.CreateDataImportCommand;
import com.synefen.runtime.domain.imports.commands.CreateDataImportCommand.SyncDocRequest;
import com.synefen.runtime.domain.imports.commands.CreateDataImportCommandResult;
import com.synefen.runtime.domain.imports.commands.CreateDataImportCommandResult.SyncDocResponse;
import com.synefen.runtime.domain.imports.components.DataImportComponentProvider;
import com.synefen.runtime.domain.imports.dtos.WebUserDto;
import com.synefen.runtime.domain.imports.entities.DataQueueEntity;
import com.synefen.runtime.domain.imports.entities.enums.ProcessedStatus;
import com.synefen.runtime.domain.imports.repositories.DataQueueRepository;
import com.synefen.runtime.domain.imports.services.DataQueueService;
import com.synefen.saas.core.components.JsonProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.stream.Collectors;

public class DataQueueServiceImpl implements DataQueueService {
    private final DataQueueRepository dataQueueRepository;
    private final JsonProvider jsonProvider;
    private final DataImportComponentProvider dataImportComponentProvider;

    public DataQueueServiceImpl(DataQueueRepository dataQueueRepository, JsonProvider jsonProvider, DataImportComponentProvider dataImportComponentProvider) {
        this.dataQueueRepository = dataQueueRepository;
        this.jsonProvider = jsonProvider;
        this.dataImportComponentProvider = dataImportComponentProvider;
    }


    @Override
    public CreateDataImportCommandResult create(CreateDataImportCommand command) {
        // Builds one response per distinct event id, each starting as success. Requests A, A, B
        // give two responses, and both A requests update the same response.
        Collection<SyncDocResponse> syncDocResponses = command.getDocRequests().stream().map(ix -> ix.getEventId())
                .distinct().map(ix -> SyncDocResponse.create(ix, true, "导入成功"))
                .collect(Collectors.toList());
        Collection<String> eventIds = command.getDocRequests().stream().map(ix -> ix.getEventId()).collect(Collectors.toList());
        // Read once before the loop, so an event id that appears twice in one command is imported
        // twice.
        Collection<DataQueueEntity> dataQueueEntities = dataQueueRepository.getByEventIds(eventIds);
        Collection<SyncDocRequest> toBeProcessedRequests = command.getDocRequests().stream()
                .filter(ix -> !dataQueueEntities.stream().anyMatch(dq -> dq.getReferenceId().equals(ix.getEventId())))
                .collect(Collectors.toList());
        Collection<DataQueueEntity> newDataQueueEntities = new ArrayList<>();
        try {
            command.getDocRequests().stream().forEach(ix -> {
                // get() always finds a match, because the responses were built from these same
                // event ids.
                SyncDocResponse responseItem = syncDocResponses.stream()
                        .filter(sdr -> sdr.getEventId().equals(ix.getEventId())).findFirst().get();
                boolean isDuplicated = dataQueueEntities.stream().anyMatch(dq -> dq.getReferenceId().equals(ix.getEventId()));
                // A forced update re-imports the event and adds another record with the same
                // referenceId next to the existing one.
                if (isDuplicated && !ix.isFocusToUpdate()) {
                    responseItem.change(true, "已被处理过的历史数据");
                } else {
                    DataQueueEntity queueEntity = DataQueueEntity.create(ix.getEventId(), new Date(), jsonProvider.getJson(ix));
                    // Catching here keeps one failing request from stopping the rest of the batch.
                    try {
                        importDoc(ix);
                        queueEntity.changeStatus(ProcessedStatus.Done, "完成导入");
                        newDataQueueEntities.add(queueEntity);
                    } catch (Exception ex) {
                        responseItem.change(false, ex.toString());
                        ex.printStackTrace();
                    }
                }
            });
            return CreateDataImportCommandResult.create(syncDocResponses);
        } finally {
            // Runs even if an unchecked exception escapes the loop, so records for imports that
            // already succeeded are still stored.
            dataQueueRepository.saveAll(newDataQueueEntities);
        }

    }

    /**
     * 导入工作流程
     *
     * @param docRequest
     */
    private void importDoc(SyncDocRequest docRequest) throws Exception {
        // User and domain come from the current user, while app id and body come from the request.
        WebUserDto webUserDto = dataImportComponentProvider.getCurrentUser();
        String userId = webUserDto.getId();
        String appId = docRequest.getAppId();
        String body = docRequest.getBody();
        String domainId = webUserDto.getDomainId();
        dataImportComponentProvider.saveWithoutValid(domainId,userId, appId, body);
    }
}
