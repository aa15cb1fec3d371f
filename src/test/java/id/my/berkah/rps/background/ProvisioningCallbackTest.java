/*
 * Calls the provisioning callbacks over HTTP against the test server and checks what each leaves
 * in the database: the record's status and provisioning status, and the categories of its
 * provisioning log in order. Each test makes fresh records with record(), calls a callback through
 * callback() and reads the results with row() and logs(). TestServer.start() runs once beforehand.
 */
package id.my.berkah.rps.background;

import static id.my.berkah.test.TestServer.db;
import static id.my.berkah.test.TestServer.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;

import id.my.berkah.http.CekProvisioning;
import id.my.berkah.test.TestServer;

import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * J21-J23: the callbacks that record the perso result (p3=2) and provision the subscriber on the
 * network stand-in. Each test makes its own records with numbers the stand-in has not seen.
 */
public class ProvisioningCallbackTest {

	/**
	 * The clock modulo 10,000,000 keeps its last seven digits, and record() increments the counter
	 * before each use. Example: last digits 0001234 give 1234, so the first record gets MSISDN
	 * 628991235 and IMSI 510990000001235.
	 */
	static long next = System.currentTimeMillis() % 10000000;

	@BeforeAll
	public static void start() throws Exception {
		TestServer.start();
	}

	/**
	 * A new record (tcrps105t, or tcrps105tx when flexi) of that sim type and status with a fresh
	 * MSISDN (or the one given) and IMSI; returns its perso id.
	 */
	public static long record(boolean flexi, String simType, String status, String msisdn) throws Exception {
		next++;
		String table = flexi ? "tcrps105tx" : "tcrps105t";
		// The id comes from the table's own sequence, tcrps105t_seq or tcrps105tx_seq, and also
		// forms the perso number.
		long id = Long.parseLong(db("select next value for " + table + "_seq from dual"));
		// Copies serial, ICCID and AKI (plus perso type, for tcrps105t only) from the row with
		// perso id 1, so that row must exist; the values bind as id, perso number, sim type,
		// MSISDN, IMSI, status.
		db("insert into " + table + " (perso_id, perso_number, perso_date, bu_id, serial_no, sim_type, msisdn, imsi, iccid,"
				+ " aki, status, created_by" + (flexi ? "" : ", perso_type") + ") select ?, ?, current_date, 1, serial_no, ?, ?, ?,"
				+ " iccid, aki, ?, 1" + (flexi ? "" : ", perso_type") + " from " + table + " where perso_id = 1",
				id, "RPS-TEST-P" + id, simType, msisdn != null ? msisdn : "62899" + next, "51099" + String.format("%010d", next), status);
		return id;
	}

	/** Calls a callback with p1 = id, p2 = 1, p3 = 2 and returns its reply. */
	static String callback(String path, long id) throws Exception {
		// The \\A delimiter makes next() return the whole body as one token, and trim() strips the
		// surrounding whitespace; an empty body would make next() throw NoSuchElementException.
		try (InputStream in = new URL(TestServer.URL + path + "?p1=" + id + "&p2=1&p3=2").openStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim();
		}
	}

	static String row(String table, long id) throws Exception {
		return db("select status || ' ' || provisioning_status from " + table + " where perso_id = ?", id);
	}

	static List<String> logs(long id) throws Exception {
		// Log categories in log_id order, with the shared EAIDSP_PROVISIONING_ prefix removed, so
		// an entry reads MOD_CALL.
		List<String> cats = rows("select category from tcrps_provisioning_log where perso_id = ? order by log_id", "" + id);
		cats.replaceAll(c -> c.replace("EAIDSP_PROVISIONING_", ""));
		return cats;
	}

	@Test
	void soapCallbackProvisionsA2gRecord() throws Exception {
		long id = record(false, "1", "1", null);
		assertEquals("Provisioning berhasil.", callback("/UpdateHasilPerso", id));
		assertEquals("2 1", row("tcrps105t", id));
		// An update answered 3006 and an add done: the check reports the session's last reply.
		CekProvisioning prov = new CekProvisioning();
		prov.setPersoId("" + record(false, "1", "2", null));
		assertEquals(0, prov.doCekProvisioning());
		assertEquals("Logout OK", prov.getMessage());
	}

