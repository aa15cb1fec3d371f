/*
 * Validates an OP-Key typed twice, encrypts it and stores it for the current user through a
 * ProcedureRPSImpl call, then shows the message the call returns. The checks run in order and each
 * failure stops the save: the two entries must match, and a non-empty key must be exactly 32
 * characters.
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

public class MyOPKeyController extends SelectorComposer<Component>{
	String e_opkey;
	/**
	 * Read when the controller is created; its first element is sent as the user ID.
	 */
	private String[] global = ParameterGlobal.getParameterGlobal();
	@Wire
	Textbox opkey;
	@Wire
	Textbox opkey2;

	@Listen("onClick = #save")
	public void save(){
		boolean lanjut = true;
		if(!opkey.getText().equals(opkey2.getText())){
			Messagebox.show("OP-Key tidak sama dengan Verify OP-Key", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			lanjut = false;
		}
		
		if(lanjut){
			// An empty key skips both the length check and the encryption, so e_opkey is sent as
			// null.
			if(opkey.getText() != null && !opkey.getText().equals("")){
				if(opkey.getText().length() != 32){
					Messagebox.show("OP-Key harus 32 digit fixed.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					lanjut = false;
				}
			}
		}
		
		if(lanjut){
			EncryptDecryptOPandTransfortKEY en = new EncryptDecryptOPandTransfortKEY();
			// Reset on every save, so an encrypted key from an earlier save is never sent again.
			e_opkey = null;
			if(opkey.getText() != null && !opkey.getText().equals("")){
				e_opkey = en.encryptText(opkey.getText());
			}
			
			ProcedureRPSImpl proc = new ProcedureRPSImpl();
			ParamTransportKey para = new ParamTransportKey();
			para.setOpKey(e_opkey);
			para.setUserId(this.global[0]);
			
			OutErrMsg out = (OutErrMsg) proc.goEncryptOPKey(para);
			// The returned message is shown whatever the error code.
			Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			
		}
	}
}
