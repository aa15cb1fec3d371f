/*
 * Drives the flexi perso list and form in one browser shared by the class, checking the database
 * after each step. The steps are: finding with filters, LOVs and paging; new records whose flexi
 * number books resources; releasing that booking on new record or close; validation refusals; edit
 * and cancel; perso; provisioning; and an access refusal. The helpers follow each ZK action with a
 * 300 ms pause and waitZk, so the server's answer is in before the next read.
 */
package id.my.berkah.rps.controller;

import static id.my.berkah.test.TestServer.db;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import id.my.berkah.test.Browser;
import id.my.berkah.test.TestServer;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Flexi perso list and form in a browser (J12, J13, J14 without print). */
class PersoFlexiTest {

	private static Browser b;

	@BeforeAll
	static void start() throws Exception {
		b = new Browser();
	}

	@AfterAll
	static void stop() {
		b.close();
	}

	/** Signs in and opens the Flexi list (waiting for the sign-in to be done before leaving the page). */
	static void open(String user) throws Exception {
		b.driver().manage().deleteAllCookies();
		b.signIn(user);
		// Polls the signedIn value up to 200 times at 100 ms intervals (20 s) until it starts with
		// the user name.
		for (int i = 0; i < 200 && !b.value("signedIn").startsWith(user); i++) {
			Thread.sleep(100);
		}
		b.open("/rps/list_perso_x.zul");
	}

	/** Signs in and finds the records whose perso number holds that text (all records when empty). */
	static void find(String user, String persoNumber) throws Exception {
		open(user);
		click("find");
		b.type("findBuCode", "").type("findFromDate", "").type("findPersoNumber", persoNumber);
		click("goFind");
	}

	/** Clicks and lets the server's answer arrive (ZK may send the click a moment after it). */
	static void click(String id) throws Exception {
		b.click(id);
		Thread.sleep(300);
		b.waitZk();
	}

	/** Text of the open message box, which is closed. */
	static String msg() throws Exception {
		String text = b.message();
		Thread.sleep(300);
		b.waitZk();
		return text;
	}

	/** Opens a LOV with its button, picks a row and confirms it. */
	static void pick(String button, String lov, int row) throws Exception {
		click(button);
		b.select(lov + " $listbox", row);
		click(lov + " $submit");
	}

	static void enter(String id, String text) throws Exception {
		// Focusing and then blurring the input fires ZK's change event, which runs the server-side
		// validation of that field.
		b.type(id, text).js("arguments[0].focus(); arguments[0].blur();", b.input(id));
		Thread.sleep(300);
		b.waitZk();
	}

	/** A new record with a free serial and the flexi number validated. */
	static void newRecord(String msisdnx) throws Exception {
		open("ADMIN");
		click("newrecord");
		// Takes the lowest free serial (status '0') that starts with 15.
		enter("serialNo", db("select min(serial_no) from tcrps_sim_sn where status = '0' and serial_no like '15%'"));
		enter("msisdnx", msisdnx);
	}

	static String booking(String msisdnx) throws Exception {
		// The flexi_number status and then the status of its tcrps_resource row, with no
		// separator: "11" after validation, "00" after release.
		return db("select f.status || r.status from flexi_number f join tcrps_resource r on r.msisdn = f.msisdn"
				+ " where f.msisdnx = '" + msisdnx + "'");
	}

	@Test
	void findWithFiltersLovsAndPaging() throws Exception {
		find("ADMIN", "");
		// The next page shows the rest of tcrps105tx, so the table must hold between 101 and 200
		// rows.
		assertEquals(100, b.rows("listbox").size());
		b.js("jq(zk.Widget.$(jq('$userPaging')).$n()).find('.z-paging-next')[0].click();");
		Thread.sleep(300);
		b.waitZk();
		assertEquals(Integer.parseInt(db("select count(*) from tcrps105tx")) - 100, b.rows("listbox").size());
		click("find");
		b.type("findBuCode", "");
		click("goFind");
		// Searching again from page 1 must show page 0, returned as a Long.
		assertEquals(0L, b.js("return zk.Widget.$(jq('$userPaging')).getActivePage();"), "the same search again shows the first page");
		click("find");
		// Row 1 of the BU and status LOVs gives JKT and Success, as the checks below require.
		pick("btnLovbucodeFind", "win_list_perso_find_bu", 1);
		pick("btnLovStatus", "win_list_perso_find_status", 1);
		click("goFind");
		assertEquals(0L, b.js("return zk.Widget.$(jq('$userPaging')).getActivePage();"));
		List<List<String>> rows = b.rows("listbox");
		// The row count equals the count of JKT records with status 2, so these fit on one page.
		assertEquals(db("select count(*) from tcrps105tx where bu_code = 'JKT' and status = '2'"), "" + rows.size());
		assertTrue(rows.stream().allMatch(r -> r.get(2).equals("JKT") && r.get(6).equals("Success")));
		click("print");
		pick("btnLovbucodePrint", "win_list_perso_print_bu", 2);
		pick("btnLovStatusPrint", "win_list_perso_print_status", 3);
		// In the print dialog, row 2 of the BU LOV is SBY and row 3 of the status LOV is Cancel.
		assertEquals("SBY Cancel", b.value("printBuCode") + " " + b.value("printStatusName"));
	}

