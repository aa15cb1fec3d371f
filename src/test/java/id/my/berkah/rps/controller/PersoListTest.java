/*
 * Drives the perso list page and its form in a real browser and checks what the screen shows
 * against rows read with db. One Browser is shared by every test: it is opened before all of them
 * and closed after them. The helpers sign a user in, open the list or the find dialog with its
 * filters emptied, pick a row in a LOV window by its text, and blur an input so the form's checks
 * run. Tests change seeded rows (save, cancel, reason edits), so each one works on its own perso
 * number or id. signInWithoutSessionUnit and msisdnThenABadSerialStopsSave are also used by
 * PersoNewTest.
 */
package id.my.berkah.rps.controller;

import static id.my.berkah.test.TestServer.db;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import id.my.berkah.test.Browser;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.WebElement;

/** The perso list and form in a browser: find, LOVs, new, edit, cancel and the access check. */
class PersoListTest {

	/**
	 * Shared by all tests, so a session left by one test carries into the next; openList signs out
	 * first to start clean.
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

	/** Signs in (signing out first) and opens the list. */
	static void openList(String user) {
		b.open("/index.zul");
		// Signs out only when the menu widget reports itself visible, so signIn always starts from
		// a signed-out page.
		if ((Boolean) b.js("return zk.Widget.$(jq('$menu')).isVisible();")) {
			b.click("signOut");
		}
		b.signIn(user).open("/rps/list_perso.zul");
	}

	/** Opens the list and the find dialog with every filter cleared. */
	static void openFind(String user) {
		openList(user);
		b.click("find");
		// Empties these three inputs so the search is not narrowed by unit, start date or perso
		// number.
		for (String id : new String[] { "findBuCode", "findFromDate", "findPersoNumber" }) {
			b.type(id, "");
		}
	}

	/** Element of the component with that id in the ID space of window win. */
	static WebElement in(String win, String id) {
		// Waits for pending ZK round trips first, since the window may have been opened by the
		// previous click and not be rendered yet.
		b.waitZk();
		// $f looks the id up inside the window widget's ID space, so the same id in another window
		// does not clash; $n returns its DOM node.
		return (WebElement) b.js("return zk.Widget.$(jq('$" + win + "')).$f('" + id + "').$n();");
	}

	/** Opens a LOV with its button, picks the row that shows that text and confirms it. */
	static void pick(String button, String lov, String text) {
		// The row is matched by substring, so the first row whose text contains the given text is
		// taken; the text must be unique enough to hit the wanted row first.
		b.click(button);
		((WebElement) b.js("return jq(arguments[0]).find('.z-listitem').filter(function(){ return jq(this).text().indexOf('"
				+ text + "') >= 0; })[0];", in(lov, "listbox"))).click();
		// Lets the selection's round trip finish before submit is clicked.
		b.waitZk();
		in(lov, "submit").click();
		// Waits until the chosen value has been written into the target field, so the caller can
		// read it at once.
		b.waitZk();
	}

	static void blur(String id) {
		// Focus then blur fires the field's blur handling, where the form validates it; waitZk
		// lets the reply arrive before a message or a filled field is read.
		b.js("arguments[0].focus(); arguments[0].blur();", b.input(id));
		b.waitZk();
	}

	@Test
	void findFiltersAndSecondPage() throws Exception {
		openFind("ADMIN");
		b.type("findBuCode", "JKT").type("findStatusName", "Success").click("goFind");
		List<List<String>> rows = b.rows("listbox");
		// db returns text, so the row count is compared as a string; bu_id 1 and status '2' are
		// the database side of the JKT and Success filters.
		assertEquals(db("select count(*) from tcrps105t where bu_id = 1 and status = '2'"), "" + rows.size());
		// Column 2 holds the unit code and column 7 the status name.
		assertTrue(rows.stream().allMatch(r -> r.get(2).equals("JKT") && r.get(7).equals("Success")));

		b.click("find").type("findBuCode", "").type("findStatusName", "").click("goFind");
		// With no filters the first page holds 100 rows, so the table must have more than 100
		// rows.
		assertEquals(100, b.rows("listbox").size());
		int total = Integer.parseInt(db("select count(*) from tcrps105t"));
		b.js("jq(zk.Widget.$(jq('$userPaging')).$n()).find('.z-paging-next')[0].click();");
		b.waitZk();
		// The next page holds the rest: for example 130 rows in all leave 30 on page two, so the
		// total must also be at most 200.
		assertEquals(total - 100, b.rows("listbox").size());
	}

