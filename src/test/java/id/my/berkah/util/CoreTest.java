package id.my.berkah.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import id.my.berkah.test.Browser;
import id.my.berkah.util.implement.LovImpl;
import id.my.berkah.util.implement.ProcedureUtilImpl;
import id.my.berkah.util.model.LovBusinessUnit;
import id.my.berkah.util.model.ParamBU;
import id.my.berkah.util.model.ParamCekFunction;
import id.my.berkah.util.model.ParamDefaultBusinessUnit;

import java.math.BigInteger;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The access check, the default BU, the BU list and the sign-in stand-in. */
class CoreTest {

	private static ParamCekFunction check(String user, String resp, String file, String function) {
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(user);
		cf.setResponsibilityId(resp);
		cf.setFileName(file);
		cf.setFunctionName(function);
		return new ProcedureUtilImpl().getFunction(cf);
	}

	@Test
	void getFunctionGrantsOnlyWhatTheResponsibilityHolds() {
		assertEquals(0, check("1", "1", "/rps/list_perso.zul", "PROVISIONING").getOutError());
		ParamCekFunction refused = check("2", "2", "/rps/list_perso.zul", "CANCEL");
		assertEquals(1, refused.getOutError());
		assertTrue(refused.getOutMessages().contains("CANCEL"));
		assertEquals(1, check("2", "1", "/rps/list_perso.zul", "CANCEL").getOutError(), "user not in that responsibility");
		assertEquals(1, check("1", "1", "/rps/list_perso_x.zul", "PROVISIONING").getOutError(), "other page");
	}

	@Test
	void defaultBusinessUnitAndBuList() {
		ParamDefaultBusinessUnit bu = new ParamDefaultBusinessUnit();
		bu.setUserId("2");
		bu.setResponsibilityId("2");
		bu = new ProcedureUtilImpl().getDefaultBusinessUnit(bu);
		assertEquals(0, bu.getOutError());
		assertEquals("BDG", bu.getBuCode());
		assertEquals("Bandung", bu.getBuDescription());

		ParamBU param = new ParamBU();
		param.setUserId(BigInteger.valueOf(2));
		param.setResponsibilityId(BigInteger.valueOf(2));
		List<LovBusinessUnit> all = new LovImpl().selectBUAll(param);
		assertEquals(2, all.size());
		param.setBuCode("sb");
		List<LovBusinessUnit> some = new LovImpl().selectBUByWhere(param);
		assertEquals(1, some.size());
		assertEquals("SBY", some.get(0).getBuCode());
	}

	@Test
	void signInRefusesAnUnknownNameAndShowsTheMenu() throws Exception {
		try (Browser b = new Browser()) {
			b.signIn("NOBODY");
			assertTrue(b.value("message").contains("tidak dikenal"));
			b.signIn("operator");
			assertTrue(b.value("signedIn").startsWith("OPERATOR"));
			assertTrue((Boolean) b.js("return zk.Widget.$(jq('$menu')).isVisible();"));
		}
	}
}
