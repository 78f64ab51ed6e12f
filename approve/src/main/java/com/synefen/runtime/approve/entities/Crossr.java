/*
 * A mutable data holder for one form record: text, date and decimal values, each with a plain
 * getter and setter and no validation, plus equals, hashCode and toString that all walk the same
 * fields in the same declaration order through their getters. Jackson reads and writes it through
 * the no-arg constructor and the accessors, and the date-only pattern applies to legalbirth alone.
 * Four accessor pairs and canEqual override members of BaseEntity, and their values take part in
 * equality, hashing and printing like every other field. Because every field can be reassigned at
 * any time, a hash taken earlier goes stale as soon as a setter changes a compared value.
 */
package com.synefen.runtime.approve.entities;

import com.synefen.runtime.approve.base.BaseEntity;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Every field here starts as null and stays null until a setter or a binder fills it, so each
 * consumer must treat each value as optional; equality and hashing are defined purely by the field
 * values, never by identity.
 */
public class Crossr extends BaseEntity {
    /**
     * For Java serialization this constant replaces the id that would otherwise be computed from
     * the class shape, so adding or removing fields keeps earlier streams readable, with any
     * absent field left at null.
     */
    private static final long serialVersionUID = 1L;
    private String auditstatus; // 审批状态
    private String tlkformname; //表单名称
    private String officepoliceaddress; //发证机关地址
    private String officepoliceaddressid; //关联签章表
    private String officepoliceidindex; //签章表 关联人员表和领导表
    private String companyname; //单位名称
    private String address; //地址
    private String zipcode; //邮编
    private String licencenum; //营业执照
    private String creditcode; //统一代码
    private String legalname; //法定代表人（负责人）姓名
    private String legalsex; //法定代表人（负责人）性别
    /**
     * The pattern makes Jackson write and read this value as a date-only string such as
     * "1985-07-02", so any time of day is dropped on output and input always lands on midnight of
     * that day in the mapper's time zone.
     */
    @JsonFormat(pattern="yyyy-MM-dd")
    private Date legalbirth; //法定代表人（负责人）出生年月
    private String legalnationality; //法定代表人（负责人）国籍
    private String legalnation; //法定代表人（负责人）民族
    private String legalpolitics; //法定代表人（负责人）政治面貌
    private String legalculture; //法定代表人（负责人）文化程度
    private String legaltel; //法定代表人（负责人）固定电话
    private String legalphone; //法定代表人（负责人）手机
    private String legaltype; //法定代表人（负责人）证件种类
    private String legalcardnumber; //法定代表人（负责人）证件号码
    private String legaladdress; //法定代表人（负责人）户籍所在地(国内)填写
    private String legalabroadaddress; //法定代表人（负责人）常住地住址(境外人员填写）
    private String soncompanyname; //报备子公司名称
    private String managerproject; //外经项目(经营范围)
    /**
     * Unlike legalbirth, the two validity dates carry no format annotation, so they follow the
     * mapper's default Date handling and keep their full time of day; nothing links them to each
     * other.
     */
    private Date mobiscrollstartdate; //有效期开始
    private Date mobiscrollenddate; //有效期结束
    private String sonaddress; //临时子公司地址
    private String sonzipcode; //临时子公司邮编
    /**
     * Kept as BigDecimal, so the scale of the value matters later: equals and hashCode here treat
     * 12 and 12.0 as different values.
     */
    private BigDecimal sonpersonnum; //子公司员工人数
    private String chargename;  //负责人姓名
    private String chargepost; //负责人职务
    private String chargecardnumber; //负责人证件号码
    private String chargephone; //负责人固定电话
    private String templaterarfile; //关联项目情况登记表(标准模板)
    private String region;  //区域
    private String rejectreason; //驳回原因
    private String domainId;
    private String permit;
    private String authordeptid;
    private String authorUserIndex;
    private String subformids;
    private String initiator;

    /**
     * The only constructor takes no arguments and sets nothing, so every field begins as null;
     * Jackson and similar binders need it to create an instance before they call the setters.
     */
    public Crossr(){
    }

    /**
     * Each getter returns the stored reference as is, with no copy, default or lazy loading, so a
     * null field comes back as null.
     */
    public String getAuditstatus() {
        return auditstatus;
    }

