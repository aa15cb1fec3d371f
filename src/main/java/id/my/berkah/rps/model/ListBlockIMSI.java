/*
 * Carries one entry of the block IMSI list: the IMSI, the ICCID and a description, all as text
 * with a getter and setter each.
 */
package id.my.berkah.rps.model;

/** List Block IMSI */
public class ListBlockIMSI {

	String imsi;
	String iccid;
	String description;
	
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
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

}
