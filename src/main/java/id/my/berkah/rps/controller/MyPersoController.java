/*
 * Drives a ZK form for creating and editing one perso record, where the wired textboxes hold every
 * field and their text is the state all handlers share. On a NEW record, blur handlers check the
 * serial number, HLR map description and MSISDN through ProcedureRPSImpl, usually in the Enter-key
 * order, and each fills later fields from the procedure's output. The err and com_onLostFocus pair
 * keeps focus on a field whose check failed. Save inserts or updates depending on the flag
 * textbox, then refresh reloads the stored row and sets edit rights from status and SIM type.
 * Save, print, cancel, new-record and perso first check a per-function permission with
 * ProcedureUtilImpl; separate handlers send key-decrypted SIM data to the browser or run EAI
 * provisioning.
 */
package id.my.berkah.rps.controller;

import id.my.berkah.http.RPSProvisioningEAI;
import id.my.berkah.rps.background.AKI;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.implement.RPSImpl;
import id.my.berkah.rps.model.OutCancelRPS;
import id.my.berkah.rps.model.OutGetFndKey;
import id.my.berkah.rps.model.OutHlrMapDesc;
import id.my.berkah.rps.model.OutInsertRPS;
import id.my.berkah.rps.model.OutMsisdn;
import id.my.berkah.rps.model.OutSerialNo;
import id.my.berkah.rps.model.ParamCancelRPS;
import id.my.berkah.rps.model.ParamGetFndKey;
import id.my.berkah.rps.model.ParamHlrMapDesc;
import id.my.berkah.rps.model.ParamInsertRPS;
import id.my.berkah.rps.model.ParamIsProvisined;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;
import id.my.berkah.rps.model.ParamMsisdn;
import id.my.berkah.rps.model.ParamSerialNo;
import id.my.berkah.rps.model.ParamUpdateProvisioning;
import id.my.berkah.rps.model.ParamUpdateRPS;
import id.my.berkah.rps.model.ParamXmlEAIProvisioning;
import id.my.berkah.rps.model.tcrps105t;
import id.my.berkah.util.ParameterGlobal;
import id.my.berkah.util.implement.ProcedureUtilImpl;
import id.my.berkah.util.model.OutErrMessage;
import id.my.berkah.util.model.ParamCekFunction;
import id.my.berkah.util.model.ParamDefaultBusinessUnit;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;

import org.zkoss.lang.Strings;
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

public class MyPersoController extends SelectorComposer<Component>{

	private static final long serialVersionUID = 1L;
	/**
	 * Session parameters read by index: [0] is passed as the user ID and must parse as a
	 * BigInteger in most procedure calls, [2] is the responsibility ID, and [5], [6], [7] are a
	 * preset business unit ID, code and description.
	 */
	private String[] global = ParameterGlobal.getParameterGlobal();
	private String message;

	@Wire
	Window win_perso,win_report;
	@Wire
	Page pg_index;
	@Wire
	Button save,btnpersotype,btnbucode,btnreason,btnHLR,provisi;
	@Wire
	Datebox persoDate;
	/**
	 * Each textbox is wired by its ID. Besides the visible fields, flag, status, simType and
	 * toStoreStatus carry the mode and state that the handlers branch on.
	 */
	@Wire
	Textbox buId,buCode,buDescription,persoId,persoNumber,persoType,persoTypeName,serialNo,reasonCode,reasonName,hlrMapId,hlr,hlrMapDesc,msisdn,imsi,iccid,aki,pin1,pin2,puk1,puk2,productCode,productType,applicationName,dllName,version,profile,createdPeriod,refId,refLineNo,status,statusName,creationDate,createdBy,uploadResourceId,subscriberType,subscriberTypeName,oldImsi,oldIccid,oldSerialNo,statusDate,simType,simTypeName,ndcDtlId,flag,toStoreStatus,provisioningStatusName;
	/**
	 * Not wired; each path that sets err to 1 assigns this first, so the focus pull-back never
	 * runs against its initial null.
	 */
	Textbox com_onLostFocus;	
	/**
	 * 1 means the last field validation failed. The blur, focus and save handlers then keep
	 * pulling focus back to com_onLostFocus, and save goes no further, until a validation
	 * succeeds or resets this to 0.
	 */
	int err = 0;

	/**
	 * Runs when the window is created, so flag already holds its mode. A NEW form opens every
	 * lookup and key field and gets a business unit. Any other flag keeps the loaded record, adds
	 * its ID to the title, and limits editing by status and SIM type.
	 */
	@Listen("onCreate = #win_perso")
	public void initWin() {
		if(flag.getValue().equals("NEW")){
			setEnabled();
			// A preset business unit of null, "0" or "00" counts as none, so the default is
			// fetched by user and responsibility. The fields are blanked first so a failed lookup
			// leaves them empty rather than stale.
			if((global[5] == null || global[5].equals("0") || global[5].equals("00"))){
				ProcedureUtilImpl proc = new ProcedureUtilImpl();
				ParamDefaultBusinessUnit param = new ParamDefaultBusinessUnit();
				param.setUserId(global[0]);
				param.setResponsibilityId(global[2]);
				ParamDefaultBusinessUnit out = proc.getDefaultBusinessUnit(param);

				buId.setText(null);
				buCode.setText(null);
				buDescription.setText(null);
				if(out.getOutError()==0){
					buId.setText(out.getBuId().toString());
					buCode.setText(out.getBuCode());
					buDescription.setText(out.getBuDescription());
				}
			}
			else{
				buId.setText(global[5]);
				buCode.setText(global[6]);
				buDescription.setText(global[7]);
			}
		}
		else{
			win_perso.setTitle(win_perso.getTitle()+" [ID="+persoId.getText()+"]");
			// Status "1" (the Draft value newrecord sets) and "3" allow only the reason to change.
			// Every other status, including "4" set by cancel, locks the form.
			if (status.getValue().equals("1") || status.getValue().equals("3")){
				setEditable();
			}
			else{
				setDisable();
			}
			
			// Provisioning is offered only for SIM type "2" or "3"; serial-number validation and
			// refresh apply the same rule.
			if (simType.getText().equals("2")||simType.getText().equals("3")){
				provisi.setDisabled(false);
			}
			else{
				provisi.setDisabled(true);
			}
		}
	}

