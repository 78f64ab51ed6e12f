/*
 * Response model for a data import: a list of per-document responses, each keyed by event id. Only
 * the success flag and message of a response can change after creation, through change.
 */
package com.synefen.runtime.domain.imports.commands;

import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One response per distinct event id of the command.
 */
@Getter
@AllArgsConstructor(staticName = "create")
public class CreateDataImportCommandResult {
    private final Collection<SyncDocResponse> docResponses;

    @Getter
    @AllArgsConstructor(staticName = "create")
    public static class SyncDocResponse {
        private final String eventId;
        /**
         * Not final and not a constructor argument unless passed to create; change updates it
         * together with message.
         */
        private boolean success;
        private String message;

        /**
         * Replaces both outcome fields at once; a later call overwrites an earlier one.
         */
        public void change(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }
}
