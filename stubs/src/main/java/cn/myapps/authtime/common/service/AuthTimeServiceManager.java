/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.authtime.common.service;

import cn.myapps.authtime.domain.service.DomainProcess;
import cn.myapps.authtime.user.service.UserProcess;
import cn.myapps.common.util.SpringApplicationContextUtil;
import cn.myapps.designtime.common.service.DesignTimeServiceManager;
import cn.myapps.designtime.role.service.RoleDesignTimeService;

/**
 * The host's runtime services.
 */
public class AuthTimeServiceManager {
    public static UserProcess userRuntimeService() {
        return SpringApplicationContextUtil.getBean(UserProcess.class);
    }

    public static DomainProcess domainRuntimeService() {
        return SpringApplicationContextUtil.getBean(DomainProcess.class);
    }

    public static RoleDesignTimeService roleRuntimeService() {
        return DesignTimeServiceManager.roleDesignTimeService();
    }
}
