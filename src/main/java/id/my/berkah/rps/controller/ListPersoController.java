/*
 * Drives the ZK window that lists personalization records. It reads filter values from a find
 * sub-window, loads one page of tcrps105t rows through RPSImpl into the listbox, and opens modal
 * windows for new and edit forms, the report, and lookup lists. goFind counts the matching rows to
 * size the paging bar and loads page 1; later paging events and requery reload whatever page the
 * bar shows. The new, edit, cancel, print and perso actions first ask
 * ProcedureUtilImpl.getFunction whether the user in global[0], with the responsibility in
 * global[2], may run a named function of /rps/list_perso.zul, and they stop with its message if
 * not. Row actions read the first element of the listbox model's selection, call ProcedureRPSImpl
 * wrappers, and on success update both the row object and the cells of the selected list item.
 */
package id.my.berkah.rps.controller;

import id.my.berkah.http.RPSProvisioning;
import id.my.berkah.http.RPSProvisioningEAI;
import id.my.berkah.rps.background.AKI;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.implement.RPSImpl;
import id.my.berkah.rps.model.OutCancelRPS;
import id.my.berkah.rps.model.OutGetFndKey;
import id.my.berkah.rps.model.ParamCancelRPS;
import id.my.berkah.rps.model.ParamGetFndKey;
import id.my.berkah.rps.model.ParamIsProvisined;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;
import id.my.berkah.rps.model.ParamProvisioning;
import id.my.berkah.rps.model.ParamRPS;
import id.my.berkah.rps.model.ParamUpdateProvisioning;
import id.my.berkah.rps.model.ParamXmlEAIProvisioning;
import id.my.berkah.rps.model.ParamXmlProvisioning;
import id.my.berkah.rps.model.tcrps105t;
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

@SuppressWarnings("all")
public class ListPersoController extends SelectorComposer<Component> {
	private static final long serialVersionUID = 1L;
	/**
	 * Session parameters, read once when the controller is created. The code uses index 0 as the
	 * user id and index 2 as the responsibility id. Index 6 is used as the business unit code
	 * whenever index 5 is non-empty.
	 */
	private String[] global = ParameterGlobal.getParameterGlobal();
	/**
	 * 1-based page number taken from the last paging event. It is only passed on to refreshModel.
	 */
	private int startPageNumber = 0;
	/**
	 * Rows per page. The same value goes to the Paging component and to the query parameters, so
	 * the bar's page count matches the rows fetched. For example, 250 matching rows give pages of
	 * 100, 100 and 50.
	 */
	private final int pageSize = 100;
	/**
	 * Total of matching rows from the last goFind count. If the count query returns an empty list,
	 * the previous total is kept.
	 */
	private int JumlahRecord = 0;
	/**
	 * Result text of the last provisioning call in provisiEAI. It is shown to the user only when
	 * the final attempt does not return 0.
	 */
	private String message;

	/**
	 * Main list window. close detaches it, and the perso form is made its child.
	 */
	@Wire
	private Window win_list_perso;

	/**
	 * Sub-window holding the filter fields. It is hidden when the main window is created, shown by
	 * find, and hidden again by doClose, btn2 and goFind.
	 */
	@Wire
	private Window win_list_perso_find;

	/**
	 * Sub-window holding the report filters. It is hidden when the main window is created and
	 * shown by print only after the PRINT right is granted.
	 */
	@Wire
	private Window win_list_perso_print;

	/**
	 * Output type for the report. The value of its selected item becomes P_DEST_TYPE in goPrint,
	 * and having no selection blocks printing.
	 */
	@Wire("#win_list_perso_print #printDesType")
	Combobox printDesType;

	@Wire
	Datebox findFromDate;

	@Wire
	Datebox findToDate;

	/**
	 * Print date range. Both dates are required by goPrint and are formatted as dd/MM/yyyy into
	 * the report arguments.
	 */
	@Wire("#win_list_perso_print #printFromDate")
	Datebox printFromDate;

	@Wire("#win_list_perso_print #printToDate")
	Datebox printToDate;

	/**
	 * Result list. Each page load replaces its model with a new ListModelList, and every row
	 * action reads the first element of that model's selection.
	 */
	@Wire
	private Listbox listbox;

	/**
	 * The report filters here and below are passed as plain text to the report window, without
	 * validation.
	 */
	@Wire("#win_list_perso_print #printStatusName")
	Textbox printStatusName;

	@Wire("#win_list_perso_print #printBuCode")
	Textbox printBuCode;

	@Wire("#win_list_perso_print #printPersoTypeName")
	Textbox printPersoTypeName;
	
	/**
	 * Provisioning button. onSelect enables it only for sim types 2 and 3, and clicking it runs
	 * provisiEAI.
	 */
	@Wire
	Button provisi;

	/**
	 * {@link Paging} id userPaging
	 */
	@Wire
	private Paging userPaging;

	/**
	 * Event ketika di pilih page selanjutnya
	 * 
	 * @param pe
	 */
	@Listen("onPaging = #userPaging")
	public void onPagingUserPaging(PagingEvent pe) {
		// ZK gives the active page 0-based, while the query expects 1-based numbers. So the first
		// page (index 0) is requested as page 1, and the third (index 2) as page 3.
		startPageNumber = pe.getActivePage() + 1;
		refreshModel(startPageNumber);
	}

	/**
	 * Handle Paging and list
	 * 
	 * @param activePage
	 */
	private void refreshModel(int activePage) {
		// Keeps the bar's page size in step with the query size before the rows are reloaded.
		userPaging.setPageSize(pageSize);
		PagingListModel(activePage);
	}

