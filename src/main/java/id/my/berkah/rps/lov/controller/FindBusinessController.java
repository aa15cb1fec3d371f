/*
 * Lets the user pick a business unit for a search form: the listbox starts with the units returned
 * for the user and responsibility held in the global parameters, the search button or Enter
 * filters them by BU code, and confirming a choice writes only its code into findBuCode under
 * /win_list_perso/win_list_perso_find. The popup is detached after a choice or on close; with
 * nothing selected a message is shown and it stays open.
 */
package id.my.berkah.rps.lov.controller;

import id.my.berkah.util.ParameterGlobal;
import id.my.berkah.util.implement.LovImpl;
import id.my.berkah.util.model.LovBusinessUnit;
import id.my.berkah.util.model.ParamBU;

import java.math.BigInteger;
import java.util.List;
import java.util.Set;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Path;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;
import org.zkoss.zul.ext.Selectable;

public class FindBusinessController extends SelectorComposer<Component> {

	private static final long serialVersionUID = 1L;
	/**
	 * Element 0 becomes the user id and element 2 the responsibility id in every query; each must
	 * be a decimal integer string for new BigInteger to accept it.
	 */
	private String[] global = ParameterGlobal.getParameterGlobal();
	
	@Wire private Window win_list_perso_find_bu;
		
	@Wire private Textbox keywordBox;
	@Wire private Listbox listbox;

	@Listen("onCreate = #listbox")
	public void initListBox() {

		LovImpl list = new LovImpl();
		
		ParamBU param = new ParamBU();
		param.setUserId(new BigInteger(global[0]));
		param.setResponsibilityId(new BigInteger(global[2]));
		
		List<LovBusinessUnit> result = list.selectBUAll(param);

		// The ListModelList set here is what selected() later casts to Selectable to read the
		// choice.
		listbox.setModel(new ListModelList(result));
	}

	@Listen("onClick = #searchButton")
	public void search() {

		String keyword = keywordBox.getValue();

		LovImpl list = new LovImpl();

		ParamBU param = new ParamBU();
		param.setUserId(new BigInteger(global[0]));
		param.setResponsibilityId(new BigInteger(global[2]));
		// The keyword from the textbox is the only value that differs from the initial load.
		param.setBuCode(keyword);
		
		List<LovBusinessUnit> result = list.selectBUByWhere(param);

		listbox.setModel(new ListModelList(result));
	}

	@Listen("onOK = #keywordBox")
	public void searchOnEnter() {

		String keyword = keywordBox.getValue();

		LovImpl list = new LovImpl();

		ParamBU param = new ParamBU();
		param.setUserId(new BigInteger(global[0]));
		param.setResponsibilityId(new BigInteger(global[2]));
		param.setBuCode(keyword);
		
		List<LovBusinessUnit> result = list.selectBUByWhere(param);

		listbox.setModel(new ListModelList(result));
	}

	/*
	 * Event button untuk keluar dari List BU
	 */
	@Listen("onClick = #close")
	public void close() {
		win_list_perso_find_bu.detach();
	}

	/*
	 * Event button untuk submit BU yang dipilih(select)
	 */
	@Listen("onClick = #submit")
	public void submit() {
		selected();
	}

	@Listen("onDoubleClick = #listbox")
	public void doubleClick() {
		selected();
	}

	/*
	 * Ini untuk pemilihan listbox
	 * 
	 */
	@SuppressWarnings("unchecked")
	void selected() {
		Selectable<LovBusinessUnit> model = (Selectable<LovBusinessUnit>) listbox
				.getModel();
		// Empty when the user confirms without choosing a row, which leads to the message branch
		// rather than a lookup.
		Set<LovBusinessUnit> selection = model.getSelection(); // dapatkan option yang dipilih
		if (selection == null || selection.isEmpty()) { // jika tidak dipilih
			Messagebox.show("Silahkan pilih dulu Business Unit");
		} else { // jika dipilih
			LovBusinessUnit selected = selection.iterator().next(); // dapatkan datanya
			// Unlike the other pickers, only the code is copied, into a field of the find window
			// rather than the perso form.
			Path parent = new Path("/win_list_perso/win_list_perso_find");
			// load textbox pada parent path
			Textbox bucode = ((Textbox) new Path(parent, "findBuCode").getComponent());
			// set value textbox dengan data yang dipilih
			bucode.setValue(selected.getBuCode());
			// tutup window list
			win_list_perso_find_bu.detach();
		}
	}

}
