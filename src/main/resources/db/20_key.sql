-- Keys of the users (transport key and OP key, kept as the key pages encrypt them), what the perso
-- of a record needs (goGetFndKey), and the perso result the callback servlets record.

CREATE TABLE rps_user_key (
  user_id          NUMBER(10) PRIMARY KEY REFERENCES fnd_user(user_id),
  transport_key    VARCHAR2(200),
  op_key           VARCHAR2(200),
  last_update_date TIMESTAMP
);

-- The authentication algorithm of a card application, sent to the perso client.
ALTER TABLE tcrps_application ADD COLUMN auth_key VARCHAR2(50);
UPDATE tcrps_application SET auth_key = CASE application_id WHEN 1 THEN 'COMP128-3' ELSE 'MILENAGE' END;

-- The SMS centre written on the card and the callback of the perso client.
INSERT INTO rps_parameter VALUES ('PERSO_SMPP', '+628110000000');
INSERT INTO rps_parameter VALUES ('PERSO_CALLBACK_URL', 'http://localhost:8080/UpdateHasilPersoOnly?');

-- ADMIN's keys: transport key 0123456789ABCDEF, OP cdc202d5123e20f62b6d676ac72cb318 (3GPP TS 35.208
-- test set 1), encrypted with EncryptDecryptOPandTransfortKEY.encryptText. OPERATOR has none.
INSERT INTO rps_user_key VALUES (1, '4f9f310ceb67e44ee967aecaec0e053fcf5801d747a230f9b036a7eb70a5f285',
  '3a2ec3a2408de35d3bff863254f9cc8f8ec5ae5130ae0da2215c6f9ca74d9b4ecf5801d747a230f9b036a7eb70a5f285',
  CURRENT_TIMESTAMP);

-- The AKI of each resource is its Ki encrypted with AKI.Encrypt4KI under ADMIN's transport key; the Ki
-- are those of TS 35.208 test sets 1 to 4 (465b5ce8b199b49faa5f0a2ee238a6bc, 0396eb317b6d1c36f19c1c84cd6ffd16,
-- fec86ba6eb707ed08905757b1bb44b8f, 9e5944aea94b81165c82fbf9f32db751) by MOD(upload_dtl_id - 1, 4).
UPDATE tcrps_resource SET aki = CASE MOD(upload_dtl_id - 1, 4) WHEN 0 THEN '67B9E4244AB543EBB84AFD5FDD964C0B'
  WHEN 1 THEN 'CC068AEC76937F8198A7CAE3E43152B8' WHEN 2 THEN '62564643C7D97FB4A4819BC37DD2F80D'
  ELSE 'DFD3479895AFF66F761B690E5D597A3E' END;
UPDATE tcrps105t t SET aki = (SELECT r.aki FROM tcrps_resource r WHERE r.upload_dtl_id = t.upload_dtl_id);

-- @DELIMITER $$
-- Stores (or replaces) one of the user's encrypted keys (pName TransportKey or OP-Key); the other
-- key stays as it is.
CREATE PROCEDURE rps_save_user_key(IN pUserId NUMERIC(10), IN pName VARCHAR(20), IN pKey VARCHAR(200),
    OUT outError INT, OUT outMessage VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  IF pKey IS NULL THEN
    SET outError = 1;
    SET outMessage = pName || ' tidak boleh kosong.';
  ELSE
    IF NOT EXISTS (SELECT 1 FROM rps_user_key WHERE user_id = pUserId) THEN
      INSERT INTO rps_user_key (user_id) VALUES (pUserId);
    END IF;
    UPDATE rps_user_key SET transport_key = CASE WHEN pName = 'TransportKey' THEN pKey ELSE transport_key END,
           op_key = CASE WHEN pName = 'OP-Key' THEN pKey ELSE op_key END, last_update_date = CURRENT_TIMESTAMP
     WHERE user_id = pUserId;
    SET outError = 0;
    SET outMessage = pName || ' berhasil disimpan.';
  END IF;
END
$$
-- The user's keys (still encrypted) and the card settings of a record (of tcrps105t, or of tcrps105tx
-- for the FLEXI module or none), for its perso.
CREATE PROCEDURE goGetFndKey(IN pPersoId NUMERIC(10), IN pUserId NUMERIC(10), IN pModule VARCHAR(20),
    OUT outTransportKey VARCHAR(200), OUT outOpKey VARCHAR(200), OUT outSmpp VARCHAR(100),
    OUT outAuthKey VARCHAR(50), OUT outDllName VARCHAR(100), OUT outVersion VARCHAR(20),
    OUT outProfile VARCHAR(50), OUT outUrl VARCHAR(4000), OUT outError INT, OUT outMessages VARCHAR(4000))
