/*
 * Carries the filter and paging values of an IMSI resource listing: an HLR id, IMSI and ICCID from
 * and to bounds, two status codes, and a page number and size. No getters exist, so code outside
 * this package can only write these fields.
 */
package id.my.berkah.rps.model;

/** Parameter Bean
 * List Resource IMSI
 * */
public class ParamResource {

	String hlrId;
	String fromImsi;
	String toImsi;
	String fromIccid;
	String toIccid;
	String status;
	String larStatus;
	/**
	 * Both paging fields stay 0 when their setters are never called.
	 */
	int pageNumber;
	int pageSize;
	
	public void setHlrId(String hlrId) {
		this.hlrId = hlrId;
	}
	public void setFromImsi(String fromImsi) {
		this.fromImsi = fromImsi;
	}
	public void setToImsi(String toImsi) {
		this.toImsi = toImsi;
	}
	public void setFromIccid(String fromIccid) {
		this.fromIccid = fromIccid;
	}
	public void setToIccid(String toIccid) {
		this.toIccid = toIccid;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setLarStatus(String larStatus) {
		this.larStatus = larStatus;
	}
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
