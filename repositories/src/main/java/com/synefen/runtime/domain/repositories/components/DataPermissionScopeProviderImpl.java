/*
 * Resolves the data permission scope (scope strings plus the ids they apply to) for an app, an
 * employee and an id under the Enterprise, Securtity or Department type. getByAppIdAndId screens
 * the app id and an allow-all setting, checks a per-scope flag cookie, then looks in the thread
 * context and the distributed cache. Only on a miss does it load the scope through
 * getDataPermissionScopeDTO from the JPA repository, parsing its JSON content, and write it back
 * to the cache and its cross-permission flag to the cookie. The other public methods delegate to
 * it.
 */
package com.synefen.runtime.domain.repositories.components;

import com.synefen.runtime.domain.permissions.entities.DataPermissionScopeEntity;
import com.synefen.runtime.domain.repositories.permissions.repositories.JpaDataPermissionScopeRepository;
import com.synefen.saas.core.components.CookieProvider;
import com.synefen.saas.core.components.DataPermissionScopeConfig;
import com.synefen.saas.core.components.DataPermissionScopeProvider;
import com.synefen.saas.core.components.DistributedCacheProvider;
import com.synefen.saas.core.components.JsonProvider;
import com.synefen.saas.core.components.ThreadContextManager;
import com.synefen.saas.core.components.dtos.DataPermissionScopeDTO;
import com.synefen.saas.core.components.dtos.DataPermissionType;
import com.synefen.saas.core.enums.EnvironmentType;
import com.synefen.saas.core.exceptions.SaasNoSupportException;

import java.util.Collection;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * 用户权限范围提供者实现类
 */
public class DataPermissionScopeProviderImpl implements DataPermissionScopeProvider {
    private static final Logger logger = LoggerFactory.getLogger(DataPermissionScopeProviderImpl.class);
    private final JsonProvider jsonProvider;
    private final ThreadContextManager threadContextManager;
    private final CookieProvider cookieProvider;
    private final DistributedCacheProvider distributedCacheProvider;
    private final JpaDataPermissionScopeRepository dataPermissionScopeRepository;
    private final DataPermissionScopeConfig dataPermissionScopeConfig;

    public DataPermissionScopeProviderImpl(JsonProvider jsonProvider,
                                           ThreadContextManager threadContextManager,
                                           CookieProvider cookieProvider,
                                           DistributedCacheProvider distributedCacheProvider,
                                           JpaDataPermissionScopeRepository dataPermissionScopeRepository,
                                           DataPermissionScopeConfig dataPermissionScopeConfig) {
        this.threadContextManager = threadContextManager;
        this.cookieProvider = cookieProvider;
        this.distributedCacheProvider = distributedCacheProvider;
        this.jsonProvider = jsonProvider;
        this.dataPermissionScopeRepository = dataPermissionScopeRepository;
        this.dataPermissionScopeConfig = dataPermissionScopeConfig;
    }

    @Override
    public DataPermissionScopeDTO getById(String appId, String employeeId,
                                          String id, DataPermissionType permissionType) {
        return this.getByAppIdAndId(appId, employeeId, id, permissionType);
    }

    /**
     * Pass-through to getScopesByAppIdAndId, which calls getById, so both public routes end in
     * getByAppIdAndId.
     */
    @Override
    public Collection<String> getScopesById(String appId, String employeeId, String id,
                                            DataPermissionType permissionType) {
        return this.getScopesByAppIdAndId(appId, employeeId, id, permissionType);
    }