	@Test
	void lovsFillTheirTargets() {
		openFind("ADMIN");
		pick("btnLovbucodeFind", "win_list_perso_find_bu", "BDG");
		assertEquals("BDG", b.value("findBuCode"));
		pick("btnLovStatus", "win_list_perso_find_status", "Cancel");
		assertEquals("Cancel", b.value("findStatusName"));
		pick("btnLovPersoTypeFind", "win_list_perso_find_perso_type", "Migration");
		assertEquals("Migration", b.value("findPersoTypeName"));
		pick("btnLovProvisioningStatus", "win_list_status", "Provisioned");
		assertEquals("Provisioned", b.value("findProvisioningStatusName"));
		// The find dialog is closed before the print dialog opens; the print LOVs use their own
		// window ids.
		b.click("doClose").click("print");
		pick("btnLovbucodePrint", "win_list_perso_print_bu", "SBY");
		assertEquals("SBY", b.value("printBuCode"));
		pick("btnLovStatusPrint", "win_list_perso_print_status", "Draft");
		assertEquals("Draft", b.value("printStatusName"));
		pick("btnLovPersoTypePrint", "win_list_perso_print_perso_type", "Replacement");
		assertEquals("Replacement", b.value("printPersoTypeName"));
	}

	@Test
	void newRecordIsValidatedAndSaved() throws Exception {
		// Read before the form is used: the lowest free serial of SIM type '2' and the highest
		// free MSISDN on HLR map 3, which this save then takes.
		String serial = db("select min(serial_no) from tcrps_sim_sn where status = '0' and sim_type = '2'");
		String msisdn = db("select max(msisdn) from tcrps_resource where status = '0' and hlr_map_id = 3");
		openList("ADMIN");
		b.click("newrecord");
		assertEquals("JKT", b.value("buCode"));
		b.click("save");
		// Save on the untouched form must be refused with the incomplete-data message.
		assertEquals("Data belum lengkap.", b.message());
		pick("btnbucode", "win_list_bu", "SBY");
		assertEquals("Surabaya", b.value("buDescription"));

		pick("btnpersotype", "win_list_perso_type", "New");
		assertEquals("New", b.value("reasonName"));
		// Type New fills the reason by itself and disables the reason LOV; Replacement enables it
		// again.
		assertFalse(b.widget("btnreason").isEnabled());
		pick("btnpersotype", "win_list_perso_type", "Replacement");
		assertTrue(b.widget("btnreason").isEnabled());
		// Back to New, so the reason stays filled and the record can be saved without picking one.
		pick("btnpersotype", "win_list_perso_type", "New");
		b.type("serialNo", "0000000000");
		blur("serialNo");
		assertEquals("Serial Number 0000000000 tidak terdaftar.", b.message());
		b.type("serialNo", serial);
		blur("serialNo");
		assertEquals("USIM 4G", b.value("simTypeName"));
		b.type("hlrMapDesc", "999");
		blur("hlrMapDesc");
		assertEquals("HLR Map 999 tidak terdaftar.", b.message());
		// Picking the HLR map and blurring its field puts the map's prefix into the MSISDN field.
		pick("btnHLR", "win_list_hlr", "6281120");
		blur("hlrMapDesc");
		assertEquals("6281120", b.value("msisdn"));
		b.type("msisdn", msisdn);
		blur("msisdn");
		String imsi = db("select imsi from tcrps_resource where msisdn = '" + msisdn + "'");
		// Blurring the MSISDN fetches its IMSI, which must match the resource table.
		assertEquals(imsi, b.value("imsi"));
		b.click("save");
		assertTrue(b.message().startsWith("Data berhasil disimpan dengan Perso Number RPS-SBY-"));
		assertEquals("Draft", b.value("statusName"));
		String id = b.value("persoId");
		// The new row stores serial, MSISDN and status '1', which the form shows as Draft.
		assertEquals(serial + " " + msisdn + " 1", db("select serial_no || ' ' || msisdn || ' ' || status from tcrps105t where perso_id = " + id));
		// The MSISDN's resource row is set to status '1' by the save.
		assertEquals("1", db("select status from tcrps_resource where msisdn = '" + msisdn + "'"));
	}

