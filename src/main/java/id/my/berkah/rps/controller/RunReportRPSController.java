/*
 * Fills a PDF Jasper report for one perso id passed as the PERSO_ID execution argument. It shows a
 * busy message and queues an echoed onLater event, then wires the components, opens a MyBatis
 * session whose JDBC connection feeds the report, and closes that session when onLater arrives.
 * Any failure is caught and shown as a message box.
 */
package id.my.berkah.rps.controller;

import id.my.berkah.util.dao.MyBatisConnectionFactory;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zkex.zul.Jasperreport;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Window;

public class RunReportRPSController extends SelectorComposer<Window> {
	@Wire
	private Jasperreport report;
	
	@Override
	public void doAfterCompose(Window comp) throws Exception {
		
		Clients.showBusy("Busy, record retrieving...");
		// The echoed event comes back only after this method returns, so the listener added below
		// is already registered when onLater is handled.
		Events.echoEvent("onLater", comp, null);
		
		try {
			super.doAfterCompose(comp); // must do this so as to wire up the components
			Execution execution = Executions.getCurrent();
			String persoid = (String) execution.getArg().get("PERSO_ID");
			
			Map<String, Object> param = new HashMap<String, Object>();
			// A missing or non-numeric PERSO_ID makes parseInt throw, so no session is opened and
			// the exception text is shown by the catch below.
			param.put("P_PERSO_ID", Integer.parseInt(persoid));
			
			SqlSession session = MyBatisConnectionFactory.getSqlSessionFactory().openSession();
			// The report is filled by an event of this request, so the session is closed when onLater
			// comes back.
			comp.addEventListener("onLater", e -> session.close());
			Connection conn = session.getConnection();

			report.setSrc("/reports/TCRPS0001R.jasper");
			report.setParameters(param);
			report.setDataConnection(conn);
			report.setType("pdf");
		} catch (Exception ex) {
		    Messagebox.show(ex.getMessage());
		}
	}
}
