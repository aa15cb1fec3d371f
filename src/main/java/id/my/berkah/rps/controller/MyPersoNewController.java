/*
 * Backs a ZK form window for creating and editing a perso record. The wired textboxes hold every
 * field, and the text of the `flag` textbox switches the handlers between NEW and EDIT behaviour.
 * In NEW mode, blur handlers on serial number, HLR description and MSISDN call `ProcedureRPSImpl`
 * wrappers that fill the dependent fields. A failed validation sets `err` to 1 and stores a
 * textbox in `com_onLostFocus`, so focus handlers and save pull focus back until a later
 * validation clears it. Save, provisioning, perso, print, new record and cancel each first ask
 * `ProcedureUtilImpl.getFunction` whether the user's responsibility may run that named function on
 * /rps/list_perso.zul. A successful insert turns the flag to EDIT and reloads the row through
 * `refresh`, which with `initWin` and `cancel` picks `setEnabled`, `setEditable` or `setDisable`
 * by status.
 */
package id.my.berkah.rps.controller;

import id.my.berkah.http.CekProvisioningEAIW;
import id.my.berkah.http.Enable4G;
import id.my.berkah.rps.background.AKI;
import id.my.berkah.rps.background.RPSLogs;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.implement.RPSImpl;
import id.my.berkah.rps.model.OutCancelRPS;
import id.my.berkah.rps.model.OutGetFndKey;
import id.my.berkah.rps.model.OutHlrMapDesc;
import id.my.berkah.rps.model.OutInsertRPS;
import id.my.berkah.rps.model.OutMsisdn;
import id.my.berkah.rps.model.OutSerialNo;
import id.my.berkah.rps.model.ParamCancelRPS;
import id.my.berkah.rps.model.ParamEnable4G;
import id.my.berkah.rps.model.ParamGetFndKey;
import id.my.berkah.rps.model.ParamHlrMapDesc;
import id.my.berkah.rps.model.ParamInsertRPS;
import id.my.berkah.rps.model.ParamIsProvisined;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;
import id.my.berkah.rps.model.ParamMsisdn;
import id.my.berkah.rps.model.ParamPostPaid4G;
import id.my.berkah.rps.model.ParamSerialNo;
import id.my.berkah.rps.model.ParamUpdateProvisioning;
import id.my.berkah.rps.model.ParamUpdateRPS;
import id.my.berkah.rps.model.tcrps105t;
import id.my.berkah.util.ParameterGlobal;
import id.my.berkah.util.controller.LovController;
import id.my.berkah.util.implement.ProcedureUtilImpl;
import id.my.berkah.util.model.OutErrMessage;
import id.my.berkah.util.model.ParamCekFunction;
import id.my.berkah.util.model.ParamDefaultBusinessUnit;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;

public class MyPersoNewController extends SelectorComposer<Component> {

	// Global Parameter
	private static final long serialVersionUID = 1L;
	/**
	 * Read once when the composer is created. The code uses index 0 as user id and index 2 as
	 * responsibility id. Indexes 5 to 7 are taken as business unit id, code and description.
	 */
	private String[] global = ParameterGlobal.getParameterGlobal();
	private String message;

	// Zul Component
	@Wire
	Window win_perso_new;
	@Wire
	Window win_report;
	@Wire
	Page pg_index;

	@Wire
	Button save, btnpersotype, btnbucode, btnreason, btnHLR, provisi;
	@Wire
	Datebox persoDate;
	@Wire
	Textbox buId, buCode, buDescription, persoId, persoNumber, persoType,
			persoTypeName, serialNo, reasonCode, reasonName, hlrMapId, hlr, hlrMapDesc,
			msisdn, imsi, iccid, aki, pin1, pin2, puk1, puk2, productCode,
			productType, applicationName, dllName, version, profile, oldImsi,
			oldIccid, oldSerialNo, createdPeriod, refId, refLineNo, status, statusName,
			creationDate, createdBy, uploadResourceId, subscriberType,
			subscriberTypeName, statusDate, simType, simTypeName, ndcDtlId, flag, toStoreStatus, provisioningStatusName;
	
	// Field that gets focus back while a validation error is pending (err == 1)
	Textbox com_onLostFocus;
	/**
	 * Holds 1 while a field validation has failed. Handlers that see 1 move focus to
	 * `com_onLostFocus`, and `onInsert` returns without saving. It is set back to 0 by a
	 * successful validation, by a blank MSISDN, and by most outcomes of save.
	 */
	int err = 0;

	/**
	 * Runs once when the window is created. The value already in `flag` decides the mode: NEW
	 * unlocks inputs and prefills the business unit. Any other value appends the record id to the
	 * title and locks fields by status.
	 */
	@Listen("onCreate = #win_perso_new")
	public void initWin() {
		if (flag.getValue().equals("NEW")) {
			setEnabled();
			// A business unit in `global[5]` is used unless it is null, "0" or "00". In those
			// cases the user's default business unit is fetched from the database using the user
			// and responsibility ids.
			if (global[5]!= null && !global[5].equals("0") && !global[5].equals("00")) {
				buId.setText(global[5]);
				buCode.setText(global[6]);
				buDescription.setText(global[7]);
			}
			else {
				ProcedureUtilImpl proc = new ProcedureUtilImpl();
				ParamDefaultBusinessUnit param = new ParamDefaultBusinessUnit();
	
				param.setUserId(global[0]);
				param.setResponsibilityId(global[2]);
	
				ParamDefaultBusinessUnit out = proc.getDefaultBusinessUnit(param);
	
				// The fields are cleared before the result is checked. If `getDefaultBusinessUnit`
				// reports an error the form shows no business unit, and `isComplete` then blocks
				// save until one is picked from the list.
				buId.setText(null);
				buCode.setText(null);
				buDescription.setText(null);
	
				if (out.getOutError() == 0) {
					buId.setText(out.getBuId().toString());
					buCode.setText(out.getBuCode());
					buDescription.setText(out.getBuDescription());
				}
			}
		} 
		else {
			win_perso_new.setTitle(win_perso_new.getTitle() + " [ID=" + persoId.getText() + "]");
			// Status 1 or 3 leaves only the reason button usable. Every other status locks all
			// lookup buttons and the serial, HLR and MSISDN fields.
			if (status.getValue().equals("1") || status.getValue().equals("3")){
				setEditable();
			}
			else {
				setDisable();
			}
			// Perso type 1 allows provisioning whatever the SIM type. Other perso types allow it
			// only for SIM types 2 and 3. For example, persoType 2 with simType 1 disables the
			// button.
			if (persoType.getText().equals("1")) {
				provisi.setDisabled(false);
			}
			else {
				if (simType.getText().equals("2") || simType.getText().equals("3")) {
					provisi.setDisabled(false);
				}
				else {
					provisi.setDisabled(true);
				}
			}
		}
		
	}

	@Listen("onClick = #close")
	public void close() {
		win_perso_new.detach();
	}

