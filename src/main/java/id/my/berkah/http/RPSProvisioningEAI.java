package id.my.berkah.http;

/**
 * Sends the EAI provisioning requests to the EAI server: MOD (the update XML, set as retry) and ADD
 * (the add XML, set as test). A MOD answered 3006 or 3007 means the subscriber is not there yet, and
 * the callers then ADD. The login and logout XML are kept as given; the EAI calls need no session.
 */
public class RPSProvisioningEAI {

	String URL;
	String xmlLogin;
	String xmlLogout;
	String xmlRetry;
	String xmlTest;
	String message;
	String XMLOutAdd;
	String XMLOutMod;

	public void setURL(String URL) {
		this.URL = URL;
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

	public String getMessage() {
		return message;
	}

	public String getXMLOutAdd() {
		return XMLOutAdd;
	}

	public String getXMLOutMod() {
		return XMLOutMod;
	}

	public int doModProvisioningEAI() {
		HttpXml req = new HttpXml(URL, xmlRetry, "text/xml; charset=UTF-8", null);
		message = req.message;
		XMLOutMod = req.reply;
		return req.code;
	}

	public int doAddProvisioningEAI() {
		HttpXml req = new HttpXml(URL, xmlTest, "text/xml; charset=UTF-8", null);
		message = req.message;
		XMLOutAdd = req.reply;
		return req.code;
	}
}
