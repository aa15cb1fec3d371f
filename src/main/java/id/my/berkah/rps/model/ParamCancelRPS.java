/*
 * Carries the fields of one cancel: persoId and userId have setters only, while status,
 * statusName, outError and outMessages have both getters and setters.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;

/** Parameter Bean
 * Cancel RPS
 * */
public class ParamCancelRPS {

	BigInteger persoId;
	BigInteger userId;
	String status;
	String statusName;
	/**
	 * Defaults to 0 until setOutError is called, since an int field cannot be null.
	 */
	int outError;
	String outMessages;
	
	public void setPersoId(BigInteger persoId) {
		this.persoId = persoId;
	}
	public void setUserId(BigInteger userId) {
		this.userId = userId;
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
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}
	public String getOutMessages() {
		return outMessages;
	}
	public void setOutMessages(String outMessages) {
		this.outMessages = outMessages;
	}

}
