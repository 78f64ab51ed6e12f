/*
 * Declares data access for Securitytrainings records: fetch by string id, list by
 * MatterDataSearchDto filter, insert and update.
 */
package com.synefen.runtime.approve.mapper;

import com.synefen.runtime.approve.dto.MatterDataSearchDto;
import com.synefen.runtime.approve.entities.Securitytrainings;

import java.util.List;

public interface SecuritytrainingsMapper {
    public Securitytrainings selectSecuritytrainingsById(String id);

    public List<Securitytrainings> selectSecuritytrainingsList(MatterDataSearchDto matterDataSearchDto);

    public int insertSecuritytrainings(Securitytrainings securitytrainings);

    public int updateSecuritytrainings(Securitytrainings securitytrainings);
}
