/*
 * Drives the "New" perso list and form in one shared browser, where every LOV opens the same lov
 * window and is used by keyword search and first row. Tests find records by perso number, create,
 * edit and cancel them, open the print dialog, and run perso and provisioning, checking tcrps105t
 * through db after each step. The perso test polls the database, because the callback updates the
 * row after the click returns. The session-unit test reuses the helpers of PersoListTest.
 */
package id.my.berkah.rps.controller;

import static id.my.berkah.test.TestServer.db;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import id.my.berkah.test.Browser;


import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The "New" perso list and form (J10, J11), whose LOVs all go through /fnd/lov/lov.zul. */
class PersoNewTest {

	/**
	 * Shared by all tests; each test signs in again through find or signIn.
	 */
	private static Browser b;

	@BeforeAll
	static void start() throws Exception {
		b = new Browser();
	}

	@AfterAll
	static void stop() {
		b.close();
	}

	/** Opens a LOV with its button, filters it by keyword and picks the first row. */
	static void lov(String button, String keyword) {
		// All LOVs share the window id win_lov, so "win_lov $id" reaches a component in its ID
		// space; the first row after the keyword search is taken, so the keyword must put the
		// wanted row first.
		b.click(button).type("win_lov $keywordBox", keyword).click("win_lov $searchButton");
		b.select("win_lov $listbox", 0).click("win_lov $submit");
	}

	static void blur(String id) {
		b.js("arguments[0].focus(); arguments[0].blur();", b.input(id));
		b.waitZk();
	}

	/** Signs in, opens the list and finds by perso number (all dates, all BUs). */
	static void find(String user, String persoNumber) {
		b.signIn(user).open("/rps/list_perso_new.zul").click("find");
		// Empty unit and start date, so the perso number alone narrows the search.
		b.type("findBuCode", "").type("findFromDate", "").type("findPersoNumber", persoNumber).click("goFind");
	}

	@Test
	void findEditCancelAndTheDialogLovs() throws Exception {
		// The highest draft record with id at most 150; the test cancels it, so the next run takes
		// a lower one.
		String id = db("select max(perso_id) from tcrps105t where status = '1' and perso_id <= 150");
		String number = db("select perso_number from tcrps105t where perso_id = " + id);
		find("ADMIN", "");
		// With the perso number empty the first page holds 100 rows.
		assertEquals(100, b.rows("listbox").size());
		b.click("find");
		lov("btnLovbucodeFind", "JKT");
		lov("btnLovPersoTypeFind", "Migr");
		lov("btnLovProvisioningStatus", "Not");
		assertEquals("JKT Migration Not Yet", b.value("findBuCode") + " " + b.value("findPersoTypeName") + " "
				+ b.value("findProvisioningStatusName"));
		// Clears the three filters just set, so only status and perso number narrow the next
		// search.
		b.type("findBuCode", "").type("findPersoTypeName", "").type("findProvisioningStatusName", "");
		lov("btnLovStatus", "Draft");
		b.type("findPersoNumber", number).click("goFind");
		assertEquals("Draft", b.rows("listbox").get(0).get(7));
		b.doubleClick("listbox", 0);
		assertEquals(number, b.value("persoNumber"));
		// The form is closed so the list's own cancel button is clicked.
		b.click("win_perso_new $close");
		b.select("listbox", 0).click("cancel").answer("Yes");
		assertEquals("Data berhasil di cancel.", b.message());
		assertEquals("Cancel", b.rows("listbox").get(0).get(7));
		assertEquals("4", db("select status from tcrps105t where perso_id = " + id));

		// The print dialog's LOVs show over the dialog itself (the find dialog is hidden by then).
		b.click("print");
		lov("btnLovStatusPrint", "Succ");
		lov("btnLovbucodePrint", "Band");
		lov("btnLovPersoTypePrint", "Repl");
		assertEquals("Success BDG Replacement", b.value("printStatusName") + " " + b.value("printBuCode") + " "
				+ b.value("printPersoTypeName"));
		b.type("printFromDate", "01/01/2024").type("printToDate", "31/12/2024").click("goPrint");
		// goPrint must open exactly one report window.
		assertEquals(1L, b.js("return jq('$win_report_list_perso').length;"));
	}

