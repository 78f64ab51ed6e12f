/*
 * Bad-request exception for change-log handling that keeps the name of the table involved, along
 * with the message and, optionally, the exception that caused it.
 */
package com.synefen.runtime.apis.exceptions;

import com.synefen.saas.core.exceptions.SaasBadException;

public class ChangeLogBadException extends SaasBadException {
    private final String tableName;

    public ChangeLogBadException(String tableName, String message) {
        super(message);
        this.tableName = tableName;
    }

    public ChangeLogBadException(String tableName, String message, Exception ex) {
        super(message, ex);
        this.tableName = tableName;
    }
}
