/*
 * Response shape for one application and its assignable roles. Construct it with an id and name,
 * then append role items through assignRole. RoleItem is a plain id and name pair, and
 * UserRoleResponse reuses it to list a user's roles.
 */
package com.synefen.runtime.apis.responses;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An application with the roles that can be assigned in it.
 */
public class AppRoleResponse {
    private final String id;
    private final String name;
    /**
     * Starts empty, so getRoles never returns null. getRoles hands out this same list, so callers
     * see any later additions.
     */
    private final Collection<RoleItem> roles = new ArrayList<>();

    public AppRoleResponse(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static AppRoleResponse create(String id, String name) {
        return new AppRoleResponse(id, name);
    }

    /**
     * Appends all items in their given order and keeps any duplicates.
     */
    public void assignRole(Collection<RoleItem> items) {
        this.roles.addAll(items);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Collection<RoleItem> getRoles() {
        return roles;
    }

    public static class RoleItem {
        private final String id;
        private final String name;

        public RoleItem(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public static RoleItem create(String id, String name) {
            return new RoleItem(id, name);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
