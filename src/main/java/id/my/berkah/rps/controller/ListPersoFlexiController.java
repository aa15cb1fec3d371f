/*
 * Drives a ZK screen that lists perso-flexi records one server page at a time and runs actions on
 * the selected row. Search criteria come from a hidden find window and go through ParamRPSX to
 * RPSImpl, which returns a count for the pager and one page of rows for the listbox. Most actions
 * first pass a permission check (INSERT, EDIT, PRINT, CANCEL or PERSO) through getFunction, then
 * read the first selected row from the listbox model. That row feeds edit and new-record dialogs,
 * cancellation, report printing, a browser-side perso call that receives an encrypted message, and
 * a provisioning check. Components are found both through @Wire fields and through absolute Path
 * lookups under /win_list_perso_x.
 */
package id.my.berkah.rps.controller;

import id.my.berkah.http.CekProvisioningEAI;
import id.my.berkah.rps.background.AKI;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.implement.RPSImpl;
import id.my.berkah.rps.model.OutCancelRPS;
import id.my.berkah.rps.model.OutGetFndKey;
import id.my.berkah.rps.model.ParamCancelRPS;
import id.my.berkah.rps.model.ParamGetFndKey;
import id.my.berkah.rps.model.ParamIsProvisined;
import id.my.berkah.rps.model.ParamRPSX;
import id.my.berkah.rps.model.ParamUpdateProvisioning;
import id.my.berkah.rps.model.tcrps105tx;
import id.my.berkah.util.JRreportWindow;
import id.my.berkah.util.ParameterGlobal;
import id.my.berkah.util.implement.ProcedureUtilImpl;
import id.my.berkah.util.model.ParamCekFunction;
import id.my.berkah.util.model.ParamDefaultBusinessUnit;

import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.zkoss.lang.Strings;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Path;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;
import org.zkoss.zul.event.PagingEvent;
import org.zkoss.zul.ext.Selectable;

public class ListPersoFlexiController extends SelectorComposer<Component>{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Read once when the composer is built. Index 0 is sent as the user id (also parsed with
	 * BigInteger), index 2 as the responsibility id, and indexes 5 and 6 choose the default
	 * business unit code.
	 */
	private String[] global = ParameterGlobal.getParameterGlobal();
	private int startPageNumber=0;
	/**
	 * Rows per server page. The same value goes to the Paging component and to the query, so the
	 * pager's page count matches the pages the query returns.
	 */
	private final int pageSize = 100;
	/**
	 * Total row count from the last count query in goFind. If a later count query returns an empty
	 * list, this keeps its previous value.
	 */
	private int JumlahRecord = 0;
	
	/**
	 * Holds the outcome text of the last provisioning status update.
	 */
	private String message;
	
	@Wire
	private Window win_list_perso_x;
	
	@Wire
	private Window win_list_perso_find;
	
	@Wire
	private Window win_list_perso_print;
	
	@Wire("#win_list_perso_print #printDesType")
	Combobox printDesType;
	
	@Wire
	Datebox findFromDate;
	@Wire
	Datebox findToDate;
	
	@Wire("#win_list_perso_print #printFromDate")
	Datebox printFromDate;
	@Wire("#win_list_perso_print #printToDate")
	Datebox printToDate;
	
	@Wire
	private Listbox listbox;

	
	@Wire("#win_list_perso_print #printStatusName")
	Textbox printStatusName;
	@Wire("#win_list_perso_print #printBuCode")
	Textbox printBuCode;
	@Wire
	Textbox printPersoTypeName;
	

	
	@Wire
	Button provisi;
	
	@Wire
	private Paging userPaging;
	
	@Listen ("onPaging = #userPaging")
	public void onPagingUserPaging(PagingEvent pe){
		// ZK counts active pages from 0, but the query takes page numbers from 1. Clicking the
		// third page gives active page 2, so page number 3 is requested.
		startPageNumber = pe.getActivePage()+1;
		refreshModel(startPageNumber);
	}
	
