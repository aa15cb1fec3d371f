/*
 * Runs a pick-list dialog of business units for the current session. When the listbox is created
 * it is filled with every unit returned for the session's user and responsibility. The search
 * button, or Enter in the keyword box, replaces that list with units filtered by the typed code.
 * Submit or a double click copies the chosen unit's code into printBuCode of the print window
 * under /win_list_perso_x and closes the dialog. Every query builds its ParamBU from the same
 * global array, so the full list and the search are scoped to the same user and responsibility.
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

public class PrintBusinessControllerX extends SelectorComposer<Component>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Read once when the composer is constructed. Index 0 becomes the user id and index 2 the
	 * responsibility id. Each must hold a decimal integer string, or new BigInteger throws
	 * NumberFormatException inside the handler.
	 */
	private String[] global = ParameterGlobal.getParameterGlobal();
	
	@Wire
	private Window win_list_perso_print_bu;

	@Wire
	private Textbox keywordBox;

	@Wire
	private Listbox listbox;
	
	@Listen("onCreate = #listbox")
	public void initListBox()
	{
		LovImpl list = new LovImpl();
		
		ParamBU param = new ParamBU();
		param.setUserId(new BigInteger(global[0]));
		param.setResponsibilityId(new BigInteger(global[2]));
		
		List<LovBusinessUnit> result = list.selectBUAll(param);
		// ListModelList is a Selectable model, and selected() depends on that when it casts the
		// listbox model. Building a new model also drops any earlier selection.
		listbox.setModel(new ListModelList(result));
	}
	
	@Listen("onClick = #searchButton")
	public void search()
	{
		String keyword = keywordBox.getValue();
		
		LovImpl list = new LovImpl();
		
		ParamBU param = new ParamBU();
		param.setUserId(new BigInteger(global[0]));
		param.setResponsibilityId(new BigInteger(global[2]));
		// The typed text goes in unchanged as the bu code filter, so an empty box is sent as an
		// empty string.
		param.setBuCode(keyword);
		
		List<LovBusinessUnit> result = list.selectBUByWhere(param);
		listbox.setModel(new ListModelList(result));
	}
	
	/**
	 * Enter in the keyword box repeats the search button's query exactly, so the two handlers must
	 * be changed together.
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
	
	@Listen("onClick = #close")
	public void close() {
		// Detaching removes the dialog without writing anything back to the print window.
		win_list_perso_print_bu.detach();
	}

	@Listen("onClick = #submit")
	public void submit() {
		selected();
	}
	
	@Listen("onDoubleClick = #listbox")
	public void doubleClick() {
		selected();
	}

	
	void selected() {
		// The cast holds only because every load above installs a ListModelList.
		Selectable<LovBusinessUnit> model = (Selectable<LovBusinessUnit>) listbox
				.getModel();
		final Set<LovBusinessUnit> selection = model.getSelection();
		if (selection != null && !selection.isEmpty()) {
			// Only one element of the selection is taken, so any extra picks in a multi-selection
			// are ignored.
			LovBusinessUnit selected = selection.iterator().next();
			// write the chosen code back into the calling print window
			Path parent = new Path("/win_list_perso_x/win_list_perso_print");
			// The print window must be open at exactly this ID path, since printBuCode is looked
			// up inside its ID space.
			Textbox bucode = ((Textbox) new Path(parent,"printBuCode").getComponent());
			
			bucode.setValue(selected.getBuCode());
			
			// close window
			win_list_perso_print_bu.detach();

		} else {

			// With nothing selected the dialog stays open and only a message box appears.
			Messagebox.show("Silahkan pilih dulu Business Unit");
		}
	}
}
