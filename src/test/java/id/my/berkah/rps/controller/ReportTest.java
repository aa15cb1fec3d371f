/*
 * Fills the compiled Jasper reports straight from the classpath over a MyBatis connection and
 * compares printed text elements with the rows the same filters select in the database. Then two
 * tests print from the list pages in a browser: they fetch the document shown in the report frame
 * with the browser's session cookie, check for the PDF header, and check that the count of open
 * database sessions is unchanged afterwards.
 */
package id.my.berkah.rps.controller;

import static id.my.berkah.test.TestServer.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import id.my.berkah.test.Browser;
import id.my.berkah.util.dao.MyBatisConnectionFactory;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.ibatis.session.SqlSession;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;

/** The four reports the build compiles, filled with their parameters, and the report page. */
class ReportTest {

	/**
	 * Parameters come as name, value pairs: fill("TCRPS0001R", "P_PERSO_ID", 7) gives the map
	 * {P_PERSO_ID=7}; an odd count throws when the last name has no value.
	 */
	static JasperPrint fill(String report, Object... params) throws Exception {
		Map<String, Object> map = new HashMap<>();
		for (int i = 0; i < params.length; i += 2) {
			map.put((String) params[i], params[i + 1]);
		}
		// The session, and with it the connection, is closed by try-with-resources once the report
		// is filled.
		try (SqlSession s = MyBatisConnectionFactory.getSqlSessionFactory().openSession()) {
			return JasperFillManager.fillReport(ReportTest.class.getResourceAsStream("/reports/" + report + ".jasper"), map,
					s.getConnection());
		}
	}

	/** Texts of the printed elements with that key, on every page. */
	static List<String> texts(JasperPrint print, String key) {
		List<String> out = new ArrayList<>();
		for (JRPrintPage page : print.getPages()) {
			for (JRPrintElement e : page.getElements()) {
				if (key.equals(e.getKey())) {
					// Every element with that key must be a text element, or the cast throws;
					// getFullText returns the whole text even where the layout cut it.
					out.add(((JRPrintText) e).getFullText());
				}
			}
		}
		return out;
	}

	@Test
	void persoListShowsJustTheFilteredRows() throws Exception {
		List<String> expected = rows("select t.perso_number from tcrps105t t join fnd_business_unit b on b.bu_id = t.bu_id"
				+ " where b.bu_code = 'JKT' and t.status = '2' and t.perso_type = '1'"
				+ " and t.perso_date between date '2024-01-01' and date '2024-01-31' order by t.perso_date, t.perso_number");
		// Guards against a pass on an empty result when the seed has no such rows.
		assertFalse(expected.isEmpty());
		assertEquals(expected, texts(fill("TCRPS105", "P_BU_CODE", "JKT", "P_PERSO_DATE_FROM", "01/01/2024",
				"P_PERSO_DATE_TO", "31/01/2024", "P_PERSO_TYPE_NAME", "Replacement", "P_STATUS_NAME", "Success"), "persoNumber"));
		// All filters empty must select every row of tcrps105t.
		assertEquals(Integer.parseInt(rows("select count(*) from tcrps105t").get(0)), texts(fill("TCRPS105", "P_BU_CODE", "",
				"P_PERSO_DATE_FROM", "", "P_PERSO_DATE_TO", "", "P_PERSO_TYPE_NAME", "", "P_STATUS_NAME", ""), "persoNumber").size());
	}

	@Test
	void flexiListShowsJustTheFilteredRows() throws Exception {
		List<String> expected = rows("select perso_number from tcrps105tx where bu_code = 'BDG' and status = '2'"
				+ " and perso_date between date '2024-02-01' and date '2024-02-29' order by perso_date, perso_number");
		assertFalse(expected.isEmpty());
		assertEquals(expected, texts(fill("TCRPS105X", "P_BU_CODE", "BDG", "P_PERSO_DATE_FROM", "01/02/2024",
				"P_PERSO_DATE_TO", "29/02/2024", "P_STATUS_NAME", "Success"), "persoNumber"));
	}

