/*
 * Holds one record as a mutable bean: thirty scalar fields of String or BigDecimal plus two lists
 * of related entries, each read and written through a plain getter and setter with no checks.
 * equals, hashCode and toString walk the same thirty-two fields in declaration order, reading them
 * through the getters, so the three stay consistent only while their field lists match. Nothing
 * inherited from BaseEntity takes part in any of the three. The class has no locking, and its
 * setters may be called in any order because none depends on another.
 */
package com.synefen.runtime.approve.entities;

import com.synefen.runtime.approve.base.BaseEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 保安服务
 */
public class Securitysevicek extends BaseEntity {
	/**
	 * If instances are serialized, changing this value makes data written under the earlier value
	 * fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 审核状态
	 */
	private String auditstatus;
	/**
	 * tlkformname and formName are separate fields with separate accessors; equals needs both to
	 * match, and setting one never changes the other.
	 */
	private String tlkformname;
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
	 * The six BigDecimal fields take any value the setter receives, including negative, fractional
	 * or null values, because no setter checks a sign, a range or a scale.
	 */
	private BigDecimal housingarea;
	private BigDecimal managernums;
	private BigDecimal techniciannums;
	private BigDecimal registeredcapital;
	private BigDecimal carnums;
	private BigDecimal gunnums;
	private String businessscope;
	private String legalname;
	/**
	 * Held as text, so whatever characters the caller passes are stored and compared exactly, with
	 * no trimming or format check.
	 */
	private String legalcardnumber;
	private String legalphone;
	private String domainId;
	private String templaterarfile;
	private String permit;
	private String rejectreason;
	private String ss;
	private String backgroundstatus;
	/**
	 * The setters store the caller's list as it is, and the getters hand back that same list.
	 * Changes made through either reference alter this entity, its equality and its hash. Both
	 * lists stay null until they are set.
	 */
	private List<Companypermitshareholder> companypermitshareholders;
	/**
	 * The element type differs from the shareholder list above, but both lists follow the same
	 * sharing and null rules and both take part in equals, hashCode and toString.
	 */
	private List<CompanyPermitManagementLayer> companyPermitManagementLayers;

	/**
	 * String and BigDecimal are immutable, so returning the stored reference from this and the
	 * other scalar getters cannot let a caller change the entity; only the two list getters hand
	 * out state that can be altered from outside.
	 */
	public String getAuditstatus() {
		return auditstatus;
	}

	public String getTlkformname() {
		return tlkformname;
	}

	public String getRegion() {
		return region;
	}

	public String getSevicepermittype() {
		return sevicepermittype;
	}

