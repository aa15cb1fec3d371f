/*
 * Holds the fields of the buffer MSISDN X validation: perso and user ids, the MSISDN X and new
 * MSISDN, and the SIM numbers and codes can only be set, while outError and outMessage have
 * getters and setters too.
 */
package id.my.berkah.rps.model;

/** Parameter Bean
 * Validate MSISDN X from the buffer
 * */
public class ParamMsisdnXValidate {

	/**
	 * Ids are text here, not BigInteger as in ParamCancelRPS.
	 */
	String persoId;
	String userId;
	String msisdnX;
	String msisdnNew;
	String imsi;
	String iccid;
	String aki;
	String pin1;
	String pin2;
	String puk1;
	String puk2;
	/**
	 * Starts at 0, as an int field cannot be null.
	 */
	int outError;
	String outMessage;
	
	public void setPersoId(String persoId) {
		this.persoId = persoId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setMsisdnX(String msisdnX) {
		this.msisdnX = msisdnX;
	}
	public void setMsisdnNew(String msisdnNew) {
		this.msisdnNew = msisdnNew;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public void setIccid(String iccid) {
		this.iccid = iccid;
	}
	public void setAki(String aki) {
		this.aki = aki;
	}
	public void setPin1(String pin1) {
		this.pin1 = pin1;
	}
	public void setPin2(String pin2) {
		this.pin2 = pin2;
	}
	public void setPuk1(String puk1) {
		this.puk1 = puk1;
	}
	public void setPuk2(String puk2) {
		this.puk2 = puk2;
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
