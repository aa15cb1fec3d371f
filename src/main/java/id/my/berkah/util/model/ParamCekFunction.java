/*
 * Carries the inputs of the function-access check (user, responsibility, page file name, function
 * name) and receives its error code and message back into the same object; only those two outputs
 * have getters.
 */
package id.my.berkah.util.model;

/** Parameter Bean
 * Check Function
 * */
public class ParamCekFunction {

	String userId;
	String responsibilityId;
	String fileName;
	String functionName;
	int outError;
	String outMessages;
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setResponsibilityId(String responsibilityId) {
		this.responsibilityId = responsibilityId;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}
	public String getOutMessages() {
		return outMessages;
	}
	public void setOutMessages(String outMessages) {
		this.outMessages = outMessages;
	}

}
