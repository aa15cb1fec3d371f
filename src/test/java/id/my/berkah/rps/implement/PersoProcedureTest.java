/*
 * Calls the perso form's procedures directly through ProcedureRPSImpl, with no browser, and checks
 * that unknown or already used serials and MSISDNs, and cancels of unknown or finished records,
 * come back with error 1 and the matching message. The cases rest on seeded records 1 and 4.
 */
package id.my.berkah.rps.implement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import id.my.berkah.rps.model.OutCancelRPS;
import id.my.berkah.rps.model.OutMsisdn;
import id.my.berkah.rps.model.OutSerialNo;
import id.my.berkah.rps.model.ParamCancelRPS;
import id.my.berkah.rps.model.ParamMsisdn;
import id.my.berkah.rps.model.ParamSerialNo;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

/** The refusals of the perso form's procedures. */
class PersoProcedureTest {

	/**
	 * A new instance per test, since JUnit creates a test object per test method.
	 */
	private final ProcedureRPSImpl proc = new ProcedureRPSImpl();

	private OutSerialNo serial(String serialNo) {
		ParamSerialNo p = new ParamSerialNo();
		p.setSerialNo(serialNo);
		// The result comes back untyped and is cast to the procedure's output model.
		return (OutSerialNo) proc.whenValidateSerialNo(p);
	}

	private OutMsisdn msisdn(String msisdn) {
		ParamMsisdn p = new ParamMsisdn();
		p.setMsisdn(msisdn);
		// User 1 and unit "1" are fixed, so only the MSISDN varies between calls.
		p.setUserId(BigInteger.ONE);
		p.setBuCode("1");
		return (OutMsisdn) proc.whenValidateMsisdn(p);
	}

	@Test
	void unknownOrHeldSerialNumberIsRefused() {
		OutSerialNo out = serial("0000000000");
		assertEquals(1, out.getOutError());
		assertEquals("Serial Number 0000000000 tidak terdaftar.", out.getOutMessages());
		// A refused serial gives no SIM type.
		assertNull(out.getSimType());
		// serial 1000000001 belongs to seeded record 1
		out = serial("1000000001");
		assertEquals(1, out.getOutError());
		// Only part of this message is checked, through "sudah digunakan".
		assertTrue(out.getOutMessages().contains("sudah digunakan"));
	}

	@Test
	void unknownOrBookedMsisdnIsRefused() {
		OutMsisdn out = msisdn("628119999999");
		assertEquals(1, out.getOutError());
		assertEquals("MSISDN 628119999999 tidak terdaftar.", out.getOutMessages());
		// A refused MSISDN gives no IMSI.
		assertNull(out.getImsi());
		// 628110000001 is booked by draft record 1, 628110000004 used by record 4 (Success)
		assertEquals("MSISDN 628110000001 sudah di booking.", msisdn("628110000001").getOutMessages());
		assertEquals("MSISDN 628110000004 sudah digunakan.", msisdn("628110000004").getOutMessages());
	}

	@Test
	void cancelOfUnknownOrDoneRecordIsRefused() {
		ParamCancelRPS p = new ParamCancelRPS();
		p.setPersoId(BigInteger.valueOf(987654));
		p.setUserId(BigInteger.ONE);
		OutCancelRPS out = (OutCancelRPS) proc.goCancelRPS(p);
		assertEquals(1, out.getOutError());
		assertEquals("Data perso dengan ID 987654 tidak ditemukan.", out.getOutMessages());
		p = new ParamCancelRPS();
		p.setPersoId(BigInteger.valueOf(4));
		p.setUserId(BigInteger.ONE);
		// Record 4 is Success, so cancelling it must be refused too.
		assertEquals(1, ((OutCancelRPS) proc.goCancelRPS(p)).getOutError());
	}
}
