/*
 * Runs a reason pick-list dialog. All reasons from LovRPSImpl fill the listbox on creation, and
 * the search button or Enter reloads it with reasons matching the keyword. Submit or a double
 * click writes both the code and the name of the chosen reason into win_perso under
 * /win_list_perso, then closes the dialog.
 */
package id.my.berkah.rps.lov.controller;

import id.my.berkah.rps.implement.LovRPSImpl;
import id.my.berkah.rps.lov.model.Reason;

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

public class ReasonController extends SelectorComposer<Component>
{
	private static final long serialVersionUID = 1L;

	@Wire
	private Window win_list_reason;

	@Wire
	private Textbox keywordBox;

	@Wire
	private Listbox listbox;

	@Listen("onCreate = #listbox")
	public void initListBox() {

		LovRPSImpl list = new LovRPSImpl();
		List<Reason> result = list.getReasonAll();
		// ListModelList gives the Selectable model that selected() reads the chosen reason from.
		listbox.setModel(new ListModelList(result));
	}

	@Listen("onClick = #searchButton")
	public void search() {
		String keyword = keywordBox.getValue();
		LovRPSImpl list = new LovRPSImpl();
		List<Reason> result = list.getReasonByWhere(keyword);

		// The new model replaces the old one, so any earlier selection is lost.
		listbox.setModel(new ListModelList(result));
	}

	@Listen("onOK = #keywordBox")
	public void searchOnEnter() {
		// Enter runs the same lookup as the search button.
		String keyword = keywordBox.getValue();
		
		LovRPSImpl list = new LovRPSImpl();
		List<Reason> result = list.getReasonByWhere(keyword);

		listbox.setModel(new ListModelList(result));
	}

	@Listen("onClick = #close")
	public void close() {
		// Detach ends the dialog without filling the reason fields.
		win_list_reason.detach();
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
		// Valid only because every load sets a ListModelList.
		Selectable<Reason> model = (Selectable<Reason>) listbox
				.getModel();
		final Set<Reason> selection = model.getSelection();
		if (selection != null && !selection.isEmpty()) {
			// One element of the selection is used, so code and name always come from the same
			// row.
			Reason selected = selection.iterator().next();
			// win_perso must be open at this ID path, and both reasonCode and reasonName are
			// looked up in its ID space.
			Path parent = new Path("/win_list_perso/win_perso");
			Textbox rscode = ((Textbox) new Path(parent,"reasonCode").getComponent());
			Textbox rsdesc = ((Textbox) new Path(parent,"reasonName").getComponent());
			rscode.setValue(selected.getReasonCode());
			rsdesc.setValue(selected.getReasonName());
			
			win_list_reason.detach();

		} else {

			// Without a selection the dialog stays open and neither field changes.
			Messagebox.show("Silahkan pilih dulu Reason");
		}
	}
}
