/*
 * Backs a ZK pick-list window of provisioning statuses. The listbox is loaded from LovRPSImpl on
 * creation, on a search click or on Enter, and a submit or a double-click passes the chosen row to
 * selected(). selected() copies the row's status name into a textbox of another window and then
 * closes this one.
 */
package id.my.berkah.rps.lov.controller;

import id.my.berkah.rps.implement.LovRPSImpl;
import id.my.berkah.rps.lov.model.StatusProvisioning;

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

public class StatusProvisioningController extends SelectorComposer<Component>{
	private static final long serialVersionUID = 1L;
	
	@Wire
	private Window win_list_status;
	@Wire
	private Listbox listbox;
	
	/**
	 * Each load builds a new ListModelList. ZK treats that model as Selectable, which lets
	 * selected() read the current selection from it.
	 */
	@Listen("onCreate = #listbox")
	public void initListBox() {
		LovRPSImpl list = new LovRPSImpl();
		List <StatusProvisioning> result = list.getStatusProvisioning();
		listbox.setModel (new ListModelList(result));
		
	}
	/**
	 * Runs the same full load as initListBox. The new model replaces the previous one, so any
	 * earlier selection is dropped.
	 */
	@Listen("onClick = #searchButton")
	public void search(){
		LovRPSImpl list = new LovRPSImpl();
		List <StatusProvisioning> result = list.getStatusProvisioning();
		listbox.setModel (new ListModelList(result));
	}
	/**
	 * Enter in the keyword box runs the same load as the search button.
	 */
	@Listen("onOK = #keywordBox")
    public void searchOnEnter() {
		LovRPSImpl list = new LovRPSImpl();
		List <StatusProvisioning> result = list.getStatusProvisioning();
		listbox.setModel (new ListModelList(result));
    }
	
	@Listen("onClick = #close")
    public void close() {
		win_list_status.detach();
    }
	
	@Listen("onClick = #submit")
    public void submit() {
        selected();
    }

    @Listen("onDoubleClick = #listbox") // triggered by double-clicking an item
    public void doubleClick() {
    selected();
    }

    /**
     * Only the first element of the selection is used. With nothing selected the window stays open
     * and a prompt asks the user to pick a status first.
     */
    void selected() {
        // get the selected model
        @SuppressWarnings({ "unchecked", "unused" })
		Set<StatusProvisioning> selection = ((Selectable<StatusProvisioning>) listbox.getModel()).getSelection();
        if(selection != null && !selection.isEmpty()){
            		
        	StatusProvisioning selected = selection.iterator().next();  
        	
        	// The target textbox is found by an absolute ID path, so this window needs no
        	// reference to the window that opened it.
        	Path parent = new Path ("/win_list_perso/win_list_perso_find");
            Textbox statusname = ((Textbox)new Path(parent, "findProvisioningStatusName").getComponent());
            statusname.setValue(selected.getStatusName());     	
            
            // The window closes only after the value has been written.
            win_list_status.detach();
        }else{
            Messagebox.show("Silahkan pilih dulu Status");
            
        }
    }    
    
}
