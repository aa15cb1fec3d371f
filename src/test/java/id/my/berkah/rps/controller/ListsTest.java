/*
 * Checks list pages, each in a new browser, and one release rule through ProcedureRPSImpl
 * directly. The pages are the IMSI resource list with ranges, LAR filter and paging; releasing
 * checked booked resources on the X list; the first seeded row of six simple lists; and the
 * download page. column() reads one column of the rendered rows, and activePage() asks the ZK
 * paging widget for the shown page, counting from 0.
 */
package id.my.berkah.rps.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import id.my.berkah.pos.validate.model.OutErrMsg;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamReleaseBookResource;
import id.my.berkah.test.Browser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;

/** The resource lists, the simple lists and the download page. */
class ListsTest {

	/** The cells of one column of the rows a listbox has rendered (ZK renders a long list's rows on demand). */
	static List<String> column(Browser b, String listbox, int col) {
		List<String> out = new ArrayList<>();
		// Rows shorter than col are skipped rather than padded, and non-breaking spaces become
		// plain spaces before trimming.
		for (List<String> row : b.rows(listbox)) {
			if (row.size() > col) {
				out.add(row.get(col).replace('\u00a0', ' ').trim());
			}
		}
		return out;
	}

	static long activePage(Browser b) {
		// WebDriver returns a JavaScript whole number as a Long, hence the cast.
		return (Long) b.js("return zk.Widget.$(jq('$userPaging')).getActivePage();");
	}

	@Test
	void resourceListFindsByRangesAndPagesFromTheFirstPage() throws Exception {
		try (Browser b = new Browser()) {
			b.signIn("ADMIN").open("/rps/list_resource_imsi.zul").click("find").click("goFind");
			// The first page holds 100 rows; the first IMSI on page 1 then sorts after the one on
			// page 0.
			assertEquals(100, b.rows("listbox").size());
			String first = column(b, "listbox", 2).get(0);
			b.widget("userPaging").findElement(By.cssSelector(".z-paging-next")).click();
			b.waitZk();
			assertEquals(1, activePage(b));
			assertTrue(column(b, "listbox", 2).get(0).compareTo(first) > 0);
			b.click("find").type("fromImsi", "510100000000050").type("toImsi", "510100000000059").click("goFind");
			// A new Find resets to page 0 even though page 1 was showing; the range 050 to 059
			// inclusive gives 10 rows.
			assertEquals(0, activePage(b), "a new search shows the first page");
			assertEquals(10, column(b, "listbox", 2).size());
			b.click("find").type("larStatus", "1").click("goFind");
			// Adding LAR status 1 narrows that range to the single LAR resource.
			assertEquals(Arrays.asList("510100000000050"), column(b, "listbox", 2));
			assertEquals(Arrays.asList("LAR"), column(b, "listbox", 5));
		}
	}

	@Test
	void resourceXReleasesTheCheckedBookedResources() throws Exception {
		try (Browser b = new Browser()) {
			b.signIn("ADMIN").open("/rps/list_resource_imsi_x.zul").click("find").click("goFind");
			b.widget("userPaging").findElement(By.cssSelector(".z-paging-next")).click();
			// Pages forward; a repeated search must then start from page 0.
			b.click("find").click("goFind");
			assertEquals(0, activePage(b), "a new search shows the first page");
			b.click("find").type("msisdnx", "6221900015")
					.click("btnLovStatusFind").select("win_list_status $listbox", 1).click("submit");
			assertEquals("Booked", b.value("status"));
			b.click("goFind");
			List<String> ids = column(b, "listbox", 0);
			assertTrue(ids.containsAll(Arrays.asList("1156", "1157", "1158")), ids.toString());
			// Checks 1156 and 1157 by their row positions and confirms; afterwards only 1158 of
			// the three stays listed.
			b.select("listbox", ids.indexOf("1156")).select("listbox", ids.indexOf("1157")).click("btnSubmit").answer("Yes");
			ids = column(b, "listbox", 0);
			assertTrue(ids.contains("1158") && !ids.contains("1156") && !ids.contains("1157"), ids.toString());
		}
	}

	@Test
	void releaseRefusesWhatIsNotBookedOrStillHeld() {
		// Resource 1160 is not booked: the call returns 0 yet carries the refusal text, so
		// outError alone does not show the refusal.
		assertEquals("0", release("1160").getOutError() + "");
		assertTrue(release("1160").getOutMessages().contains("tidak dalam status Booked"));
		// Resource 1001 is still used by a perso record, so the call returns 1 and the message
		// names its RPSX- number.
		OutErrMsg held = release("1001");
		assertEquals(1, held.getOutError());
		assertTrue(held.getOutMessages().contains("masih dipakai perso RPSX-"));
	}

	static OutErrMsg release(String id) {
		ParamReleaseBookResource param = new ParamReleaseBookResource();
		param.setResourceId(id);
		return (OutErrMsg) new ProcedureRPSImpl().goResourceReleaseBooked(param);
	}

	@Test
	void simpleListsShowTheirSeededRows() throws Exception {
		// Each entry gives the page name, the column index and the expected first cell of that
		// column.
		String[][] pages = { { "list_application", "1", "PERSO SIM 2G" }, { "list_auth_key", "1", "COMP128-2" },
				{ "list_reason", "0", "00" }, { "list_vendor", "1", "Gemalto" }, { "list_block_imsi", "0", "510109990000001" },
				{ "list_sim_sn", "0", "1000000001" } };
		try (Browser b = new Browser()) {
			b.signIn("ADMIN");
			for (String[] page : pages) {
				b.open("/rps/" + page[0] + ".zul");
				assertEquals(page[2], column(b, "listbox", Integer.parseInt(page[1])).get(0), page[0]);
			}
		}
	}

	@Test
	void downloadSavesTheFileOrShowsWhatIsMissing() throws Exception {
		try (Browser b = new Browser()) {
			b.signIn("ADMIN").open("/rps/download.zul").click("btnDownload");
			assertTrue(b.message().contains("Silahkan pilih dulu File"));
			b.select("listbox", 0).click("btnDownload");
			// executeAsyncScript passes its callback as the last argument; the script fetches the
			// src of the zk_download element and hands back the body text.
			assertTrue(((String) b.driver().executeAsyncScript("var done = arguments[0];"
					+ "fetch(jq('#zk_download').attr('src')).then(function (r) { return r.text(); }).then(done);"))
					.startsWith("Petunjuk Penggunaan RPS"));
			b.select("listbox", 1).click("btnDownload");
			// The second file answers with a message containing its /download path instead of a
			// download.
			assertTrue(b.message().contains("/download/perso_client_setup.zip"));
		}
	}
}
