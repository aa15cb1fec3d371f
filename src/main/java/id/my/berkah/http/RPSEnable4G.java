/*
 * Sends two separate requests through HttpXml, each posting its own XML to its own address:
 * doEnable4G uses the enable pair and doAdd4G the add pair. Both calls write the one message
 * field, so getMessage reflects whichever call ran last, while each keeps its own raw reply.
 */
package id.my.berkah.http;

/**
 * Sends the enable-4G request and the add-4G request, each XML to its own address.
 */
public class RPSEnable4G {

	String urlEnable;
	String urlAdd;
	String xmlEnable;
	String xmlAdd;
	String message;
	String xmlOutEnable;
	String xmlOutAdd;

	public void setUrlEnable(String urlEnable) {
		this.urlEnable = urlEnable;
	}

	public void setUrlAdd(String urlAdd) {
		this.urlAdd = urlAdd;
	}

	public void setXmlEnable(String xmlEnable) {
		this.xmlEnable = xmlEnable;
	}

	public void setXmlAdd(String xmlAdd) {
		this.xmlAdd = xmlAdd;
	}

	public String getMessage() {
		return message;
	}

	public String getXmlOutEnable() {
		return xmlOutEnable;
	}

	public String getXmlOutAdd() {
		return xmlOutAdd;
	}

	public int doEnable4G() {
		HttpXml req = new HttpXml(urlEnable, xmlEnable, "text/xml; charset=UTF-8", null);
		message = req.message;
		xmlOutEnable = req.reply;
		// Server code, or -1 when sending or parsing fails.
		return req.code;
	}

	public int doAdd4G() {
		HttpXml req = new HttpXml(urlAdd, xmlAdd, "text/xml; charset=UTF-8", null);
		message = req.message;
		xmlOutAdd = req.reply;
		return req.code;
	}
}
