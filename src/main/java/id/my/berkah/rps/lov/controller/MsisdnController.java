/*
 * Runs a paged pop-up for choosing an MSISDN from a buffer list and, after a server-side
 * validation, copies its SIM data into the perso form window. Creation, the search button and
 * Enter each fetch a record count for the keyword, size the paging bar from it, reset it to the
 * first page and load page 1. Later page clicks reload only the requested page through
 * refreshModel and PagingListModel, which read the keyword box again. The count is kept in
 * JumlahRecord between calls. Choosing a row runs a validation procedure with the old and new
 * values and fills the form only when the procedure does not report error 1.
 */
package id.my.berkah.rps.lov.controller;

import id.my.berkah.rps.implement.LovRPSImpl;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.model.ParamListBuffer;
import id.my.berkah.rps.model.ParamMsisdnXValidate;
import id.my.berkah.rps.model.msisdnxbuffer;
import id.my.berkah.util.ParameterGlobal;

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
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;
import org.zkoss.zul.event.PagingEvent;
import org.zkoss.zul.ext.Selectable;

public class MsisdnController extends SelectorComposer<Component>{
	private static final long serialVersionUID = 1L;
	private String[] global = ParameterGlobal.getParameterGlobal();
	/**
	 * Query page number from the last paging event, counted from one.
	 */
	private int startPageNumber = 0;
	/**
	 * Rows per page for both the paging bar and the query; with 250 matching records the bar shows
	 * 3 pages.
	 */
	private final int pageSize = 100;
	/**
	 * Total from the most recent count query; an empty count result leaves the previous value in
	 * place.
	 */
	private int JumlahRecord=0;
	@Wire
	private  Window win_list_msisdn;
	@Wire
	private  Textbox keywordBox;
	@Wire
	private  Listbox listbox;
	@Wire
    private Paging userPaging;
	
	// the paging component counts pages from 0, the query from 1
	@Listen("onPaging = #userPaging")
	public void onPagingUserPaging(PagingEvent pe) {
		// Example: clicking the third page gives active page 2, so page 3 is requested.
		startPageNumber = pe.getActivePage() + 1;
		refreshModel(startPageNumber);
	}
	
	private void refreshModel(int activePage) {
		userPaging.setPageSize(pageSize);
		PagingListModel(activePage);
	}

	@SuppressWarnings({ "rawtypes" })
	private void PagingListModel(int activePage) {
		// The keyword is read from the box again on each page change. Editing it without searching
		// changes the rows returned but not the total size of the paging bar.
		String keyword = keywordBox.getValue() ;
		String msg = "Busy, record retrieving...";
		// Shows a busy overlay and queues an echo event named onLater on the window, to run after
		// this request.
		org.zkoss.zk.ui.util.Clients.showBusy(msg);
		org.zkoss.zk.ui.event.Events.echoEvent("onLater", win_list_msisdn, null);
		ParamListBuffer param = new ParamListBuffer();
		param.setPmsisdn(keyword);
		param.setPageNumber(activePage);
		param.setPageSize(pageSize);
		LovRPSImpl rps = new LovRPSImpl();
		List<msisdnxbuffer> result=rps.getListMsisdnBuffer(param);
		listbox.setModel(new ListModelList(result));
	}

	@Listen("onCreate = #listbox")
	public void initListBox() {
		String msg = "Busy, record retrieving...";
		org.zkoss.zk.ui.util.Clients.showBusy(msg);
		org.zkoss.zk.ui.event.Events.echoEvent("onLater", win_list_msisdn, null);
		ParamListBuffer param = new ParamListBuffer();
		param.setPmsisdn("%");
		param.setPageNumber(1);
		param.setPageSize(pageSize);
		LovRPSImpl list = new LovRPSImpl();
		// The count uses the same filter as the page query, so the paging bar's total matches the
		// listed rows.
		List<Integer> jumlahRecord=list.getCountListMsisdnBuffer("%");
		if(!jumlahRecord.isEmpty()) {
			JumlahRecord =jumlahRecord.get(0);
		}
		userPaging.setPageSize(pageSize);
		userPaging.setTotalSize(JumlahRecord);
		// Resetting the bar to its first page keeps it in line with the page-1 load below.
		if (userPaging.getActivePage() > 0) {
			userPaging.setActivePage(0);
		}
		PagingListModel(1);
	}
	
