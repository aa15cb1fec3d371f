/*
 * Carries the user, responsibility and business-unit code that filter a business-unit list; it
 * exposes setters only, with no getters.
 */
package id.my.berkah.util.model;

import java.math.BigInteger;

/** Parameter Bean
 * Business Unit list
 * */
public class ParamBU {

	BigInteger userId;
	BigInteger responsibilityId;
	String buCode;
	
	public void setUserId(BigInteger userId) {
		this.userId = userId;
	}
	public void setResponsibilityId(BigInteger responsibilityId) {
		this.responsibilityId = responsibilityId;
	}
	public void setBuCode(String buCode) {
		this.buCode = buCode;
	}

}
