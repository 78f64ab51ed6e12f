/*
 * Contract for managing form sync metadata: save entries from a command, create a batch, or delete
 * one entry by id.
 */
package com.synefen.runtime.domain.metas.services;

import com.synefen.runtime.domain.metas.commands.BatchCreateFormSyncMetaCommand;
import com.synefen.runtime.domain.metas.commands.CreateFormSyncMetaCommand;

public interface FormSyncMetaService {

    void saveAll(CreateFormSyncMetaCommand command);

    void delete(String formSyncMetaId);

    void batch(BatchCreateFormSyncMetaCommand command);
}
