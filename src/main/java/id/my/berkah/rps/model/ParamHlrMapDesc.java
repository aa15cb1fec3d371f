/*
 * Parameter bean for the HLR map description call. It carries the description text, the perso type
 * code and name, the MSISDN and the map id, plus a message and an error code.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;

public class ParamHlrMapDesc {

	String hlrMapDesc;
	String persoType;
	String persoTypeName;
	String msisdn;
	BigInteger hlrMapId;
	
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
	public String getHlrMapDesc() {
		return hlrMapDesc;
	}
	public void setHlrMapDesc(String hlrMapDesc) {
		this.hlrMapDesc = hlrMapDesc;
	}
	public String getPersoType() {
		return persoType;
	}
	public void setPersoType(String persoType) {
		this.persoType = persoType;
	}
	public String getPersoTypeName() {
		return persoTypeName;
	}
	public void setPersoTypeName(String persoTypeName) {
		this.persoTypeName = persoTypeName;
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
	 * Follows the same rule as OutHlrMapDesc.setHlrMapId: null becomes BigInteger.ZERO, so the
	 * getter returns zero rather than null once this setter has run. Any non-null BigInteger is
	 * stored as given.
	 */
	public void setHlrMapId(BigInteger hlrMapId) {
		if(null != hlrMapId && !hlrMapId.equals("")){
			this.hlrMapId = hlrMapId;
		}else{
			this.hlrMapId = BigInteger.ZERO;
		}
	}
	
	
}
