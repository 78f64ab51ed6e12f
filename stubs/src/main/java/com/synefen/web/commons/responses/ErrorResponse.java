/*
 * Stand-in for the maker's web commons (com.synefen.web.commons), which is not published: only the members
 * this project calls, written from those callers.
 */
package com.synefen.web.commons.responses;

import lombok.Getter;

/**
 * The body of an error answer: the exception's type and message.
 */
@Getter
public class ErrorResponse {
    private final String type;
    private final String message;

    private ErrorResponse(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public static ErrorResponse create(Exception e) {
        return new ErrorResponse(e.getClass().getSimpleName(), e.getMessage());
    }
}