	/**
	 * Sets the pager size again before loading, so the page size stays in step with the query.
	 */
	private void refreshModel(int activePage) {
     userPaging.setPageSize(pageSize);
     PagingListModel(activePage);
	}
	
	
	/**
	 * Rebuilds the query from the find window's current fields on every call. Paging after a
	 * search therefore uses whatever is in those fields now, not what was there when the search
	 * ran.
	 */
	private void PagingListModel(int activePage) {
		
		String fdate = "";
		String tdate = "";
		String fProvdate = "";
		String tProvdate = "";
		
		// Puts up the busy overlay and posts an onLater echo event to the find window before the
		// query starts.
		Clients.showBusy("Busy, record retrieving...");
		Events.echoEvent("onLater", win_list_perso_find, null);
		
		// These are absolute path lookups, so the component IDs and their nesting in the page must
		// match these names exactly.
		Path parent = new Path("/win_list_perso_x/win_list_perso_find");
		Textbox findBuCode =(Textbox)new Path(parent, "findBuCode").getComponent();
  		Textbox findPersoNumber =(Textbox)new Path(parent, "findPersoNumber").getComponent();
  		
  		Datebox findFromDate =(Datebox)new Path(parent, "findFromDate").getComponent();
  		Datebox findToDate =(Datebox)new Path(parent, "findToDate").getComponent();
  		
  		Textbox findStatusName =(Textbox)new Path(parent, "findStatusName").getComponent();
  		Textbox findSerialNo =(Textbox)new Path(parent, "findSerialNo").getComponent();
  		Textbox findMsisdn =(Textbox)new Path(parent, "findMsisdn").getComponent();
  		Textbox findMsisdnx =(Textbox)new Path(parent, "findMsisdnx").getComponent();
  		Textbox findImsi =(Textbox)new Path(parent, "findImsi").getComponent();
  		Textbox findIccid =(Textbox)new Path(parent, "findIccid").getComponent();
  		
  		// Dates go to the query as dd/MM/yyyy text, and an unset date becomes an empty string.
  		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
  		if (findFromDate.getValue() != null && !findFromDate.getValue().equals("")){
			fdate = dateFormat.format(findFromDate.getValue());
		}
		if (findToDate.getValue() != null && !findToDate.getValue().equals("")){
			tdate = dateFormat.format(findToDate.getValue());
		}
  				
		ParamRPSX param = new ParamRPSX();
		param.setBuCode(findBuCode.getText());
		param.setPersoNumber(findPersoNumber.getText());
		param.setPersoDateFrom(fdate);
		param.setPersoDateTo(tdate);
		param.setStatusName(findStatusName.getText());
		param.setSerialNo(findSerialNo.getText());
		param.setMsisdn(findMsisdn.getText());
		param.setMsisdnx(findMsisdnx.getText());
		param.setImsi(findImsi.getText());
		param.setIccid(findIccid.getText());
		param.setPageNumber(activePage);
		param.setPageSize(pageSize);
		
		RPSImpl rps = new RPSImpl();
		// Only the requested page comes back, as at most pageSize rows chosen by the page number
		// set above.
		List<tcrps105tx> result = rps.getListRPSXAll(param);
		
		Path list = new Path("/win_list_perso_x");
        Listbox listbx =(Listbox)new Path(list, "listbox").getComponent();
        
        // Replacing the model clears any selection, so the provisioning button's state from the
        // last onSelect stays until the user selects a row again.
        listbx.setModel(new ListModelList(result) );
    
	}
	
	@Listen("onCreate = #listbox")
	public void initListBox() {
		
	}
	
	@Listen("onSelect = #listbox")
	public void onSelect() {
		// Takes the first element of the selection set. The actions in this class work on that one
		// row.
		Set<tcrps105tx> selection = ((Selectable<tcrps105tx>) this.listbox.getModel()).getSelection();
		if (selection != null && !selection.isEmpty()) {
			tcrps105tx selected = selection.iterator().next();
			// Provisioning is enabled only for sim types "2" and "3". An empty selection leaves
			// the button as it was.
			if (selected.getSimType().equals("2") || selected.getSimType().equals("3")) {
				provisi.setDisabled(false);
			}else{
				provisi.setDisabled(true);
			}
		}
		
	}
	
	@Listen("onCreate = #win_list_perso_x")
	public void initWin() {
		// The search starts from seven days before today, with no end date, and both popup windows
		// start hidden.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -7);
		Path parent = new Path("/win_list_perso_x/win_list_perso_find");
		Datebox findFromDate =(Datebox)new Path(parent, "findFromDate").getComponent();
		findFromDate.setValue(cal.getTime());
		win_list_perso_find.setVisible(false);
		win_list_perso_print.setVisible(false);
	}
	
	@Listen("onClose = #win_list_perso_find")
	public void onCloseWindow() {
		win_list_perso_find.setVisible(false);
	}
	
	
	@Listen("onClick = #close")
	public void close(){
		win_list_perso_x.detach();
	}
	
