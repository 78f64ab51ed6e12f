/*
 * REST endpoints under /v3/extends that manage user role grants inside a domain and expose the
 * design-time component cache and script registry. The grant endpoints call validateAllowed first,
 * then limit roles to those of active, non-type-2 applications bound to the domain. Grants are
 * written straight to t_user_department_role_set, and a subquery on t_user keeps the user ids to
 * the given domain. The cache, form and script endpoints read static platform caches and do no
 * domain check.
 */
package com.synefen.runtime.apis.controllers;

import cn.myapps.authtime.common.service.AuthTimeServiceManager;
import cn.myapps.authtime.domain.model.DomainVO;
import cn.myapps.authtime.domain.service.DomainProcess;
import cn.myapps.authtime.user.model.UserVO;
import cn.myapps.authtime.user.service.UserProcess;
import cn.myapps.common.FileSystemDesignTimeSerializable;
import cn.myapps.common.controller.Resource;
import cn.myapps.common.data.DataPackage;
import cn.myapps.common.exception.OBPMValidateException;
import cn.myapps.common.model.application.Application;
import cn.myapps.common.model.role.Role;
import cn.myapps.common.util.SpringApplicationContextUtil;
import cn.myapps.designtime.application.service.ApplicationDesignTimeService;
import cn.myapps.designtime.common.cache.DesignTimeSerializableCache;
import cn.myapps.designtime.common.service.DesignTimeServiceManager;
import cn.myapps.designtime.form.service.FormDesignTimeService;
import cn.myapps.designtime.role.service.RoleDesignTimeService;
import cn.myapps.runtime.dynaform.form.ejb.Form;
import cn.myapps.runtime.dynaform.form.ejb.mapping.TableMapping;
import cn.myapps.runtime.macro.RhinoJavaScriptCompiler;

import com.synefen.runtime.apis.requests.BatchAssignUserRoleRequest;
import com.synefen.runtime.apis.requests.BatchClearUserRoleRequest;
import com.synefen.runtime.apis.requests.SearchUserRoleRequest;
import com.synefen.runtime.apis.responses.AppResource;
import com.synefen.runtime.apis.responses.AppRoleResponse;
import com.synefen.runtime.apis.responses.UserRoleResponse;
import com.synefen.saas.core.components.DistributedCacheProvider;
import com.synefen.saas.core.exceptions.SaasBadException;
import com.synefen.saas.core.exceptions.SaasNofoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * validateAllowed comes from ControllerAbstract.
 */
@RestController
@RequestMapping(path = "/v3/extends")
public class AppController extends ControllerAbstract {
    /**
     * Named parameters let a Collection bound to :id expand into the IN list.
     */
    private final NamedParameterJdbcTemplate jdbcTemplate;
    /**
     * Used only by the components-redis endpoint.
     */
    private final DistributedCacheProvider distributedCacheProvider;
    public AppController(NamedParameterJdbcTemplate jdbcTemplate, DistributedCacheProvider distributedCacheProvider) {
        this.jdbcTemplate = jdbcTemplate;
        this.distributedCacheProvider = distributedCacheProvider;
    }

    /**
     * 获取组织下可以授权的应用信息
     *
     * @param domainId
     * @return
     * @throws Exception
     */
    @GetMapping(path = "/domains/{domainId}")
    public ResponseEntity getMyApps(HttpServletRequest servletRequest, @PathVariable(value = "domainId") String domainId) throws Exception {
        validateAllowed(servletRequest, domainId);

        try {
            Collection<AppRoleResponse> appRoleResponses = getAppsByDomainId(domainId);
            return ResponseEntity.ok(appRoleResponses);
        } catch (Exception ex) {
            // Only an unknown domain becomes 404. A failing role query surfaces as
            // SaasBadException and is rethrown.
            if (ex instanceof SaasNofoundException) {
                return ResponseEntity.status(HttpStatus.NOT_FOUND).body(ex.getMessage());
            }
            throw ex;
        }
    }

