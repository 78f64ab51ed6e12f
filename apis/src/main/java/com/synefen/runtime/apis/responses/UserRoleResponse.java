/*
 * Response shape for one user's roles. Start from the user id and add one UserAppItem per
 * application with assignApps. Then fill each item through assignRole, which wraps the role id and
 * name in AppRoleResponse's RoleItem.
 */
package com.synefen.runtime.apis.responses;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A user's roles, grouped by application.
 */
public class UserRoleResponse {
    private final String userId;
    /**
     * Starts empty, so a user without roles serializes with an empty apps list rather than null.
     */
    private final Collection<UserAppItem> apps = new ArrayList<>();

    public UserRoleResponse(String userId) {
        this.userId = userId;
    }

    public static UserRoleResponse create(String userId) {
        return new UserRoleResponse(userId);
    }

    /**
     * Appends without looking for an existing item of the same application, so callers must group
     * by application before adding.
     */
    public void assignApps(UserAppItem app) {
        this.apps.add(app);
    }

    public String getUserId() {
        return userId;
    }

    public Collection<UserAppItem> getApps() {
        return apps;
    }

    public static class UserAppItem {
        private final String appId;
        private final String appName;
        private final Collection<AppRoleResponse.RoleItem> roles = new ArrayList<>();

        public UserAppItem(String appId, String appName) {
            this.appId = appId;
            this.appName = appName;
        }

        public static UserAppItem create(String appId, String appName) {
            return new UserAppItem(appId, appName);
        }

        public void assignRole(String roleId, String roleName) {
            this.roles.add(AppRoleResponse.RoleItem.create(roleId, roleName));
        }

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public Collection<AppRoleResponse.RoleItem> getRoles() {
            return roles;
        }
    }
}
