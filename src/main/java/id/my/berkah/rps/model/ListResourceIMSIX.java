/*
 * Carries one resource row: a BigInteger id, the MSISDN X, IMSI and ICCID, a status code with its
 * display name, and a book date; every field is plain with a getter and setter.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;
import java.util.Date;

/** List Resource IMSI X */
public class ListResourceIMSIX {

	/**
	 * Not limited to the range of long; null until set.
	 */
	BigInteger resourceId;
	String msisdnx;
	String imsi;
	String iccid;
	/**
	 * Raw code kept beside statusName, so the value and its label travel together.
	 */
	String status;
	String statusName;
	/**
	 * java.util.Date holds date and time together; null until setBookDate is called.
	 */
	Date bookDate;
	
	public BigInteger getResourceId() {
		return resourceId;
	}
	public void setResourceId(BigInteger resourceId) {
		this.resourceId = resourceId;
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public Date getBookDate() {
		return bookDate;
	}
	public void setBookDate(Date bookDate) {
		this.bookDate = bookDate;
	}

}
