/*
 * Declares data access for Crossr records: fetch one by string id, list those matching a
 * MatterDataSearchDto, insert, update, and delete one or several by id.
 */
package com.synefen.runtime.approve.mapper;

import com.synefen.runtime.approve.dto.MatterDataSearchDto;
import com.synefen.runtime.approve.entities.Crossr;

import java.util.List;

public interface CrossrMapper {
    public Crossr selectCrossrById(String id);

    public List<Crossr> selectCrossrList(MatterDataSearchDto matterDataSearchDto);

    public int insertCrossr(Crossr crossr);

    public int updateCrossr(Crossr crossr);

    public int deleteCrossrById(String id);

    public int deleteCrossrByIds(String[] ids);
}
