/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.exceptions;

public class SaasNofoundException extends RuntimeException {
    public SaasNofoundException() {
        super();
    }

    public SaasNofoundException(String message) {
        super(message);
    }

    public SaasNofoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
