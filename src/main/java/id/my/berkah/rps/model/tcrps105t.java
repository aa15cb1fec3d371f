/*
 * Flat data record for one perso entry, holding identity, SIM card, product, HLR, business-unit,
 * status and provisioning values, nearly all as Strings. Each getter returns its field and each
 * setter stores its argument as given, with no validation, conversion or link between fields. A
 * code field and its matching name field are therefore filled separately by whoever builds the
 * record. persoDate is the only Date field; every other date-like value is text.
 */
package id.my.berkah.rps.model;

import java.util.Date;

/**
 * No constructor is declared, so the implicit no-argument one yields a record whose fields are all
 * null; every field is private and reached only through the accessors below, which follow no fixed
 * order.
 */
public class tcrps105t {

    /**
     * getPersoDate returns the very object passed to setPersoDate, so mutating that Date later
     * also changes what this record reports.
     */
    private Date persoDate;
    /**
     * buId, buCode and buDescription are three independent fields; the record never keeps them in
     * step.
     */
    private String buId;
    private String buCode;
    private String buDescription;
    private String persoId;
    private String persoNumber;
    /**
     * Text form of the perso date held beside persoDate; neither setter touches the other field,
     * so a caller needing both must set both, and the two can disagree.
     */
    private String persoDateStr;
    /**
     * Code and display name are separate fields, as with status, reason, sim type, subscriber
     * type, provisioning status and createdBy; nothing here derives a name from its code.
     */
    private String persoType;
    private String persoTypeName;
    /**
     * Identifiers are Strings, not numbers, so leading zeros and any formatting survive exactly as
     * set, and no length or range is checked.
     */
    private String msisdn;
    private String imsi;
    private String iccid;
    /**
     * aki, pin and puk values are likewise plain Strings, stored and returned unchanged.
     */
    private String aki;
    private String pin1;
    private String pin2;
    private String puk1;
    private String puk2;
    /**
     * createdPeriod, creationDate, statusDate and provisioningDate are text, unlike persoDate, so
     * any parsing or comparison is left to users of this record.
     */
    private String createdPeriod;
    /**
     * refLineId and refLineNo are two independent values; setting one does not fill in the other.
     */
    private String refLineId;
    private String refLineNo;
    private String serialNo;
    private String status;
    private String statusName;
    private String reasonCode;
    private String reasonName;
    /**
     * hlrMapId, hlr and hlrMapDesc are three separate fields with no link enforced between the id
     * and the other two.
     */
    private String hlrMapId;
    private String hlr;
    private String hlrMapDesc;
    private String creationDate;
    private String createdBy;
    private String productType;
    /**
     * productType and productCode sit beside dllName, version and profile; all five are free text
     * set independently.
     */
    private String productCode;
    private String dllName;
    private String version;
    private String profile;
    private String uploadResourceId;
    /**
     * The old IMSI, ICCID and serial number parallel imsi, iccid and serialNo, but no method
     * copies current values into them, so they hold only what a caller sets.
     */
    private String oldImsi;
    private String oldIccid;
    private String oldSerialNo;
    private String statusDate;
    /**
     * vendorName and applicationName are plain text with no link to any id field here.
     */
    private String vendorName;
    private String applicationName;
    private String createdByName;
    /**
     * ndc, prefix and ndcDtlId are stored as given and never combined with or checked against
     * msisdn or each other.
     */
    private String ndc;
    private String prefix;
    /**
     * toStoreStatus is separate from status and provisioningStatus; each of the three changes only
     * through its own setter.
     */
    private String toStoreStatus;
    private String simType;
    private String simTypeName;
    private String subscriberType;
    private String subscriberTypeName;
    private String ndcDtlId;
    /**
     * provisioningStatus, its name and provisioningDate are independent, so setting the status
     * does not stamp a date.
     */
    private String provisioningStatus;
    private String provisioningStatusName;
    private String provisioningDate;

    public String getPersoId() {
        return persoId;
    }

    public void setPersoId(String persoId) {
        this.persoId = persoId;
    }

    public String getPersoDateStr() {
        return persoDateStr;
    }