	@Test
	void editSavesTheReason() throws Exception {
		openFind("ADMIN");
		b.type("findPersoNumber", "000011").click("goFind");
		b.doubleClick("listbox", 0);
		assertEquals("Migration", b.value("reasonName"));
		pick("btnreason", "win_list_reason", "Upgrade 4G");
		b.click("save");
		assertEquals("Data berhasil diupdate.", b.message());
		// Upgrade 4G is stored as reason code '03'; perso number 000011 is record 11 in the seed.
		assertEquals("03", db("select reason_code from tcrps105t where perso_id = 11"));
	}

	@Test
	void cancelTurnsTheRowToCancel() throws Exception {
		openFind("ADMIN");
		b.type("findPersoNumber", "000021").click("goFind");
		b.select("listbox", 0).click("cancel");
		b.answer("Yes");
		assertEquals("Data berhasil di cancel.", b.message());
		assertEquals("Cancel", b.rows("listbox").get(0).get(7));
		// Status '4' is Cancel.
		assertEquals("4", db("select status from tcrps105t where perso_id = 21"));
		// The cancel sets the resource row linked through upload_dtl_id back to status '0'.
		assertEquals("0", db("select r.status from tcrps_resource r join tcrps105t t on t.upload_dtl_id = r.upload_dtl_id where t.perso_id = 21"));
	}

	@Test
	void operatorWithoutCancelGetsTheAccessMessage() {
		// The access check runs on the click itself, before any row is selected.
		openList("OPERATOR");
		b.click("cancel");
		assertEquals("Anda tidak mempunyai akses untuk fungsi CANCEL pada halaman ini.", b.message());
	}

	/** Signs ADMIN in while it has no default unit (the session's unit stays empty), then gives it back. */
	static Browser signInWithoutSessionUnit(Browser br) {
		// With no default unit for user 1, the sign-in leaves the session's unit empty.
		db("update fnd_user_bu set default_flag = 'N' where user_id = 1");
		// The finally gives the flag back to unit 1 even if signIn throws, so later sign-ins get
		// JKT again.
		try {
			return br.signIn("ADMIN");
		} finally {
			db("update fnd_user_bu set default_flag = 'Y' where user_id = 1 and bu_id = 1");
		}
	}

	@Test
	void msisdnTakesTheFormsUnitAndAPendingSerialErrorStopsSave() throws Exception {
		// The lowest free MSISDN, while newRecordIsValidatedAndSaved takes the highest, so the two
		// tests use different numbers.
		String msisdn = db("select min(msisdn) from tcrps_resource where status = '0' and hlr_map_id = 3");
		signInWithoutSessionUnit(b).open("/rps/list_perso.zul").click("newrecord");
		pick("btnpersotype", "win_list_perso_type", "New");
		b.type("serialNo", db("select min(serial_no) from tcrps_sim_sn where status = '0' and sim_type = '2'"));
		blur("serialNo");
		pick("btnHLR", "win_list_hlr", "6281120");
		blur("hlrMapDesc");
		// The MSISDN is checked before the bad serial, so the last error left on the form is the
		// serial's.
		msisdnThenABadSerialStopsSave(b, msisdn);
	}

	/** The MSISDN is validated (its IMSI comes back), then a serial fails: save then goes no further. */
	static void msisdnThenABadSerialStopsSave(Browser br, String msisdn) {
		// Same focus-and-blur as blur, run on the given browser without waiting for ZK.
		br.type("msisdn", msisdn).js("arguments[0].focus(); arguments[0].blur();", br.input("msisdn"));
		assertEquals(db("select imsi from tcrps_resource where msisdn = '" + msisdn + "'"), br.value("imsi"));
		br.type("serialNo", "0000000000").js("arguments[0].focus(); arguments[0].blur();", br.input("serialNo"));
		assertEquals("Serial Number 0000000000 tidak terdaftar.", br.message());
		// A null message means the save showed nothing: the pending serial error stops it before
		// any save message.
		assertEquals(null, br.click("save").message());
	}

	@Test
	void aRefusedReasonUpdateIsShown() throws Exception {
		openFind("ADMIN");
		b.type("findPersoNumber", "000121").click("goFind");
		b.doubleClick("listbox", 0);
		// The row is cancelled in the database after the form has loaded it, so the form still
		// shows the old status when it saves.
		db("update tcrps105t set status = '4' where perso_id = 121"); // cancelled meanwhile
		pick("btnreason", "win_list_reason", "Upgrade 4G");
		b.click("save");
		assertEquals("Data perso dengan status Cancel tidak bisa diubah.", b.message());
	}
}
