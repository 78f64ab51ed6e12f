/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.exceptions;

public class SaasBadException extends RuntimeException {
    public SaasBadException() {
        super();
    }

    public SaasBadException(String message) {
        super(message);
    }

    public SaasBadException(String message, Throwable cause) {
        super(message, cause);
    }
}
