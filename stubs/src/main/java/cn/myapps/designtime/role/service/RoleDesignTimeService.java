/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.designtime.role.service;

import cn.myapps.common.data.DataPackage;
import cn.myapps.common.model.role.Role;
import cn.myapps.designtime.common.cache.DesignTimeSerializableCache;

import java.util.List;
import java.util.stream.Collectors;

public class RoleDesignTimeService {
    /**
     * The cached roles; a null argument matches all.
     */
    public List<Role> list(String applicationId, String name) {
        return DesignTimeSerializableCache.getAll(Role.class).stream()
                .filter(role -> applicationId == null || applicationId.equals(role.getApplicationid()))
                .filter(role -> name == null || name.equals(role.getName()))
                .collect(Collectors.toList());
    }

    /**
     * One page (counted from 1) of the roles list gives, with the count of all.
     */
    public DataPackage<Role> query(String applicationId, String name, int page, int lines) {
        List<Role> roles = list(applicationId, name);
        long skip = Math.max(0L, (page - 1L) * lines);
        return new DataPackage<>(roles.stream().skip(skip).limit(Math.max(0, lines)).collect(Collectors.toList()), roles.size());
    }
}
