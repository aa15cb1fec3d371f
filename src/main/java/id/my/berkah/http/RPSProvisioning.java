package id.my.berkah.http;

/**
 * The SOAP provisioning session: Login, TestUpdate (the retry XML), TestAdd (the default service
 * XML) and Logout, each posted to the server with the SOAP action. Each returns the server's code
 * (0 = done) and leaves its message in getMessage.
 */
public class RPSProvisioning {

	String URL;
	String soapAction;
	String xmlLogin;
	String xmlLogout;
	String xmlRetry;
	String xmlTest;
	String message = "";

	public void setURL(String URL) {
		this.URL = URL;
	}

	public void setSoapAction(String soapAction) {
		this.soapAction = soapAction;
	}

	public void setXmlLogin(String xmlLogin) {
		this.xmlLogin = xmlLogin;
	}

	public void setXmlLogout(String xmlLogout) {
		this.xmlLogout = xmlLogout;
	}

	public void setXmlRetry(String xmlRetry) {
		this.xmlRetry = xmlRetry;
	}

	public void setXmlTest(String xmlTest) {
		this.xmlTest = xmlTest;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public int Login() {
		return call(xmlLogin);
	}

	public int TestUpdate() {
		return call(xmlRetry);
	}

	public int TestAdd() {
		return call(xmlTest);
	}

	public int Logout() {
		return call(xmlLogout);
	}

	int call(String xml) {
		HttpXml req = new HttpXml(URL, xml, "text/xml; charset=UTF-8", soapAction);
		message = req.message;
		return req.code;
	}
}
