/*
 * Holds one permit application record: its audit state, company details, counts and capital as
 * BigDecimal, legal representative data, and lists of shareholders and management-layer members.
 * Lombok generates the accessors, equals, hashCode and toString from these fields.
 */
package com.synefen.runtime.approve.entities;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * The generated equals and hashCode compare every field, including id and both lists, so two
 * records with the same id but any other differing value are unequal.
 */
@Data
@ToString
@EqualsAndHashCode
public class SecuritisevicekDto {
    private Date created;
    private String auditstatus;
    private String region;
    private String sevicepermittype;
    private String formName;
    private String officepoliceaddress;
    private String officepoliceaddressid;
    private String officepoliceidindex;
    private String companyname;
    private String companytype;
    private String address;
    private String zipcode;
    private String phone;
    private String propertyrights;
    /**
     * BigDecimal equals is scale-sensitive, so a housing area of 5 and one of 5.0 make otherwise
     * identical records unequal.
     */
    private java.math.BigDecimal housingarea;
    private java.math.BigDecimal managernums;
    private java.math.BigDecimal techniciannums;
    private java.math.BigDecimal registeredcapital;
    private java.math.BigDecimal carnums;
    private java.math.BigDecimal gunnums;
    private String businessscope;
    private String legalname;
    private String legalcardnumber;
    private String legalphone;
    private String domainId;
    private String templaterarfile;
    private String permit;
    private String rejectreason;
    private String backgroundstatus;
    private String id;
    /**
     * Both lists stay null until set, and equality compares their elements in order.
     */
    private ArrayList<Companypermitshareholder> companypermitshareholders;
    private ArrayList<CompanyPermitManagementLayer> companyPermitManagementLayers;
}
