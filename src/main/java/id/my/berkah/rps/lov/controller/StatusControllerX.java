/*
 * Runs a status pick-list dialog for the find window under /win_list_perso_x. The listbox is
 * filled from RPSImpl.getStatusRPS on creation and from getLovStatusByWhere with the keyword on
 * search or Enter. Submit or a double click writes the chosen status name into findStatusName and
 * closes the dialog.
 */
package id.my.berkah.rps.lov.controller;

import id.my.berkah.rps.implement.RPSImpl;
import id.my.berkah.rps.lov.model.Status;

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

public class StatusControllerX extends SelectorComposer<Component>
{
	private static final long serialVersionUID = 1L;

	@Wire
	private Window win_list_perso_find_status;

	@Wire
	private Textbox keywordBox;

	@Wire
	private Listbox listbox;

	@Listen("onCreate = #listbox")
	public void initListBox() {

		RPSImpl list = new RPSImpl();
		List<Status> result = list.getStatusRPS();
		// A ListModelList is required because selected() casts the model to Selectable.
		listbox.setModel(new ListModelList(result));
	}
	
	@Listen("onClick = #searchButton")
	public void search() {
		String keyword = keywordBox.getValue();
		RPSImpl list = new RPSImpl();
		List<Status> result = list.getLovStatusByWhere(keyword);

		// Swapping in a new model discards any selection made before the search.
		listbox.setModel(new ListModelList(result));
	}

	@Listen("onOK = #keywordBox")
	public void searchOnEnter() {
		// Enter runs the same query as the search button.
		String keyword = keywordBox.getValue();
		RPSImpl list = new RPSImpl();
		List<Status> result = list.getLovStatusByWhere(keyword);

		listbox.setModel(new ListModelList(result));
	}

	@Listen("onClick = #close")
	public void close() {
		// Detach closes the dialog without changing findStatusName.
		win_list_perso_find_status.detach();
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
		// Valid only while every load installs a ListModelList.
		Selectable<Status> model = (Selectable<Status>) listbox
				.getModel();
		final Set<Status> selection = model.getSelection();
		if (selection != null && !selection.isEmpty()) {
			// Only one element of the selection is used.
			Status selected = selection.iterator().next();
			// The find window must be open at this ID path for findStatusName to resolve.
			Path parent = new Path("/win_list_perso_x/win_list_perso_find");
			Textbox statusname = ((Textbox) new Path(parent,"findStatusName").getComponent());
			
			statusname.setValue(selected.getStatusName());
			
			win_list_perso_find_status.detach();

		} else {

			// Without a selection only a message box appears and the dialog stays up.
			Messagebox.show("Silahkan pilih dulu Status");
		}
	}
}