    public String getTlkformname() {
        return tlkformname;
    }

    public String getOfficepoliceaddress() {
        return officepoliceaddress;
    }

    public String getOfficepoliceaddressid() {
        return officepoliceaddressid;
    }

    public String getOfficepoliceidindex() {
        return officepoliceidindex;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getLicencenum() {
        return licencenum;
    }

    public String getCreditcode() {
        return creditcode;
    }

    public String getLegalname() {
        return legalname;
    }

    public String getLegalsex() {
        return legalsex;
    }

    /**
     * The returned Date is the stored object itself; changing it through the returned reference
     * changes this record, its equality and its hash code without any setter being called.
     */
    public Date getLegalbirth() {
        return legalbirth;
    }

    public String getLegalnationality() {
        return legalnationality;
    }

    public String getLegalnation() {
        return legalnation;
    }

    public String getLegalpolitics() {
        return legalpolitics;
    }

    public String getLegalculture() {
        return legalculture;
    }

    public String getLegaltel() {
        return legaltel;
    }

    public String getLegalphone() {
        return legalphone;
    }

    public String getLegaltype() {
        return legaltype;
    }

    public String getLegalcardnumber() {
        return legalcardnumber;
    }

    public String getLegaladdress() {
        return legaladdress;
    }

    public String getLegalabroadaddress() {
        return legalabroadaddress;
    }

    public String getSoncompanyname() {
        return soncompanyname;
    }

    public String getManagerproject() {
        return managerproject;
    }

    /**
     * Returns the stored start date as set, with its time of day; no comparison against the end
     * date is made here or anywhere in this class.
     */
    public Date getMobiscrollstartdate() {
        return mobiscrollstartdate;
    }

    public Date getMobiscrollenddate() {
        return mobiscrollenddate;
    }

    public String getSonaddress() {
        return sonaddress;
    }

    public String getSonzipcode() {
        return sonzipcode;
    }

    /**
     * Returns the stored BigDecimal unchanged, so its scale is whatever the caller or the binder
     * supplied, for example 30 versus 30.00.
     */
    public BigDecimal getSonpersonnum() {
        return sonpersonnum;
    }

    public String getChargename() {
        return chargename;
    }

    public String getChargepost() {
        return chargepost;
    }

    public String getChargecardnumber() {
        return chargecardnumber;
    }

    public String getChargephone() {
        return chargephone;
    }

    public String getTemplaterarfile() {
        return templaterarfile;
    }

    public String getRegion() {
        return region;
    }

    public String getRejectreason() {
        return rejectreason;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getPermit() {
        return permit;
    }

    /**
     * This getter and the three overrides below it satisfy methods declared in BaseEntity and read
     * this class's own fields, so equals and hashCode see their values through these same methods.
     */
    @Override
    public String getAuthordeptid() {
        return authordeptid;
    }

    @Override
    public String getAuthorUserIndex() {
        return authorUserIndex;
    }

    @Override
    public String getSubformids() {
        return subformids;
    }

    @Override
    public String getInitiator() {
        return initiator;
    }

    /**
     * Every setter assigns its argument directly: null, empty or blank strings are accepted and
     * stored as given, and no trimming or length check takes place.
     */
    public void setAuditstatus(String auditstatus) {
        this.auditstatus = auditstatus;
    }

    public void setTlkformname(String tlkformname) {
        this.tlkformname = tlkformname;
    }

    public void setOfficepoliceaddress(String officepoliceaddress) {
        this.officepoliceaddress = officepoliceaddress;
    }

    public void setOfficepoliceaddressid(String officepoliceaddressid) {
        this.officepoliceaddressid = officepoliceaddressid;
    }

    public void setOfficepoliceidindex(String officepoliceidindex) {
        this.officepoliceidindex = officepoliceidindex;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setLicencenum(String licencenum) {
        this.licencenum = licencenum;
    }

    public void setCreditcode(String creditcode) {
        this.creditcode = creditcode;
    }

    public void setLegalname(String legalname) {
        this.legalname = legalname;
    }

    public void setLegalsex(String legalsex) {
        this.legalsex = legalsex;
    }

    /**
     * The same date-only pattern is repeated on the setter; Jackson merges the annotations of a
     * field and its accessors into one property, so input "1990-03-08" is parsed to midnight of
     * that day in the mapper's time zone.
     */
    @JsonFormat(pattern="yyyy-MM-dd")
    public void setLegalbirth(Date legalbirth) {
        this.legalbirth = legalbirth;
    }

    public void setLegalnationality(String legalnationality) {
        this.legalnationality = legalnationality;
    }

    public void setLegalnation(String legalnation) {
        this.legalnation = legalnation;
    }

    public void setLegalpolitics(String legalpolitics) {
        this.legalpolitics = legalpolitics;
    }

    public void setLegalculture(String legalculture) {
        this.legalculture = legalculture;
    }

    public void setLegaltel(String legaltel) {
        this.legaltel = legaltel;
    }

    public void setLegalphone(String legalphone) {
        this.legalphone = legalphone;
    }

    public void setLegaltype(String legaltype) {
        this.legaltype = legaltype;
    }

    public void setLegalcardnumber(String legalcardnumber) {
        this.legalcardnumber = legalcardnumber;
    }

    public void setLegaladdress(String legaladdress) {
        this.legaladdress = legaladdress;
    }

    public void setLegalabroadaddress(String legalabroadaddress) {
        this.legalabroadaddress = legalabroadaddress;
    }

    public void setSoncompanyname(String soncompanyname) {
        this.soncompanyname = soncompanyname;
    }

    public void setManagerproject(String managerproject) {
        this.managerproject = managerproject;
    }

    /**
     * Start and end are set independently; an end before the start, or one date set and the other
     * null, is stored without complaint.
     */
    public void setMobiscrollstartdate(Date mobiscrollstartdate) {
        this.mobiscrollstartdate = mobiscrollstartdate;
    }

    public void setMobiscrollenddate(Date mobiscrollenddate) {
        this.mobiscrollenddate = mobiscrollenddate;
    }

    public void setSonaddress(String sonaddress) {
        this.sonaddress = sonaddress;
    }

    public void setSonzipcode(String sonzipcode) {
        this.sonzipcode = sonzipcode;
    }

    /**
     * Any BigDecimal is accepted, including negative, fractional or null values; the scale given
     * here is the one that equals and hashCode compare.
     */
    public void setSonpersonnum(BigDecimal sonpersonnum) {
        this.sonpersonnum = sonpersonnum;
    }

    public void setChargename(String chargename) {
        this.chargename = chargename;
    }

    public void setChargepost(String chargepost) {
        this.chargepost = chargepost;
    }

    public void setChargecardnumber(String chargecardnumber) {
        this.chargecardnumber = chargecardnumber;
    }

    public void setChargephone(String chargephone) {
        this.chargephone = chargephone;
    }

    public void setTemplaterarfile(String templaterarfile) {
        this.templaterarfile = templaterarfile;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRejectreason(String rejectreason) {
        this.rejectreason = rejectreason;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setPermit(String permit) {
        this.permit = permit;
    }

    /**
     * Overrides the setter declared by BaseEntity and writes this class's own field, so a value
     * set through a BaseEntity reference is still seen by this class's equals and toString.
     */
    @Override
    public void setAuthordeptid(String authordeptid) {
        this.authordeptid = authordeptid;
    }

    @Override
    public void setAuthorUserIndex(String authorUserIndex) {
        this.authorUserIndex = authorUserIndex;
    }

    @Override
    public void setSubformids(String subformids) {
        this.subformids = subformids;
    }

    @Override
    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }


    /**
     * Compares every field declared here, in declaration order, through its getter, and never
     * calls super.equals, so only these fields decide the result; a subclass that overrides a
     * getter changes what is compared.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: a record always equals itself, even when its fields hold Dates that
        // would otherwise need comparing.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without further checks.
        if (!(o instanceof Crossr)) return false;
        final Crossr other = (Crossr) o;
        // The argument is asked, not this object: if a subclass overrides canEqual to accept only
        // its own type, then crossr.equals(sub) fails at this step, which keeps equals symmetric
        // with sub.equals(crossr).
        if (!other.canEqual(this)) return false;
        final Object this$auditstatus = this.getAuditstatus();
        final Object other$auditstatus = other.getAuditstatus();
        // Null-safe comparison used for every field below: two nulls match, one null against a
        // value fails, otherwise the value's own equals decides; so "A" against null fails and
        // null against null passes.
        if (this$auditstatus == null ? other$auditstatus != null : !this$auditstatus.equals(other$auditstatus))
            return false;
        final Object this$tlkformname = this.getTlkformname();
        final Object other$tlkformname = other.getTlkformname();
        if (this$tlkformname == null ? other$tlkformname != null : !this$tlkformname.equals(other$tlkformname))
            return false;
        final Object this$officepoliceaddress = this.getOfficepoliceaddress();
        final Object other$officepoliceaddress = other.getOfficepoliceaddress();
        if (this$officepoliceaddress == null ? other$officepoliceaddress != null : !this$officepoliceaddress.equals(other$officepoliceaddress))
            return false;
        final Object this$officepoliceaddressid = this.getOfficepoliceaddressid();
        final Object other$officepoliceaddressid = other.getOfficepoliceaddressid();
        if (this$officepoliceaddressid == null ? other$officepoliceaddressid != null : !this$officepoliceaddressid.equals(other$officepoliceaddressid))
            return false;
        final Object this$officepoliceidindex = this.getOfficepoliceidindex();
        final Object other$officepoliceidindex = other.getOfficepoliceidindex();
        if (this$officepoliceidindex == null ? other$officepoliceidindex != null : !this$officepoliceidindex.equals(other$officepoliceidindex))
            return false;
        final Object this$companyname = this.getCompanyname();
        final Object other$companyname = other.getCompanyname();
        if (this$companyname == null ? other$companyname != null : !this$companyname.equals(other$companyname))
            return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        // Plain String equals, so case, surrounding spaces and full-width versus half-width
        // characters all count as differences.
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        final Object this$zipcode = this.getZipcode();
        final Object other$zipcode = other.getZipcode();
        if (this$zipcode == null ? other$zipcode != null : !this$zipcode.equals(other$zipcode)) return false;
        final Object this$licencenum = this.getLicencenum();
        final Object other$licencenum = other.getLicencenum();
        if (this$licencenum == null ? other$licencenum != null : !this$licencenum.equals(other$licencenum))
            return false;
        final Object this$creditcode = this.getCreditcode();
        final Object other$creditcode = other.getCreditcode();
        if (this$creditcode == null ? other$creditcode != null : !this$creditcode.equals(other$creditcode))
            return false;
        final Object this$legalname = this.getLegalname();
        final Object other$legalname = other.getLegalname();
        if (this$legalname == null ? other$legalname != null : !this$legalname.equals(other$legalname)) return false;
        final Object this$legalsex = this.getLegalsex();
        final Object other$legalsex = other.getLegalsex();
        if (this$legalsex == null ? other$legalsex != null : !this$legalsex.equals(other$legalsex)) return false;
        // Dates compare by their millisecond instant, so two birth dates on the same calendar day
        // but with different times are unequal; values parsed through the date-only pattern all
        // sit at midnight and avoid this.
        final Object this$legalbirth = this.getLegalbirth();
        final Object other$legalbirth = other.getLegalbirth();
        if (this$legalbirth == null ? other$legalbirth != null : !this$legalbirth.equals(other$legalbirth))
            return false;
        final Object this$legalnationality = this.getLegalnationality();
        final Object other$legalnationality = other.getLegalnationality();
        if (this$legalnationality == null ? other$legalnationality != null : !this$legalnationality.equals(other$legalnationality))
            return false;
        final Object this$legalnation = this.getLegalnation();
        final Object other$legalnation = other.getLegalnation();
        if (this$legalnation == null ? other$legalnation != null : !this$legalnation.equals(other$legalnation))
            return false;
        final Object this$legalpolitics = this.getLegalpolitics();
        final Object other$legalpolitics = other.getLegalpolitics();
        if (this$legalpolitics == null ? other$legalpolitics != null : !this$legalpolitics.equals(other$legalpolitics))
            return false;
        final Object this$legalculture = this.getLegalculture();
        final Object other$legalculture = other.getLegalculture();
        if (this$legalculture == null ? other$legalculture != null : !this$legalculture.equals(other$legalculture))
            return false;
        final Object this$legaltel = this.getLegaltel();
        final Object other$legaltel = other.getLegaltel();
        if (this$legaltel == null ? other$legaltel != null : !this$legaltel.equals(other$legaltel)) return false;
        final Object this$legalphone = this.getLegalphone();
        final Object other$legalphone = other.getLegalphone();
        if (this$legalphone == null ? other$legalphone != null : !this$legalphone.equals(other$legalphone))
            return false;
        final Object this$legaltype = this.getLegaltype();
        final Object other$legaltype = other.getLegaltype();
        if (this$legaltype == null ? other$legaltype != null : !this$legaltype.equals(other$legaltype)) return false;
        final Object this$legalcardnumber = this.getLegalcardnumber();
        final Object other$legalcardnumber = other.getLegalcardnumber();
        if (this$legalcardnumber == null ? other$legalcardnumber != null : !this$legalcardnumber.equals(other$legalcardnumber))
            return false;
        final Object this$legaladdress = this.getLegaladdress();
        final Object other$legaladdress = other.getLegaladdress();
        if (this$legaladdress == null ? other$legaladdress != null : !this$legaladdress.equals(other$legaladdress))
            return false;
        final Object this$legalabroadaddress = this.getLegalabroadaddress();
        final Object other$legalabroadaddress = other.getLegalabroadaddress();
        if (this$legalabroadaddress == null ? other$legalabroadaddress != null : !this$legalabroadaddress.equals(other$legalabroadaddress))
            return false;
        final Object this$soncompanyname = this.getSoncompanyname();
        final Object other$soncompanyname = other.getSoncompanyname();
        if (this$soncompanyname == null ? other$soncompanyname != null : !this$soncompanyname.equals(other$soncompanyname))
            return false;
        final Object this$managerproject = this.getManagerproject();
        final Object other$managerproject = other.getManagerproject();
        if (this$managerproject == null ? other$managerproject != null : !this$managerproject.equals(other$managerproject))
            return false;
        // The validity dates have no date-only pattern, so a start of 09:00 and one of 09:00:01 on
        // the same day make two records unequal.
        final Object this$mobiscrollstartdate = this.getMobiscrollstartdate();
        final Object other$mobiscrollstartdate = other.getMobiscrollstartdate();
        if (this$mobiscrollstartdate == null ? other$mobiscrollstartdate != null : !this$mobiscrollstartdate.equals(other$mobiscrollstartdate))
            return false;
        final Object this$mobiscrollenddate = this.getMobiscrollenddate();
        final Object other$mobiscrollenddate = other.getMobiscrollenddate();
        if (this$mobiscrollenddate == null ? other$mobiscrollenddate != null : !this$mobiscrollenddate.equals(other$mobiscrollenddate))
            return false;
        final Object this$sonaddress = this.getSonaddress();
        final Object other$sonaddress = other.getSonaddress();
        if (this$sonaddress == null ? other$sonaddress != null : !this$sonaddress.equals(other$sonaddress))
            return false;
        final Object this$sonzipcode = this.getSonzipcode();
        final Object other$sonzipcode = other.getSonzipcode();
        if (this$sonzipcode == null ? other$sonzipcode != null : !this$sonzipcode.equals(other$sonzipcode))
            return false;
        // BigDecimal equals compares value and scale, so 5 and 5.0 are unequal here; compareTo
        // would treat them as the same number but is not used.
        final Object this$sonpersonnum = this.getSonpersonnum();
        final Object other$sonpersonnum = other.getSonpersonnum();
        if (this$sonpersonnum == null ? other$sonpersonnum != null : !this$sonpersonnum.equals(other$sonpersonnum))
            return false;
        final Object this$chargename = this.getChargename();
        final Object other$chargename = other.getChargename();
        if (this$chargename == null ? other$chargename != null : !this$chargename.equals(other$chargename))
            return false;
        final Object this$chargepost = this.getChargepost();
        final Object other$chargepost = other.getChargepost();
        if (this$chargepost == null ? other$chargepost != null : !this$chargepost.equals(other$chargepost))
            return false;
        final Object this$chargecardnumber = this.getChargecardnumber();
        final Object other$chargecardnumber = other.getChargecardnumber();
        if (this$chargecardnumber == null ? other$chargecardnumber != null : !this$chargecardnumber.equals(other$chargecardnumber))
            return false;
        final Object this$chargephone = this.getChargephone();
        final Object other$chargephone = other.getChargephone();
        if (this$chargephone == null ? other$chargephone != null : !this$chargephone.equals(other$chargephone))
            return false;
        final Object this$templaterarfile = this.getTemplaterarfile();
        final Object other$templaterarfile = other.getTemplaterarfile();
        if (this$templaterarfile == null ? other$templaterarfile != null : !this$templaterarfile.equals(other$templaterarfile))
            return false;
        final Object this$region = this.getRegion();
        final Object other$region = other.getRegion();
        if (this$region == null ? other$region != null : !this$region.equals(other$region)) return false;
        final Object this$rejectreason = this.getRejectreason();
        final Object other$rejectreason = other.getRejectreason();
        if (this$rejectreason == null ? other$rejectreason != null : !this$rejectreason.equals(other$rejectreason))
            return false;
        final Object this$domainId = this.getDomainId();
        final Object other$domainId = other.getDomainId();
        if (this$domainId == null ? other$domainId != null : !this$domainId.equals(other$domainId)) return false;
        final Object this$permit = this.getPermit();
        final Object other$permit = other.getPermit();
        if (this$permit == null ? other$permit != null : !this$permit.equals(other$permit)) return false;
        // These four values come through the overridden getters, so they are compared by the same
        // null-safe rule as every field declared here.
        final Object this$authordeptid = this.getAuthordeptid();
        final Object other$authordeptid = other.getAuthordeptid();
        if (this$authordeptid == null ? other$authordeptid != null : !this$authordeptid.equals(other$authordeptid))
            return false;
        final Object this$authorUserIndex = this.getAuthorUserIndex();
        final Object other$authorUserIndex = other.getAuthorUserIndex();
        if (this$authorUserIndex == null ? other$authorUserIndex != null : !this$authorUserIndex.equals(other$authorUserIndex))
            return false;
        final Object this$subformids = this.getSubformids();
        final Object other$subformids = other.getSubformids();
        if (this$subformids == null ? other$subformids != null : !this$subformids.equals(other$subformids))
            return false;
        final Object this$initiator = this.getInitiator();
        final Object other$initiator = other.getInitiator();
        if (this$initiator == null ? other$initiator != null : !this$initiator.equals(other$initiator))
            return false;
        // Reached only when all fields matched under the null-safe rule, including records where
        // every field is null.
        return true;
    }

    /**
     * Takes part in the handshake described at the start of equals: any Crossr, including a
     * subclass instance, is accepted here, so a subclass must override this to keep its own
     * equality apart.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof Crossr;
    }

    /**
     * Folds every field compared by equals, in the same order and through the same getters, so
     * equal records always get equal hash codes; a field added to equals must be added here too.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the next field's hash, so the
        // order of fields matters: swapping two fields' values normally yields a different hash.
        final int PRIME = 59;
        // Worked start: with auditstatus null, result becomes 1*59+43 = 102; with tlkformname also
        // null it becomes 102*59+43 = 6061.
        int result = 1;
        final Object $auditstatus = this.getAuditstatus();
        // A null field adds 43 rather than 0, so a null value and a value whose own hash is 0
        // contribute different amounts.
        result = result * PRIME + ($auditstatus == null ? 43 : $auditstatus.hashCode());
        final Object $tlkformname = this.getTlkformname();
        result = result * PRIME + ($tlkformname == null ? 43 : $tlkformname.hashCode());
        final Object $officepoliceaddress = this.getOfficepoliceaddress();
        result = result * PRIME + ($officepoliceaddress == null ? 43 : $officepoliceaddress.hashCode());
        final Object $officepoliceaddressid = this.getOfficepoliceaddressid();
        result = result * PRIME + ($officepoliceaddressid == null ? 43 : $officepoliceaddressid.hashCode());
        final Object $officepoliceidindex = this.getOfficepoliceidindex();
        result = result * PRIME + ($officepoliceidindex == null ? 43 : $officepoliceidindex.hashCode());
        final Object $companyname = this.getCompanyname();
        result = result * PRIME + ($companyname == null ? 43 : $companyname.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $zipcode = this.getZipcode();
        result = result * PRIME + ($zipcode == null ? 43 : $zipcode.hashCode());
        final Object $licencenum = this.getLicencenum();
        result = result * PRIME + ($licencenum == null ? 43 : $licencenum.hashCode());
        final Object $creditcode = this.getCreditcode();
        result = result * PRIME + ($creditcode == null ? 43 : $creditcode.hashCode());
        final Object $legalname = this.getLegalname();
        result = result * PRIME + ($legalname == null ? 43 : $legalname.hashCode());
        final Object $legalsex = this.getLegalsex();
        result = result * PRIME + ($legalsex == null ? 43 : $legalsex.hashCode());
        final Object $legalbirth = this.getLegalbirth();
        // Date hashes derive from the millisecond instant, matching the millisecond comparison in
        // equals.
        result = result * PRIME + ($legalbirth == null ? 43 : $legalbirth.hashCode());
        final Object $legalnationality = this.getLegalnationality();
        result = result * PRIME + ($legalnationality == null ? 43 : $legalnationality.hashCode());
        final Object $legalnation = this.getLegalnation();
        result = result * PRIME + ($legalnation == null ? 43 : $legalnation.hashCode());
        final Object $legalpolitics = this.getLegalpolitics();
        result = result * PRIME + ($legalpolitics == null ? 43 : $legalpolitics.hashCode());
        final Object $legalculture = this.getLegalculture();
        result = result * PRIME + ($legalculture == null ? 43 : $legalculture.hashCode());
        final Object $legaltel = this.getLegaltel();
        result = result * PRIME + ($legaltel == null ? 43 : $legaltel.hashCode());
        final Object $legalphone = this.getLegalphone();
        result = result * PRIME + ($legalphone == null ? 43 : $legalphone.hashCode());
        final Object $legaltype = this.getLegaltype();
        result = result * PRIME + ($legaltype == null ? 43 : $legaltype.hashCode());
        final Object $legalcardnumber = this.getLegalcardnumber();
        result = result * PRIME + ($legalcardnumber == null ? 43 : $legalcardnumber.hashCode());
        final Object $legaladdress = this.getLegaladdress();
        result = result * PRIME + ($legaladdress == null ? 43 : $legaladdress.hashCode());
        final Object $legalabroadaddress = this.getLegalabroadaddress();
        result = result * PRIME + ($legalabroadaddress == null ? 43 : $legalabroadaddress.hashCode());
        final Object $soncompanyname = this.getSoncompanyname();
        result = result * PRIME + ($soncompanyname == null ? 43 : $soncompanyname.hashCode());
        final Object $managerproject = this.getManagerproject();
        result = result * PRIME + ($managerproject == null ? 43 : $managerproject.hashCode());
        final Object $mobiscrollstartdate = this.getMobiscrollstartdate();
        // Because setters can change these dates at any time, a record already placed in a HashSet
        // or HashMap keys under an old hash and can no longer be found after a setter or a mutated
        // Date changes it.
        result = result * PRIME + ($mobiscrollstartdate == null ? 43 : $mobiscrollstartdate.hashCode());
        final Object $mobiscrollenddate = this.getMobiscrollenddate();
        result = result * PRIME + ($mobiscrollenddate == null ? 43 : $mobiscrollenddate.hashCode());
        final Object $sonaddress = this.getSonaddress();
        result = result * PRIME + ($sonaddress == null ? 43 : $sonaddress.hashCode());
        final Object $sonzipcode = this.getSonzipcode();
        result = result * PRIME + ($sonzipcode == null ? 43 : $sonzipcode.hashCode());
        final Object $sonpersonnum = this.getSonpersonnum();
        // BigDecimal hashing includes the scale, so 5 and 5.0 hash differently, consistent with
        // equals treating them as unequal.
        result = result * PRIME + ($sonpersonnum == null ? 43 : $sonpersonnum.hashCode());
        final Object $chargename = this.getChargename();
        result = result * PRIME + ($chargename == null ? 43 : $chargename.hashCode());
        final Object $chargepost = this.getChargepost();
        result = result * PRIME + ($chargepost == null ? 43 : $chargepost.hashCode());
        final Object $chargecardnumber = this.getChargecardnumber();
        result = result * PRIME + ($chargecardnumber == null ? 43 : $chargecardnumber.hashCode());
        final Object $chargephone = this.getChargephone();
        result = result * PRIME + ($chargephone == null ? 43 : $chargephone.hashCode());
        final Object $templaterarfile = this.getTemplaterarfile();
        result = result * PRIME + ($templaterarfile == null ? 43 : $templaterarfile.hashCode());
        final Object $region = this.getRegion();
        result = result * PRIME + ($region == null ? 43 : $region.hashCode());
        final Object $rejectreason = this.getRejectreason();
        result = result * PRIME + ($rejectreason == null ? 43 : $rejectreason.hashCode());
        final Object $domainId = this.getDomainId();
        result = result * PRIME + ($domainId == null ? 43 : $domainId.hashCode());
        final Object $permit = this.getPermit();
        result = result * PRIME + ($permit == null ? 43 : $permit.hashCode());
        final Object $authordeptid = this.getAuthordeptid();
        result = result * PRIME + ($authordeptid == null ? 43 : $authordeptid.hashCode());
        final Object $authorUserIndex = this.getAuthorUserIndex();
        result = result * PRIME + ($authorUserIndex == null ? 43 : $authorUserIndex.hashCode());
        final Object $subformids = this.getSubformids();
        result = result * PRIME + ($subformids == null ? 43 : $subformids.hashCode());
        final Object $initiator = this.getInitiator();
        // int arithmetic wraps on overflow after a few fields, which is expected here; the result
        // is only used as a hash and is never read as a size or count.
        result = result * PRIME + ($initiator == null ? 43 : $initiator.hashCode());
        return result;
    }

    /**
     * Prints every field in declaration order as name=value pairs inside Crossr(...), again
     * through the getters, so the overridden BaseEntity accessors appear near the end.
     */
    @Override
    public String toString() {
        // Null fields print as the text null, and the Date fields print through Date.toString with
        // time and time zone rather than the yyyy-MM-dd pattern used for JSON.
        return "Crossr(auditstatus=" + this.getAuditstatus() + ", tlkformname=" + this.getTlkformname() + ", officepoliceaddress=" + this.getOfficepoliceaddress() + ", officepoliceaddressid=" + this.getOfficepoliceaddressid() + ", officepoliceidindex=" + this.getOfficepoliceidindex() + ", companyname=" + this.getCompanyname() + ", address=" + this.getAddress() + ", zipcode=" + this.getZipcode() + ", licencenum=" + this.getLicencenum() + ", creditcode=" + this.getCreditcode() + ", legalname=" + this.getLegalname() + ", legalsex=" + this.getLegalsex() + ", legalbirth=" + this.getLegalbirth() + ", legalnationality=" + this.getLegalnationality() + ", legalnation=" + this.getLegalnation() + ", legalpolitics=" + this.getLegalpolitics() + ", legalculture=" + this.getLegalculture() + ", legaltel=" + this.getLegaltel() + ", legalphone=" + this.getLegalphone() + ", legaltype=" + this.getLegaltype() + ", legalcardnumber=" + this.getLegalcardnumber() + ", legaladdress=" + this.getLegaladdress() + ", legalabroadaddress=" + this.getLegalabroadaddress() + ", soncompanyname=" + this.getSoncompanyname() + ", managerproject=" + this.getManagerproject() + ", mobiscrollstartdate=" + this.getMobiscrollstartdate() + ", mobiscrollenddate=" + this.getMobiscrollenddate() + ", sonaddress=" + this.getSonaddress() + ", sonzipcode=" + this.getSonzipcode() + ", sonpersonnum=" + this.getSonpersonnum() + ", chargename=" + this.getChargename() + ", chargepost=" + this.getChargepost() + ", chargecardnumber=" + this.getChargecardnumber() + ", chargephone=" + this.getChargephone() + ", templaterarfile=" + this.getTemplaterarfile() + ", region=" + this.getRegion() + ", rejectreason=" + this.getRejectreason() + ", domainId=" + this.getDomainId() + ", permit=" + this.getPermit() + ", authordeptid=" + this.getAuthordeptid() + ", authorUserIndex=" + this.getAuthorUserIndex() + ", subformids=" + this.getSubformids() + ", initiator=" + this.getInitiator() + ")";
    }
}
