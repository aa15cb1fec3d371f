/*
 * Holds the same String values and paging ints as ParamRPS, but without persoTypeName and the
 * provisioning fields, and with a second value, msisdnx. The fields are package-private and
 * unvalidated. Strings start as null and the ints start at 0.
 */
package id.my.berkah.rps.model;

public class ParamRPSX {

	String buCode;
	String persoNumber;
	String statusName;
	String serialNo;
	String msisdn;
	/**
	 * msisdnx is stored independently of msisdn, so setting one never changes the other.
	 */
	String msisdnx;
	String imsi;
	String iccid;
	/**
	 * Like ParamRPS, the range ends are free-form Strings; nothing checks that they parse or that
	 * they are in order.
	 */
	String persoDateFrom;
	String persoDateTo;
	/**
	 * These are unbounded ints that default to 0, so an object whose paging was never set reports
	 * a page size of 0.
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
	public String getMsisdnx() {
		return msisdnx;
	}
	public void setMsisdnx(String msisdnx) {
		this.msisdnx = msisdnx;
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
	
	
}
