/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.exceptions;

public class SaasForbidException extends RuntimeException {
    public SaasForbidException() {
        super();
    }

    public SaasForbidException(String message) {
        super(message);
    }

    public SaasForbidException(String message, Throwable cause) {
        super(message, cause);
    }
}
