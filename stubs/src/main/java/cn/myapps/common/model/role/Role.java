/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.common.model.role;

import cn.myapps.common.FileSystemDesignTimeSerializable;

/**
 * A role of an application (its applicationid).
 */
public class Role extends FileSystemDesignTimeSerializable {
}