	@Listen("onClick = #searchButton")
	public void search() {
		String keyword=keywordBox.getValue();
		String msg = "Busy, record retrieving...";
		org.zkoss.zk.ui.util.Clients.showBusy(msg);
		org.zkoss.zk.ui.event.Events.echoEvent("onLater", win_list_msisdn, null);
		ParamListBuffer param = new ParamListBuffer();
		param.setPmsisdn(keyword);
		param.setPageNumber(1);
		param.setPageSize(pageSize);
		LovRPSImpl list = new LovRPSImpl();
		// Unlike a page change, a new search recounts, so the total follows the new keyword.
		List<Integer> jumlahRecord=list.getCountListMsisdnBuffer(keyword);
		if(!jumlahRecord.isEmpty()) {
			JumlahRecord =jumlahRecord.get(0);
		}
		userPaging.setPageSize(pageSize);
		userPaging.setTotalSize(JumlahRecord);
		if (userPaging.getActivePage() > 0) {
			userPaging.setActivePage(0);
		}
		PagingListModel(1);
	}

	@Listen("onOK = #keywordBox")
	public void searchOnEnter() {
		String keyword = keywordBox.getValue();
		String msg = "Busy, record retrieving...";
		org.zkoss.zk.ui.util.Clients.showBusy(msg);
		org.zkoss.zk.ui.event.Events.echoEvent("onLater", win_list_msisdn, null);
		ParamListBuffer param = new ParamListBuffer();
		param.setPmsisdn(keyword);
		param.setPageNumber(1);
		param.setPageSize(pageSize);
		LovRPSImpl list = new LovRPSImpl();
		List<Integer> jumlahRecord = list.getCountListMsisdnBuffer(keyword);
		if (!jumlahRecord.isEmpty()) {
			JumlahRecord = jumlahRecord.get(0);
		}
		userPaging.setPageSize(pageSize);
		userPaging.setTotalSize(JumlahRecord);
		if (userPaging.getActivePage() > 0) {
			userPaging.setActivePage(0);
		}
		PagingListModel(1);

	}
	
	
	@Listen("onClick = #close")
	public void close() {
		win_list_msisdn.detach();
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
        // Only the first element returned by the selection's iterator is used.
        @SuppressWarnings({ "unchecked", "rawtypes" })
		Set<msisdnxbuffer> selection = ((Selectable)listbox.getModel()).getSelection();
        if (selection == null || selection.isEmpty()) {
            Messagebox.show("Silahkan pilih dulu MSISDN");
        } else {
        	msisdnxbuffer selected = selection.iterator().next();
        
        	Path parent =new Path("/win_list_perso_x/win_perso_x");
            Textbox msisdnx =(Textbox) new Path(parent, "msisdnx").getComponent();
            Textbox persoId =(Textbox) new Path(parent, "persoId").getComponent();
            ProcedureRPSImpl proc = new ProcedureRPSImpl();
            ParamMsisdnXValidate param = new ParamMsisdnXValidate();
            // The form's current persoId and msisdnx texts go to the validation, together with the
            // user id from the global array and every SIM value of the chosen row.
            param.setPersoId(persoId.getText());
            param.setMsisdnX(msisdnx.getText());
            param.setUserId(global[0]);
            param.setMsisdnNew(selected.getMsisdn());
            param.setAki(selected.getAki());
            param.setIccid(selected.getIccid());
            param.setImsi(selected.getImsi());
            param.setPin1(selected.getPin1());
            param.setPin2(selected.getPin2());
            param.setPuk1(selected.getPuk1());
            param.setPuk2(selected.getPuk2());
            ParamMsisdnXValidate out=(ParamMsisdnXValidate)proc.whenRpsxValidateMsisdn(param);
            // Only an error code of exactly 1 blocks the copy; any other code, such as 0, lets the
            // fields be filled.
            if(out.getOutError()==1) {
            	Messagebox.show(out.getOutMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
            }else {
            	Textbox msisdn =(Textbox) new Path(parent, "msisdn").getComponent();
            	msisdn.setValue(selected.getMsisdn());
            	Textbox iccid =(Textbox) new Path(parent, "iccid").getComponent();
            	iccid.setValue(selected.getIccid());
            	Textbox imsi =(Textbox) new Path(parent, "imsi").getComponent();
            	imsi.setValue(selected.getImsi());
            	Textbox aki =(Textbox) new Path(parent, "aki").getComponent();
            	aki.setValue(selected.getAki());
            	Textbox pin1 =(Textbox) new Path(parent, "pin1").getComponent();
            	pin1.setValue(selected.getPin1());
            	Textbox pin2 =(Textbox) new Path(parent, "pin2").getComponent();
            	pin2.setValue(selected.getPin2());
            	Textbox puk1 =(Textbox) new Path(parent, "puk1").getComponent();
            	puk1.setValue(selected.getPuk1());
            	Textbox puk2 =(Textbox) new Path(parent, "puk2").getComponent();
            	puk2.setValue(selected.getPuk2());
            }
            // The pop-up closes after either outcome, so a rejected choice means opening the list
            // again.
            win_list_msisdn.detach();
        }
    }
}
