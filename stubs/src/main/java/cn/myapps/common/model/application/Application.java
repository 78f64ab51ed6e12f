/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.common.model.application;

import cn.myapps.common.FileSystemDesignTimeSerializable;
import cn.myapps.common.model.datasource.DataSource;
import lombok.Getter;
import lombok.Setter;

/**
 * An application of the host; type 2 and inactive ones are not offered to domains.
 */
@Getter
@Setter
public class Application extends FileSystemDesignTimeSerializable {
    private int type;
    private boolean activated;
    private DataSource dataSourceDefine;
}
