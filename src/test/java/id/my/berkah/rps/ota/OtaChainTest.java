/*
 * Starts the OTA chain over HTTP through its two servlets and follows it in the database and the
 * endpoints that record outgoing traffic. requestSent runs the PIN check with the right PIN and
 * waits for its SMS; the inject tests then call StartThreadOTA for that transaction. Each test
 * notes the SMS count before acting and reads only later entries, and it polls because the
 * servlets answer before the work is done. The steps, status, subscriber and log rows are then
 * compared with what each branch must leave behind.
 */
package id.my.berkah.rps.ota;

import static id.my.berkah.test.TestServer.db;
import static id.my.berkah.test.TestServer.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import id.my.berkah.http.HttpXml;
import id.my.berkah.test.TestServer;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J24 (ThreadOTA) and J25 (CheckPin), started over HTTP through their servlets. */
class OtaChainTest {

	/**
	 * Base address of the endpoints the chain sends to and that list what they received: /sms,
	 * /ota and /eai.
	 */
	static final String NET = "http://127.0.0.1:8090";

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
	}

	@Test
	void rightPinSendsTheRequestToOtaAndRecordsIt() throws Exception {
		String trc = requestSent("62811000001", "62852000001");
		// Each step is "state=status", in step order.
		assertEquals(Arrays.asList("TMENU REQUEST=0", "SEND OTA=0"), steps(trc));
		assertTrue(HttpXml.send(NET + "/ota/received", null, null, null).contains("<trcId>" + trc + "</trcId><msisdnA>62811000001"));
		assertTrue(logs(trc).containsAll(Arrays.asList("TmenuRequestToParadise", "CheckPinToWebOptin", "SIAP-SEND-TO-OTA",
				"XML-OTA", "XML-OTA-REPLY", "SendSMS")));
	}

	@Test
	void wrongPinTakesTheTokenBranchAndSendsItsSms() throws Exception {
		// SMS sent before this point are ignored by newSms.
		int mark = sms().size();
		get(TestServer.URL + "/StartCheckPin?msisdnold=62811000002&msisdnnew=62852000002&pin=1234&imei=350000000000002");
		// 1234 is not the last four digits of the old number, so the token branch runs.
		await(() -> newSms(mark).contains("62852000002\tPIN yang Anda masukkan salah. Silakan ulangi permintaan ganti kartu."));
		String trc = trcId("62811000002");
		assertEquals("TOKEN FAILED", status(trc));
		assertEquals(Arrays.asList("TMENU REQUEST=0", "CHECK TOKEN=2"), steps(trc));
		assertTrue(logs(trc).contains("CatchResponseCheckToken"));
	}

	@Test
	void injectStatus2ProvisionsUpdatesCr2ClosesTheNumberAndRefreshes() throws Exception {
		String trc = requestSent("62811000003", "62852000003");
		int mark = sms().size();
		get(TestServer.URL + "/StartThreadOTA?trcid=" + trc + "&msisdnb=62852000003&status=2&statusDescription=OK");
		// Two SMS are sent on a successful inject: one to the new number, one to the old.
		await(() -> newSms(mark).size() == 2);
		assertEquals(Arrays.asList("62852000003\tKartu baru Anda berhasil diperbarui. Nomor 62811000003 sedang diaktifkan.",
				"62811000003\tSelamat, nomor 62811000003 sudah aktif di kartu baru Anda. Nomor 62852000003 telah ditutup."),
				newSms(mark));
		assertEquals(Arrays.asList("TMENU REQUEST=0", "SEND OTA=0", "INJECT=2", "ENABLE 4G=0", "ADD 4G=0", "PROVISIONING=0",
				"UPDATE CR2=0", "CANCEL PREPAID=0", "REFRESH NETWORK="), steps(trc));
		assertEquals("COMPLETED", status(trc));
		// Ordered by MSISDN: the old number is active on the new IMSI with LTE on, the new number
		// is closed on the same IMSI.
		assertEquals(Arrays.asList("510109000000003 Y ACTIVE", "510109000000003 Y CLOSED"),
				rows("select imsi || ' ' || lte_flag || ' ' || status from ota_subscriber where msisdn in (?, ?) order by msisdn",
						"62811000003", "62852000003"));
		assertTrue(logs(trc).containsAll(Arrays.asList("OTA_EAIDSP_PROVISIONING_MOD_CALL", "OTA_EAIDSP_PROVISIONING_ADD_RESULT",
				"OTA_ENABLE_4G_RESULT", "OTA_ADD_4G_RESULT", "XMLCancelPrepaid", "RESUL XMLCancelPrepaid",
				"REFRESH_NETWORK_RESULT", "SendSMS")));
	}

	@Test
	void anotherInjectStatusStopsAfterTheRecord() throws Exception {
		String trc = requestSent("62811000004", "62852000004");
		int mark = sms().size();
		get(TestServer.URL + "/StartThreadOTA?trcid=" + trc + "&msisdnb=62852000004&status=3&statusDescription=SIM%20penuh");
		await(() -> newSms(mark).size() == 1);
		// The extra wait gives any further step time to appear, so the check below sees a chain
		// that goes on past INJECT.
		Thread.sleep(500);
		assertEquals("INJECT FAILED", status(trc));
		assertEquals(Arrays.asList("TMENU REQUEST=0", "SEND OTA=0", "INJECT=3"), steps(trc));
		assertEquals(Arrays.asList("62852000004\tMaaf, pembaruan kartu melalui OTA gagal. Silakan ulangi permintaan ganti kartu."),
				newSms(mark));
	}

	@Test
	void theChainStopsAtAFailedProvisioning() throws Exception {
		String trc = requestSent("62811000005", "62852000005");
		int mark = sms().size();
		// Points the EAI address at a failing endpoint; the finally restores it even when the wait
		// fails, so later tests reach EAI again.
		db("update rps_parameter set param_value = ? where param_name = 'OTA_EAI_ADDRESS'", NET + "/eai-down");
		try {
			get(TestServer.URL + "/StartThreadOTA?trcid=" + trc + "&msisdnb=62852000005&status=2&statusDescription=OK");
			await(() -> newSms(mark).size() == 2);
		} finally {
			db("update rps_parameter set param_value = ? where param_name = 'OTA_EAI_ADDRESS'", NET + "/eai");
		}
		Thread.sleep(500);
		assertEquals("62852000005\tMaaf, aktivasi nomor 62811000005 pada kartu baru gagal. Silakan hubungi GraPARI dengan nomor"
				+ " transaksi " + trc + ".", newSms(mark).get(1));
		assertEquals(Arrays.asList("TMENU REQUEST=0", "SEND OTA=0", "INJECT=2", "PROVISIONING=1"), steps(trc));
		assertEquals("FAILED", status(trc));
		// The new number is not closed when provisioning fails.
		assertEquals(Arrays.asList("ACTIVE"), rows("select status from ota_subscriber where msisdn = ?", "62852000005"));
		assertTrue(logs(trc).contains("ProvisioningOTA"));
	}

	/**
	 * Starts the PIN check with the right PIN (the last 4 digits) and waits for its SMS, which tells
	 * the new number that the request went to OTA.
	 */
	static String requestSent(String msisdnA, String msisdnB) throws Exception {
		// The count is taken before the request, so only its own SMS can match.
		int mark = sms().size();
		get(TestServer.URL + "/StartCheckPin?msisdnold=" + msisdnA + "&msisdnnew=" + msisdnB + "&pin="
				+ msisdnA.substring(msisdnA.length() - 4) + "&imei=350000000000001");
		await(() -> newSms(mark).contains(msisdnB + "\tPermintaan ganti kartu nomor " + msisdnA
				+ " sedang diproses. Kartu Anda akan diperbarui melalui OTA."));
		String trc = trcId(msisdnA);
		// Also waits for the SendSMS log row before reading the status.
		await(() -> logs(trc).contains("SendSMS"));
		assertEquals("SENT", status(trc));
		return trc;
	}

	static void get(String url) throws Exception {
		// The servlet only acknowledges the request; the chain runs after it answers.
		assertEquals("Permintaan diterima.", HttpXml.send(url, null, null, null).trim());
	}

	static String trcId(String msisdnA) {
		// The highest id, that is the latest transaction for that old number.
		return rows("select max(trc_id) from ota_transaction where msisdn_a = ?", msisdnA).get(0);
	}

	static String status(String trc) {
		return rows("select status from ota_transaction where trc_id = ?", trc).get(0);
	}

	static List<String> steps(String trc) {
		return rows("select param_state || '=' || nvl(status, '') from ota_transaction_step where trc_id = ? order by step_id", trc);
	}

	static List<String> logs(String trc) {
		// The log keys its rows by transaction id in the perso_id column.
		return rows("select category from tcrps_provisioning_log where perso_id = ?", trc);
	}

	static List<String> sms() {
		try {
			String all = HttpXml.send(NET + "/sms/received", null, null, null);
			// One SMS per line as "number<TAB>text"; an empty body gives an empty list, as
			// splitting "" would give one empty entry.
			return Arrays.asList(all.isEmpty() ? new String[0] : all.split("\n"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static List<String> newSms(int mark) {
		List<String> all = sms();
		// Entries after mark, which relies on the received list only growing.
		return all.subList(mark, all.size());
	}

	static void await(BooleanSupplier done) {
		// At most 200 checks 100 ms apart, that is 20 s, before the test fails.
		for (int i = 0; i < 200; i++) {
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("Waited 20 s in vain");
	}
}