	@Listen("onClick = #newrecord")
	public void newrecord() {

		// Asks the server whether the current user and responsibility may use the INSERT function
		// on this page. An outError of 0 means allowed, and otherwise the returned messages are
		// shown.
		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso_x.zul");
		cf.setFunctionName("INSERT");
		ParamCekFunction oe = ci.getFunction(cf);
		
		if (oe.getOutError()==0) {
		
		// The edit page reads its initial values from these arguments. Every field starts blank
		// except status "1" with name "Draft" and flag "NEW", which the edit page can use to tell
		// creation from editing.
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		map.put("persoId", "");
		map.put("persoNumber", "");
		map.put("persoDate", "");
		map.put("persoTypeName", "");
		map.put("status", "1");
		map.put("statusName", "Draft");
		map.put("serialNo", "");
		map.put("applicationName", "");
		map.put("msisdn", "");
		map.put("msisdnx", "");
		map.put("productType", "");
		map.put("imsi", "");
		map.put("iccid", "");
		map.put("pin1", "");
		map.put("pin2", "");
		map.put("puk1", "");
		map.put("puk2", "");
		map.put("buId", "");
		map.put("buCode", "");
		map.put("buDescription", ""); 
		map.put("productCode", "");  
		map.put("dllName", "");  
		map.put("version", "");  
		map.put("profile", "");  
		map.put("aki", "");  
		map.put("hlrMapId", "");  
		map.put("createdBy", "");
		map.put("resourceId", "");
		map.put("simType", "");
		map.put("simTypeName", "");
		map.put("provisioningStatusName", "");
		map.put("flag", "NEW");
		
	
		
		// The dialog is made a child of the list window and shown modally, so closing the list
		// window also removes it.
		Window w = (Window) Executions.createComponents("/rps/perso_x.zul", null, map);	
		w.setParent(win_list_perso_x);
		w.doModal();
		}else {
			Messagebox.show(oe.getOutMessages(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}
	
	@Listen("onClick = #requery")
	public void requery () {
		Path pg = new Path("/win_list_perso_x");
		Paging page =(Paging)new Path(pg, "userPaging").getComponent();
		// Reloads the page currently shown, changing ZK's 0-based active page to the 1-based page
		// number.
		PagingListModel(page.getActivePage()+1);
	}
	
	@Listen("onClick = #find")
	public void find() {
		Path parent = new Path("/win_list_perso_x/win_list_perso_find");
  		Textbox findBuCode =(Textbox)new Path(parent, "findBuCode").getComponent();
  		// The field is cleared first, so it ends up empty if neither source gives a code.
  		findBuCode.setText(null);
  		// A non-empty global[5] puts global[6] in the field. Otherwise the user's default business
  		// unit is fetched, and its code is used only when the call reports outError 0.
  		if (global[5] !=null && !global[5].equals("")) {
  			findBuCode.setText(global[6]);
  		}else {
  			//get Default BU
  			ProcedureUtilImpl proc = new ProcedureUtilImpl();
  			ParamDefaultBusinessUnit param = new ParamDefaultBusinessUnit();
  			param.setUserId(global[0]);
  			param.setResponsibilityId(global[2]);
  			ParamDefaultBusinessUnit out = proc.getDefaultBusinessUnit(param);
  			if (out.getOutError()==0) {
  				findBuCode.setText(out.getBuCode());
  			}
  		}
  		
  		win_list_perso_find.setVisible(true);
  		win_list_perso_find.setLeft("400px");
  		win_list_perso_find.setTop("200px");
	}
	
	@Listen("onClick = #print")
	public void print() {
		// The BU code field is cleared before the permission check, so it stays empty when PRINT
		// is denied.
		Path parent = new Path("/win_list_perso_x/win_list_perso_print");
  		Textbox printBuCode =(Textbox)new Path(parent, "printBuCode").getComponent();
  		printBuCode.setText(null);
		
		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso_x.zul");
		cf.setFunctionName("PRINT");
		ParamCekFunction oe = ci.getFunction(cf);
		
		if (oe.getOutError()==0) {
			
			// Fills the BU code the same way as find(): from global[6] when global[5] is
			// non-empty, or otherwise from the default business unit lookup.
			if (global[5] !=null && !global[5].equals("")) {
				printBuCode.setText(global[6]);
			}else {
				//get Default BU
				ProcedureUtilImpl proc = new ProcedureUtilImpl();
				ParamDefaultBusinessUnit param = new ParamDefaultBusinessUnit();
				param.setUserId(global[0]);
				param.setResponsibilityId(global[2]);
				ParamDefaultBusinessUnit out = proc.getDefaultBusinessUnit(param);
				if (out.getOutError()==0) {
					printBuCode.setText(out.getBuCode());
				}
			}
			win_list_perso_print.setVisible(true);
			win_list_perso_print.setLeft("400px");
			win_list_perso_print.setTop("200px");
		}else {
			Messagebox.show(oe.getOutMessages());
		}
		
	}
	
	@Listen("onClick = #btn2")
	public void btn2EventClick() {
		win_list_perso_find.setVisible(false);
	}
	
	@Listen("onDoubleClick = #listbox")
	public void doubleClick(){
		selected();
	}
	
	@Listen("onClick = #edit")
	public void edit(){
		selected();
	}
	
	@Listen("onClick = #cancel")
	public void cancel() {
		try {
			// Checks the CANCEL permission before looking at the selection.
			ProcedureUtilImpl ci = new ProcedureUtilImpl();
			ParamCekFunction cf = new ParamCekFunction();
			cf.setUserId(global[0]);
			cf.setResponsibilityId(global[2]);
			cf.setFileName("/rps/list_perso_x.zul");
			cf.setFunctionName("CANCEL");
			ParamCekFunction oe = ci.getFunction(cf);
			
			if (oe.getOutError()==0) {
			Set<tcrps105tx> selection = ((Selectable<tcrps105tx>) this.listbox.getModel()).getSelection();
			if(selection != null && !selection.isEmpty()){
			
			// The listener runs when the user answers the prompt, after cancel() has returned, so
			// exceptions thrown inside it are not caught by the surrounding try. It uses the
			// selection set captured here.
			EventListener<Messagebox.ClickEvent> clickListener = new EventListener<Messagebox.ClickEvent>() {
			@Override
			public void onEvent(Messagebox.ClickEvent event) throws Exception {
			if (Messagebox.Button.YES.equals(event.getButton())) {
			
			tcrps105tx selected = selection.iterator().next();
			
			ProcedureRPSImpl pro = new ProcedureRPSImpl();
			ParamCancelRPS param = new ParamCancelRPS();
			
			param.setPersoId(selected.getPersoId());
			param.setUserId(new BigInteger(global[0]));
			
			OutCancelRPS oe = new OutCancelRPS();
			
			// A server procedure does the cancellation, keyed by the row's perso id and the
			// numeric user id from global[0].
			oe = (OutCancelRPS) pro.goCancelRPSX(param);
			if (oe.getOutError()==0) {
			
			Messagebox.show(oe.getOutMessages() ,"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			
			// On success the row is updated in place: cell index 6 shows "Cancel", and the model
			// object gets status "4" and status name "Cancel". The listbox then shows the new
			// state without a requery. This depends on the status cell being the seventh child of
			// the row.
			List<Component> listCells = listbox.getSelectedItem().getChildren();
			((Listcell) listCells.get(6)).setLabel("Cancel");
			((Listcell) listCells.get(6)).setValue("Cancel");
			selected.setStatusName("Cancel");
			selected.setStatus("4");
			
			}else {
			Messagebox.show(oe.getOutMessages(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
			}
			}
			};
			
			// Nothing is cancelled until the user chooses YES in this prompt.
			Messagebox.show("Apakah benar data ini mau di cancel ?", "Cancel Data", new Messagebox.Button[] {Messagebox.Button.YES, Messagebox.Button.NO }, Messagebox.QUESTION, clickListener);
			}else {
				Messagebox.show("Silahkan pilih dulu record yang akan di cancel","RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
			}else {
				Messagebox.show(oe.getOutMessages(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}catch(Exception e){
			// Any failure before the prompt opens ends here. Its message is shown, or a fallback
			// asking the user to pick a record if the message is null.
			if (e.getMessage() != null) {
				Messagebox.show(e.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}else {
				Messagebox.show("Silahkan pilih dulu record yang akan di cancel","RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
		}
	}
	
	@Listen("onClick = #doClose")
	public void doClose() {
		win_list_perso_find.setVisible(false);
	}
	
	@Listen("onClick = #ClosePrint")
	public void doClosePrint() {
		win_list_perso_print.setVisible(false);
	}
	
	@Listen("onClick = #goFind")
	public void goFind() {
		String fdate = "";
		String tdate = "";
		String fProvdate = "";
		String tProvdate = "";
		
		// Runs a new search. It counts the matching rows, sizes the pager from that count, goes
		// back to the first page, loads page 1 and hides the find window.
		Path pg = new Path("/win_list_perso_x");
		Clients.showBusy("Busy, record retrieving...");
		Events.echoEvent("onLater", win_list_perso_find, null);
		
		Path parent = new Path("/win_list_perso_x/win_list_perso_find");
		Textbox findBuCode =(Textbox)new Path(parent, "findBuCode").getComponent();
  		Textbox findPersoNumber =(Textbox)new Path(parent, "findPersoNumber").getComponent();
  		
  		Datebox fFromDate =(Datebox)new Path(parent, "findFromDate").getComponent();
  		Datebox fToDate =(Datebox)new Path(parent, "findToDate").getComponent();
  		
  		Textbox findStatusName =(Textbox)new Path(parent, "findStatusName").getComponent();
  		Textbox findSerialNo =(Textbox)new Path(parent, "findSerialNo").getComponent();
  		Textbox findMsisdn =(Textbox)new Path(parent, "findMsisdn").getComponent();
  		Textbox findMsisdnx =(Textbox)new Path(parent, "findMsisdnx").getComponent();
  		Textbox findImsi =(Textbox)new Path(parent, "findImsi").getComponent();
  		Textbox findIccid =(Textbox)new Path(parent, "findIccid").getComponent();
  		
		
		
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		
		// Only null is checked here, and a set date is formatted as dd/MM/yyyy.
		if (fFromDate.getValue() != null){
			fdate = dateFormat.format(fFromDate.getValue());
		}
		if (fToDate.getValue() != null){
			tdate = dateFormat.format(fToDate.getValue());
		}
		
		
		ParamRPSX param = new ParamRPSX();
		param.setBuCode(findBuCode.getText());
		param.setPersoNumber(findPersoNumber.getText());
		param.setPersoDateFrom(fdate);
		param.setPersoDateTo(tdate);
		param.setStatusName(findStatusName.getText());
		param.setSerialNo(findSerialNo.getText());
		param.setMsisdn(findMsisdn.getText());
		param.setMsisdnx(findMsisdnx.getText());
		param.setImsi(findImsi.getText());
		param.setIccid(findIccid.getText());
		param.setPageNumber(1);
		param.setPageSize(pageSize);
		
		RPSImpl list = new RPSImpl();
		// The count query uses the same criteria as the page query. Its first element is the
		// total, for example 250 rows with page size 100 gives the pager three pages.
		List<Integer> jumlahRecord = list.getCountListRPSX(param);
		if (!jumlahRecord.isEmpty()) {
			JumlahRecord = jumlahRecord.get(0);
		}
		
		Paging page =(Paging)new Path(pg, "userPaging").getComponent();
		page.setPageSize(pageSize);
		page.setTotalSize(JumlahRecord);
			// Resets the pager to its first page so it matches the page 1 loaded just below.
			if (page.getActivePage()>0) {
				page.setActivePage(0);
			}
		PagingListModel(1);
		
		win_list_perso_find.setVisible(false);
	}
	
	@Listen("onClick = #goPrint")
	public void goPrint() {
		
		// Checks the PRINT permission again here, when the report is actually run.
		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso_x.zul");
		cf.setFunctionName("PRINT");
		ParamCekFunction oe = ci.getFunction(cf);
		
		if (oe.getOutError()==0) {
		
		SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
		HashMap<String, Object> map = new HashMap<>();
		// The report parameters use the wired print-window fields, and the dates are passed as
		// dd/MM/yyyy text.
		map.put("P_BU_CODE", printBuCode.getText());
		
		// Both print dates must be filled; without them a message is shown and nothing is printed.
		if (printFromDate.getValue() == null || printToDate.getValue() == null) {
			Messagebox.show("Silahkan isi dulu Perso Date", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		// Both dates were checked for null just above, so formatting here cannot see a null value.
		map.put("P_PERSO_DATE_FROM", formater.format(printFromDate.getValue()));
		map.put("P_PERSO_DATE_TO", formater.format(printToDate.getValue()));
		map.put("P_STATUS_NAME", printStatusName.getText());
		
		
		 // Builds a PDF from the compiled report TCRPS105X with the parameter map, inside the
		 // print window. The file name is "list_persox" followed by the from date in dd/MM/yyyy
		 // form.
		 new JRreportWindow(win_list_perso_print, true, map, 
		 "/reports/TCRPS105X.jasper", "pdf", "Print List Perso-Flexi", 
		  "list_persox"+formater.format(printFromDate.getValue())+".pdf");
		
		}else {
			Messagebox.show(oe.getOutMessages(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		}	
	}
	
	@Listen("onClick = #btnLovbucodeFind")
	public void btnLovbucodeFind(){
		// The lookup windows open modally, with their close button turned off.
		Window w = (Window) Executions.createComponents("/rps/find/lov_find_bu_x.zul", null, null);
		w.setClosable(false);
		w.doModal();
	}
	
	
	@Listen("onClick = #btnLovStatus")
	public void btnLovStatus(){
		Window w = (Window) Executions.createComponents("/rps/find/lov_find_status_x.zul", null, null);
		w.setClosable(false);
		w.doModal();
	}
	
	@Listen("onClick = #btnLovStatusPrint")
	public void btnLovStatusPrint(){
		Window w = (Window) Executions.createComponents("/rps/print/lov_print_status_x.zul", null, null);
		w.setClosable(false);
		w.doModal();
	}
	
	@Listen("onClick = #btnLovbucodePrint")
	public void btnLovbucodePrint(){
		Window w = (Window) Executions.createComponents("/rps/print/lov_print_bu_x.zul", null, null);
		w.setClosable(false);
		w.doModal();
	}
	
	
	@Listen("onClick = #perso")
	public void perso() {
		String p_messsage="";
		String c_messsage="";
		try {
			String port = Executions.getCurrent().getServerPort() == 80 ? "" : ":"+Executions.getCurrent().getServerPort();
			String url = Executions.getCurrent().getScheme()+"://"+Executions.getCurrent().getServerName()+port+Executions.getCurrent().getContextPath();
		
		
		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso_x.zul");
		cf.setFunctionName("PERSO");
		// Needs the PERSO permission before the selected row is used.
		ParamCekFunction oe = ci.getFunction(cf);
		if (oe.getOutError()==0) {
		Set<tcrps105tx> selection = ((Selectable<tcrps105tx>) this.listbox.getModel()).getSelection();
		if(selection != null && !selection.isEmpty()){
		
			tcrps105tx selected = selection.iterator().next();
			
			ProcedureRPSImpl pro = new ProcedureRPSImpl();
			ParamGetFndKey key = new ParamGetFndKey();
			
			key.setPersoId(selected.getPersoId());
			key.setUserId(new BigInteger(global[0]));
			
			// Fetches, for this perso id, the encrypted transport and OP keys together with the
			// DLL name, version, profile, auth key and SMPP values used in the message below.
			OutGetFndKey okey = (OutGetFndKey) pro.goGetFndKeyX(key);
			if (okey.getOutError()==0) {
				
				EncryptDecryptOPandTransfortKEY en = new EncryptDecryptOPandTransfortKEY();
				// Both keys are decrypted locally. An empty transport key is treated as a failed
				// decryption.
				String transportkey = en.DecryptText(okey.getTransportKey());
				String opkey = en.DecryptText(okey.getOpKey());
				
				if ("".equals(transportkey)) {
					Messagebox.show("Decrypt TransportKey Gagal, Mungkin salah Key." ,"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				}else {
						AKI akiDecrypter = new AKI();
						// Decrypts the row's AKI value, lowercased first, with the clear transport
						// key to get the clear KI. The KI goes into the message in upper case.
						String clear_ki = akiDecrypter.Decrypt4KIWithTransfortKey(selected.getAki().toLowerCase(), transportkey);
						
						// Stays true unless the sim type "2" OPC step fails. In that case no
						// browser call is made.
						boolean lanjut = true;
						// Sim type "1" posts back to UpdateHasilPersoX, and types "2" and "3" post
						// back to UpdateHasilPersoEAIX. Any other sim type leaves the message
						// empty but still makes the browser call.
						if (selected.getSimType().equals("1")) {
							url = url+"/UpdateHasilPersoX?";
							
							// Semicolon-joined message with 17 fields in this order: perso id, DLL
							// name, version, profile, auth key, first 18 ICCID characters, IMSI,
							// KI, SMPP, PIN1, PIN2, PUK1, PUK2, an empty field, callback URL,
							// status and creator. An ICCID shorter than 18 characters makes
							// substring throw, and the outer catch reports it.
							c_messsage = selected.getPersoId()+";"
									+ okey.getDllName()+";"
									+ okey.getVersion()+";"
									+ okey.getProfile()+";"
									+ okey.getAuthKey()+";"
									+ selected.getIccid().substring(0,18)+";"
									+ selected.getImsi()+";"
									+ clear_ki.toUpperCase()+";"
									+ okey.getSmpp()+";"
									+ selected.getPin1()+";"
									+ selected.getPin2()+";"
									+ selected.getPuk1()+";"
									+ selected.getPuk2()+";"
									+ ""+";"
									+ url+";"
									+ selected.getStatus()+";"
									+ selected.getCreatedBy();
							
							
		
						} else if(selected.getSimType().equals("2")) {
							EncryptDecryptEAS128 eas = new EncryptDecryptEAS128();
							// Computes the OPC from the clear KI and the decrypted OP key. A
							// return of 1 means success, and any other value shows the object's
							// message and stops.
							int opc = eas.encryptOPC(clear_ki, opkey);
							if (opc == 1) {
								url = url+"/UpdateHasilPersoEAIX?";
								// Same 17 fields as sim type "1", plus the computed OPC as an 18th
								// field, with the EAI callback URL.
								c_messsage = selected.getPersoId()+";"
										+ okey.getDllName()+";"
										+ okey.getVersion()+";"
										+ okey.getProfile()+";"
										+ okey.getAuthKey()+";"
										+ selected.getIccid().substring(0,18)+";"
										+ selected.getImsi()+";"
										+ clear_ki.toUpperCase()+";"											
										+ okey.getSmpp()+";"
										+ selected.getPin1()+";"
										+ selected.getPin2()+";"
										+ selected.getPuk1()+";"
										+ selected.getPuk2()+";"
										+ ""+";"
										+ url+";"
										+ selected.getStatus()+";"
										+ selected.getCreatedBy()+";"
										+ eas.getOPC();
							}else {
								Messagebox.show(eas.getMessage() ,"RPS : Message",
                                        Messagebox.OK, Messagebox.EXCLAMATION);
								lanjut = false;
							}
							
						} else if(selected.getSimType().equals("3")) {
							url = url+"/UpdateHasilPersoEAIX?";
							// Same URL as sim type "2" but only the 17 fields, without an OPC.
							c_messsage = selected.getPersoId()+";"
									+ okey.getDllName()+";"
									+ okey.getVersion()+";"
									+ okey.getProfile()+";"
									+ okey.getAuthKey()+";"
									+ selected.getIccid().substring(0,18)+";"
									+ selected.getImsi()+";"
									+ clear_ki.toUpperCase()+";"
									+ okey.getSmpp()+";"
									+ selected.getPin1()+";"
									+ selected.getPin2()+";"
									+ selected.getPuk1()+";"
									+ selected.getPuk2()+";"
									+ ""+";"
									+ url+";"
									+ selected.getStatus()+";"
									+ selected.getCreatedBy();
						}
						
						if (lanjut) {
							// The whole message is encrypted again before it leaves the server.
							p_messsage = en.encryptText2(c_messsage);
							// Calls the page's RunExe function with the encrypted message, the
							// IMSI and the 18-character ICCID prefix. Each value is
							// JavaScript-escaped so a quote or backslash cannot end the
							// single-quoted literal early.
							Clients.evalJavaScript("RunExe('"+Strings.escape(p_messsage, Strings.ESCAPE_JAVASCRIPT)+"','"
									+Strings.escape(selected.getImsi(), Strings.ESCAPE_JAVASCRIPT)+"','"
									+Strings.escape(selected.getIccid().substring(0,18), Strings.ESCAPE_JAVASCRIPT)+"')");
						}
						
				
				}
				
			}else {
				Messagebox.show(okey.getOutMessages(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
		}else {
			Messagebox.show("Silahkan pilih dulu record yang akan diperso","RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		}
		}else {
			Messagebox.show(oe.getOutMessages(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		}
		}catch(Exception e){
			// Exceptions in the perso flow show their message, or a fallback asking the user to
			// pick a record if the message is null.
			if (e.getMessage() != null) {
				Messagebox.show(e.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}else {
				Messagebox.show("Silahkan pilih dulu record yang akan diperso","RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
		}
		
		
	}
	
	/**
	 * Shared by double-click and Edit. It checks the EDIT permission, copies the first selected
	 * row into dialog arguments with flag "EDIT", and opens the edit page modally under the list
	 * window. With no selection it does nothing and shows no message.
	 */
	void selected(){
		try {
			ProcedureUtilImpl ci = new ProcedureUtilImpl();
			ParamCekFunction cf = new ParamCekFunction();
			cf.setUserId(global[0]);
			cf.setResponsibilityId(global[2]);
			cf.setFileName("/rps/list_perso_x.zul");
			cf.setFunctionName("EDIT");
			ParamCekFunction oe = ci.getFunction(cf);
			if (oe.getOutError()==0) {
			Set<tcrps105tx> selection = ((Selectable<tcrps105tx>) this.listbox.getModel()).getSelection();
			if(selection != null && !selection.isEmpty()){
			
				tcrps105tx selected = selection.iterator().next();
				HashMap<String, Object> map = new HashMap<String, Object>();
				
				map.put("persoId", selected.getPersoId());
				map.put("persoNumber", selected.getPersoNumber());
				map.put("persoDate", selected.getPersoDate());
				map.put("statusName", selected.getStatusName());
				map.put("serialNo", selected.getSerialNo());
				map.put("applicationName", selected.getApplicationName());
				map.put("msisdn", selected.getMsisdn());
				map.put("msisdnx", selected.getMsisdnx());
				map.put("imsi", selected.getImsi());
				map.put("iccid", selected.getIccid());
				map.put("pin1", selected.getPin1());
				map.put("pin2", selected.getPin2());
				map.put("puk1", selected.getPuk1());
				map.put("puk2", selected.getPuk2());
				map.put("buId", selected.getBuId());
				map.put("buCode", selected.getBuCode());
				map.put("buDescription", selected.getBuDescription()); 
				map.put("status", selected.getStatus());
				map.put("productCode", selected.getProductCode());    
				map.put("applicationName", selected.getApplicationName());
				map.put("dllName", selected.getDllName());    
				map.put("version", selected.getVersion());    
				map.put("profile", selected.getProfile());    
				map.put("aki", selected.getAki());  
				map.put("createdBy", selected.getCreatedBy());
				map.put("resourceId", selected.getResourceId());
				map.put("simType", selected.getSimType());
				map.put("simTypeName", selected.getSimTypeName());
				map.put("provisioningStatusName", selected.getProvisioningStatusName());
				map.put("flag", "EDIT"); 
			
				
				Window w = (Window) Executions.createComponents("/rps/perso_x.zul", null, map);	
				w.setParent(win_list_perso_x);
				w.doModal();
			}
			}else {
				Messagebox.show(oe.getOutMessages(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}catch(Exception e){
			if (e.getMessage() != null) {
				Messagebox.show(e.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}else {
				Messagebox.show("Silahkan pilih dulu record yang akan diedit","RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
		}
	}
	
	@Listen("onClick = #provisi")
	public void provisiEAI() {
		try {
		Set<tcrps105tx> selection = ((Selectable<tcrps105tx>) this.listbox.getModel()).getSelection();
		if (selection != null && !selection.isEmpty()) {
			tcrps105tx selected = selection.iterator().next();
			ProcedureRPSImpl pro = new ProcedureRPSImpl();
			ParamIsProvisined paramIsAllowProv = new ParamIsProvisined();
			// The provisioning check takes the perso id as text, and its outError comes back as a
			// string compared to "0".
			paramIsAllowProv.setPersoId(selected.getPersoId().toString());
			paramIsAllowProv = (ParamIsProvisined) pro.isXProvisioned(paramIsAllowProv);
			
			if (paramIsAllowProv.getOutError().equals("0")) {
				CekProvisioningEAI prov = new CekProvisioningEAI();
				prov.setPersoId(selected.getPersoId().toString());
				prov.setMmodule("FLEXI");
				try {
					// A result of 0 records provisioning status "1", and a result of 1 records
					// "-1", both for module FLEXI. Any other result changes nothing and shows no
					// message.
					int result = prov.doCekProvisioning();
					if (result == 0) {
						ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
						paramUpdate.setPersoId(selected.getPersoId().toString());
						paramUpdate.setpPovisioningStatus("1");
						paramUpdate.setModule("FLEXI");
						paramUpdate = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
						message = paramUpdate.getOutMessage();
						Messagebox.show(message,"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					}else if (result == 1) {
						ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
						paramUpdate.setPersoId(selected.getPersoId().toString());
						paramUpdate.setpPovisioningStatus("-1");
						paramUpdate.setModule("FLEXI");
						paramUpdate = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
						message = paramUpdate.getOutMessage();
						Messagebox.show(message,"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					}
				}catch(Exception ex){
					// Failures in the check or the status update are reported here and do not
					// reach the outer catch.
					Messagebox.show(ex.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				}
			}else{
				Messagebox.show(paramIsAllowProv.getOutMessage() ,"RPS : Message",
                        Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
		}else {
			Messagebox.show("Silahkan pilih record dulu.","RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		}
		
		}catch(Exception e){
			// Shows the exception message, or a fallback prompt to pick a record if the message is
			// null.
			if (e.getMessage() != null) {
				Messagebox.show(e.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}else {
				Messagebox.show("Silahkan pilih dulu record yang akan diedit","RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}
	}
	

}
