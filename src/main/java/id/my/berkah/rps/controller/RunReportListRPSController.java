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

/**
 * Report window for the RPS list. It reads the filters passed as arguments when the window was
 * created and feeds them to TCRPS105.jasper.
 */
public class RunReportListRPSController extends SelectorComposer<Window> {
	@Wire
	private Jasperreport report;
	
	@Override
	public void doAfterCompose(Window comp) throws Exception {
		
		Clients.showBusy("Busy, report generating...");
		// Sends onLater back to this window in a later request, after the busy overlay has already
		// gone to the client.
		Events.echoEvent("onLater", comp, null);
		
		try {
			super.doAfterCompose(comp); // must do this so as to wire up the components
			Execution execution = Executions.getCurrent();
			String bucode = (String) execution.getArg().get("P_BU_CODE");
			String fromdate = (String) execution.getArg().get("P_PERSO_DATE_FROM");
			String todate = (String) execution.getArg().get("P_PERSO_DATE_TO");
			String typename = (String) execution.getArg().get("P_PERSO_TYPE_NAME");
			String statusname = (String) execution.getArg().get("P_STATUS_NAME");
			// P_DEST_TYPE is not a report parameter. It picks the output type set on the report
			// below.
			String destype = (String) execution.getArg().get("P_DEST_TYPE");
			
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("P_BU_CODE", bucode);
			param.put("P_PERSO_DATE_FROM", fromdate);
			param.put("P_PERSO_DATE_TO", todate);
			param.put("P_PERSO_TYPE_NAME", typename);
			param.put("P_STATUS_NAME", statusname);
			
			// The report reads its data through this JDBC connection, taken from a newly opened
			// MyBatis session. The report is filled by an event of this request, so the session is
			// closed when onLater comes back.
			SqlSession session = MyBatisConnectionFactory.getSqlSessionFactory().openSession();
			comp.addEventListener("onLater", e -> session.close());
			Connection conn = session.getConnection();

			report.setSrc("/reports/TCRPS105.jasper");
			report.setParameters(param);
			report.setDataConnection(conn);
			report.setType(destype);
		} catch (Exception ex) {
		    // Any failure here is only shown as a message, for example a missing argument or no
		    // session. The busy overlay was raised before the try.
		    Messagebox.show(ex.getMessage());
		}
	}
}
