package id.my.berkah.util;

import id.my.berkah.util.dao.MyBatisConnectionFactory;

import java.util.HashMap;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperRunManager;

import org.apache.ibatis.session.SqlSession;
import org.zkoss.util.media.AMedia;
import org.zkoss.zk.ui.UiException;
import org.zkoss.zul.Iframe;
import org.zkoss.zul.Window;

/**
 * A closable window over parent (modal or overlapped) showing the report src (a compiled .jasper
 * on the class path, where the build compiles src/main/jasperreports) filled with params from the
 * database, as a PDF document of format type named fileName.
 */
public class JRreportWindow extends Window {

	public JRreportWindow(Window parent, boolean modal, HashMap<String, Object> params, String src, String type,
			String title, String fileName) {
		super(title, "normal", true);
		setWidth("900px");
		setHeight("600px");
		Iframe frame = new Iframe();
		frame.setHflex("1");
		frame.setVflex("1");
		appendChild(frame);
		SqlSession session = MyBatisConnectionFactory.getSqlSessionFactory().openSession();
		try {
			frame.setContent(new AMedia(fileName, type, null, JasperRunManager.runReportToPdf(
					JRreportWindow.class.getResourceAsStream(src), params, session.getConnection())));
		} catch (JRException e) {
			throw UiException.Aide.wrap(e);
		} finally {
			session.close();
		}
		setParent(parent);
		if (modal) {
			doModal();
		} else {
			doOverlapped();
		}
	}
}
