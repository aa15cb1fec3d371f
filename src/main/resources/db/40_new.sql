-- The "New" perso pages (ListPersoNewController, MyPersoNewController): what their generic LOVs read,
-- and the New procedures of the form. The New procedures keep one rule set with the regular form by
-- calling its procedures (10_perso.sql, 20_key.sql).

-- The form's reason LOV lists the active reasons, its HLR LOV reads the map's Description.
ALTER TABLE TCNPM055T ADD COLUMN is_active NUMBER(1) DEFAULT 1 NOT NULL;
ALTER TABLE TcHlr003t ADD COLUMN description VARCHAR2(20) GENERATED ALWAYS AS (hlr_map_desc);

-- @DELIMITER $$
-- Perso statuses and provisioning statuses for the LOVs of the find and print dialogs.
CREATE FUNCTION RPSWEB.LovStatusRPS()
RETURNS TABLE (status VARCHAR(10), status_name VARCHAR(50))
READS SQL DATA
BEGIN ATOMIC
  RETURN TABLE (SELECT status, status_name FROM PUBLIC.tcrps_status);
END
$$
CREATE FUNCTION RPSWEB.LovProvisioningStatusRPS()
RETURNS TABLE (status VARCHAR(10), status_name VARCHAR(50))
READS SQL DATA
BEGIN ATOMIC
  RETURN TABLE (SELECT status, status_name FROM PUBLIC.tcrps_provisioning_status);
END
$$
-- An MSISDN of the New form: the free resource of that number, as whenValidateMsisdn finds it
-- (the earlier card is not returned; onInsertNewRPS takes it from the resource).
CREATE PROCEDURE PersoWebWhenValidateMsisdn(IN pMsisdn VARCHAR(20), IN pHlrMapDesc VARCHAR(20),
    IN pPersoType VARCHAR(10), IN pPersoTypeName VARCHAR(50), IN pSerialNo VARCHAR(30),
    IN pApplicationName VARCHAR(100), IN pSubscriberType VARCHAR(10), IN pBuCode VARCHAR(20),
    IN pHlrMapId NUMERIC(10), IN pUserId NUMERIC(10),
    OUT outProductType VARCHAR(30), OUT outImsi VARCHAR(20), OUT outIccid VARCHAR(25), OUT outPin1 VARCHAR(10),
    OUT outPin2 VARCHAR(10), OUT outPuk1 VARCHAR(10), OUT outPuk2 VARCHAR(10), OUT outAki VARCHAR(64),
    OUT outUploadResourceId NUMERIC(10), OUT outNdcDtlId NUMERIC(10), OUT outError INT,
    OUT outMessages VARCHAR(4000))
READS SQL DATA
BEGIN ATOMIC
  DECLARE vOldImsi VARCHAR(20);
  DECLARE vOldIccid VARCHAR(25);
  DECLARE vOldSerialNo VARCHAR(30);
  DECLARE vProductType VARCHAR(30);
  DECLARE vImsi VARCHAR(20);
  DECLARE vIccid VARCHAR(25);
  DECLARE vPin1 VARCHAR(10);
  DECLARE vPin2 VARCHAR(10);
  DECLARE vPuk1 VARCHAR(10);
  DECLARE vPuk2 VARCHAR(10);
  DECLARE vAki VARCHAR(64);
  DECLARE vUploadResourceId NUMERIC(10);
  DECLARE vNdcDtlId NUMERIC(10);
  DECLARE vToStoreStatus INT;
  DECLARE vError INT;
  DECLARE vMessages VARCHAR(4000);
  CALL whenValidateMsisdn(pMsisdn, pHlrMapDesc, pPersoType, pPersoTypeName, pSerialNo, pApplicationName,
      pSubscriberType, pBuCode, pHlrMapId, pUserId, vOldImsi, vOldIccid, vOldSerialNo, vProductType, vImsi, vIccid,
      vPin1, vPin2, vPuk1, vPuk2, vAki, vUploadResourceId, vNdcDtlId, vToStoreStatus, vError, vMessages);
  SET outProductType = vProductType;
  SET outImsi = vImsi;
  SET outIccid = vIccid;
  SET outPin1 = vPin1;
  SET outPin2 = vPin2;
  SET outPuk1 = vPuk1;
  SET outPuk2 = vPuk2;
  SET outAki = vAki;
  SET outUploadResourceId = vUploadResourceId;
  SET outNdcDtlId = vNdcDtlId;
  SET outError = vError;
  SET outMessages = vMessages;