    /**
     * 获取用户数据权限范围
     *
     * @param appId          应用编号
     * @param id         数据组织机构
     * @param permissionType 权限类别
     * @return 数据范围
     */
    @Override
    public DataPermissionScopeDTO getByAppIdAndId(String appId, String employeeId,
                                                  String id, DataPermissionType permissionType) {
        // Only an empty app id or one of the five listed ids, compared ignoring case, goes on to
        // the lookup; any other app id gets an empty scope for id without touching cookies or
        // caches.
        if (StringUtils.hasLength(appId)
                && !"__DOoeSJp26wVqbyYYf50".equalsIgnoreCase(appId)
                && !"__IHG81vhqOehuUwpCLin".equalsIgnoreCase(appId)
                && !"__JvOHkqjhV41mUo4ITRv".equalsIgnoreCase(appId)
                && !"__N4pdLMmSZIrmOGBmb5i".equalsIgnoreCase(appId)
                && !"__E90fgpplhOsklLI9mr4".equalsIgnoreCase(appId)
        ) {
            return DataPermissionScopeDTO.empty(id);
        }
        // Runs after the app id screen, so it applies only to app ids that passed it: with
        // Government_Inner and allow-all set, an app not flagged as condition-limited gets full
        // permission with no lookup.
        if (dataPermissionScopeConfig.getEnvironmentType() == EnvironmentType.Government_Inner
                && this.dataPermissionScopeConfig.isAllowedAllData()
                && !this.dataPermissionScopeConfig.isConditionLimitedApp(appId)) {
            return DataPermissionScopeDTO.createForAllPermissions(id);
        }
        String cacheKey = null;
        String secondLevelCacheKey = null;
        DataPermissionScopeDTO data = null;
        String scopedId = null;
        // 企业范围权限按企业编号缓存，安全范围权限按安全组织编号缓存，其他范围权限按职员编号缓存
        if (permissionType == DataPermissionType.Enterprise) {
            scopedId = id;
            // Enterprise scopes use one cache level, keyed straight from the enterprise id.
            cacheKey = DataPermissionScopeConfig.getPermissionCacheKey(permissionType, id);
        } else {
            // Securtity scopes are keyed by the given id, all other types by the employee id; the
            // second-level entry only maps that id to the real cache key, which is built later
            // from the scope's searchIndexCode.
            scopedId = permissionType == DataPermissionType.Securtity ? id : employeeId;
            secondLevelCacheKey = DataPermissionScopeConfig.getPermissionScopeCacheKey(permissionType, scopedId);
        }

        // scopedId is the id the scope is looked up by (enterprise, security organisation or
        // employee), so the flag cookie is kept per that id.
        String cookieKey = String.format("data.scopes.permission.%s.%s.flag", permissionType, scopedId);
        String cookieValue = this.cookieProvider.get(cookieKey);
        // A "false" value, written below when a loaded scope is not cross-permission,
        // short-circuits later requests to an empty scope before any cache or repository access.
        if ("false".equalsIgnoreCase(cookieValue)) {
            return DataPermissionScopeDTO.empty(id);
        }

        if (permissionType == DataPermissionType.Enterprise) {
            data = (DataPermissionScopeDTO) this.threadContextManager.get(cacheKey);
        } else {
            // Two hops: the second-level entry yields the key, which is tried in the thread
            // context and then the distributed cache; a missing mapping leaves data null and
            // forces a reload.
            cacheKey = (String) this.distributedCacheProvider.get(secondLevelCacheKey);
            if (StringUtils.hasLength(cacheKey)) {
                data = (DataPermissionScopeDTO) this.threadContextManager.get(cacheKey);
                if (data == null) {
                    data = (DataPermissionScopeDTO) this.distributedCacheProvider.get(cacheKey);
                }
            }
        }

        if (data == null) {
            DataPermissionScopeDTO dataPermissionScope = null;
            if (permissionType == DataPermissionType.Enterprise) {
                // Enterprise types try the distributed cache only here; other types already tried
                // it above and go straight to the repository.
                dataPermissionScope = (DataPermissionScopeDTO) this.distributedCacheProvider.get(cacheKey);
            }
            if (dataPermissionScope == null) {
                dataPermissionScope = this.getDataPermissionScopeDTO(id, employeeId, permissionType);
                // A null load becomes an empty scope so the cache and cookie steps below always
                // have an object.
                if (dataPermissionScope == null) {
                    dataPermissionScope = DataPermissionScopeDTO.empty(id);
                }
                if (permissionType == DataPermissionType.Enterprise) {
                    this.distributedCacheProvider.put(cacheKey, dataPermissionScope, 36000L);
                } else if (StringUtils.hasLength(dataPermissionScope.getSearchIndexCode())) {
                    // 以searchIndexCode作为缓存键关联权限范围
                    cacheKey = DataPermissionScopeConfig.getPermissionCacheKey(permissionType, dataPermissionScope.getSearchIndexCode());
                    // A scope without searchIndexCode is not cached at all and is reloaded next
                    // time; otherwise the mapping is stored with no lifetime argument and the
                    // scope with 36000L.
                    this.distributedCacheProvider.put(secondLevelCacheKey, cacheKey);
                    this.distributedCacheProvider.put(cacheKey, dataPermissionScope, 36000L);
                }
            }

            // Writes "false" whenever the scope is not cross-permission, but "true" only when no
            // cookie existed yet; the cookie is set only on this reload path, never on cache hits.
            if (!StringUtils.hasLength(cookieValue) || !dataPermissionScope.isCrossPermission()) {
                this.cookieProvider.add(cookieKey, String.valueOf(dataPermissionScope.isCrossPermission()));
            }
            data = dataPermissionScope;
        }
        return data;
    }

    /**
     * 获取用户数据权限范围
     *
     * @param appId          应用编号
     * @param id         数据组织机构
     * @param permissionType 权限类别
     * @return 数据范围
     */
    @Override
    public Collection<String> getScopesByAppIdAndId(String appId, String employeeId,
                                                    String id, DataPermissionType permissionType) {
        DataPermissionScopeDTO dataPermissionScope = this.getById(appId, employeeId, id, permissionType);
        if (dataPermissionScope == null) {
            return Collections.EMPTY_LIST;
        }
        return dataPermissionScope.getScopes();
    }

    /**
     * 获得权限范围数据实体
     *
     * @param id                      数据组织机构
     * @param type 数据权限类别
     */
    private DataPermissionScopeDTO getDataPermissionScopeDTO(String id, String employeeId, DataPermissionType type) {
        DataPermissionScopeEntity scopeEntity = null;
        // Enterprise scopes are found by primary key, Department by employee id and Securtity by
        // security organisation id; any other type throws SaasNoSupportException.
        switch (type) {
            case Enterprise:
                scopeEntity = this.dataPermissionScopeRepository.findById(id).orElse(null);
                break;
            case Securtity:
            case Department:
                if (type == DataPermissionType.Department) {
                    scopeEntity = this.dataPermissionScopeRepository.getPermissionScopesByEmployeeId(employeeId);
                } else {
                    scopeEntity = this.dataPermissionScopeRepository.getPermissionScopesBySecurityOrgId(id);
                }
                break;
            default:
                throw new SaasNoSupportException();
        }
        if (scopeEntity == null) {
            return DataPermissionScopeDTO.empty(id);
        }
        // The content is parsed as a JSON array of strings; the DTO carries the entity id, its
        // searchIndexCode, those scopes and a one-element set holding the requested id.
        Collection<String> scopes = this.jsonProvider.getDataList(scopeEntity.getContent(), String.class);
        return DataPermissionScopeDTO.create(scopeEntity.getId(),
                scopeEntity.getSearchIndexCode(),
                scopes, Collections.singleton(id));
    }
}
