/*
 * Drives the key pages and the perso action in one browser shared by the class. The key pages are
 * checked for their mismatch and length refusals and for storing a good key. Perso is started from
 * the list and from the edit form, and the test reads back the record the perso client received.
 * Each helper signs in afresh by clearing cookies first.
 */
package id.my.berkah.rps.controller;

import static id.my.berkah.test.TestServer.db;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import id.my.berkah.test.Browser;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The key pages, and perso from the list and the form through the perso-client stand-in. */
class KeyPersoTest {

	/** Ki of TS 35.208 test set 1 (draft records 1, 81: sim type 1, 3; 41, 101: type 2) and its OPc under the seeded OP. */
	static final String KI = "465B5CE8B199B49FAA5F0A2EE238A6BC", OPC = "CD63CB71954A9F4E48A5994E37A02BAF";

	/**
	 * Opened before all tests and closed after them; the tests share it in turn, so each signs in
	 * again.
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

	/** Signs in afresh (a signed-in session shows the menu, not the sign-in form). */
	static Browser signIn(String user) {
		b.driver().manage().deleteAllCookies();
		return b.signIn(user);
	}

	/** Types the key twice and saves; returns the message. */
	static String saveKey(String box, String key, String verify) {
		return b.type(box, key).type(box + "2", verify).click("save").message();
	}

	@Test
	void keyPagesRefuseMismatchAndLengthAndStoreAGoodKey() throws Exception {
		String seeded = db("select transport_key || ' ' || op_key from rps_user_key where user_id = 1");
		// Setting both columns to 'x' unsets the seeded keys; the final check shows that saving
		// restores them.
		db("update rps_user_key set transport_key = 'x', op_key = 'x' where user_id = 1");
		signIn("ADMIN").open("/rps/transport_key.zul");
		assertEquals("TransportKey tidak sama dengan Verify TransportKey", saveKey("tkey", "0123456789ABCDEF", "0123456789ABCDEE"));
		// Both boxes match, so only the length is refused: 15 and 17 characters fail, and 16 is
		// accepted.
		assertEquals("TransportKey harus 16 digit fixed.", saveKey("tkey", "0123456789ABCDE", "0123456789ABCDE"));
		assertEquals("TransportKey harus 16 digit fixed.", saveKey("tkey", "0123456789ABCDEF0", "0123456789ABCDEF0"));
		assertEquals("TransportKey berhasil disimpan.", saveKey("tkey", "0123456789ABCDEF", "0123456789ABCDEF"));
		b.open("/rps/op_key.zul");
		String op = "cdc202d5123e20f62b6d676ac72cb318";
		// The verify copy differs only in letter case and is refused, so the comparison is
		// case-sensitive.
		assertEquals("OP-Key tidak sama dengan Verify OP-Key", saveKey("opkey", op, op.toUpperCase()));
		assertEquals("OP-Key harus 32 digit fixed.", saveKey("opkey", op + "0", op + "0"));
		assertEquals("OP-Key berhasil disimpan.", saveKey("opkey", op, op));
		// Saving the same two keys stores columns equal to the seed, so later tests see the seeded
		// keys.
		assertEquals(seeded, db("select transport_key || ' ' || op_key from rps_user_key where user_id = 1"));
	}

	/** Waits for the record's status 2 and returns the record the perso client received, split. */
	static String[] persoReceived(int id) throws Exception {
		// Polls up to 100 times at 200 ms intervals (about 20 s) for status 2, then asserts it so
		// that a timeout fails with the actual value.
		for (int i = 0; i < 100 && !"2".equals(db("select status from tcrps105t where perso_id = " + id)); i++) {
			Thread.sleep(200);
		}
		assertEquals("2", db("select status from tcrps105t where perso_id = " + id));
		try (InputStream in = new URL("http://127.0.0.1:8090/perso/last").openStream()) {
			String record = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			// The record must start with the fields built here from the database, the Ki, a fixed
			// number, the PINs and PUKs, an empty field and the callback address, all joined by
			// ';'.
			assertTrue(record.startsWith(db("select t.perso_id || ';' || t.dll_name || ';' || t.version || ';' || t.profile || ';'"
					+ " || a.auth_key || ';' || substr(t.iccid, 1, 18) || ';' || t.imsi || ';" + KI + ";+628110000000;'"
					+ " || t.pin1 || ';' || t.pin2 || ';' || t.puk1 || ';' || t.puk2 || ';;http://localhost:8080/UpdateHasilPerso'"
					+ " from tcrps105t t join tcrps_sim_sn s on s.serial_no = t.serial_no"
					+ " join tcrps_application a on a.application_id = s.application_id where t.perso_id = " + id)), record);
			// A limit of -1 keeps trailing empty fields, so the field counts below stay exact.
			return record.split(";", -1);
		}
	}

	static void find(String user, int id) {
		signIn(user).open("/rps/list_perso.zul").click("find");
		// Clears the BU and from-date filters so that only the six-digit zero-padded perso number
		// narrows the search; for example, 41 becomes 000041.
		b.type("findBuCode", "").type("findFromDate", "").type("findPersoNumber", String.format("%06d", id)).click("goFind");
	}

	@Test
	void persoFromTheListAndTheFormReachesThePersoClient() throws Exception {
		for (int id : new int[] { 1, 41, 81 }) {
			find("ADMIN", id);
			b.select("listbox", 0).click("perso");
			String[] f = persoReceived(id);
			// Record 41 yields 18 fields, with the OPc last; records 1 and 81 stop at 17.
			assertEquals(id == 41 ? 18 : 17, f.length);
			if (id == 41) {
				assertEquals(OPC, f[17]);
			}
		}
		find("ADMIN", 101);
		b.doubleClick("listbox", 0).js("zk.Widget.$(jq('$win_perso')).$f('perso').$n().click();");
		String[] f = persoReceived(101);
		// Sent from the form, field index 16 is 1 and the OPc follows it.
		assertEquals("1", f[16]);
		assertEquals(OPC, f[17]);
	}

	@Test
	void operatorWithoutPersoGetsTheAccessMessage() {
		signIn("OPERATOR").open("/rps/list_perso.zul").click("perso");
		assertEquals("Anda tidak mempunyai akses untuk fungsi PERSO pada halaman ini.", b.message());
	}
}