	@Test
	void newRecordValidatedPickedAndSaved() throws Exception {
		newRecord("62219000121");
		// Validating the flexi number fills the sim type and its mapped MSISDN and books both
		// ("11").
		assertEquals("SIM 2G", b.value("simTypeName"));
		assertEquals(db("select msisdn from flexi_number where msisdnx = '62219000121'"), b.value("msisdn"));
		assertEquals("11", booking("62219000121"));
		String number = db("select min(msisdn) from msisdnxbuffer where status = '0'");
		pick("btnmsisdn", "win_list_msisdn", 0);
		assertEquals(number, b.value("msisdn"));
		// Picking the lowest free buffer MSISDN releases the mapped resource ("10") while the
		// flexi number stays booked.
		assertEquals("10", booking("62219000121"));
		click("win_perso_x $save");
		assertTrue(msg().startsWith("Data berhasil disimpan dengan Perso Number RPSX-JKT-"));
		// The saved record holds the picked MSISDN and status 1, and that buffer row now has
		// status 1 as well.
		assertEquals(number + " 1 1", db("select msisdn || ' ' || status || ' ' || (select status from msisdnxbuffer m"
				+ " where m.msisdn = t.msisdn) from tcrps105tx t where perso_id = " + b.value("persoId")));
	}

	@Test
	void closingOrNewRecordReleasesTheBooking() throws Exception {
		newRecord("62219000122");
		assertEquals("11", booking("62219000122"));
		// New record on a filled form releases the booking of the first flexi number.
		click("win_perso_x $newrecord");
		assertEquals("00", booking("62219000122"));
		enter("serialNo", db("select min(serial_no) from tcrps_sim_sn where status = '0' and serial_no like '15%'"));
		enter("msisdnx", "62219000123");
		assertEquals("11", booking("62219000123"));
		click("win_perso_x $close");
		assertEquals("00", booking("62219000123"));
	}

	@Test
	void refusalsOfTheValidationsAndOfTheBufferPick() throws Exception {
		open("ADMIN");
		click("newrecord");
		enter("serialNo", "1500000001");
		// msg() also closes the box, so the next field can be typed.
		assertEquals("Serial Number 1500000001 sudah digunakan.", msg());
		enter("serialNo", db("select min(serial_no) from tcrps_sim_sn where status = '0' and serial_no like '15%'"));
		enter("msisdnx", "62219000001");
		assertEquals("Nomor Flexi 62219000001 sudah di booking.", msg());
		enter("msisdnx", "62219000124");
		String msisdn = b.value("msisdn");
		click("btnmsisdn");
		String taken = db("select min(msisdn) from msisdnxbuffer where status = '0'");
		// Takes the lowest free buffer number while its LOV is open, so the submit finds it gone,
		// refuses it and keeps the earlier MSISDN.
		db("update msisdnxbuffer set status = '1', msisdnx = '62219000999' where msisdn = '" + taken + "'");
		b.select("win_list_msisdn $listbox", 0);
		click("win_list_msisdn $submit");
		assertEquals("MSISDN " + taken + " tidak tersedia di buffer.", msg());
		assertEquals(msisdn, b.value("msisdn"));
		// Closing releases the booking of 62219000124.
		click("win_perso_x $close");
	}

	@Test
	void editAndCancel() throws Exception {
		find("ADMIN", "000011");
		// Double-clicking opens record 11 in the form; a buffer pick followed by save updates its
		// MSISDN.
		b.doubleClick("listbox", 0);
		Thread.sleep(300);
		String number = db("select min(msisdn) from msisdnxbuffer where status = '0'");
		pick("btnmsisdn", "win_list_msisdn", 0);
		click("win_perso_x $save");
		assertEquals("Data berhasil diupdate.", msg());
		assertEquals(number, db("select msisdn from tcrps105tx where perso_id = 11"));
		click("win_perso_x $close");

		click("find");
		b.type("findPersoNumber", "000021");
		click("goFind");
		b.select("listbox", 0);
		// Cancel asks for confirmation; after Yes, the row shows Cancel, the record status is 4
		// and its flexi number's status is 0.
		click("cancel");
		b.answer("Yes");
		Thread.sleep(300);
		assertEquals("Data berhasil di cancel.", msg());
		assertEquals("Cancel", b.rows("listbox").get(0).get(6));
		assertEquals("4 0", db("select t.status || ' ' || f.status from tcrps105tx t join flexi_number f"
				+ " on f.msisdnx = t.msisdnx where perso_id = 21"));
	}

	@Test
	void persoTurnsTheRecordToSuccess() throws Exception {
		find("ADMIN", "000031");
		b.select("listbox", 0);
		click("perso");
		// Polls up to 50 times at 200 ms intervals (10 s) for status 2.
		for (int i = 0; i < 50 && !"2".equals(db("select status from tcrps105tx where perso_id = 31")); i++) {
			Thread.sleep(200);
		}
		// Perso also sets the serial's tcrps_sim_sn status to 2.
		assertEquals("2 Success 2", db("select t.status || ' ' || t.status_name || ' ' || s.status from tcrps105tx t"
				+ " join tcrps_sim_sn s on s.serial_no = t.serial_no where perso_id = 31"));
		try (InputStream in = new URL(TestServer.URL + "/UpdateHasilPersoX?p1=99999&p2=1&p3=2").openStream()) {
			assertEquals("Update record failed: perso id 99999 not found.", new String(in.readAllBytes()).trim());
		}
	}

	@Test
	void provisioningFlexi() throws Exception {
		find("ADMIN", "000008");
		b.select("listbox", 0);
		// Provisioning from the list replies with success and sets provisioning_status 1 on record
		// 8.
		click("provisi");
		assertEquals("Provisioning berhasil.", msg());
		assertEquals("1", db("select provisioning_status from tcrps105tx where perso_id = 8"));
	}

	@Test
	void operatorWithoutCancelGetsTheAccessMessage() throws Exception {
		open("OPERATOR");
		// OPERATOR lacks the CANCEL function on this page, so the access message appears instead
		// of the confirmation.
		click("cancel");
		assertEquals("Anda tidak mempunyai akses untuk fungsi CANCEL pada halaman ini.", msg());
	}
}
