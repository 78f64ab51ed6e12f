package com.synefen.runtime.approve.enums;

/**
 * 多数据源类型
 */
public enum DataSourceType {

    /**
     * 主库
     */
    MASTER,

    /**
     * 从库
     */
    SLAVE
}
