/*
 * A mutable holder for one record's values, with no logic: each setter overwrites one field and
 * each getter returns it as last stored. The fields are package-private, so classes in this
 * package can read and write them directly and bypass the accessors. Until something is set, every
 * BigInteger, String and Date field is null and the three int fields are 0. An unset id can
 * therefore only be told apart by null, and an unset int cannot be told apart from a real 0.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;
import java.util.Date;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every value has to
 * arrive through a setter or same-package field access.
 */
public class ParamInsertRPS {

	/**
	 * BigInteger values are unbounded, so storing or copying them can never overflow. An unset one
	 * is null rather than zero, so callers that compare or convert these ids must check for null
	 * first.
	 */
	BigInteger buId;
	BigInteger responsibilityId;
	BigInteger userId;
	BigInteger hlrMapId;
	BigInteger persoId;
	BigInteger ndcDtlId;
	BigInteger refId;
	BigInteger createdBy;
	BigInteger uploadResourceId;
	/**
	 * Each String field is kept exactly as passed in: nothing trims it or checks its length or
	 * format, and an empty string stays distinct from null.
	 */
	String aki;
	String applicationName;
	String dllName;
	String hlrMapDesc;
	String iccid;
	String imsi;
	String msisdn;
	/**
	 * The old* fields are set independently of iccid, imsi and serialNo; nothing here keeps an old
	 * value and its current counterpart in step.
	 */
	String oldIccid;
	String oldImsi;
	String persoType;
	String persoTypeName;
	String pin1;
	String pin2;
	String productType;
	String profile;
	String puk1;
	String puk2;
	String reasonCode;
	String reasonName;
	String serialNo;
	String version;
	String simType;
	String persoNumber;
	String productCode;
	String outMessage;
	String oldSerialNo;
	/**
	 * outError, refLineNo and toStoreStatus are primitives, so they start at 0 and can never be
	 * null; a read of 0 does not show whether the setter was ever called.
	 */
	int outError;
	int refLineNo;
	int toStoreStatus;
	
	/**
	 * persoDate is a mutable java.util.Date, and setPersoDate keeps the caller's instance as it
	 * is. Changing that Date object later also changes what getPersoDate returns.
	 */
	Date persoDate;
	
	String subscriberType;
	String subscriberCode;
	
	
	public String getSubscriberType() {
		return subscriberType;
	}
	public void setSubscriberType(String subscriberType) {
		this.subscriberType = subscriberType;
	}
	public String getSubscriberCode() {
		return subscriberCode;
	}
	public void setSubscriberCode(String subscriberCode) {
		this.subscriberCode = subscriberCode;
	}
	public BigInteger getPersoId() {
		return persoId;
	}
	public void setPersoId(BigInteger persoId) {
		this.persoId = persoId;
	}
	public BigInteger getUserId() {
		return userId;
	}
	public void setUserId(BigInteger userId) {
		this.userId = userId;
	}
	public BigInteger getResponsibilityId() {
		return responsibilityId;
	}
	public void setResponsibilityId(BigInteger responsibilityId) {
		this.responsibilityId = responsibilityId;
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
	public BigInteger getRefId() {
		return refId;
	}
	public void setRefId(BigInteger refId) {
		this.refId = refId;
	}
	public int getRefLineNo() {
		return refLineNo;
	}
	public void setRefLineNo(int refLineNo) {
		this.refLineNo = refLineNo;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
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
	public BigInteger getHlrMapId() {
		return hlrMapId;
	}
	public void setHlrMapId(BigInteger hlrMapId) {
		this.hlrMapId = hlrMapId;
	}
	public BigInteger getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(BigInteger createdBy) {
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
	
	public BigInteger getBuId() {
		return buId;
	}
	public void setBuId(BigInteger buId) {
		this.buId = buId;
	}
	public BigInteger getUploadResourceId() {
		return uploadResourceId;
	}
	public void setUploadResourceId(BigInteger uploadResourceId) {
		this.uploadResourceId = uploadResourceId;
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
	public String getReasonName() {
		return reasonName;
	}
	public void setReasonName(String reasonName) {
		this.reasonName = reasonName;
	}
	/**
	 * These accessors are named HlrMapDec while the field is hlrMapDesc, so bean tooling that
	 * works from accessor names sees a property called hlrMapDec. Renaming either the field or the
	 * methods changes what such tooling reads and writes.
	 */
	public String getHlrMapDec() {
		return hlrMapDesc;
	}
	public void setHlrMapDec(String hlrMapDec) {
		this.hlrMapDesc = hlrMapDec;
	}
	public int getToStoreStatus() {
		return toStoreStatus;
	}
	public void setToStoreStatus(int toStoreStatus) {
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
	
	public BigInteger getNdcDtlId() {
		return ndcDtlId;
	}
	public void setNdcDtlId(BigInteger ndcDtlId) {
		this.ndcDtlId = ndcDtlId;
	}
	public int getOutError() {
		return outError;
	}
	/**
	 * The value is assigned directly with no range check, so any int, including a negative one, is
	 * stored as given.
	 */
	public void setOutError(int error) {
		this.outError = error;
	}
	/**
	 * The accessor names are plural while the field is singular, so the bean property exposed for
	 * outMessage is outMessages.
	 */
	public String getOutMessages() {
		return outMessage;
	}
	public void setOutMessages(String outMessage) {
		this.outMessage = outMessage;
	}
	
	
	

}
