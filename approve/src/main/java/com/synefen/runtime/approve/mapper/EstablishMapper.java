/*
 * Declares data access for Establish records: fetch by string id, list by the MatterDataSearchDto
 * filter, insert and update; it offers no delete.
 */
package com.synefen.runtime.approve.mapper;

import com.synefen.runtime.approve.dto.MatterDataSearchDto;
import com.synefen.runtime.approve.entities.Establish;

import java.util.List;

public interface EstablishMapper {
    public Establish selectEstablishById(String id);

    public List<Establish> selectEstablishList(MatterDataSearchDto matterDataSearchDto);

    public int insertEstablish(Establish establish);

    public int updateEstablish(Establish establish);
}
