/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.designtime.common.service;

import cn.myapps.designtime.application.service.ApplicationDesignTimeService;
import cn.myapps.designtime.form.service.FormDesignTimeService;
import cn.myapps.designtime.role.service.RoleDesignTimeService;

/**
 * The design-time services, over DesignTimeSerializableCache.
 */
public class DesignTimeServiceManager {
    private static final ApplicationDesignTimeService APPLICATIONS = new ApplicationDesignTimeService();
    private static final RoleDesignTimeService ROLES = new RoleDesignTimeService();
    private static final FormDesignTimeService FORMS = new FormDesignTimeService();

    public static ApplicationDesignTimeService applicationDesignTimeService() {
        return APPLICATIONS;
    }

    public static RoleDesignTimeService roleDesignTimeService() {
        return ROLES;
    }

    public static FormDesignTimeService formDesignTimeService() {
        return FORMS;
    }
}
