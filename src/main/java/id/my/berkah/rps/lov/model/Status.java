/*
 * One list entry pairing a status code with the name shown for it; both are plain fields with a
 * getter and setter.
 */
package id.my.berkah.rps.lov.model;

/** List-of-values bean of the perso status */
public class Status {

	String status;
	String statusName;
	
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

}