	@Test
	void persoRecordShowsThatRecord() throws Exception {
		List<String> record = texts(fill("TCRPS0001R", "P_PERSO_ID", 7), "record");
		assertEquals(1, record.size());
		// The record element starts with ": " and the perso number, and holds the MSISDN followed
		// by a line break.
		assertTrue(record.get(0).startsWith(": " + rows("select perso_number from tcrps105t where perso_id = 7").get(0)));
		assertTrue(record.get(0).contains(": " + rows("select msisdn from tcrps105t where perso_id = 7").get(0) + "\n"));
		// An unknown id fills no page at all.
		assertEquals(0, fill("TCRPS0001R", "P_PERSO_ID", 999999).getPages().size());
		// The X report takes its id as a string.
		record = texts(fill("TCRPS0001RX", "P_PERSO_ID", "8"), "record");
		assertEquals(1, record.size());
		assertTrue(record.get(0).startsWith(": " + rows("select perso_number from tcrps105tx where perso_id = 8").get(0)));
		assertTrue(record.get(0).contains(": " + rows("select msisdnx from tcrps105tx where perso_id = 8").get(0) + "\n"));
	}

	/** The first bytes of the document the report window shows. */
	static String shown(Browser b) throws Exception {
		// The report window shows the document in an iframe whose src goes through /zkau/view/.
		String src = (String) b.js("return jq('iframe[src*=\"/zkau/view/\"]').prop('src');");
		HttpURLConnection c = (HttpURLConnection) new URL(src).openConnection();
		// The request carries the browser's JSESSIONID, so the server serves it within that
		// signed-in session; four bytes are enough for the "%PDF" header.
		c.setRequestProperty("Cookie", "JSESSIONID=" + b.driver().manage().getCookieNamed("JSESSIONID").getValue());
		return new String(c.getInputStream().readNBytes(4));
	}

	/** Connections open on the database. */
	static String sessions() {
		// Number of open database sessions, used to see whether a fill leaves a connection open.
		return rows("select count(*) from information_schema.system_sessions").get(0);
	}

	@Test
	void printFromTheListsShowsThePdf() throws Exception {
		try (Browser b = new Browser()) {
			b.signIn("ADMIN").open("/rps/list_perso.zul").click("print").type("printFromDate", "01/01/2024")
					.type("printToDate", "31/01/2024");
			// Opens the destination combobox and picks its PDF item.
			b.widget("printDesType").findElement(By.cssSelector(".z-combobox-button")).click();
			b.driver().findElement(By.xpath("//li[contains(@class,'z-comboitem')][normalize-space()='PDF']")).click();
			String open = sessions();
			assertEquals("%PDF", shown(b.click("goPrint")));
			assertEquals(open, sessions(), "the report closes its connection once filled");
			// Dropping the cookies ends the session, so another user can sign in.
			b.driver().manage().deleteAllCookies();
			b.signIn("OPERATOR").open("/rps/list_perso_x.zul").click("print");
			// OPERATOR lacks PRINT on the X list, and the refusal names that function.
			assertTrue(b.message().contains("PRINT"));
			b.driver().manage().deleteAllCookies();
			b.signIn("ADMIN").open("/rps/list_perso_x.zul").click("print").type("printFromDate", "01/02/2024")
					.type("printToDate", "29/02/2024");
			assertEquals("%PDF", shown(b.click("goPrint")));
		}
	}

	@Test
	void persoReportClosesItsConnection() throws Exception {
		try (Browser b = new Browser()) {
			b.signIn("ADMIN").open("/rps/list_perso.zul").click("find").type("findBuCode", "").type("findFromDate", "")
					.type("findPersoNumber", "000011").click("goFind").doubleClick("listbox", 0);
			String open = sessions();
			assertEquals("%PDF", shown(b.click("win_perso $print")));
			assertEquals(open, sessions());
		}
	}
}
