/*
 * Holds one cancellation application as a mutable bean that Jackson reads from and writes to JSON
 * through its getters and setters. Company, police station, registration and legal representative
 * details sit beside picture ids, picture urls and four workflow fields whose accessors override
 * BaseEntity's. The two dates carry a date-only JSON pattern on both the field and the setter.
 * equals, hashCode and toString all read state through the getters rather than the fields, and
 * canEqual works with equals to keep comparison symmetric across subclasses. Every setter only
 * assigns, so no value is checked on the way in.
 */
package com.synefen.runtime.approve.entities;

import com.synefen.runtime.approve.base.BaseEntity;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

/**
 * (注销)实体类
 */
public class Revoke extends BaseEntity {
    /**
     * Each record holds one cancellation application plus its workflow fields. equals, hashCode
     * and toString each list all thirty fields by hand, so a new field must be added to all three
     * or those methods will ignore it.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stored as free text. No setter in this class checks it, so any value or null is accepted,
     * and equals compares it case-sensitively: a status of "A" and one of "a" make two records
     * unequal.
     */
    private String auditstatus;// 申请状态
    private String tlkformname; // 表单名称
    /**
     * The station name, id and index are three separate strings. Nothing in this class keeps them
     * in step, so code that changes one must set the other two itself.
     */
    private String officepoliceaddress; // 所属派出所
    private String officepoliceaddressid; // 所属派出所id
    private String officepoliceidindex;// 所属派出所索引
    private String companyname; // 企业名称
    private String address; // 企业地址
    /**
     * Kept as a String, so the registration number is stored exactly as given, with any leading
     * zeros or letters intact, and equals compares it as exact text.
     */
    private String loginnum; //登记号
    /**
     * This pattern is date only, so Jackson writes just the year, month and day and drops the
     * time. An instance read back from its own JSON can then differ from the original under equals
     * and hashCode.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date recorddate; // 登记日期
    /**
     * Neither date pattern sets a timezone attribute, so the zone used to cut a Date down to a day
     * comes from the ObjectMapper's configuration. The same instant can therefore print as
     * different days under different zones.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date canceldate; // 注销时间
    /**
     * Free text like address. Nothing here links the two, so a record can hold a business premises
     * that differs from the company address.
     */
    private String servicearea; // 经营场所
    private String legalname; // 法定代表人或负责人姓名
    private String legalsex; // 法定代表人或负责人性别
    private String legalphone; // 法定代表人或负责人电话
    /**
     * Held as text with no format check here. equals compares it character for character, so a
     * stray space makes two otherwise identical records unequal.
     */
    private String legalcardnumber; // 法定代表人或负责人身份证号码
    private String cancelapplyfile;//注销申请文件
    /**
     * Both coordinates share one string. This class neither splits nor validates it, so callers
     * parse and format the pair themselves.
     */
    private String region; // 经度纬度
    //撤销
    private String rejectreason;//撤销的原因
    /**
     * Jackson takes the JSON key domainId from the getter name, so renaming the accessors changes
     * the key clients use.
     */
    private String domainId;//组织机构
    /**
     * Has no comment or annotation. Jackson maps it to the JSON key permit through getPermit and
     * setPermit, and it takes part in equals, hashCode and toString like every other field.
     */
    private String permit;

    //审批信息
    private String authordeptid;
    private String authorUserIndex;
    /**
     * One string carries all the ids. This class does not split it or check any separator, so the
     * stored format is whatever the caller writes.
     */
    private String subformids; //发起工作流子表单ids
    private String initiator;//流程发起人

    //图片id
    private String evidencePicture; //注销申请文件图片
    /**
     * The three Picture fields hold ids and the three fields further down hold urls. Nothing here
     * derives one from the other, so each id and its url must be set separately.
     */
    private String legalcardfrontPicture; //法定代表人或负责人身份证正面图片
    private String legalcardbackPicture; //法定代表人或负责人身份证背面图片

