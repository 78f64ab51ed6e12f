/*
 * Declares data access for Revoke records: fetch by string id, list by MatterDataSearchDto filter,
 * insert and update.
 */
package com.synefen.runtime.approve.mapper;

import com.synefen.runtime.approve.dto.MatterDataSearchDto;
import com.synefen.runtime.approve.entities.Revoke;

import java.util.List;

public interface RevokeMapper {
    public Revoke selectRevokeById(String id);

    public List<Revoke> selectRevokeList(MatterDataSearchDto matterDataSearchDto);

    public int insertRevoke(Revoke revoke);

    public int updateRevoke(Revoke revoke);

}