	@Listen("onClick = #close")
	public void close() {
		win_perso.detach();
	}

	@Listen("onClick = #btnbucode")
	public void lovbucode() {
		// Each lookup list opens as a modal that cannot be closed from its title bar, so it must
		// be left through its own controls.
		Window w = (Window)Executions.createComponents("/rps/lov/list_bu.zul", null, null);
		w.setClosable(false);
		w.doModal();
	}

	@Listen("onClick = #btnpersotype")
	public void lovPersoType() {
		Window w = (Window) Executions.createComponents("/rps/lov/list_perso_type.zul", null, null);
		w.setClosable(false);
		w.doModal();
		
		// On a NEW record, perso type "2" forces reason "00"/"New" and type "3" forces
		// "99"/"Migration", both locking the reason button; any other type lets the user pick.
		// Outside NEW the reason button is always disabled here.
		if(flag.getValue().equals("NEW")){
			if(persoType.getValue().equals("2")){
				reasonCode.setText("00");
				reasonName.setText("New");
				btnreason.setDisabled(true);
			}
			else if(persoType.getValue().equals("3")){
				reasonCode.setText("99");
				reasonName.setText("Migration");
				btnreason.setDisabled(true);
			}
			else{ 
				btnreason.setDisabled(false);
			}
		}
		else{
			btnreason.setDisabled(true);
		}
	}

	@Listen("onClick = #btnreason")
	public void lovReason() {
		Window w = (Window) Executions.createComponents("/rps/lov/list_reason.zul", null, null);
		w.setClosable(false);
		w.doModal();
	}

	@Listen ("onClick=#btnHLR")
	public void lovHLR() {
		Window w = (Window)Executions.createComponents("/rps/lov/list_hlr.zul", null, null);
		w.setClosable(false);
		w.doModal();
	}

	/**
	 * Enter moves focus buCode, persoTypeName, serialNo, reasonName, hlrMapDesc, msisdn, imsi in
	 * turn, so the blur validations fire as each field is left.
	 */
	@Listen("onOK=#buCode")
	public void onOK_BU_CODE(){
		persoTypeName.setFocus(true);	
	}

	@Listen("onOK=#persoTypeName")
	public void onOK_PERSO_TYPE_NAME(){
		serialNo.setFocus(true);
	}

	@Listen("onBlur=#persoTypeName")
	public void onBlur_PERSO_TYPE_NAME(){
		// Repeats the reason mapping of lovPersoType for when the type name is typed instead of
		// picked. Outside NEW it makes the reason name read-only rather than disabling the button.
		if(flag.getValue().equals("NEW")){
			if(persoType.getValue().equals("2")){
				reasonCode.setText("00");
				reasonName.setText("New");
				btnreason.setDisabled(true);
			}
			else if(persoType.getValue().equals("3")){
				reasonCode.setText("99");
				reasonName.setText("Migration");
				btnreason.setDisabled(true);
			}
			else{ 
				btnreason.setDisabled(false);
			}
		}
		else{
			reasonName.setReadonly(true);
		}
	}

	@Listen("onOK=#serialNo")
	public void onOK_SERIAL_NO(){
		reasonName.setFocus(true);
	}

	@Listen("onOK=#reasonName")
	public void onOK_REASON_NAME(){
		hlrMapDesc.setFocus(true);
	}

	@Listen("onOK=#hlrMapDesc")
	public void onOK_HLR_MAP_DESC(){
		msisdn.setFocus(true);
	}

	@Listen("onOK=#msisdn")
	public void onOK_MSISDN(){
		imsi.setFocus(true);
	}

