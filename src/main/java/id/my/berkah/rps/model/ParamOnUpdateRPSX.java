/*
 * Holds the fields of an RPS X update: every input, from persoId and buId through the SIM numbers,
 * PIN and PUK codes, resource, SIM type, DLL name, version, profile and updatedBy, has a setter
 * only, and just outError and outMessage can be read back through getters.
 */
package id.my.berkah.rps.model;

/** Parameter Bean
 * Update RPS X
 * */
public class ParamOnUpdateRPSX {

	/**
	 * Ids are plain text here, whereas ParamInsertRPSX holds its ids as BigInteger.
	 */
	String persoId;
	String buId;
	String serialNo;
	String msisdn;
	/**
	 * Lower-case x, unlike the msisdnX field in ParamInsertRPSX, so its setter is setMsisdnx.
	 */
	String msisdnx;
	String imsi;
	String iccid;
	String aki;
	/**
	 * PIN and PUK codes are text, so leading zeros are kept.
	 */
	String pin1;
	String pin2;
	String puk1;
	String puk2;
	String resourceId;
	String simType;
	String dllName;
	String version;
	String profile;
	String updatedBy;
	int outError;
	String outMessage;
	
	public void setPersoId(String persoId) {
		this.persoId = persoId;
	}
	public void setBuId(String buId) {
		this.buId = buId;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public void setMsisdnx(String msisdnx) {
		this.msisdnx = msisdnx;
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
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
	public void setSimType(String simType) {
		this.simType = simType;
	}
	public void setDllName(String dllName) {
		this.dllName = dllName;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setProfile(String profile) {
		this.profile = profile;
	}
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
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