    public void setPersoDateStr(String persoDateStr) {
        this.persoDateStr = persoDateStr;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getAki() {
        return aki;
    }

    public void setAki(String aki) {
        this.aki = aki;
    }

    public String getPin1() {
        return pin1;
    }

    public void setPin1(String pin1) {
        this.pin1 = pin1;
    }

    public String getPin2() {
        return pin2;
    }

    public void setPin2(String pin2) {
        this.pin2 = pin2;
    }

    public String getPuk1() {
        return puk1;
    }

    public void setPuk1(String puk1) {
        this.puk1 = puk1;
    }

    public String getPuk2() {
        return puk2;
    }

    public void setPuk2(String puk2) {
        this.puk2 = puk2;
    }

    public String getCreatedPeriod() {
        return createdPeriod;
    }

    public void setCreatedPeriod(String createdPeriod) {
        this.createdPeriod = createdPeriod;
    }

    public String getRefLineId() {
        return refLineId;
    }

    public void setRefLineId(String refLineId) {
        this.refLineId = refLineId;
    }

    public String getRefLineNo() {
        return refLineNo;
    }

    public void setRefLineNo(String refLineNo) {
        this.refLineNo = refLineNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPersoType() {
        return persoType;
    }

    public void setPersoType(String persoType) {
        this.persoType = persoType;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getHlrMapId() {
        return hlrMapId;
    }

    public void setHlrMapId(String hlrMapId) {
        this.hlrMapId = hlrMapId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getDllName() {
        return dllName;
    }

    public void setDllName(String dllName) {
        this.dllName = dllName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getBuId() {
        return buId;
    }

    public void setBuId(String buId) {
        this.buId = buId;
    }

    public String getUploadResourceId() {
        return uploadResourceId;
    }

    public void setUploadResourceId(String uploadResourceId) {
        this.uploadResourceId = uploadResourceId;
    }

    public String getSubscriberType() {
        return subscriberType;
    }

    public void setSubscriberType(String subscriberType) {
        this.subscriberType = subscriberType;
    }

    public String getPersoNumber() {
        return persoNumber;
    }

    public void setPersoNumber(String persoNumber) {
        this.persoNumber = persoNumber;
    }

    public Date getPersoDate() {
        return persoDate;
    }

    /**
     * Accepts null, which clears the date; the argument is stored without a copy.
     */
    public void setPersoDate(Date persoDate) {
        this.persoDate = persoDate;
    }

    public String getOldImsi() {
        return oldImsi;
    }

    public void setOldImsi(String oldImsi) {
        this.oldImsi = oldImsi;
    }

    public String getOldIccid() {
        return oldIccid;
    }

    public void setOldIccid(String oldIccid) {
        this.oldIccid = oldIccid;
    }

    public String getOldSerialNo() {
        return oldSerialNo;
    }

    public void setOldSerialNo(String oldSerialNo) {
        this.oldSerialNo = oldSerialNo;
    }

    public String getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(String statusDate) {
        this.statusDate = statusDate;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getPersoTypeName() {
        return persoTypeName;
    }

    public void setPersoTypeName(String persoTypeName) {
        this.persoTypeName = persoTypeName;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public String getHlrMapDesc() {
        return hlrMapDesc;
    }

    public void setHlrMapDesc(String hlrMapDesc) {
        this.hlrMapDesc = hlrMapDesc;
    }

    public String getBuCode() {
        return buCode;
    }

    public void setBuCode(String buCode) {
        this.buCode = buCode;
    }

    public String getBuDescription() {
        return buDescription;
    }

    public void setBuDescription(String buDescription) {
        this.buDescription = buDescription;
    }

    public String getNdc() {
        return ndc;
    }

    public void setNdc(String ndc) {
        this.ndc = ndc;
    }

    public String getHlr() {
        return hlr;
    }

    public void setHlr(String hlr) {
        this.hlr = hlr;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getToStoreStatus() {
        return toStoreStatus;
    }

    public void setToStoreStatus(String toStoreStatus) {
        this.toStoreStatus = toStoreStatus;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSimType(String simType) {
        this.simType = simType;
    }

    public String getSimType() {
        return simType;
    }

    public void setSimTypeName(String simTypeName) {
        this.simTypeName = simTypeName;
    }

    public String getSimTypeName() {
        return simTypeName;
    }

    public String getSubscriberTypeName() {
        return subscriberTypeName;
    }

    public void setSubscriberTypeName(String subscriberTypeName) {
        this.subscriberTypeName = subscriberTypeName;
    }

    public String getNdcDtlId() {
        return ndcDtlId;
    }

    public void setNdcDtlId(String ndcDtlId) {
        this.ndcDtlId = ndcDtlId;
    }

    public String getProvisioningStatus() {
        return provisioningStatus;
    }

    public void setProvisioningStatus(String provisioningStatus) {
        this.provisioningStatus = provisioningStatus;
    }

    public String getProvisioningStatusName() {
        return provisioningStatusName;
    }

    public void setProvisioningStatusName(String provisioningStatusName) {
        this.provisioningStatusName = provisioningStatusName;
    }

    public String getProvisioningDate() {
        return provisioningDate;
    }

    public void setProvisioningDate(String provisioningDate) {
        this.provisioningDate = provisioningDate;
    }
}
