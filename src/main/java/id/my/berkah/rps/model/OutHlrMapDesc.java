/*
 * Result bean holding an HLR map id and an MSISDN, together with a message and an error code.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;

public class OutHlrMapDesc {

	BigInteger hlrMapId;
	String msisdn;
	
	String outMessage;
	int outError;
	
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}
	public String getOutMessages() {
		return outMessage;
	}
	public void setOutMessages(String outMessage) {
		this.outMessage = outMessage;
	}
	
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public BigInteger getHlrMapId() {
		return hlrMapId;
	}
	/**
	 * A null id is stored as BigInteger.ZERO, so after this setter runs the getter returns zero
	 * instead of null. Any non-null value, including zero, is kept as given.
	 */
	public void setHlrMapId(BigInteger hlrMapId) {
		if(null != hlrMapId && !hlrMapId.equals("")){
			this.hlrMapId = hlrMapId;
		}else{
			this.hlrMapId = BigInteger.ZERO;
		}
	}
}
