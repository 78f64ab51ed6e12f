/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.runtime.dynaform.form.ejb.mapping;

import lombok.Data;

/**
 * The table a form's documents are kept in.
 */
@Data
public class TableMapping {
    private String tableName;
}
