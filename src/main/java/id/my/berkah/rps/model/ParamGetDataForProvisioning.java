/*
 * Holds the fields of the provisioning data lookup: persoId has only a setter, while the AKI,
 * IMSI, serial number, SIM type name, error code and message each have a getter and a setter.
 */
package id.my.berkah.rps.model;

/** Parameter Bean
 * Get Data For Provisioning
 * */
public class ParamGetDataForProvisioning {

	/**
	 * Text, not a number, unlike the BigInteger ids in ParamCancelRPS.
	 */
	String persoId;
	String aki;
	String imsi;
	String serialNo;
	String simTypeName;
	int outError;
	String outMessage;
	
	public void setPersoId(String persoId) {
		this.persoId = persoId;
	}
	public String getAki() {
		return aki;
	}
	public void setAki(String aki) {
		this.aki = aki;
	}
	public String getImsi() {
		return imsi;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getSimTypeName() {
		return simTypeName;
	}
	public void setSimTypeName(String simTypeName) {
		this.simTypeName = simTypeName;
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
