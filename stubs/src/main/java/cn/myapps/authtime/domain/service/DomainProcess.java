/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.authtime.domain.service;

import cn.myapps.authtime.domain.model.DomainVO;
import org.springframework.stereotype.Component;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The host's domains, from the host data file.
 */
@Component
public class DomainProcess {
    private volatile Map<String, DomainVO> domains = Collections.emptyMap();

    public void load(Collection<DomainVO> items) {
        Map<String, DomainVO> byId = new LinkedHashMap<>();
        items.forEach(item -> byId.put(item.getId(), item));
        domains = Collections.unmodifiableMap(byId);
    }

    /**
     * The domain, or null.
     */
    public DomainVO doView(String id) {
        return id == null ? null : domains.get(id);
    }
}
