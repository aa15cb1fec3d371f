/*
 * Carries one auth key entry: a BigInteger id, the key text and its description, each with a
 * getter and setter.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;

/** List Auth Key */
public class ListAuthKey {

	/**
	 * Null until set; not limited to the range of long.
	 */
	BigInteger authKeyId;
	String authKey;
	String description;
	
	public BigInteger getAuthKeyId() {
		return authKeyId;
	}
	public void setAuthKeyId(BigInteger authKeyId) {
		this.authKeyId = authKeyId;
	}
	public String getAuthKey() {
		return authKey;
	}
	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

}
