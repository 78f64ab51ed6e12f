/*
 * Carries one worker's record as plain fields; Lombok @Data generates getters, setters, equals,
 * hashCode and toString over every field, with no logic of its own.
 */
package com.synefen.runtime.approve.entities;

import lombok.Data;

import java.util.Date;

/**
 * @description: 企业务工人员信息实体
 **/
@Data
public class CompanyPermitManagementLayer {
    private String id;
    private Date created;
    private Date lastmodified;
    private String formid;
    private String applicationid;
    private String domainid;
    private String NAME;
    private String SEX;
    private String DOCUMENTTYPE;
    private String DOCUMENTID;
    private String JOBTYPE;
    private String ISVETERAN;
    private String NATION;
    private String HOUSEHOLD;
    private String EDUCATION;
    private String SKILLLEVEL;
    private String PHONE;
    private String ADDRESS;
    private String DEPTNAME;
    /**
     * Separate from domainid above; each has its own generated accessors and is compared
     * independently in equals.
     */
    private String DOMAIN_ID;
    private String TOPID;
}
