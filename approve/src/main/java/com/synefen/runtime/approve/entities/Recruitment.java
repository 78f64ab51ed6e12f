/*
 * Holds one approval record as a plain Lombok data object: text fields, two-decimal-capable counts
 * and one date, with getters, setters and toString generated and no logic of its own.
 */
package com.synefen.runtime.approve.entities;

import com.synefen.runtime.approve.base.BaseEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Because callSuper is false, the generated equals and hashCode compare only the fields declared
 * in this class, so two instances differing only in inherited BaseEntity fields count as equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class Recruitment extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String auditstatus;

    private String tlkformname;

    private String officepoliceaddress;

    private String officepoliceaddressid;

    private String officepoliceidindex;

    private String companyname;

    private String address;

    private String zipcode;

    private String creditcode;

    private BigDecimal personnum;

    private String companytype;

    private String servicearea;

    private String legalname;

    private String legalsex;

    /**
     * Jackson writes and parses this date as year-month-day only, so any time-of-day part is lost
     * when it passes through JSON.
     */
    @JsonFormat(pattern="yyyy-MM-dd")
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

    private String recordcompanyname;

    private String recordaddress;

    private BigDecimal recordperonnum;

    private BigDecimal recordnoperonnum;

    private String chargename;

    private String chargepost;

    private String chargecardnumber;

    private String chargephone;

    private String file;

    private String region;

    private String rejectreason;

    private String domainId;

    private String permit;

    private String authordeptid;

    private String authorUserIndex;

    private String subformids;

    private String initiator;
}
