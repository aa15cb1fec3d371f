-- 55_provisioning_flexi.sql
-- The provisioning procedures that also read the flexi records (tcrps105tx, 50_flexi.sql): the EAI
-- requests by module, the check before provisioning a flexi record, and the provisioning status.
-- The flexi callback (UpdateHasilPersoEAIX) names no module for the requests: no module means FLEXI.

-- @DELIMITER $$
CREATE PROCEDURE getXmlEAIForAllProvisionng(IN pPersoId VARCHAR(30), IN pModule VARCHAR(20), OUT outUrl VARCHAR(4000),
    OUT outXmlLogin VARCHAR(4000), OUT outXmlAdd VARCHAR(4000), OUT outXmlUpdate VARCHAR(4000),
    OUT outXmlLogout VARCHAR(4000), OUT outListErrorAdd VARCHAR(100), OUT outError INT, OUT outMessage VARCHAR(4000))
READS SQL DATA
BEGIN ATOMIC
  DECLARE vUrl, vXmlLogin, vXmlAdd, vXmlUpdate, vXmlLogout, vMessage VARCHAR(4000);
  DECLARE vListErrorAdd VARCHAR(100);
  DECLARE vError INT;
  DECLARE vStatus VARCHAR(10);
  DECLARE vMsisdn VARCHAR(20);
  DECLARE vImsi VARCHAR(20);
  DECLARE vIccid VARCHAR(25);
  DECLARE vAki VARCHAR(64);
  DECLARE vSimType VARCHAR(10);
  IF NVL(pModule, 'FLEXI') <> 'FLEXI' THEN
    CALL rps_eai_xml(pPersoId, pModule, vUrl, vXmlLogin, vXmlAdd, vXmlUpdate, vXmlLogout, vListErrorAdd, vError, vMessage);
  ELSEIF NOT EXISTS (SELECT 1 FROM tcrps105tx WHERE perso_id = pPersoId) THEN
    SET vError = 1;
    SET vMessage = 'Data perso tidak ditemukan.';
  ELSE
    SELECT status, msisdn, imsi, iccid, aki, sim_type INTO vStatus, vMsisdn, vImsi, vIccid, vAki, vSimType
      FROM tcrps105tx WHERE perso_id = pPersoId;
    IF vStatus <> '2' THEN
      SET vError = 1;
      SET vMessage = 'Data belum berhasil di perso, tidak dapat di provisioning.';
    ELSE
      SET vUrl = rps_param('PROV_EAI_URL');
      SET vXmlLogin = rps_param('PROV_EAI_XML_LOGIN');
      SET vXmlLogout = rps_param('PROV_EAI_XML_LOGOUT');
      SET vXmlUpdate = rps_prov_xml(rps_param('PROV_EAI_XML_MOD'), 'FLEXI', vMsisdn, vImsi, vIccid, vAki,
                                    NULL, NULL, NULL, NULL, vSimType, NULL);
      SET vXmlAdd = rps_prov_xml(rps_param('PROV_EAI_XML_ADD'), 'FLEXI', vMsisdn, vImsi, vIccid, vAki,
                                 NULL, NULL, NULL, NULL, vSimType, NULL);
      SET vListErrorAdd = rps_param('PROV_EAI_LIST_ERROR_ADD');
      SET vError = 0;
      SET vMessage = '';
    END IF;
  END IF;
  SET (outUrl, outXmlLogin, outXmlAdd, outXmlUpdate, outXmlLogout, outListErrorAdd, outError, outMessage)
    = (vUrl, vXmlLogin, vXmlAdd, vXmlUpdate, vXmlLogout, vListErrorAdd, vError, vMessage);
END
$$
-- outError '0' when the flexi record may be provisioned: done by perso and not provisioned yet.
CREATE PROCEDURE isXProvisioned(IN pPersoId VARCHAR(30), OUT outError VARCHAR(10), OUT outMessage VARCHAR(4000))
READS SQL DATA
BEGIN ATOMIC
  DECLARE vStatus VARCHAR(10);
  DECLARE vProv VARCHAR(10);
  IF NOT EXISTS (SELECT 1 FROM tcrps105tx WHERE perso_id = pPersoId) THEN
    SET outError = '1';
    SET outMessage = 'Data perso tidak ditemukan.';
  ELSE
    SELECT status, provisioning_status INTO vStatus, vProv FROM tcrps105tx WHERE perso_id = pPersoId;
    IF vStatus <> '2' THEN
      SET outError = '1';
      SET outMessage = 'Data belum berhasil di perso, tidak dapat di provisioning.';
    ELSEIF vProv = '1' THEN
      SET outError = '1';
      SET outMessage = 'Data sudah di provisioning.';
    ELSE
      SET outError = '0';
      SET outMessage = '';
    END IF;
  END IF;
END
$$
-- The provisioning status of a record of the module (FLEXI: tcrps105tx, else tcrps105t): 1
-- provisioned, -1 failed, with its name and a message (with the reason of a failure).
CREATE PROCEDURE UpdateProvisioningStatus(IN pPersoId VARCHAR(30), IN pModule VARCHAR(20), IN pStatus VARCHAR(10),
    OUT outStatus VARCHAR(10), OUT outStatusName VARCHAR(50), OUT outError VARCHAR(10), OUT outMessage VARCHAR(32000))
MODIFIES SQL DATA
BEGIN ATOMIC
  DECLARE vStatus, vError VARCHAR(10);
  DECLARE vStatusName VARCHAR(50);
  DECLARE vMessage VARCHAR(32000);
  IF NVL(pModule, 'FLEXI') <> 'FLEXI' THEN
    CALL onUpdateProvisioningStatus(pPersoId, pStatus, vStatus, vStatusName, vError, vMessage);
  ELSEIF NOT EXISTS (SELECT 1 FROM tcrps105tx WHERE perso_id = pPersoId) THEN
    SET vError = '1';
    SET vMessage = 'Data perso tidak ditemukan.';
  ELSE
    UPDATE tcrps105tx SET provisioning_status = pStatus, provisioning_date = CURRENT_TIMESTAMP
     WHERE perso_id = pPersoId;
    SET vStatus = pStatus;
    SET vStatusName = (SELECT status_name FROM tcrps_provisioning_status WHERE status = pStatus);
    SET vError = '0';
    IF pStatus = '1' THEN
      SET vMessage = 'Provisioning berhasil.';
    ELSE
      SET vMessage = TRIM('Provisioning gagal. ' || NVL(rps_prov_reason(pPersoId), ''));
    END IF;
  END IF;
  SET (outStatus, outStatusName, outError, outMessage) = (vStatus, vStatusName, vError, vMessage);
END
$$
-- @DELIMITER ;
