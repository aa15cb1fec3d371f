package org.zkoss.zkex.zul;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.export.Exporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;

import org.zkoss.util.media.AMedia;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Iframe;

/**
 * Stands in for ZK EE's org.zkoss.zkex.zul.Jasperreport, which is not served for ZK CE. An iframe
 * showing the report src (a compiled .jasper: a path of the web application, else of the class
 * path, where the build compiles src/main/jasperreports) filled with the parameters through the
 * data connection and exported as type asks: pdf (the default), html, or xls and xlsx (both give
 * an xlsx workbook). Pages declare it with
 * <?component name="jasperreport" extends="iframe" class="org.zkoss.zkex.zul.Jasperreport"?>.
 * The setters may come in any order: the report is filled once, in an onFill event after them.
 */
public class Jasperreport extends Iframe {

	private String _src;
	private String _type = "pdf";
	private Map<String, Object> _parameters;
	private Connection _conn;
	private boolean _fillPosted;

	@Override
	public void setSrc(String src) {
		_src = src;
		postFill();
	}

	public void setType(String type) {
		_type = type;
		postFill();
	}

	public void setParameters(Map<String, Object> parameters) {
		_parameters = parameters;
		postFill();
	}

	public void setDataConnection(Connection conn) {
		_conn = conn;
		postFill();
	}

	private void postFill() {
		if (!_fillPosted) {
			_fillPosted = true;
			Events.postEvent("onFill", this, null);
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void onFill() throws JRException {
		_fillPosted = false;
		InputStream in = getDesktop().getWebApp().getResourceAsStream(_src);
		JasperPrint print = JasperFillManager.fillReport(in != null ? in : getClass().getResourceAsStream(_src),
				_parameters, _conn);
		String format = _type == null ? "pdf" : _type;
		Exporter exporter;
		switch (format) {
		case "html":
			exporter = new HtmlExporter();
			break;
		case "xls":
		case "xlsx":
			exporter = new JRXlsxExporter();
			format = "xlsx";
			break;
		default:
			exporter = new JRPdfExporter();
			format = "pdf";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		exporter.setExporterInput(new SimpleExporterInput(print));
		exporter.setExporterOutput(exporter instanceof HtmlExporter ? new SimpleHtmlExporterOutput(out)
				: new SimpleOutputStreamExporterOutput(out));
		exporter.exportReport();
		setContent(new AMedia("report", format, null, out.toByteArray()));
	}
}
