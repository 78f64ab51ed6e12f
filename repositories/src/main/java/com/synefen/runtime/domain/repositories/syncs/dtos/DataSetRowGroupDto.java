/*
 * Immutable holder that pairs one DataSetDto.Row with a boolean flag; the constructor and the
 * static create factory build identical instances, and both fields can only be read back through
 * getters.
 */
package com.synefen.runtime.domain.repositories.syncs.dtos;

import com.synefen.runtime.domain.syncs.dtos.DataSetDto;

/**
 * DataSetRow的分组
 */
public class DataSetRowGroupDto {

    // 将对应的对象绑定上去
    private final DataSetDto.Row row;
    private final boolean isNew;

    public DataSetRowGroupDto(DataSetDto.Row row, boolean isNew) {
        this.row = row;
        this.isNew = isNew;
    }

    public static DataSetRowGroupDto create(DataSetDto.Row row, boolean isNew) {
        return new DataSetRowGroupDto(row, isNew);
    }

    public DataSetDto.Row getRow() {
        return this.row;
    }

    public boolean isNew() {
        return isNew;
    }
}
