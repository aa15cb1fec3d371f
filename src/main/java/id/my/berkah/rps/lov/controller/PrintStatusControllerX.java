/*
 * Runs a status pick-list dialog whose result goes to the print window under /win_list_perso_x.
 * All statuses are loaded on creation, and the search button or Enter reloads the list filtered by
 * the keyword. Submit or a double click writes the chosen status name into printStatusName and
 * closes the dialog.
 */
package id.my.berkah.rps.lov.controller;

import id.my.berkah.rps.implement.LovRPSImpl;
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

public class PrintStatusControllerX extends SelectorComposer<Component>
{
	private static final long serialVersionUID = 1L;

	@Wire
	private Window win_list_perso_print_status;

	@Wire
	private Textbox keywordBox;

	@Wire
	private Listbox listbox;

	@Listen("onCreate = #listbox")
	public void initListBox() {

		LovRPSImpl list = new LovRPSImpl();
		List<Status> result = list.getStatusAll();
		// A ListModelList supplies the Selectable model that selected() casts to when reading the
		// pick.
		listbox.setModel(new ListModelList(result));
	}
	
	@Listen("onClick = #searchButton")
	public void search() {
		String keyword = keywordBox.getValue();
		LovRPSImpl list = new LovRPSImpl();
		List<Status> result = list.getStatusByWhere(keyword);

		// Each search swaps in a new model, which discards the previous selection.
		listbox.setModel(new ListModelList(result));
	}

	@Listen("onOK = #keywordBox")
	public void searchOnEnter() {
		// Enter and the search button share this query, so a change to one belongs in both.
		String keyword = keywordBox.getValue();
		LovRPSImpl list = new LovRPSImpl();
		List<Status> result = list.getStatusByWhere(keyword);

		listbox.setModel(new ListModelList(result));
	}

	@Listen("onClick = #close")
	public void close() {
		// Closing by detach writes nothing back.
		win_list_perso_print_status.detach();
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
		// The cast relies on every load installing a ListModelList.
		Selectable<Status> model = (Selectable<Status>) listbox
				.getModel();
		final Set<Status> selection = model.getSelection();
		if (selection != null && !selection.isEmpty()) {
			// Only one element of the selection is used.
			Status selected = selection.iterator().next();
			// The print window must be open at this ID path for printStatusName to be found.
			Path parent = new Path("/win_list_perso_x/win_list_perso_print");
			Textbox statusname = ((Textbox) new Path(parent,"printStatusName").getComponent());
			statusname.setValue(selected.getStatusName());
			
			win_list_perso_print_status.detach();

		} else {

			// Without a selection only a message box is shown and the dialog stays up.
			Messagebox.show("Silahkan pilih dulu Status");
		}
	}
}
