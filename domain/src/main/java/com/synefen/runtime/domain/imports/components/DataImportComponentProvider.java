/*
 * Port the import service uses to learn the current user and to store one import body under a
 * domain, user and app id.
 */
package com.synefen.runtime.domain.imports.components;

import com.synefen.runtime.domain.imports.dtos.WebUserDto;

/**
 * 导入适配
 */
public interface DataImportComponentProvider {

    void saveWithoutValid(String domainId,String userId, String appId, String body) throws Exception;

    WebUserDto getCurrentUser();
}
