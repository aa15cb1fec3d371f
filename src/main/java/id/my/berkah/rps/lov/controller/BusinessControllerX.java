/*
 * Same business-unit picker as BusinessController but bound to the X perso screen: on creation the
 * listbox is filled with units for the user and responsibility from the global parameters, search
 * by button or Enter refilters by BU code, and submit or double-click writes the chosen unit's id,
 * code and description into textboxes under /win_list_perso_x/win_perso_x before detaching the
 * popup.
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

public class BusinessControllerX extends SelectorComposer<Component>{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Indices 0 and 2 feed the user and responsibility ids in each query; both must parse as
	 * integers or the handler fails with NumberFormatException.
	 */
	private String[] global = ParameterGlobal.getParameterGlobal();
	
	
	@Wire private Window win_list_bu;
	
	@Wire
	Window win_perso;
	
	@Wire
	Page pg_perso;
	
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

		// Setting a new ListModelList clears any previous selection; it is also the Selectable
		// that selected() relies on.
		listbox.setModel(new ListModelList(result));
	}

	@Listen("onClick = #searchButton")
	public void search() {

		String keyword = keywordBox.getValue();

		LovImpl list = new LovImpl();

		ParamBU param = new ParamBU();
		param.setUserId(new BigInteger(global[0]));
		param.setResponsibilityId(new BigInteger(global[2]));
		// Only the BU code changes between the initial load and a search; both ids are re-read
		// from the same array.
		param.setBuCode(keyword);
		
		List<LovBusinessUnit> result = list.selectBUByWhere(param);

		listbox.setModel(new ListModelList(result));
	}

	/**
	 * onOK fires when Enter is pressed in the keyword box, giving the same query as the search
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
		// Detaching removes the popup without touching the parent's textboxes.
		win_list_bu.detach();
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
	void selected() {
		Selectable<LovBusinessUnit> model = (Selectable<LovBusinessUnit>) listbox
				.getModel();
		Set<LovBusinessUnit> selection = model.getSelection(); // dapatkan option
																// yang dipilih
		if (selection == null || selection.isEmpty()) { // jika tidak dipilih
			Messagebox.show("Silahkan pilih dulu Business Unit");
		} else { // jika dipilih
			// With more than one selected unit, the first the iterator yields is used.
			LovBusinessUnit selected = selection.iterator().next(); // dapatkan
																		// datanya
			Path parent = new Path("/win_list_perso_x/win_perso_x");
			// load textbox pada parent path
			Textbox buid = ((Textbox) new Path(parent, "buId").getComponent());
			// The three field ids are resolved relative to /win_list_perso_x/win_perso_x, so the X
			// screen must define buId, buCode and buDescription there.
			Textbox bucode = ((Textbox) new Path(parent, "buCode")
					.getComponent());
			Textbox budesc = ((Textbox) new Path(parent, "buDescription")
					.getComponent());
			// set value textbox dengan data yang dipilih
			buid.setValue(selected.getBuId().toString());
			bucode.setValue(selected.getBuCode());
			budesc.setValue(selected.getBuDescription());
			// tutup window list
			win_list_bu.detach();

		}
	}

}
