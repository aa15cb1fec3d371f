/*
 * Declares the mapper operations for perso records: status updates and cancels, key lookups,
 * serial number, MSISDN and HLR validations, inserts and updates, provisioning checks and XML
 * building, resource release, key encryption and 4G checks. Every method takes a single parameter
 * object and returns Object, so callers cast the result, as MyTKeyController does when it casts
 * goEncryptTranportKey to OutErrMsg. Many operations come in plain, X and New forms that share a
 * parameter type.
 */
package id.my.berkah.rps.dao;

import id.my.berkah.rps.model.ParamCancelRPS;
import id.my.berkah.rps.model.ParamEnable4G;
import id.my.berkah.rps.model.ParamGetDataForProvisioning;
import id.my.berkah.rps.model.ParamGetFndKey;
import id.my.berkah.rps.model.ParamHlrMapDesc;
import id.my.berkah.rps.model.ParamInsertRPS;
import id.my.berkah.rps.model.ParamInsertRPSX;
import id.my.berkah.rps.model.ParamIsProvisined;
import id.my.berkah.rps.model.ParamLogProvisioningEAI;
import id.my.berkah.rps.model.ParamMsisdn;
import id.my.berkah.rps.model.ParamMsisdnX;
import id.my.berkah.rps.model.ParamMsisdnXValidate;
import id.my.berkah.rps.model.ParamOnUpdateRPSX;
import id.my.berkah.rps.model.ParamPostPaid4G;
import id.my.berkah.rps.model.ParamProvisioning;
import id.my.berkah.rps.model.ParamRefreshNetwork;
import id.my.berkah.rps.model.ParamReleaseBook;
import id.my.berkah.rps.model.ParamReleaseBookResource;
import id.my.berkah.rps.model.ParamSerialNo;
import id.my.berkah.rps.model.ParamSerialNoX;
import id.my.berkah.rps.model.ParamTransportKey;
import id.my.berkah.rps.model.ParamUpdateProvisioning;
import id.my.berkah.rps.model.ParamUpdateRPS;
import id.my.berkah.rps.model.ParamUpdateStatusRPS;
import id.my.berkah.rps.model.ParamXmlEAIProvisioning;
import id.my.berkah.rps.model.ParamXmlEAIProvisioning4G;
import id.my.berkah.rps.model.ParamXmlProvisioning;

public interface ProcedureRPSMapper {

	/**
	 * All five status updates take the same ParamUpdateStatusRPS, so one filled object can be
	 * passed to any of them.
	 */
	Object UpdateStatusRPS(ParamUpdateStatusRPS param);
	Object goUpdateStatusRPS(ParamUpdateStatusRPS param);
	Object goUpdateStatusRPSX(ParamUpdateStatusRPS param);
	Object goUpdateStatusRPSClone(ParamUpdateStatusRPS param);
	Object goUpdateStatusRPSDPA(ParamUpdateStatusRPS param);
	Object goCancelRPS(ParamCancelRPS param);
	Object goCancelRPSX(ParamCancelRPS param);

	/**
	 * goGetFndKey, goGetFndKeyX and goGetFndKeyNew all take ParamGetFndKey.
	 */
	Object goGetFndKey(ParamGetFndKey param);
	Object goGetFndKeyX(ParamGetFndKey param);
	
	Object whenValidateSerialNo(ParamSerialNo param);
	Object whenValidateMsisdn(ParamMsisdn param);
	Object whenValidateHlrMapDesc(ParamHlrMapDesc param);
	
	Object onInsertRPS(ParamInsertRPS param);
	Object onUpdateRPS(ParamUpdateRPS param);
	
	Object getProvisi(ParamProvisioning param);
	/**
	 * onUpdateProvisioningStatus and UpdateProvisioningStatus take the same
	 * ParamUpdateProvisioning.
	 */
	Object onUpdateProvisioningStatus(ParamUpdateProvisioning param);
	Object UpdateProvisioningStatus(ParamUpdateProvisioning param);
    Object getDataForProvisioning(ParamGetDataForProvisioning param);
	/**
	 * isProvisioned, isXProvisioned and isProvisionedNew all take ParamIsProvisined.
	 */
	Object isProvisioned(ParamIsProvisined param);
	Object isXProvisioned(ParamIsProvisined param);
	Object getXmlForProvisionng(ParamXmlProvisioning param);
	Object getXmlEAIForProvisionng(ParamXmlEAIProvisioning param);
	
	Object whenValidateSerialNoX(ParamSerialNoX param);
	Object whenValidateMsisdnX(ParamMsisdnX param);
	Object onInsertRPSX(ParamInsertRPSX param);
	Object LogProvisioningEAI(ParamLogProvisioningEAI param);
	Object whenRpsxValidateMsisdn(ParamMsisdnXValidate param);
	Object onUpdateRPSX(ParamOnUpdateRPSX param);
	Object goResourceReleaseBooked(ParamReleaseBookResource param);
	Object goReleaseBooked(ParamReleaseBook param);
	
	/**
	 * Both encrypt calls take ParamTransportKey; MyTKeyController fills its transKey and userId,
	 * and on an empty key transKey is null.
	 */
	Object goEncryptTranportKey(ParamTransportKey param);
	Object goEncryptOPKey(ParamTransportKey param);
	
	Object PersoWebWhenValidateMsisdn(ParamMsisdn param);
	/**
	 * The New insert and update reuse ParamInsertRPS and ParamUpdateRPS from onInsertRPS and
	 * onUpdateRPS.
	 */
	Object onInsertNewRPS(ParamInsertRPS param);
	Object onUpdateNewRPS(ParamUpdateRPS param);
	Object goGetFndKeyNew(ParamGetFndKey param);
	Object isProvisionedNew(ParamIsProvisined param);
	/**
	 * The all-provisioning XML call shares ParamXmlEAIProvisioning with getXmlEAIForProvisionng,
	 * while the 4G form has its own parameter type.
	 */
	Object getXmlEAIForAllProvisionng(ParamXmlEAIProvisioning param);
	Object getXmlEAIForProvisionng4G(ParamXmlEAIProvisioning4G param);
	Object isRequiredEnable4G(ParamEnable4G param);
	Object isPostPaid4G(ParamPostPaid4G param);
	Object refreshNetwork(ParamRefreshNetwork param);
	
}