	@Test
	void newValidateSaveEditAndPersoOfType1() throws Exception {
		// Subscriber type '1' as well, unlike the serial used by the other tests.
		String serial = db("select min(serial_no) from tcrps_sim_sn where status = '0' and sim_type = '2'"
				+ " and subscriber_type = '1'");
		String msisdn = db("select min(msisdn) from tcrps_resource where status = '0' and hlr_map_id = 3");
		b.signIn("ADMIN").open("/rps/list_perso_new.zul").click("newrecord");
		lov("btnbucode", "BDG");
		// Picking BDG fills id, code and description together; BDG is unit 2.
		assertEquals("2 BDG Bandung", b.value("buId") + " " + b.value("buCode") + " " + b.value("buDescription"));
		lov("btnpersotype", "Replacement");
		// Blurring the type name lets the form apply the type before the reason LOV is used.
		blur("persoTypeName");
		lov("btnreason", "Rusak");
		b.type("serialNo", serial);
		blur("serialNo");
		assertEquals("USIM 4G", b.value("simTypeName"));
		lov("btnHLR", "6281120");
		blur("hlrMapDesc");
		b.type("msisdn", msisdn);
		blur("msisdn");
		assertEquals(db("select imsi from tcrps_resource where msisdn = '" + msisdn + "'"), b.value("imsi"));
		b.click("save");
		assertTrue(b.message().startsWith("Data berhasil disimpan dengan Perso Number RPS-BDG-"));
		String id = b.value("persoId");
		// Replacement is stored as perso type '1' and Rusak as reason code '01', with unit 2.
		assertEquals("1 01 " + serial + " 2", db("select perso_type || ' ' || reason_code || ' ' || serial_no"
				+ " || ' ' || bu_id from tcrps105t where perso_id = " + id));

		// The form stays on the saved record, so a second save updates it: Hilang becomes reason
		// '02'.
		lov("btnreason", "Hilang");
		b.click("save");
		assertEquals("Data berhasil diupdate.", b.message());
		assertEquals("02", db("select reason_code from tcrps105t where perso_id = " + id));

		// Perso: the stand-in client calls back /UpdateHasilPersoEAIW, which records and provisions.
		b.click("win_perso_new $perso").answer("Yes");
		// The callback records the status first, then the 4KI from the HLR: wait for both.
		for (int i = 0; i < 40 && db("select perso_id from tcrps105t where perso_id = " + id
				+ " and status = '2' and a4ki is not null") == null; i++) {
			Thread.sleep(250);
		}
		assertEquals("2", db("select status from tcrps105t where perso_id = " + id));
		assertTrue(db("select perso_id from tcrps105t where perso_id = " + id + " and a4ki is not null") != null);
	}

	@Test
	void provisioningStoresThe4kiAndOperatorIsRefused() throws Exception {
		// A record done by perso, of type '1', not yet provisioned and without a 4KI.
		String id = db("select min(perso_id) from tcrps105t where perso_type = '1' and status = '2'"
				+ " and provisioning_status <> '1' and a4ki is null");
		String number = db("select perso_number from tcrps105t where perso_id = " + id);
		find("OPERATOR", number);
		// OPERATOR lacks the PROVISIONING right, so the click is refused before any confirmation.
		b.select("listbox", 0).click("provisi");
		assertEquals("Anda tidak mempunyai akses untuk fungsi PROVISIONING pada halaman ini.", b.message());

		find("ADMIN", number);
		b.select("listbox", 0).click("provisi").answer("Yes");
		assertEquals("Provisioning berhasil.", b.message());
		assertEquals("1", db("select provisioning_status from tcrps105t where perso_id = " + id));
		// The stored 4KI must be 32 upper-case hex digits.
		assertTrue(db("select a4ki from tcrps105t where perso_id = " + id).matches("[0-9A-F]{32}"));
	}

	@Test
	void msisdnTakesTheFormsUnitAndAPendingSerialErrorStopsSave() throws Exception {
		String msisdn = db("select min(msisdn) from tcrps_resource where status = '0' and hlr_map_id = 3");
		// The session has no unit, so the checks below run with the unit the form holds.
		PersoListTest.signInWithoutSessionUnit(b).open("/rps/list_perso_new.zul").click("newrecord");
		lov("btnpersotype", "Replacement");
		blur("persoTypeName");
		lov("btnreason", "Rusak");
		b.type("serialNo", db("select min(serial_no) from tcrps_sim_sn where status = '0' and sim_type = '2'"));
		blur("serialNo");
		lov("btnHLR", "6281120");
		blur("hlrMapDesc");
		PersoListTest.msisdnThenABadSerialStopsSave(b, msisdn);
	}

	@Test
	void aRefusedReasonUpdateIsShown() throws Exception {
		find("ADMIN", "000131");
		b.doubleClick("listbox", 0);
		// Cancelled after the form loaded the row, so the reason save is refused.
		db("update tcrps105t set status = '4' where perso_id = 131"); // cancelled meanwhile
		lov("btnreason", "Hilang");
		b.click("save");
		assertEquals("Data perso dengan status Cancel tidak bisa diubah.", b.message());
	}
}
