/*
 * Fills the listbox with the vendor list once, on its creation, by wrapping all rows returned from
 * RPSImpl in a ListModelList, with no paging or filter.
 */
package id.my.berkah.rps.controller;

import id.my.berkah.rps.implement.RPSImpl;
import id.my.berkah.rps.model.ListVendor;

import java.util.List;

import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Window;

public class ListVendorController extends SelectorComposer<Window>{
	@Wire
	Window win_list_reason;
	@Wire
	private Listbox listbox;

	@Listen("onCreate = #listbox")
	public void initListBox() {
		RPSImpl rps = new RPSImpl();
		List<ListVendor> result = rps.getListVendor();
		listbox.setModel(new ListModelList(result));
	}

}
