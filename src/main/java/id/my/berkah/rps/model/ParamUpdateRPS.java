/*
 * Holds the perso id, reason code and creating user id of an RPS update as input, and an int error
 * code and message as output. Both ids are BigInteger, so values beyond long range fit.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;

/** Parameter Bean
 * Update RPS
 * */
public class ParamUpdateRPS {

	BigInteger persoId;
	String reasonCode;
	BigInteger createdBy;
	int outError;
	String outMessage;
	
	public void setPersoId(BigInteger persoId) {
		this.persoId = persoId;
	}
	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}
	public void setCreatedBy(BigInteger createdBy) {
		this.createdBy = createdBy;
	}
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}
	public String getOutMessage() {
		return outMessage;
	}
	public void setOutMessage(String outMessage) {
		this.outMessage = outMessage;
	}

}
