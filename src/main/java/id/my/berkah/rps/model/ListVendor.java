/*
 * One vendor entry: a BigInteger id, not bound to the range of long, and the vendor name, each
 * with a getter and setter.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;

/** List Vendor */
public class ListVendor {

	BigInteger vendorId;
	String vendorName;
	
	public BigInteger getVendorId() {
		return vendorId;
	}
	public void setVendorId(BigInteger vendorId) {
		this.vendorId = vendorId;
	}
	public String getVendorName() {
		return vendorName;
	}
	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

}