	@Listen("onBlur=#hlrMapDesc")
	public void wvi_hlr_map_desc(){
		// Only validates on a NEW record while MSISDN and IMSI are both empty. Once the MSISDN
		// step has filled the SIM data, leaving this field again changes nothing.
		if(flag.getText().equals("NEW")){
			// If an earlier check failed, focus first goes back to that field, but the validation
			// below still runs.
			if (err == 1) { com_onLostFocus.setFocus(true); }
			if (!hlrMapDesc.getText().equals("") && hlrMapDesc.getText() != null && msisdn.getText().equals("") && imsi.getText().equals("")){
				try {
					ProcedureRPSImpl proc = new ProcedureRPSImpl();
					ParamHlrMapDesc param = new ParamHlrMapDesc();
					param.setHlrMapDesc(hlrMapDesc.getText());
					param.setPersoType(persoType.getText());
					param.setPersoTypeName(persoTypeName.getText());
					OutHlrMapDesc out = new OutHlrMapDesc();
					out = (OutHlrMapDesc) proc.whenValidateHlrMapDesc(param);

					if(out.getOutError()==0){
						hlrMapId.setText(out.getHlrMapId().toString());
						// On success the description becomes the starting text of msisdn and focus
						// moves there, so leaving that field next runs when_validate_msisdn.
						msisdn.setText(hlrMapDesc.getText());
						msisdn.setFocus(true);
						err =0;
					}
					else{
						// A failed check records this field in com_onLostFocus and sets err, so
						// onFocus and later blurs keep returning focus here until a check
						// succeeds.
						Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						err = 1;
					}
				}
				catch(WrongValueException e) {
					Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					com_onLostFocus = hlrMapDesc;
					com_onLostFocus = hlrMapDesc;
					err = 1;
				}
				catch(Exception e) {
					Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					com_onLostFocus = hlrMapDesc;
					com_onLostFocus = hlrMapDesc;
					err = 1;
				}
			}
		}
	}

	/**
	 * Shared focus handler for most form fields. While err is 1, entering any listed field sends
	 * focus back to the one that failed; fields not listed are not guarded.
	 */
	@Listen("onFocus=#buCode;onFocus=#buDescription;onFocus=#msisdn;onFocus=#imsi;onFocus=#iccid;onFocus=#pin1;onFocus=#pin2;onFocus=#puk1;onFocus=#puk2;onFocus=#persoTypeName;onFocus=#applicationName;onFocus=#hlrMapDesc;onFocus=#persoNumber;onFocus=#persoDate;onFocus=#oldImsi;onFocus=#oldIccid;onFocus=#oldSerialNo;onFocus=#subscriberType;onFocus=#serialNo;onFocus=#productType;onFocus=#statusName")
	public void onFocus(){
		if (err == 1) { com_onLostFocus.setFocus(true); }
	}

	@Listen("onBlur=textbox#serialNo")
	public void when_validate_serial_no(){
		if(flag.getText().equals("NEW")){
			if (err == 1) { com_onLostFocus.setFocus(true); }
			// Skipped when the serial number is empty. persoId is sent only when the record
			// already has one.
			if (!serialNo.getText().equals("") && serialNo.getText() != null){
				try {
					ProcedureRPSImpl proc = new ProcedureRPSImpl();
					ParamSerialNo param = new ParamSerialNo();
					if(persoId.getText()!=null && !persoId.getText().equals("")){ param.setPersoId(new BigInteger(persoId.getText())); }
					param.setSerialNo(serialNo.getText());
					OutSerialNo out = new OutSerialNo();
					out = (OutSerialNo) proc.whenValidateSerialNo(param);

					if(out.getOutError()==0){
						// SIM type "2" or "3" enables provisioning. Any other type disables it and
						// shows "Not Available" as the provisioning status.
						if(out.getSimType().equals("2")||out.getSimType().equals("3")){ provisi.setDisabled(false); }
						else{ 
							provisi.setDisabled(true); 
							provisioningStatusName.setText("Not Available");
						}

						simType.setText(out.getSimType());
						simTypeName.setText(out.getSimTypeName());
						applicationName.setText(out.getApplicationName());
						dllName.setText(out.getDllName());
						version.setText(out.getVersion());
						profile.setText(out.getProfile());
						subscriberType.setText(out.getSubscriberType());
						// subscriberTypeName receives the procedure's subscriber code, and
						// onInsert sends this field back through setSubscriberCode.
						subscriberTypeName.setText(out.getSubscriberCode());
						err =0;
					}
					else{
						Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						com_onLostFocus = serialNo;
						err = 1;
					}
				}
				catch(WrongValueException e) {
					Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					com_onLostFocus = hlrMapDesc;
					com_onLostFocus = serialNo;
					err = 1;
				}
				catch(Exception e) {
					Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					com_onLostFocus = hlrMapDesc;
					com_onLostFocus = serialNo;
					err = 1;
				}
			}
		}
	}