	/**
	 * Opens the shared list-of-values dialog for business units. `LovController` gets both a row
	 * query and a count query with the same filter, so the two strings must be changed together.
	 */
	@Listen("onClick = #btnbucode")
	public void lovbucode() {
		final HashMap<String, Object> map = new HashMap<String, Object>();
		LovController composerLov = new LovController();
		// The user id and responsibility id are concatenated as the two arguments of the LovBU
		// table function.
		composerLov
				.setQuery("Select bu_id, bu_code, bu_description, curr_code, curr_description, primary_wh_id From table(commonweb.LovBU("
						+ global[0]
						+ ","
						+ global[2]
						+ ")) Where (bu_code like '?' or bu_description like '?')");
		composerLov
				.setQueryTotal("select count(*) From table(commonweb.LovBU("
						+ global[0] + "," + global[2]
						+ "))  Where (bu_code like '?' or bu_description like '?')");
		// The width, selected and hidden arrays index the six query columns. bu_id in column 0 is
		// hidden but is listed in `setSelectedColumn`, so it is still handed to `buId` as the
		// first transfer textbox.
		composerLov.setColumnWidth(new String[] { "0px", "80px", "150px",
				"0px", "100px", "0px" });
		composerLov.setSelectedColumn(new int[] { 0, 1, 2 });
		composerLov.setComponentTransferData(new Textbox[] { buId, buCode,
				buDescription });
		composerLov.setHiddenColumn(new int[] { 0, 3, 4, 5 });
		composerLov.setTitle("List Of Business Units");
		composerLov.setWidth("500px");
		composerLov.setHeight("300px");
		composerLov.setPageSize(10);

		map.put("composerLov", composerLov);

		// The dialog page reads its configuration from the "composerLov" entry of the argument
		// map. It is parented to this window so it is removed along with it.
		Window w = (Window) Executions.createComponents("/fnd/lov/lov.zul",
				null, map);
		w.setParent(win_perso_new);
		w.doModal();
	}

	@Listen("onClick = #btnpersotype")
	public void lovPersoType() {
		final HashMap<String, Object> map = new HashMap<String, Object>();
		LovController composerLov = new LovController();
		// The perso type code is column 0; it is hidden in the list but still paired with
		// `persoType` for transfer.
		composerLov.setQuery("select Perso_Type, Perso_Type_Name from fnd_perso_type where (Perso_Type like '?' or Perso_Type_Name like '?')");
		composerLov.setQueryTotal("select count(Perso_Type) From fnd_perso_type where (Perso_Type like '?' or Perso_Type_Name like '?')");
		composerLov.setColumnWidth(new String[] { "80px", "400px" });
		composerLov.setSelectedColumn(new int[] { 0, 1 });
		composerLov.setComponentTransferData(new Textbox[] { persoType,
				persoTypeName });
		composerLov.setHiddenColumn(new int[] { 0 });
		composerLov.setTitle("List Of Perso Type");
		composerLov.setWidth("500px");
		composerLov.setHeight("300px");
		composerLov.setPageSize(10);

		map.put("composerLov", composerLov);

		Window w = (Window) Executions.createComponents("/fnd/lov/lov.zul",
				null, map);
		w.setParent(win_perso_new);
		w.doModal();
		
		// Perso type 2 fixes the reason to "00" New and type 3 to "99" Migration, and both lock
		// the reason button. Any other type lets the user choose a reason. The same rule is
		// applied again in `onBlur_PERSO_TYPE_NAME`, and outside NEW mode the button stays
		// disabled.
		if (flag.getValue().equals("NEW")) {
			if (persoType.getValue().equals("2")) {
				reasonCode.setText("00");
				reasonName.setText("New");
				btnreason.setDisabled(true);
			}
			else if (persoType.getValue().equals("3")) {
				reasonCode.setText("99");
				reasonName.setText("Migration");
				btnreason.setDisabled(true);
			}
			else {
				btnreason.setDisabled(false);
			}
		}
		else {
			btnreason.setDisabled(true);
		}
	}

	@Listen("onClick = #btnreason")
	public void lovReason() {
		final HashMap<String, Object> map = new HashMap<String, Object>();
		LovController composerLov = new LovController();
		// Only reasons with IS_ACTIVE = 1 are listed, ordered by reason code.
		composerLov
				.setQuery("Select reason_code, reason_name From TCNPM055T Where IS_ACTIVE = 1 And ( reason_code like '?' or reason_name like '?' ) Order By reason_code");
		composerLov
				.setQueryTotal("select count(reason_code) From TCNPM055T Where IS_ACTIVE = 1 And ( reason_code like '?' or reason_name like '?' )");
		composerLov.setColumnWidth(new String[] { "80px", "400px" });
		composerLov.setSelectedColumn(new int[] { 0, 1 });
		composerLov.setComponentTransferData(new Textbox[] { reasonCode,
				reasonName });
		composerLov.setHiddenColumn(new int[] { 0 });
		composerLov.setTitle("List Of Perso Reasons");
		composerLov.setWidth("500px");
		composerLov.setHeight("300px");
		composerLov.setPageSize(10);

		map.put("composerLov", composerLov);

		Window w = (Window) Executions.createComponents("/fnd/lov/lov.zul",
				null, map);
		w.setParent(win_perso_new);
		w.doModal();
	}
	
	@Listen("onClick=#btnHLR")
	public void lovHLR() {
		final HashMap<String, Object> map = new HashMap<String, Object>();
		LovController composerLov = new LovController();
		// Only HLR descriptions exactly seven characters long are offered. The picked description
		// later seeds the msisdn field in `wvi_hlr_map_desc`.
		composerLov.setQuery("Select Hlr_Map_Id, Description  From TcHlr003t where length(Description) = 7 And Description like '?' Order By Description");
		composerLov.setQueryTotal("select count(Hlr_Map_Id) From TcHlr003t where length(Description) = 7 And Description like '?'");
		composerLov.setColumnWidth(new String[] { "0px", "200px" });
		composerLov.setSelectedColumn(new int[] { 0, 1 });
		composerLov.setComponentTransferData(new Textbox[] { hlrMapId,
				hlrMapDesc });
		composerLov.setHiddenColumn(new int[] { 0 });
		composerLov.setTitle("List Of HLRs");
		composerLov.setWidth("500px");
		composerLov.setHeight("300px");
		composerLov.setPageSize(10);

		map.put("composerLov", composerLov);

		Window w = (Window) Executions.createComponents("/fnd/lov/lov.zul",
				null, map);
		w.setParent(win_perso_new);
		w.doModal();
	}

	/**
	 * The onOK handlers chain the Enter key through business unit, perso type, serial number,
	 * reason, HLR, MSISDN and IMSI, in that order.
	 */
	@Listen("onOK=#buCode")
	public void onOK_BU_CODE() {
		persoTypeName.setFocus(true);
	}

	@Listen("onOK=#persoTypeName")
	public void onOK_PERSO_TYPE_NAME() {
		serialNo.setFocus(true);
	}
	
	@Listen("onBlur=#persoTypeName")
	public void onBlur_PERSO_TYPE_NAME() {
		if (flag.getValue().equals("NEW")) {
			if (persoType.getValue().equals("2")) {
				reasonCode.setText("00");
				reasonName.setText("New");
				btnreason.setDisabled(true);
			}
			else if (persoType.getValue().equals("3")) {
				reasonCode.setText("99");
				reasonName.setText("Migration");
				btnreason.setDisabled(true);
			}
			else {
				btnreason.setDisabled(false);
			}
		}
		else {
			reasonName.setReadonly(true);
		}
	}

