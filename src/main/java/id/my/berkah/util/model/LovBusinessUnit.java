/*
 * Holds one business unit row for a list of values: its numeric id, code and description, each
 * read and written through plain accessors with no checks.
 */
package id.my.berkah.util.model;

import java.math.BigInteger;

/** List-of-values bean of the business unit */
public class LovBusinessUnit {

	BigInteger buId;
	String buCode;
	String buDescription;
	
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

}
