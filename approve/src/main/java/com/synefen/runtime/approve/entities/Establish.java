/*
 * Plain data holder for a company record: the company itself, its legal person, a sub-company, a
 * person in charge, and audit and form values such as status and reject reason, on top of what
 * BaseEntity carries.
 */
package com.synefen.runtime.approve.entities;

import com.synefen.runtime.approve.base.BaseEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString; by default equals and hashCode
 * use only this class's fields, not BaseEntity's.
 */
@Data
public class Establish extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private String officepoliceaddress;
    private String officepoliceaddressid;
    private String officepoliceidindex;
    private String companyname;
    private String address;


    private String zipcode;
    private String licencenum;
    private String creditcode;
    /**
     * Kept as BigDecimal, so head counts may be null.
     */
    private BigDecimal personnum;

    private String legalname;
    private String legalsex;
    /**
     * Jackson reads and writes this as a date-only string such as 2020-01-31, so any time of day
     * is lost.
     */
    @JsonFormat(pattern ="yyyy-MM-dd")
    private Date legalbirth;
    private String legalnationality;


    private String legalnation;
    private String legalpolitics;
    private String legalculture;
    private String legaltel;

    private String legalphone;
    private String legaltype;
    private String legalcardnumber;
    private String legaladdress;

    private String legalabroadaddress;
    private String soncompanyname;
    private String sonaddrss;
    private String sonproject;
    private BigDecimal sonpersonnum;

    private String sonzipcode;
    private String chargename;
    private String chargepost;
    private String chargecardnumber;
    private String chargephone;

    private String templaterarfile;
    private String auditstatus;
    private String tlkformname;
    private String region;
    private String rejectreason;
    private String domainId;

    private String permit;
    private String authordeptid;
    private String authorUserIndex;
    private String subformids;
    private String initiator;
}
