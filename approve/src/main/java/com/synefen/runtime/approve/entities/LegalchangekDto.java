/*
 * Holds a flat set of string and date values plus a nested list of Resume entries, with no logic
 * of its own. Lombok's @Data generates the getters, setters, equals, hashCode and toString, so
 * every field added here joins equality and printing.
 */
package com.synefen.runtime.approve.entities;

import java.util.List;

import lombok.Data;

@Data
public class LegalchangekDto {
    private java.util.Date created;
    private String id;
    private String auditstatus;
    private String tlkformname;
    private String region;
    private String officepoliceaddress;
    private String officepoliceaddressid;
    private String officepoliceidindex;
    private String companyname;
    private String address;
    private String securitytrainpermitno;
    private String legalname;
    private String legalsex;
    private java.util.Date officestarttime;
    private java.util.Date officeendtime;
    private String legaltype;
    private String legalcardnumber;
    private String appointmentlegalname;
    private String appointmentlegalsex;
    private java.util.Date appointmentlegalbirth;
    private String appointmentlegalnationality;
    private String appointmentlegalculture;
    private String appointmentlegalphone;
    private String appointmentlegaltype;
    private String appointmentlegalcardnumber;
    private java.util.Date originalissuingdate;
    private String file;
    private String rejectreason;
    private String domainId;
    private String permit;
    /**
     * Stored and returned by reference through the generated accessors. Equality compares it
     * element by element, so a null list and an empty list differ.
     */
    private List<Resume> resumes;//列表
}
