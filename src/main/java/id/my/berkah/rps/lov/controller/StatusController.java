/*
 * Runs a status pick-list dialog for the find window under /win_list_perso. On creation the
 * listbox gets RPSImpl.getStatusRPS, and the search button or Enter reloads it from
 * getLovStatusByWhere with the keyword. Submit or a double click writes the chosen status name
 * into findStatusName and closes the dialog.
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

public class StatusController extends SelectorComposer<Component>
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
		// The full list and the keyword search use different RPSImpl methods, and both feed a
		// ListModelList.
		listbox.setModel(new ListModelList(result));
	}
	
	@Listen("onClick = #searchButton")
	public void search() {
		String keyword = keywordBox.getValue();
		RPSImpl list = new RPSImpl();
		List<Status> result = list.getLovStatusByWhere(keyword);

		// A new model resets the selection, so the user picks again after each search.
		listbox.setModel(new ListModelList(result));
	}

	@Listen("onOK = #keywordBox")
	public void searchOnEnter() {
		// Enter repeats the search button's query.
		String keyword = keywordBox.getValue();
		RPSImpl list = new RPSImpl();
		List<Status> result = list.getLovStatusByWhere(keyword);

		listbox.setModel(new ListModelList(result));
	}

	@Listen("onClick = #close")
	public void close() {
		// Detaching writes nothing to the find window.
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
		// Holds only while the model is the ListModelList set by the load handlers.
		Selectable<Status> model = (Selectable<Status>) listbox
				.getModel();
		final Set<Status> selection = model.getSelection();
		if (selection != null && !selection.isEmpty()) {
			// One element is taken from the selection.
			Status selected = selection.iterator().next();
			// The find window must be open at this ID path for findStatusName to be found.
			Path parent = new Path("/win_list_perso/win_list_perso_find");
			Textbox statusname = ((Textbox) new Path(parent,"findStatusName").getComponent());
			
			statusname.setValue(selected.getStatusName());
			
			win_list_perso_find_status.detach();

		} else {

			// With no selection the dialog stays open.
			Messagebox.show("Silahkan pilih dulu Status");
		}
	}
}
