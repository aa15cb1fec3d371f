/*
 * Lists downloadable files in a listbox and sends the selected one to the browser. initListBox
 * fills the model once when the listbox is created; the download button then reads the selection
 * from that model and passes the file location to Filedownload.save.
 */
package id.my.berkah.rps.controller;

import id.my.berkah.rps.implement.RPSImpl;
import id.my.berkah.rps.model.ListFiles;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Set;

import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Window;
import org.zkoss.zul.ext.Selectable;

public class DownloadController extends SelectorComposer<Window>{
	@Wire
	Window wind_download;
	@Wire
	private Listbox listbox;
	
	@Listen("onCreate = #listbox")
	public void initListBox() {
		RPSImpl rps = new RPSImpl();
		List<ListFiles> result = rps.getListDownloadFiles();
		listbox.setModel(new ListModelList(result));
	}
	
	@Listen("onClick = #btnDownload")
	public void btnDownloadOnClick(){
		selected();
	}
	
	public void selected(){
		// The cast works because initListBox installed a ListModelList, which tracks the selection
		// itself.
		Set<ListFiles> selection = ((Selectable<ListFiles>) listbox.getModel()).getSelection();
		if(selection != null && !selection.isEmpty()){
			// Only the first selected entry is downloaded, even if several are selected.
			ListFiles selected = selection.iterator().next();
			try {
				Filedownload.save(selected.getFileLocation(), null);
			} catch (FileNotFoundException e) {
				Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}else{
			Messagebox.show("Silahkan pilih dulu File yang akan di download");
		}
	}
	
}
