/*
 * Declares data access for Recruitment records: lookup by string id, listing filtered by
 * MatterDataSearchDto, insert and update, with the same search type the other matter mappers use.
 */
package com.synefen.runtime.approve.mapper;

import com.synefen.runtime.approve.dto.MatterDataSearchDto;
import com.synefen.runtime.approve.entities.Recruitment;

import java.util.List;

/**
 * @Description  人才招聘
 */
public interface RecruitmentMapper {
    public Recruitment selectRecruitmentById(String id);

    public List<Recruitment> selectRecruitmentList(MatterDataSearchDto matterDataSearchDto);

    public int insertRecruitment(Recruitment recruitment);

    public int updateRecruitment(Recruitment recruitment);
}
