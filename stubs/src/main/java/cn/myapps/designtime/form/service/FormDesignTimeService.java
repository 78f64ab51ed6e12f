/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.designtime.form.service;

import cn.myapps.common.FileSystemDesignTimeSerializable;
import cn.myapps.designtime.common.cache.DesignTimeSerializableCache;
import cn.myapps.runtime.dynaform.form.ejb.Form;

public class FormDesignTimeService {
    /**
     * The cached form, or null when the id is no form.
     */
    public Form findById(String id) {
        FileSystemDesignTimeSerializable item = DesignTimeSerializableCache.get(id);
        return item instanceof Form ? (Form) item : null;
    }
}
