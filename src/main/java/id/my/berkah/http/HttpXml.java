package id.my.berkah.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * One request to a network server. Every server answers the same shape,
 * &lt;result&gt;&lt;code&gt;0&lt;/code&gt;&lt;message&gt;text&lt;/message&gt;...&lt;/result&gt;, where code 0 is
 * success. When the request cannot be sent or the reply cannot be read, code is -1 and message the
 * exception's message.
 */
public class HttpXml {

	public int code = -1;
	public String message;
	public String reply;
	Document doc;

	/** POSTs body with the given content type (GET when body is null) and reads code and message. */
	public HttpXml(String url, String body, String contentType, String soapAction) {
		try {
			reply = send(url, body, contentType, soapAction);
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(reply)));
			code = Integer.parseInt(get("code").trim());
			message = get("message");
		} catch (Exception e) {
			code = -1;
			message = e.getMessage();
		}
	}

	/** Text of the first element with that name in the reply, or null. */
	public String get(String tag) {
		NodeList list = doc.getElementsByTagName(tag);
		return list.getLength() > 0 ? list.item(0).getTextContent() : null;
	}

	/** Returns the raw reply. */
	public static String send(String url, String body, String contentType, String soapAction) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		if (soapAction != null) {
			con.setRequestProperty("SOAPAction", soapAction);
		}
		if (body != null) {
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", contentType);
			OutputStream out = con.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		InputStream in = con.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n = in.read(b); n > 0; n = in.read(b)) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}
