/*
 * Runs a pop-up list for picking a business unit for the print form, filling the printBuCode box
 * of the window at /win_list_perso/win_list_perso_print. On creation the list is loaded with every
 * unit returned for the user and responsibility ids taken from the global parameter array. The
 * search button or Enter reloads it, filtered by the typed code. Submit and double click share
 * selected(), which copies the chosen unit's code and closes the pop-up; close detaches it with no
 * copy.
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

public class PrintBusinessController extends SelectorComposer<Component>{
	private static final long serialVersionUID = 1L;
	/**
	 * Entries 0 and 2 are parsed with new BigInteger on every query, so a non-numeric value throws
	 * NumberFormatException before any lookup.
	 */
	private String[ ]global = ParameterGlobal.getParameterGlobal();
	@Wire
	private  Window win_list_perso_print_bu;
	@Wire
	private  Textbox keywordBox;
	@Wire
	private  Listbox listbox;
	
	@Listen("onCreate = #listbox")
	public void initListBox() {
		LovImpl list = new LovImpl();
		ParamBU param = new ParamBU();
		param.setUserId(new BigInteger(global[0]));
		param.setResponsibilityId(new BigInteger(global[2]));
		List<LovBusinessUnit> result =list.selectBUAll(param);
		listbox.setModel(new ListModelList(result));
	}
	
	@Listen("onClick = #searchButton")
	public void search() {
		String keyword=keywordBox.getValue();
		LovImpl list = new LovImpl();
		ParamBU param = new ParamBU();
		param.setUserId(new BigInteger(global[0]));
		param.setResponsibilityId(new BigInteger(global[2]));
		// The typed text goes in unchanged as the code filter; an empty box sends an empty string.
		param.setBuCode(keyword);
		List<LovBusinessUnit> result =list.selectBUByWhere(param);
		listbox.setModel(new ListModelList(result));
	}
	
	@Listen("onOK = #keywordBox")
	public void searchOnEnter() {
		String keyword=keywordBox.getValue();
		LovImpl list = new LovImpl();
		ParamBU param = new ParamBU();
		param.setUserId(new BigInteger(global[0]));
		param.setResponsibilityId(new BigInteger(global[2]));
		param.setBuCode(keyword);
		List<LovBusinessUnit> result =list.selectBUByWhere(param);
		listbox.setModel(new ListModelList(result));
		
	}
	
	
	@Listen("onClick = #close")
	public void close() {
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
        @SuppressWarnings({ "rawtypes" })
		Set<LovBusinessUnit> selection = ((Selectable)listbox.getModel()).getSelection();
        // With no selection, the pop-up stays open and only a prompt appears.
        if (selection == null || selection.isEmpty()) {
            Messagebox.show("Silahkan pilih dulu Business Unit");
        } else {
			// Only one element of the selection is copied, even if several rows are selected.
			LovBusinessUnit selected = selection.iterator().next();
            Path parent =new Path("/win_list_perso/win_list_perso_print");
            Textbox bucode = (Textbox) new Path(parent, "printBuCode").getComponent();
            bucode.setValue(selected.getBuCode());
            
            win_list_perso_print_bu.detach();
        }
    }
}