	/**
	 * Load data perso dengan nomer paging
	 */
	private void PagingListModel(int activePage) {
		// An empty string means no date filter, so an empty Datebox sends "" rather than a
		// formatted date.
		String fdate = "", tdate = "", fProvdate = "", tProvdate = "";

		// Puts up a busy mask in the browser and echoes an onLater event to the find window. The
		// echoed event is processed in a later request.
		Clients.showBusy("Busy, record retrieving...");
		Events.echoEvent("onLater", win_list_perso_find, null);
		// Filter fields are looked up by absolute path from the page root. They must keep these
		// ids inside win_list_perso_find under win_list_perso; otherwise getComponent returns null
		// and the first call on the field throws a NullPointerException.
		Path parent = new Path("/win_list_perso/win_list_perso_find");
		Textbox findBuCode = (Textbox) new Path(parent, "findBuCode").getComponent();
		Textbox findPersoNumber = (Textbox) new Path(parent, "findPersoNumber").getComponent();
		Datebox findFromDate = (Datebox) new Path(parent, "findFromDate").getComponent();
		Datebox findToDate = (Datebox) new Path(parent, "findToDate").getComponent();
		Textbox findPersoTypeName = (Textbox) new Path(parent, "findPersoTypeName").getComponent();
		Textbox findStatusName = (Textbox) new Path(parent, "findStatusName").getComponent();
		Textbox findSerialNo = (Textbox) new Path(parent, "findSerialNo").getComponent();
		Textbox findMsisdn = (Textbox) new Path(parent, "findMsisdn").getComponent();
		Textbox findImsi = (Textbox) new Path(parent, "findImsi").getComponent();
		Textbox findIccid = (Textbox) new Path(parent, "findIccid").getComponent();

		// Dates go to the query as dd/MM/yyyy text. For example, the seventh day of the third
		// month becomes "07/03/" followed by the four-digit year.
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		if (findFromDate.getValue() != null && !findFromDate.getValue().equals(""))
			fdate = dateFormat.format(findFromDate.getValue());

		if (findToDate.getValue() != null && !findToDate.getValue().equals(""))
			tdate = dateFormat.format(findToDate.getValue());

		Textbox findProvisioningStatusName = (Textbox) new Path(parent, "findProvisioningStatusName").getComponent();
		Datebox findProvisioningFromDate = (Datebox) new Path(parent, "findProvisioningFromDate").getComponent();
		Datebox findProvisioningToDate = (Datebox) new Path(parent, "findProvisioningToDate").getComponent();

		if (findProvisioningFromDate.getValue() != null && !findProvisioningFromDate.getValue().equals(""))
			fProvdate = dateFormat.format(findProvisioningFromDate.getValue());

		if (findProvisioningToDate.getValue() != null && !findProvisioningToDate.getValue().equals(""))
			tProvdate = dateFormat.format(findProvisioningToDate.getValue());

		// Text filters are passed exactly as typed. Blank boxes send empty strings, and the query
		// decides how to treat them.
		ParamRPS param = new ParamRPS();
		param.setBuCode(findBuCode.getText());
		param.setPersoNumber(findPersoNumber.getText());
		param.setPersoDateFrom(fdate);
		param.setPersoDateTo(tdate);
		param.setPersoTypeName(findPersoTypeName.getText());
		param.setStatusName(findStatusName.getText());
		param.setSerialNo(findSerialNo.getText());
		param.setMsisdn(findMsisdn.getText());
		param.setImsi(findImsi.getText());
		param.setIccid(findIccid.getText());
		param.setProvisioningStatusName(findProvisioningStatusName.getText());
		param.setProvisioningDateFrom(fProvdate);
		param.setProvisioningDateTo(tProvdate);
		// activePage is already 1-based here, because each caller adds one to the Paging bar's
		// index.
		param.setPageNumber(activePage);
		param.setPageSize(pageSize);

		RPSImpl rps = new RPSImpl();
		// Fetches only the requested page of rows. The total for the paging bar comes separately,
		// from selectCountByWhere in goFind.
		List<tcrps105t> result = rps.selectByWhere(param);

		// Replacing the model drops the previous selection. After any reload the user must select
		// a row again before edit, cancel, perso or provisioning can find one.
		Path list = new Path("/win_list_perso");
		Listbox listbx = (Listbox) new Path(list, "listbox").getComponent();
		listbx.setModel(new ListModelList<tcrps105t>(result));
	}

	/**
	 * Does nothing. The list gets data only through goFind, requery or a paging event.
	 */
	@Listen("onCreate = #listbox")
	public void initListBox() {
	}

	@Listen("onSelect = #listbox")
	public void onSelect() {
		// Only the first element of the selection is used. The listbox is treated as single-select
		// throughout this controller.
		Set<tcrps105t> selection = ((Selectable<tcrps105t>) listbox.getModel()).getSelection();		
		if (selection != null && !selection.isEmpty()) {
			tcrps105t selected = selection.iterator().next();
			// Sim types "2" and "3" enable the provisioning button, and any other type disables
			// it. An empty selection leaves the button unchanged.
			if(selected.getSimType().equals("2") || selected.getSimType().equals("3")){
				provisi.setDisabled(false);
			}else{
				provisi.setDisabled(true);	
			}			
		}		
	}
	
	@Listen("onCreate = #win_list_perso")
	public void initWin() {
		// The find window's from-date defaults to seven days before now. Calendar handles month
		// rollover, so opening on the 3rd presets a date near the end of the previous month. Both
		// sub-windows start hidden.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -7);

		Path parent = new Path("/win_list_perso/win_list_perso_find");
		Datebox findFromDate = (Datebox) new Path(parent, "findFromDate").getComponent();
		findFromDate.setValue(cal.getTime());
		win_list_perso_find.setVisible(false);
		win_list_perso_print.setVisible(false);
	}

	@Listen("onClick = #close")
	public void close() {
		// Detaching removes the list window together with its find, print and perso child windows
		// from the page.
		win_list_perso.detach();
	}

