/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.runtime.dynaform.form.ejb;

import cn.myapps.common.FileSystemDesignTimeSerializable;
import cn.myapps.runtime.dynaform.form.ejb.mapping.TableMapping;
import lombok.Getter;
import lombok.Setter;

/**
 * A form of an application, mapped to its table.
 */
@Getter
@Setter
public class Form extends FileSystemDesignTimeSerializable {
    private TableMapping tableMapping;
}
