/*
 * Runs a ZK list screen for perso records: a paged search driven by a hidden find window, a report
 * dialog, new and edit dialogs, and the cancel, perso and provisioning actions on the selected
 * row. Each action first asks ProcedureUtilImpl.getFunction whether the user, from global[0] and
 * global[2], may run a named function on "/rps/list_perso.zul", and goes on only when the result's
 * error is 0. goFind counts the matches, sizes the paging bar and loads page 1. Paging events and
 * requery then reload single pages through PagingListModel, which reads the find window's fields
 * again each time. The listbox selection, whose model PagingListModel replaces, is the shared
 * input for onSelect, cancel, perso, edit and provisioning.
 */
package id.my.berkah.rps.controller;

import id.my.berkah.http.CekProvisioningEAI;
import id.my.berkah.http.Enable4G;
import id.my.berkah.rps.background.AKI;
import id.my.berkah.rps.background.RPSLogs;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.implement.RPSImpl;
import id.my.berkah.rps.model.OutCancelRPS;
import id.my.berkah.rps.model.OutGetFndKey;
import id.my.berkah.rps.model.ParamCancelRPS;
import id.my.berkah.rps.model.ParamEnable4G;
import id.my.berkah.rps.model.ParamGetFndKey;
import id.my.berkah.rps.model.ParamIsProvisined;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;
import id.my.berkah.rps.model.ParamRPS;
import id.my.berkah.rps.model.ParamUpdateProvisioning;
import id.my.berkah.rps.model.tcrps105t;
import id.my.berkah.util.ParameterGlobal;
import id.my.berkah.util.controller.LovController;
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
import org.zkoss.zul.Messagebox.ClickEvent;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;
import org.zkoss.zul.event.PagingEvent;
import org.zkoss.zul.ext.Selectable;

/**
 * Composer bound to win_list_perso_new. The find and print windows live inside it and are shown or
 * hidden rather than created, so their field values persist between uses.
 */
public class ListPersoNewController extends SelectorComposer<Component> {
	private static final long serialVersionUID = 1L;
	/**
	 * Read once when the composer is built. Index 0 is passed as the user id and index 2 as the
	 * responsibility id everywhere. When index 5 is non-empty, index 6 becomes the default BU code
	 * in find and print.
	 */
	private String[] global = ParameterGlobal.getParameterGlobal();
	/**
	 * Holds the one-based page number last requested through the paging bar.
	 */
	private int startPageNumber = 0;
	/**
	 * Used both as the paging bar's page size and as the query page size, so one bar page matches
	 * exactly one fetched page.
	 */
	private final int pageSize = 100;
	/**
	 * Total match count from the last goFind. It is only overwritten when the count query returns
	 * a row, so an empty count result leaves the earlier total on the paging bar.
	 */
	private int JumlahRecord = 0;
	private String message;
	// Main Program
	@Wire
	private Window win_list_perso_new;

	// Find and Print Program
	@Wire
	private Window win_list_perso_find;
	@Wire
	private Window win_list_perso_print;
	/**
	 * Selectors of the form "#window #id" reach components inside the print and find windows,
	 * which are separate ID spaces. A bare id would not resolve across them.
	 */
	@Wire("#win_list_perso_print #printDesType")
	Combobox printDesType;
	/**
	 * PagingListModel and goFind declare locals with these names and look the components up by
	 * Path, so these wired fields are not what those two methods read.
	 */
	@Wire
	Datebox findFromDate;
	@Wire
	Datebox findToDate;
	@Wire("#win_list_perso_print #printFromDate")
	Datebox printFromDate;
	@Wire("#win_list_perso_print #printToDate")
	Datebox printToDate;
	/**
	 * Its model is the ListModelList set in PagingListModel. Every action that needs a row casts
	 * that model to Selectable and takes the first element of its selection.
	 */
	@Wire
	private Listbox listbox;
	@Wire("#win_list_perso_print #printStatusName")
	Textbox printStatusName;
	@Wire("#win_list_perso_print #printBuCode")
	Textbox printBuCode;
	@Wire("#win_list_perso_print #printPersoTypeName")
	Textbox printPersoTypeName;

	// Find Program
	@Wire("#win_list_perso_find #findBuCode")
	Textbox findBuCode;
	@Wire("#win_list_perso_find #findStatusName")
	Textbox findStatusName;
	@Wire("#win_list_perso_find #findPersoTypeName")
	Textbox findPersoTypeName;
	@Wire("#win_list_perso_find #findProvisioningStatusName")
	Textbox findProvisioningStatusName;
	/**
	 * Enabled or disabled by onSelect according to the selected row's perso and SIM type.
	 */
	@Wire
	Button provisi;
	@Wire
	private Paging userPaging;

	/**
	 * ZK reports the active page zero-based while the query expects one-based pages. Choosing the
	 * third page gives getActivePage() 2, and page 3 is fetched.
	 */
	@Listen("onPaging = #userPaging")
	public void onPagingUserPaging(PagingEvent pe) {
		startPageNumber = pe.getActivePage() + 1;
		refreshModel(startPageNumber);
	}

	/**
	 * Sets the page size again before each load, so the bar and the query cannot disagree on rows
	 * per page.
	 */
	private void refreshModel(int activePage) {
		userPaging.setPageSize(pageSize);
		PagingListModel(activePage);
	}

