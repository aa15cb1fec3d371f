/*
 * Result bean for an RPS write. It carries the perso id, number and date, the creator id and the
 * product code, plus a message and an error code that defaults to 0.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;
import java.util.Date;

/**
 * Out Bean IUD RPS
 * */

public class OutInsertRPS {

	/**
	 * The ids are BigInteger, so values beyond the long range fit. They stay null until set.
	 */
	BigInteger persoId;
	BigInteger createdBy;
	String persoNumber;
	String productCode;
	
	/**
	 * persoDate is a java.util.Date that is stored and returned by reference, so callers share the
	 * same mutable object.
	 */
	Date persoDate;
	
	String outMessage;
	int outError;
	
	public BigInteger getPersoId() {
		return persoId;
	}
	public void setPersoId(BigInteger persoId) {
		this.persoId = persoId;
	}
	public BigInteger getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(BigInteger createdBy) {
		this.createdBy = createdBy;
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
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}
	
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getOutMessages() {
		return outMessage;
	}
	public void setOutMessages(String outMessage) {
		this.outMessage = outMessage;
	}
	
	
	
}
