/*
 * Posts the prepared close-number XML to urlClose and keeps the reply.
 */
package id.my.berkah.rps.ota;

import id.my.berkah.http.HttpXml;

/**
 * Sends the cancel-prepaid (close number) XML to the network server.
 */
public class CloseNumber {

	String urlClose;
	String xmlClose;
	String xmlOutAdd;

	public void setUrlClose(String urlClose) {
		this.urlClose = urlClose;
	}

	public void setXmlClose(String xmlClose) {
		this.xmlClose = xmlClose;
	}

	public String getXmlOutAdd() {
		return xmlOutAdd;
	}

	/**
	 * Both setters have to be called first; the reply text is stored for getXmlOutAdd and
	 * HttpXml's code is returned.
	 */
	public int doCloseMsisdn() {
		HttpXml req = new HttpXml(urlClose, xmlClose, "text/xml; charset=UTF-8", null);
		xmlOutAdd = req.reply;
		return req.code;
	}
}
