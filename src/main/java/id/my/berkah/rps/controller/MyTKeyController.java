/*
 * Checks a transport key typed twice on a ZK page and, if it passes, encrypts it and sends it with
 * the user id from the global parameters through ProcedureRPSImpl.goEncryptTranportKey, then shows
 * the message that comes back. The save handler runs the match check, then the length check, then
 * the call, each gated by lanjut so that only the first failure is shown and nothing is sent after
 * one.
 */
package id.my.berkah.rps.controller;

import id.my.berkah.pos.validate.model.OutErrMsg;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamTransportKey;
import id.my.berkah.util.ParameterGlobal;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@SuppressWarnings({ "serial" })
public class MyTKeyController extends SelectorComposer<Component> {
	// Holds the encrypted key of the latest save; it is reset to null at the start of each save
	// that passes the checks.
	String e_trkey;
	private String[] global;
	
	public MyTKeyController() {
		super();
		// The global parameters are read once, when the composer is built; save later uses
		// global[0] as the user id.
		this.global = ParameterGlobal.getParameterGlobal();
	}

	@Wire Textbox tkey2;
	@Wire Textbox tkey;
	

	@Listen("onClick = #save")
	public void save() {

		boolean lanjut = true;
		// The check is an exact, case-sensitive match, so "abc" against "abC" stops the save.
		if (!tkey.getText().equals(tkey2.getText())) {
			Messagebox.show("TransportKey tidak sama dengan Verify TransportKey", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			lanjut = false;
		}
		
		// Only a non-empty key of other than 16 characters is rejected. An empty key goes on to the
		// save step.
		if (lanjut && tkey.getText() != null && !tkey.getText().equals("") && tkey.getText().length() != 16) {
			Messagebox.show("TransportKey harus 16 digit fixed.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			lanjut = false;
		}

		if (lanjut) {
			EncryptDecryptOPandTransfortKEY en = new EncryptDecryptOPandTransfortKEY();
			// On an empty key e_trkey is sent as null, which the procedure refuses.
			e_trkey = null;
			if (tkey.getText() != null && !tkey.getText().equals("")) e_trkey = en.encryptText(tkey.getText());
						
			ProcedureRPSImpl proc = new ProcedureRPSImpl();
			ParamTransportKey param = new ParamTransportKey();
			param.setTransKey(e_trkey);
			param.setUserId(global[0]);
			// The result is cast to OutErrMsg, and its message is shown with an exclamation icon
			// whether the procedure accepted the key or refused it.
			OutErrMsg out = (OutErrMsg) proc.goEncryptTranportKey(param);
			Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

}
