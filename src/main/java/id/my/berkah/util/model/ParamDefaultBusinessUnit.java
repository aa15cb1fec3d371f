/*
 * Carries the user and responsibility into the default-business-unit lookup and receives the
 * unit's id, code, description and an error code, which ProcedureUtilImpl.getDefaultBusinessUnit
 * writes into this same object before returning it.
 */
package id.my.berkah.util.model;

import java.math.BigInteger;

/** Parameter Bean
 * Default Business Unit
 * */
public class ParamDefaultBusinessUnit {

	String userId;
	String responsibilityId;
	BigInteger buId;
	String buCode;
	String buDescription;
	/**
	 * Stays 0, the int default, until the lookup writes it.
	 */
	int outError;
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setResponsibilityId(String responsibilityId) {
		this.responsibilityId = responsibilityId;
	}
	public BigInteger getBuId() {
		return buId;
	}
	public void setBuId(BigInteger buId) {
		this.buId = buId;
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
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}

}
