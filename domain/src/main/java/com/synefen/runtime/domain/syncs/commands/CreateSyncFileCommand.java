/*
 * Carries a request to create sync files: an id plus a collection of FileItemRequestDto items. The
 * nested FileItemResponse pairs one request item with a success flag and a message.
 * CreateSyncFileCommandResult gathers those responses under an id, so the outcome of each item can
 * be reported back. All fields are final, but the collections are stored as passed in without
 * copying, so later changes to the caller's collection show through the getters.
 */
package com.synefen.runtime.domain.syncs.commands;

import com.synefen.runtime.domain.syncs.dtos.FileItemRequestDto;

import java.util.Collection;

public class CreateSyncFileCommand {
    private final String id;
    /**
     * May be null or empty, since the constructor performs no check.
     */
    private final Collection<FileItemRequestDto> fileItems;

    public CreateSyncFileCommand(String id, Collection<FileItemRequestDto> fileItems) {
        this.id = id;
        this.fileItems = fileItems;
    }

    public static CreateSyncFileCommand create(String id, Collection<FileItemRequestDto> fileItems) {
        return new CreateSyncFileCommand(id, fileItems);
    }

    // region getter
    public String getId() {
        return id;
    }

    public Collection<FileItemRequestDto> getFileItems() {
        return fileItems;
    }
    // endregion

    public static class FileItemResponse {
        /**
         * Keeps the original request item, so callers can match each outcome back to its input.
         */
        private final FileItemRequestDto request;
        private final boolean isSuccess;
        /**
         * Free text alongside the flag; nothing here requires a message when isSuccess is false.
         */
        private final String message;

        public FileItemResponse(FileItemRequestDto request, boolean isSuccess, String message) {
            this.request = request;
            this.isSuccess = isSuccess;
            this.message = message;
        }

        public static FileItemResponse create(FileItemRequestDto request, boolean isSuccess, String message) {
            return new FileItemResponse(request, isSuccess, message);
        }

        public FileItemRequestDto getRequest() {
            return request;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Holds the id with one FileItemResponse per item; nothing here checks that the id or the
     * number of responses matches the command's items.
     */
    public static class CreateSyncFileCommandResult {
        private final String id;
        private final Collection<FileItemResponse> fileItems;

        public CreateSyncFileCommandResult(String id, Collection<FileItemResponse> fileItems) {
            this.id = id;
            this.fileItems = fileItems;
        }

        public static CreateSyncFileCommandResult create(String id, Collection<FileItemResponse> fileItems) {
            return new CreateSyncFileCommandResult(id, fileItems);
        }

        // region getter
        public String getId() {
            return id;
        }

        public Collection<FileItemResponse> getFileItems() {
            return fileItems;
        }
        // endregion
    }
}
