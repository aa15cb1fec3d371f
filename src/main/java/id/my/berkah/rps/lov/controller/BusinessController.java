/*
 * Drives a popup that lets the user pick a business unit for the perso window. When the listbox is
 * created it loads every unit returned for the user and responsibility taken from the global
 * parameter array; the search button and Enter in the keyword box reload it filtered by
 * business-unit code. Submit or a double-click copies the chosen unit's id, code and description
 * into textboxes of /win_list_perso/win_perso and detaches the popup.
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
import org.zkoss.zk.ui.Page;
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

public class BusinessController extends SelectorComposer<Component> {

	private static final long serialVersionUID = 1L;
	/**
	 * Read once per controller instance; the first element is parsed as the user id and the third
	 * as the responsibility id, and a value that is not a whole number makes new BigInteger throw.
	 */
	private String[] global = ParameterGlobal.getParameterGlobal();
	
	
	@Wire private Window win_list_bu;
	
	@Wire  Window win_perso;
	
	@Wire  Page pg_perso;
	
	@Wire
	private Textbox keywordBox;
	@Wire
	private Listbox listbox;

	@Listen("onCreate = #listbox")
	public void initListBox() {

		LovImpl list = new LovImpl();
		
		ParamBU param = new ParamBU();
		param.setUserId(new BigInteger(global[0]));
		param.setResponsibilityId(new BigInteger(global[2]));
		
		List<LovBusinessUnit> result = list.selectBUAll(param);

		// Replacing the model discards any earlier selection, and the ListModelList also serves as
		// the Selectable that selected() casts to.
		listbox.setModel(new ListModelList(result));
	}

	@Listen("onClick = #searchButton")
	public void search() {

		String keyword = keywordBox.getValue();

		LovImpl list = new LovImpl();

		ParamBU param = new ParamBU();
		param.setUserId(new BigInteger(global[0]));
		param.setResponsibilityId(new BigInteger(global[2]));
		// The keyword is set as the BU code, alongside the same user and responsibility ids used
		// for the initial load.
		param.setBuCode(keyword);
		
		List<LovBusinessUnit> result = list.selectBUByWhere(param);

		listbox.setModel(new ListModelList(result));
	}

	/**
	 * Repeats search() exactly, so pressing Enter in the keyword box gives the same result as the
	 * button.
	 */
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
		win_list_bu.detach();
	}

	/*
	 * Event button untuk submit BU yang dipilih(select)
	 */
	@Listen("onClick = #submit")
	public void submit() {
		selected();

	}

	/*
	 * Event DobleCLick pada listbox
	 * 
	 */
	@Listen("onDoubleClick = #listbox")
	public void doubleClick() {
		selected();
	}

	/*
	 * Ini untuk pemilihan listbox
	 * 
	 */
	void selected() {
		// The cast holds because every model set on listbox in this class is a ListModelList.
		Selectable<LovBusinessUnit> model = (Selectable<LovBusinessUnit>) listbox
				.getModel();
		Set<LovBusinessUnit> selection = model.getSelection(); // dapatkan option
																// yang dipilih
		if (selection == null || selection.isEmpty()) { // jika tidak dipilih
			Messagebox.show("Silahkan pilih dulu Business Unit");
		} else { // jika dipilih
			// If several units are selected, only the one the set's iterator returns first is
			// copied.
			LovBusinessUnit selected = selection.iterator().next(); // dapatkan
																		// datanya
			Path parent = new Path("/win_list_perso/win_perso");
			// load textbox pada parent path
			Textbox buid = ((Textbox) new Path(parent, "buId").getComponent());
			Textbox bucode = ((Textbox) new Path(parent, "buCode")
					.getComponent());
			Textbox budesc = ((Textbox) new Path(parent, "buDescription")
					.getComponent());
			// set value textbox dengan data yang dipilih
			buid.setValue(selected.getBuId().toString());
			// A unit whose id is null makes toString throw on the line above before any textbox
			// changes, so the popup stays open.
			bucode.setValue(selected.getBuCode());
			budesc.setValue(selected.getBuDescription());
			// tutup window list
			win_list_bu.detach();

		}
	}

}
