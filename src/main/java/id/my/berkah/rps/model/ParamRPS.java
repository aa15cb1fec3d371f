/*
 * A mutable holder of String values and paging ints: text fields such as buCode, msisdn, imsi and
 * iccid, two from/to pairs of dates, a provisioning status name, and pageSize and pageNumber.
 * Every value, dates included, is a String or an int. Nothing here parses, trims or checks any of
 * them, so the caller has to supply whatever format the receiver expects. Unset Strings are null
 * and both ints default to 0.
 */
package id.my.berkah.rps.model;

public class ParamRPS {

	String buCode;
	
	String persoNumber;
	String persoTypeName;
	String statusName;
	String serialNo;
	String msisdn;
	String imsi;
	String iccid;
	/**
	 * Both ends of the range are free-form Strings. Nothing checks that either one parses as a
	 * date or that from comes no later than to.
	 */
	String persoDateFrom;
	String persoDateTo;
	
	/**
	 * The provisioning range is separate from the perso range and is equally unchecked, so either
	 * range, both, or neither can be set.
	 */
	String provisioningDateFrom;
	String provisioningDateTo;
	String provisioningStatusName;
	
	
	
	/**
	 * pageSize and pageNumber are plain ints with no bounds check. Zero or negative values are
	 * stored as given, and an unset object reports 0 for both; whether pages count from 0 or 1 is
	 * not decided here.
	 */
	int pageSize;
	int pageNumber;
	public String getBuCode() {
		return buCode;
	}
	public void setBuCode(String buCode) {
		this.buCode = buCode;
	}
	public String getPersoNumber() {
		return persoNumber;
	}
	public void setPersoNumber(String persoNumber) {
		this.persoNumber = persoNumber;
	}
	public String getPersoTypeName() {
		return persoTypeName;
	}
	public void setPersoTypeName(String persoTypeName) {
		this.persoTypeName = persoTypeName;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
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
	public String getPersoDateFrom() {
		return persoDateFrom;
	}
	public void setPersoDateFrom(String persoDateFrom) {
		this.persoDateFrom = persoDateFrom;
	}
	public String getPersoDateTo() {
		return persoDateTo;
	}
	public void setPersoDateTo(String persoDateTo) {
		this.persoDateTo = persoDateTo;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public int getPageNumber() {
		return pageNumber;
	}
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	
	public String getProvisioningDateFrom() {
		return provisioningDateFrom;
	}
	public void setProvisioningDateFrom(String provisioningDateFrom) {
		this.provisioningDateFrom = provisioningDateFrom;
	}
	public String getProvisioningDateTo() {
		return provisioningDateTo;
	}
	public void setProvisioningDateTo(String provisioningDateTo) {
		this.provisioningDateTo = provisioningDateTo;
	}
	public String getProvisioningStatusName() {
		return provisioningStatusName;
	}
	public void setProvisioningStatusName(String provisioningStatusName) {
		this.provisioningStatusName = provisioningStatusName;
	}
	
	
}
