/*
 * Runs one named MyBatis statement per method, each through a short-lived SqlSession, and hands
 * the statement's output back to the caller. The typed methods pass a parameter object and ignore
 * the rows that selectList returns. They then copy chosen fields of that same object into a new
 * result object, so those fields are filled only as a side effect of the statement. The Map
 * methods pass a map instead; most return that same map, while three return whatever row selectOne
 * yields. The only shared state is the factory taken once in the constructor, and each call opens
 * and closes its own session, so calls need no particular order.
 */
package id.my.berkah.rps.implement;

import id.my.berkah.pos.validate.model.OutErrMsg;
import id.my.berkah.rps.dao.ProcedureRPSMapper;
import id.my.berkah.rps.model.OutCancelRPS;
import id.my.berkah.rps.model.OutGetFndKey;
import id.my.berkah.rps.model.OutHlrMapDesc;
import id.my.berkah.rps.model.OutInsertRPS;
import id.my.berkah.rps.model.OutMsisdn;
import id.my.berkah.rps.model.OutSerialNo;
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
import id.my.berkah.util.dao.MyBatisConnectionFactory;
import id.my.berkah.util.model.OutErrMessage;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;

/**
 * Calls the stored procedures mapped in ProcedureRPSMapper; the procedures
 * write their OUT parameters back into the passed parameter object or map.
 */
public class ProcedureRPSImpl implements ProcedureRPSMapper {
	/**
	 * Set once by the constructor and read by every method to open a new session; it is the only
	 * instance state, so one instance can serve any number of calls.
	 */
	private SqlSessionFactory sqlSessionFactory;

	
	/**
	 * Takes the factory from MyBatisConnectionFactory at construction, so any exception
	 * getSqlSessionFactory throws is raised from this constructor rather than from a later query.
	 */
	public ProcedureRPSImpl() {
		this.sqlSessionFactory = MyBatisConnectionFactory.getSqlSessionFactory();
	}
	
	/**
	 * Runs the UpdateStatusRPS statement and returns a new ParamUpdateStatusRPS holding only the
	 * error code and messages left on param; every other field of that result stays at its
	 * default.
	 */
	@Override
	public Object UpdateStatusRPS(ParamUpdateStatusRPS param) {
		// Each call gets its own session, so no session is shared between calls or kept after the
		// method returns.
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamUpdateStatusRPS errmsg = new ParamUpdateStatusRPS();
			// The list selectList returns is discarded and the outputs are read from param
			// afterwards, which works only because the mapped statement writes them into param
			// itself; if the statement fails, MyBatis throws and the copies below never run.
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.UpdateStatusRPS", param);
			// Copied values are whatever param holds after the call: if the statement leaves a
			// field untouched, the result carries the caller's own input value, or null if none
			// was set. The caller also still sees the outputs on param, since it was changed in
			// place.
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessages());
			
