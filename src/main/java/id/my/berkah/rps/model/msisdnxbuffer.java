/*
 * Holds one number's SIM data: its MSISDN, IMSI, ICCID, aki and the pin1, pin2, puk1 and puk2
 * values, each a plain String with a getter and setter. The same eight values appear on each
 * tcrps105tx row, alongside that row's msisdnx.
 */
package id.my.berkah.rps.model;

/** MSISDN X Buffer */
public class msisdnxbuffer {

	String msisdn;
	String imsi;
	String iccid;
	String aki;
	String pin1;
	String pin2;
	String puk1;
	String puk2;
	
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getImsi() {
		return imsi;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public String getIccid() {
		return iccid;
	}
	public void setIccid(String iccid) {
		this.iccid = iccid;
	}
	public String getAki() {
		return aki;
	}
	public void setAki(String aki) {
		this.aki = aki;
	}
	public String getPin1() {
		return pin1;
	}
	public void setPin1(String pin1) {
		this.pin1 = pin1;
	}
	public String getPin2() {
		return pin2;
	}
	public void setPin2(String pin2) {
		this.pin2 = pin2;
	}
	public String getPuk1() {
		return puk1;
	}
	public void setPuk1(String puk1) {
		this.puk1 = puk1;
	}
	public String getPuk2() {
		return puk2;
	}
	public void setPuk2(String puk2) {
		this.puk2 = puk2;
	}

}