	@Listen("onClick = #newrecord")
	public void newrecord() {
		// Requires the INSERT right before an empty perso form is opened.
		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso.zul");
		cf.setFunctionName("INSERT");
		ParamCekFunction oe = new ParamCekFunction();
		oe = ci.getFunction(cf);
		if (oe.getOutError() == 0) {
			// Sends the same 41 keys as the edit path in selected(), all blank except status "1",
			// statusName Draft and flag NEW.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("persoId", "");
			map.put("persoNumber", "");
			map.put("persoDate", "");
			map.put("persoTypeName", "");
			map.put("status", "1");
			map.put("statusName", "Draft");
			map.put("serialNo", "");
			map.put("simType", "");
			map.put("simTypeName", "");
			map.put("applicationName", "");
			map.put("persoType", "");
			map.put("reasonName", "");
			map.put("reasonCode", "");
			map.put("hlrMapDesc", "");
			map.put("oldImsi", "");
			map.put("msisdn", "");
			map.put("oldIccid", "");
			map.put("productType", "");
			map.put("oldSerialNo", "");
			map.put("uploadResourceId", "");
			map.put("subscriberType", "");
			map.put("subscriberTypeName", "");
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
			map.put("ndcDtlId", "");
			map.put("provisioningStatusName", "");
			map.put("flag", "NEW");
			// The map becomes the new window's arg. The form is attached under the list window
			// before doModal, so closing the list window also removes it.
			Window w = (Window) Executions.createComponents("/rps/perso.zul", null, map);
			w.setParent(win_list_perso);
			w.doModal();
		} else {
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	@Listen("onClick = #requery")
	public void requery() {
		// Reloads the page the bar currently shows, using the current find fields. The row count
		// is not recomputed here, so the total stays as goFind last set it.
		Path pg = new Path("/win_list_perso");
		Paging page = (Paging) new Path(pg, "userPaging").getComponent();
		PagingListModel(page.getActivePage() + 1);
	}

	@Listen("onClick = #find")
	public void find() {
		Path parent = new Path("/win_list_perso/win_list_perso_find");
		Textbox findBuCode = (Textbox) new Path(parent, "findBuCode").getComponent();
		// The BU code is cleared first, so a failed default lookup leaves the field empty rather
		// than showing an earlier value.
		findBuCode.setText(null);

		// A non-empty global[5] means global[6] supplies the code. Otherwise the user's default
		// business unit is fetched and used only when that call reports outError 0.
		if (global[5] != null && !global[5].equals("")) {
			findBuCode.setText(global[6]);
		} else {
			ProcedureUtilImpl proc = new ProcedureUtilImpl();
			ParamDefaultBusinessUnit param = new ParamDefaultBusinessUnit();
			param.setUserId(global[0]);
			param.setResponsibilityId(global[2]);
			ParamDefaultBusinessUnit out = proc.getDefaultBusinessUnit(param);
			if (out.getOutError() == 0) {
				findBuCode.setText(out.getBuCode());
			}
		}

		// The find window is shown at a fixed position each time, whatever its previous location.
		win_list_perso_find.setVisible(true);
		win_list_perso_find.setLeft("400px");
		win_list_perso_find.setTop("200px");
	}

	@Listen("onClick = #print")
	public void print() {
		// Same BU code preset as find, but for the print window. Here it runs only after the PRINT
		// right is confirmed.
		Path parent = new Path("/win_list_perso/win_list_perso_print");
		Textbox printBuCode = (Textbox) new Path(parent, "printBuCode").getComponent();
		printBuCode.setText(null);

		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso.zul");
		cf.setFunctionName("PRINT");
		ParamCekFunction oe = ci.getFunction(cf);
		if (oe.getOutError() == 0) {
			if (global[5] != null && !global[5].equals("")) {
				printBuCode.setText(global[6]);
			} else {
				ProcedureUtilImpl proc = new ProcedureUtilImpl();
				ParamDefaultBusinessUnit param = new ParamDefaultBusinessUnit();
				param.setUserId(global[0]);
				param.setResponsibilityId(global[2]);
				ParamDefaultBusinessUnit out = proc.getDefaultBusinessUnit(param);
				if (out.getOutError() == 0) {
					printBuCode.setText(out.getBuCode());
				}
			}
			win_list_perso_print.setVisible(true);
			win_list_perso_print.setLeft("400px");
			win_list_perso_print.setTop("200px");
		} else {
			// A denied PRINT right shows the message in a plain box without the RPS title used
			// elsewhere.
			Messagebox.show(oe.getOutMessages());
		}
	}

	@Listen("onClick = #btn2")
	public void btn2EventClick() {
		// Hides the find window without running a search, so the filter values are kept for the
		// next requery or paging event.
		win_list_perso_find.setVisible(false);
	}

	@Listen("onDoubleClick = #listbox")
	public void doubleClick() {
		// A double-click behaves exactly like the edit button, including the EDIT right check.
		selected();
	}

	@Listen("onClick = #edit")
	public void edit() {
		selected();
	}

	@Listen("onClick = #cancel")
	public void cancel() {
		// Requires the CANCEL right. The record is cancelled only after the user answers Yes in
		// the question dialog, and that answer is handled by the listener in a later event.
		try {
			ProcedureUtilImpl ci = new ProcedureUtilImpl();
			ParamCekFunction cf = new ParamCekFunction();
			cf.setUserId(global[0]);
			cf.setResponsibilityId(global[2]);
			cf.setFileName("/rps/list_perso.zul");
			cf.setFunctionName("CANCEL");
			ParamCekFunction oe = ci.getFunction(cf);
			if (oe.getOutError() == 0) {
				Set<tcrps105t> selection = ((Selectable<tcrps105t>) listbox.getModel()).getSelection();
				if (selection != null && !selection.isEmpty()) {
					// The listener captures the selection set at the moment the dialog opens. It
					// reads the first element only when Yes is clicked, and a No answer does
					// nothing.
					EventListener<Messagebox.ClickEvent> clickListener = new EventListener<Messagebox.ClickEvent>() {
						@Override
						public void onEvent(Messagebox.ClickEvent event) throws Exception {
							if (Messagebox.Button.YES.equals(event.getButton())) {
								tcrps105t selected = selection.iterator().next();
								ProcedureRPSImpl pro = new ProcedureRPSImpl();
								ParamCancelRPS param = new ParamCancelRPS();
								// The perso id and user id go to the procedure as BigInteger
								// values. Text that is not a number throws NumberFormatException.
								param.setPersoId(new BigInteger(selected.getPersoId()));
								param.setUserId(new BigInteger(global[0]));
								OutCancelRPS oe = new OutCancelRPS();
								oe = (OutCancelRPS) pro.goCancelRPS(param);
								if (oe.getOutError() == 0) {
									Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
									// On success the row is updated in place rather than reloaded.
									// The cell at index 7 gets the label and value Cancel, the
									// cell at index 32 gets the value 4, and the model object gets
									// the same status and name, so later actions on it see the
									// change.
									List<Component> listCells = listbox.getSelectedItem().getChildren();
									((Listcell) listCells.get(7)).setLabel("Cancel");
									((Listcell) listCells.get(7)).setValue("Cancel");
									((Listcell) listCells.get(32)).setValue("4");	
									selected.setStatusName("Cancel");
									selected.setStatus("4");
								} else {
									Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
								}
							}
						}
					};
					Messagebox.show("Apakah benar data ini mau di cancel ?", "Cancel Data",
							new Messagebox.Button[] { Messagebox.Button.YES, Messagebox.Button.NO },
							Messagebox.QUESTION, clickListener);
				} else {
					// An empty selection shows a request to pick a record first. No cancel dialog
					// appears.
					Messagebox.show("Silahkan pilih dulu record yang akan di cancel", "RPS : Message", Messagebox.OK,
							Messagebox.EXCLAMATION);
				}
			} else {
				Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (Exception e) {
			// An exception without a message falls back to the same "select a record first" text
			// that an empty selection shows.
			if (e.getMessage() != null) {
				Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			} else {
				Messagebox.show("Silahkan pilih dulu record yang akan di cancel", "RPS : Message", Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
	}

	@Listen("onClick = #doClose")
	public void doClose() {
		// Hides the find window. Like btn2, it leaves the filter values as they are.
		win_list_perso_find.setVisible(false);
	}

	@Listen("onClick = #ClosePrint")
	public void doClosePrint() {
		// Hides the print window and keeps its fields for the next print.
		win_list_perso_print.setVisible(false);
	}

	@Listen("onClick = #goFind")
	public void goFind() {
		// Builds the same filter set as PagingListModel. Here the perso dates are checked only for
		// null before formatting.
		String fdate = "", tdate = "", fProvdate = "", tProvdate = "";
		Path pg = new Path("/win_list_perso");

		Clients.showBusy("Busy, record retrieving...");
		Events.echoEvent("onLater", win_list_perso_find, null);
		Path parent = new Path("/win_list_perso/win_list_perso_find");
		Textbox findBuCode = (Textbox) new Path(parent, "findBuCode").getComponent();
		Textbox findPersoNumber = (Textbox) new Path(parent, "findPersoNumber").getComponent();
		Datebox fFromDate = (Datebox) new Path(parent, "findFromDate").getComponent();
		Datebox fToDate = (Datebox) new Path(parent, "findToDate").getComponent();
		Textbox findPersoTypeName = (Textbox) new Path(parent, "findPersoTypeName").getComponent();
		Textbox findStatusName = (Textbox) new Path(parent, "findStatusName").getComponent();
		Textbox findSerialNo = (Textbox) new Path(parent, "findSerialNo").getComponent();
		Textbox findMsisdn = (Textbox) new Path(parent, "findMsisdn").getComponent();
		Textbox findImsi = (Textbox) new Path(parent, "findImsi").getComponent();
		Textbox findIccid = (Textbox) new Path(parent, "findIccid").getComponent();

		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		if (fFromDate.getValue() != null)
			fdate = dateFormat.format(fFromDate.getValue());

		if (fToDate.getValue() != null)
			tdate = dateFormat.format(fToDate.getValue());

		Textbox findProvisioningStatusName = (Textbox) new Path(parent, "findProvisioningStatusName").getComponent();
		Datebox findProvisioningFromDate = (Datebox) new Path(parent, "findProvisioningFromDate").getComponent();
		Datebox findProvisioningToDate = (Datebox) new Path(parent, "findProvisioningToDate").getComponent();

		if (findProvisioningFromDate.getValue() != null && !findProvisioningFromDate.getValue().equals(""))
			fProvdate = dateFormat.format(findProvisioningFromDate.getValue());

		if (findProvisioningToDate.getValue() != null && !findProvisioningToDate.getValue().equals(""))
			tProvdate = dateFormat.format(findProvisioningToDate.getValue());

		ParamRPS param = new ParamRPS();
		param.setBuCode(findBuCode.getText());
		param.setPersoNumber(findPersoNumber.getText());
		param.setPersoDateFrom(fdate);
		param.setPersoDateTo(tdate);
		param.setPersoTypeName(findPersoTypeName.getText());
		param.setStatusName(findStatusName.getText());
		param.setSerialNo(findSerialNo.getText());
		param.setMsisdn(findMsisdn.getText());
		param.setImsi(findImsi.getText());
		param.setIccid(findIccid.getText());
		param.setProvisioningStatusName(findProvisioningStatusName.getText());
		param.setProvisioningDateFrom(fProvdate);
		param.setProvisioningDateTo(tProvdate);
		// A new search always asks for page 1, whatever page the bar showed before.
		param.setPageNumber(1);
		param.setPageSize(pageSize);

		RPSImpl list = new RPSImpl();
		// Counts all matches for the same filters so the paging bar can show the right number of
		// pages. For example, 230 rows with a page size of 100 give three pages.
		List<Integer> jumlahRecord = list.selectCountByWhere(param);

		// An empty count result keeps the previous total in JumlahRecord.
		if (!jumlahRecord.isEmpty()) {
			JumlahRecord = jumlahRecord.get(0).intValue();
		}

		Paging page = (Paging) new Path(pg, "userPaging").getComponent();
		page.setPageSize(pageSize);
		page.setTotalSize(JumlahRecord);
		// the paging component is 0-based; reset it to the first page
		if (page.getActivePage() > 0) {
			page.setActivePage(0);
		}
		// Loads page 1 directly and then hides the find window, so results appear in the same
		// click.
		PagingListModel(1);
		win_list_perso_find.setVisible(false);
	}

	@Listen("onClick = #goPrint")
	public void goPrint() {

		// The PRINT right is checked again when the report is submitted, not only when the print
		// window is opened.
		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso.zul");
		cf.setFunctionName("PRINT");
		ParamCekFunction oe = ci.getFunction(cf);
		if (oe.getOutError() == 0) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");

			// The BU code is added before validation, but the map is discarded if validation
			// fails.
			map.put("P_BU_CODE", printBuCode.getText());
			// Both print dates and a destination type must be chosen; without them a message is
			// shown and nothing is printed.
			if (printFromDate.getValue() == null || printToDate.getValue() == null || printDesType.getSelectedItem() == null) {
				Messagebox.show("Silahkan isi dulu Perso Date dan Output", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
			// Both dates are formatted as dd/MM/yyyy, the same pattern the search uses.
			map.put("P_PERSO_DATE_FROM", formater.format(printFromDate.getValue()));
			map.put("P_PERSO_DATE_TO", formater.format(printToDate.getValue()));
			map.put("P_PERSO_TYPE_NAME", printPersoTypeName.getText());
			map.put("P_STATUS_NAME", printStatusName.getText());
			// The destination type is the value of the selected combo item, not its label.
			map.put("P_DEST_TYPE", printDesType.getSelectedItem().getValue());

			// The report window receives the map as its arg and opens as a modal window.
			Window w = (Window) Executions.createComponents("/rps/reportlistperso.zul", null, map);
			w.doModal();
		} else {
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	@Listen("onClick = #btnLovbucodeFind")
	public void btnLovbucodeFind() {
		Window w = (Window) Executions.createComponents("/rps/find/lov_find_bu.zul", null, null);
		// setClosable(false) removes the title-bar close control from this lookup window. The
		// lookups below repeat this pattern for their own pages.
		w.setClosable(false);
		w.doModal();
	}

	@Listen("onClick = #btnLovStatus")
	public void btnLovStatus() {
		// Status lookup for the find window.
		Window w = (Window) Executions.createComponents("/rps/find/lov_find_status.zul", null, null);
		w.setClosable(false);
		w.doModal();
	}

	@Listen("onClick = #btnLovPersoTypeFind")
	public void btnLovPersoTypeFind() {
		// Perso type lookup for the find window.
		Window w = (Window) Executions.createComponents("/rps/find/lov_find_perso_type.zul", null, null);
		w.setClosable(false);
		w.doModal();
	}

	@Listen("onClick = #btnLovStatusPrint")
	public void btnLovStatusPrint() {
		// Status lookup for the print window.
		Window w = (Window) Executions.createComponents("/rps/print/lov_print_status.zul", null, null);
		w.setClosable(false);
		w.doModal();
	}

	@Listen("onClick = #btnLovPersoTypePrint")
	public void btnLovPersoTypePrint() {
		// Perso type lookup for the print window.
		Window w = (Window) Executions.createComponents("/rps/print/lov_print_perso_type.zul", null, null);
		w.setClosable(false);
		w.doModal();
	}

	@Listen("onClick = #btnLovbucodePrint")
	public void btnLovbucodePrint() {
		// Business unit lookup for the print window.
		Window w = (Window) Executions.createComponents("/rps/print/lov_print_bu.zul", null, null);
		w.setClosable(false);
		w.doModal();
	}

	@Listen("onClick = #btnLovProvisioningStatus")
	public void btnLovProvisioningStatus() {
		// Provisioning status lookup for the find window.
		Window w = (Window) Executions.createComponents("/rps/lov/list_status_provisioning.zul", null, null);
		w.setClosable(false);
		w.doModal();
	}

	@Listen("onClick = #perso")
	public void perso() {
		// The plain message sent to the browser. It stays empty unless the sim type is 1, 2 or 3.
		String c_messsage = "";
		try {
			
			 String port = Executions.getCurrent().getServerPort()==80?"":":"+Executions.getCurrent().getServerPort();
			 String url = Executions.getCurrent().getScheme() + "://" + 			 		
			 			  Executions.getCurrent().getServerName() + port + 
					 	  Executions.getCurrent().getContextPath(); 
			
			ProcedureUtilImpl ci = new ProcedureUtilImpl();
			ParamCekFunction cf = new ParamCekFunction();
			cf.setUserId(global[0]);
			cf.setResponsibilityId(global[2]);
			cf.setFileName("/rps/list_perso.zul");
			cf.setFunctionName("PERSO");
			// Requires the PERSO right before any key is fetched.
			ParamCekFunction oe = ci.getFunction(cf);
			if (oe.getOutError() == 0) {
				Set<tcrps105t> selection = ((Selectable<tcrps105t>) listbox.getModel()).getSelection();
				if (selection != null && !selection.isEmpty()) {
						tcrps105t selected = selection.iterator().next();
						ProcedureRPSImpl pro = new ProcedureRPSImpl();
						ParamGetFndKey key = new ParamGetFndKey();
						key.setPersoId(new BigInteger(selected.getPersoId()));
						key.setUserId(new BigInteger(global[0]));
						// Fetches the keys and card profile fields for the record. The transport
						// key and op key arrive encrypted and are decrypted here with
						// EncryptDecryptOPandTransfortKEY.
						OutGetFndKey okey = (OutGetFndKey) pro.goGetFndKey(key);
						if (okey.getOutError() == 0) {
							EncryptDecryptOPandTransfortKEY en = new EncryptDecryptOPandTransfortKEY();
							String transportkey = en.DecryptText(okey.getTransportKey());
							String opkey = en.DecryptText(okey.getOpKey());
							// Both decrypted keys must be non-empty. An empty result counts as a
							// failed decrypt and shows a wrong-key message.
							if(!"".equals(transportkey) && !"".equals(opkey)){
								AKI akiDecrypter = new AKI();
								// The stored AKI is lower-cased before it is decrypted with the
								// transport key. The clear value is upper-cased again when it goes
								// into the message.
								String clear_ki = akiDecrypter.Decrypt4KIWithTransfortKey(selected.getAki().toLowerCase(),transportkey);
								boolean lanjut = true, autoprov=false;
								// Reuses cf and oe to test a second right, AUTO_PROV. With it, the
								// callback is UpdateHasilPerso for type 1 and UpdateHasilPersoEAI
								// for types 2 and 3; without it, every type uses
								// UpdateHasilPersoOnly.
								cf.setUserId(global[0]);
								cf.setResponsibilityId(global[2]); 
								cf.setFileName("/rps/list_perso.zul");
								cf.setFunctionName("AUTO_PROV");
								oe = ci.getFunction(cf);
								if (oe.getOutError() == 0) {autoprov = true;}else{autoprov = false;} 
								
								// Sim type 1 sends 17 semicolon-separated fields in a fixed order.
								// The 14th field is empty, the callback URL is 15th, and the
								// creator is last.
								if(selected.getSimType().equals("1")){
									if(autoprov){
										url = url + "/UpdateHasilPerso?" ;
									}else{
										url = url + "/UpdateHasilPersoOnly?" ;
									}
									
									// Only the first 18 ICCID characters are sent. A shorter ICCID
									// throws StringIndexOutOfBoundsException, which the outer
									// catch shows as a message.
									c_messsage = selected.getPersoId() + ";" 
											+ okey.getDllName() + ";" 
											+ okey.getVersion() + ";"  
											+ okey.getProfile() + ";" 
											+ okey.getAuthKey() + ";" 
											+ selected.getIccid().substring(0, 18) + ";" 
											+ selected.getImsi() + ";" 
											+ clear_ki.toUpperCase() + ";" 
											+ okey.getSmpp() + ";"
											+ selected.getPin1() + ";"
											+ selected.getPin2() + ";"
											+ selected.getPuk1() + ";"
											+ selected.getPuk2() + ";"
											+ "" + ";" 
											+ url + ";"
											+ selected.getStatus() + ";"
											+ selected.getCreatedBy();
								}else if(selected.getSimType().equals("2")){
									// Sim type 2 first calls encryptOPC with the clear Ki and the
									// op key. A return of 1 lets the message be built, with getOPC
									// appended as an 18th field.
									EncryptDecryptEAS128 eas = new EncryptDecryptEAS128();
									int opc = eas.encryptOPC(clear_ki, opkey);									
									if(opc == 1){
										if(autoprov){
											url = url + "/UpdateHasilPersoEAI?" ;
										}else{
											url = url + "/UpdateHasilPersoOnly?" ;
										}
										
										c_messsage = selected.getPersoId() + ";" 
												+ okey.getDllName() + ";" 
												+ okey.getVersion() + ";"  
												+ okey.getProfile() + ";" 
												+ okey.getAuthKey() + ";" 
												+ selected.getIccid().substring(0, 18) + ";" 
												+ selected.getImsi() + ";" 
												+ clear_ki.toUpperCase() + ";" 
												+ okey.getSmpp() + ";"
												+ selected.getPin1() + ";"
												+ selected.getPin2() + ";"
												+ selected.getPuk1() + ";"
												+ selected.getPuk2() + ";"
												+ "" + ";"
												+ url + ";" 
												+ selected.getStatus() + ";"
												+ selected.getCreatedBy()  + ";"
												+ eas.getOPC();
									}else{
										// Any other result shows the helper's message and clears
										// lanjut, so nothing is sent to the browser.
										Messagebox.show(eas.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
										lanjut = false;
									}
								}else if(selected.getSimType().equals("3")){
									// Sim type 3 builds the same 17 fields as type 1, but its
									// callback follows the sim type 2 choice.
									if(autoprov){
										url = url + "/UpdateHasilPersoEAI?" ;
									}else{
										url = url + "/UpdateHasilPersoOnly?" ;
									}
									
									c_messsage =  selected.getPersoId() + ";" 
											+ okey.getDllName() + ";" 
											+ okey.getVersion() + ";"  
											+ okey.getProfile() + ";" 
											+ okey.getAuthKey() + ";" 
											+ selected.getIccid().substring(0, 18) + ";" 
											+ selected.getImsi() + ";" 
											+ clear_ki.toUpperCase() + ";" 
											+ okey.getSmpp() + ";"
											+ selected.getPin1() + ";"
											+ selected.getPin2() + ";"
											+ selected.getPuk1() + ";"
											+ selected.getPuk2() + ";"
											+ "" + ";"
											+ url + ";" 
											+ selected.getStatus() + ";"
											+ selected.getCreatedBy();
								}
								
								// The whole message is encrypted with encryptText2 and passed to
								// the browser function RunExe, together with the IMSI and the
								// first 18 ICCID characters.
								if(lanjut){
									String p_messsage = en.encryptText2(c_messsage);
									Clients.evalJavaScript("RunExe('" + p_messsage + "','" + selected.getImsi() + "','" + selected.getIccid().substring(0, 18) +"')");
								}
							}else{
								// This message appears when either decrypted key comes back empty.
								Messagebox.show("Decrypt TransportKey dan OPKey Gagal, Mungkin salah Key.","RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							}

						} else {
							Messagebox.show(okey.getOutMessages(), "RPS : Message", Messagebox.OK,
									Messagebox.EXCLAMATION);
						}					
				} else {
					Messagebox.show("Silahkan pilih dulu record yang akan diperso", "RPS : Message", Messagebox.OK,
							Messagebox.EXCLAMATION);
				}
			} else {
				Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (Exception e) {
			// An exception without a message falls back to the "select a record to personalize"
			// text.
			if (e.getMessage() != null) {
				Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			} else {
				Messagebox.show("Silahkan pilih dulu record yang akan diperso", "RPS : Message", Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
	}

	/**
	 * Buka form perso untuk record yang dipilih
	 */
	void selected() {
		// Requires the EDIT right. With an empty selection nothing happens; otherwise the perso
		// form opens with every field of the selected row and flag EDIT.
		try {
			ProcedureUtilImpl ci = new ProcedureUtilImpl();
			ParamCekFunction cf = new ParamCekFunction();
			cf.setUserId(global[0]);
			cf.setResponsibilityId(global[2]);
			cf.setFileName("/rps/list_perso.zul");
			cf.setFunctionName("EDIT");
			ParamCekFunction oe = ci.getFunction(cf);
			if (oe.getOutError() == 0) {
				Set<tcrps105t> selection = ((Selectable<tcrps105t>) listbox.getModel()).getSelection();
				if (selection != null && !selection.isEmpty()) {
					tcrps105t selected = selection.iterator().next();
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("persoId", selected.getPersoId());
					map.put("persoNumber", selected.getPersoNumber());
					map.put("persoDate", selected.getPersoDate());
					map.put("persoTypeName", selected.getPersoTypeName());
					map.put("statusName", selected.getStatusName());
					map.put("serialNo", selected.getSerialNo());
					map.put("simType", selected.getSimType());
					map.put("simTypeName", selected.getSimTypeName());
					map.put("applicationName", selected.getApplicationName());
					map.put("persoType", selected.getPersoType());
					map.put("reasonName", selected.getReasonName());
					map.put("reasonCode", selected.getReasonCode());
					map.put("hlrMapDesc", selected.getHlrMapDesc());
					map.put("oldImsi", selected.getOldImsi());
					map.put("msisdn", selected.getMsisdn());
					map.put("oldIccid", selected.getOldIccid());
					map.put("productType", selected.getProductType());
					map.put("oldSerialNo", selected.getOldSerialNo());
					map.put("uploadResourceId", selected.getUploadResourceId());
					map.put("subscriberType", selected.getSubscriberType());
					map.put("subscriberTypeName", selected.getSubscriberTypeName());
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
					map.put("dllName", selected.getDllName());
					map.put("version", selected.getVersion());
					map.put("profile", selected.getProfile());
					map.put("aki", selected.getAki());
					map.put("hlrMapId", selected.getHlrMapId());
					map.put("createdBy", selected.getCreatedBy());
					map.put("ndcDtlId", selected.getNdcDtlId());
					map.put("provisioningStatusName", selected.getProvisioningStatusName());
					// EDIT, together with the row's own status and ids, separates this path from
					// the blank NEW form opened by newrecord.
					map.put("flag", "EDIT");
					Window w = (Window) Executions.createComponents("/rps/perso.zul", null, map);
					// Like the new form, the edit form is attached under the list window before it
					// is shown modally.
					w.setParent(win_list_perso);
					w.doModal();
				}
			} else {
				Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			} else {
				// An exception without a message falls back to the "select a record to edit" text.
				Messagebox.show("Silahkan pilih dulu record yang akan diedit", "RPS : Message", Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
	}
	
	/**
	 * Provisions the selected record through RPSProvisioning. It checks that the record may be
	 * provisioned, fetches the request XML and the service address, and logs in. It then tries an
	 * update and falls back to an add for listed error codes, and records the provisioning status
	 * before logging out.
	 */
	public void provisi() throws Exception{
		try {
			Set<tcrps105t> selection = ((Selectable<tcrps105t>) listbox.getModel()).getSelection();
			
			if (selection != null && !selection.isEmpty()) {
				tcrps105t selected = selection.iterator().next();
				ProcedureRPSImpl pro = new ProcedureRPSImpl();
				ParamIsProvisined paramIsAllowProv = new ParamIsProvisined();
				paramIsAllowProv.setPersoId(selected.getPersoId());
				// isProvisioned returns the same parameter type, now holding outError and
				// outMessage.
				paramIsAllowProv = (ParamIsProvisined) pro.isProvisioned(paramIsAllowProv);
				
				// Here outError is a String, so success is compared with "0" rather than 0.
				if(paramIsAllowProv.getOutError().equals("0")){
					
					ParamXmlProvisioning xml = new ParamXmlProvisioning ();				
					xml.setPersoId(selected.getPersoId());
					ParamXmlProvisioning xmlOut = (ParamXmlProvisioning) pro.getXmlForProvisionng(xml);
					
					if(xmlOut.getOutError() == 0){
						
						// Login, logout, retry and default-service XML all come from a single
						// getXmlForProvisionng call for the perso id.
						RPSProvisioning req = new RPSProvisioning();
						req.setXmlLogin(xmlOut.getXmlLogin());
						req.setXmlLogout(xmlOut.getXmlLogout());
						req.setXmlRetry(xmlOut.getXmlRetryService());
						req.setXmlTest(xmlOut.getXmlDefaultService());
						
						ParamProvisioning param = new ParamProvisioning();
						// getProvisi is called with an empty parameter object and returns the
						// service address used as the request URL.
						ParamProvisioning out = (ParamProvisioning)pro.getProvisi(param);		
						
						if(out.getOutError() == 0){
							req.setURL(out.getOutAddress());
							req.setSoapAction("Notification");
							
							// Login returns 0 on success. The message is then preset to "Operation
							// Failed." before the commands run.
							int login = req.Login();
							if(login == 0){
								req.setMessage("Operation Failed.");
								int test = req.TestUpdate();
								
								if(test == 0){		
									ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
									paramUpdate.setPersoId(selected.getPersoId());
									// A successful update records provisioning status "1". The
									// procedure returns the resulting status code and name, which
									// are copied to the row.
									paramUpdate.setpPovisioningStatus("1");
									paramUpdate = (ParamUpdateProvisioning)pro.onUpdateProvisioningStatus(paramUpdate);
									if(paramUpdate.getOutError().equals("0")){
										// Cell 8 gets the status name, and cell 32 gets the status
										// code. The model object receives the same pair.
										List <Component> listCells = this.listbox.getSelectedItem().getChildren();
										((Listcell) listCells.get(8)).setLabel(paramUpdate.getProvisioningStatusName());
										((Listcell) listCells.get(8)).setValue(paramUpdate.getProvisioningStatusName());
										((Listcell) listCells.get(32)).setValue(paramUpdate.getProvisioningStatus());
										selected.setProvisioningStatus(paramUpdate.getProvisioningStatus());
										selected.setProvisioningStatusName(paramUpdate.getProvisioningStatusName());
									}
									// Both logout outcomes show the same message text, prefixed
									// "Command 1".
									int logout = req.Logout();
									if(logout == 0){
										Messagebox.show("Command 1 : " + req.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);							
									}else{
										Messagebox.show("Command 1 : " + req.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
									}
								
								}else{	
									// A non-zero update result falls back to TestAdd only when its
									// code, as text, appears in listError. For example, a result
									// of 3007 is looked up as "3007".
									if(xmlOut.getListError().contains(Integer.toString(test))){
										test = req.TestAdd();
										if(test == 0){										
											ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
											paramUpdate.setPersoId(selected.getPersoId());
											paramUpdate.setpPovisioningStatus("1");
											paramUpdate = (ParamUpdateProvisioning)pro.onUpdateProvisioningStatus(paramUpdate);
											if(paramUpdate.getOutError().equals("0")){
												List <Component> listCells = this.listbox.getSelectedItem().getChildren();
												((Listcell) listCells.get(8)).setLabel(paramUpdate.getProvisioningStatusName());
												((Listcell) listCells.get(8)).setValue(paramUpdate.getProvisioningStatusName());
												((Listcell) listCells.get(32)).setValue(paramUpdate.getProvisioningStatus());
												selected.setProvisioningStatus(paramUpdate.getProvisioningStatus());
												selected.setProvisioningStatusName(paramUpdate.getProvisioningStatusName());
											}
											int logout = req.Logout();
											if(logout == 0){
												Messagebox.show("Command 2 : " + req.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);							
											}else{
												Messagebox.show("Command 2 : " + req.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
											}
										}else{
											// A failed add records provisioning status "-1"
											// instead of "1", again copying the returned status to
											// the row.
											ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
											paramUpdate.setPersoId(selected.getPersoId());
											paramUpdate.setpPovisioningStatus("-1");
											paramUpdate = (ParamUpdateProvisioning)pro.onUpdateProvisioningStatus(paramUpdate);
											if(paramUpdate.getOutError().equals("0")){
												List <Component> listCells = this.listbox.getSelectedItem().getChildren();
												((Listcell) listCells.get(8)).setLabel(paramUpdate.getProvisioningStatusName());
												((Listcell) listCells.get(8)).setValue(paramUpdate.getProvisioningStatusName());
												((Listcell) listCells.get(32)).setValue(paramUpdate.getProvisioningStatus());
												selected.setProvisioningStatus(paramUpdate.getProvisioningStatus());
												selected.setProvisioningStatusName(paramUpdate.getProvisioningStatusName());
											}
											int logout = req.Logout();
											if(logout == 0){
												Messagebox.show("Command 2 : " + req.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);							
											}else{
												Messagebox.show("Command 2 : " + req.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
											}
										}							
									}else{
										// Codes not found in listError show the message and log
										// out without changing the stored status.
										Messagebox.show("Command 2 : " + req.getMessage());
										req.Logout();
									}							
								}						
							}else{
								// A failed login shows its message, and no logout is attempted.
								Messagebox.show("Login : " + req.getMessage());
							}													
						}else{
							Messagebox.show(out.getOutMessage(), "RPS : Message",Messagebox.OK, Messagebox.EXCLAMATION);
						}
					}else{
						Messagebox.show(xmlOut.getOutMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);	
					}
				}else{
					Messagebox.show(paramIsAllowProv.getOutMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				}		
			}else{
				Messagebox.show("Silahkan pilih record dulu.","RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (Exception e) {
			// As in the other actions, an exception without a message falls back to a "select a
			// record" text.
			if(e.getMessage() != null){
				Messagebox.show(e.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);						
			}else{
				Messagebox.show("Silahkan pilih record dulu yang akan di provisi.","RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}			
		}
	}
	
	/**
	 * Provisions the selected record through RPSProvisioningEAI. A log entry is written before and
	 * after each remote call, so every attempt leaves a CALL record and a RESULT record.
	 */
	@Listen("onClick = #provisi")
	public void provisiEAI(){
		try {
			Set<tcrps105t> selection = ((Selectable<tcrps105t>) listbox.getModel()).getSelection();		
			if (selection != null && !selection.isEmpty()) {
				tcrps105t selected = selection.iterator().next();
				ProcedureRPSImpl pro = new ProcedureRPSImpl();
				ParamIsProvisined paramIsAllowProv = new ParamIsProvisined();
				paramIsAllowProv.setPersoId(selected.getPersoId());
				paramIsAllowProv = (ParamIsProvisined) pro.isProvisioned(paramIsAllowProv);
				
				// As in provisi, outError from isProvisioned is a String compared with "0".
				if(paramIsAllowProv.getOutError().equals("0")){
					
					ParamXmlEAIProvisioning param = new ParamXmlEAIProvisioning();
					// One log object is reused for every entry. Each use resets the perso id,
					// category and message before LogProvisioningEAI.
					ParamLogProvisioningEAI log = new ParamLogProvisioningEAI();
					param.setPersoId(selected.getPersoId());				
					ParamXmlEAIProvisioning xmlOut = (ParamXmlEAIProvisioning) pro.getXmlEAIForProvisionng(param);
					
					if(xmlOut.getOutError() == 0){
						RPSProvisioningEAI prov = new RPSProvisioningEAI();
						// The URL and all request XML come from getXmlEAIForProvisionng. No
						// separate address lookup is made here, unlike provisi.
						prov.setURL(xmlOut.getUrl());
						prov.setXmlLogin(xmlOut.getXmlLogin());
						prov.setXmlLogout(xmlOut.getXmlLogout());
						prov.setXmlRetry(xmlOut.getXmlUpdate());
						prov.setXmlTest(xmlOut.getXmlAdd());

						log.setPersoId(selected.getPersoId());
						log.setCategory("EAIDSP_PROVISIONING_MOD_CALL");
						// The update XML is logged as the MOD call before doModProvisioningEAI
						// runs.
						log.setMessage(xmlOut.getXmlUpdate());
						pro.LogProvisioningEAI(log);
						
						// A result of 0 from the mod call means success.
						int hasil =  prov.doModProvisioningEAI();
						if( hasil == 0 ){
							message = prov.getMessage();
							log.setPersoId(selected.getPersoId());
							log.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
							log.setMessage(prov.getXMLOutMod());
							pro.LogProvisioningEAI(log);
						}else{							
							// Only 3007 or 3006 trigger a second attempt with
							// doAddProvisioningEAI. The add XML is logged first.
							if(hasil == 3007 || hasil == 3006){
								log.setPersoId(selected.getPersoId());
								log.setCategory("EAIDSP_PROVISIONING_ADD_CALL");
								log.setMessage(xmlOut.getXmlAdd());
								pro.LogProvisioningEAI(log);

								// hasil now holds the add result, and that value decides the
								// status update below.
								hasil = prov.doAddProvisioningEAI();
								if(hasil == 0){
									message = prov.getMessage();
								}else{
									message = prov.getMessage();									
								}
								log.setPersoId(selected.getPersoId());
								log.setCategory("EAIDSP_PROVISIONING_ADD_RESULT");
								log.setMessage(prov.getXMLOutAdd());
								pro.LogProvisioningEAI(log);
							}else{
								// Any other failure code keeps the mod result and logs its
								// response XML without trying an add.
								message = prov.getMessage();
								log.setPersoId(selected.getPersoId());
								log.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
								log.setMessage(prov.getXMLOutMod());
								pro.LogProvisioningEAI(log);
							}							
						}
						
						// Status "1" is written only when the final attempt returned 0. A success
						// shows no message box, so the updated cells are the only visible sign.
						if( hasil == 0 ){						
							ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
							paramUpdate.setPersoId(selected.getPersoId());
							paramUpdate.setpPovisioningStatus("1");
							paramUpdate = (ParamUpdateProvisioning)pro.onUpdateProvisioningStatus(paramUpdate);
							if(paramUpdate.getOutError().equals("0")){
								// Cell 8 gets the new status name and cell 32 the status code,
								// matching what is set on the model object.
								List <Component> listCells = this.listbox.getSelectedItem().getChildren();
								((Listcell) listCells.get(8)).setLabel(paramUpdate.getProvisioningStatusName());
								((Listcell) listCells.get(8)).setValue(paramUpdate.getProvisioningStatusName());
								((Listcell) listCells.get(32)).setValue(paramUpdate.getProvisioningStatus());
								selected.setProvisioningStatus(paramUpdate.getProvisioningStatus());
								selected.setProvisioningStatusName(paramUpdate.getProvisioningStatusName());
							}
						}else{
							// Any failure shows the last message from the provisioning helper and
							// leaves the stored provisioning status unchanged.
							Messagebox.show(message,"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						}
					}else{
						Messagebox.show(xmlOut.getOutMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);	
					}
				}else{
					Messagebox.show(paramIsAllowProv.getOutMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				}		
			}else{
				Messagebox.show("Silahkan pilih record dulu.","RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (Exception e) {
			// An exception without a message falls back to the "select a record to provision"
			// text.
			if(e.getMessage() != null){
				Messagebox.show(e.getMessage(),"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);						
			}else{
				Messagebox.show("Silahkan pilih record dulu yang akan di provisi.","RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}			
		}
	}
}