	@Listen("onBlur=textbox#msisdn")
	public void when_validate_msisdn(){
		if(flag.getText().equals("NEW")){
			if (err == 1) { com_onLostFocus.setFocus(true); }
			if (msisdn.getText() != null && !msisdn.getText().equals("")){
				// The procedure runs only while imsi is empty, that is, before SIM data has been
				// fetched. Once imsi is set, leaving this field just locks it and clears err.
				if(imsi.getText().equals("")){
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
						if(hlrMapId.getText()!=null && !hlrMapId.getText().equals("")){ param.setHlrMapId(new BigInteger(hlrMapId.getText())); }
						// global[0] must be numeric here. A NumberFormatException falls into the
						// generic catch and marks the MSISDN as failed.
						param.setUserId(new BigInteger(global[0]));
						// Continues only when the form has a business unit code. Otherwise it shows a
						// message asking to pick a business unit and clears err, so the user is not
						// trapped on this field.
						if(buCode.getText()!=null && !buCode.getText().equals("")){
							param.setBuCode(buCode.getText());
						OutMsisdn out = new OutMsisdn();
						out = (OutMsisdn) proc.whenValidateMsisdn(param);

						if(out.getOutError()==0){
							oldImsi.setText(out.getOldImsi());
							oldIccid.setText(out.getOldIccid());
							oldSerialNo.setText(out.getOldSerialNo());
							productType.setText(out.getProductType());
							// uploadResourceId and ndcDtlId are written only when present, so
							// values from an earlier fetch remain when the procedure returns none.
							if(out.getUploadResourceId()!=null && !out.getUploadResourceId().equals("")){
								uploadResourceId.setText(out.getUploadResourceId().toString());
							}
							imsi.setText(out.getImsi());
							iccid.setText(out.getIccid());
							pin1.setText(out.getPin1());
							pin2.setText(out.getPin2());
							puk1.setText(out.getPuk1());
							puk2.setText(out.getPuk2());
							aki.setText(out.getAki());
							if(out.getNdcDtlId()!=null && !out.getNdcDtlId().equals("")){
								ndcDtlId.setText(out.getNdcDtlId().toString());
							}
							// The int status is stored as text. onInsert parses it back with new
							// Integer, so a NEW save depends on this step having run.
							toStoreStatus.setText(Integer.toString(out.getToStoreStatus()));

							// Locking the MSISDN after a successful fetch keeps the fetched IMSI,
							// ICCID, keys and PINs tied to the number they came for.
							msisdn.setReadonly(true);
							err =0;
						}
						else{
							Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							com_onLostFocus = hlrMapDesc;
							com_onLostFocus = msisdn;
							err = 1;
						}
						}
						else{
							Messagebox.show("Business Unit belum di tentukan, silahkan tutup dan pilih Business Unit terlebih dahulu.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							err = 0;
						}
					}
					catch(WrongValueException e) {
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						com_onLostFocus = msisdn;
						err = 1;
					}
					catch(Exception e) {
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						com_onLostFocus = msisdn;
						err = 1;
					}
				}
				else{
					msisdn.setReadonly(true);
					err = 0;
				}
			}
			else{ err = 0; }
		}
	}

