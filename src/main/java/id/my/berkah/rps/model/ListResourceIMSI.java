/*
 * Carries one row of an uploaded SIM resource with its upload and detail ids, HLR id, IMSI, ICCID
 * and the aki, PIN and PUK strings. It also holds the HLR description, the status and lar status
 * with their names, the NDC code, the prefix, the four pt-prefixed strings and a booking date. It
 * has no logic: each field is read and written through one getter and one setter, and each starts
 * as null.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;
import java.util.Date;

/**
 * List Resource IMSI 
 * 
 * */

public class ListResourceIMSI {

	/**
	 * The ids use BigInteger, so values wider than a long fit without overflow. They stay null
	 * until set.
	 */
	BigInteger uploadResourceId;
	BigInteger uploadDtlId;
	BigInteger hlrId;
	/**
	 * Card data is held as plain strings with no format check, so leading zeros are kept exactly
	 * as given.
	 */
	String imsi;
	String iccid;
	String aki;
	String pin1;
	String pin2;
	String puk1;
	String puk2;
	String other;
	String createdPeriod;
	
	/**
	 * Each status code comes paired with a name field, status with statusName and larStatus with
	 * larStatusName. The two are set independently, so nothing keeps a code and its name
	 * consistent.
	 */
	String hlrDescription;
	String status;
	String statusName;
	String larStatus;
	String larStatusName;
	String ndcCode;
	String prefix;
	String ptReplacement;
	String ptNew;
	String ptMigration;
	String ptActivation;
	/**
	 * bookDate is a mutable java.util.Date that the setter stores and the getter returns by
	 * reference. Changing the returned object therefore changes this row.
	 */
	Date bookDate;
	
	public BigInteger getUploadResourceId() {
		return uploadResourceId;
	}
	public void setUploadResourceId(BigInteger uploadResourceId) {
		this.uploadResourceId = uploadResourceId;
	}
	public BigInteger getUploadDtlId() {
		return uploadDtlId;
	}
	public void setUploadDtlId(BigInteger uploadDtlId) {
		this.uploadDtlId = uploadDtlId;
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
	public String getOther() {
		return other;
	}
	public void setOther(String other) {
		this.other = other;
	}
	public String getCreatedPeriod() {
		return createdPeriod;
	}
	public void setCreatedPeriod(String createdPeriod) {
		this.createdPeriod = createdPeriod;
	}
	public BigInteger getHlrId() {
		return hlrId;
	}
	public void setHlrId(BigInteger hlrId) {
		this.hlrId = hlrId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getLarStatus() {
		return larStatus;
	}
	public void setLarStatus(String larStatus) {
		this.larStatus = larStatus;
	}
	public Date getBookDate() {
		return bookDate;
	}
	public void setBookDate(Date bookDate) {
		this.bookDate = bookDate;
	}
	public String getLarStatusName() {
		return larStatusName;
	}
	public void setLarStatusName(String larStatusName) {
		this.larStatusName = larStatusName;
	}
	public String getNdcCode() {
		return ndcCode;
	}
	public void setNdcCode(String ndcCode) {
		this.ndcCode = ndcCode;
	}
	public String getPrefix() {
		return prefix;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	public String getHlrDescription() {
		return hlrDescription;
	}
	public void setHlrDescription(String hlrDescription) {
		this.hlrDescription = hlrDescription;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public String getPtReplacement() {
		return ptReplacement;
	}
	public void setPtReplacement(String ptReplacement) {
		this.ptReplacement = ptReplacement;
	}
	public String getPtNew() {
		return ptNew;
	}
	public void setPtNew(String ptNew) {
		this.ptNew = ptNew;
	}
	public String getPtMigration() {
		return ptMigration;
	}
	public void setPtMigration(String ptMigration) {
		this.ptMigration = ptMigration;
	}
	public String getPtActivation() {
		return ptActivation;
	}
	public void setPtActivation(String ptActivation) {
		this.ptActivation = ptActivation;
	}

	
	
}
