/*
 * Searches resource records page by page using six filter boxes in a search window, and releases
 * booked resources ticked in a multi-select listbox. goFind counts matches to size the paging bar
 * and loads page 1, and paging events reload the chosen page with the search window's current
 * values. The submit button asks for confirmation, calls the release procedure once for each
 * ticked row, then reruns goFind so the list is reloaded. A status lookup window can be opened
 * modally from the search form.
 */
package id.my.berkah.rps.controller;

import id.my.berkah.pos.validate.model.OutErrMsg;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.implement.RPSImpl;
import id.my.berkah.rps.model.ListResourceIMSIX;
import id.my.berkah.rps.model.ParamReleaseBookResource;
import id.my.berkah.rps.model.ParamResourceX;

import java.util.Iterator;
import java.util.List;

import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Path;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;
import org.zkoss.zul.event.PagingEvent;

public class ListResourceIMSIXController extends SelectorComposer<Window>{
	/**
	 * 1-based page number last requested through a paging event.
	 */
	private int startPageNumber = 0;
	private final int pageSize = 100;
	/**
	 * Row total from the last count query; it stays unchanged if a count comes back empty.
	 */
	private int JumlahRecord = 0;
	@Wire
	Window win_list_resource_find_x;
	@Wire
	Window win_list_resource_imsi_x;
	@Wire
	private Paging userPaging;
	@Wire
	private Listbox listbox;
	
	@Listen("onCreate = #win_list_resource_imsi_x")
	public void initWin() {
		// Checkmarks and multiple selection let the user tick several rows for one release.
		listbox.setCheckmark(true);
		listbox.setMultiple(true);
		win_list_resource_find_x.setVisible(false);
	}
	
	@Listen("onPaging = #userPaging")
	public void onPagingUserPaging(PagingEvent pe) {
		// Converts the bar's 0-based index to the query's 1-based page: index 0 requests page 1.
		startPageNumber = pe.getActivePage() + 1;
		refreshModel(startPageNumber);
	}

	private void refreshModel(int activePage) {
		userPaging.setPageSize(this.pageSize);
		PagingListModel(activePage, this.pageSize);
	}
	
	@Listen("onClick = #btnLovStatusFind")
	public void LovStatusFind(){
		// Opens the status list page as a modal, non-closable window with no parent and no
		// arguments.
		Window w = (Window) Executions.createComponents("/rps/lov/list_status_resource.zul", null,
				null);
		w.setClosable(false);
		w.doModal();
	}
	
	private void PagingListModel(int activePage, int pageSize) {
		Clients.showBusy("Busy, record retrieving...");
		Events.echoEvent("onLater", win_list_resource_find_x, null);
		
		// Filter boxes are read by ID path below the search window, so these IDs must match the
		// page.
		Path parent = new Path("/win_list_resource_imsi_x/win_list_resource_find_x");
		Textbox fromImsi = (Textbox) new Path(parent, "fromImsi").getComponent();
		Textbox toImsi = (Textbox) new Path(parent, "toImsi").getComponent();
		Textbox fromIccid = (Textbox) new Path(parent, "fromIccid").getComponent();
		Textbox toIccid = (Textbox) new Path(parent, "toIccid").getComponent();
		Textbox status = (Textbox) new Path(parent, "status").getComponent();
		Textbox msisdnx = (Textbox) new Path(parent, "msisdnx").getComponent();

		ParamResourceX param = new ParamResourceX();
		param.setFromImsi(fromImsi.getText());
		param.setToImsi(toImsi.getText());
		param.setFromIccid(fromIccid.getText());
		param.setToIccid(toIccid.getText());
		param.setStatus(status.getText());
		param.setMsisdnx(msisdnx.getText());
		param.setPageNumber(activePage);
		param.setPageSize(pageSize);

		RPSImpl rps = new RPSImpl();
		List<ListResourceIMSIX> result = rps.getListResourceIMSIX(param);

		Path list = new Path("/win_list_resource_imsi_x");
		Listbox listbx = (Listbox) new Path(list, "listbox").getComponent();
		// Multiple selection and checkmarks are switched off while the new model is set and
		// switched back on afterwards, so the listbox ends in the checkmark mode set by initWin.
		listbx.setMultiple(false);
		listbx.setCheckmark(false);
		listbx.setModel(new ListModelList(result));
		listbx.setMultiple(true);
		listbx.setCheckmark(true);
	}
	
