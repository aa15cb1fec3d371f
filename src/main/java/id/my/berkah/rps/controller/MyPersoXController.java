/*
 * Drives a ZK window for creating and maintaining one personalization record, which holds a serial
 * number, two phone numbers and SIM identity values. A new record starts with its serial number
 * and msisdnx typed in. Each is checked on blur by a database procedure that fills the dependent
 * fields. Save inserts or updates through ProcedureRPSImpl and then reloads the form. Perso
 * decrypts keys and sends an encrypted parameter string to a browser-side RunExe function. The
 * handlers share the text boxes, the flag and status values, and an err/com_onLostFocus pair that
 * holds focus on a field that failed validation.
 */
package id.my.berkah.rps.controller;

import id.my.berkah.http.CekProvisioningEAI;
import id.my.berkah.pos.validate.model.OutErrMsg;
import id.my.berkah.rps.background.AKI;
import id.my.berkah.rps.implement.ProcedureRPSImpl;
import id.my.berkah.rps.implement.RPSImpl;
import id.my.berkah.rps.model.OutCancelRPS;
import id.my.berkah.rps.model.OutGetFndKey;
import id.my.berkah.rps.model.ParamCancelRPS;
import id.my.berkah.rps.model.ParamGetFndKey;
import id.my.berkah.rps.model.ParamInsertRPSX;
import id.my.berkah.rps.model.ParamIsProvisined;
import id.my.berkah.rps.model.ParamMsisdnX;
import id.my.berkah.rps.model.ParamMsisdnXValidate;
import id.my.berkah.rps.model.ParamOnUpdateRPSX;
import id.my.berkah.rps.model.ParamReleaseBook;
import id.my.berkah.rps.model.ParamSerialNoX;
import id.my.berkah.rps.model.ParamUpdateProvisioning;
import id.my.berkah.rps.model.tcrps105tx;
import id.my.berkah.util.JRreportWindow;
import id.my.berkah.util.ParameterGlobal;
import id.my.berkah.util.implement.ProcedureUtilImpl;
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

