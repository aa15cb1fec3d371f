/*
 * Runs a resource-status pick-list dialog backed by RPSImpl.getStatusResource. The initial load
 * and each search call that same method: creation passes "%", while the search button or Enter
 * passes the typed keyword. Submit or a double click copies the chosen status name into the status
 * box of win_list_resource_find_x under /win_list_resource_imsi_x and closes the dialog.
 */
package id.my.berkah.rps.lov.controller;

import id.my.berkah.rps.implement.RPSImpl;
import id.my.berkah.rps.model.ListStatusResource;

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

public class ResourceStatusController extends SelectorComposer<Component>
{
	private static final long serialVersionUID = 1L;

	@Wire
	private Window win_list_status;

	@Wire
	private Textbox keywordBox;

	@Wire
	private Listbox listbox;

	@Listen("onCreate = #listbox")
	public void initListBox() {

		RPSImpl list = new RPSImpl();
		// "%" is the argument used for the unfiltered first load, in place of a typed keyword.
		List<ListStatusResource> result = list.getStatusResource("%");
		listbox.setModel(new ListModelList(result));
	}
	
	@Listen("onClick = #searchButton")
	public void search() {
		String keyword = keywordBox.getValue();
		RPSImpl list = new RPSImpl();
		List<ListStatusResource> result = list.getStatusResource(keyword);

		// Installing a new ListModelList drops any selection from the previous list.
		listbox.setModel(new ListModelList(result));
	}

	@Listen("onOK = #keywordBox")
	public void searchOnEnter() {
		// Enter runs the same lookup as the search button.
		String keyword = keywordBox.getValue();
		RPSImpl list = new RPSImpl();
		List<ListStatusResource> result = list.getStatusResource(keyword);

		listbox.setModel(new ListModelList(result));
	}

	@Listen("onClick = #close")
	public void close() {
		// Detach closes the dialog and leaves the status box untouched.
		win_list_status.detach();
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
		// The cast works only because each load sets a ListModelList.
		Selectable<ListStatusResource> model = (Selectable<ListStatusResource>) listbox
				.getModel();
		final Set<ListStatusResource> selection = model.getSelection();
		if (selection != null && !selection.isEmpty()) {
			// Only one element of the selection is used.
			ListStatusResource selected = selection.iterator().next();
			// The find window must be open at this ID path for the status box to resolve.
			Path parent = new Path("/win_list_resource_imsi_x/win_list_resource_find_x");
			Textbox status = ((Textbox) new Path(parent,"status").getComponent());
			status.setValue(selected.getStatusName());
			
			win_list_status.detach();

		} else {

			// With nothing chosen only a message box is shown.
			Messagebox.show("Silahkan pilih dulu Status");
		}
	}
}
