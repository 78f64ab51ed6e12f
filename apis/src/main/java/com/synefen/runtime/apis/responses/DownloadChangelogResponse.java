/*
 * Immutable answer to an export request. Its create factory turns the caught exceptions into their
 * toString text so they serialize as plain strings. All other fields pass through unchanged.
 */
package com.synefen.runtime.apis.responses;

import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The answer to an export request: where the export goes, the state per table and the errors met.
 */
public class DownloadChangelogResponse {
    private final String path;
    private final String relativePath;
    private final Map<String, String> details;
    /**
     * Holds the text of each exception, in the order of the collection given to create.
     */
    private final Collection<String> errors;
    private final String message;

    public DownloadChangelogResponse(String path, String relativePath, Map<String, String> details, Collection<String> errors, String message) {
        this.path = path;
        this.relativePath = relativePath;
        this.details = details;
        this.errors = errors;
        this.message = message;
    }

    public static DownloadChangelogResponse create(String path, String relativePath, Map<String, String> details,
                                                   Collection<Exception> exceptions, String message) {
        // A null exception collection stays null rather than becoming empty, and an empty one
        // gives an empty list. For example, one SQLException becomes one string holding its class
        // name and message.
        return new DownloadChangelogResponse(path, relativePath, details,
                exceptions == null ? null : exceptions.stream().map(Exception::toString).collect(Collectors.toList()), message);
    }

    public String getPath() {
        return path;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public Map<String, String> getDetails() {
        return details;
    }

    public Collection<String> getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }
}