	@Listen("onOK=#serialNo")
	public void onOK_SERIAL_NO() {
		reasonName.setFocus(true);
	}

	@Listen("onOK=#reasonName")
	public void onOK_REASON_NAME() {
		hlrMapDesc.setFocus(true);
	}

	@Listen("onOK=#hlrMapDesc")
	public void onOK_HLR_MAP_DESC() {
		msisdn.setFocus(true);
	}

	@Listen("onOK=#msisdn")
	public void onOK_MSISDN() {
		imsi.setFocus(true);
	}

	/**
	 * In NEW mode, validates the typed HLR description while msisdn and imsi are both empty. On
	 * success it stores the HLR map id, copies the description into msisdn and moves focus there.
	 * On failure it marks `err` and pins focus to this field.
	 */
	@Listen("onBlur=#hlrMapDesc")
	public void wvi_hlr_map_desc() {
		if (flag.getText().equals("NEW")) {
			// This runs before the validation below. A pending error from another field therefore
			// reclaims focus first, and this field is still validated afterwards.
			if (err == 1) {
                com_onLostFocus.setFocus(true);
	        }
			
			// Skipped once msisdn or imsi hold text. Blurring this field again after the MSISDN
			// lookup therefore does not overwrite msisdn with the HLR description.
			if (!hlrMapDesc.getText().equals("") && hlrMapDesc.getText() != null
					&& msisdn.getText().equals("") && imsi.getText().equals("")) {
			
				try {
					ProcedureRPSImpl proc = new ProcedureRPSImpl();
					ParamHlrMapDesc param = new ParamHlrMapDesc();
					param.setHlrMapDesc(hlrMapDesc.getText());
					param.setPersoType(persoType.getText());
					param.setPersoTypeName(persoTypeName.getText());
					OutHlrMapDesc out = new OutHlrMapDesc();
					out = (OutHlrMapDesc) proc.whenValidateHlrMapDesc(param);
					
					if (out.getOutError() == 0) {
						hlrMapId.setText(out.getHlrMapId().toString());
						msisdn.setText(hlrMapDesc.getText());
						msisdn.setFocus(true);
						err = 0;
					}
					else {
						// The failing field is recorded so that `onFocus` and `onInsert` keep
						// sending focus back here until a later validation resets `err`.
						Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						err = 1;
					}
				}
				catch (WrongValueException e){
					Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					com_onLostFocus = hlrMapDesc;
					com_onLostFocus = hlrMapDesc;
					err = 1;
		        }
				catch (Exception e){
					Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					com_onLostFocus = hlrMapDesc;
					com_onLostFocus = hlrMapDesc;
					err = 1;
		        }
			}
		}
	}
	
	
	/**
	 * Shared focus handler for most inputs. While `err` is 1, focusing any of them moves focus
	 * back to the field whose validation failed, which holds the user there until it passes.
	 */
	@Listen("onFocus=#buCode;onFocus=#buDescription;onFocus=#msisdn;onFocus=#imsi;onFocus=#iccid;onFocus=#pin1;"
			+ "onFocus=#pin2;onFocus=#puk1;onFocus=#puk2;onFocus=#persoTypeName;onFocus=#applicationName;"
			+ "onFocus=#hlrMapDesc;onFocus=#persoNumber;onFocus=#persoDate;onFocus=#oldImsi;onFocus=#oldIccid;"
			+ "onFocus=#oldSerialNo;onFocus=#subscriberType;onFocus=#serialNo;onFocus=#productType;onFocus=#statusName")
	public void onFocus() {
	if (err == 1) {
        com_onLostFocus.setFocus(true);
    }
	}
	
	/**
	 * In NEW mode, looks up a non-empty serial number. The result fills SIM type, application, DLL
	 * name, version, profile and subscriber fields, and decides whether the provisioning button is
	 * enabled.
	 */
	@Listen("onBlur=textbox#serialNo")
	public void when_validate_serial_no() {
		if (flag.getText().equals("NEW")) {
			if (err == 1) {
                com_onLostFocus.setFocus(true);
			}
			
			if (!serialNo.getText().equals("") && serialNo.getText() != null) {
	
				try {
					ProcedureRPSImpl proc = new ProcedureRPSImpl();
					ParamSerialNo param = new ParamSerialNo();
					
					// The perso id is sent only when persoId is non-empty. Text that is not an
					// integer makes the `BigInteger` constructor throw `NumberFormatException`,
					// which the generic catch shows with `err` set to 1.
					if (persoId.getText() != null && !persoId.getText().equals("")) {
						param.setPersoId(new BigInteger(persoId.getText()));
					} 
					
					param.setSerialNo(serialNo.getText());
					OutSerialNo out = new OutSerialNo();
					out = (OutSerialNo) proc.whenValidateSerialNo(param);
	
					if (out.getOutError() == 0) {
						// SIM type 2 or 3 enables provisioning here. Any other type marks it "Not
						// Available".
						if (out.getSimType().equals("2") || out.getSimType().equals("3")) {
							provisi.setDisabled(false);
						} 
						else {
							provisi.setDisabled(true);
							provisioningStatusName.setText("Not Available");
						}
						// `subscriberTypeName` receives the subscriber code. `onInsert` later
						// sends that same textbox back as `subscriberCode`.
						simType.setText(out.getSimType());
						simTypeName.setText(out.getSimTypeName());
						applicationName.setText(out.getApplicationName());
						dllName.setText(out.getDllName());
						version.setText(out.getVersion());
						profile.setText(out.getProfile());
						subscriberType.setText(out.getSubscriberType());
						subscriberTypeName.setText(out.getSubscriberCode());
						
						err = 0;
					} 
					else {
						// On failure, serialNo becomes the field focus returns to.
						Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						com_onLostFocus = serialNo;
						err = 1;
					}
				} catch (WrongValueException e) {
					Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					com_onLostFocus = hlrMapDesc;
					com_onLostFocus = serialNo;
					err = 1;
				} catch (Exception e) {
					Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					com_onLostFocus = hlrMapDesc;
					com_onLostFocus = serialNo;
					err = 1;
				}
			}
		}
	}