	@Listen("onCreate = #listbox")
	public void initListBox() {
	}
	
	@Listen("onClick = #find")
	public void find(){
		win_list_resource_find_x.setVisible(true);
		win_list_resource_find_x.setLeft("400px");
		win_list_resource_find_x.setTop("250px");
	}
	
	@Listen("onClick = #btnSubmit")
	public void btnSubmit(){
		EventListener<Messagebox.ClickEvent> clickListener = new EventListener<Messagebox.ClickEvent>() {
			public void onEvent(Messagebox.ClickEvent event) throws Exception {
				// Any button other than YES does nothing.
				if (Messagebox.Button.YES.equals(event.getButton())) {

					ProcedureRPSImpl pro = new ProcedureRPSImpl();
					Listcell lc;
					// Each ticked row is released in its own procedure call, and the loop
					// continues after a row reports an error.
					for (final Iterator<Listitem> iterator = listbox.getSelectedItems().iterator(); iterator.hasNext();) {
						final Listitem listitem = iterator.next();
						// The first cell's label is taken as the resource ID, so the listbox's
						// first column must hold it.
						lc = (Listcell) listitem.getChildren().get(0);
						ParamReleaseBookResource param = new ParamReleaseBookResource();
						param.setResourceId(lc.getLabel());
				
						OutErrMsg out = (OutErrMsg) pro.goResourceReleaseBooked(param);
						// Only an error code of 1 shows the returned message; any other code shows
						// nothing.
						if(out.getOutError() == 1){
							Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						}
					}
					
					// Runs once after all rows are processed, recounting and reloading page 1 with
					// the current search values.
					goFind();

				}
			}
		};
		
		// The listener runs only when the user answers the dialog, after this method has returned.
		Messagebox.show("Apakah benar data Book mau di release ?", "Release Data", new Messagebox.Button[] {
				Messagebox.Button.YES, Messagebox.Button.NO }, Messagebox.QUESTION, clickListener);
		
	}
	
	@Listen("onClick = #goFind")
	public void goFind(){
		Path parent = new Path("/win_list_resource_imsi_x/win_list_resource_find_x");
		Textbox fromImsi = (Textbox) new Path(parent, "fromImsi").getComponent();
		Textbox toImsi = (Textbox) new Path(parent, "toImsi").getComponent();
		Textbox fromIccid = (Textbox) new Path(parent, "fromIccid").getComponent();
		Textbox toIccid = (Textbox) new Path(parent, "toIccid").getComponent();
		Textbox status = (Textbox) new Path(parent, "status").getComponent();
		Textbox msisdnx = (Textbox) new Path(parent, "msisdnx").getComponent();
		
		ParamResourceX param = new ParamResourceX();
		param.setMsisdnx(msisdnx.getText());
		param.setFromImsi(fromImsi.getText());
		param.setToImsi(toImsi.getText());
		param.setFromIccid(fromIccid.getText());
		param.setToIccid(toIccid.getText());
		param.setStatus(status.getText());
		
		RPSImpl list = new RPSImpl();
		// Counts with the same filters as the page query, but without page number and size.
		List<Integer> jumlahRecord = list.getCountListResourceX(param);
		
		if(!jumlahRecord.isEmpty()){
			this.JumlahRecord = jumlahRecord.get(0);
		}
		
		Path pg = new Path("/win_list_resource_imsi_x");
		Paging page = (Paging) new Path(pg, "userPaging").getComponent();
		// A new search shows the bar's first page (index 0), as the fetch below asks for page 1.
		if(page.getActivePage() > 0){
			page.setActivePage(0);
		}
		page.setPageSize(this.pageSize);
		// For example, 1,050 matching rows at 100 per page make eleven pages.
		page.setTotalSize(this.JumlahRecord);
		PagingListModel(1, this.pageSize);
		
		win_list_resource_find_x.setVisible(false);
	}
	
	@Listen("onClick = #doClose")
	public void doClose(){
		win_list_resource_find_x.setVisible(false);
	}

}