	public String getFormName() {
		return formName;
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

	public String getCompanytype() {
		return companytype;
	}

	public String getAddress() {
		return address;
	}

	public String getZipcode() {
		return zipcode;
	}

	public String getPhone() {
		return phone;
	}

	public String getPropertyrights() {
		return propertyrights;
	}

	public BigDecimal getHousingarea() {
		return housingarea;
	}

	public BigDecimal getManagernums() {
		return managernums;
	}

	public BigDecimal getTechniciannums() {
		return techniciannums;
	}

	public BigDecimal getRegisteredcapital() {
		return registeredcapital;
	}

	public BigDecimal getCarnums() {
		return carnums;
	}

	public BigDecimal getGunnums() {
		return gunnums;
	}

	public String getBusinessscope() {
		return businessscope;
	}

	public String getLegalname() {
		return legalname;
	}

	public String getLegalcardnumber() {
		return legalcardnumber;
	}

	public String getLegalphone() {
		return legalphone;
	}

	public String getDomainId() {
		return domainId;
	}

	public String getTemplaterarfile() {
		return templaterarfile;
	}

	public String getPermit() {
		return permit;
	}

	public String getRejectreason() {
		return rejectreason;
	}

	public String getSs() {
		return ss;
	}

	public String getBackgroundstatus() {
		return backgroundstatus;
	}

	/**
	 * Returns null until setCompanypermitshareholders has been called, so callers that iterate
	 * must check for null first.
	 */
	public List<Companypermitshareholder> getCompanypermitshareholders() {
		return companypermitshareholders;
	}

	public List<CompanyPermitManagementLayer> getCompanyPermitManagementLayers() {
		return companyPermitManagementLayers;
	}

	/**
	 * Like every setter here, this stores the argument unchanged and accepts null. Because equals
	 * and hashCode read the fields, the object's equality and hash change at once.
	 */
	public void setAuditstatus(final String auditstatus) {
		this.auditstatus = auditstatus;
	}

	public void setTlkformname(final String tlkformname) {
		this.tlkformname = tlkformname;
	}

	public void setRegion(final String region) {
		this.region = region;
	}

	public void setSevicepermittype(final String sevicepermittype) {
		this.sevicepermittype = sevicepermittype;
	}

	public void setFormName(final String formName) {
		this.formName = formName;
	}

	public void setOfficepoliceaddress(final String officepoliceaddress) {
		this.officepoliceaddress = officepoliceaddress;
	}

	public void setOfficepoliceaddressid(final String officepoliceaddressid) {
		this.officepoliceaddressid = officepoliceaddressid;
	}

	public void setOfficepoliceidindex(final String officepoliceidindex) {
		this.officepoliceidindex = officepoliceidindex;
	}

	public void setCompanyname(final String companyname) {
		this.companyname = companyname;
	}

	public void setCompanytype(final String companytype) {
		this.companytype = companytype;
	}

	public void setAddress(final String address) {
		this.address = address;
	}

	public void setZipcode(final String zipcode) {
		this.zipcode = zipcode;
	}

	public void setPhone(final String phone) {
		this.phone = phone;
	}

	public void setPropertyrights(final String propertyrights) {
		this.propertyrights = propertyrights;
	}

	/**
	 * The value is kept at the scale the caller gave it, with no normalizing step, so that scale
	 * is what equals, hashCode and toString later see.
	 */
	public void setHousingarea(final BigDecimal housingarea) {
		this.housingarea = housingarea;
	}

	public void setManagernums(final BigDecimal managernums) {
		this.managernums = managernums;
	}

	public void setTechniciannums(final BigDecimal techniciannums) {
		this.techniciannums = techniciannums;
	}

	public void setRegisteredcapital(final BigDecimal registeredcapital) {
		this.registeredcapital = registeredcapital;
	}

	public void setCarnums(final BigDecimal carnums) {
		this.carnums = carnums;
	}

	public void setGunnums(final BigDecimal gunnums) {
		this.gunnums = gunnums;
	}

	public void setBusinessscope(final String businessscope) {
		this.businessscope = businessscope;
	}

	public void setLegalname(final String legalname) {
		this.legalname = legalname;
	}

	public void setLegalcardnumber(final String legalcardnumber) {
		this.legalcardnumber = legalcardnumber;
	}

	public void setLegalphone(final String legalphone) {
		this.legalphone = legalphone;
	}

	public void setDomainId(final String domainId) {
		this.domainId = domainId;
	}

	public void setTemplaterarfile(final String templaterarfile) {
		this.templaterarfile = templaterarfile;
	}

	public void setPermit(final String permit) {
		this.permit = permit;
	}

	public void setRejectreason(final String rejectreason) {
		this.rejectreason = rejectreason;
	}

	public void setSs(final String ss) {
		this.ss = ss;
	}

	public void setBackgroundstatus(final String backgroundstatus) {
		this.backgroundstatus = backgroundstatus;
	}

	/**
	 * Passing the same list to two entities makes them share it, so a later change to the list
	 * alters both, and both remain equal to each other on this field.
	 */
	public void setCompanypermitshareholders(final List<Companypermitshareholder> companypermitshareholders) {
		this.companypermitshareholders = companypermitshareholders;
	}

	public void setCompanyPermitManagementLayers(final List<CompanyPermitManagementLayer> companyPermitManagementLayers) {
		this.companyPermitManagementLayers = companyPermitManagementLayers;
	}

	/**
	 * The checks run from cheapest to most expensive: reference identity, then type, then
	 * canEqual, then the fields one by one. The method returns false at the first mismatch, so
	 * getters for later fields are never called once an earlier field differs.
	 */
	@Override
	public boolean equals(final Object o) {
		// The same reference short-circuits to true. The instanceof test below returns false for
		// null, so no field is ever read from a null argument.
		if (o == this)
			return true;
		if (!(o instanceof Securitysevicek))
			return false;
		// This cast cannot fail, because the instanceof test above has already returned false for
		// any other type.
		final Securitysevicek other = (Securitysevicek) o;
		// The other object's canEqual is asked too. If a subclass narrows canEqual to its own
		// type, it never equals a plain Securitysevicek in either direction, and equals stays
		// symmetric.
		if (!other.canEqual(this))
			return false;
		// Only the fields declared in this class are compared. Nothing inherited from BaseEntity
		// is consulted, so two instances that differ only in inherited state count as equal. A new
		// field has to be added here, in hashCode and in toString together, or equal objects may
		// hash differently.
		final Object this$auditstatus = this.getAuditstatus();
		// Values are read through the getters rather than the fields, so a subclass that overrides
		// a getter changes what equals compares.
		final Object other$auditstatus = other.getAuditstatus();
		// This null-safe pattern repeats for every field: two nulls count as equal, exactly one
		// null counts as unequal, and otherwise the equals method of this object's value decides.
		if (this$auditstatus == null ? other$auditstatus != null : !this$auditstatus.equals(other$auditstatus))
			return false;
		final Object this$tlkformname = this.getTlkformname();
		final Object other$tlkformname = other.getTlkformname();
		if (this$tlkformname == null ? other$tlkformname != null : !this$tlkformname.equals(other$tlkformname))
			return false;
		final Object this$region = this.getRegion();
		// String equality is exact and case-sensitive, so values differing only in case or in
		// surrounding spaces make the objects unequal.
		final Object other$region = other.getRegion();
		if (this$region == null ? other$region != null : !this$region.equals(other$region))
			return false;
		final Object this$sevicepermittype = this.getSevicepermittype();
		final Object other$sevicepermittype = other.getSevicepermittype();
		if (this$sevicepermittype == null ? other$sevicepermittype != null
				: !this$sevicepermittype.equals(other$sevicepermittype))
			return false;
		final Object this$formName = this.getFormName();
		final Object other$formName = other.getFormName();
		if (this$formName == null ? other$formName != null : !this$formName.equals(other$formName))
			return false;
		final Object this$officepoliceaddress = this.getOfficepoliceaddress();
		final Object other$officepoliceaddress = other.getOfficepoliceaddress();
		if (this$officepoliceaddress == null ? other$officepoliceaddress != null
				: !this$officepoliceaddress.equals(other$officepoliceaddress))
			return false;
		final Object this$officepoliceaddressid = this.getOfficepoliceaddressid();
		final Object other$officepoliceaddressid = other.getOfficepoliceaddressid();
		if (this$officepoliceaddressid == null ? other$officepoliceaddressid != null
				: !this$officepoliceaddressid.equals(other$officepoliceaddressid))
			return false;
		final Object this$officepoliceidindex = this.getOfficepoliceidindex();
		final Object other$officepoliceidindex = other.getOfficepoliceidindex();
		if (this$officepoliceidindex == null ? other$officepoliceidindex != null
				: !this$officepoliceidindex.equals(other$officepoliceidindex))
			return false;
		final Object this$companyname = this.getCompanyname();
		final Object other$companyname = other.getCompanyname();
		if (this$companyname == null ? other$companyname != null : !this$companyname.equals(other$companyname))
			return false;
		final Object this$companytype = this.getCompanytype();
		final Object other$companytype = other.getCompanytype();
		if (this$companytype == null ? other$companytype != null : !this$companytype.equals(other$companytype))
			return false;
		final Object this$address = this.getAddress();
		final Object other$address = other.getAddress();
		if (this$address == null ? other$address != null : !this$address.equals(other$address))
			return false;
		final Object this$zipcode = this.getZipcode();
		final Object other$zipcode = other.getZipcode();
		if (this$zipcode == null ? other$zipcode != null : !this$zipcode.equals(other$zipcode))
			return false;
		final Object this$phone = this.getPhone();
		final Object other$phone = other.getPhone();
		if (this$phone == null ? other$phone != null : !this$phone.equals(other$phone))
			return false;
		final Object this$propertyrights = this.getPropertyrights();
		final Object other$propertyrights = other.getPropertyrights();
		if (this$propertyrights == null ? other$propertyrights != null
				: !this$propertyrights.equals(other$propertyrights))
			return false;
		final Object this$housingarea = this.getHousingarea();
		final Object other$housingarea = other.getHousingarea();
		// BigDecimal equality includes scale, so a housing area of 2.0 is not equal to 2.00 here,
		// and the two also hash differently. The same holds for the other five BigDecimal fields.
		if (this$housingarea == null ? other$housingarea != null : !this$housingarea.equals(other$housingarea))
			return false;
		// Counts such as this one are compared as BigDecimal too, so 3 and 3.0 differ here even
		// though they describe the same number.
		final Object this$managernums = this.getManagernums();
		final Object other$managernums = other.getManagernums();
		if (this$managernums == null ? other$managernums != null : !this$managernums.equals(other$managernums))
			return false;
		final Object this$techniciannums = this.getTechniciannums();
		final Object other$techniciannums = other.getTechniciannums();
		if (this$techniciannums == null ? other$techniciannums != null : !this$techniciannums.equals(other$techniciannums))
			return false;
		final Object this$registeredcapital = this.getRegisteredcapital();
		final Object other$registeredcapital = other.getRegisteredcapital();
		if (this$registeredcapital == null ? other$registeredcapital != null
				: !this$registeredcapital.equals(other$registeredcapital))
			return false;
		final Object this$carnums = this.getCarnums();
		final Object other$carnums = other.getCarnums();
		if (this$carnums == null ? other$carnums != null : !this$carnums.equals(other$carnums))
			return false;
		final Object this$gunnums = this.getGunnums();
		final Object other$gunnums = other.getGunnums();
		if (this$gunnums == null ? other$gunnums != null : !this$gunnums.equals(other$gunnums))
			return false;
		final Object this$businessscope = this.getBusinessscope();
		final Object other$businessscope = other.getBusinessscope();
		if (this$businessscope == null ? other$businessscope != null : !this$businessscope.equals(other$businessscope))
			return false;
		final Object this$legalname = this.getLegalname();
		final Object other$legalname = other.getLegalname();
		if (this$legalname == null ? other$legalname != null : !this$legalname.equals(other$legalname))
			return false;
		final Object this$legalcardnumber = this.getLegalcardnumber();
		final Object other$legalcardnumber = other.getLegalcardnumber();
		if (this$legalcardnumber == null ? other$legalcardnumber != null
				: !this$legalcardnumber.equals(other$legalcardnumber))
			return false;
		final Object this$legalphone = this.getLegalphone();
		final Object other$legalphone = other.getLegalphone();
		if (this$legalphone == null ? other$legalphone != null : !this$legalphone.equals(other$legalphone))
			return false;
		final Object this$domainId = this.getDomainId();
		final Object other$domainId = other.getDomainId();
		if (this$domainId == null ? other$domainId != null : !this$domainId.equals(other$domainId))
			return false;
		final Object this$templaterarfile = this.getTemplaterarfile();
		final Object other$templaterarfile = other.getTemplaterarfile();
		if (this$templaterarfile == null ? other$templaterarfile != null
				: !this$templaterarfile.equals(other$templaterarfile))
			return false;
		final Object this$permit = this.getPermit();
		final Object other$permit = other.getPermit();
		if (this$permit == null ? other$permit != null : !this$permit.equals(other$permit))
			return false;
		final Object this$rejectreason = this.getRejectreason();
		final Object other$rejectreason = other.getRejectreason();
		if (this$rejectreason == null ? other$rejectreason != null : !this$rejectreason.equals(other$rejectreason))
			return false;
		final Object this$ss = this.getSs();
		final Object other$ss = other.getSs();
		if (this$ss == null ? other$ss != null : !this$ss.equals(other$ss))
			return false;
		final Object this$backgroundstatus = this.getBackgroundstatus();
		final Object other$backgroundstatus = other.getBackgroundstatus();
		if (this$backgroundstatus == null ? other$backgroundstatus != null
				: !this$backgroundstatus.equals(other$backgroundstatus))
			return false;
		// The lists themselves are compared, not just their sizes, so this step may call equals on
		// each shareholder element and costs time in proportion to the list length.
		final Object this$companypermitshareholders = this.getCompanypermitshareholders();
		final Object other$companypermitshareholders = other.getCompanypermitshareholders();
		// List equality goes by position and by each element's own equals. The same shareholders
		// in a different order make the two objects unequal, and a null list is not equal to an
		// empty one.
		if (this$companypermitshareholders == null ? other$companypermitshareholders != null
				: !this$companypermitshareholders.equals(other$companypermitshareholders))
			return false;
		final Object this$companyPermitManagementLayers = this.getCompanyPermitManagementLayers();
		final Object other$companyPermitManagementLayers = other.getCompanyPermitManagementLayers();
		if (this$companyPermitManagementLayers == null ? other$companyPermitManagementLayers != null
				: !this$companyPermitManagementLayers.equals(other$companyPermitManagementLayers))
			return false;
		// Reached only when all thirty-two fields have matched.
		return true;
	}

	@Override
	protected boolean canEqual(final Object other) {
		// A subclass that compares extra fields should override this to test for its own type.
		// Otherwise a subclass instance and a base instance can compare equal one way but not the
		// other.
		return other instanceof Securitysevicek;
	}

	/**
	 * The hash depends on every mutable field, including both lists. An instance changed after it
	 * was put in a HashSet or used as a HashMap key is no longer found there.
	 */
	@Override
	public int hashCode() {
		// 59 is the multiplier applied before each field is added in. Null fields add the fixed
		// value 43 instead of calling hashCode, so a null never raises an exception here.
		final int PRIME = 59;
		// Each field multiplies the running total by 59 and adds its own hash, or 43 for null. The
		// int arithmetic wraps on overflow, which hashing tolerates. With every field null, the
		// first two steps give 1*59+43 = 102, then 102*59+43 = 6061.
		int result = 1;
		// Fields are folded in declaration order, the same order equals uses. Reordering these
		// lines changes every hash value but keeps equal objects hashing alike, as long as the set
		// of fields matches equals.
		final Object $auditstatus = this.getAuditstatus();
		result = result * PRIME + ($auditstatus == null ? 43 : $auditstatus.hashCode());
		final Object $tlkformname = this.getTlkformname();
		result = result * PRIME + ($tlkformname == null ? 43 : $tlkformname.hashCode());
		final Object $region = this.getRegion();
		result = result * PRIME + ($region == null ? 43 : $region.hashCode());
		final Object $sevicepermittype = this.getSevicepermittype();
		result = result * PRIME + ($sevicepermittype == null ? 43 : $sevicepermittype.hashCode());
		final Object $formName = this.getFormName();
		result = result * PRIME + ($formName == null ? 43 : $formName.hashCode());
		final Object $officepoliceaddress = this.getOfficepoliceaddress();
		result = result * PRIME + ($officepoliceaddress == null ? 43 : $officepoliceaddress.hashCode());
		final Object $officepoliceaddressid = this.getOfficepoliceaddressid();
		result = result * PRIME + ($officepoliceaddressid == null ? 43 : $officepoliceaddressid.hashCode());
		final Object $officepoliceidindex = this.getOfficepoliceidindex();
		result = result * PRIME + ($officepoliceidindex == null ? 43 : $officepoliceidindex.hashCode());
		final Object $companyname = this.getCompanyname();
		result = result * PRIME + ($companyname == null ? 43 : $companyname.hashCode());
		final Object $companytype = this.getCompanytype();
		result = result * PRIME + ($companytype == null ? 43 : $companytype.hashCode());
		final Object $address = this.getAddress();
		result = result * PRIME + ($address == null ? 43 : $address.hashCode());
		final Object $zipcode = this.getZipcode();
		result = result * PRIME + ($zipcode == null ? 43 : $zipcode.hashCode());
		final Object $phone = this.getPhone();
		result = result * PRIME + ($phone == null ? 43 : $phone.hashCode());
		final Object $propertyrights = this.getPropertyrights();
		result = result * PRIME + ($propertyrights == null ? 43 : $propertyrights.hashCode());
		final Object $housingarea = this.getHousingarea();
		// BigDecimal hashCode also depends on scale, which agrees with equals treating 2.0 and
		// 2.00 as different. Equal objects therefore still produce equal hashes.
		result = result * PRIME + ($housingarea == null ? 43 : $housingarea.hashCode());
		final Object $managernums = this.getManagernums();
		result = result * PRIME + ($managernums == null ? 43 : $managernums.hashCode());
		final Object $techniciannums = this.getTechniciannums();
		result = result * PRIME + ($techniciannums == null ? 43 : $techniciannums.hashCode());
		final Object $registeredcapital = this.getRegisteredcapital();
		result = result * PRIME + ($registeredcapital == null ? 43 : $registeredcapital.hashCode());
		final Object $carnums = this.getCarnums();
		result = result * PRIME + ($carnums == null ? 43 : $carnums.hashCode());
		final Object $gunnums = this.getGunnums();
		result = result * PRIME + ($gunnums == null ? 43 : $gunnums.hashCode());
		final Object $businessscope = this.getBusinessscope();
		result = result * PRIME + ($businessscope == null ? 43 : $businessscope.hashCode());
		final Object $legalname = this.getLegalname();
		result = result * PRIME + ($legalname == null ? 43 : $legalname.hashCode());
		final Object $legalcardnumber = this.getLegalcardnumber();
		result = result * PRIME + ($legalcardnumber == null ? 43 : $legalcardnumber.hashCode());
		final Object $legalphone = this.getLegalphone();
		result = result * PRIME + ($legalphone == null ? 43 : $legalphone.hashCode());
		final Object $domainId = this.getDomainId();
		result = result * PRIME + ($domainId == null ? 43 : $domainId.hashCode());
		final Object $templaterarfile = this.getTemplaterarfile();
		result = result * PRIME + ($templaterarfile == null ? 43 : $templaterarfile.hashCode());
		final Object $permit = this.getPermit();
		result = result * PRIME + ($permit == null ? 43 : $permit.hashCode());
		final Object $rejectreason = this.getRejectreason();
		result = result * PRIME + ($rejectreason == null ? 43 : $rejectreason.hashCode());
		final Object $ss = this.getSs();
		result = result * PRIME + ($ss == null ? 43 : $ss.hashCode());
		final Object $backgroundstatus = this.getBackgroundstatus();
		result = result * PRIME + ($backgroundstatus == null ? 43 : $backgroundstatus.hashCode());
		final Object $companypermitshareholders = this.getCompanypermitshareholders();
		// A list's hash is computed from its elements' hashes on every call, so large lists make
		// this method slower. Mutating any element after the entity is placed in a hash-based
		// collection also shifts this value.
		result = result * PRIME + ($companypermitshareholders == null ? 43 : $companypermitshareholders.hashCode());
		final Object $companyPermitManagementLayers = this.getCompanyPermitManagementLayers();
		// No super.hashCode call is made, matching equals, which ignores BaseEntity state as well;
		// adding inherited state to only one of the two would break the rule that equal objects
		// hash alike.
		result = result * PRIME + ($companyPermitManagementLayers == null ? 43 : $companyPermitManagementLayers.hashCode());
		// After the int wrap-around the result can be any int, negative ones included, so callers
		// must not assume it is positive.
		return result;
	}

	/**
	 * Every field is written out, the lists through their elements' own toString, but nothing
	 * inherited from BaseEntity. Whatever logs this object logs all of these values. Null fields
	 * print as "null".
	 */
	@Override
	public String toString() {
		// The class name is written as a literal, so a subclass that does not override toString
		// still prints "Securitysevicek(". Values come through the getters, so overridden getters
		// change the output. BigDecimal values print through their own toString, which for some
		// scales uses exponent notation.
		return "Securitysevicek(auditstatus=" + this.getAuditstatus() + ", tlkformname=" + this.getTlkformname() + ", region=" + this.getRegion()
				+ ", sevicepermittype=" + this.getSevicepermittype() + ", formName=" + this.getFormName() + ", officepoliceaddress=" + this.getOfficepoliceaddress()
				+ ", officepoliceaddressid=" + this.getOfficepoliceaddressid() + ", officepoliceidindex=" + this.getOfficepoliceidindex() + ", companyname="
				+ this.getCompanyname() + ", companytype=" + this.getCompanytype() + ", address=" + this.getAddress() + ", zipcode=" + this.getZipcode() + ", phone="
				+ this.getPhone() + ", propertyrights=" + this.getPropertyrights() + ", housingarea=" + this.getHousingarea() + ", managernums=" + this.getManagernums()
				+ ", techniciannums=" + this.getTechniciannums() + ", registeredcapital=" + this.getRegisteredcapital() + ", carnums=" + this.getCarnums() + ", gunnums="
				+ this.getGunnums() + ", businessscope=" + this.getBusinessscope() + ", legalname=" + this.getLegalname() + ", legalcardnumber="
				+ this.getLegalcardnumber() + ", legalphone=" + this.getLegalphone() + ", domainId=" + this.getDomainId() + ", templaterarfile="
				+ this.getTemplaterarfile() + ", permit=" + this.getPermit() + ", rejectreason=" + this.getRejectreason() + ", ss=" + this.getSs()
				+ ", backgroundstatus=" + this.getBackgroundstatus() + ", companypermitshareholders=" + this.getCompanypermitshareholders()
				+ ", companyPermitManagementLayers=" + this.getCompanyPermitManagementLayers() + ")";
	}
}
