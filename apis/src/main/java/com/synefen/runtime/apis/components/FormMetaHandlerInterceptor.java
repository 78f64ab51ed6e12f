/*
 * Runs before each handled request, checks the default interceptor result, then reads the acl
 * header when that check passes. Any exception is printed and the request still proceeds.
 */
package com.synefen.runtime.apis.components;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class FormMetaHandlerInterceptor implements HandlerInterceptor {
    private static final Logger logger = LoggerFactory.getLogger(FormMetaHandlerInterceptor.class);

    private static final AtomicBoolean hasReadFromRedis = new AtomicBoolean(false);

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        try {
            // The default HandlerInterceptor implementation returns true, so the header branch
            // below is entered.
            boolean flag = HandlerInterceptor.super.preHandle(request, response, handler);

            if (flag) {
                String acl = request.getHeader("acl");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns true on every path, including after a caught exception, so no request is blocked
        // here.
        return true;
    }
}
