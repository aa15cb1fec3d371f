/*
 * Runs a pick-list dialog of perso types. The listbox starts with all types from LovRPSImpl, and
 * the search button or Enter in the keyword box reloads it with types matching the typed text.
 * Submit or a double click writes the selected type's name into printPersoTypeName of the print
 * window under /win_list_perso and closes the dialog.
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

public class PrintPersoTypeController extends SelectorComposer<Component>
{
	private static final long serialVersionUID = 1L;

	@Wire
	private Window win_list_perso_print_perso_type;

	@Wire
	private Textbox keywordBox;

	@Wire
	private Listbox listbox;

	@Listen("onCreate = #listbox")
	public void initListBox() {

		LovRPSImpl list = new LovRPSImpl();
		List<PersoType> result = list.getPersoTypeAll();
		// A ListModelList is needed here because selected() later casts the model to Selectable to
		// read the pick.
		listbox.setModel(new ListModelList(result));
	}
	
	@Listen("onClick = #searchButton")
	public void search() {
		String keyword = keywordBox.getValue();
		LovRPSImpl list = new LovRPSImpl();
		List<PersoType> result = list.getPersoTypeByWhere(keyword);

		// Replacing the model clears any row the user had selected in the previous result.
		listbox.setModel(new ListModelList(result));
	}

	@Listen("onOK = #keywordBox")
	public void searchOnEnter() {
		// Same lookup as the search button, triggered by Enter, so keep both in step.
		String keyword = keywordBox.getValue();
		LovRPSImpl list = new LovRPSImpl();
		List<PersoType> result = list.getPersoTypeByWhere(keyword);

		listbox.setModel(new ListModelList(result));
	}

	@Listen("onClick = #close")
	public void close() {
		// Closing by detach leaves the print window's field unchanged.
		win_list_perso_print_perso_type.detach();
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
		Selectable<PersoType> model = (Selectable<PersoType>) listbox
				.getModel();
		final Set<PersoType> selection = model.getSelection();
		if (selection != null && !selection.isEmpty()) {
			// One element is taken from the selection set, so a multi-selection keeps only one
			// pick.
			PersoType selected = selection.iterator().next();
			// The target print window must be open at this ID path for printPersoTypeName to be
			// found.
			Path parent = new Path("/win_list_perso/win_list_perso_print");
			Textbox persoTypeName = ((Textbox) new Path(parent,"printPersoTypeName").getComponent());
			persoTypeName.setValue(selected.getPersoTypeName());
			
			win_list_perso_print_perso_type.detach();

		} else {

			// Nothing is selected, so the dialog stays open and the user is told to choose first.
			Messagebox.show("Silahkan pilih dulu Perso Type");
		}
	}
}