	/**
	 * In NEW mode, validates a non-empty MSISDN while imsi is empty. Success fills the new card
	 * data (IMSI, ICCID, AKI, PINs, PUKs), the old card data, product type and optional ids, then
	 * makes msisdn read-only.
	 */
	@Listen("onBlur=textbox#msisdn")
	public void when_validate_msisdn() {
		if (flag.getText().equals("NEW")) {
			if (err == 1) {
                com_onLostFocus.setFocus(true);
			}
			
			if (msisdn.getText() != null && !msisdn.getText().equals("")) {
			
				// A filled imsi means the card data was already fetched. The lookup is not
				// repeated; msisdn is locked and `err` cleared.
				if (imsi.getText().equals("")) {
					try {
						ProcedureRPSImpl proc = new ProcedureRPSImpl();
						ParamMsisdn param = new ParamMsisdn();
						param.setMsisdn(msisdn.getText());
						param.setHlrMapDesc(hlrMapDesc.getText());
						param.setPersoType(persoType.getText());
						param.setPersoTypeName(persoTypeName.getText());
						param.setSerialNo(serialNo.getText());
						param.setApplicationName(applicationName.getText());
						param.setSubscriberType(subscriberType.getText());
						
						if (hlrMapId.getText() != null && !hlrMapId.getText().equals("")) {
							// The HLR map id is sent only when present. The HLR lookup and the HLR
							// list both fill it.
							param.setHlrMapId(new BigInteger(hlrMapId.getText()));
						}
						
						// `global[0]` must hold an integer. A null value throws
						// `NullPointerException` and non-numeric text throws
						// `NumberFormatException`; both are shown by the catch blocks with `err`
						// set to 1.
						param.setUserId(new BigInteger(global[0]));
						
						// The form's business unit code is sent. When it is empty the lookup
						// is skipped and err is reset, so focus is not trapped while the user goes
						// to choose a business unit.
						if (buCode.getText() != null && !buCode.getText().equals("")) {
							param.setBuCode(buCode.getText());
							
							OutMsisdn out = (OutMsisdn) proc.PersoWebWhenValidateMsisdn(param);
			
							if (out.getOutError() == 0) {
								oldImsi.setText(out.getOldImsi());
								oldIccid.setText(out.getOldIccid());
								oldSerialNo.setText(out.getOldSerialNo());
								productType.setText(out.getProductType());
								// The optional upload resource id and NDC detail id are written
								// only when returned. Otherwise any earlier text in those
								// textboxes stays.
								if (out.getUploadResourceId() != null && !out.getUploadResourceId().equals("")) {
									uploadResourceId.setText(out.getUploadResourceId().toString());
								}
								imsi.setText(out.getImsi());
								iccid.setText(out.getIccid());
								pin1.setText(out.getPin1());
								pin2.setText(out.getPin2());
								puk1.setText(out.getPuk1());
								puk2.setText(out.getPuk2());
								aki.setText(out.getAki());
								if (out.getNdcDtlId() != null && !out.getNdcDtlId().equals("")) {
									ndcDtlId.setText(out.getNdcDtlId().toString());
								}
								// Stored as text from an int. `onInsert` parses it back with `new
								// Integer`, so saving before a successful MSISDN lookup leaves it
								// empty. The parse then throws `NumberFormatException`, which
								// `onInsert`'s generic catch shows as a message.
								toStoreStatus.setText(Integer.toString(out.getToStoreStatus()));
								msisdn.setReadonly(true);
								err = 0;
							} 
							else {
								Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
								com_onLostFocus = hlrMapDesc;
								com_onLostFocus = msisdn;
								err = 1;
							}
						}
						else {
							Messagebox.show("Business Unit belum di tentukan, silahkan tutup dan pilih Business Unit terlebih dahulu.", 
									"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							err = 0;
						}
					} 
					catch (WrongValueException e){
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						com_onLostFocus = msisdn;
						err = 1;
			        }
					catch (Exception e){
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						com_onLostFocus = msisdn;
						err = 1;
			        }
					
				} 
				else {
					msisdn.setReadonly(true);
					err = 0;
				}
			}
			else {
				// A blank MSISDN clears `err`, so leaving the field empty does not trap focus.
				err = 0;
			}
		}
	}

	/**
	 * Save button. It refuses while a validation error is pending, then requires `isComplete`,
	 * then checks the user's INSERT or EDIT right before calling the matching procedure. NEW sends
	 * the full record; EDIT sends only the perso id, the reason code and the user id as creator.
	 */
	@Listen("onClick = #save")
	public void onInsert() {
		if (err == 1) {
            com_onLostFocus.setFocus(true);
            // Returning here keeps a record with a failed field validation from being saved.
            return;
		}
		
		if (isComplete()) {
			if (flag.getText().equals("NEW")) {
				ProcedureUtilImpl ci = new ProcedureUtilImpl();
				ParamCekFunction cf = new ParamCekFunction();
				cf.setUserId(global[0]);
				cf.setResponsibilityId(global[2]);
				cf.setFileName("/rps/list_perso.zul");
				cf.setFunctionName("INSERT");

				ParamCekFunction oe = ci.getFunction(cf);

				if (oe.getOutError() == 0) {
					try {
						ProcedureRPSImpl proc = new ProcedureRPSImpl();
						ParamInsertRPS param = new ParamInsertRPS();

						param.setAki(aki.getText());
						param.setApplicationName(applicationName.getText());
						if (buId.getText() != null && !buId.getText().equals("")) {
							param.setBuId(new BigInteger(buId.getText()));
						}
						param.setDllName(dllName.getText());
						param.setHlrMapDec(hlrMapDesc.getText());
						// There is no empty check here because `isComplete` already rejected an
						// empty hlrMapId. Non-numeric text still throws and is shown by the catch
						// blocks.
						param.setHlrMapId(new BigInteger(hlrMapId.getText()));
						param.setIccid(iccid.getText());
						param.setImsi(imsi.getText());
						param.setMsisdn(msisdn.getText());
						param.setPersoType(persoType.getText());
						param.setPersoTypeName(persoTypeName.getText());
						param.setPin1(pin1.getText());
						param.setPin2(pin2.getText());
						param.setPuk1(puk1.getText());
						param.setPuk2(puk2.getText());
						param.setProductType(productType.getText());
						param.setProfile(profile.getText());
						param.setReasonCode(reasonCode.getText());
						param.setReasonName(reasonName.getText());
						param.setSimType(simType.getText());
						param.setSubscriberType(subscriberType.getText());
						param.setSubscriberCode(subscriberTypeName.getText());
						if (ndcDtlId.getText() != null && !ndcDtlId.getText().equals("")) {
							param.setNdcDtlId(new BigInteger(ndcDtlId.getText()));
						}
						param.setSerialNo(serialNo.getText());
						if (uploadResourceId.getText() != null && !uploadResourceId.getText().equals("")) {
							param.setUploadResourceId(new BigInteger(uploadResourceId.getText()));
						}
						param.setVersion(version.getText());
						if (global[0] != null && !global[0].equals("")) {
							param.setUserId(new BigInteger(global[0]));
						}
						// `toStoreStatus` is not part of `isComplete`, so an empty value fails
						// here rather than before the rights check.
						param.setToStoreStatus(new Integer(toStoreStatus.getText()));
						if (global[2] != null && !global[2].equals("")) {
							param.setResponsibilityId(new BigInteger(global[2]));
						}

						OutInsertRPS out = (OutInsertRPS) proc.onInsertNewRPS(param);

						if (out.getOutError() == 0) {
							// On success the form takes the new id and number, and the flag
							// becomes EDIT so a second click updates instead of inserting.
							// `refresh` then reloads the stored row and reapplies the status-based
							// locking.
							persoId.setText(out.getPersoId().toString());
							persoNumber.setText(out.getPersoNumber());
							createdBy.setText(out.getCreatedBy().toString());
							flag.setText("EDIT");
							setEditable();
							err = 0;
							Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							com_onLostFocus = hlrMapDesc;
							win_perso_new.setTitle(win_perso_new.getTitle() + " [ID=" + out.getPersoId() + "]");
							refresh();
						} 
						else {
							Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							com_onLostFocus = hlrMapDesc;
							// A failed insert clears `err` instead of pinning focus to one field,
							// so the user may correct any of them.
							err = 0;
						}
					} catch (WrongValueException e) {
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						err = 0;
					} catch (Exception e) {
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						err = 0;
					}
				} 
				else {
					Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					com_onLostFocus = hlrMapDesc;
				}
			}
			else if (flag.getText().equals("EDIT")) {
				ProcedureUtilImpl ci = new ProcedureUtilImpl();
				ParamCekFunction cf = new ParamCekFunction();
				cf.setUserId(global[0]);
				cf.setResponsibilityId(global[2]);
				cf.setFileName("/rps/list_perso.zul");
				cf.setFunctionName("EDIT");

				ParamCekFunction oe = ci.getFunction(cf);

				if (oe.getOutError() == 0) {
					try {
						ProcedureRPSImpl proc = new ProcedureRPSImpl();
						ParamUpdateRPS param = new ParamUpdateRPS();

						// Needs persoId to hold the numeric id set by a successful insert or by
						// the value present when the window opened.
						param.setPersoId(new BigInteger(persoId.getValue()));
						param.setReasonCode(reasonCode.getText());
						param.setCreatedBy(new BigInteger(global[0]));

						OutErrMessage out = (OutErrMessage) proc.onUpdateNewRPS(param);

						if (out.getOutError() == 0) {
							err = 0;
							Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							com_onLostFocus = hlrMapDesc;
						}
						else {
							Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							com_onLostFocus = hlrMapDesc;
						}
					} catch (WrongValueException e) {
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						err = 0;
					} catch (Exception e) {
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						err = 0;
					}
				} 
				else {
					Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					com_onLostFocus = hlrMapDesc;
				}
			}
		} 
		else {
			// Shown when any field required by `isComplete` is empty; nothing is sent.
			Messagebox.show("Data belum lengkap.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			com_onLostFocus = hlrMapDesc;
		}
	}

	/**
	 * Needs the PROVISIONING right and a saved record, then asks `isProvisionedNew` whether
	 * provisioning is allowed. Only after a YES confirmation does the chain log, check
	 * provisioning, enable 4G when required and record the outcome with module EXPRESS.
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
			String p_messsage = "";
			
			if (persoId.getText() != null && !persoId.getText().equals("")) {
				System.out.println("1");
				ProcedureRPSImpl pro = new ProcedureRPSImpl();
				ParamIsProvisined paramIsAllowProv = new ParamIsProvisined();
				paramIsAllowProv.setPersoId(persoId.getText());
				ParamLogProvisioningEAI paramLog = new ParamLogProvisioningEAI();
				paramIsAllowProv = (ParamIsProvisined) pro.isProvisionedNew(paramIsAllowProv);
				
				// The error code here is compared as the string "0", while the other procedure
				// results in this class are compared as numbers.
				if (paramIsAllowProv.getOutError().equals("0")) {
					System.out.println("2");
					// This listener runs when the confirmation box is answered and reads persoId
					// at that time. Answering NO, or an event without a button, does nothing.
					EventListener<Messagebox.ClickEvent> clickListener = new EventListener<Messagebox.ClickEvent>() {
						public void onEvent(Messagebox.ClickEvent event) throws Exception {
							if (Messagebox.Button.YES.equals(event.getButton())) {
								String p_messsage = "";
								RPSLogs logs = new RPSLogs();
								logs.setPersoId(persoId.getText());
								// `doLog` must return 0 before any provisioning call. Any other
								// value shows the log message and stops the chain.
								int i = logs.doLog();
								System.out.println("3");
								
								if (i == 0) {
									System.out.println("4");
									CekProvisioningEAIW prov = new CekProvisioningEAIW();
									prov.setPersoId(persoId.getText());
									prov.setMmodule("EXPRESS");
									
									try {
										// A result of 0 continues to the 4G check, and 1 records
										// provisioning status "-1". Any other result updates
										// nothing and shows an empty message box.
										int result = prov.doCekProvisioning();
										System.out.println("5");
										
										if (result == 0) {
											System.out.println("6");
											ParamEnable4G paramEnable = new ParamEnable4G();
											paramEnable.setPersoId(persoId.getText());
											// Outcome to status: 4G not required gives "1";
											// required and `doEnable4G` returning 0 gives "1";
											// enabling failing gives "-1". An error from
											// `isRequiredEnable4G` also gives "-1". Each branch
											// shows the message returned by
											// `UpdateProvisioningStatus`.
											ParamEnable4G outEnable = (ParamEnable4G) pro.isRequiredEnable4G(paramEnable);
											
											if (outEnable.getOutError() == 0) {
												System.out.println("7");
												if (outEnable.getEnable4G() == 1) {
													System.out.println("8");
													Enable4G en = new Enable4G();
													en.setPersoId(persoId.getText());
													int enabled = en.doEnable4G();
													
													if (enabled == 0) {
														System.out.println("9");
														ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
														paramUpdate.setPersoId(persoId.getText());
														paramUpdate.setpPovisioningStatus("1");
														paramUpdate.setModule("EXPRESS");
														paramUpdate = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
														p_messsage = paramUpdate.getOutMessage();
													}
													else {
														ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
														paramUpdate.setPersoId(persoId.getText());
														paramUpdate.setpPovisioningStatus("-1");
														paramUpdate.setModule("EXPRESS");
														paramUpdate = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
														p_messsage = paramUpdate.getOutMessage();
													}
												}
												else {
													ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
													paramUpdate.setPersoId(persoId.getText());
													paramUpdate.setpPovisioningStatus("1");
													paramUpdate.setModule("EXPRESS");
													paramUpdate = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
													p_messsage = paramUpdate.getOutMessage();
												}
											}
											else {
												ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
												paramUpdate.setPersoId(persoId.getText());
												paramUpdate.setpPovisioningStatus("-1");
												paramUpdate.setModule("EXPRESS");
												paramUpdate = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
												p_messsage = paramUpdate.getOutMessage();
											}
										}
										else if (result == 1) {
											ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
											paramUpdate.setPersoId(persoId.getText());
											paramUpdate.setpPovisioningStatus("-1");
											paramUpdate.setModule("EXPRESS");
											paramUpdate = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
											p_messsage = paramUpdate.getOutMessage();
										}
										Messagebox.show(p_messsage, "RPS : Message", Messagebox.OK,
												Messagebox.EXCLAMATION);
										
									} catch (Exception ex) {
										// An exception anywhere in the check, 4G or update calls
										// is shown as a message, with no status recorded by this
										// method.
										p_messsage = ex.getMessage();
										Messagebox.show(p_messsage, "RPS : Message", Messagebox.OK,
												Messagebox.EXCLAMATION);
									}
								}
								else {
									p_messsage = logs.getMessage();
									Messagebox.show(p_messsage, "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
								}
							}
						}
					};
  
					Messagebox
							.show("Apakah Anda yakin akan melanjutkan proses ini ?",
									"Provisioning", new Messagebox.Button[] {
											Messagebox.Button.YES,
											Messagebox.Button.NO },
									Messagebox.QUESTION, clickListener);
				}
				else {
					// Provisioning is not allowed for this record; the procedure's message says
					// why.
					p_messsage = paramIsAllowProv.getOutMessage();
					Messagebox.show(p_messsage, "RPS : Message", Messagebox.OK,
							Messagebox.EXCLAMATION);
				}
			}
			else {
				p_messsage = "Silahkan pilih record dulu.";
				Messagebox.show(p_messsage, "RPS : Message", Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
		else {
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}
	
	/**
	 * Needs the PERSO right and a saved record. After the user confirms the MSISDN, it fetches and
	 * decrypts the keys and decrypts the AKI. It then builds a semicolon-separated payload,
	 * encrypts it and passes it to the page's RunExe function with the IMSI and the first 18 ICCID
	 * characters.
	 */
	@Listen("onClick = #perso")
	public void perso() throws Exception {
		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso.zul");
		cf.setFunctionName("PERSO");

		ParamCekFunction oe = ci.getFunction(cf);
		if (oe.getOutError() == 0) {
			if (!persoId.getText().equals("") && persoId.getText() != null) {
				EventListener<Messagebox.ClickEvent> clickListener = new EventListener<Messagebox.ClickEvent>() {
					public void onEvent(Messagebox.ClickEvent event) throws Exception {
						if (Messagebox.Button.YES.equals(event.getButton())) {
							String c_messsage = "";       
							String port = Executions.getCurrent().getServerPort()==80? "":":"+Executions.getCurrent().getServerPort();
							String url = Executions.getCurrent().getScheme()+"://"+Executions.getCurrent().getServerName()+port+Executions.getCurrent().getContextPath();

							ProcedureRPSImpl pro = new ProcedureRPSImpl();
							ParamPostPaid4G ispostPaid = new ParamPostPaid4G();
							ispostPaid.setPersoId(persoId.getValue());
							ParamPostPaid4G ip = (ParamPostPaid4G) pro.isPostPaid4G(ispostPaid);
							
							// An error from the postpaid 4G check is only displayed. Processing
							// continues to the key fetch either way.
							if (ip.getOutError() == 1) {
								Messagebox.show(ip.getOutMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							}
							
							ParamGetFndKey key = new ParamGetFndKey();
							key.setPersoId(new BigInteger(persoId.getValue()));
							key.setUserId(new BigInteger(global[0]));

							OutGetFndKey okey = (OutGetFndKey) pro.goGetFndKeyNew(key);
							
							if (okey.getOutError() == 0) {
								EncryptDecryptOPandTransfortKEY en = new EncryptDecryptOPandTransfortKEY();
								String transportkey = en.DecryptText(okey.getTransportKey());
								String opkey = en.DecryptText(okey.getOpKey());
								
								// If either key decrypts to an empty string, processing stops with
								// the decryption error message.
								if (!"".equals(transportkey) && !"".equals(opkey)) {
									AKI akiDecrypter = new AKI();
									// The AKI text is lowercased before decryption with the
									// transport key, and the clear KI is uppercased when placed in
									// the payload.
									String clear_ki = akiDecrypter.Decrypt4KIWithTransfortKey(aki.getText().toLowerCase(), transportkey);
									boolean lanjut = true;
									boolean autoprov = false;
									
									// Reuses `cf` for a second rights check, AUTO_PROV. Having
									// that right selects the updating endpoints; lacking it
									// selects UpdateHasilPersoOnly.
									cf.setUserId(global[0]);
									cf.setResponsibilityId(global[2]);
									cf.setFileName("/rps/list_perso.zul");
									cf.setFunctionName("AUTO_PROV");

									ParamCekFunction oe = ci.getFunction(cf);
									if (oe.getOutError() == 0) {
										autoprov = true;
									}
									else {
										autoprov = false;
									}
									
									// With AUTO_PROV, perso type 1 posts back to
									// UpdateHasilPersoEAIW. Other perso types use UpdateHasilPerso
									// for SIM type 1 and UpdateHasilPersoEAI for SIM types 2 and
									// 3. SIM type 2 also needs `encryptOPC` to return 1, and its
									// OPC becomes the last payload field.
									if (persoType.getText().equals("1")) {
										if (simType.getText().equals("2")) {
											EncryptDecryptEAS128 eas = new EncryptDecryptEAS128();
											int opc = eas.encryptOPC(clear_ki, opkey);
											
											if (opc == 1) {
												if (autoprov) {
													url += "/UpdateHasilPersoEAIW?";
												}
												else {
													url += "/UpdateHasilPersoOnly?";
												}

												// Field order: perso id, DLL, version, profile, auth
												// key, ICCID (18 chars), IMSI, KI, SMPP, PIN1, PIN2,
												// PUK1, PUK2, an empty field, callback URL, status,
												// user id, then the OPC when one is computed. An
												// ICCID shorter than 18 characters makes `substring`
												// throw `StringIndexOutOfBoundsException`.
												c_messsage = persoId.getValue()+";"+okey.getDllName()+";"+okey.getVersion()+";"+okey.getProfile()+";"+okey.getAuthKey()+";"
														+iccid.getValue().substring(0, 18)
														+";"+imsi.getValue()+";"+clear_ki.toUpperCase()+";"+okey.getSmpp()+";"+pin1.getValue()+";"
														+pin2.getValue()+";"+puk1.getValue()+";"+puk2.getValue()+";"+""+";"+url+";"+status.getValue()+";"
														+global[0]+";"+eas.getOPC();
											}
											else {
												Messagebox.show(eas.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
												// Clearing `lanjut` stops the payload from being
												// encrypted and sent after an OPC failure.
												lanjut = false;
											}
										}
										else {
											if (autoprov) {
												url += "/UpdateHasilPersoEAIW?";
											}
											else {
												url += "/UpdateHasilPersoOnly?";
											}
											c_messsage = persoId.getValue()+";"+okey.getDllName()+";"+okey.getVersion()+";"
													+okey.getProfile()+";"+okey.getAuthKey()+";"+iccid.getValue().substring(0, 18)+";"
													+imsi.getValue()+";"+clear_ki.toUpperCase()+";"+okey.getSmpp()+";"+pin1.getValue()+";"+pin2.getValue()+";"
													+puk1.getValue()+";"+puk2.getValue()+";"+""+";"+url+";"+status.getValue()+";"+global[0];
										}
									}
									else {
										// For perso types other than 1, a SIM type outside 1 to 3
										// sets no payload. `c_messsage` stays empty while `lanjut`
										// stays true.
										if (simType.getText().equals("1")) {
											if (autoprov) {
												url += "/UpdateHasilPerso?";
											}
											else {
												url += "/UpdateHasilPersoOnly?";
											}
											c_messsage = persoId.getValue()+";"+okey.getDllName()+";"+okey.getVersion()+";"
													+okey.getProfile()+";"+okey.getAuthKey()+";"+iccid.getValue().substring(0, 18)+";"
													+imsi.getValue()+";"+clear_ki.toUpperCase()+";"+okey.getSmpp()+";"+pin1.getValue()+";"+pin2.getValue()+";"
													+puk1.getValue()+";"+puk2.getValue()+";"+""+";"+url+";"+status.getValue()+";"+global[0];
										}
										else if (simType.getText().equals("2")) {
											EncryptDecryptEAS128 eas = new EncryptDecryptEAS128();
											int opc = eas.encryptOPC(clear_ki, opkey);
											if (opc == 1) {
												if (autoprov) {
													url += "/UpdateHasilPersoEAI?";
												}
												else {
													url += "/UpdateHasilPersoOnly?";
												}
												c_messsage = persoId.getValue()+";"+okey.getDllName()+";"+okey.getVersion()+";"
														+okey.getProfile()+";"+okey.getAuthKey()+";"+iccid.getValue().substring(0, 18)+";"
														+imsi.getValue()+";"+clear_ki.toUpperCase()+";"+okey.getSmpp()+";"+pin1.getValue()+";"+pin2.getValue()+";"
														+puk1.getValue()+";"+puk2.getValue()+";"+""+";"+url+";"+status.getValue()+";"+global[0]+";"+eas.getOPC();
											}
											else {
												Messagebox.show(eas.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
												lanjut = false;
											}
										}
										else if (simType.getText().equals("3")) {
											if (autoprov) {
												url += "/UpdateHasilPersoEAI?";
											}
											else {
												url += "/UpdateHasilPersoOnly?";
											}
											c_messsage = persoId.getValue()+";"+okey.getDllName()+";"+okey.getVersion()+";"
													+okey.getProfile()+";"+okey.getAuthKey()+";"+iccid.getValue().substring(0, 18)+";"
													+imsi.getValue()+";"+clear_ki.toUpperCase()+";"+okey.getSmpp()+";"+pin1.getValue()+";"+pin2.getValue()+";"
													+puk1.getValue()+";"+puk2.getValue()+";"+""+";"+url+";"+status.getValue()+";"+global[0];
											}
										}
									
									if (lanjut) {
										// The encrypted payload, IMSI and ICCID pass through
										// `jsString`, so no character in them can close the
										// single-quoted JavaScript literals.
										String p_messsage = en.encryptText2(c_messsage);
										Clients.evalJavaScript("RunExe('"+jsString(p_messsage)+"','"+
													jsString(imsi.getValue())+"','"+jsString(iccid.getValue().substring(0, 18))+"')");
									}
								}
								else {
									Messagebox.show("Decrypt TransportKey dan OPKey Gagal, Mungkin salah Key.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
								}
							}
							else {
								Messagebox.show(okey.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
								com_onLostFocus = hlrMapDesc;
							}
						}
					}
				};

				// The confirmation shows the MSISDN, and the listener above only acts on YES.
				Messagebox
						.show("Apakah Anda yakin akan melanjutkan proses ini ? Pastikan "+msisdn.getText()+" adalah MSISDN yang benar  !",
								"Perso", new Messagebox.Button[] {
										Messagebox.Button.YES,
										Messagebox.Button.NO },
										Messagebox.QUESTION, clickListener);
			}
			else {
				Messagebox.show("Record belum memiliki ID, silahkan save terlebih dahulu.", 
						"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				com_onLostFocus = hlrMapDesc;
			}
		}
		else {
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			com_onLostFocus = hlrMapDesc;
		}
	}
	
	/**
	 * Needs the PRINT right and a saved record. It then opens the perso report page modally, with
	 * the perso id under PERSO_ID in the argument map.
	 */
	@Listen("onClick = #print")
	public void generateReport() {
		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso.zul");
		cf.setFunctionName("PRINT");

		ParamCekFunction oe = ci.getFunction(cf);
		if (oe.getOutError() == 0) {
			if (!persoId.getText().equals("") && persoId.getText() != null) {
				HashMap<String, Object> map = new HashMap<>();
				map.put("PERSO_ID", persoId.getText());

				Window w = (Window) Executions.createComponents("/rps/reportperso.zul", null, map);
				w.doModal();
			}
			else {
				Messagebox.show("Record belum memiliki ID, silahkan save terlebih dahulu.", 
						"RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				com_onLostFocus = hlrMapDesc;
			}
		}
		else {
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			com_onLostFocus = hlrMapDesc;
		}
	}
	
	/**
	 * Resets this window for a new entry once the INSERT right is granted. The business unit is
	 * prefilled as in `initWin` and the data fields are cleared. Status becomes 1 Draft, createdBy
	 * the current user and the flag NEW, and all inputs are unlocked.
	 */
	@Listen("onClick = #newrecord")
	public void newrecord() {
		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso.zul");
		cf.setFunctionName("INSERT");

		ParamCekFunction oe = ci.getFunction(cf);
		if (oe.getOutError() == 0) {
			if (global[5] != null && !global[5].equals("0") && !global[5].equals("00")) {
				buId.setText(global[5]);
				buCode.setText(global[6]);
				buDescription.setText(global[7]);
			}
			else {
				ProcedureUtilImpl proc = new ProcedureUtilImpl();
				ParamDefaultBusinessUnit param = new ParamDefaultBusinessUnit();
	
				param.setUserId(global[0]);
				param.setResponsibilityId(global[2]);
	
				ParamDefaultBusinessUnit out = proc.getDefaultBusinessUnit(param);
	
				buId.setText(null);
				buCode.setText(null);
				buDescription.setText(null);
	
				if (out.getOutError() == 0) {
					buId.setText(out.getBuId().toString());
					buCode.setText(out.getBuCode());
					buDescription.setText(out.getBuDescription());
				}
			}
			
			persoId.setText(null);
			persoNumber.setText(null);
			persoDate.setText(null);
			persoType.setText(null);
			persoTypeName.setText(null);
			serialNo.setText(null);
			reasonCode.setText(null);
			reasonName.setText(null);
			hlrMapId.setText(null);
			hlrMapDesc.setText(null);
			msisdn.setText(null);
			imsi.setText(null);
			iccid.setText(null);
			aki.setText(null);
			pin1.setText(null);
			pin2.setText(null);
			puk1.setText(null);
			puk2.setText(null);
			productCode.setText(null);
			productType.setText(null);
			applicationName.setText(null);
			dllName.setText(null);
			version.setText(null);
			profile.setText(null);
			// Status 1 is one of the two values that `initWin` and `refresh` treat as editable.
			status.setText("1");
			statusName.setText("Draft");
			createdBy.setText(global[0]);
			subscriberType.setText(null);
			subscriberTypeName.setText(null);
			simType.setText(null);
			simTypeName.setText(null);
			ndcDtlId.setText(null);
			uploadResourceId.setText(null);
			toStoreStatus.setText(null);
			provisioningStatusName.setText(null);
			
			flag.setText("NEW");
			win_perso_new.setTitle("Add/Edit Data Perso");
			setEnabled();
		}
		else {
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			com_onLostFocus = hlrMapDesc;
		}
	}
	
	/**
	 * Needs the CANCEL right and a saved record, then asks for confirmation. On YES it calls
	 * `goCancelRPS`; on success the form shows status 4 Cancel and is locked with `setDisable`.
	 */
	@Listen("onClick = #cancel")
	public void cancel() {
		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso.zul");
		cf.setFunctionName("CANCEL");

		ParamCekFunction oe = ci.getFunction(cf);
		if (oe.getOutError() == 0) {
			if (persoId.getValue() != null && !persoId.getText().equals("")) {
				EventListener<Messagebox.ClickEvent> clickListener = new EventListener<Messagebox.ClickEvent>() {
					public void onEvent(Messagebox.ClickEvent event) throws Exception {
						if (Messagebox.Button.YES.equals(event.getButton())) {
							ProcedureRPSImpl pro = new ProcedureRPSImpl();
							ParamCancelRPS param = new ParamCancelRPS();
							param.setPersoId(new BigInteger(persoId.getValue()));
							param.setUserId(new BigInteger(global[0]));
							// This `oe` is local to the listener and separate from the
							// rights-check result of the same name outside it.
							OutCancelRPS oe = (OutCancelRPS) pro.goCancelRPS(param);
							if (oe.getOutError() == 0) {
								Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
								com_onLostFocus = hlrMapDesc;
								status.setText("4");
								statusName.setText("Cancel");
								setDisable();
							}
							else {
								Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
								com_onLostFocus = hlrMapDesc;
							}
						}
					}
				};
				
				Messagebox.show("Apakah benar data ini mau di cancel ?", "Cancel Data", new Messagebox.Button[] {
						Messagebox.Button.YES, Messagebox.Button.NO }, 
						Messagebox.QUESTION, clickListener);
			}
			else {
				Messagebox.show("Record ini belum punya ID", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				com_onLostFocus = hlrMapDesc;
			}
		}
		else {
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			com_onLostFocus = hlrMapDesc;
		}
	}
	
	/**
	 * Reloads the record by id with `RPSImpl.selectById`, copies the first row into the form and
	 * sets the flag to EDIT. It then reapplies the same locking and provisioning-button rules as
	 * `initWin`. It does nothing when persoId is empty or no row comes back; `onInsert` also calls
	 * it after a successful insert.
	 */
	@Listen("onClick = #refresh")
	public void refresh() {
		if (persoId.getText() != null && !persoId.getText().equals("")) {
			RPSImpl rps = new RPSImpl();
			List<tcrps105t> list = rps.selectById(new BigInteger(persoId.getValue()));
			
			if (!list.isEmpty()) {
				tcrps105t isi = list.get(0);
				
				buId.setText(isi.getBuId());
				buCode.setText(isi.getBuCode());
				buDescription.setText(isi.getBuDescription());
				persoNumber.setText(isi.getPersoNumber());
				persoDate.setValue(isi.getPersoDate());
				persoType.setText(isi.getPersoType());
				persoTypeName.setText(isi.getPersoTypeName());
				serialNo.setText(isi.getSerialNo());
				reasonCode.setText(isi.getReasonCode());
				reasonName.setText(isi.getReasonName());
				hlrMapId.setText(isi.getHlrMapId());
				hlrMapDesc.setText(isi.getHlrMapDesc());
				msisdn.setText(isi.getMsisdn());
				imsi.setText(isi.getImsi());
				iccid.setText(isi.getIccid());
				aki.setText(isi.getAki());
				pin1.setText(isi.getPin1());
				pin2.setText(isi.getPin2());
				puk1.setText(isi.getPuk1());
				puk2.setText(isi.getPuk2());
				productCode.setText(isi.getProductCode());
				productType.setText(isi.getProductType());
				applicationName.setText(isi.getApplicationName());
				dllName.setText(isi.getDllName());
				version.setText(isi.getVersion());
				profile.setText(isi.getProfile());
				status.setText(isi.getStatus());
				statusName.setText(isi.getStatusName());
				createdBy.setText(isi.getCreatedBy());
				subscriberType.setText(isi.getSubscriberType());
				subscriberTypeName.setText(isi.getSubscriberTypeName());
				simType.setText(isi.getSimType());
				simTypeName.setText(isi.getSimTypeName());
				ndcDtlId.setText(isi.getNdcDtlId());
				flag.setText("EDIT");
				provisioningStatusName.setText(isi.getProvisioningStatusName());
				if (status.getValue().equals("1") || status.getValue().equals("3")){
					setEditable();
				}
				else {
					setDisable();
				}
				if (persoType.getText().equals("1")) {
					provisi.setDisabled(false);
				}
				else {
					if (simType.getText().equals("2") || simType.getText().equals("3")) {
						provisi.setDisabled(false);
					}
					else {
						provisi.setDisabled(true);
					}
				}
			}
		}
	}
	
	private static String jsString(String value) {
		if (value == null) return "";
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				sb.append(c);
			}
			else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Locks every lookup button and the serial, HLR and MSISDN fields. It is used for statuses
	 * other than 1 and 3 and after a successful cancel.
	 */
	private void setDisable() {
    	btnbucode.setDisabled(true);
    	btnpersotype.setDisabled(true);
    	btnreason.setDisabled(true);
    	btnHLR.setDisabled(true);
    	serialNo.setReadonly(true);
    	hlrMapDesc.setReadonly(true);
    	msisdn.setReadonly(true);
	}

	/**
	 * Same as `setDisable` except that the reason button stays usable. A saved record in status 1
	 * or 3 can therefore still change the reason, which is what the EDIT branch of `onInsert`
	 * sends.
	 */
	private void setEditable() {
    	btnbucode.setDisabled(true);
    	btnpersotype.setDisabled(true);
    	btnreason.setDisabled(false);
    	btnHLR.setDisabled(true);
    	serialNo.setReadonly(true);
    	hlrMapDesc.setReadonly(true);
    	msisdn.setReadonly(true);
	}

	/**
	 * Unlocks every lookup button and the serial, HLR and MSISDN fields for entering a NEW record.
	 */
	private void setEnabled() {
    	btnbucode.setDisabled(false);
    	btnpersotype.setDisabled(false);
    	btnreason.setDisabled(false);
    	btnHLR.setDisabled(false);
    	serialNo.setReadonly(false);
    	hlrMapDesc.setReadonly(false);
    	msisdn.setReadonly(false);
	}
	
	/**
	 * Required-field check for save: returns false at the first empty textbox in the list.
	 * Optional ids, product type, subscriber fields and toStoreStatus are not checked here.
	 */
	private boolean isComplete() {
		if (buId.getText().equals("")) return false;
		
		if (serialNo.getText().equals("")) return false;
		if (persoType.getText().equals("")) return false;
		if (persoTypeName.getText().equals("")) return false;
		if (reasonCode.getText().equals("")) return false;
		if (reasonName.getText().equals("")) return false;
		if (hlrMapId.getText().equals("")) return false;
		if (hlrMapDesc.getText().equals("")) return false;
		if (msisdn.getText().equals("")) return false;
		if (imsi.getText().equals("")) return false;
		if (iccid.getText().equals("")) return false;
		if (aki.getText().equals("")) return false;
		if (pin1.getText().equals("")) return false;
		if (pin2.getText().equals("")) return false;
		if (puk1.getText().equals("")) return false;
		if (puk2.getText().equals("")) return false;
		if (simType.getText().equals("")) return false;
		if (simTypeName.getText().equals("")) return false;
		
		return true;
	}
}
