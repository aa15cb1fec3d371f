/*
 * Runs a pop-up list of HLR entries. All rows load when the list box is created, and the search
 * button or Enter refills the list through the keyword filter. Submit or double click calls
 * selected(), which copies the chosen row's description and map id into hlrMapDesc and hlrMapId of
 * the window at /win_list_perso/win_perso, then closes the pop-up.
 */
package id.my.berkah.rps.lov.controller;

import id.my.berkah.rps.implement.LovRPSImpl;
import id.my.berkah.rps.lov.model.HLR;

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

public class HLRController extends SelectorComposer<Component>{
	private static final long serialVersionUID = 1L;
	@Wire
	private  Window win_list_hlr;
	@Wire
	private  Textbox keywordBox;
	@Wire
	private  Listbox listbox;
	
	@Listen("onCreate = #listbox")
	public void initListBox() {
		LovRPSImpl list = new LovRPSImpl();
		List<HLR>result=list.getHLRAll();
		listbox.setModel(new ListModelList(result));
	}
	
	@Listen("onClick = #searchButton")
	public void search() {
		String keyword=keywordBox.getValue();
		LovRPSImpl list = new LovRPSImpl();
		List<HLR>result=list.getHLRByWhere(keyword);
		// A fresh model for each search clears the previous selection.
		listbox.setModel(new ListModelList(result));
	}
	
	@Listen("onOK = #keywordBox")
	public void searchOnEnter() {
		String keyword=keywordBox.getValue();
		LovRPSImpl list = new LovRPSImpl();
		List<HLR>result=list.getHLRByWhere(keyword);
		listbox.setModel(new ListModelList(result));
		
	}
	
	
	@Listen("onClick = #close")
	public void close() {
		win_list_hlr.detach();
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
		Set<HLR> selection = ((Selectable)listbox.getModel()).getSelection();
        if (selection == null || selection.isEmpty()) {
            Messagebox.show("Silahkan pilih dulu HLR");
        } else {
        	HLR selected = selection.iterator().next();
            // Both target boxes are resolved from this same path. If that window is not open,
            // getComponent returns null and setValue fails before the pop-up closes.
            Path parent =new Path("/win_list_perso/win_perso");
            Textbox hlrdesc =(Textbox) new Path(parent, "hlrMapDesc").getComponent();
            Textbox hlrid =(Textbox) new Path(parent, "hlrMapId").getComponent();
            // Description and id are written from the same row, so the displayed description
            // matches the stored map id.
            hlrdesc.setValue(selected.getDescription());
            hlrid.setValue(selected.getHlrMapId());
            win_list_hlr.detach();
        }
    }
}
