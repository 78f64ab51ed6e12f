/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.designtime.application.service;

import cn.myapps.common.model.application.Application;
import cn.myapps.designtime.common.cache.DesignTimeSerializableCache;

import java.util.List;
import java.util.stream.Collectors;

public class ApplicationDesignTimeService {
    /**
     * The cached applications; a null argument matches all.
     */
    public List<Application> list(String applicationId, String name) {
        return DesignTimeSerializableCache.getAll(Application.class).stream()
                .filter(app -> applicationId == null || applicationId.equals(app.getId()))
                .filter(app -> name == null || name.equals(app.getName()))
                .collect(Collectors.toList());
    }
}
