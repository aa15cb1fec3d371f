/*
 * Searches resource IMSI records page by page. The find button shows a hidden search window, and
 * goFind reads its seven text boxes, asks RPSImpl for the total count to size the paging bar, then
 * loads page 1. Each later paging event reloads the listbox through PagingListModel, which reads
 * the search fields again, so edits made in the search window after a search also apply to later
 * pages. Pages are requested 1-based, 100 rows each.
 */
package id.my.berkah.rps.controller;

import id.my.berkah.rps.implement.RPSImpl;
import id.my.berkah.rps.model.ListResourceIMSI;
import id.my.berkah.rps.model.ParamResource;

import java.util.List;

import org.zkoss.zk.ui.Path;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;
import org.zkoss.zul.event.PagingEvent;

public class ListResourceIMSIController extends SelectorComposer<Window>{
	/**
	 * Page number last sent to the query, 1-based; set on each paging event.
	 */
	private int startPageNumber = 0;
	private final int pageSize = 100;
	/**
	 * Total row count from the last count query; it keeps the previous search's value when the
	 * count comes back empty.
	 */
	private int JumlahRecord = 0;
	@Wire
	Window win_list_resource_find;
	@Wire
	Window win_list_resource_imsi;
	@Wire
	private Paging userPaging;
	
	@Listen("onCreate = #win_list_resource_imsi")
	public void initWin() {
		// The search window starts hidden and is shown only by the find button.
		win_list_resource_find.setVisible(false);
	}
	
	@Listen("onPaging = #userPaging")
	public void onPagingUserPaging(PagingEvent pe) {
		// The paging bar counts pages from 0 and the query from 1, so clicking the third page
		// gives active page 2 and requests page 3.
		startPageNumber = pe.getActivePage() + 1;
		refreshModel(startPageNumber);
	}

	private void refreshModel(int activePage) {
		userPaging.setPageSize(this.pageSize);
		PagingListModel(activePage, this.pageSize);
	}
	
	private void PagingListModel(int activePage, int pageSize) {
		// The busy overlay and the onLater echo event on the search window are raised before the
		// query runs.
		Clients.showBusy("Busy, record retrieving...");
		Events.echoEvent("onLater", win_list_resource_find, null);
		
		// Fields are looked up by ID path under the search window, so these IDs must match the
		// page's component IDs; a missing one yields null and getText then throws.
		Path parent = new Path("/win_list_resource_imsi/win_list_resource_find");
		Textbox hlrId = (Textbox) new Path(parent, "hlrId").getComponent();
		Textbox fromImsi = (Textbox) new Path(parent, "fromImsi").getComponent();
		Textbox toImsi = (Textbox) new Path(parent, "toImsi").getComponent();
		Textbox fromIccid = (Textbox) new Path(parent, "fromIccid").getComponent();
		Textbox toIccid = (Textbox) new Path(parent, "toIccid").getComponent();
		Textbox status = (Textbox) new Path(parent, "status").getComponent();
		Textbox larStatus = (Textbox) new Path(parent, "larStatus").getComponent();

		ParamResource param = new ParamResource();
		param.setHlrId(hlrId.getText());
		param.setFromImsi(fromImsi.getText());
		param.setToImsi(toImsi.getText());
		param.setFromIccid(fromIccid.getText());
		param.setToIccid(toIccid.getText());
		param.setStatus(status.getText());
		param.setLarStatus(larStatus.getText());
		param.setPageNumber(activePage);
		param.setPageSize(pageSize);

		RPSImpl rps = new RPSImpl();
		List<ListResourceIMSI> result = rps.getListResourceIMSI(param);

		Path list = new Path("/win_list_resource_imsi");
		Listbox listbx = (Listbox) new Path(list, "listbox").getComponent();
		// The listbox gets a new model holding only the current page's rows.
		listbx.setModel(new ListModelList(result));
	}
	
	
	@Listen("onCreate = #listbox")
	public void initListBox() {
	}
	
	@Listen("onClick = #find")
	public void find(){
		win_list_resource_find.setVisible(true);
		win_list_resource_find.setLeft("400px");
		win_list_resource_find.setTop("250px");
	}
	
	@Listen("onClick = #goFind")
	public void goFind(){
		Path parent = new Path("/win_list_resource_imsi/win_list_resource_find");
		Textbox hlrId = (Textbox) new Path(parent, "hlrId").getComponent();
		Textbox fromImsi = (Textbox) new Path(parent, "fromImsi").getComponent();
		Textbox toImsi = (Textbox) new Path(parent, "toImsi").getComponent();
		Textbox fromIccid = (Textbox) new Path(parent, "fromIccid").getComponent();
		Textbox toIccid = (Textbox) new Path(parent, "toIccid").getComponent();
		Textbox status = (Textbox) new Path(parent, "status").getComponent();
		Textbox larStatus = (Textbox) new Path(parent, "larStatus").getComponent();
		
		ParamResource param = new ParamResource();
		param.setHlrId(hlrId.getText());
		param.setFromImsi(fromImsi.getText());
		param.setToImsi(toImsi.getText());
		param.setFromIccid(fromIccid.getText());
		param.setToIccid(toIccid.getText());
		param.setStatus(status.getText());
		param.setLarStatus(larStatus.getText());
		
		RPSImpl list = new RPSImpl();
		// Uses the same filters as the page query, without page number and size, to count all
		// matching rows.
		List<Integer> jumlahRecord = list.getCountListResource(param);
		
		if(!jumlahRecord.isEmpty()){
			this.JumlahRecord = jumlahRecord.get(0);
		}
		
		Path pg = new Path("/win_list_resource_imsi");
		Paging page = (Paging) new Path(pg, "userPaging").getComponent();
		// A new search shows the bar's first page (index 0), as the fetch below asks for page 1.
		if(page.getActivePage() > 0){
			page.setActivePage(0);
		}
		page.setPageSize(this.pageSize);
		// With 250 matching rows and 100 per page, the bar shows three pages.
		page.setTotalSize(this.JumlahRecord);
		PagingListModel(1, this.pageSize);
		
		win_list_resource_find.setVisible(false);
	}
	
	@Listen("onClick = #doClose")
	public void doClose(){
		win_list_resource_find.setVisible(false);
	}

}
