/*
 * Holds pmsisdn with a page number and page size; all three have setters only, and both ints start
 * at 0.
 */
package id.my.berkah.rps.model;

/** Parameter Bean
 * List MSISDN Buffer
 * */
public class ParamListBuffer {

	String pmsisdn;
	int pageNumber;
	int pageSize;
	
	public void setPmsisdn(String pmsisdn) {
		this.pmsisdn = pmsisdn;
	}
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