READS SQL DATA
BEGIN ATOMIC
  DECLARE vTransportKey VARCHAR(200);
  DECLARE vOpKey VARCHAR(200);
  DECLARE vPersoId NUMERIC(10);
  DECLARE vSerialNo VARCHAR(30);
  DECLARE vDllName VARCHAR(100);
  DECLARE vVersion VARCHAR(20);
  DECLARE vProfile VARCHAR(50);
  SET vTransportKey = (SELECT transport_key FROM rps_user_key WHERE user_id = pUserId);
  SET vOpKey = (SELECT op_key FROM rps_user_key WHERE user_id = pUserId);
  IF NVL(pModule, 'FLEXI') = 'FLEXI' THEN
    SELECT perso_id, serial_no, dll_name, version, profile INTO vPersoId, vSerialNo, vDllName, vVersion, vProfile
      FROM tcrps105tx WHERE perso_id = pPersoId;
  ELSE
    SELECT perso_id, serial_no, dll_name, version, profile INTO vPersoId, vSerialNo, vDllName, vVersion, vProfile
      FROM tcrps105t WHERE perso_id = pPersoId;
  END IF;
  IF vTransportKey IS NULL THEN
    SET outError = 1;
    SET outMessages = 'TransportKey belum diisi, silahkan isi TransportKey terlebih dahulu.';
  ELSEIF vOpKey IS NULL THEN
    SET outError = 1;
    SET outMessages = 'OP-Key belum diisi, silahkan isi OP-Key terlebih dahulu.';
  ELSEIF vPersoId IS NULL THEN
    SET outError = 1;
    SET outMessages = 'Data perso dengan ID ' || pPersoId || ' tidak ditemukan.';
  ELSE
    SET (outDllName, outVersion, outProfile) = (vDllName, vVersion, vProfile);
    SET outAuthKey = (SELECT a.auth_key FROM tcrps_sim_sn s JOIN tcrps_application a ON a.application_id = s.application_id
                       WHERE s.serial_no = vSerialNo);
    SET outSmpp = (SELECT param_value FROM rps_parameter WHERE param_name = 'PERSO_SMPP');
    SET outUrl = (SELECT param_value FROM rps_parameter WHERE param_name = 'PERSO_CALLBACK_URL');
    SET outTransportKey = vTransportKey;
    SET outOpKey = vOpKey;
    SET outError = 0;
    SET outMessages = '';
  END IF;
END
$$
-- The perso result of a record of tcrps105t (2 success, 3 failed); on success its resource and serial
-- number are used. pUserId (may be null) is kept as the last updater. The callbacks /UpdateHasilPerso,
-- /UpdateHasilPersoClone and /UpdateHasilPersoDPA call it (ProcedureKey.xml).
CREATE PROCEDURE UpdateStatusPerso(IN pId NUMERIC(10), IN pStatus VARCHAR(10), IN pUserId NUMERIC(10),
    OUT outError INT, OUT outMessage VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  IF NOT EXISTS (SELECT 1 FROM tcrps105t WHERE perso_id = pId) THEN
    SET outError = 1;
    SET outMessage = 'Update record failed: perso id ' || pId || ' not found.';
  ELSE
    UPDATE tcrps105t SET status = pStatus, status_date = CURRENT_TIMESTAMP, last_update_date = CURRENT_TIMESTAMP,
           last_updated_by = NVL(pUserId, last_updated_by)
     WHERE perso_id = pId;
    IF pStatus = '2' THEN
      UPDATE tcrps_resource SET status = '2' WHERE perso_id = pId;
      UPDATE tcrps_sim_sn SET status = '2' WHERE serial_no = (SELECT serial_no FROM tcrps105t WHERE perso_id = pId);
    END IF;
    SET outError = 0;
    SET outMessage = 'Update record success.';
  END IF;
END
$$
-- The perso result of a flexi record (/UpdateHasilPersoX): 2 success, 3 failed.
CREATE PROCEDURE goUpdateStatusRPSX(IN pId NUMERIC(10), IN pStatus VARCHAR(10),
    OUT outError INT, OUT outMessages VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  DECLARE n INT;
  SET n = (SELECT COUNT(*) FROM tcrps105tx WHERE perso_id = pId);
  IF n = 0 THEN
    SET outError = 1;
    SET outMessages = 'Update record failed: perso id ' || pId || ' not found.';
  ELSE
    UPDATE tcrps105tx SET status = pStatus WHERE perso_id = pId;
    SET outError = 0;
    SET outMessages = 'Update record success.';
  END IF;
END
$$
-- The callbacks /UpdateHasilPersoOnly, /UpdateHasilPersoEAI... with their module; FLEXI records are
-- tcrps105tx.
CREATE PROCEDURE UpdateStatusRPS(IN pId NUMERIC(10), IN pStatus VARCHAR(10), IN pModule VARCHAR(20),
    OUT outError INT, OUT outMessage VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  DECLARE vError INT;
  DECLARE vMessage VARCHAR(4000);
  IF pModule = 'FLEXI' THEN
    CALL goUpdateStatusRPSX(pId, pStatus, vError, vMessage);
  ELSE
    CALL UpdateStatusPerso(pId, pStatus, NULL, vError, vMessage);
  END IF;
  SET outError = vError;
  SET outMessage = vMessage;
END
$$
-- @DELIMITER ;
