/*
 * Enumerates the stages a sync record can reach, from initial through processing and retry to done
 * or error, including ferry-service and callback outcomes. Each constant carries a fixed integer
 * code, exposed through the EnumValue contract's getValue, and a display description.
 */
package com.synefen.runtime.domain.syncs.enums;

import com.synefen.saas.core.EnumValue;

/**
 * 枚举「SyncProcessStatus」
 */
public enum SyncProcessStatus implements EnumValue  {
    /**
     * 初始化
     */
    Initialize(0, "初始化"),
    /**
     * 处理中
     */
    Processing(1, "处理中"),
    /**
     * 完成
     */
    Done(2, "完成"),
    /**
     * 错误
     */
    Error(3, "错误"),
    /**
     * 重试中
     */
    Retrying(4, "重试中"),
    /**
     * 对接摆渡服务
     */
    SyncViaFTP(5, "对接摆渡服务"),
    /**
     * 对接摆渡服务
     */
    DoneViaFTP(6, "对接摆渡服务"),
    /**
     * 对接摆渡服务
     */
    ErrorViaFTP(7, "对接摆渡服务"),
    /**
    * 无同步配置信息
    */
    ErrorConfig(8, "无同步配置信息"),
    /**
     * 来自回调的错误状态
     */
    ErrorFromCallback(9, "来自回调的错误状态"),
    /**
     * 来自回调的成功状态
     */
    DoneFromCallback(10,"来自回调的成功状态");

    /**
     * Integer code from 0 to 10, one per constant, returned by getValue.
     */
    private final int value;

    /**
     * Display text; codes 5, 6 and 7 share the same description, so only the code or constant
     * tells them apart.
     */
    private final String desc;

    SyncProcessStatus(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    public String getDesc() {
        return this.desc;
    }
}