	@Listen("onClick = #save")
	public void onInsert() {
		// A pending field error blocks saving and returns focus to that field. Otherwise
		// isComplete must pass, and flag chooses insert or update; any other flag value does
		// nothing.
		if (err == 1) { com_onLostFocus.setFocus(true); return; }
		if(isComplete()==true){
			if(flag.getText().equals("NEW")){

				// The INSERT permission for the list page is checked first. A non-zero outError
				// shows the procedure's message and nothing is sent.
				ProcedureUtilImpl ci = new ProcedureUtilImpl();
				ParamCekFunction cf = new ParamCekFunction();
				cf.setUserId(global[0]);
				cf.setResponsibilityId(global[2]);
				cf.setFileName("/rps/list_perso.zul");
				cf.setFunctionName("INSERT");
				ParamCekFunction oe = ci.getFunction(cf);

				if(oe.getOutError()==0){
					try {
						ProcedureRPSImpl proc = new ProcedureRPSImpl();
						ParamInsertRPS param = new ParamInsertRPS();
						param.setAki(aki.getText());
						param.setApplicationName(applicationName.getText());
						if(buId.getText()!=null && !buId.getText().equals("")){ param.setBuId(new BigInteger(buId.getText())); }
						param.setDllName(dllName.getText());
						param.setHlrMapDec(hlrMapDesc.getText());
						// hlrMapId is parsed without an empty check because isComplete has already
						// required it.
						param.setHlrMapId(new BigInteger(hlrMapId.getText()));
						param.setIccid(iccid.getText());
						param.setImsi(imsi.getText());
						param.setMsisdn(msisdn.getText());
						param.setOldIccid(oldIccid.getText());
						param.setOldImsi(oldImsi.getText());
						param.setOldSerialNo(oldSerialNo.getText());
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
						if(ndcDtlId.getText()!=null && !ndcDtlId.getText().equals("")){ param.setNdcDtlId(new BigInteger(ndcDtlId.getText())); }
						param.setSerialNo(serialNo.getText());
						if(uploadResourceId.getText()!=null && !uploadResourceId.getText().equals("")){ param.setUploadResourceId(new BigInteger(uploadResourceId.getText())); }
						param.setVersion(version.getText());
						if(global[0]!=null && !global[0].equals("")){ param.setUserId(new BigInteger(global[0])); }
						// An empty toStoreStatus, left when the MSISDN step never ran, throws
						// NumberFormatException here, and the generic catch shows it as a message.
						param.setToStoreStatus(new Integer(toStoreStatus.getText()));
						if(global[2]!=null && !global[2].equals("")){ param.setResponsibilityId(new BigInteger(global[2])); }

						OutInsertRPS out = new OutInsertRPS();
						out = (OutInsertRPS) proc.onInsertRPS(param);
						if (out.getOutError()==0){
							// After an insert the returned ID, number and creator are shown. The
							// form switches to EDIT with only the reason editable, and refresh
							// reloads the stored row so status and the other fields match what was
							// saved.
							persoId.setText(out.getPersoId().toString());
							persoNumber.setText(out.getPersoNumber());
							createdBy.setText(out.getCreatedBy().toString());

							flag.setText("EDIT");
							setEditable();
							err =0;

							Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							com_onLostFocus = hlrMapDesc;

							win_perso.setTitle(win_perso.getTitle()+" [ID="+out.getPersoId()+"]");
							refresh();
						}
						else{
							Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							com_onLostFocus = hlrMapDesc;
							// err is cleared on every save failure path so a rejected save never
							// traps focus in a field.
							err =0;
						}
					}
					catch(WrongValueException e) {
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						err =0;
					}
					catch(Exception e) {
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						err =0;
					}
				}
				else{
					Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					com_onLostFocus = hlrMapDesc;
				}

			}
			else if(flag.getText().equals("EDIT")){

				ProcedureUtilImpl ci = new ProcedureUtilImpl();
				ParamCekFunction cf = new ParamCekFunction();
				cf.setUserId(global[0]);
				cf.setResponsibilityId(global[2]);
				cf.setFileName("/rps/list_perso.zul");
				cf.setFunctionName("EDIT");
				ParamCekFunction oe = ci.getFunction(cf);

				if(oe.getOutError()==0){
					try {
						ProcedureRPSImpl proc = new ProcedureRPSImpl();
						ParamUpdateRPS param = new ParamUpdateRPS();
						// An update sends only the record ID, the reason code and the current
						// user; no other field is written back.
						param.setPersoId(new BigInteger(persoId.getValue()));
						param.setReasonCode(reasonCode.getText());
						param.setCreatedBy(new BigInteger(global[0]));

						OutErrMessage out = new OutErrMessage();
						out = (OutErrMessage) proc.onUpdateRPS(param);
						if (out.getOutError()==0){
							err =0;
							Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							com_onLostFocus = hlrMapDesc;
						}
						else{
							Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							com_onLostFocus = hlrMapDesc;
						}
					}
					catch(WrongValueException e) {
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						err =0;
					}
					catch(Exception e) {
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						com_onLostFocus = hlrMapDesc;
						err =0;
					}
				}
				else{
					Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					com_onLostFocus = hlrMapDesc;
				}
			}
		}
		else {
			Messagebox.show("Data belum lengkap.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			com_onLostFocus = hlrMapDesc;
		}
	}

	@Listen("onClick = #perso")
	public void perso() throws Exception {
		String p_messsage = "";
		String c_messsage = "";
		String port = ""; if(Executions.getCurrent().getServerPort()!=80) { port = ":"+Executions.getCurrent().getServerPort();}
		String url = Executions.getCurrent().getScheme()+"://"+Executions.getCurrent().getServerName()+port+Executions.getCurrent().getContextPath();
		boolean autoprov = false;

		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso.zul");
		cf.setFunctionName("PERSO");
		ParamCekFunction oe = ci.getFunction(cf);

		if(oe.getOutError()==0){
			// The record must already be saved, because its ID selects the keys.
			if(!persoId.getText().equals("") && persoId.getText() != null){
				ProcedureRPSImpl pro = new ProcedureRPSImpl();
				ParamGetFndKey key = new ParamGetFndKey();
				key.setPersoId(new BigInteger(persoId.getValue()));
				key.setUserId(new BigInteger(global[0]));
				// Returns the encrypted transport and OP keys, plus the DLL name, version,
				// profile, auth key and SMPP value that go into the message.
				OutGetFndKey okey = (OutGetFndKey) pro.goGetFndKey(key);
				
				if (okey.getOutError()==0){
					EncryptDecryptOPandTransfortKEY en = new EncryptDecryptOPandTransfortKEY();
					String transportkey = en.DecryptText(okey.getTransportKey());
					String opkey = en.DecryptText(okey.getOpKey());
					
					// Both decrypted keys must be non-empty; otherwise a fixed message is shown
					// and nothing is sent.
					if(!"".equals(transportkey) && !"".equals(opkey)){					
						AKI akiHelper = new AKI();
						// The stored aki is lowercased before it is decrypted with the transport
						// key. The clear value is uppercased when placed in the message.
						String clear_ki = akiHelper.Decrypt4KIWithTransfortKey(aki.getText().toLowerCase(), transportkey);
						boolean lanjut = true;

						// The same ParamCekFunction is reused with function AUTO_PROV, and whether
						// the user holds it decides the callback path.
						cf.setUserId(global[0]);
						cf.setResponsibilityId(global[2]);
						cf.setFileName("/rps/list_perso.zul");
						cf.setFunctionName("AUTO_PROV");
						oe = ci.getFunction(cf);
						if(oe.getOutError()==0){ autoprov = true; }
						else{ autoprov = false; }
						
						// SIM type "1" calls back to /UpdateHasilPerso and types "2" and "3" to
						// /UpdateHasilPersoEAI. Without AUTO_PROV all three use
						// /UpdateHasilPersoOnly.
						if (simType.getText().equals("1")) {
							if(autoprov==true){ url = url+"/UpdateHasilPerso?"; }
							else{ url = url+"/UpdateHasilPersoOnly?"; }

							// Joins 17 fields with ";": ID, DLL name, version, profile, auth key,
							// the first 18 ICCID characters, IMSI, clear KI, SMPP, PIN1, PIN2,
							// PUK1, PUK2, an empty field, callback URL, status and user ID. An
							// ICCID shorter than 18 characters makes substring throw out of this
							// method.
							c_messsage = persoId.getValue()+";"+okey.getDllName()+";"+okey.getVersion()+";"+okey.getProfile()+";"+okey.getAuthKey()+";"+iccid.getValue().substring(0, 18)+";"+imsi.getValue()+";"+clear_ki.toUpperCase()+";"+okey.getSmpp()+";"+pin1.getValue()+";"+pin2.getValue()+";"+puk1.getValue()+";"+puk2.getValue()+";"+""+";"+url	+";"+status.getValue()+";"+global[0];
						}
						else if (simType.getText().equals("2")) {
							EncryptDecryptEAS128 eas = new EncryptDecryptEAS128();
							// For type "2", encryptOPC derives an OPC from the clear KI and OP
							// key. Only a result of 1 continues, and its value is appended as an
							// 18th field.
							int opc = eas.encryptOPC(clear_ki, opkey);
							if (opc==1) {
								if(autoprov==true){ url = url+"/UpdateHasilPersoEAI?"; }
								else{ url = url+"/UpdateHasilPersoOnly?"; }
								
								c_messsage = persoId.getValue()+";"+okey.getDllName()+";"+okey.getVersion()+";"+okey.getProfile()+";"+okey.getAuthKey()+";"+iccid.getValue().substring(0, 18)+";"+imsi.getValue()+";"+clear_ki.toUpperCase()+";"+okey.getSmpp()+";"+pin1.getValue()+";"+pin2.getValue()+";"+puk1.getValue()+";"+puk2.getValue()+";"+""+";"+url	+";"+status.getValue()+";"+global[0]+";"+eas.getOPC();
							}
							else {
								Messagebox.show(eas.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
								lanjut = false;
							}
						}
						else if (simType.getText().equals("3")) {
							if(autoprov==true){ url = url+"/UpdateHasilPersoEAI?"; }
							else{ url = url+"/UpdateHasilPersoOnly?"; }
							
							c_messsage = persoId.getValue()+";"+okey.getDllName()+";"+okey.getVersion()+";"+okey.getProfile()+";"+okey.getAuthKey()+";"+iccid.getValue().substring(0, 18)+";"+imsi.getValue()+";"+clear_ki.toUpperCase()+";"+okey.getSmpp()+";"+pin1.getValue()+";"+pin2.getValue()+";"+puk1.getValue()+";"+puk2.getValue()+";"+""+";"+url	+";"+status.getValue()+";"+global[0];
						}

						// lanjut is false only when OPC derivation failed. The message is
						// encrypted with encryptText2 and passed with the IMSI and 18-character
						// ICCID to RunExe in the browser, each argument escaped by jsString so a
						// quote cannot end the string literal.
						if (lanjut==true) {
							p_messsage = en.encryptText2(c_messsage);
							Clients.evalJavaScript("RunExe('"+jsString(p_messsage)+"','"+jsString(imsi.getValue())+"','"+jsString(iccid.getValue().substring(0, 18))+"')");
						}
					}
					else{
						Messagebox.show("Decrypt TransportKey dan OPKey Gagal, Mungkin salah Key.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					}
				}
				else{
					Messagebox.show(okey.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					com_onLostFocus = hlrMapDesc;
				}
			}
			else{
				Messagebox.show("Record belum memiliki ID, silahkan save terlebih dahulu.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				com_onLostFocus = hlrMapDesc;
			}
		}
		else {
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			com_onLostFocus = hlrMapDesc;
		}
	}

	/**
	 * Needs the PRINT permission and a saved ID. The report window receives the ID under key
	 * PERSO_ID as its creation argument.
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
		
		if(oe.getOutError()==0){
			if(!persoId.getText().equals("") && persoId.getText() != null){
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("PERSO_ID", persoId.getText());

				Window w = (Window)Executions.createComponents("/rps/reportperso.zul", null, map);
				w.doModal();
			}
			else{
				Messagebox.show("Record belum memiliki ID, silahkan save terlebih dahulu.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				com_onLostFocus = hlrMapDesc;
			}
		}
		else {
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			com_onLostFocus = hlrMapDesc;
		}
	}

	/**
	 * Needs the INSERT permission. Resets the form to a blank Draft (status "1") created by the
	 * current user, picks the business unit as initWin does, sets flag to NEW and reopens all
	 * lookup and key fields.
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
		
		if(oe.getOutError()==0){
			if((global[5] == null || global[5].equals("0") || global[5].equals("00"))){
				ProcedureUtilImpl proc = new ProcedureUtilImpl();
				ParamDefaultBusinessUnit param = new ParamDefaultBusinessUnit();
				param.setUserId(global[0]);
				param.setResponsibilityId(global[2]);
				ParamDefaultBusinessUnit out = proc.getDefaultBusinessUnit(param);

				buId.setText(null);
				buCode.setText(null);
				buDescription.setText(null);
				if(out.getOutError()==0){
					buId.setText(out.getBuId().toString());
					buCode.setText(out.getBuCode());
					buDescription.setText(out.getBuDescription());
				}
			}
			else{
				buId.setText(global[5]);
				buCode.setText(global[6]);
				buDescription.setText(global[7]);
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
			status.setText("1");
			statusName.setText("Draft");
			createdBy.setText(global[0]);
			subscriberType.setText(null);
			subscriberTypeName.setText(null);
			oldImsi.setText(null);
			oldIccid.setText(null);
			oldSerialNo.setText(null);
			simType.setText(null);
			simTypeName.setText(null);
			ndcDtlId.setText(null);
			uploadResourceId.setText(null);
			provisioningStatusName.setText(null);

			flag.setText("NEW");
			win_perso.setTitle("Add/Edit Data Perso");
			setEnabled();
		}
		else {
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			com_onLostFocus = hlrMapDesc;
		}
	}

	@Listen("onClick = #cancel")
	public void cancel() {
		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso.zul");
		cf.setFunctionName("CANCEL");
		ParamCekFunction oe = ci.getFunction(cf);
		
		if(oe.getOutError()==0){
			// The procedure runs only from the confirmation listener when YES is clicked; NO does
			// nothing. On success the form shows status "4" and is locked.
			if(persoId.getValue()!=null && !persoId.getText().equals("")){
				EventListener<Messagebox.ClickEvent> clickListener = new EventListener<Messagebox.ClickEvent>() {
					@Override
					public void onEvent(Messagebox.ClickEvent event) throws Exception {
						if (Messagebox.Button.YES.equals(event.getButton())) {
							ProcedureRPSImpl pro = new ProcedureRPSImpl();
							ParamCancelRPS param = new ParamCancelRPS();
							param.setPersoId(new BigInteger(persoId.getValue()));
							param.setUserId(new BigInteger(global[0]));
							// Inside the listener this oe shadows the outer permission result.
							OutCancelRPS oe = new OutCancelRPS();
							oe = (OutCancelRPS) pro.goCancelRPS(param);

							if (oe.getOutError()==0){
								Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
								com_onLostFocus = hlrMapDesc;

								status.setText("4");
								statusName.setText("Cancel");
								setDisable();
							}
							else{
								Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
								com_onLostFocus = hlrMapDesc;
							}
						}
					}
				};

				Messagebox.show("Apakah benar data ini mau di cancel ?", "Cancel Data", new Messagebox.Button[] { Messagebox.Button.YES, Messagebox.Button.NO }, Messagebox.QUESTION, clickListener);
			}
			else {
				Messagebox.show("Record ini belum punya ID", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				com_onLostFocus = hlrMapDesc;
			}
		}
		else{
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			com_onLostFocus = hlrMapDesc;
		}
	}

	@Listen("onClick = #provisi")
	public void provisiEAI() {
		try{

			if(persoId.getText()!=null && !persoId.getText().equals("")){
				ProcedureRPSImpl pro = new ProcedureRPSImpl();
				ParamIsProvisined paramIsAllowProv = new ParamIsProvisined();
				paramIsAllowProv.setPersoId(persoId.getText());
				ParamLogProvisioningEAI log = new ParamLogProvisioningEAI();

				// isProvisionedNew reports success as the string "0", while
				// getXmlEAIForProvisionng below uses an int outError.
				paramIsAllowProv = (ParamIsProvisined) pro.isProvisionedNew(paramIsAllowProv);

				if (paramIsAllowProv.getOutError().equals("0")) {
					ParamXmlEAIProvisioning param = new ParamXmlEAIProvisioning();
					param.setPersoId(persoId.getText());
					ParamXmlEAIProvisioning xmlOut = (ParamXmlEAIProvisioning) pro.getXmlEAIForProvisionng(param);

					if(xmlOut.getOutError()==0){
						RPSProvisioningEAI prov = new RPSProvisioningEAI();
						// The update XML is passed to setXmlRetry and the add XML to setXmlTest;
						// the setter names differ from the procedure's getters.
						prov.setURL(xmlOut.getUrl());
						prov.setXmlLogin(xmlOut.getXmlLogin());
						prov.setXmlLogout(xmlOut.getXmlLogout());
						prov.setXmlRetry(xmlOut.getXmlUpdate());
						prov.setXmlTest(xmlOut.getXmlAdd());

						log.setPersoId(persoId.getText());
						// Each provisioning call is logged with a *_CALL category before it is
						// made and its response with *_RESULT afterwards, reusing one log object.
						log.setCategory("EAIDSP_PROVISIONING_MOD_CALL");
						log.setMessage(xmlOut.getXmlUpdate());
						pro.LogProvisioningEAI(log);

						int hasil = prov.doModProvisioningEAI();

						if (hasil==0){
							message = prov.getMessage();

							log.setPersoId(persoId.getText());
							log.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
							log.setMessage(prov.getXMLOutMod());
							pro.LogProvisioningEAI(log);
						}
						else{
							// Modify results 3006 and 3007 switch to an add call. For example,
							// modify 3006 then add 0 logs MOD_CALL, ADD_CALL and ADD_RESULT and
							// marks the record provisioned, while modify 500 logs MOD_RESULT and
							// shows the service message.
							if (hasil==3006 || hasil==3007){
								log.setPersoId(persoId.getText());
								log.setCategory("EAIDSP_PROVISIONING_ADD_CALL");
								log.setMessage(xmlOut.getXmlAdd());
								pro.LogProvisioningEAI(log);

								hasil = prov.doAddProvisioningEAI();

								if (hasil==0) {
									message = prov.getMessage();
								}
								else{
									message = prov.getMessage();
								}

								log.setPersoId(persoId.getText());
								log.setCategory("EAIDSP_PROVISIONING_ADD_RESULT");
								log.setMessage(prov.getXMLOutAdd());
								pro.LogProvisioningEAI(log);
							}
							else{
								message = prov.getMessage();

								log.setPersoId(persoId.getText());
								log.setCategory("EAIDSP_PROVISIONING_MOD_RESULT");
								log.setMessage(prov.getXMLOutMod());
								pro.LogProvisioningEAI(log);
							}
						}

						// Only a final result of 0 sets provisioning status "1" and shows the name
						// returned by the update; any other result shows the service's message.
						if (hasil==0) {
							ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
							paramUpdate.setPersoId(persoId.getText());
							paramUpdate.setpPovisioningStatus("1");
							paramUpdate = (ParamUpdateProvisioning) pro.onUpdateProvisioningStatus(paramUpdate);
							if (paramUpdate.getOutError().equals("0")){
								provisioningStatusName.setText(paramUpdate.getProvisioningStatusName());
							}
						}
						else{
							Messagebox.show(prov.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						}
					}
					else{
						Messagebox.show(xmlOut.getOutMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					}
				}
				else{
					Messagebox.show(paramIsAllowProv.getOutMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				}
			}
			else {
				Messagebox.show("Silahkan pilih record dulu.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}catch (Exception e){
			// An exception without a message, such as a NullPointerException, gets a fixed text
			// instead.
			if (e.getMessage()!=null){
				Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
			else{
				Messagebox.show("Silahkan pilih record dulu yang akan di provisi.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}
	}

	@Listen("onClick = #refresh")
	public void refresh() {
		// Reloads the record by ID through RPSImpl and copies the first row into the form. With no
		// ID or no row the form is left as it was. It forces flag to EDIT and reapplies the status
		// and SIM-type rules used by initWin.
		if(persoId.getText()!=null && !persoId.getText().equals("")){
			RPSImpl rps = new RPSImpl();
			List<tcrps105t> list = rps.selectById(new BigInteger(persoId.getValue()));

			if(!list.isEmpty()) {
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
				oldImsi.setText(isi.getOldImsi());
				oldIccid.setText(isi.getOldIccid());
				oldSerialNo.setText(isi.getOldSerialNo());
				simType.setText(isi.getSimType());
				simTypeName.setText(isi.getSimTypeName());
				ndcDtlId.setText(isi.getNdcDtlId());

				flag.setText("EDIT");
				provisioningStatusName.setText(isi.getProvisioningStatusName());

				if (status.getValue().equals("1") || status.getValue().equals("3")){
					setEditable();
				}
				else{
					setDisable();
				}
				
				if (simType.getText().equals("2")||simType.getText().equals("3")){
					provisi.setDisabled(false);
				}
				else{
					provisi.setDisabled(true);
				}
			}
		}
	}

	/**
	 * Escapes a value for a JavaScript string literal with ZK's Strings.escape. Null becomes an
	 * empty string so the script call stays well formed.
	 */
	private static String jsString(String value){
		return value == null ? "" : Strings.escape(value, Strings.ESCAPE_JAVASCRIPT);
	}

	/**
	 * Locks every lookup button and the serial, HLR and MSISDN fields. Used for statuses other
	 * than "1" and "3" and after a cancel.
	 */
	private void setDisable(){
		btnbucode.setDisabled(true);
		btnpersotype.setDisabled(true);
		btnreason.setDisabled(true);
		btnHLR.setDisabled(true);
		serialNo.setReadonly(true);
		hlrMapDesc.setReadonly(true);
		msisdn.setReadonly(true);
	}

	/**
	 * Same locks as setDisable except the reason button, so Draft or status "3" records can change
	 * only their reason, which is all the EDIT save sends.
	 */
	private void setEditable(){
		btnbucode.setDisabled(true);
		btnpersotype.setDisabled(true);
		btnreason.setDisabled(false);
		btnHLR.setDisabled(true);
		serialNo.setReadonly(true);
		hlrMapDesc.setReadonly(true);
		msisdn.setReadonly(true);
	}

	/**
	 * Opens every lookup button and key field, for NEW records.
	 */
	private void setEnabled(){
		btnbucode.setDisabled(false);
		btnpersotype.setDisabled(false);
		btnreason.setDisabled(false);
		btnHLR.setDisabled(false);
		serialNo.setReadonly(false);
		hlrMapDesc.setReadonly(false);
		msisdn.setReadonly(false);
	}

	/**
	 * Requires 18 fields to be non-empty, checked in order, with the first empty one ending the
	 * check; onInsert shows one message whichever is missing. imsi, iccid, aki and the SIM type
	 * fields are filled only by validation, so the serial and MSISDN steps must succeed first.
	 */
	private boolean isComplete(){
		if (buId.getText().equals("")) {
			return false;
		}
		else if (serialNo.getText().equals("")) {
			return false;
		}
		else if (persoType.getText().equals("")) {
			return false;
		}
		else if (persoTypeName.getText().equals("")) {
			return false;
		}
		else if (reasonCode.getText().equals("")) {
			return false;
		}
		else if (reasonName.getText().equals("")) {
			return false;
		}
		else if (hlrMapId.getText().equals("")) {
			return false;
		}
		else if (hlrMapDesc.getText().equals("")) {
			return false;
		}
		else if (msisdn.getText().equals("")) {
			return false;
		}
		else if (imsi.getText().equals("")) {
			return false;
		}
		else if (iccid.getText().equals("")) {
			return false;
		}
		else if (aki.getText().equals("")) {
			return false;
		}
		else if (pin1.getText().equals("")) {
			return false;
		}
		else if (pin2.getText().equals("")) {
			return false;
		}
		else if (puk1.getText().equals("")) {
			return false;
		}
		else if (puk2.getText().equals("")) {
			return false;
		}
		else if (simType.getText().equals("")) {
			return false;
		}
		else if (simTypeName.getText().equals("")) {
			return false;
		}
		else{
			return true;
		}
	}

	
}
