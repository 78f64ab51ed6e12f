/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.common;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * A design-time object of the host (application, form, role, view, menu ...) as the host caches it.
 */
@Getter
@Setter
public class FileSystemDesignTimeSerializable implements Serializable {
    private String id;
    private String name;
    private String uri;
    private String applicationid;
    private String parentid;
}
