/*
 * Enumerates the seven database kinds this domain can refer to.
 */
package com.synefen.runtime.domain.metas.entities.enums;

public enum DbType {
    Mysql,
    Oracle,
    SqlServer,
    PostgreSql,
    DB2,
    HSQL,
    DM
}
