/*
 * Declares data access for Legalchangek records: fetch by string id, list by MatterDataSearchDto
 * filter, insert and update.
 */
package com.synefen.runtime.approve.mapper;

import com.synefen.runtime.approve.dto.MatterDataSearchDto;
import com.synefen.runtime.approve.entities.Legalchangek;
import com.synefen.runtime.approve.entities.Resume;

import java.util.List;

public interface LegalchangekMapper {
    public Legalchangek selectLegalchangekById(String id);

    public List<Legalchangek> selectLegalchangekList(MatterDataSearchDto matterDataSearchDto);

    public int insertLegalchangek(Legalchangek legalchangek);

    /**
     * Inserts a Resume entity rather than a Legalchangek, the only method here taking another
     * entity type.
     */
    public int insertResume(Resume resume);

    public int updateLegalchangek(Legalchangek legalchangek);
}
