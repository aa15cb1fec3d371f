package id.my.berkah.rps.controller;

import static id.my.berkah.test.TestServer.db;
import static org.junit.jupiter.api.Assertions.assertEquals;

import id.my.berkah.rps.background.ProvisioningCallbackTest;
import id.my.berkah.test.Browser;

import java.util.function.Supplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J8: the provisioning buttons of the perso list and the perso form, on a record done by perso. */
class ProvisiButtonTest {

	private static Browser b;

	@BeforeAll
	static void start() throws Exception {
		b = new Browser().signIn("ADMIN");
	}

	@AfterAll
	static void stop() {
		b.close();
	}

	/** The value once it is what is expected, or the last one read within ten seconds. */
	static <T> T await(T expected, Supplier<T> read) throws Exception {
		T value = read.get();
		for (int i = 0; i < 50 && !expected.equals(value); i++) {
			Thread.sleep(200);
			value = read.get();
		}
		return value;
	}

	static String provisioning(long id) throws Exception {
		return db("select provisioning_status from tcrps105t where perso_id = ?", id);
	}

	/** A record done by perso, found alone in the list. */
	static long listed(String simType) throws Exception {
		long id = ProvisioningCallbackTest.record(false, simType, "2", null);
		b.open("/rps/list_perso.zul").click("find");
		b.type("findPersoNumber", "RPS-TEST-P" + id).click("goFind");
		await(1, () -> b.rows("listbox").size());
		return id;
	}

	@Test
	void listButtonProvisionsTheSelectedRowOnce() throws Exception {
		long id = listed("3");
		b.select("listbox", 0).click("provisi");
		assertEquals("Provisioned", await("Provisioned", () -> b.rows("listbox").get(0).get(8)));
		assertEquals("1", provisioning(id));
		b.click("provisi");
		assertEquals("Data sudah di provisioning.", b.message());
	}

	@Test
	void formButtonShowsTheNewStatus() throws Exception {
		long id = listed("2");
		b.doubleClick("listbox", 0).click("win_perso $provisi");
		assertEquals("Provisioned", await("Provisioned", () -> b.value("provisioningStatusName")));
		assertEquals("1", provisioning(id));
	}
}