	@Test
	void eaiCallbackAddsWhenModAnswers3006AndModifiesNextTime() throws Exception {
		long id = record(false, "3", "1", null);
		assertEquals("Provisioning berhasil.", callback("/UpdateHasilPersoEAI", id));
		assertEquals("2 1", row("tcrps105t", id));
		// No MOD_RESULT follows the first MOD_CALL: an add comes after the modify, and the add's
		// result is logged.
		assertEquals(Arrays.asList("MOD_CALL", "ADD_CALL", "ADD_RESULT"), logs(id));
		assertEquals("Provisioning berhasil.", callback("/UpdateHasilPersoEAI", id));
		// A second call on the same record appends a modify and its result after the first three
		// entries, with no add this time.
		assertEquals(Arrays.asList("MOD_CALL", "ADD_CALL", "ADD_RESULT", "MOD_CALL", "MOD_RESULT"), logs(id));
	}

	@Test
	void eaixCallbackProvisionsAFlexiRecord() throws Exception {
		long id = record(true, "2", "1", null);
		assertEquals("Provisioning berhasil.", callback("/UpdateHasilPersoEAIX", id));
		assertEquals("2 1", row("tcrps105tx", id));
		assertEquals("Provisioned", db("select provisioning_status_name from tcrps105tx where perso_id = ?", id));
	}

	@Test
	void dpaCallbackEnables4gOnlyFor4gSims() throws Exception {
		long usim4g = record(false, "2", "1", null);
		long usim3g = record(false, "3", "1", null);
		assertEquals("Provisioning berhasil.", callback("/UpdateHasilPersoEAIDPA", usim4g));
		assertEquals("Provisioning berhasil.", callback("/UpdateHasilPersoEAIDPA", usim3g));
		// Sim type 2 gets the enable-4G and add-4G steps after the add, while sim type 3 stops
		// after the add; both records still end with status 2 and provisioning status 1.
		assertEquals(Arrays.asList("MOD_CALL", "ADD_CALL", "ADD_RESULT", "ENABLE_4G_CALL", "ENABLE_4G_RESULT", "ADD_4G_CALL",
				"ADD_4G_RESULT"), logs(usim4g));
		assertEquals(Arrays.asList("MOD_CALL", "ADD_CALL", "ADD_RESULT"), logs(usim3g));
		assertEquals("2 1", row("tcrps105t", usim4g));
		assertEquals("2 1", row("tcrps105t", usim3g));
	}

	@Test
	void eaiwCallbackStoresTheHlr4kiFirst() throws Exception {
		long id = record(false, "2", "1", null);
		assertEquals("Provisioning berhasil.", callback("/UpdateHasilPersoEAIW", id));
		assertEquals("2 1", row("tcrps105t", id));
		String imsi = db("select imsi from tcrps105t where perso_id = ?", id);
		StringBuilder key = new StringBuilder();
		// The expected a4ki is the SHA-256 of the IMSI's UTF-8 bytes written as uppercase hex and
		// cut to its first 32 characters; the record must hold it with alg MILENAGE, card type
		// USIM and k4sno 1.
		for (byte b : MessageDigest.getInstance("SHA-256").digest(imsi.getBytes("UTF-8"))) {
			key.append(String.format("%02X", b));
		}
		assertEquals(key.substring(0, 32) + " MILENAGE USIM 1",
				db("select a4ki || ' ' || alg || ' ' || card_type || ' ' || k4sno from tcrps105t where perso_id = ?", id));
		assertEquals(Arrays.asList("MOD_CALL", "ADD_CALL", "ADD_RESULT", "ENABLE_4G_CALL", "ENABLE_4G_RESULT", "ADD_4G_CALL",
				"ADD_4G_RESULT"), logs(id));
	}

	@Test
	void refusedAddEndsFailedWithTheStandInText() throws Exception {
		// An MSISDN containing letters gets the add refused, and the refusal text ends the
		// callback's reply.
		long id = record(false, "3", "1", "62899ABC");
		assertEquals("Provisioning gagal. Invalid MSISDN 62899ABC", callback("/UpdateHasilPersoEAI", id));
		// The status still becomes 2, but the provisioning status becomes -1, which
		// tcrps_provisioning_status names Failed.
		assertEquals("2 -1", row("tcrps105t", id));
		assertEquals("Failed", db("select s.status_name from tcrps105t t join tcrps_provisioning_status s"
				+ " on s.status = t.provisioning_status where t.perso_id = ?", id));
	}

	@Test
	void failedUpdateIsAnsweredAndNotProvisioned() throws Exception {
		for (String path : new String[] { "/UpdateHasilPerso", "/UpdateHasilPersoEAI", "/UpdateHasilPersoEAIX" }) {
			// Each of the three paths gives the same not-found reply for an id with no record, and
			// no log entry is written for that id.
			assertEquals("Update record failed: perso id 999999 not found.", callback(path, 999999));
		}
		assertEquals(Arrays.asList(), logs(999999));
	}
}
