/*
 * Loads the SIM serial number list from RPSImpl into the listbox when it is created, placing every
 * returned row in one ListModelList, without paging or filtering.
 */
package id.my.berkah.rps.controller;

import id.my.berkah.rps.implement.RPSImpl;
import id.my.berkah.rps.model.ListSimSN;

import java.util.List;

import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Window;

public class ListSimSNController extends SelectorComposer<Window>{
	@Wire
	Window win_list_simSN;
	@Wire
	private Listbox listbox;

	@Listen("onCreate = #listbox")
	public void initListBox() {
		RPSImpl rps = new RPSImpl();
		List<ListSimSN> result = rps.getListSimSN();
		listbox.setModel(new ListModelList(result));
	}

}
