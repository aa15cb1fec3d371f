/*
 * Holds a resource id as text, which has only a setter, with an int error code and message that
 * have getters and setters.
 */
package id.my.berkah.rps.model;

/** Parameter Bean
 * Release Booked Resource
 * */
public class ParamReleaseBookResource {

	String resourceId;
	int outError;
	String outMessage;
	
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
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
