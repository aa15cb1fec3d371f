/*
 * One resource status entry: a status code and the name shown for it, both text with a getter and
 * setter.
 */
package id.my.berkah.rps.model;

/** List Status Resource */
public class ListStatusResource {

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