    /**
     * 批量授权用户
     *
     * @param servletRequest
     * @param domainId
     * @param request
     * @return
     * @throws Exception
     */
    @PutMapping(path = "/domains/{domainId}/batch-assign-permissions")
    @Transactional
    public ResponseEntity put(HttpServletRequest servletRequest, @PathVariable(value = "domainId") String domainId, @RequestBody BatchAssignUserRoleRequest request) throws Exception {
        validateAllowed(servletRequest, domainId);
        UserProcess userProcess = AuthTimeServiceManager.userRuntimeService();
        // getAllByIds is scoped to the domain, so users of other domains count as missing.
        Collection<UserVO> userVOS = userProcess.getAllByIds(domainId, request.getUserIds());
        // For example, if the request names u1 and u2 and only u1 is found, the answer is 404 with
        // 找不到用户(u2).
        Collection<String> notExistsUserIds = request.getUserIds().stream().filter(ii -> !userVOS.stream().anyMatch(ix -> ix.getId().equals(ii))).collect(Collectors.toList());
        if (notExistsUserIds.size() > 0) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(String.format("找不到用户(%s)", notExistsUserIds.stream().collect(Collectors.joining(","))));
        }

        //判断是否是允许的角色
        Collection<AppRoleResponse.RoleItem> allowedAppRoles = getAppsByDomainId(domainId).stream().filter(ii -> ii.getRoles() != null).flatMap(ii -> ii.getRoles().stream()).collect(Collectors.toList());
        // A role id counts as allowed only if it belongs to an application allowed for this
        // domain. Any other id gives 406 listing those ids, and nothing has been written yet.
        Collection<String> notExistsRoleIds = request.getRoleIds().stream().filter(ii -> !allowedAppRoles.stream().anyMatch(ix -> ix.getId().equals(ii))).collect(Collectors.toList());
        if (notExistsRoleIds.size() > 0) {
            return ResponseEntity.status(HttpStatus.NOT_ACCEPTABLE).body(String.format("无法授权允许的应用以外的角色信息(%s)", notExistsRoleIds.stream().collect(Collectors.joining(","))));
        }

        // The grant replaces rather than adds: every existing role row of these users is deleted
        // before the new rows go in. This runs inside put's transaction, so the delete and the
        // batch insert commit or roll back together.
        doUpdateUserRoles(domainId, userVOS, request.getRoleIds());

