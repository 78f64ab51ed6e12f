package com.synefen.runtime.domain.imports.commands;

import com.synefen.saas.core.commands.CommandAbstract;

import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 导入文档: the documents to import, each under its event id.
 */
@Getter
@AllArgsConstructor(staticName = "create")
public class CreateDataImportCommand extends CommandAbstract {
    private final Collection<SyncDocRequest> docRequests;

    /**
     * One document; it is also stored as JSON in the import queue.
     */
    @Getter
    @AllArgsConstructor(staticName = "create")
    public static class SyncDocRequest {
        /**
         * 事件ID
         */
        private final String eventId;
        private final String appId;
        /**
         * 文档内容
         */
        private final String body;
        /**
         * Import again even when the event was processed before.
         */
        private final boolean focusToUpdate;
    }
}