	/**
	 * Loads one page into the listbox using whatever filters currently sit in the find window,
	 * even while it is hidden. Paging therefore stays on the last search only as long as those
	 * fields are left unchanged.
	 */
	private void PagingListModel(int activePage) {
		String fdate = "";
		String tdate = "";
		String fProvdate = "";
		String tProvdate = "";
		// Raises the busy mask before the query. The onLater echo event goes to the find window
		// and is handled in a later request, after this one finishes.
		Clients.showBusy("Busy, record retrieving...");
		Events.echoEvent("onLater", win_list_perso_find, null);
		Path parent = new Path("/win_list_perso_new/win_list_perso_find");

		// Find program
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
		// Dates go to the query as two-digit day, two-digit month and four-digit year separated by
		// slashes. An unset Datebox leaves the filter as an empty string.
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		if (findFromDate.getValue() != null && !findFromDate.getValue().equals("")) {
			fdate = dateFormat.format(findFromDate.getValue());
		}
		if (findToDate.getValue() != null && !findToDate.getValue().equals("")) {
			tdate = dateFormat.format(findToDate.getValue());
		}
		Textbox findProvisioningStatusName = (Textbox) new Path(parent, "findProvisioningStatusName").getComponent();
		Datebox findProvisioningFromDate = (Datebox) new Path(parent, "findProvisioningFromDate").getComponent();
		Datebox findProvisioningToDate = (Datebox) new Path(parent, "findProvisioningToDate").getComponent();
		if (findProvisioningFromDate.getValue() != null && !findProvisioningFromDate.getValue().equals("")) {
			fProvdate = dateFormat.format(findProvisioningFromDate.getValue());
		}
		if (findProvisioningToDate.getValue() != null && !findProvisioningToDate.getValue().equals("")) {
			tProvdate = dateFormat.format(findProvisioningToDate.getValue());
		}

		// Text filters are passed exactly as typed; an empty textbox contributes an empty string.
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
		// One-based page number together with the fixed page size selects which slice
		// selectByWhere returns.
		param.setPageNumber(activePage);
		param.setPageSize(pageSize);
		RPSImpl rps = new RPSImpl();
		List<tcrps105t> result = rps.selectByWhere(param);

		// Replacing the model with a new ListModelList drops any previous selection, so after a
		// reload nothing is selected until the user clicks a row.
		Path list = new Path("/win_list_perso_new");
		Listbox listbx = (Listbox) new Path(list, "listbox").getComponent();
		listbx.setModel(new ListModelList<tcrps105t>(result));

	}

	@Listen("onCreate = #listbox")
	public void initListBox() {
	}

	/**
	 * Enables provisi when the row's perso type is "1", or when its SIM type is "2" or "3". For
	 * example, perso type "0" with SIM type "3" enables it, while SIM type "1" disables it. An
	 * empty selection leaves the button as it was.
	 */
	@Listen("onSelect = #listbox")
	public void onSelect() {
		Set<tcrps105t> selection = ((Selectable<tcrps105t>) listbox.getModel()).getSelection();
		if (selection != null && !selection.isEmpty()) {
			tcrps105t selected = selection.iterator().next();
			if (selected.getPersoType().equals("1")) {
				provisi.setDisabled(false);
			} else if (selected.getSimType().equals("2") || selected.getSimType().equals("3")) {
				provisi.setDisabled(false);
			} else {
				provisi.setDisabled(true);
			}
		}
	}

	/**
	 * On window creation the find "from" date defaults to seven days before now, keeping the
	 * current time of day, and both pop-up windows start hidden. No data is loaded here.
	 */
	@Listen("onCreate = #win_list_perso_new")
	public void initWin() {

		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -7);

		Path parent = new Path("/win_list_perso_new/win_list_perso_find");