        // 200 with an empty body.
        return ResponseEntity.ok(null);
    }

    /**
     * 删除用户已经授权的信息
     *
     * @param servletRequest
     * @param domainId
     * @param request
     * @return
     */
    @PostMapping(path = "/domains/{domainId}/batch-clear-permissions")
    public ResponseEntity batchDelete(HttpServletRequest servletRequest, @PathVariable(value = "domainId") String domainId, @RequestBody BatchClearUserRoleRequest request) {
        validateAllowed(servletRequest, domainId);
        // A null or empty list answers 0 without touching the database, so the IN list is never
        // empty.
        if (CollectionUtils.isEmpty(request.getUserIds())) return ResponseEntity.ok(0);
        Map deleteMap = new HashMap<>();
        deleteMap.put("id", request.getUserIds());
        deleteMap.put("domainId", domainId);
        // Unlike put, no role filtering applies: every role row of each listed user in this domain
        // is removed. Ids from other domains match nothing. The affected row count is returned.
        int affectedCount = jdbcTemplate.update("delete from t_user_department_role_set where USERID in (select t.id from t_user t where t.id in (:id) and t.DOMAINID=:domainId)", deleteMap);
        return ResponseEntity.ok(affectedCount);
    }

    @PostMapping(path = "/domains/{domainId}/search-permissions")
    public ResponseEntity searchPermissions(HttpServletRequest servletRequest, @PathVariable(value = "domainId") String domainId, @RequestBody SearchUserRoleRequest request) throws Exception {
        validateAllowed(servletRequest, domainId);
        Collection<String> userIds = request.getUserIds();
        Map<String, Collection<String>> userRoleIdMaps = new HashMap<>();
        if (!CollectionUtils.isEmpty(userIds)) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("id", userIds);
            parameters.put("domainId", domainId);
            // The void lambda is a RowCallbackHandler, called with the cursor already on the first
            // row. Its do-while walks the remaining rows itself, so each row is grouped once. With
            // no rows the callback never runs.
            jdbcTemplate.query("select USERID,ROLEID from t_user_department_role_set where USERID in (select t.id from t_user t where t.id in (:id) and t.DOMAINID=:domainId)", parameters, rs -> {
                do {
                    String uId = rs.getString("USERID");
                    String rId = rs.getString("ROLEID");
                    Collection<String> userRoleIds = null;
                    // Groups role ids per user. For example, rows (u1,r1), (u1,r2), (u2,r1) give
                    // u1 to [r1,r2] and u2 to [r1].
                    if (!userRoleIdMaps.containsKey(uId)) {
                        userRoleIds = new ArrayList<>();
                        userRoleIdMaps.put(uId, userRoleIds);
                    } else {
                        userRoleIds = userRoleIdMaps.get(uId);
                    }

                    userRoleIds.add(rId);
                } while (rs.next());
            });
        }

        Collection<UserRoleResponse> userRoleResponses = new ArrayList<>();
        // Users holding no role rows get no entry. If none hold any, the domain's applications are
        // never loaded.
        if (userRoleIdMaps.size() == 0) {
            return ResponseEntity.ok(userRoleResponses);
        }

        //获取组织可以授权角色信息

        Collection<AppRoleResponse> appRoleResponses = getAppsByDomainId(domainId);
        for (String uId : userRoleIdMaps.keySet()) {
            Optional<UserRoleResponse> selectedUserRoleOptional = userRoleResponses.stream().filter(ii -> ii.getUserId().equals(uId)).findFirst();
            UserRoleResponse selectedUserRole = null;
            if (!selectedUserRoleOptional.isPresent()) {
                selectedUserRole = UserRoleResponse.create(uId);
                userRoleResponses.add(selectedUserRole);
            } else {
                selectedUserRole = selectedUserRoleOptional.get();
            }
            Collection<String> roleIds = userRoleIdMaps.get(uId);
            for (AppRoleResponse app : appRoleResponses) {
                // Only roles of the domain's allowed applications appear, and role ids held
                // elsewhere are dropped. An application with no matching role adds no item for
                // that user.
                Collection<AppRoleResponse.RoleItem> selectedRoles = app.getRoles().stream().filter(ii -> roleIds.contains(ii.getId())).collect(Collectors.toList());
                if (selectedRoles.size() > 0) {
                    UserRoleResponse.UserAppItem appItem = UserRoleResponse.UserAppItem.create(app.getId(), app.getName());
                    selectedRoles.forEach(ix -> {
                        appItem.assignRole(ix.getId(), ix.getName());
                    });
                    selectedUserRole.assignApps(appItem);
                }
            }
        }
        return ResponseEntity.ok(userRoleResponses);
    }

    /**
     * Lists every design-time application with its roles, without domain filtering or
     * validateAllowed.
     */
    @GetMapping(path = "/app-roles")
    public ResponseEntity getAllApps() throws Exception {
        ApplicationDesignTimeService appService = DesignTimeServiceManager.applicationDesignTimeService();
        List<Application> apps = appService.list(null, null);

        RoleDesignTimeService roleDesignTimeService = DesignTimeServiceManager.roleDesignTimeService();
        Collection<Role> roles = roleDesignTimeService.list(null, null);
        Collection<AppRoleResponse> appRoleResponses = apps.stream().map(ii -> {
            AppRoleResponse arr = AppRoleResponse.create(ii.getId(), ii.getName());
            // Each role is attached to the application whose id equals its application id. Roles
            // of unlisted applications appear nowhere.
            Collection<AppRoleResponse.RoleItem> selectedRoles = roles.stream().filter(ir -> ir.getApplicationid().equals(ii.getId())).map(ir -> AppRoleResponse.RoleItem.create(ir.getId(), ir.getName())).collect(Collectors.toList());
            arr.assignRole(selectedRoles);
            return arr;
        }).collect(Collectors.toList());

        return ResponseEntity.ok(appRoleResponses);
    }

    @GetMapping(path = "/apps/{appName}/forms")
    public ResponseEntity getAppTables(@PathVariable(value = "appName") String appName) throws Exception {
        FormDesignTimeService formService = DesignTimeServiceManager.formDesignTimeService();
        // Each entry's key is used as the form id for the lookup below.
        Collection<Map.Entry<String, String>> appResources = DesignTimeSerializableCache.getResourcesByAppName(appName, ".form");
        Collection<AppResource> tableRs = new ArrayList<>();
        appResources.forEach(item -> {
            String formId = item.getKey();

            // A failing form does not fail the request: the exception is stored in that form's
            // entry. This includes a form without a table mapping, whose getTableName call throws.
            try {
                Form form = formService.findById(formId);
                if (form == null) {
                    throw new OBPMValidateException("Form: " + formId + " does not exist");
                }

                //获取表单的映射表名称
                TableMapping mapping = form.getTableMapping();
                AppResource appResource = AppResource.create(formId, item.getValue(), mapping.getTableName());
                tableRs.add(appResource);
            } catch (Exception ex) {
                AppResource appResource = AppResource.create(formId, item.getValue(), ex);
                tableRs.add(appResource);
            }
        });

        // Only entries whose content is a String go into the ";"-joined text. Failed forms stay in
        // the list but add nothing to the text.
        return ResponseEntity.ok(Resource.ok(tableRs, tableRs.stream().filter(ii -> ii.getContent() instanceof String).map(ii -> String.valueOf(ii.getContent())).collect(Collectors.joining(";"))));
    }

    /**
     * 获取组件对象通过缓存的方式解决
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/components/{id}")
    public ResponseEntity getComponent(@PathVariable(value = "id") String id) {
        // Reads the in-process design-time cache. An unknown id still answers 200, with a message
        // under data.
        FileSystemDesignTimeSerializable component = DesignTimeSerializableCache.get(id);
        HashMap map = new HashMap();
        if (component == null) {
            map.put("data", "找不到组件");
        } else {
            map.put("id", component.getId());
            map.put("url", component.getUri());
            map.put("appId", component.getApplicationid());
            map.put("data", component);
        }

        return ResponseEntity.ok(map);
    }

    /**
     * 获取组件对象通过缓存的方式解决
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/components-redis/{id}")
    public ResponseEntity getComponentFromRedis(@PathVariable(value = "id") String id) {
        // Reads the distributed cache under the key built by getSeriallizableRedisKey. An absent
        // entry answers 200 with a message, like the endpoint above.
        FileSystemDesignTimeSerializable component = (FileSystemDesignTimeSerializable) distributedCacheProvider.get(DesignTimeSerializableCache.getSeriallizableRedisKey(id,false));
        HashMap map = new HashMap();
        if (component == null) {
            map.put("data", "找不到组件");
        } else {
            map.put("data", component);
        }

        return ResponseEntity.ok(map);
    }
    /**
     * 获取组件对象下面的所有子组件信息
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/components/{id}/children")
    public ResponseEntity getComponentChildren(@PathVariable(value = "id") String id) {
        // A null or empty child list answers 200 with a message and no parentId.
        List<FileSystemDesignTimeSerializable> components = DesignTimeSerializableCache.getChildens(id);
        HashMap map = new HashMap();
        if (CollectionUtils.isEmpty(components)) {
            map.put("data", "找不到组件");
        } else {
            map.put("parentId", id);
            map.put("data", components);
        }

        return ResponseEntity.ok(map);
    }

    /**
     * 获取组件对象下面指定名称的子组件信息
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/components/{id}/{name}")
    public ResponseEntity getComponentChildrenByName(@PathVariable(value = "id") String id, @PathVariable(value = "name") String name) {
        List<FileSystemDesignTimeSerializable> components = DesignTimeSerializableCache.getChildens(id);
        // Names are compared ignoring case. Several children may match, and none gives an empty
        // list.
        Collection<FileSystemDesignTimeSerializable> selectedBeans = components.stream().filter(ii -> ii.getName().equalsIgnoreCase(name)).collect(Collectors.toList());
        return ResponseEntity.ok(selectedBeans);
    }

    //getCacheIndex
    @GetMapping(value = "/cache-index")
    public ResponseEntity getCacheIndex() {
        Map<String, String> component = DesignTimeSerializableCache.getCacheIndex();
        return ResponseEntity.ok(component);
    }

    @GetMapping(value = "/cache-pid-index")
    public ResponseEntity getCachePidIndex() {
        Map<String, String> component = DesignTimeSerializableCache.getCachePidIndex();
        return ResponseEntity.ok(component);
    }

    @GetMapping(value = "/cache-info")
    public ResponseEntity getCacheInfo() {
        String cacheInfo = DesignTimeSerializableCache.getCacheInfo();
        return ResponseEntity.ok(cacheInfo);
    }

    @GetMapping(value = "/cache-menus")
    public ResponseEntity getMenus() {
        Map<String, List<FileSystemDesignTimeSerializable>> components = DesignTimeSerializableCache.getCachedMenus();
        return ResponseEntity.ok(components);
    }

    @PostMapping(value = "/flush-second-caches")
    public ResponseEntity flush2SecondCache() {
        // The flag from the cache call is returned unchanged.
        boolean flag = DesignTimeSerializableCache.flush2SecondCached();
        return ResponseEntity.ok(flag);
    }

    @PostMapping(value = "/disabled-second-caches")
    public ResponseEntity disabled2SecondCache() {
        boolean flag = DesignTimeSerializableCache.disableSecondCache();
        return ResponseEntity.ok(flag);
    }

    @PostMapping(value = "/components/redis/keys")
    public ResponseEntity getRedisKeys() {
        Collection<String> keys = DesignTimeSerializableCache.getAllRedisKeys();
        return ResponseEntity.ok(keys);
    }

    @PostMapping(value = "/javascript-execute/{appId}/unregister")
    public ResponseEntity unregister(@PathVariable(value = "appId") String appId) {
        // The compiler bean is fetched from the context on each call, not injected.
        RhinoJavaScriptCompiler rhinoJavaScriptCompiler = SpringApplicationContextUtil.getBean(RhinoJavaScriptCompiler.class);
        rhinoJavaScriptCompiler.unRegister(appId);
        // The response lists the keys still registered for all applications after removal, unlike
        // getRegistered, which lists only appId's keys.
        Collection<String> registeredKeys = rhinoJavaScriptCompiler.getRegisteredKeys();
        return ResponseEntity.ok(registeredKeys);
    }

    @GetMapping(value = "/javascript-execute/{appId}")
    public ResponseEntity getRegistered(@PathVariable(value = "appId") String appId) {
        RhinoJavaScriptCompiler rhinoJavaScriptCompiler = SpringApplicationContextUtil.getBean(RhinoJavaScriptCompiler.class);
        Collection<String> registeredKeys = rhinoJavaScriptCompiler.getRegisteredKeys(appId);
        return ResponseEntity.ok(registeredKeys);
    }

    /**
     * Throws SaasNofoundException for an unknown domain. Otherwise the full design-time
     * application list is filtered against the domain's bound applications.
     */
    private Collection<AppRoleResponse> getAppsByDomainId(String domainId) throws Exception {
        DomainProcess domainProcess = AuthTimeServiceManager.domainRuntimeService();
        DomainVO domain = domainProcess.doView(domainId);
        if (domain == null) throw new SaasNofoundException("找不到组织信息");
        ApplicationDesignTimeService service = DesignTimeServiceManager.applicationDesignTimeService();
        List<Application> list = service.list(null, null);
        Collection<Application> bindApplications = domain.getApplications();
        List<Application> items = new ArrayList<>();
        //筛选可以使用的应用程序
        for (Application app : list) {
            //跳过类型为2的应用及未激活的应用
            if (app.getType() == 2) continue;
            // For example, with A of type 2, B inactive, C active and bound, and D active but
            // unbound, only C is kept.
            if (!app.isActivated()) continue;

            //找到已授权的应用程序
            boolean isBind = false;
            // Binding is matched by id, so the bound entries only need correct ids.
            for (Application bindApp : bindApplications) {
                if (app.getId().equals(bindApp.getId())) {
                    isBind = true;
                    break;
                }
            }
            if (isBind) items.add(app);
        }
        return getAppRoles(items);
    }

    private Collection<AppRoleResponse> getAppRoles(Collection<Application> myApps) throws Exception {
        // Roles come from the runtime role service, which is typed as RoleDesignTimeService.
        RoleDesignTimeService roleProcess = AuthTimeServiceManager.roleRuntimeService();
        return myApps.stream().map(appVo -> {
            try {
                AppRoleResponse appR = AppRoleResponse.create(appVo.getId(), appVo.getName());
                DataPackage<Role> dataPackage = null;
                // Page 1 with a page size of Integer.MAX_VALUE fetches all of the application's
                // roles in one page.
                dataPackage = roleProcess.query(appVo.getId(), null, 1, Integer.MAX_VALUE);
                Collection<AppRoleResponse.RoleItem> roles = dataPackage.getDatas().stream().map(r -> AppRoleResponse.RoleItem.create(r.getId(), r.getName())).collect(Collectors.toList());
                appR.assignRole(roles);
                return appR;
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so any failure becomes this runtime
                // exception. One failing application fails the whole call.
                throw new SaasBadException("获取应用角色异常");
            }
        }).collect(Collectors.toList());
    }

    @Transactional
    protected void doUpdateUserRoles(String domainId, Collection<UserVO> userVOS, Collection<String> roleIds) {
        //移除已赋予的角色
        Collection<String> userIds = userVOS.stream().map(ii -> ii.getId()).filter(ii -> StringUtils.hasLength(ii)).distinct().collect(Collectors.toList());
        // Role ids are stripped of blanks and duplicates. If none remain, the users' old roles are
        // still deleted and nothing is inserted, which leaves them with no roles.
        roleIds = roleIds.stream().filter(ii -> StringUtils.hasLength(ii)).distinct().collect(Collectors.toList());
        // With no usable user id, nothing is deleted or inserted.
        if (userIds.isEmpty()) return;
        Map deleteMap = new HashMap<>();
        deleteMap.put("id", userIds);
        deleteMap.put("domainId", domainId);
        jdbcTemplate.update("delete from t_user_department_role_set where USERID in (select t.id from t_user t where t.id in (:id) and t.DOMAINID=:domainId)", deleteMap);
        List<Map> parameters = new ArrayList<>();
        // Writes one row per user and distinct role. For example, 2 users and 3 roles give 6 rows.
        for (UserVO userVO : userVOS) {
            for (String roleId : roleIds) {
                Map<String, String> pm = new HashMap<>();
                String selectedDepartId = null;
                // The department is the first department found among the user's existing role
                // sets, then the first of the user's departments, then the default department.
                // Every new row for that user uses the same department.
                if (userVO.getUserDepartmentRoleSets() != null && userVO.getUserDepartmentRoleSets().size() > 0) {
                    selectedDepartId = userVO.getUserDepartmentRoleSets().stream().findFirst().get().getDepartmentId();
                }

                if (!StringUtils.hasLength(selectedDepartId) && userVO.getDepartments() != null && userVO.getDepartments().size() > 0) {
                    selectedDepartId = userVO.getDepartments().stream().findFirst().get().getId();
                }


                if (!StringUtils.hasLength(selectedDepartId)) {
                    selectedDepartId = userVO.getDefaultDepartment();
                }

                // Each inserted row gets a fresh random UUID as its id.
                pm.put("id", UUID.randomUUID().toString());
                pm.put("departId", selectedDepartId);
                pm.put("userId", userVO.getId());
                pm.put("roleId", roleId);
                parameters.add(pm);
            }
        }
        // All rows go in one batch statement.
        jdbcTemplate.batchUpdate("insert into t_user_department_role_set(id,DEPARTMENTID,USERID,ROLEID) values(:id,:departId,:userId,:roleId)", parameters.toArray(new Map[parameters.size()]));
    }
}