			return errmsg;
		} finally {
			// Runs on a normal return and on an exception alike, so the session is released
			// however the call ends; the exception itself still reaches the caller.
			session.close();
		}
	}
	
	
	/**
	 * Same steps as UpdateStatusRPS against the goUpdateStatusRPS statement. The id string is the
	 * full mapper name plus the statement name, and MyBatis rejects an id it has no mapping for
	 * only when the call is made.
	 */
	@Override
	public Object goUpdateStatusRPS(ParamUpdateStatusRPS param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamUpdateStatusRPS errmsg = new ParamUpdateStatusRPS();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.goUpdateStatusRPS", param);
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessages());
			
			return errmsg;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Runs goCancelRPS and reports the status code and status name it produced, together with the
	 * error code and messages, packaged as an OutCancelRPS.
	 */
	@Override
	public Object goCancelRPS(ParamCancelRPS param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutCancelRPS errmsg = new OutCancelRPS();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.goCancelRPS", param);
			errmsg.setStatus(param.getStatus());
			errmsg.setStatusName(param.getStatusName());
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessages());
			
			return errmsg;
		} finally {
			session.close();
		}
	}

	
	/**
	 * Looks up settings through goGetFndKey and returns them in an OutGetFndKey: eight setting
	 * fields (auth key, DLL name, OP key, profile, smpp, transport key, URL, version) plus the
	 * error pair.
	 */
	@Override
	public Object goGetFndKey(ParamGetFndKey param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutGetFndKey errmsg = new OutGetFndKey();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.goGetFndKey", param);
			errmsg.setAuthKey(param.getAuthKey());
			errmsg.setDllName(param.getDllName());
			errmsg.setOpKey(param.getOpKey());
			errmsg.setProfile(param.getProfile());
			errmsg.setSmpp(param.getSmpp());
			errmsg.setTransportKey(param.getTransportKey());
			errmsg.setUrl(param.getUrl());
			errmsg.setVersion(param.getVersion());
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessages());
			
			return errmsg;
		} finally {
			session.close();
		}
	}
	
	


	/**
	 * Runs the serial-number check and returns application, DLL, profile, SIM type, subscriber and
	 * vendor details in an OutSerialNo. These are copied whether or not the statement set an
	 * error, so callers should test the error code before using the other fields.
	 */
	@Override
	public Object whenValidateSerialNo(ParamSerialNo param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutSerialNo errmsg = new OutSerialNo();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.whenValidateSerialNo", param);
			errmsg.setApplicationName(param.getApplicationName());
			errmsg.setDllName(param.getDllName());
			errmsg.setProfile(param.getProfile());
			errmsg.setSimType(param.getSimType());
			errmsg.setSimTypeName(param.getSimTypeName());
			errmsg.setSubscriberCode(param.getSubscriberCode());
			errmsg.setSubscriberType(param.getSubscriberType());
			errmsg.setVersion(param.getVersion());
			errmsg.setVendorName(param.getVendorName());
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessages());
			
			return errmsg;
		} finally {
			session.close();
		}
	}	


	/**
	 * Runs the MSISDN check and copies thirteen data fields plus the error pair into an OutMsisdn.
	 * These include the old ICCID, old IMSI and old serial number, which
	 * PersoWebWhenValidateMsisdn does not copy.
	 */
	@Override
	public Object whenValidateMsisdn(ParamMsisdn param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutMsisdn errmsg = new OutMsisdn();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.whenValidateMsisdn", param);
			errmsg.setAki(param.getAki());
			errmsg.setIccid(param.getIccid());
			errmsg.setImsi(param.getImsi());
			errmsg.setNdcDtlId(param.getNdcDtlId());
			errmsg.setOldIccid(param.getOldIccid());
			errmsg.setOldImsi(param.getOldImsi());
			errmsg.setOldSerialNo(param.getOldSerialNo());
			errmsg.setPin1(param.getPin1());
			errmsg.setPin2(param.getPin2());
			errmsg.setPuk1(param.getPuk1());
			errmsg.setPuk2(param.getPuk2());
			errmsg.setUploadResourceId(param.getUploadResourceId());
			errmsg.setProductType(param.getProductType());
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessages());
			
			return errmsg;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Runs the HLR map check and returns the map id and MSISDN found, with the error pair, in an
	 * OutHlrMapDesc.
	 */
	@Override
	public Object whenValidateHlrMapDesc(ParamHlrMapDesc param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutHlrMapDesc out = new OutHlrMapDesc();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.whenValidateHlrMapDesc", param);
			out.setHlrMapId(param.getHlrMapId());
			out.setMsisdn(param.getMsisdn());
			out.setOutError(param.getOutError());
			out.setOutMessages(param.getOutMessages());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Runs onInsertRPS and returns the perso id, number, date, product code and creator as they
	 * stand on param after the call, so any value the statement changes is what the caller
	 * receives.
	 */
	@Override
	public Object onInsertRPS(ParamInsertRPS param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutInsertRPS out = new OutInsertRPS();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.onInsertRPS", param);
			out.setCreatedBy(param.getCreatedBy());
			out.setPersoId(param.getPersoId());
			out.setPersoDate(param.getPersoDate());
			out.setPersoNumber(param.getPersoNumber());
			out.setProductCode(param.getProductCode());
			out.setOutError(param.getOutError());
			out.setOutMessages(param.getOutMessages());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Reports only the outcome of onUpdateRPS in an OutErrMessage; the singular getOutMessage on
	 * ParamUpdateRPS feeds the plural setOutMessages of the result.
	 */
	@Override
	public Object onUpdateRPS(ParamUpdateRPS param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutErrMessage out = new OutErrMessage();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.onUpdateRPS", param);
			out.setOutError(param.getOutError());
			out.setOutMessages(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Fetches an address, user and password through getProvisi and returns them in a new
	 * ParamProvisioning, so that one class serves as both request and result.
	 */
	@Override
	public Object getProvisi(ParamProvisioning param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamProvisioning out = new ParamProvisioning();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.getProvisi", param);
			out.setOutAddress(param.getOutAddress());
			out.setOutUser(param.getOutUser());
			out.setOutPassword(param.getOutPassword());
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Returns the provisioning status and its name after onUpdateProvisioningStatus runs; the
	 * status code goes through the setter setpPovisioningStatus, paired here with the getter
	 * getProvisioningStatus.
	 */
	@Override
	public Object onUpdateProvisioningStatus(ParamUpdateProvisioning param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamUpdateProvisioning out = new ParamUpdateProvisioning();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.onUpdateProvisioningStatus", param);
			out.setpPovisioningStatus(param.getProvisioningStatus());
			out.setProvisioningStatusName(param.getProvisioningStatusName());
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Copies exactly what onUpdateProvisioningStatus copies but runs the separate
	 * UpdateProvisioningStatus statement; because both take ParamUpdateProvisioning, choosing
	 * between them only decides which mapped statement runs.
	 */
	@Override
	public Object UpdateProvisioningStatus(ParamUpdateProvisioning param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamUpdateProvisioning out = new ParamUpdateProvisioning();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.UpdateProvisioningStatus", param);
			out.setpPovisioningStatus(param.getProvisioningStatus());
			out.setProvisioningStatusName(param.getProvisioningStatusName());
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Reads the AKI, IMSI, serial number and SIM type name needed for provisioning into a new
	 * ParamGetDataForProvisioning, along with the error pair.
	 */
	@Override
	public Object getDataForProvisioning(ParamGetDataForProvisioning param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamGetDataForProvisioning out = new ParamGetDataForProvisioning();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.getDataForProvisioning", param);
			out.setAki(param.getAki());
			out.setImsi(param.getImsi());
			out.setSerialNo(param.getSerialNo());
			out.setSimTypeName(param.getSimTypeName());
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Only the error code and message are copied to the result, so whatever isProvisioned reports
	 * must come back through those two fields or be read from param.
	 */
	@Override
	public Object isProvisioned(ParamIsProvisined param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamIsProvisined out = new ParamIsProvisined();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.isProvisioned", param);
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Same as isProvisioned but runs isXProvisioned; both take ParamIsProvisined and differ only
	 * in the statement id.
	 */
	@Override
	public Object isXProvisioned(ParamIsProvisined param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamIsProvisined out = new ParamIsProvisined();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.isXProvisioned", param);
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}	
	
	
	/**
	 * Loads the login, logout, default-service and retry-service XML plus an error list. The
	 * statement id keeps the method's spelling "Provisionng", so renaming the method or the
	 * mapping without the other breaks the lookup.
	 */
	@Override
	public Object getXmlForProvisionng(ParamXmlProvisioning param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamXmlProvisioning out = new ParamXmlProvisioning();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.getXmlForProvisionng", param);
			out.setXmlDefaultService(param.getXmlDefaultService());
			out.setXmlLogin(param.getXmlLogin());
			out.setXmlLogout(param.getXmlLogout());
			out.setXmlRetryService(param.getXmlRetryService());
			out.setListError(param.getListError());
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	
	
	/**
	 * Counterpart of whenValidateSerialNo on ParamSerialNoX. It returns a new ParamSerialNoX with
	 * seven detail fields and reads the message through getOutMessage. Unlike the OutSerialNo
	 * version, it does not copy the subscriber code or subscriber type.
	 */
	@Override
	public Object whenValidateSerialNoX(ParamSerialNoX param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamSerialNoX errmsg = new ParamSerialNoX();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.whenValidateSerialNoX", param);
			errmsg.setApplicationName(param.getApplicationName());
			errmsg.setDllName(param.getDllName());
			errmsg.setProfile(param.getProfile());
			errmsg.setSimType(param.getSimType());
			errmsg.setSimTypeName(param.getSimTypeName());
			errmsg.setVersion(param.getVersion());
			errmsg.setVendorName(param.getVendorName());
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessage(param.getOutMessage());
			
			return errmsg;
		} finally {
			session.close();
		}
	}	


	/**
	 * Returns the MSISDN, AKI, ICCID, IMSI, both PINs, both PUKs and a resource id in a new
	 * ParamMsisdnX; unlike whenValidateMsisdn, it also copies the MSISDN back.
	 */
	@Override
	public Object whenValidateMsisdnX(ParamMsisdnX param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamMsisdnX errmsg = new ParamMsisdnX();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.whenValidateMsisdnX", param);
			errmsg.setMsisdn(param.getMsisdn());
			errmsg.setAki(param.getAki());
			errmsg.setIccid(param.getIccid());
			errmsg.setImsi(param.getImsi());
			errmsg.setPin1(param.getPin1());
			errmsg.setPin2(param.getPin2());
			errmsg.setPuk1(param.getPuk1());
			errmsg.setPuk2(param.getPuk2());
			errmsg.setResourceId(param.getResourceId());
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessage(param.getOutMessage());
			
			return errmsg;
		} finally {
			session.close();
		}
	}
	
	
	


	/**
	 * Copies the same five fields as onInsertRPS, but both request and result are ParamInsertRPSX
	 * and the message moves through getOutMessage and setOutMessage.
	 */
	@Override
	public Object onInsertRPSX(ParamInsertRPSX param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamInsertRPSX out = new ParamInsertRPSX();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.onInsertRPSX", param);
			out.setCreatedBy(param.getCreatedBy());
			out.setPersoId(param.getPersoId());
			out.setPersoDate(param.getPersoDate());
			out.setPersoNumber(param.getPersoNumber());
			out.setProductCode(param.getProductCode());
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Loads a URL, the add, update, login and logout XML and the add error list into a new
	 * ParamXmlEAIProvisioning; getXmlEAIForAllProvisionng fills the same fields from a different
	 * statement.
	 */
	@Override
	public Object getXmlEAIForProvisionng(ParamXmlEAIProvisioning param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamXmlEAIProvisioning out = new ParamXmlEAIProvisioning();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.getXmlEAIForProvisionng", param);
			out.setUrl(param.getUrl());
			out.setXmlAdd(param.getXmlAdd());
			out.setXmlLogin(param.getXmlLogin());
			out.setXmlLogout(param.getXmlLogout());
			out.setXmlUpdate(param.getXmlUpdate());
			out.setListErrorAdd(param.getListErrorAdd());
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Copies the same eight settings as goGetFndKey into an OutGetFndKey, but from the
	 * goGetFndKeyX statement, so callers read the result the same way whichever of the two they
	 * call.
	 */
	@Override
	public Object goGetFndKeyX(ParamGetFndKey param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutGetFndKey errmsg = new OutGetFndKey();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.goGetFndKeyX", param);
			errmsg.setAuthKey(param.getAuthKey());
			errmsg.setDllName(param.getDllName());
			errmsg.setOpKey(param.getOpKey());
			errmsg.setProfile(param.getProfile());
			errmsg.setSmpp(param.getSmpp());
			errmsg.setTransportKey(param.getTransportKey());
			errmsg.setUrl(param.getUrl());
			errmsg.setVersion(param.getVersion());
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessages());
			
			return errmsg;
		} finally {
			session.close();
		}
	}

	
	/**
	 * Counterpart of goCancelRPS over the goCancelRPSX statement, returning the same OutCancelRPS
	 * shape with status, status name and error pair.
	 */
	@Override
	public Object goCancelRPSX(ParamCancelRPS param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutCancelRPS errmsg = new OutCancelRPS();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.goCancelRPSX", param);
			errmsg.setStatus(param.getStatus());
			errmsg.setStatusName(param.getStatusName());
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessages());
			
			return errmsg;
		} finally {
			session.close();
		}
	}

	
	/**
	 * Takes the same ParamUpdateStatusRPS as UpdateStatusRPS but returns an OutErrMsg instead of a
	 * ParamUpdateStatusRPS; a caller that casts the Object result must use the type that matches
	 * the method it called.
	 */
	@Override
	public Object goUpdateStatusRPSX(ParamUpdateStatusRPS param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutErrMsg errmsg = new OutErrMsg();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.goUpdateStatusRPSX", param);
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessages());
			
			return errmsg;
		} finally {
			session.close();
		}
	}	
	
	/**
	 * Unlike the other typed methods, returns the very param object passed in, so the caller gets
	 * every field the statement set or left on it, not a chosen subset.
	 */
	@Override
	public Object LogProvisioningEAI(ParamLogProvisioningEAI param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.LogProvisioningEAI", param);
			return param;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Validates through whenRpsxValidateMsisdn and returns only the error code and message in a
	 * new ParamMsisdnXValidate.
	 */
	@Override
	public Object whenRpsxValidateMsisdn(ParamMsisdnXValidate param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamMsisdnXValidate out = new ParamMsisdnXValidate();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.whenRpsxValidateMsisdn", param);
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());

			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Returns only the outcome of onUpdateRPSX as an OutErrMsg; the singular getOutMessage feeds
	 * the plural setOutMessages.
	 */
	@Override
	public Object onUpdateRPSX(ParamOnUpdateRPSX param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutErrMsg errmsg = new OutErrMsg();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.onUpdateRPSX", param);
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessage());
			return errmsg;
		} finally {
			session.close();
		}
	}
	
	
	
	/**
	 * Runs goResourceReleaseBooked with a ParamReleaseBookResource and returns just its error code
	 * and message.
	 */
	@Override
	public Object goResourceReleaseBooked(ParamReleaseBookResource param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutErrMsg errmsg = new OutErrMsg();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.goResourceReleaseBooked", param);
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessage());
			return errmsg;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Same steps as goResourceReleaseBooked, but with ParamReleaseBook and the goReleaseBooked
	 * statement.
	 */
	@Override
	public Object goReleaseBooked(ParamReleaseBook param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutErrMsg errmsg = new OutErrMsg();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.goReleaseBooked", param);
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessage());
			return errmsg;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Returns only the outcome of goEncryptTranportKey. Any other value the statement writes stays
	 * on param, where the caller has to read it, since the result copies nothing else.
	 */
	@Override
	public Object goEncryptTranportKey(ParamTransportKey param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutErrMsg errmsg = new OutErrMsg();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.goEncryptTranportKey", param);
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessage());
			return errmsg;
		} finally {
			session.close();
		}
	}

	
	/**
	 * Shares ParamTransportKey and the OutErrMsg result with goEncryptTranportKey and differs only
	 * in the statement it runs.
	 */
	@Override
	public Object goEncryptOPKey(ParamTransportKey param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutErrMsg errmsg = new OutErrMsg();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.goEncryptOPKey", param);
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessage());
			return errmsg;
		} finally {
			session.close();
		}
	}	
	
	
	/**
	 * Another ParamUpdateStatusRPS variant that returns an OutErrMsg; only the statement id
	 * separates it from goUpdateStatusRPSX.
	 */
	@Override
	public Object goUpdateStatusRPSClone(ParamUpdateStatusRPS param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutErrMsg errmsg = new OutErrMsg();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.goUpdateStatusRPSClone", param);
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessages());
			
			return errmsg;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Variant over the goUpdateStatusRPSDPA statement, with the same input type and OutErrMsg
	 * result as goUpdateStatusRPSClone.
	 */
	@Override
	public Object goUpdateStatusRPSDPA(ParamUpdateStatusRPS param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutErrMsg errmsg = new OutErrMsg();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.goUpdateStatusRPSDPA", param);
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessages());
			
			return errmsg;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Fills an OutMsisdn like whenValidateMsisdn does, from its own statement. It skips the old
	 * ICCID, old IMSI and old serial number, so those three result fields stay unset even if the
	 * statement writes them to param.
	 */
	@Override
	public Object PersoWebWhenValidateMsisdn(ParamMsisdn param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutMsisdn errmsg = new OutMsisdn();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.PersoWebWhenValidateMsisdn", param);
			errmsg.setAki(param.getAki());
			errmsg.setIccid(param.getIccid());
			errmsg.setImsi(param.getImsi());
			errmsg.setNdcDtlId(param.getNdcDtlId());
			errmsg.setPin1(param.getPin1());
			errmsg.setPin2(param.getPin2());
			errmsg.setPuk1(param.getPuk1());
			errmsg.setPuk2(param.getPuk2());
			errmsg.setUploadResourceId(param.getUploadResourceId());
			errmsg.setProductType(param.getProductType());
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessages());
			
			return errmsg;
		} finally {
			session.close();
		}
	}	
	
	
	/**
	 * Mirrors onInsertRPS field for field, against the onInsertNewRPS statement and with the same
	 * ParamInsertRPS and OutInsertRPS types.
	 */
	@Override
	public Object onInsertNewRPS(ParamInsertRPS param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutInsertRPS out = new OutInsertRPS();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.onInsertNewRPS", param);
			out.setCreatedBy(param.getCreatedBy());
			out.setPersoId(param.getPersoId());
			out.setPersoDate(param.getPersoDate());
			out.setPersoNumber(param.getPersoNumber());
			out.setProductCode(param.getProductCode());
			out.setOutError(param.getOutError());
			out.setOutMessages(param.getOutMessages());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Mirrors onUpdateRPS against the onUpdateNewRPS statement, again mapping the singular message
	 * getter onto the plural setter.
	 */
	@Override
	public Object onUpdateNewRPS(ParamUpdateRPS param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutErrMessage out = new OutErrMessage();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.onUpdateNewRPS", param);
			out.setOutError(param.getOutError());
			out.setOutMessages(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}

	
	/**
	 * A third statement producing the OutGetFndKey settings, alongside goGetFndKey and
	 * goGetFndKeyX, with an identical set of copied fields.
	 */
	@Override
	public Object goGetFndKeyNew(ParamGetFndKey param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			OutGetFndKey errmsg = new OutGetFndKey();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.goGetFndKeyNew", param);
			errmsg.setAuthKey(param.getAuthKey());
			errmsg.setDllName(param.getDllName());
			errmsg.setOpKey(param.getOpKey());
			errmsg.setProfile(param.getProfile());
			errmsg.setSmpp(param.getSmpp());
			errmsg.setTransportKey(param.getTransportKey());
			errmsg.setUrl(param.getUrl());
			errmsg.setVersion(param.getVersion());
			errmsg.setOutError(param.getOutError());
			errmsg.setOutMessages(param.getOutMessages());
			
			return errmsg;
		} finally {
			session.close();
		}
	}


	/**
	 * Same error-pair-only result as isProvisioned, taken from the isProvisionedNew statement.
	 */
	@Override
	public Object isProvisionedNew(ParamIsProvisined param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamIsProvisined out = new ParamIsProvisined();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.isProvisionedNew", param);
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Fills the same ParamXmlEAIProvisioning fields as getXmlEAIForProvisionng, but from its own
	 * statement, and prints start and finish markers to standard output.
	 */
	@Override
	public Object getXmlEAIForAllProvisionng(ParamXmlEAIProvisioning param) {
		// print adds no newline, so these markers run together with each other and with whatever
		// is printed next on the same line.
		System.out.print("run ParamXmlEAIProvisioning");
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamXmlEAIProvisioning out = new ParamXmlEAIProvisioning();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.getXmlEAIForAllProvisionng", param);
			out.setUrl(param.getUrl());
			out.setXmlAdd(param.getXmlAdd());
			out.setXmlLogin(param.getXmlLogin());
			out.setXmlLogout(param.getXmlLogout());
			out.setXmlUpdate(param.getXmlUpdate());
			out.setListErrorAdd(param.getListErrorAdd());
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			// Printed only when the statement and every copy succeed; an exception skips it, while
			// the finally block still closes the session.
			System.out.print("finish ParamXmlEAIProvisioning");
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Returns separate URL and XML pairs for the add and enable steps, plus the error pair, in a
	 * new ParamXmlEAIProvisioning4G.
	 */
	@Override
	public Object getXmlEAIForProvisionng4G(ParamXmlEAIProvisioning4G param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamXmlEAIProvisioning4G out = new ParamXmlEAIProvisioning4G();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.getXmlEAIForProvisionng4G", param);
			out.setUrlAdd(param.getUrlAdd());
			out.setXmlAdd(param.getXmlAdd());
			out.setUrlEnable(param.getUrlEnable());
			out.setXmlEnable(param.getXmlEnable());
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Returns the enable4G value the statement left on param, together with the error code and
	 * message.
	 */
	@Override
	public Object isRequiredEnable4G(ParamEnable4G param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamEnable4G out = new ParamEnable4G();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.isRequiredEnable4G", param);
			out.setEnable4G(param.getEnable4G());
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}


	/**
	 * Only the error code and message are copied, so any other output of isPostPaid4G has to be
	 * read from param by the caller.
	 */
	@Override
	public Object isPostPaid4G(ParamPostPaid4G param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamPostPaid4G out = new ParamPostPaid4G();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.isPostPaid4G", param);
			
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			
			return out;
		} finally {
			session.close();
		}
	}

	/**
	 * Replaces the map with the row selectOne returns, so the caller gets that row rather than its
	 * input, or null when the statement yields no row; MyBatis throws if it yields more than one.
	 * Values written into the input map still reach the caller through its own reference.
	 */
	public Map getXMLforGetIMSI(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			map = session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.getXMLforGetIMSI", map);
		} finally {
			session.close();
		}
		// The return comes after the finally block, so the session is already closed when the map
		// leaves this method.
		return map;
	}
	
	/**
	 * Same row-replacing behaviour as getXMLforGetIMSI, for the getXMLforGet4KI statement: null on
	 * no row, an exception on several.
	 */
	public Map getXMLforGet4KI(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			map = session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.getXMLforGet4KI", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Same row-replacing behaviour as getXMLforGetIMSI, for the logRPS statement, so the returned
	 * map is the row, not the argument.
	 */
	public Map logRPS(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			map = session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.logRPS", map);
		} finally {
			session.close();
		}
		return map;
	}

	/**
	 * Runs its statement through selectList, discards the rows and returns the same map it was
	 * given, so outputs reach the caller only if the statement writes them into that map.
	 */
	public Map PersoUpdateStatus(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.PersoUpdateStatus", map);
			} finally {
			session.close();
		}
		return map;
	}
		
		
	/**
	 * The statement id here is RefreshNetwork with a capital R, unlike the method name, so the
	 * mapping must keep that spelling. Copies the error pair, an XML value and an address.
	 */
	@Override
	public Object refreshNetwork(ParamRefreshNetwork param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamRefreshNetwork out = new ParamRefreshNetwork();
			session.selectList("id.my.berkah.rps.dao.ProcedureRPSMapper.RefreshNetwork", param);
			out.setOutError(param.getOutError());
			out.setOutMessage(param.getOutMessage());
			out.setOutXML(param.getOutXML());
			out.setOutAddress(param.getOutAddress());
			
			return out;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Discards the row selectOne returns and hands back the input map; selectOne still throws if
	 * the statement yields more than one row, even though the row goes unused.
	 */
	public Map OtaHitToParadise(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.OtaHitToParadise", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Input map in, same map out; only what the TmenuRequestToParadise statement writes into it
	 * comes back.
	 */
	public Map TmenuRequestToParadise(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.TmenuRequestToParadise", map);
		} finally {
			session.close();
		}
		return map;
	}

	/**
	 * Same return-the-input-map pattern as OtaHitToParadise; any check result has to appear as an
	 * entry the CekUserPwdApi statement puts into the map.
	 */
	public Map CekUserPwdApi(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.CekUserPwdApi", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Same return-the-input-map pattern, for the CekIP statement.
	 */
	public Map CekIP(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.CekIP", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Same return-the-input-map pattern, for the getXMLEAIDSPProvisioning statement.
	 */
	public Map getXMLEAIDSPProvisioning(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.getXMLEAIDSPProvisioning", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Same return-the-input-map pattern, for the getXMLCancelPrepaid statement.
	 */
	public Map getXMLCancelPrepaid(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.getXMLCancelPrepaid", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Same return-the-input-map pattern, for the UpdateCR2SRM statement.
	 */
	public Map UpdateCR2SRM(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.UpdateCR2SRM", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Same pattern as getXMLEAIDSPProvisioning, but for the separate GetXMLEAIDSPProvisioning4G
	 * statement, whose id starts with a capital G.
	 */
	public Map GetXMLEAIDSPProvisioning4G(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.GetXMLEAIDSPProvisioning4G", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Same return-the-input-map pattern, for the AutoPOS statement.
	 */
	public Map AutoPOS(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.AutoPOS", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Same return-the-input-map pattern, for the WebOptinHitToParadise statement.
	 */
	public Map WebOptinHitToParadise(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.WebOptinHitToParadise", map);
		} finally {
			session.close();
		}
		return map;
	}

	/**
	 * Same return-the-input-map pattern; parameters fetched by GetParamSMSGW arrive only as
	 * entries the statement adds to the map.
	 */
	public Map GetParamSMSGW(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.GetParamSMSGW", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Same return-the-input-map pattern, for the CatchResponseCheckToken statement.
	 */
	public Map CatchResponseCheckToken(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.CatchResponseCheckToken", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Same return-the-input-map pattern, for the UpdateFailedStatusPEAUC statement.
	 */
	public Map UpdateFailedStatusPEAUC(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.UpdateFailedStatusPEAUC", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Same return-the-input-map pattern, for the OtaValidation statement.
	 */
	public Map OtaValidation(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.OtaValidation", map);
		} finally {
			session.close();
		}
		return map;
	}

	/**
	 * Same return-the-input-map pattern, for the GetAddressWSOTA statement.
	 */
	public Map GetAddressWSOTA(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.GetAddressWSOTA", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Same return-the-input-map pattern, for the UpdateStatusSentCr2 statement.
	 */
	public Map UpdateStatusSentCr2(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.UpdateStatusSentCr2", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Same return-the-input-map pattern, for the GetAddressToken statement.
	 */
	public Map GetAddressToken(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.GetAddressToken", map);
		} finally {
			session.close();
		}
		return map;
	}
	
	/**
	 * Map-based counterpart of refreshNetwork, using the RefreshNetworkOTA statement and returning
	 * the input map.
	 */
	public Map RefreshNetworkOTA(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.RefreshNetworkOTA", map);
		} finally {
			session.close();
		}
		return map;
	}

	/**
	 * Same return-the-input-map pattern, for the GetAckFromOTA statement; as with the other map
	 * methods, an exception from the statement propagates after the session is closed.
	 */
	public Map GetAckFromOTA(Map map) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectOne("id.my.berkah.rps.dao.ProcedureRPSMapper.GetAckFromOTA", map);
		} finally {
			session.close();
		}
		return map;
	}

}
