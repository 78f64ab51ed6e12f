/*
 * Base class for controllers that turns any exception escaping a handler into an HTTP 400 response
 * whose body is an ErrorResponse built from that exception.
 */
package com.synefen.runtime.apis.controllers;

import com.synefen.web.commons.responses.ErrorResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;

public abstract class SecurityControllerAbstract {
    private final static Logger logger = LoggerFactory.getLogger(SecurityControllerAbstract.class);
    private final String token="admin/20220830/changelog";

    /**
     * Exception.class matches every exception type, so failures in subclasses answer 400 rather
     * than 500.
     */
    @ExceptionHandler(value = Exception.class)
    public ResponseEntity error(Exception e) {
        ErrorResponse errorResponse = ErrorResponse.create(e);
        return ResponseEntity.badRequest().body(errorResponse);
    }
}
