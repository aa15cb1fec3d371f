/*
 * Calls the status-update callbacks over HTTP, either by GET or as a POSTed form, and checks the
 * stored status, the linked resource's status and the updating user, as well as the not-found
 * reply for an unknown id. It also calls ProcedureRPSImpl.goGetFndKey directly for a user who has
 * no transport key. The seeded tcrps105t rows 31, 71, 91 and 111 and the tcrps105tx row 31 must
 * exist.
 */
package id.my.berkah.rps.background;

import static id.my.berkah.test.TestServer.db;
import static org.junit.jupiter.api.Assertions.assertEquals;

import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.OutGetFndKey;
import id.my.berkah.rps.model.ParamGetFndKey;
import id.my.berkah.test.TestServer;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The status callbacks over HTTP (GET or POST p1 perso id, p2 user, p3 status), and goGetFndKey. */
class UpdateHasilPersoTest {

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
	}

	/** GETs path?query, or POSTs the query as a form when post is true; returns the reply. */
	static String call(String path, String query, boolean post) throws Exception {
		// For GET the query goes on the URL; for POST the URL stays bare and the query becomes the
		// body.
		HttpURLConnection c = (HttpURLConnection) new URL(TestServer.URL + path + (post ? "" : "?" + query)).openConnection();
		if (post) {
			// setDoOutput must come before getOutputStream, or HttpURLConnection throws a
			// ProtocolException.
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			c.getOutputStream().write(query.getBytes(StandardCharsets.UTF_8));
		}
		// getInputStream sends the request and throws an IOException on an HTTP status of 400 or
		// above, so an error reply fails the test.
		try (InputStream in = c.getInputStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim();
		}
	}

	@Test
	void eachCallbackRecordsTheStatus() throws Exception {
		assertEquals("Update record success.", call("/UpdateHasilPersoOnly", "p1=31&p2=1&p3=2", false));
		// UpdateHasilPersoOnly also sets the linked tcrps_resource row, so both statuses read 2.
		assertEquals("2 2", db("select t.status || ' ' || r.status from tcrps105t t join tcrps_resource r on r.perso_id = t.perso_id where t.perso_id = 31"));
		assertEquals("Update record success.", call("/UpdateHasilPersoClone", "p1=71&p2=1&p3=3", true));
		assertEquals("3", db("select status from tcrps105t where perso_id = 71"));
		assertEquals("Update record success.", call("/UpdateHasilPersoDPA", "p1=91&p2=2&p3=2", false));
		// The p2 user, here 2, ends up in last_updated_by.
		assertEquals("2 2", db("select status || ' ' || last_updated_by from tcrps105t where perso_id = 91"));
		assertEquals("Update record success.", call("/UpdateHasilPerso", "p1=111&p2=1&p3=3", true));
		assertEquals("3", db("select status from tcrps105t where perso_id = 111"));
		// Id 31 again, but UpdateHasilPersoX writes the flexi table tcrps105tx rather than
		// tcrps105t.
		assertEquals("Update record success.", call("/UpdateHasilPersoX", "p1=31&p2=1&p3=2", false));
		assertEquals("2", db("select status from tcrps105tx where perso_id = 31"));
	}

	@Test
	void anUnknownIdIsAnswered() throws Exception {
		assertEquals("Update record failed: perso id 99999 not found.", call("/UpdateHasilPersoOnly", "p1=99999&p2=1&p3=2", true));
		assertEquals("Update record failed: perso id 99999 not found.", call("/UpdateHasilPersoDPA", "p1=99999&p2=1&p3=2", false));
		assertEquals("Update record failed: perso id 99999 not found.", call("/UpdateHasilPersoEAIDPA", "p1=99999&p2=1&p3=2", false));
	}

	@Test
	void getFndKeyRefusesAUserWithoutTransportKey() {
		ParamGetFndKey key = new ParamGetFndKey();
		key.setPersoId(BigInteger.valueOf(1));
		key.setUserId(BigInteger.valueOf(2));
		// User 2 has no transport key, so the call answers error 1 with the transport-key message.
		OutGetFndKey out = (OutGetFndKey) new ProcedureRPSImpl().goGetFndKey(key);
		assertEquals(1, out.getOutError());
		assertEquals("TransportKey belum diisi, silahkan isi TransportKey terlebih dahulu.", out.getOutMessages());
	}
}