    //图片url地址
    private String evidencepic; //注销申请文件图片url
    private String legalcardpicfront; //法定代表人或负责人身份证正面图片url
    /**
     * Java allows these characters in identifiers, but the source must be compiled with an
     * encoding that reads them correctly, or this field and its accessors will not compile as
     * written.
     */
    private String 法人身份证背面; //法定代表人或负责人身份证背面图片url

    /**
     * equals, hashCode and toString call getters like this one instead of reading fields, so a
     * subclass that overrides a getter also changes what those three methods see.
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

    public String getLoginnum() {
        return loginnum;
    }

    /**
     * This returns the stored Date object itself, not a copy. A caller who mutates it changes this
     * record's equality and hash code.
     */
    public Date getRecorddate() {
        return recorddate;
    }

    public Date getCanceldate() {
        return canceldate;
    }

    public String getServicearea() {
        return servicearea;
    }

    public String getLegalname() {
        return legalname;
    }

    public String getLegalsex() {
        return legalsex;
    }

    public String getLegalphone() {
        return legalphone;
    }

    public String getLegalcardnumber() {
        return legalcardnumber;
    }

    public String getCancelapplyfile() {
        return cancelapplyfile;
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
     * These four getters and their setters override BaseEntity's accessors, so base-class code
     * that calls them reads and writes the fields declared here.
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

    public String getEvidencePicture() {
        return evidencePicture;
    }

    public String getLegalcardfrontPicture() {
        return legalcardfrontPicture;
    }

    public String getLegalcardbackPicture() {
        return legalcardbackPicture;
    }

    public String getEvidencepic() {
        return evidencepic;
    }

    public String getLegalcardpicfront() {
        return legalcardpicfront;
    }

    /**
     * Jackson takes the JSON property name 法人身份证背面 from this getter and setter pair. Renaming them
     * changes the key that clients send and receive.
     */
    public String get法人身份证背面() {
        return 法人身份证背面;
    }

    /**
     * Each setter only assigns. Passing null clears the field, which equals then matches only
     * against null and hashCode counts as 43.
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

    public void setLoginnum(String loginnum) {
        this.loginnum = loginnum;
    }

    /**
     * Keep this pattern the same as the one on the field, so reading and writing use one format.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    public void setRecorddate(Date recorddate) {
        // Stores the caller's Date itself without copying. If the caller later changes that Date
        // object, this record's date, equality and hash change with it.
        this.recorddate = recorddate;
    }

    @JsonFormat(pattern = "yyyy-MM-dd")
    public void setCanceldate(Date canceldate) {
        // No check ties canceldate to recorddate, so a cancel date earlier than the registration
        // date is accepted as given.
        this.canceldate = canceldate;
    }

    public void setServicearea(String servicearea) {
        this.servicearea = servicearea;
    }

    public void setLegalname(String legalname) {
        this.legalname = legalname;
    }

    public void setLegalsex(String legalsex) {
        this.legalsex = legalsex;
    }

    public void setLegalphone(String legalphone) {
        this.legalphone = legalphone;
    }

    public void setLegalcardnumber(String legalcardnumber) {
        this.legalcardnumber = legalcardnumber;
    }

    public void setCancelapplyfile(String cancelapplyfile) {
        this.cancelapplyfile = cancelapplyfile;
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

    @Override
    public void setAuthordeptid(String authordeptid) {
        // Writes the field declared in this class. The value set here is what getAuthordeptid,
        // equals and hashCode read back.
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

    public void setEvidencePicture(String evidencePicture) {
        this.evidencePicture = evidencePicture;
    }

    public void setLegalcardfrontPicture(String legalcardfrontPicture) {
        this.legalcardfrontPicture = legalcardfrontPicture;
    }

    public void setLegalcardbackPicture(String legalcardbackPicture) {
        this.legalcardbackPicture = legalcardbackPicture;
    }

    public void setEvidencepic(String evidencepic) {
        this.evidencepic = evidencepic;
    }

    public void setLegalcardpicfront(String legalcardpicfront) {
        this.legalcardpicfront = legalcardpicfront;
    }

    public void set法人身份证背面(String 法人身份证背面) {
        // The setter's name matches the getter's, and Jackson needs that match to treat both as
        // one property. Renaming only one of them splits reading and writing across two different
        // JSON keys.
        this.法人身份证背面 = 法人身份证背面;
    }

    /**
     * Compares the thirty fields through their getters in declaration order and returns false at
     * the first mismatch. Two nulls count as equal. super.equals is never called, so any state
     * BaseEntity keeps outside these getters plays no part.
     */
    @Override
    public boolean equals(Object o) {
        // A call with the same reference returns true at once, before any getter runs.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException.
        if (!(o instanceof Revoke)) return false;
        Revoke other = (Revoke) o;
        // Both sides must accept each other. A subclass that overrides canEqual to reject plain
        // Revoke objects fails equality in both directions, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        // Each field uses this same test. A null on this side matches only a null on the other,
        // and otherwise String.equals decides, so null and "" are unequal, and so are "A" and "a".
        Object this$auditstatus = this.getAuditstatus();
        Object other$auditstatus = other.getAuditstatus();
        if (this$auditstatus == null ? other$auditstatus != null : !this$auditstatus.equals(other$auditstatus))
            return false;
        Object this$tlkformname = this.getTlkformname();
        Object other$tlkformname = other.getTlkformname();
        if (this$tlkformname == null ? other$tlkformname != null : !this$tlkformname.equals(other$tlkformname))
            return false;
        Object this$officepoliceaddress = this.getOfficepoliceaddress();
        Object other$officepoliceaddress = other.getOfficepoliceaddress();
        if (this$officepoliceaddress == null ? other$officepoliceaddress != null : !this$officepoliceaddress.equals(other$officepoliceaddress))
            return false;
        Object this$officepoliceaddressid = this.getOfficepoliceaddressid();
        Object other$officepoliceaddressid = other.getOfficepoliceaddressid();
        if (this$officepoliceaddressid == null ? other$officepoliceaddressid != null : !this$officepoliceaddressid.equals(other$officepoliceaddressid))
            return false;
        Object this$officepoliceidindex = this.getOfficepoliceidindex();
        Object other$officepoliceidindex = other.getOfficepoliceidindex();
        if (this$officepoliceidindex == null ? other$officepoliceidindex != null : !this$officepoliceidindex.equals(other$officepoliceidindex))
            return false;
        Object this$companyname = this.getCompanyname();
        Object other$companyname = other.getCompanyname();
        if (this$companyname == null ? other$companyname != null : !this$companyname.equals(other$companyname))
            return false;
        Object this$address = this.getAddress();
        Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        Object this$loginnum = this.getLoginnum();
        Object other$loginnum = other.getLoginnum();
        if (this$loginnum == null ? other$loginnum != null : !this$loginnum.equals(other$loginnum)) return false;
        // Date equality is exact to the millisecond. Two dates on the same day with different
        // times are unequal, even though both serialize to the same yyyy-MM-dd text.
        Object this$recorddate = this.getRecorddate();
        Object other$recorddate = other.getRecorddate();
        if (this$recorddate == null ? other$recorddate != null : !this$recorddate.equals(other$recorddate))
            return false;
        Object this$canceldate = this.getCanceldate();
        Object other$canceldate = other.getCanceldate();
        if (this$canceldate == null ? other$canceldate != null : !this$canceldate.equals(other$canceldate))
            return false;
        Object this$servicearea = this.getServicearea();
        Object other$servicearea = other.getServicearea();
        if (this$servicearea == null ? other$servicearea != null : !this$servicearea.equals(other$servicearea))
            return false;
        Object this$legalname = this.getLegalname();
        Object other$legalname = other.getLegalname();
        if (this$legalname == null ? other$legalname != null : !this$legalname.equals(other$legalname)) return false;
        Object this$legalsex = this.getLegalsex();
        Object other$legalsex = other.getLegalsex();
        if (this$legalsex == null ? other$legalsex != null : !this$legalsex.equals(other$legalsex)) return false;
        Object this$legalphone = this.getLegalphone();
        Object other$legalphone = other.getLegalphone();
        if (this$legalphone == null ? other$legalphone != null : !this$legalphone.equals(other$legalphone))
            return false;
        Object this$legalcardnumber = this.getLegalcardnumber();
        Object other$legalcardnumber = other.getLegalcardnumber();
        if (this$legalcardnumber == null ? other$legalcardnumber != null : !this$legalcardnumber.equals(other$legalcardnumber))
            return false;
        Object this$cancelapplyfile = this.getCancelapplyfile();
        Object other$cancelapplyfile = other.getCancelapplyfile();
        if (this$cancelapplyfile == null ? other$cancelapplyfile != null : !this$cancelapplyfile.equals(other$cancelapplyfile))
            return false;
        Object this$region = this.getRegion();
        Object other$region = other.getRegion();
        if (this$region == null ? other$region != null : !this$region.equals(other$region)) return false;
        Object this$rejectreason = this.getRejectreason();
        Object other$rejectreason = other.getRejectreason();
        if (this$rejectreason == null ? other$rejectreason != null : !this$rejectreason.equals(other$rejectreason))
            return false;
        Object this$domainId = this.getDomainId();
        Object other$domainId = other.getDomainId();
        if (this$domainId == null ? other$domainId != null : !this$domainId.equals(other$domainId)) return false;
        Object this$permit = this.getPermit();
        Object other$permit = other.getPermit();
        if (this$permit == null ? other$permit != null : !this$permit.equals(other$permit)) return false;
        // These four values come from this class's overriding getters, so two records match on the
        // workflow fields declared here.
        Object this$authordeptid = this.getAuthordeptid();
        Object other$authordeptid = other.getAuthordeptid();
        if (this$authordeptid == null ? other$authordeptid != null : !this$authordeptid.equals(other$authordeptid))
            return false;
        Object this$authorUserIndex = this.getAuthorUserIndex();
        Object other$authorUserIndex = other.getAuthorUserIndex();
        if (this$authorUserIndex == null ? other$authorUserIndex != null : !this$authorUserIndex.equals(other$authorUserIndex))
            return false;
        Object this$subformids = this.getSubformids();
        Object other$subformids = other.getSubformids();
        if (this$subformids == null ? other$subformids != null : !this$subformids.equals(other$subformids))
            return false;
        Object this$initiator = this.getInitiator();
        Object other$initiator = other.getInitiator();
        if (this$initiator == null ? other$initiator != null : !this$initiator.equals(other$initiator)) return false;
        Object this$evidencePicture = this.getEvidencePicture();
        Object other$evidencePicture = other.getEvidencePicture();
        if (this$evidencePicture == null ? other$evidencePicture != null : !this$evidencePicture.equals(other$evidencePicture))
            return false;
        Object this$legalcardfrontPicture = this.getLegalcardfrontPicture();
        Object other$legalcardfrontPicture = other.getLegalcardfrontPicture();
        if (this$legalcardfrontPicture == null ? other$legalcardfrontPicture != null : !this$legalcardfrontPicture.equals(other$legalcardfrontPicture))
            return false;
        Object this$legalcardbackPicture = this.getLegalcardbackPicture();
        Object other$legalcardbackPicture = other.getLegalcardbackPicture();
        if (this$legalcardbackPicture == null ? other$legalcardbackPicture != null : !this$legalcardbackPicture.equals(other$legalcardbackPicture))
            return false;
        Object this$evidencepic = this.getEvidencepic();
        Object other$evidencepic = other.getEvidencepic();
        if (this$evidencepic == null ? other$evidencepic != null : !this$evidencepic.equals(other$evidencepic))
            return false;
        Object this$legalcardpicfront = this.getLegalcardpicfront();
        Object other$legalcardpicfront = other.getLegalcardpicfront();
        if (this$legalcardpicfront == null ? other$legalcardpicfront != null : !this$legalcardpicfront.equals(other$legalcardpicfront))
            return false;
        // The last of the thirty checks. Only a record that passed every earlier comparison gets
        // this far.
        Object this$法人身份证背面 = this.get法人身份证背面();
        Object other$法人身份证背面 = other.get法人身份证背面();
        if (this$法人身份证背面 == null ? other$法人身份证背面 != null : !this$法人身份证背面.equals(other$法人身份证背面))
            return false;
        // Reaching this line means all thirty values matched.
        return true;
    }

    /**
     * Accepts any Revoke, including subclasses that do not override this method.
     */
    @Override
    protected boolean canEqual(Object other) {
        // instanceof is false for null, so canEqual(null) returns false.
        return other instanceof Revoke;
    }

    /**
     * Mixes the same fields in the same order as equals, so equal records always get equal hashes.
     * Because every field is mutable, a record used as a HashMap key or kept in a HashSet must not
     * be changed while stored, or lookups will miss it.
     */
    @Override
    public int hashCode() {
        // A null field adds 43 and any other field adds its own hash. With all fields null, the
        // first step gives 1 * 59 + 43 = 102 and the second gives 102 * 59 + 43 = 6061. The int
        // multiplication wraps silently on overflow, which only changes the hash value and never
        // throws.
        int PRIME = 59;
        // The order of the steps matters, because each earlier value is multiplied by 59 once more
        // for every later field. With only two fields a then b, the result would be (1 * 59 + a) *
        // 59 + b, and swapping them gives a different number.
        int result = 1;
        Object $auditstatus = this.getAuditstatus();
        // An empty string hashes to 0 while null adds 43. A record with auditstatus "" therefore
        // hashes differently from one with null, which matches equals treating them as unequal.
        result = result * PRIME + ($auditstatus == null ? 43 : $auditstatus.hashCode());
        Object $tlkformname = this.getTlkformname();
        result = result * PRIME + ($tlkformname == null ? 43 : $tlkformname.hashCode());
        Object $officepoliceaddress = this.getOfficepoliceaddress();
        result = result * PRIME + ($officepoliceaddress == null ? 43 : $officepoliceaddress.hashCode());
        Object $officepoliceaddressid = this.getOfficepoliceaddressid();
        result = result * PRIME + ($officepoliceaddressid == null ? 43 : $officepoliceaddressid.hashCode());
        Object $officepoliceidindex = this.getOfficepoliceidindex();
        result = result * PRIME + ($officepoliceidindex == null ? 43 : $officepoliceidindex.hashCode());
        Object $companyname = this.getCompanyname();
        result = result * PRIME + ($companyname == null ? 43 : $companyname.hashCode());
        Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        Object $loginnum = this.getLoginnum();
        result = result * PRIME + ($loginnum == null ? 43 : $loginnum.hashCode());
        Object $recorddate = this.getRecorddate();
        // Date.hashCode is computed from the millisecond time, so two dates on the same day with
        // different times usually hash differently, in line with equals.
        result = result * PRIME + ($recorddate == null ? 43 : $recorddate.hashCode());
        Object $canceldate = this.getCanceldate();
        result = result * PRIME + ($canceldate == null ? 43 : $canceldate.hashCode());
        Object $servicearea = this.getServicearea();
        result = result * PRIME + ($servicearea == null ? 43 : $servicearea.hashCode());
        Object $legalname = this.getLegalname();
        result = result * PRIME + ($legalname == null ? 43 : $legalname.hashCode());
        Object $legalsex = this.getLegalsex();
        result = result * PRIME + ($legalsex == null ? 43 : $legalsex.hashCode());
        Object $legalphone = this.getLegalphone();
        result = result * PRIME + ($legalphone == null ? 43 : $legalphone.hashCode());
        Object $legalcardnumber = this.getLegalcardnumber();
        result = result * PRIME + ($legalcardnumber == null ? 43 : $legalcardnumber.hashCode());
        Object $cancelapplyfile = this.getCancelapplyfile();
        result = result * PRIME + ($cancelapplyfile == null ? 43 : $cancelapplyfile.hashCode());
        Object $region = this.getRegion();
        result = result * PRIME + ($region == null ? 43 : $region.hashCode());
        Object $rejectreason = this.getRejectreason();
        result = result * PRIME + ($rejectreason == null ? 43 : $rejectreason.hashCode());
        Object $domainId = this.getDomainId();
        result = result * PRIME + ($domainId == null ? 43 : $domainId.hashCode());
        Object $permit = this.getPermit();
        result = result * PRIME + ($permit == null ? 43 : $permit.hashCode());
        Object $authordeptid = this.getAuthordeptid();
        // These steps use the overriding getters, so the hash reflects the workflow fields
        // declared in this class.
        result = result * PRIME + ($authordeptid == null ? 43 : $authordeptid.hashCode());
        Object $authorUserIndex = this.getAuthorUserIndex();
        result = result * PRIME + ($authorUserIndex == null ? 43 : $authorUserIndex.hashCode());
        Object $subformids = this.getSubformids();
        result = result * PRIME + ($subformids == null ? 43 : $subformids.hashCode());
        Object $initiator = this.getInitiator();
        result = result * PRIME + ($initiator == null ? 43 : $initiator.hashCode());
        Object $evidencePicture = this.getEvidencePicture();
        result = result * PRIME + ($evidencePicture == null ? 43 : $evidencePicture.hashCode());
        Object $legalcardfrontPicture = this.getLegalcardfrontPicture();
        result = result * PRIME + ($legalcardfrontPicture == null ? 43 : $legalcardfrontPicture.hashCode());
        Object $legalcardbackPicture = this.getLegalcardbackPicture();
        result = result * PRIME + ($legalcardbackPicture == null ? 43 : $legalcardbackPicture.hashCode());
        Object $evidencepic = this.getEvidencepic();
        result = result * PRIME + ($evidencepic == null ? 43 : $evidencepic.hashCode());
        Object $legalcardpicfront = this.getLegalcardpicfront();
        result = result * PRIME + ($legalcardpicfront == null ? 43 : $legalcardpicfront.hashCode());
        Object $法人身份证背面 = this.get法人身份证背面();
        result = result * PRIME + ($法人身份证背面 == null ? 43 : $法人身份证背面.hashCode());
        // The hash is computed fresh on every call from the current getters and nothing is cached,
        // so the value changes with every setter call.
        return result;
    }

    /**
     * Prints every field, including the legal representative's ID card number and phone, so
     * logging a record writes those values out.
     */
    @Override
    public String toString() {
        // The dates here go through Date.toString, which gives a full timestamp in the JVM's
        // default time zone, not the yyyy-MM-dd form used for JSON.
        return "Revoke(auditstatus=" + this.getAuditstatus() + ", tlkformname=" + this.getTlkformname() + ", officepoliceaddress=" + this.getOfficepoliceaddress() + ", officepoliceaddressid=" + this.getOfficepoliceaddressid() + ", officepoliceidindex=" + this.getOfficepoliceidindex() + ", companyname=" + this.getCompanyname() + ", address=" + this.getAddress() + ", loginnum=" + this.getLoginnum() + ", recorddate=" + this.getRecorddate() + ", canceldate=" + this.getCanceldate() + ", servicearea=" + this.getServicearea() + ", legalname=" + this.getLegalname() + ", legalsex=" + this.getLegalsex() + ", legalphone=" + this.getLegalphone() + ", legalcardnumber=" + this.getLegalcardnumber() + ", cancelapplyfile=" + this.getCancelapplyfile() + ", region=" + this.getRegion() + ", rejectreason=" + this.getRejectreason() + ", domainId=" + this.getDomainId() + ", permit=" + this.getPermit() + ", authordeptid=" + this.getAuthordeptid() + ", authorUserIndex=" + this.getAuthorUserIndex() + ", subformids=" + this.getSubformids() + ", initiator=" + this.getInitiator() + ", evidencePicture=" + this.getEvidencePicture() + ", legalcardfrontPicture=" + this.getLegalcardfrontPicture() + ", legalcardbackPicture=" + this.getLegalcardbackPicture() + ", evidencepic=" + this.getEvidencepic() + ", legalcardpicfront=" + this.getLegalcardpicfront() + ", 法人身份证背面=" + this.get法人身份证背面() + ")";
    }
}
