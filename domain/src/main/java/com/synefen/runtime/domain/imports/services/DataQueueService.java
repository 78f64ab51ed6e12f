package com.synefen.runtime.domain.imports.services;

import com.synefen.runtime.domain.imports.commands.CreateDataImportCommand;
import com.synefen.runtime.domain.imports.commands.CreateDataImportCommandResult;

/**
 * 导入队列
 */
public interface DataQueueService {

    /**
     * 创建
     *
     * @param command
     */
    CreateDataImportCommandResult create(CreateDataImportCommand command);
}
