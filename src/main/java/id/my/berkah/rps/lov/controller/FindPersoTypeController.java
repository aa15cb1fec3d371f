/*
 * Runs a pop-up list of perso types for a search form. Every type is loaded when the list box is
 * created, and the search button or Enter reloads the list through the keyword filter. Submit and
 * double click both go to selected(), which copies the chosen type's name into the
 * findPersoTypeName box of the window at /win_list_perso/win_list_perso_find and then closes the
 * pop-up.
 */
package id.my.berkah.rps.lov.controller;

import id.my.berkah.rps.implement.LovRPSImpl;
import id.my.berkah.rps.lov.model.PersoType;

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

public class FindPersoTypeController extends SelectorComposer<Component>{
	private static final long serialVersionUID = 1L;
	@Wire
	private  Window win_list_perso_find_perso_type;
	@Wire
	private  Textbox keywordBox;
	@Wire
	private  Listbox listbox;
	
	@Listen("onCreate = #listbox")
	public void initListBox() {
		LovRPSImpl list = new LovRPSImpl();
		List<PersoType>result=list.getPersoTypeAll();
		listbox.setModel(new ListModelList(result));
	}
	
	@Listen("onClick = #searchButton")
	public void search() {
		String keyword=keywordBox.getValue();
		LovRPSImpl list = new LovRPSImpl();
		// The raw keyword goes through unchanged, so an empty box passes an empty string to the
		// filter query.
		List<PersoType>result=list.getPersoTypeByWhere(keyword);
		listbox.setModel(new ListModelList(result));
	}
	
	@Listen("onOK = #keywordBox")
	public void searchOnEnter() {
		String keyword=keywordBox.getValue();
		LovRPSImpl list = new LovRPSImpl();
		List<PersoType>result=list.getPersoTypeByWhere(keyword);
		listbox.setModel(new ListModelList(result));
		
	}
	
	
	@Listen("onClick = #close")
	public void close() {
		win_list_perso_find_perso_type.detach();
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
		Set<PersoType> selection = ((Selectable)listbox.getModel()).getSelection();
        // A null or empty selection keeps the pop-up open and only shows a prompt.
        if (selection == null || selection.isEmpty()) {
            Messagebox.show("Silahkan pilih dulu Perso Type");
        } else {
        	// Only one element of the selection is used, and only the type name is copied, not the
        	// type code.
        	PersoType selected = selection.iterator().next();
            Path parent =new Path("/win_list_perso/win_list_perso_find");
            Textbox persoTypeName =(Textbox) new Path(parent, "findPersoTypeName").getComponent();
            persoTypeName.setValue(selected.getPersoTypeName());
            win_list_perso_find_perso_type.detach();
        }
    }
}
