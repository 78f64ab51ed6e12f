/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.exceptions;

public class SaasNoSupportException extends RuntimeException {
    public SaasNoSupportException() {
        super();
    }

    public SaasNoSupportException(String message) {
        super(message);
    }

    public SaasNoSupportException(String message, Throwable cause) {
        super(message, cause);
    }
}
