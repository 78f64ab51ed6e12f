/*
 * Declares data access for Securitysevicek records: fetch by id, filtered listing, insert and
 * update, plus separate inserts for shareholder and management-layer entities.
 */
package com.synefen.runtime.approve.mapper;

import com.synefen.runtime.approve.dto.MatterDataSearchDto;
import com.synefen.runtime.approve.entities.CompanyPermitManagementLayer;
import com.synefen.runtime.approve.entities.Companypermitshareholder;
import com.synefen.runtime.approve.entities.SecuritisevicekDto;
import com.synefen.runtime.approve.entities.Securitysevicek;

import java.util.List;

/**
 * @Description 保安服务资质
 */
public interface SecuritysevicekMapper {
    public Securitysevicek selectSecuritysevicekById(String id);

    /**
     * The list returns SecuritisevicekDto objects rather than Securitysevicek entities, so its
     * rows have a different shape from selectSecuritysevicekById.
     */
    public List<SecuritisevicekDto> selectSecuritysevicekList(MatterDataSearchDto matterDataSearchDto);

    public int insertSecuritysevicek(Securitysevicek securitysevicek);

    /**
     * Shareholder rows are written through their own call, apart from insertSecuritysevicek.
     */
    public int insertCompanyPermitShareholder(Companypermitshareholder companyPermitShareholder);

    public int insertCompanyPermitManagementLayer(CompanyPermitManagementLayer companyPermitManagementLayer);

    public int updateSecuritysevicek(Securitysevicek securitysevicek);
}
