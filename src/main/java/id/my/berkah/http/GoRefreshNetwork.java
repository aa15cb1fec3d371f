/*
 * Posts the setXmlAction XML to the setUrl address through HttpXml and keeps the reply's message
 * and raw text for the getters.
 */
package id.my.berkah.http;

/**
 * Sends the refresh-network XML to the network server.
 */
public class GoRefreshNetwork {

	String url;
	String xmlAction;
	String message;
	String xmlOut;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setXmlAction(String xmlAction) {
		this.xmlAction = xmlAction;
	}

	public String getMessage() {
		return message;
	}

	public String getXmlOut() {
		return xmlOut;
	}

	/**
	 * Returns the server's code, or -1 when sending or parsing fails.
	 */
	public int doRefreshNetwork() {
		HttpXml req = new HttpXml(url, xmlAction, "text/xml; charset=UTF-8", null);
		message = req.message;
		// Null when sending failed before any reply arrived.
		xmlOut = req.reply;
		return req.code;
	}
}
