package com.synefen.runtime.domain.snapshoots;

/**
 * 映射关系生成器
 */
public interface DbMapGenerator {
    /**
     * 生成映射关系
     */
    String generate(final String template, final Object value);
}
