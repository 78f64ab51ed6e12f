package com.synefen.runtime.domain.metas.entities.enums;

/**
 * 表单的类型
 */
public enum FormType {
    /**
     * 新增和编辑表单
     */
    NORMAL,
    /**
     * 查询表单
     */
    FRAGMENT,
    /**
     * 映射表单
     */
    MAPPING,
    /**
     * 子表单
     */
    SUBFORM,
    /**
     * Declared order fixes ordinals, so add new constants at the end.
     */
    SEARCHFORM,
    /**
     * 首页或者工作台
     */
    HOMEPAGE,
    /**
     * 模板表单
     */
    TEMPLATEFORM
    ;

}
