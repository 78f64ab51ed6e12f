package com.synefen.runtime.domain.metas.entities.enums;

/**
 * Connection style of a data source; exactly one applies.
 */
public enum UseType {

    /**
     * 当使用 JDBC 形式时，所有连接的属性都需要识别
     */
    JDBC,

    /**
     * 当使用 JNDI （Java Naming and Directory Interface）形式时，只需提供其在容器中的名称
     */
    JNDI,

}
