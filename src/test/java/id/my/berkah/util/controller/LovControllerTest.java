package id.my.berkah.util.controller;

import static id.my.berkah.test.TestServer.db;
import static org.junit.jupiter.api.Assertions.assertEquals;

import id.my.berkah.test.Browser;

import org.junit.jupiter.api.Test;

/** The generic LOV /fnd/lov/lov.zul: keyword as a bound parameter, paging, hidden column, pick. */
class LovControllerTest {

	@Test
	void keywordFiltersAndPagesThenPickFillsTheFields() throws Exception {
		// Twelve extra reasons (one with a quote), so the reason LOV of the New form has two pages of 10.
		db("insert into TCNPM055T (reason_code, reason_name) select 'T' || LPAD(n, 2, '0'), 'Uji ' || n"
				+ " from unnest(sequence_array(1, 11, 1)) as s(n)");
		db("insert into TCNPM055T (reason_code, reason_name) values ('T12', 'Uji O''Neil')");
		try (Browser b = new Browser()) {
			b.signIn("ADMIN").open("/rps/list_perso_new.zul").click("newrecord").click("btnreason");
			String paging = "jq(zk.Widget.$(jq('$lovPaging')).$n()).find('.z-paging-next')[0].click();";
			assertEquals(10, b.rows("win_lov $listbox").size());
			assertEquals(false, b.js("return zk.Widget.$(jq('$win_lov $listbox')).listhead.firstChild.isVisible();"));
			b.type("keywordBox", "Uji").click("searchButton");
			assertEquals(10, b.rows("win_lov $listbox").size());
			b.js(paging);
			b.waitZk();
			assertEquals("T12", b.rows("win_lov $listbox").get(1).get(0));
			b.type("keywordBox", "O'Neil").click("searchButton");
			assertEquals(1, b.rows("win_lov $listbox").size());
			b.select("win_lov $listbox", 0).click("submit");
			assertEquals("T12", b.value("reasonCode"));
			assertEquals("Uji O'Neil", b.value("reasonName"));
		} finally {
			db("delete from TCNPM055T where reason_code like 'T__'");
		}
	}
}
