/*
 * Resolves the caller's user id from the Authorization header and refuses requests whose user is
 * not found in a given domain, turning each refusal into a 403 response. Subclass controllers call
 * validateAllowed before domain work, and the handler here maps the resulting exception to the
 * response.
 */
package com.synefen.runtime.apis.controllers;

import cn.myapps.authtime.common.service.AuthTimeServiceManager;
import cn.myapps.common.util.Security;

import com.synefen.saas.core.exceptions.SaasForbidException;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;

public abstract class ControllerAbstract {
    public static final String TOKEN_HEADER = "Authorization";

    /**
     * The user id of the request's token (sent as "Authorization: Bearer <token>"), or null.
     */
    public static String getTokenUserId(HttpServletRequest request) {
        // A null request and a missing or empty header both give null, so callers see no user
        // rather than an exception.
        String token = request == null ? null : request.getHeader(TOKEN_HEADER);
        if (!StringUtils.hasLength(token)) {
            return null;
        }
        // The Bearer prefix and the whitespace after it are stripped case-insensitively, so
        // "bearer abc" yields "abc"; a header without the prefix is passed on unchanged.
        return Security.getUserIdFromToken(token.replaceFirst("(?i)^Bearer\\s+", ""));
    }

    /**
     * Refuses a caller whose token user is not a user of the domain.
     */
    protected void validateAllowed(HttpServletRequest request, String domainId) {
        String userId = getTokenUserId(request);
        try {
            // Allowed only when looking up this single id in the domain returns at least one user;
            // a null user skips the lookup and falls through to the refusal.
            if (userId != null && !AuthTimeServiceManager.userRuntimeService().getAllByIds(domainId, Collections.singletonList(userId)).isEmpty()) {
                return;
            }
        } catch (Exception ex) {
            // A failing lookup is also reported as forbidden, with the cause's message appended
            // and the cause kept.
            throw new SaasForbidException(String.format("无权访问组织(%s): %s", domainId, ex.getMessage()), ex);
        }
        throw new SaasForbidException(String.format("无权访问组织(%s)", domainId));
    }

    @ExceptionHandler(SaasForbidException.class)
    public ResponseEntity<String> forbidden(SaasForbidException ex) {
        return ResponseEntity.status(HttpStatus.FORBIDDEN).body(ex.getMessage());
    }
}