public class MyPersoXController extends SelectorComposer< Component > 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Read once per controller instance. Index 0 is passed as the user id and index 2 as the
	 * responsibility id. Indexes 5 to 7 supply a preset business unit id, code and description.
	 */
	private String[] global = ParameterGlobal.getParameterGlobal();
	/**
	 * Holds the last provisioning update message shown by provisiEAI.
	 */
	private String message;
	
	@Wire
	Window win_perso_x, win_report;

	@Wire
	Page pg_index;

	@Wire
	Button save, btnbucode, btnmsisdn,provisi;	

	@Wire
	Datebox persoDate;
	
	/**
	 * Besides user input, some boxes carry state between handlers. flag holds "NEW" or "EDIT",
	 * status holds the record status code, and simType selects the perso and provisioning
	 * branches.
	 */
	@Wire
	Textbox buId, buCode, buDescription, persoId,
	persoNumber, serialNo, msisdn, msisdnx, imsi, iccid, aki, pin1, 
	pin2, puk1, puk2, applicationName, dllName, version, profile,
	createdPeriod, status, statusName, creationDate, createdBy, resourceId,
	statusDate, flag, toStoreStatus, simType, simTypeName, provisioningStatusName;
	
	/**
	 * Not wired. The validators point it at the textbox that failed, so that focus handlers can
	 * send the user back to it.
	 */
	Textbox com_onLostFocus;
	/**
	 * Set to 1 by a failed serial or msisdnx validation and back to 0 on success. While it is 1,
	 * focus is pulled back to com_onLostFocus and save returns without doing anything.
	 */
	int err=0;
		
	/**
	 * The opening page sets flag before the window is created. "NEW" unlocks the key fields and
	 * fills in a business unit, and any other value is treated as an existing record.
	 */
	@Listen("onCreate = #win_perso_x")
    public void initWin() 
	{   
		if (flag.getValue().equals("NEW"))
		{	
			setEnabled();
			
			// A missing, "0" or "00" preset business unit means none is preset, so the user's
			// default unit is looked up by user and responsibility.
			if (global[5]==null || global[5].equals("0") || global[5].equals("00"))
			{
				ProcedureUtilImpl proc = new ProcedureUtilImpl();
				ParamDefaultBusinessUnit param = new ParamDefaultBusinessUnit();
				param.setUserId(global[0]);
				param.setResponsibilityId(global[2]);
				ParamDefaultBusinessUnit out = proc.getDefaultBusinessUnit(param);
				
				// The fields are cleared before the lookup result is checked, so a failed lookup
				// leaves them empty rather than showing stale values.
				buId.setText(null);
				buCode.setText(null);
				buDescription.setText(null);
				
				if (out.getOutError()==0)
				{					
					buId.setText(out.getBuId().toString());
					buCode.setText(out.getBuCode());
					buDescription.setText(out.getBuDescription());			
				}	
								
			}
			else
			{
				buId.setText(global[5]);
				buCode.setText(global[6]);
				buDescription.setText(global[7]);
			}
			
			serialNo.setFocus (true);
		}
		else
		{
			// For an existing record, the id is appended to the window title, for example
			// "[ID=57]".
			win_perso_x.setTitle(win_perso_x.getTitle()+" [ID="+persoId.getText()+"]");
			
			// Only status 1 or 3 leaves the lookup buttons usable. In both branches, serialNo and
			// msisdnx stay read-only.
			if (status.getValue().equals("1") || status.getValue().equals("3"))
				setEditable();
			else
				setDisable();
			
			serialNo.setFocus (true);	
			
			// The provisi button is enabled only for sim types 2 and 3, matching the sim types
			// whose perso branch uses the EAI update URL.
			if (simType.getText().equals("2")||simType.getText().equals("3"))
			{
				provisi.setDisabled(false);
			}
			else
			{
				provisi.setDisabled(true);
			}
			
		}
		
		
    }
	
	@Listen("onClose = #win_perso_x")
	public void onClose()
	{		
		// An unsaved record that already holds both numbers has a booked msisdn, so closing the
		// window asks the procedure to release it. The release message is shown only when the
		// procedure reports error 1.
		if ((persoId.getText()==null || persoId.getText()=="" || persoId.getText().equals("")) && 
			(msisdnx.getText() != null && !msisdnx.getText().equals("")) && 
			(msisdn.getText() != null && !msisdn.getText().equals("")))
		{
			ProcedureRPSImpl proc = new ProcedureRPSImpl();
			ParamReleaseBook param = new ParamReleaseBook();
			param.setMsisdn(msisdn.getText());
			param.setMsisdnx(msisdnx.getText()); 
			
			OutErrMsg out = (OutErrMsg) proc.goReleaseBooked(param);
			
			if (out.getOutError()==1)
			{		
				Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				err=0;				
			}			
			
		}		
	}
	
	/**
	 * Runs the same release check as onClose before detaching the window.
	 */
	@Listen("onClick = #close")
    public void close() 
	{
		if ((persoId.getText()==null || persoId.getText()=="" || persoId.getText().equals("")) && 
			(msisdnx.getText() != null && !msisdnx.getText().equals("")) && 
			(msisdn.getText() != null && !msisdn.getText().equals("")))
		{
			ProcedureRPSImpl proc = new ProcedureRPSImpl();
			ParamReleaseBook param = new ParamReleaseBook();
			param.setMsisdn(msisdn.getText());
			param.setMsisdnx(msisdnx.getText()); 
			
			OutErrMsg out = (OutErrMsg) proc.goReleaseBooked(param);
			
			if (out.getOutError()==1)
			{		
				Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				err=0;				
			}			
			
		}	
		
		// Detaching removes the window from the page, so this controller's handlers stop receiving
		// events.
		win_perso_x.detach();
    }
	

	@Listen("onClick = #btnbucode")
	public void lovbucode()
	{			
		// Opens the business unit picker as a non-closable modal window, so the user must pick or
		// cancel inside the picker itself.
		Window w = (Window) Executions.createComponents( "/rps/lov/list_bu_x.zul", null, null );
		w.setClosable( false ); w.doModal();    
	}  

	/**
	 * Opens the msisdn picker only after a serial number and msisdnx are present. Each missing
	 * field gets its own message.
	 */
	@Listen("onClick = #btnmsisdn")
	public void lovmsisdn()
	{	
		String msisdn_asal = msisdn.getText();
		
		 if (serialNo.getText() != null && !serialNo.getText().equals(""))
		 {
			 if (msisdnx.getText() != null && !msisdnx.getText().equals(""))
			 {
				 	Window w = (Window) Executions.createComponents( "/rps/lov/list_msisdn_buffer.zul", null, null );
				 	w.setClosable( false ); 
				 	w.doModal();
					
				 	String msisdn_baru = msisdn.getText();
					
					// when_validate_msisdn runs only when msisdn's text differs from the value
					// captured before the picker was opened.
					if (!msisdn_asal.equals(msisdn_baru))
					{
						when_validate_msisdn();
					}
			 }
			 else
			 {
					Messagebox.show("Tentukan dulu nomor Flexi", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			 }	 
		 }
		 else
		 {
			 	Messagebox.show("Tentukan dulu S/N", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		 }		
		
	} 
	
	
	/**
	 * Enter moves focus buCode to serialNo to msisdnx to imsi, following the entry order of a new
	 * record.
	 */
	@Listen("onOK=#buCode")
	public void onOK_BU_CODE()
	{
		serialNo.setFocus(true);
	}
	
	@Listen("onOK=#serialNo")
	public void onOK_SERIAL_NO()
	{
		msisdnx.setFocus(true);
	}
	
	@Listen("onOK=#msisdnx")
	public void onOK_MSISDNX()
	{
		imsi.setFocus(true);
	}
	
	/**
	 * While err is 1, any of these fields gaining focus sends focus back to the field that failed
	 * validation.
	 */
	@Listen("onFocus=#buCode;onFocus=#buDescription;onFocus=#msisdnx;onFocus=#msisdn;onFocus=#imsi;"+
			"onFocus=#iccid;onFocus=#pin1;onFocus=#pin2;onFocus=#puk1;onFocus=#puk2;onFocus=#applicationName;"+
			"onFocus=#persoNumber;onFocus=#persoDate;onFocus=#serialNo;onFocus=#statusName")
	public void onFocus() 
	{		
		if (err==1)
		{
			com_onLostFocus.setFocus(true);
		}		
	}
	
	/**
	 * Only new records validate the serial number, because existing records keep serialNo
	 * read-only.
	 */
	@Listen("onBlur=textbox#serialNo")
	public void when_validate_serial_no()
	{
		if (flag.getText().equals("NEW"))
		{	
			if (err==1)
			{
				com_onLostFocus.setFocus(true);
			}
			
			if (!serialNo.getText().equals("") && serialNo.getText() != null)
			{			
				try
				{
					ProcedureRPSImpl proc = new ProcedureRPSImpl();
					ParamSerialNoX param = new ParamSerialNoX();
					param.setSerialNo(serialNo.getText());
					// On success, the procedure supplies the sim type and the application, dll,
					// version and profile values, which later feed the insert and the perso
					// message.
					ParamSerialNoX out = (ParamSerialNoX) proc.whenValidateSerialNoX(param);
					
					if (out.getOutError()==0)
					{													
						simType.setText(out.getSimType());
						simTypeName.setText(out.getSimTypeName());
						applicationName.setText(out.getApplicationName());
						dllName.setText(out.getDllName());
						version.setText(out.getVersion());
						profile.setText(out.getProfile());
						err=0;
					}
					else
					{		
						// On failure, focus returns to serialNo, and err=1 keeps it there through
						// onFocus until a later validation succeeds.
						Messagebox.show(out.getOutMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						serialNo.setFocus(true);	
						com_onLostFocus = serialNo;
						err=1;					
					}
					
				}
				catch(WrongValueException e)
				{			
					// Framework validation errors and any other exception are handled the same way
					// as a procedure error.
					Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					serialNo.setFocus(true);	
					com_onLostFocus = serialNo;
					err=1;	
				}
				catch(Exception e)
				{		
					Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					serialNo.setFocus(true);	
					com_onLostFocus = serialNo;
					err=1;	
				}	
			}
			
		}		
	} 

	/**
	 * Validates msisdnx for new records. It fills the msisdn and SIM identity fields from the
	 * procedure, which is given both msisdnx and the serial number.
	 */
	@Listen("onBlur=textbox#msisdnx")
	public void when_validate_msisdnX()
	{
		if (flag.getText().equals("NEW"))
		{
			if (err==1)
			{
				com_onLostFocus.setFocus(true);
			}
			
			if (msisdnx.getText() != null && !msisdnx.getText().equals(""))
			{			
				// The lookup runs only while imsi is empty. Once the identity fields are filled,
				// leaving msisdnx again only relocks msisdn and clears err.
				if (imsi.getText().equals(""))
				{
					ProcedureRPSImpl proc = new ProcedureRPSImpl();
					ParamMsisdnX param = new ParamMsisdnX();
					param.setMsisdnX(msisdnx.getText());
					param.setSerialNo(serialNo.getText());
					
					ParamMsisdnX out = (ParamMsisdnX) proc.whenValidateMsisdnX(param);
					
					if (out.getOutError()==0)
					{				
						// resourceId is overwritten only when the procedure returns a non-empty
						// id, otherwise it keeps its previous text.
						if (out.getResourceId() != null && !out.getResourceId().equals(""))
						{
							resourceId.setText(out.getResourceId().toString());	
						}						
						
						msisdn.setText(out.getMsisdn());
						imsi.setText(out.getImsi());
						iccid.setText(out.getIccid());
						pin1.setText(out.getPin1());
						pin2.setText(out.getPin2());
						puk1.setText(out.getPuk1());
						puk2.setText(out.getPuk2());
						aki.setText(out.getAki());
						// msisdn is made read-only so that it can change only through the msisdn
						// picker.
						msisdn.setReadonly(true);
						com_onLostFocus = msisdnx;
						err=0;
					}
					else
					{		
						Messagebox.show(out.getOutMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						msisdnx.setFocus(true);	
						com_onLostFocus = msisdnx;
						err=1;					
					}
					
				}
				else
				{
					msisdn.setReadonly(true);
					com_onLostFocus = msisdnx;
					err=0;	
				}
									
			}
			else
			{
				// An empty msisdnx clears err without calling the procedure.
				err=0;
			}
			
		}		
	}

	@Listen("onOK=textbox#msisdn")
	public void onOK_msisdn()
	{
		imsi.setFocus(true);
	}
	
	
	/**
	 * Sends the current record id, msisdnx, the newly picked msisdn and the identity values to the
	 * procedure. Only an error result (1) is reported to the user.
	 */
	public void when_validate_msisdn()
	{
				
			ProcedureRPSImpl proc = new ProcedureRPSImpl();
			ParamMsisdnXValidate param = new ParamMsisdnXValidate();
			param.setPersoId(persoId.getText());
			param.setMsisdnX(msisdnx.getText());
			param.setMsisdnNew(msisdn.getText());
			param.setUserId(global[0]);
			param.setAki(aki.getText());
			param.setIccid(iccid.getText());
			param.setImsi(imsi.getText());
			param.setPin1(pin1.getText());
			param.setPin2(pin2.getText());
			param.setPuk1(puk1.getText());
			param.setPuk2(puk2.getText());
			
			ParamMsisdnXValidate out = (ParamMsisdnXValidate) proc.whenRpsxValidateMsisdn(param);
			
			if (out.getOutError()==1)
			{
				Messagebox.show(out.getOutMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				err=0;				
			}					
								
	}
	
	

	@Listen("onClick = #save")
	public void onInsert()
	{ 
		// A pending validation failure blocks save and returns focus to the failing field. The
		// final refresh is skipped on this path.
		if (err==1)
		{
			com_onLostFocus.setFocus(true);
			return;
		}	
		
		// isComplete must pass before either branch runs. Otherwise the incomplete-data message is
		// shown.
		if (isComplete())
		{						
			if (flag.getText().equals("NEW"))
			{
				// A new record needs the INSERT function for this user and responsibility on the
				// list page. The edit branch below makes no such check.
				ProcedureUtilImpl ci = new ProcedureUtilImpl();
				ParamCekFunction cf = new ParamCekFunction();
				cf.setUserId(global[0]);
				cf.setResponsibilityId(global[2]);
				cf.setFileName("/rps/list_perso_x.zul");
				cf.setFunctionName("INSERT");	
				
				ParamCekFunction oe = ci.getFunction(cf);					
				
				if (oe.getOutError()==0)
				{
					try
					{
						ProcedureRPSImpl proc = new ProcedureRPSImpl();
						ParamInsertRPSX param = new ParamInsertRPSX();
						
						param.setAki(aki.getText());
						param.setApplicationName(applicationName.getText());
						
						// Numeric ids are converted to BigInteger only when non-empty. A
						// non-numeric value throws NumberFormatException, which the generic catch
						// shows as a message.
						if (buId.getText() != null && !buId.getText().equals(""))
							param.setBuId(new BigInteger(buId.getText()));
						
						param.setDllName(dllName.getText());
						param.setIccid(iccid.getText());
						param.setImsi(imsi.getText());
						param.setMsisdn(msisdn.getText());
						param.setMsisdnX(msisdnx.getText());
						param.setPin1(pin1.getText());
						param.setPin2(pin2.getText());
						param.setPuk1(puk1.getText());
						param.setPuk2(puk2.getText());
						param.setProfile(profile.getText());
						param.setSimType(simType.getText());
						param.setSerialNo(serialNo.getText());
						
						if (resourceId.getText() != null && !resourceId.getText().equals(""))
							param.setResourceId(new BigInteger(resourceId.getText()));
						
						param.setVersion(version.getText());						
						
						if (global[0] != null && !global[0].equals(""))
							param.setUserId(new BigInteger(global[0]));
						
						if (global[2] != null && !global[2].equals(""))
							param.setResponsibilityId(new BigInteger(global[2]));
						
						// The procedure returns the new record id, perso number and creator.
						ParamInsertRPSX out = (ParamInsertRPSX) proc.onInsertRPSX(param);	
						
						if (out.getOutError()==0)
						{		
							// After a successful insert, the form switches to EDIT mode, so a
							// second save updates the same record instead of inserting again.
							persoId.setText(out.getPersoId().toString());
							persoNumber.setText(out.getPersoNumber());							
							createdBy.setText(out.getCreatedBy().toString());
							flag.setText("EDIT");
							setEditable();
							err=0;
							Messagebox.show(out.getOutMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							win_perso_x.setTitle(win_perso_x.getTitle()+" [ID="+out.getPersoId()+"]");
							// This refresh reloads the saved row. The refresh at the end of the
							// method runs as well, so a successful insert reloads twice.
							refresh();
						}
						else
						{		
							Messagebox.show(out.getOutMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							err=0;					
						}
					}
					catch(WrongValueException e)
					{			
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						err=0;	
					}
					catch(Exception e)
					{		
						Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
						err=0;	
					}
				}
				else
				{
					Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);	
				}				
			}
			else //EDIT
			{
				// Updates pass every value as text, including the business unit and resource ids.
				ParamOnUpdateRPSX param = new ParamOnUpdateRPSX();	
				param.setPersoId(persoId.getText());
				param.setAki(aki.getText());
				param.setBuId(buId.getText());	
				param.setDllName(dllName.getText());
				param.setIccid(iccid.getText());
				param.setImsi(imsi.getText());
				param.setMsisdn(msisdn.getText());
				param.setMsisdnx(msisdnx.getText());
				param.setPin1(pin1.getText());
				param.setPin2(pin2.getText());
				param.setPuk1(puk1.getText());
				param.setPuk2(puk2.getText());
				param.setResourceId(resourceId.getText());
				param.setSerialNo(serialNo.getText());
				param.setSimType(simType.getText());
				param.setUpdatedBy(global[0]);	
				param.setVersion(version.getText());
				param.setProfile(profile.getText());
				param.setUpdatedBy(global[0]);
				
				ProcedureRPSImpl proc = new ProcedureRPSImpl();
				// A successful update makes the lookup buttons unusable until refresh runs. The
				// refresh at the end of the method re-enables them unless the stored status is 2
				// or 4.
				OutErrMsg out = (OutErrMsg) proc.onUpdateRPSX(param);			
				
				if (out.getOutError()==0)
				{
					Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					setDisable();
				}
				else
				{
					Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				}	
						
			}
						
		}
		else 
		{
			Messagebox.show("Data belum lengkap.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		}
		
		// Runs on every path except the err gate, reloading the form from the database whenever a
		// record id exists.
		refresh();
    } 
	
	
	/**
	 * Requires the PERSO function and a saved record. It fetches the record's keys, decrypts them,
	 * and builds a semicolon-separated message whose field order the receiving side reads by
	 * position. It then hands the encrypted message to the browser.
	 */
	@Listen("onClick = #perso")
	public void perso() throws Exception 
	{			
		String c_messsage = "";
				
		String port = Executions.getCurrent().getServerPort() == 80 ? "" :
		  ":" + Executions.getCurrent().getServerPort();
		String url = Executions.getCurrent().getScheme() + "://" +
		  Executions.getCurrent().getServerName() + port +
		  Executions.getCurrent().getContextPath();
		
		
			ProcedureUtilImpl ci = new ProcedureUtilImpl();
			ParamCekFunction cf = new ParamCekFunction();
			cf.setUserId(global[0]);
			cf.setResponsibilityId(global[2]);
			cf.setFileName("/rps/list_perso_x.zul");
			cf.setFunctionName("PERSO");
			ParamCekFunction oe = ci.getFunction(cf);	
			
			if (oe.getOutError()==0)
			{
		
				if (!persoId.getText().equals("") && persoId.getText() != null)					
				{						
					ProcedureRPSImpl pro  = new ProcedureRPSImpl();
					ParamGetFndKey key = new ParamGetFndKey();
					key.setPersoId(new BigInteger(persoId.getValue()));
					key.setUserId(new BigInteger(global[0]));
					OutGetFndKey okey = (OutGetFndKey) pro.goGetFndKeyX(key);	
					
					// goGetFndKeyX returns the encrypted transport and op keys together with the
					// dll, version, profile, auth key and smpp values that are put into the
					// message.
					if (okey.getOutError()==0)
					{  	
						
						EncryptDecryptOPandTransfortKEY en = new EncryptDecryptOPandTransfortKEY();
						String transportkey = en.DecryptText(okey.getTransportKey());
						String opkey = en.DecryptText(okey.getOpKey());					
										
						// An empty transport key is taken as a failed decryption and stops the
						// run. opkey is not checked here.
						if ("".equals(transportkey))
						{
							Messagebox.show("Decrypt TransportKey Gagal, Mungkin salah Key.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);			
						}
						else
						{							
							AKI akiDecryptor = new AKI();	
							
							// aki is lower-cased before decryption. The resulting clear_ki is
							// upper-cased when it is placed in the message.
							String clear_ki = akiDecryptor.Decrypt4KIWithTransfortKey(
									aki.getText().toLowerCase(), transportkey);
													
							boolean lanjut = true;
							
							// The sim type picks the callback URL and the message layout. Type 1
							// uses /UpdateHasilPersoX, while types 2 and 3 use
							// /UpdateHasilPersoEAIX.
							if (simType.getText().equals("1"))
							{
								//JANGAN MERUBAH DLLNAME DAN PROFILE
								url = url + "/UpdateHasilPersoX?";
								// Each branch sends only the first 18 characters of iccid, so
								// iccid must hold at least 18 characters. The callback URL and
								// status travel inside the message, and an empty field sits just
								// before the URL.
								c_messsage=persoId.getValue()+";"+okey.getDllName()+";"+okey.getVersion()+";"+okey.getProfile()+";"+okey.getAuthKey()+";"+
								iccid.getValue().substring(0, 18)+";"+imsi.getValue()+";"+clear_ki.toUpperCase()+";"+okey.getSmpp()+";"+
								pin1.getValue()+";"+pin2.getValue()+";"+puk1.getValue()+";"+puk2.getValue()+";"+""+";"+url+";"+
								status.getValue()+";"+global[0];	
							}
							else if (simType.getText().equals("2"))
							{
																	
								EncryptDecryptEAS128 eas = new EncryptDecryptEAS128();
								
								//OPKEY sudah di-decrypt di atas
								int opc = eas.encryptOPC(clear_ki,opkey);
								
								// encryptOPC returns 1 on success. In that case eas.getOPC() is
								// appended as an extra final field. Any other result shows
								// eas.getMessage() and cancels the send through lanjut.
								if (opc == 1)
								{
									//JANGAN MERUBAH DLLNAME DAN PROFILE
									url = url + "/UpdateHasilPersoEAIX?";
									c_messsage=persoId.getValue()+";"+okey.getDllName()+";"+okey.getVersion()+";"+okey.getProfile()+";"+okey.getAuthKey()+";"+
									iccid.getValue().substring(0, 18)+";"+imsi.getValue()+";"+clear_ki.toUpperCase()+";"+okey.getSmpp()+";"+
									pin1.getValue()+";"+pin2.getValue()+";"+puk1.getValue()+";"+puk2.getValue()+";"+""+";"+url+";"+
									status.getValue()+";"+global[0]+";"+eas.getOPC();	
								}
								else
								{
									Messagebox.show(eas.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);	
									lanjut = false;
								}							
							}
							else if (simType.getText().equals("3"))
							{
								// Type 3 uses the same URL and layout as type 2 but without the
								// OPC field.
								url = url + "/UpdateHasilPersoEAIX?";
								c_messsage=persoId.getValue()+";"+okey.getDllName()+";"+okey.getVersion()+";"+okey.getProfile()+";"+okey.getAuthKey()+";"+
								iccid.getValue().substring(0, 18)+";"+imsi.getValue()+";"+clear_ki.toUpperCase()+";"+okey.getSmpp()+";"+
								pin1.getValue()+";"+pin2.getValue()+";"+puk1.getValue()+";"+puk2.getValue()+";"+""+";"+url+";"+
								status.getValue()+";"+global[0];							
							}
							
							// lanjut becomes false only in the type 2 failure branch.
							if (lanjut==true)
							{								
								// The whole message is encrypted before it leaves the server. imsi
								// and the 18-character iccid prefix are also passed to RunExe as
								// plain arguments.
								String p_messsage = en.encryptText2(c_messsage);
								
								Clients.evalJavaScript("RunExe('"+p_messsage+"','"+imsi.getValue()+"','"+iccid.getValue().substring(0, 18)+"')");
							}
						}
						
					}
					else
					{
						Messagebox.show(okey.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);	
					}
					
								
				}
				else
				{
					Messagebox.show("Record belum memiliki ID, silahkan save terlebih dahulu.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);	
				}
			}
			else
			{
				Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);	
			}		
		
		
		refresh();
    } 
	
	
	/**
	 * Printing is allowed only for status 2, then needs the PRINT function and a saved record id.
	 */
	@Listen("onClick = #print")
	public void generateReport() 
	{	
		if (status.getText().equals("2")) //berhasil
		{
			ProcedureUtilImpl ci = new ProcedureUtilImpl();
			ParamCekFunction cf = new ParamCekFunction();
			cf.setUserId(global[0]);
			cf.setResponsibilityId(global[2]);
			cf.setFileName("/rps/list_perso_x.zul");
			cf.setFunctionName("PRINT");
			ParamCekFunction oe = ci.getFunction(cf);	
			
			if (oe.getOutError()==0)
			{
			 	if (!persoId.getText().equals("") && persoId.getText() != null)					
				{		
			 		// P_PERSO_ID is the report parameter passed to the jasper template.
			 		HashMap<String,Object> map = new HashMap<String,Object>();		
			 		map.put("P_PERSO_ID", persoId.getText());
			 		// Renders the report as a PDF attached to this window, named from the id, so
			 		// id 57 gives persox_57.pdf.
			 		new JRreportWindow(win_perso_x,true,map,"/reports/TCRPS0001RX.jasper","pdf",
				 	"Print Perso-Flexi","persox_"+persoId.getText()+".pdf");	
			 		
				}
			 	else
			 	{
					Messagebox.show("Record belum memiliki ID, silahkan save terlebih dahulu.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);	
			 	}
			}
			else
			{
				Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);	
			}
			
		}
		else
		{
			Messagebox.show("Print hanya untuk yang sudah berhasil.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);	
		}
		
		
	}
	
	
    /**
     * Needs the INSERT function. It then releases any booked number of an unsaved record, resets
     * the business unit like initWin, and clears the form into a new draft.
     */
    @Listen("onClick = #newrecord")
    public void  newrecord()
    {
    	ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso_x.zul");
		cf.setFunctionName("INSERT");
		ParamCekFunction oe = ci.getFunction(cf);	
		
		if (oe.getOutError()==0)
		{
			//Jika record ini release buffer
			if ((persoId.getText()==null || persoId.getText()=="" || persoId.getText().equals("")) && 
				(msisdnx.getText() != null && !msisdnx.getText().equals("")) && 
				(msisdn.getText() != null && !msisdn.getText().equals("")))
			{
				// This is the same release procedure as close and onClose. It must run before the
				// fields are cleared below, because it reads msisdn and msisdnx.
				ProcedureRPSImpl proc = new ProcedureRPSImpl();
				ParamReleaseBook param = new ParamReleaseBook();
				param.setMsisdn(msisdn.getText());
				param.setMsisdnx(msisdnx.getText()); 
				
				OutErrMsg out = (OutErrMsg) proc.goReleaseBooked(param);
				
				if (out.getOutError()==1)
				{		
					Messagebox.show(out.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					err=0;				
				}			
				
			}
			
			if (global[5]==null || global[5].equals("0") || global[5].equals("00"))
			{
				ProcedureUtilImpl proc = new ProcedureUtilImpl();
				ParamDefaultBusinessUnit param = new ParamDefaultBusinessUnit();
				param.setUserId(global[0]);
				param.setResponsibilityId(global[2]);
				ParamDefaultBusinessUnit out = proc.getDefaultBusinessUnit(param);
				
				buId.setText(null);
				buCode.setText(null);
				buDescription.setText(null);
				
				if (out.getOutError()==0)
				{					
					buId.setText(out.getBuId().toString());
					buCode.setText(out.getBuCode());
					buDescription.setText(out.getBuDescription());			
				}	
								
			}
			else
			{
				buId.setText(global[5]);
				buCode.setText(global[6]);
				buDescription.setText(global[7]);
			}
			
			// resourceId, simType and simTypeName are not cleared, so they keep the previous
			// record's values until serial validation replaces them.
			persoId.setText(null);
			persoNumber.setText(null);
			persoDate.setText(null);
			serialNo.setText(null);
			msisdn.setText(null);
			msisdnx.setText(null);
			imsi.setText(null);
			iccid.setText(null);
			aki.setText(null);
			pin1.setText(null);
			pin2.setText(null);
			puk1.setText(null);
			puk2.setText(null);
			applicationName.setText(null);
			dllName.setText(null);
			version.setText(null);
			profile.setText(null);		
			// Status 1 with the name Draft marks the fresh record. The flag "NEW" then routes the
			// next save to insert.
			status.setText("1");
			statusName.setText("Draft");
			createdBy.setText(global[0]);
			flag.setText("NEW");
			
			win_perso_x.setTitle("Add Data Perso-Flexi");
				
			setEnabled();
			serialNo.setFocus(true);
		}
		else
		{
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);	
		}
    	
		
    }
	
	
    
	/**
	 * Needs the CANCEL function and a saved id. The cancel runs inside the confirmation callback,
	 * which ZK calls when the user clicks a button.
	 */
	@Listen("onClick = #cancel")
	public void cancel()
	{
		ProcedureUtilImpl ci = new ProcedureUtilImpl();
		ParamCekFunction cf = new ParamCekFunction();
		cf.setUserId(global[0]);
		cf.setResponsibilityId(global[2]);
		cf.setFileName("/rps/list_perso_x.zul");
		cf.setFunctionName("CANCEL");
		ParamCekFunction oe = ci.getFunction(cf);	
		
		if (oe.getOutError()==0)
		{
			if (persoId.getValue() != null && !persoId.getText().equals(""))
			{
				EventListener<Messagebox.ClickEvent> clickListener = 
				new EventListener<Messagebox.ClickEvent>() 
				
				{
					@Override
					public void onEvent(Messagebox.ClickEvent ev) throws Exception 
					{							
						// Only YES proceeds. NO closes the dialog and changes nothing.
						if (Messagebox.Button.YES.equals(ev.getButton())) 
						{							
							ProcedureRPSImpl pro = new ProcedureRPSImpl();
							ParamCancelRPS param = new ParamCancelRPS();
							param.setPersoId(new BigInteger(persoId.getValue()));
							param.setUserId(new BigInteger(global[0]));				
							// This oe is local to the callback and hides the permission result
							// declared outside it.
							OutCancelRPS oe = new OutCancelRPS();
							oe =  (OutCancelRPS) pro.goCancelRPSX(param);
							
							if (oe.getOutError()==0)
							{ 
								Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
								// The status is changed on screen without a refresh. The form now
								// shows status 4 and read-only key fields.
								status.setText("4"); //cancel
								statusName.setText("Cancel");
								setDisable();	
							}
							else
							{
								Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
							}					
							
						}
					}
				};
				
				Messagebox.show("Apakah benar data ini mau di cancel ?", "Cancel Data",
				new Messagebox.Button[]{Messagebox.Button.YES, Messagebox.Button.NO},
				Messagebox.QUESTION, clickListener);
									
			}
			else
			{
				Messagebox.show("Record ini belum punya ID", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}
		else
		{
			Messagebox.show(oe.getOutMessages(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		}

		
	}
	
	/**
	 * Reloads the record by id and takes the first row of the result. An empty id or an empty
	 * result leaves the form unchanged.
	 */
	@Listen("onClick = #refresh")
	public void refresh()
	{
		if (persoId.getText() != null && !persoId.getText().equals(""))
		{
			RPSImpl rps = new RPSImpl();
			// persoId must be numeric, because BigInteger throws on any other text.
			List<tcrps105tx> list = rps.getListRPSXById(new BigInteger(persoId.getValue()));
			
			if (!list.isEmpty())
			{
				tcrps105tx isi = list.get(0);

				buId.setText(isi.getBuId().toString());
				buCode.setText(isi.getBuCode());
				buDescription.setText(isi.getBuDescription());		
				persoNumber.setText(isi.getPersoNumber());
				persoDate.setValue(isi.getPersoDate());
				serialNo.setText(isi.getSerialNo());
				msisdn.setText(isi.getMsisdn());
				imsi.setText(isi.getImsi());
				iccid.setText(isi.getIccid());
				aki.setText(isi.getAki());
				pin1.setText(isi.getPin1());
				pin2.setText(isi.getPin2());
				puk1.setText(isi.getPuk1());
				puk2.setText(isi.getPuk2());
				applicationName.setText(isi.getApplicationName());
				dllName.setText(isi.getDllName());
				version.setText(isi.getVersion());
				profile.setText(isi.getProfile());
				status.setText(isi.getStatus());
				statusName.setText(isi.getStatusName());
				createdBy.setText(isi.getCreatedBy());
				provisioningStatusName.setText(isi.getProvisioningStatusName());
				// Loading a stored row always puts the form in EDIT mode.
				flag.setText("EDIT");
				
				// Status 2 and 4 lock the lookup buttons, and any other status keeps them usable.
				if (status.getText().equals("2") || status.getText().equals("4"))
					setDisable();
				else
					setEditable();
				
				
				
				// simType is not reloaded here, so the provisi button follows the sim type already
				// in the form.
				if (simType.getText().equals("2")||simType.getText().equals("3"))
				{
					provisi.setDisabled(false);
				}
				else
				{
					provisi.setDisabled(true);
				}
				
			}
		}		
	}
	
	/**
	 * Locks both lookup buttons and makes serialNo and msisdnx read-only.
	 */
	private void setDisable()
	{
		btnbucode.setDisabled(true);	
		btnmsisdn.setDisabled(true);	
		serialNo.setReadonly(true);
		msisdnx.setReadonly(true);	
	}
	
	/**
	 * Differs from setDisable only in leaving the lookup buttons enabled. The key fields stay
	 * read-only, as they are once a record exists.
	 */
	private void setEditable()
	{
		btnbucode.setDisabled(false);	
		btnmsisdn.setDisabled(false);		
		serialNo.setReadonly(true);
		msisdnx.setReadonly(true);
	}
	
	/**
	 * The only method that makes serialNo and msisdnx writable. It is used for new records.
	 */
	private void setEnabled()
	{
		btnbucode.setDisabled(false);	
		btnmsisdn.setDisabled(false);		
		serialNo.setReadonly(false);
		msisdnx.setReadonly(false);
	}
	
	/**
	 * Checks the required fields in a fixed order and stops at the first empty one. Neither msisdn
	 * nor msisdnx may be empty, and all four pin/puk values are required.
	 */
	private boolean isComplete()
	{		
		if (buId.getText().equals(""))
		{
			return false;
		}
		else if (serialNo.getText().equals(""))
		{
			return false;		
		}
		else if (msisdn.getText().equals(""))
		{
			return false;
		}
		else if (msisdnx.getText().equals(""))
		{
			return false;
		}
		else if (imsi.getText().equals(""))
		{
			return false;
		}
		else if (iccid.getText().equals(""))
		{
			return false;
		}
		else if (aki.getText().equals(""))
		{
			return false;
		}
		else if (pin1.getText().equals(""))
		{
			return false;
		}
		else if (pin2.getText().equals(""))
		{
			return false;
		}
		else if (puk1.getText().equals(""))
		{
			return false;
		}
		else if (puk2.getText().equals(""))
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Checks with the procedure whether provisioning is allowed for the saved record. It then asks
	 * CekProvisioningEAI for the result under module FLEXI and stores the outcome as a
	 * provisioning status.
	 */
	@Listen("onClick = #provisi")
	public void provisiEAI()
	{
		if (persoId.getText() != null && !persoId.getText().equals(""))
		{
			ProcedureRPSImpl pro = new ProcedureRPSImpl();
			
			ParamIsProvisined paramIsAllowProv = new ParamIsProvisined();
			paramIsAllowProv.setPersoId(persoId.getText());
			
			paramIsAllowProv  = (ParamIsProvisined) pro.isXProvisioned(paramIsAllowProv);
			
			// This procedure reports its error code as text, so "0" is compared as a string.
			if (paramIsAllowProv.getOutError().equals("0"))
			{
				CekProvisioningEAI prov = new CekProvisioningEAI();
				prov.setPersoId(persoId.getText());
				prov.setMmodule("FLEXI");
				
				try {
					// A result of 0 is stored as provisioning status "1" and a result of 1 as
					// "-1". Any other result writes nothing and shows no message.
					int result = prov.doCekProvisioning();
					
					if (result==0)
					{
						ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
						paramUpdate.setPersoId(persoId.getText());
						paramUpdate.setpPovisioningStatus("1");
						paramUpdate.setModule("FLEXI");
						paramUpdate = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
						message = paramUpdate.getOutMessage();
						Messagebox.show(message, "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					}
					else if (result==1)
					{
						// The update call is the same as in the result 0 branch except for the
						// status value.
						ParamUpdateProvisioning paramUpdate = new ParamUpdateProvisioning();
						paramUpdate.setPersoId(persoId.getText());
						paramUpdate.setpPovisioningStatus("-1");
						paramUpdate.setModule("FLEXI");
						paramUpdate = (ParamUpdateProvisioning) pro.UpdateProvisioningStatus(paramUpdate);
						message = paramUpdate.getOutMessage();
						Messagebox.show(message, "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
					}
				} 
				catch (Exception ex) 
				{
					Messagebox.show(ex.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);					
				}				
			}
			else
			{
				Messagebox.show(paramIsAllowProv.getOutMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			}			
		}
		else
		{
			Messagebox.show("Silahkan pilih record dulu.", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		}		
	}
}
