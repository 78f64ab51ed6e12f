/*
 * Links the import domain to the host platform. saveWithoutValid hands a raw body to
 * DocumentProcess.doCreate, and getCurrentUser resolves the current HTTP request's token to a user
 * and returns only that user's id and domain id as a WebUserDto. getCurrentUser works only on a
 * thread bound to a request.
 */
package com.synefen.runtime.apis.components;

import cn.myapps.authtime.common.service.AuthTimeServiceManager;
import cn.myapps.authtime.user.model.UserVO;
import cn.myapps.runtime.dynaform.document.service.DocumentProcess;

import com.synefen.runtime.apis.controllers.ControllerAbstract;
import com.synefen.runtime.domain.imports.components.DataImportComponentProvider;
import com.synefen.runtime.domain.imports.dtos.WebUserDto;
import com.synefen.saas.core.exceptions.SaasForbidException;

import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Imports documents into the host as the user of the calling request's token.
 */
@Component
public class DataImportComponentProviderImpl implements DataImportComponentProvider {
    private final DocumentProcess documentProcess;

    public DataImportComponentProviderImpl(DocumentProcess documentProcess) {
        this.documentProcess = documentProcess;
    }

    @Override
    public void saveWithoutValid(String domainId, String userId, String appId, String body) throws Exception {
        // The body is passed to doCreate unchanged, and any exception from it reaches the caller.
        documentProcess.doCreate(domainId, userId, appId, body);
    }

    @Override
    public WebUserDto getCurrentUser() {
        // RequestContextHolder returns null off a request thread, for example on a pool worker, so
        // that case falls through to the forbid below.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        String userId = attributes == null ? null : ControllerAbstract.getTokenUserId(attributes.getRequest());
        UserVO user = userId == null ? null : AuthTimeServiceManager.userRuntimeService().doView(userId);
        // A missing request, a token without a user id and an unknown user id all end in this same
        // exception.
        if (user == null) {
            throw new SaasForbidException("找不到当前用户");
        }
        return WebUserDto.create(user.getId(), user.getDomainid());
    }
}