		Datebox findFromDate = (Datebox) new Path(parent, "findFromDate").getComponent();
		findFromDate.setValue(cal.getTime());
		win_list_perso_find.setVisible(false);
		win_list_perso_print.setVisible(false);
	}

	/**
	 * Detaching the main window also removes the find and print windows, because they are its
	 * children.
	 */
	@Listen("onClick = #close")
	public void close() {
		win_list_perso_new.detach();
	}

	/**
	 * Requires the INSERT function. Opens perso_new.zul modally with flag "NEW", status "1",
	 * status name "Draft" and every other key empty. The key set matches the one selected() sends,
	 * so a field added to one map belongs in the other too.
	 */
	@Listen("onClick = #newrecord")
	public void newrecord() {

		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso.zul");
		cf.setFunctionName("INSERT");
		ParamCekFunction oe = new ParamCekFunction();
		oe = ci.getFunction(cf);
		if (oe.getOutError() == 0) {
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
			// The dialog is parented to the main window so it is removed with it.
			Window w = (Window) Executions.createComponents("/rps/perso_new.zul", null, map);
			w.setParent(win_list_perso_new);
			w.doModal();
		} else {
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK,
					Messagebox.EXCLAMATION);
		}
	}

	/**
	 * Reloads the page the paging bar shows, converting its zero-based index the same way as
	 * onPagingUserPaging. The total count is not refreshed, so the number of pages stays as goFind
	 * last set it.
	 */
	@Listen("onClick = #requery")
	public void requery() {
		Path pg = new Path("/win_list_perso_new");

		Paging page = (Paging) new Path(pg, "userPaging").getComponent();
		PagingListModel(page.getActivePage() + 1);
	}

	/**
	 * Prepares and shows the find window. Only the BU code is reset; every other filter keeps its
	 * previous value. The BU code is global[6] when global[5] is non-empty, otherwise the user's
	 * default business unit, and it stays blank if that lookup returns an error.
	 */
	@Listen("onClick = #find")
	public void find() {
		Path parent = new Path("/win_list_perso_new/win_list_perso_find");
		Textbox findBuCode = (Textbox) new Path(parent, "findBuCode").getComponent();
		findBuCode.setText(null);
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
		// The window is shown at a fixed offset rather than centred.
		win_list_perso_find.setVisible(true);
		win_list_perso_find.setLeft("400px");
		win_list_perso_find.setTop("200px");

	}

	/**
	 * Requires the PRINT function, which goPrint checks again when the report is run. The BU code
	 * is defaulted by the same rule as find. A refusal is shown in a plain message box without the
	 * RPS title.
	 */
	@Listen("onClick = #print")
	public void print() {
		Path parent = new Path("/win_list_perso_new/win_list_perso_print");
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
				ParamDefaultBusinessUnit out = proc
						.getDefaultBusinessUnit(param);
				if (out.getOutError() == 0) {
					printBuCode.setText(out.getBuCode());
				}
			}

			win_list_perso_print.setVisible(true);
			win_list_perso_print.setLeft("400px");
			win_list_perso_print.setTop("200px");
		} else {
			Messagebox.show(oe.getOutMessages());
		}

	}

	/**
	 * Hides the find window without running a query, the same as doClose.
	 */
	@Listen("onClick = #btn2")
	public void btn2EventClick() {
		win_list_perso_find.setVisible(false);
	}

	/**
	 * A double-click and the edit button both go through selected(), so both need the EDIT
	 * function.
	 */
	@Listen("onDoubleClick = #listbox")
	public void doubleClick() {
		selected();
	}

	@Listen("onClick = #edit")
	public void edit() {
		selected();
	}

	/**
	 * Requires the CANCEL function, then asks for confirmation before calling goCancelRPS. The
	 * actual work happens in the click listener, after this method has returned.
	 */
	@Listen("onClick = #cancel")
	public void cancel() {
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
					// Runs in a later event, so exceptions thrown here are not caught by this
					// method's catch block. For example, a perso id or global[0] that is not
					// numeric makes the BigInteger constructor throw here.
					EventListener<ClickEvent> clickListener = new EventListener<ClickEvent>() {

						@Override
						public void onEvent(ClickEvent event) throws Exception {
							if (Messagebox.Button.YES.equals(event.getButton())) {
								tcrps105t selected = selection.iterator().next();
								ProcedureRPSImpl pro = new ProcedureRPSImpl();
								ParamCancelRPS param = new ParamCancelRPS();
								param.setPersoId(new BigInteger(selected.getPersoId()));
								param.setUserId(new BigInteger(global[0]));
								OutCancelRPS oe = new OutCancelRPS();
								oe = (OutCancelRPS) pro.goCancelRPS(param);
								if (oe.getOutError() == 0) {
									Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK,
											Messagebox.EXCLAMATION);
									// Updates the rendered row in place instead of reloading.
									// Child 7 receives the "Cancel" label and value, and child 32
									// the status value "4". These indexes must match the row's
									// cell order, or the writes land in the wrong cells.
									List<Component> listCells = listbox.getSelectedItem().getChildren();
									((Listcell) listCells.get(7)).setLabel("Cancel");
									((Listcell) listCells.get(7)).setValue("Cancel");
									((Listcell) listCells.get(32)).setValue("4");
									// Updates the bean too, so a later edit of the same row sends
									// status "4" and "Cancel" to the dialog.
									selected.setStatusName("Cancel");
									selected.setStatus("4");
								} else {
									Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK,
											Messagebox.EXCLAMATION);
								}
							}
						}

					};
					Messagebox.show("Apakah benar data ini mau di cancel ?", "Cancel Data",
							new Messagebox.Button[] { Messagebox.Button.YES, Messagebox.Button.NO },
							"z-msgbox z-msgbox-question", clickListener);

				} else {
					Messagebox.show("Silahkan pilih dulu record yang akan di cancel", "RPS : Message",
							Messagebox.OK, Messagebox.EXCLAMATION);
				}
			} else {
				Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK,
						Messagebox.EXCLAMATION);
			}

		} catch (Exception e) {
			if (e.getMessage() != null) {
				Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			} else {
				Messagebox.show("Silahkan pilih dulu record yang akan di cancel", "RPS : Message",
						Messagebox.OK, Messagebox.EXCLAMATION);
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

	/**
	 * Runs a new search. It counts the matches first, gives the count to the paging bar, moves the
	 * bar back to its first page, loads page 1 and closes the find window. With a count of 250 and
	 * a page size of 100, the bar shows 3 pages.
	 */
	@Listen("onClick = #goFind")
	public void goFind() {
		String fdate = "";
		String tdate = "";
		String fProvdate = "";
		String tProvdate = "";
		Path pg = new Path("/win_list_perso_new");
		Clients.showBusy("Busy, record retrieving...");
		Events.echoEvent("onLater", win_list_perso_find, null);
		Path parent = new Path("/win_list_perso_new/win_list_perso_find");
		// Find program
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
		// Unlike PagingListModel, only a null check guards these two dates. Both methods still
		// produce an empty string for an unset date.
		if (fFromDate.getValue() != null) {
			fdate = dateFormat.format(fFromDate.getValue());
		}
		if (fToDate.getValue() != null) {
			tdate = dateFormat.format(fToDate.getValue());
		}
		Textbox findProvisioningStatusName = (Textbox) new Path(parent, "findProvisioningStatusName").getComponent();
		Datebox findProvisioningFromDate = (Datebox) new Path(parent, "findProvisioningFromDate").getComponent();
		Datebox findProvisioningToDate = (Datebox) new Path(parent, "findProvisioningToDate").getComponent();
		if (findProvisioningFromDate.getValue() != null && !findProvisioningFromDate.getValue().equals("")) {
			fProvdate = dateFormat.format(findProvisioningFromDate.getValue());
		}
		if (findProvisioningToDate.getValue() != null && !findProvisioningToDate.getValue().equals("")) {
			tProvdate = dateFormat.format(findProvisioningToDate.getValue());
		}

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
		param.setPageNumber(1);
		param.setPageSize(pageSize);
		RPSImpl list = new RPSImpl();
		// The count comes back as a list; only its first element is used.
		List<Integer> jumlahRecord = list.selectCountByWhere(param);
		if (!jumlahRecord.isEmpty()) {
			JumlahRecord = jumlahRecord.get(0);
		}

		Paging page = (Paging) new Path(pg, "userPaging").getComponent();
		page.setPageSize(pageSize);
		page.setTotalSize(JumlahRecord);
		// Paging is zero-based; go back to the first page
		if (page.getActivePage() > 0) {
			page.setActivePage(0);
		}
		// Loads page 1 explicitly, matching the bar's first page, which is index 0.
		PagingListModel(1);
		win_list_perso_find.setVisible(false);
	}

	/**
	 * Requires the PRINT function. Both perso dates and an output type must be chosen, otherwise a
	 * message is shown and nothing opens. The filters are passed to reportlistperso.zul as
	 * P_-prefixed arguments, with dates in day/month/year form.
	 */
	@Listen("onClick = #goPrint")
	public void goPrint() {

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
			map.put("P_BU_CODE", printBuCode.getText());
			if (printFromDate.getValue() == null || printToDate.getValue() == null || printDesType.getSelectedItem() == null) {
				Messagebox.show("Silahkan isi dulu Perso Date dan Output", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
			map.put("P_PERSO_DATE_FROM", formater.format(printFromDate.getValue()));
			map.put("P_PERSO_DATE_TO", formater.format(printToDate.getValue()));
			map.put("P_PERSO_TYPE_NAME", printPersoTypeName.getText());
			map.put("P_STATUS_NAME", printStatusName.getText());
			// The output type sent is the selected Combobox item's value, not its label.
			map.put("P_DEST_TYPE", printDesType.getSelectedItem().getValue());
			// The report window gets no parent, so it is not tied to the main window's lifetime.
			Window w = (Window) Executions.createComponents("/rps/reportlistperso.zul", null, map);
			w.doModal();
		} else {
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK,
					Messagebox.EXCLAMATION);
		}

	}

	/**
	 * Opens the shared LOV dialog for perso status. The row query and the count query use the same
	 * filter so the LOV's paging total matches its rows. Column 0 is hidden, and column 1, the
	 * status name, is copied into findStatusName, the component the search reads.
	 */
	@Listen("onClick = #btnLovStatus")
	public void btnLovStatus() {
		HashMap map = new HashMap();
		LovController composerLov = new LovController();
		composerLov.setQuery(
				"Select status,status_name From table(RPSWeb.LovStatusRPS()) "
						+ "Where status_name like '?'");
		composerLov.setQueryTotal(
				"select count(*) From table(RPSWeb.LovStatusRPS()) "
						+ "Where status_name like '?'");
		composerLov.setColumnWidth(new String[] { "100px", "490px" });
		composerLov.setSelectedColumn(new int[] { 1 });
		composerLov.setComponentTransferData(new Textbox[] { findStatusName });
		composerLov.setHiddenColumn(new int[] { 0 });
		composerLov.setTitle("List Of Perso Status");
		composerLov.setWidth("500px");
		composerLov.setHeight("300px");
		composerLov.setPageSize(10);

		map.put("composerLov", composerLov);
		Window w = (Window) Executions.createComponents("/fnd/lov/lov.zul", null, map);
		// Parented to the find window so the LOV opens above it as a modal.
		w.setParent(win_list_perso_find);
		w.doModal();

	}

	/**
	 * BU LOV scoped by global[0] and global[2], which are written straight into the
	 * commonweb.LovBU call. Of the six columns, columns 0, 3, 4 and 5 are hidden with zero width,
	 * and bu_code, column 1, is copied into findBuCode.
	 */
	@Listen("onClick = #btnLovbucodeFind")
	public void btnLovbucodeFind() {
		HashMap map = new HashMap();
		LovController composerLov = new LovController();
		composerLov.setQuery(
				"Select bu_id, bu_code, bu_description, curr_code, curr_description, primary_wh_id From table(commonweb.LovBU("
						+ global[0] + "," + global[2] + ")) "
						+ "Where (bu_code like '?' or bu_description like '?')");
		composerLov.setQueryTotal(
				"select count(*) From table(commonweb.LovBU(" + global[0] + "," + global[2] + ")) "
						+ " Where (bu_code like '?' or bu_description like '?')");
		composerLov.setColumnWidth(new String[] { "0px", "80px", "410px", "0px", "0px", "0px" });
		composerLov.setSelectedColumn(new int[] { 1 });
		composerLov.setComponentTransferData(new Textbox[] { findBuCode });
		composerLov.setHiddenColumn(new int[] { 0, 3, 4, 5 });
		composerLov.setTitle("List Of Business Units");
		composerLov.setWidth("500px");
		composerLov.setHeight("300px");
		composerLov.setPageSize(10);

		map.put("composerLov", composerLov);
		Window w = (Window) Executions.createComponents("/fnd/lov/lov.zul", null, map);
		w.setParent(win_list_perso_find);
		w.doModal();

	}

	/**
	 * Perso type LOV read directly from fnd_perso_type. The type code in column 0 is hidden, and
	 * only the name is copied into findPersoTypeName.
	 */
	@Listen("onClick = #btnLovPersoTypeFind")
	public void btnLovPersoTypeFind() {
		HashMap map = new HashMap();
		LovController composerLov = new LovController();
		composerLov.setQuery(
				"select Perso_Type, Perso_Type_Name from fnd_perso_type "
						+ "Where Perso_Type_Name like '?'");
		composerLov.setQueryTotal("select count(*) From fnd_perso_type "
				+ "Where Perso_Type_Name like '?'");
		composerLov.setColumnWidth(new String[] { "100px", "490px" });
		composerLov.setSelectedColumn(new int[] { 1 });
		composerLov.setComponentTransferData(new Textbox[] { findPersoTypeName });
		composerLov.setHiddenColumn(new int[] { 0 });
		composerLov.setTitle("List Of Perso Type");
		composerLov.setWidth("500px");
		composerLov.setHeight("300px");
		composerLov.setPageSize(10);

		map.put("composerLov", composerLov);
		Window w = (Window) Executions.createComponents("/fnd/lov/lov.zul", null, map);
		w.setParent(win_list_perso_find);
		w.doModal();

	}
	/**
	 * Same status LOV as btnLovStatus, but it fills printStatusName and opens above the print
	 * window.
	 */
	@Listen("onClick = #btnLovStatusPrint")
	public void btnLovStatusPrint() {
		HashMap map = new HashMap();
		LovController composerLov = new LovController();
		composerLov.setQuery(
				"Select status,status_name From table(RPSWeb.LovStatusRPS()) "
						+ "Where status_name like '?'");
		composerLov.setQueryTotal(
				"select count(*) From table(RPSWeb.LovStatusRPS()) "
						+ "Where status_name like '?'");
		composerLov.setColumnWidth(new String[] { "100px", "490px" });
		composerLov.setSelectedColumn(new int[] { 1 });
		composerLov.setComponentTransferData(new Textbox[] { printStatusName });
		composerLov.setHiddenColumn(new int[] { 0 });
		composerLov.setTitle("List Of Perso Status");
		composerLov.setWidth("500px");
		composerLov.setHeight("300px");
		composerLov.setPageSize(10);

		map.put("composerLov", composerLov);
		Window w = (Window) Executions.createComponents("/fnd/lov/lov.zul", null, map);
		w.setParent(win_list_perso_print);
		w.doModal();

	}

	/**
	 * Same perso type LOV as the find variant, writing to printPersoTypeName above the print
	 * window.
	 */
	@Listen("onClick = #btnLovPersoTypePrint")
	public void btnLovPersoTypePrint() {
		HashMap map = new HashMap();
		LovController composerLov = new LovController();
		composerLov.setQuery(
				"select Perso_Type, Perso_Type_Name from fnd_perso_type "
						+ "Where Perso_Type_Name like '?'");
		composerLov.setQueryTotal("select count(*) From fnd_perso_type "
				+ "Where Perso_Type_Name like '?'");
		composerLov.setColumnWidth(new String[] { "100px", "490px" });
		composerLov.setSelectedColumn(new int[] { 1 });
		composerLov.setComponentTransferData(new Textbox[] { printPersoTypeName });
		composerLov.setHiddenColumn(new int[] { 0 });
		composerLov.setTitle("List Of Perso Type");
		composerLov.setWidth("500px");
		composerLov.setHeight("300px");
		composerLov.setPageSize(10);

		map.put("composerLov", composerLov);
		Window w = (Window) Executions.createComponents("/fnd/lov/lov.zul", null, map);
		w.setParent(win_list_perso_print);
		w.doModal();

	}

	/**
	 * Same BU query as btnLovbucodeFind, with bu_code copied into printBuCode.
	 */
	@Listen("onClick = #btnLovbucodePrint")
	public void btnLovbucodePrint() {
		HashMap map = new HashMap();
		LovController composerLov = new LovController();
		composerLov.setQuery(
				"Select bu_id, bu_code, bu_description, curr_code, curr_description, primary_wh_id From table(commonweb.LovBU("
						+ global[0] + "," + global[2] + ")) "
						+ "Where (bu_code like '?' or bu_description like '?')");
		composerLov.setQueryTotal(
				"select count(*) From table(commonweb.LovBU(" + global[0] + "," + global[2] + ")) "
						+ " Where (bu_code like '?' or bu_description like '?')");
		composerLov.setColumnWidth(new String[] { "100px", "490px" });
		composerLov.setSelectedColumn(new int[] { 1 });
		composerLov.setComponentTransferData(new Textbox[] { printBuCode });
		composerLov.setHiddenColumn(new int[] { 0, 3, 4, 5 });
		composerLov.setTitle("List Of Business Units");
		composerLov.setWidth("500px");
		composerLov.setHeight("300px");
		composerLov.setPageSize(10);

		map.put("composerLov", composerLov);
		Window w = (Window) Executions.createComponents("/fnd/lov/lov.zul", null, map);
		w.setParent(win_list_perso_print);
		w.doModal();

	}

	/**
	 * Provisioning status LOV. The name in column 1 fills findProvisioningStatusName, which the
	 * search sends as a provisioning status filter.
	 */
	@Listen("onClick = #btnLovProvisioningStatus")
	public void btnLovProvisioningStatus() {
		HashMap map = new HashMap();
		LovController composerLov = new LovController();
		composerLov.setQuery(
				"select status, status_name from table(rpsWeb.LovProvisioningStatusRPS()) "
						+ "Where status_name like '?'");
		composerLov.setQueryTotal(
				"select count(*) From table(rpsWeb.LovProvisioningStatusRPS()) "
						+ "Where status_name like '?'");
		composerLov.setColumnWidth(new String[] { "100px", "490px" });
		composerLov.setSelectedColumn(new int[] { 1 });
		composerLov.setComponentTransferData(new Textbox[] { findProvisioningStatusName });
		composerLov.setHiddenColumn(new int[] { 0 });
		composerLov.setTitle("List Of Status Provisioning");
		composerLov.setWidth("500px");
		composerLov.setHeight("300px");
		composerLov.setPageSize(10);

		map.put("composerLov", composerLov);
		Window w = (Window) Executions.createComponents("/fnd/lov/lov.zul", null, map);
		w.setParent(win_list_perso_find);
		w.doModal();
	}

	/**
	 * Requires the PERSO function, then asks for confirmation, showing the row's MSISDN. On YES it
	 * fetches keys with goGetFndKey and decrypts the transport and op keys. It uses the transport
	 * key to decrypt the row's AKI into clear_ki, builds a semicolon-separated message, encrypts
	 * it, and passes it to the page's RunExe JavaScript function.
	 */
	@Listen("onClick = #perso")
	public void perso() {
		try {
			ProcedureUtilImpl ci = new ProcedureUtilImpl();
			ParamCekFunction cf = new ParamCekFunction();
			cf.setUserId(global[0]);
			cf.setResponsibilityId(global[2]);
			cf.setFileName("/rps/list_perso.zul");
			cf.setFunctionName("PERSO");
			ParamCekFunction oe = ci.getFunction(cf);
			if (oe.getOutError() == 0) {
				Set<tcrps105t> selection = ((Selectable<tcrps105t>) listbox.getModel()).getSelection();
				final tcrps105t selected = selection.iterator().next();
				if (selection != null && !selection.isEmpty()) {
					EventListener<ClickEvent> clickListener = new EventListener<ClickEvent>() {

						@Override
						public void onEvent(ClickEvent event) throws Exception {
							if (Messagebox.Button.YES.equals(event.getButton())) {
								String c_messsage = "";
								String port = (Executions.getCurrent().getServerPort() == 80)
										? ""
										: ":" + Executions.getCurrent().getServerPort();
								String url = Executions.getCurrent().getScheme() + "://"
										+ Executions.getCurrent().getServerName() + port
										+ Executions.getCurrent().getContextPath();
								ProcedureRPSImpl pro = new ProcedureRPSImpl();
								ParamGetFndKey key = new ParamGetFndKey();
								key.setPersoId(new BigInteger(selected.getPersoId()));
								key.setUserId(new BigInteger(global[0]));
								OutGetFndKey okey = (OutGetFndKey) pro.goGetFndKey(key);
								// A non-zero error from goGetFndKey stops the process, and its
								// message is shown.
								if (okey.getOutError() == 0) {
									EncryptDecryptOPandTransfortKEY en = new EncryptDecryptOPandTransfortKEY();
									String transportkey = en.DecryptText(okey.getTransportKey());
									String opkey = en.DecryptText(okey.getOpKey());
									// Both decrypted keys must be non-empty. Otherwise the
									// decryption-failure message is shown and nothing is sent.
									if (!"".equals(transportkey) && !"".equals(opkey)) {
										AKI aki = new AKI();
										// The AKI is lower-cased before decryption. The clear
										// value is upper-cased when it goes into the message.
										String clear_ki = aki.Decrypt4KIWithTransfortKey(
												selected.getAki().toLowerCase(), transportkey);

										// lanjut turns false only when OPC computation fails, and
										// that suppresses the RunExe call. autoprov selects which
										// callback path is appended to the URL.
										boolean lanjut = true;
										boolean autoprov = false;
										// Reuses the outer ParamCekFunction, now asking for
										// AUTO_PROV. The local oe shadows the outer one, and
										// autoprov is true only when this check returns error 0.
										cf.setUserId(global[0]);
										cf.setResponsibilityId(global[2]);
										cf.setFileName("/rps/list_perso.zul");
										cf.setFunctionName("AUTO_PROV");
										ParamCekFunction oe = ci.getFunction(cf);
										if (oe.getOutError() == 0) {
											autoprov = true;
										} else {
											autoprov = false;
										}
										// Perso type "1" with SIM type "2" computes an OPC and
										// uses UpdateHasilPersoEAIW. Any other SIM type under
										// perso type "1" uses the same path without an OPC.
										// Without auto-provisioning, every branch uses
										// UpdateHasilPersoOnly instead.
										if (selected.getPersoType().equals("1")) {
											if (selected.getSimType().equals("2")) {
												EncryptDecryptEAS128 eas = new EncryptDecryptEAS128();
												// encryptOPC returns 1 on success, and getOPC then
												// holds the value appended as the 18th field. Any
												// other result shows eas.getMessage().
												int opc = eas.encryptOPC(clear_ki, opkey);
												if (opc == 1) {
													if (autoprov) {
														url = url + "/UpdateHasilPersoEAIW?";
													} else {
														url = url + "/UpdateHasilPersoOnly?";
													}
													// Field order: persoId, dllName, version, profile,
													// authKey, first 18 ICCID characters, IMSI, clear
													// KI, smpp, PIN1, PIN2, PUK1, PUK2, an empty field,
													// callback URL, status and createdBy. OPC follows as
													// the 18th field. The ICCID must have at least 18
													// characters.
													c_messsage = selected.getPersoId() + ";"
															+ okey.getDllName() + ";" + okey.getVersion() + ";"
															+ okey.getProfile() + ";" + okey.getAuthKey() + ";"
															+ selected.getIccid().substring(0, 18) + ";"
															+ selected.getImsi() + ";" + clear_ki.toUpperCase()
															+ ";"
															+ okey.getSmpp() + ";" + selected.getPin1() + ";"
															+ selected.getPin2() + ";" + selected.getPuk1() + ";"
															+ selected.getPuk2() + ";" + "" + ";" + url + ";"
															+ selected.getStatus() + ";" + selected.getCreatedBy()
															+ ";"
															+ eas.getOPC();
												} else {
													Messagebox.show(eas.getMessage(), "RPS : Message",
															Messagebox.OK, Messagebox.EXCLAMATION);
													lanjut = false;
												}

											} else {
												if (autoprov) {
													url = url + "/UpdateHasilPersoEAIW?";
												} else {
													url = url + "/UpdateHasilPersoOnly?";
												}
												c_messsage = selected.getPersoId() + ";" + okey.getDllName()
														+ ";"
														+ okey.getVersion() + ";" + okey.getProfile() + ";"
														+ okey.getAuthKey()
														+ ";" + selected.getIccid().substring(0, 18) + ";"
														+ selected.getImsi() + ";"
														+ clear_ki.toUpperCase() + ";" + okey.getSmpp() + ";"
														+ selected.getPin1() + ";" + selected.getPin2() + ";"
														+ selected.getPuk1() + ";"
														+ selected.getPuk2() + ";" + "" + ";" + url + ";"
														+ selected.getStatus() + ";"
														+ selected.getCreatedBy();
											}
										} else {
											// For other perso types, SIM type "1" uses
											// UpdateHasilPerso. SIM type "2" computes an OPC and
											// uses UpdateHasilPersoEAI, and SIM type "3" uses
											// UpdateHasilPersoEAI without one. Any other SIM type
											// leaves c_messsage empty while lanjut stays true.
											if (selected.getSimType().equals("1")) {
												if (autoprov) {
													url = url + "/UpdateHasilPerso?";
												} else {
													url = url + "/UpdateHasilPersoOnly?";
												}
												c_messsage = selected.getPersoId() + ";" + okey.getDllName() + ";"
														+ okey.getVersion() + ";" + okey.getProfile() + ";"
														+ okey.getAuthKey()
														+ ";" + selected.getIccid().substring(0, 18) + ";"
														+ selected.getImsi() + ";"
														+ clear_ki.toUpperCase() + ";" + okey.getSmpp() + ";"
														+ selected.getPin1() + ";" + selected.getPin2() + ";"
														+ selected.getPuk1() + ";"
														+ selected.getPuk2() + ";" + "" + ";" + url + ";"
														+ selected.getStatus() + ";"
														+ selected.getCreatedBy();
											} else if (selected.getSimType().equals("2")) {
												EncryptDecryptEAS128 eas = new EncryptDecryptEAS128();
												int opc = eas.encryptOPC(clear_ki, opkey);
												if (opc == 1) {
													if (autoprov) {
														url = url + "/UpdateHasilPersoEAI?";
													} else {
														url = url + "/UpdateHasilPersoOnly?";
													}
													c_messsage = selected.getPersoId() + ";"
															+ okey.getDllName() + ";" + okey.getVersion() + ";"
															+ okey.getProfile() + ";" + okey.getAuthKey() + ";"
															+ selected.getIccid().substring(0, 18) + ";"
															+ selected.getImsi() + ";" + clear_ki.toUpperCase()
															+ ";"
															+ okey.getSmpp() + ";" + selected.getPin1() + ";"
															+ selected.getPin2() + ";" + selected.getPuk1() + ";"
															+ selected.getPuk2() + ";" + "" + ";" + url + ";"
															+ selected.getStatus() + ";" + selected.getCreatedBy()
															+ ";"
															+ eas.getOPC();
												} else {
													Messagebox.show(eas.getMessage(), "RPS : Message",
															Messagebox.OK, Messagebox.EXCLAMATION);
													lanjut = false;
												}

											} else if (selected.getSimType().equals("3")) {
												if (autoprov) {
													url = url + "/UpdateHasilPersoEAI?";
												} else {
													url = url + "/UpdateHasilPersoOnly?";
												}
												// Same 17 fields as the SIM type "1" branch, with no
												// OPC appended.
												c_messsage = selected.getPersoId() + ";" + okey.getDllName() + ";"
														+ okey.getVersion() + ";" + okey.getProfile() + ";"
														+ okey.getAuthKey() + ";"
														+ selected.getIccid().substring(0, 18) + ";"
														+ selected.getImsi() + ";" + clear_ki.toUpperCase() + ";"
														+ okey.getSmpp() + ";" + selected.getPin1() + ";"
														+ selected.getPin2() + ";" + selected.getPuk1() + ";"
														+ selected.getPuk2() + ";" + "" + ";" + url + ";"
														+ selected.getStatus() + ";" + selected.getCreatedBy();
											}
										}
										if (lanjut) {
											// Only the encrypted message is passed as the first
											// RunExe argument. The IMSI and the 18-character ICCID
											// prefix follow in clear as the second and third
											// arguments.
											String p_messsage = en.encryptText2(c_messsage);
											Clients.evalJavaScript("RunExe('" + p_messsage + "','"
													+ selected.getImsi() + "','"
													+ selected.getIccid().substring(0, 18) + "')");
										}
									} else {
										Messagebox.show("Decrypt TransportKey dan OPKey Gagal, Mungkin salah Key.",
												"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
									}
								} else {
									Messagebox.show(okey.getOutMessages(), "RPS : Message", Messagebox.OK,
											Messagebox.EXCLAMATION);
								}
							}
						}

					};
					Messagebox.show(
							"Apakah Anda yakin akan melanjutkan proses ini ? Pastikan " + selected.getMsisdn()
									+ " adalah MSISDN yang benar !",
							"Perso", new Messagebox.Button[] { Messagebox.Button.YES, Messagebox.Button.NO },
							"z-msgbox z-msgbox-question", clickListener);
				} else {
					Messagebox.show("Silahkan pilih dulu record yang akan diperso", "RPS : Message",
							Messagebox.OK, Messagebox.EXCLAMATION);
				}
			} else {
				Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			} else {
				Messagebox.show("Silahkan pilih dulu record yang akan diperso", "RPS : Message",
						Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}
	}

	/**
	 * Requires the EDIT function. Copies every field of the first selected row into the argument
	 * map with flag "EDIT" and opens the same perso_new.zul dialog as newrecord. With an empty
	 * selection it does nothing and shows no message.
	 */
	void selected() {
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
					map.put("flag", "EDIT");
					// The dialog is modal and parented to the main window, as in newrecord.
					Window w = (Window) Executions.createComponents("/rps/perso_new.zul", null, map);
					w.setParent(win_list_perso_new);
					w.doModal();
				}
			} else {
				Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		} catch (Exception e) {
			// An exception without a message falls back to the select-a-record prompt.
			if (e.getMessage() != null) {
				Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			} else {
				Messagebox.show("Silahkan pilih dulu record yang akan diedit", "RPS : Message",
						Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}
	}

	/**
	 * Requires the PROVISIONING function, then calls isProvisionedNew, whose error code is
	 * compared as the string "0". After confirmation it logs through RPSLogs, runs the EAI
	 * provisioning check, enables 4G when required, and records the outcome with
	 * UpdateProvisioningStatus for module "EXPRESS". The listener also runs when provisi was left
	 * enabled from an earlier selection.
	 */
	@Listen("onClick = #provisi")
	public void provisioning() {
		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso.zul");
		cf.setFunctionName("PROVISIONING");
		ParamCekFunction oe = ci.getFunction(cf);
		if (oe.getOutError() == 0) {
			// This outer message is used only for the refusal and no-selection cases. The listener
			// keeps its own.
			String p_messsage = "";
			final Set<tcrps105t> selection = ((Selectable<tcrps105t>) listbox.getModel()).getSelection();
			if (selection != null && !selection.isEmpty()) {
				final tcrps105t selected = selection.iterator().next();
				ProcedureRPSImpl pro = new ProcedureRPSImpl();
				ParamIsProvisined paramIsAllowProv = new ParamIsProvisined();
				paramIsAllowProv.setPersoId(selected.getPersoId());
				ParamLogProvisioningEAI paramLogs = new ParamLogProvisioningEAI();
				paramIsAllowProv = (ParamIsProvisined) pro.isProvisionedNew(paramIsAllowProv);
				// When the perso is not allowed to be provisioned, the procedure's message is
				// shown and no confirmation is asked.
				if (paramIsAllowProv.getOutError().equals("0")) {
					EventListener<ClickEvent> clickListener = new EventListener<ClickEvent>() {

						@Override
						public void onEvent(ClickEvent event) throws Exception {
							if (Messagebox.Button.YES.equals(event.getButton())) {
								String p_messsage = "";
								RPSLogs logs = new RPSLogs();
								logs.setPersoId(selected.getPersoId());
								// doLog must return 0 before provisioning starts. Any other value
								// shows logs.getMessage() and stops.
								int i = logs.doLog();
								if (i == 0) {
									CekProvisioningEAI prov = new CekProvisioningEAI();
									prov.setPersoId(selected.getPersoId());
									prov.setMmodule("EXPRESS");
									try {
										// A result of 0 continues to the 4G check, and 1 records
										// status "-1". Any other result makes no update, so the
										// message box shows an empty string.
										int result = prov.doCekProvisioning();
										if (result == 0) {
											ParamEnable4G paramEnable = new ParamEnable4G();
											paramEnable.setPersoId(selected.getPersoId());
											ParamEnable4G outEnable = (ParamEnable4G) pro
													.isRequiredEnable4G(paramEnable);
											// Status becomes "1" when no 4G enabling is needed or
											// doEnable4G returns 0. It becomes "-1" when the 4G
											// check errors or enabling fails. For example, error
											// 0, enable flag 1 and doEnable4G returning 0 give
											// status "1".
											if (outEnable.getOutError() == 0) {
												if (outEnable.getEnable4G() == 1) {
													Enable4G en = new Enable4G();
													en.setPersoId(selected.getPersoId());
													int enabled = en.doEnable4G();
													if (enabled == 0) {
														ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
														paramUpdate.setPersoId(selected.getPersoId());
														paramUpdate.setpPovisioningStatus("1");
														paramUpdate.setModule("EXPRESS");
														paramUpdate = (ParamUpdateProvisioning) pro
																.UpdateProvisioningStatus(paramUpdate);
														p_messsage = paramUpdate.getOutMessage();
													} else {
														ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
														paramUpdate.setPersoId(selected.getPersoId());
														paramUpdate.setpPovisioningStatus("-1");
														paramUpdate.setModule("EXPRESS");
														paramUpdate = (ParamUpdateProvisioning) pro
																.UpdateProvisioningStatus(paramUpdate);
														p_messsage = paramUpdate.getOutMessage();
													}
												} else {
													ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
													paramUpdate.setPersoId(selected.getPersoId());
													paramUpdate.setpPovisioningStatus("1");
													paramUpdate.setModule("EXPRESS");
													paramUpdate = (ParamUpdateProvisioning) pro
															.UpdateProvisioningStatus(paramUpdate);
													p_messsage = paramUpdate.getOutMessage();
												}

											} else {
												ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
												paramUpdate.setPersoId(selected.getPersoId());
												paramUpdate.setpPovisioningStatus("-1");
												paramUpdate.setModule("EXPRESS");
												paramUpdate = (ParamUpdateProvisioning) pro
														.UpdateProvisioningStatus(paramUpdate);
												p_messsage = paramUpdate.getOutMessage();
											}
										} else if (result == 1) {
											ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
											paramUpdate.setPersoId(selected.getPersoId());
											paramUpdate.setpPovisioningStatus("-1");
											paramUpdate.setModule("EXPRESS");
											paramUpdate = (ParamUpdateProvisioning) pro
													.UpdateProvisioningStatus(paramUpdate);
											p_messsage = paramUpdate.getOutMessage();
										}
									} catch (Exception ex) {
										p_messsage = ex.getMessage();
									}
									// Every path through the check shows one message box, whose
									// text comes from the last UpdateProvisioningStatus call or
									// from the exception.
									Messagebox.show(p_messsage, "RPS : Message", Messagebox.OK,
											Messagebox.EXCLAMATION);
								} else {
									p_messsage = logs.getMessage();
									Messagebox.show(p_messsage, "RPS : Message", Messagebox.OK,
											Messagebox.EXCLAMATION);
								}
							}
						}

					};
					Messagebox.show("Apakah Anda yakin akan melanjutkan proses ini ?", "Provisioning",
							new Messagebox.Button[] { Messagebox.Button.YES, Messagebox.Button.NO },
							"z-msgbox z-msgbox-question", clickListener);
				} else {
					p_messsage = paramIsAllowProv.getOutMessage();
					Messagebox.show(p_messsage, "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				}
			} else {
				// Shown when the provisioning button is clicked with nothing selected.
				p_messsage = "Silahkan pilih record dulu.";
				Messagebox.show(p_messsage, "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} else {
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

}
