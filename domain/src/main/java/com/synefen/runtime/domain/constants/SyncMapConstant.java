/*
 * Builds batch sync metadata map keys by putting a target id and a table name into a fixed
 * pattern: target "t1" and table "orders" give "$batch$t1|orders".
 */
package com.synefen.runtime.domain.constants;

/**
 * 同步元数据格式信息
 */

public class SyncMapConstant {

    public final static String BATCH_META_MAP_FORMAT = "$batch${target}|{tableName}";

    /**
     * Either argument being null makes String.replace throw a NullPointerException.
     */
    public static String getMetaMapKey(String targetId, String tableName) {
        return BATCH_META_MAP_FORMAT.replace("{target}", targetId).replace("{tableName}", tableName);
    }
}