END
$$
-- Saves a new draft record of the New form as onInsertRPS does; the earlier card and the store
-- status come from the booked resource, since the New form does not send them.
CREATE PROCEDURE onInsertNewRPS(IN pBuId NUMERIC(10), IN pResponsibilityId NUMERIC(10), IN pUserId NUMERIC(10),
    IN pHlrMapId NUMERIC(10), IN pNdcDtlId NUMERIC(10), IN pUploadResourceId NUMERIC(10), IN pAki VARCHAR(64),
    IN pApplicationName VARCHAR(100), IN pDllName VARCHAR(100), IN pHlrMapDesc VARCHAR(20), IN pIccid VARCHAR(25),
    IN pImsi VARCHAR(20), IN pMsisdn VARCHAR(20), IN pPersoType VARCHAR(10), IN pPersoTypeName VARCHAR(50),
    IN pPin1 VARCHAR(10), IN pPin2 VARCHAR(10), IN pPuk1 VARCHAR(10), IN pPuk2 VARCHAR(10),
    IN pProductType VARCHAR(30), IN pProfile VARCHAR(50), IN pReasonCode VARCHAR(10), IN pReasonName VARCHAR(100),
    IN pSerialNo VARCHAR(30), IN pVersion VARCHAR(20), IN pSimType VARCHAR(10), IN pSubscriberType VARCHAR(10),
    IN pSubscriberCode VARCHAR(50),
    OUT outPersoId NUMERIC(10), OUT outPersoNumber VARCHAR(30), OUT outPersoDate TIMESTAMP,
    OUT outCreatedBy NUMERIC(10), OUT outProductCode VARCHAR(30), OUT outError INT, OUT outMessages VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  DECLARE vOldImsi VARCHAR(20);
  DECLARE vOldIccid VARCHAR(25);
  DECLARE vOldSerialNo VARCHAR(30);
  DECLARE vToStoreStatus INT;
  DECLARE vPersoId NUMERIC(10);
  DECLARE vPersoNumber VARCHAR(30);
  DECLARE vPersoDate TIMESTAMP;
  DECLARE vCreatedBy NUMERIC(10);
  DECLARE vProductCode VARCHAR(30);
  DECLARE vError INT;
  DECLARE vMessages VARCHAR(4000);
  SET (vOldImsi, vOldIccid, vOldSerialNo, vToStoreStatus) =
      (SELECT old_imsi, old_iccid, old_serial_no, to_store_status FROM tcrps_resource WHERE msisdn = pMsisdn);
  CALL onInsertRPS(pBuId, pResponsibilityId, pUserId, pHlrMapId, pNdcDtlId, pUploadResourceId, pAki,
      pApplicationName, pDllName, pHlrMapDesc, pIccid, pImsi, pMsisdn, vOldIccid, vOldImsi, vOldSerialNo, pPersoType,
      pPersoTypeName, pPin1, pPin2, pPuk1, pPuk2, pProductType, pProfile, pReasonCode, pReasonName, pSerialNo,
      pVersion, pSimType, pSubscriberType, pSubscriberCode, vToStoreStatus,
      vPersoId, vPersoNumber, vPersoDate, vCreatedBy, vProductCode, vError, vMessages);
  SET outPersoId = vPersoId;
  SET outPersoNumber = vPersoNumber;
  SET outPersoDate = vPersoDate;
  SET outCreatedBy = vCreatedBy;
  SET outProductCode = vProductCode;
  SET outError = vError;
  SET outMessages = vMessages;
END
$$
-- Before perso: a postpaid subscriber on a 4G card (subscriber type 2, sim type 2) gets a reminder;
-- the perso goes on either way.
CREATE PROCEDURE isPostPaid4G(IN pPersoId NUMERIC(10), OUT outError INT, OUT outMessage VARCHAR(4000))
READS SQL DATA
BEGIN ATOMIC
  DECLARE vMsisdn VARCHAR(20);
  SET vMsisdn = (SELECT msisdn FROM tcrps105t WHERE perso_id = pPersoId AND subscriber_type = '2' AND sim_type = '2');
  IF vMsisdn IS NULL THEN
    SET outError = 0;
    SET outMessage = '';
  ELSE
    SET outError = 1;
    SET outMessage = 'MSISDN ' || vMsisdn || ' adalah pelanggan PostPaid 4G, pastikan layanan 4G aktif setelah perso.';
  END IF;
END
$$
-- @DELIMITER ;
