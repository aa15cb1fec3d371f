-- 50_flexi.sql
-- Flexi perso records (tcrps105tx): a Flexi number (msisdnx) moves to a new MSISDN with a SIM.
-- Flexi numbers with the MSISDN (a tcrps_resource) kept for each, the MSISDN buffer (other numbers
-- with their SIM data the operator may pick instead), the list statements' data and the
-- procedures of the Flexi list and form.
-- Statuses of flexi numbers, buffer numbers, resources and serials (tcrps_resource_status):
-- 0 free, 1 booked (while the record is a draft or failed), 2 used (perso done); a cancelled
-- record frees them again.

-- Flexi numbers and the MSISDN kept for each one; booked when validated on the form.
CREATE TABLE flexi_number (
  msisdnx   VARCHAR2(20) PRIMARY KEY,
  msisdn    VARCHAR2(20) NOT NULL UNIQUE,
  status    VARCHAR2(10) DEFAULT '0' NOT NULL,
  book_date TIMESTAMP
);

-- The Flexi number a resource is booked for.
ALTER TABLE tcrps_resource ADD COLUMN msisdnx VARCHAR2(20);

-- The MSISDN buffer: numbers with their SIM data; booked for a Flexi number when picked.
CREATE TABLE msisdnxbuffer (
  msisdn    VARCHAR2(20) PRIMARY KEY,
  imsi      VARCHAR2(20) NOT NULL UNIQUE,
  iccid     VARCHAR2(25) NOT NULL UNIQUE,
  aki       VARCHAR2(64),
  pin1      VARCHAR2(10),
  pin2      VARCHAR2(10),
  puk1      VARCHAR2(10),
  puk2      VARCHAR2(10),
  status    VARCHAR2(10) DEFAULT '0' NOT NULL,
  msisdnx   VARCHAR2(20),
  book_date TIMESTAMP
);

-- Seed: a HLR map of its own for the Flexi numbers' resources, and serial numbers of their own,
-- so that the Flexi records take nothing from the regular perso seed.
INSERT INTO TcHlr001t (hlr_id, hlr, hlr_description) VALUES (4, 'HLRFLX01', 'HLR Flexi');
INSERT INTO TcHlr003t (hlr_map_id, hlr_id, hlr_map_desc, ndc, prefix) VALUES (4, 4, '6281121', '811', '21');

-- Resources 1001..1160: MSISDN 6281121<5 digits>, kept for Flexi numbers 62219000001..62219000160.
INSERT INTO tcrps_resource (upload_dtl_id, upload_resource_id, hlr_id, hlr_map_id, ndc_dtl_id, msisdn, imsi, iccid, aki,
       pin1, pin2, puk1, puk2, product_type, to_store_status, created_period, status)
SELECT 1000 + n, 104, 4, 4, 14, '6281121' || LPAD(n, 5, '0'), '51014' || LPAD(n, 10, '0'), '896214' || LPAD(n, 13, '0'),
       r.aki, r.pin1, r.pin2, r.puk1, r.puk2, 'PREPAID', 0, '202402', '0'
  FROM UNNEST(SEQUENCE_ARRAY(1, 160, 1)) AS s(n) JOIN tcrps_resource r ON r.upload_dtl_id = n;

INSERT INTO flexi_number (msisdnx, msisdn, status)
SELECT '6221' || LPAD(9000000 + n, 7, '0'), '6281121' || LPAD(n, 5, '0'), '0'
  FROM UNNEST(SEQUENCE_ARRAY(1, 160, 1)) AS s(n);

-- Serial numbers <sim type>5<8 digits>, 60 of each sim type.
INSERT INTO tcrps_sim_sn (serial_no, sim_type, application_id, vendor_id, subscriber_type, product_code, status)
SELECT t.sim_type || '5' || LPAD(n, 8, '0'), t.sim_type, CAST(t.sim_type AS INT), CAST(t.sim_type AS INT), '1',
       'SIM' || t.sim_type || '-PRE', '0'
  FROM UNNEST(SEQUENCE_ARRAY(1, 60, 1)) AS s(n), tcrps_sim_type t;

-- The buffer: 40 numbers 6281122<5 digits> with SIM data.
INSERT INTO msisdnxbuffer (msisdn, imsi, iccid, aki, pin1, pin2, puk1, puk2, status)
SELECT '6281122' || LPAD(n, 5, '0'), '51015' || LPAD(n, 10, '0'), '896215' || LPAD(n, 13, '0'),
       r.aki, r.pin1, r.pin2, r.puk1, r.puk2, '0'
  FROM UNNEST(SEQUENCE_ARRAY(1, 40, 1)) AS s(n) JOIN tcrps_resource r ON r.upload_dtl_id = 200 + n;

-- 120 Flexi records (ids 1..120) on Flexi numbers 1..120, serials 1..40 of each sim type, statuses
-- cycling Success, Draft, Failed, Cancel, dated from 2024-02-02 on.
INSERT INTO tcrps105tx (perso_id, perso_number, perso_date, bu_id, bu_code, bu_description, serial_no, msisdn, msisdnx,
       imsi, iccid, aki, pin1, pin2, puk1, puk2, resource_id, status, status_name, status_date, product_code,
       application_name, dll_name, version, profile, sim_type, sim_type_name, provisioning_status,
       provisioning_status_name, provisioning_date, creation_date, created_by)
SELECT p.n, 'RPSX-' || b.bu_code || '-' || TO_CHAR(DATE '2024-02-01' + p.n, 'YYMM') || '-' || LPAD(p.n, 6, '0'),
       DATE '2024-02-01' + p.n, b.bu_id, b.bu_code, b.bu_description, sn.serial_no, r.msisdn, f.msisdnx,
       r.imsi, r.iccid, r.aki, r.pin1, r.pin2, r.puk1, r.puk2, r.upload_dtl_id, p.st, st.status_name,
       CAST(DATE '2024-02-01' + p.n AS TIMESTAMP), sn.product_code, a.application_name, a.dll_name, a.version, a.profile,
       sn.sim_type, t.sim_type_name, p.ps, ps.status_name,
       CASE WHEN p.ps <> '0' THEN CAST(DATE '2024-02-01' + p.n AS TIMESTAMP) END,
       CAST(DATE '2024-02-01' + p.n AS TIMESTAMP), 1
  FROM (SELECT n, st, RTRIM(CASE WHEN st = '2' AND MOD(n - 1, 3) > 0 THEN CASE WHEN MOD(n, 8) = 0 THEN '-1' ELSE '1' END
                              ELSE '0' END) AS ps
          FROM (SELECT n, CASE MOD(n, 10) WHEN 1 THEN '1' WHEN 2 THEN '3' WHEN 3 THEN '4' ELSE '2' END AS st
                  FROM UNNEST(SEQUENCE_ARRAY(1, 120, 1)) AS s(n)) q) p
  JOIN flexi_number f ON f.msisdnx = '6221' || LPAD(9000000 + p.n, 7, '0')
  JOIN tcrps_resource r ON r.msisdn = f.msisdn
  JOIN tcrps_sim_sn sn ON sn.serial_no = TO_CHAR(MOD(p.n - 1, 3) + 1) || '5' || LPAD(FLOOR((p.n - 1) / 3) + 1, 8, '0')
  JOIN tcrps_application a ON a.application_id = sn.application_id
  JOIN tcrps_sim_type t ON t.sim_type = sn.sim_type
  JOIN tcrps_status st ON st.status = p.st
  JOIN tcrps_provisioning_status ps ON ps.status = p.ps
  JOIN fnd_business_unit b ON b.bu_id = MOD(p.n, 3) + 1;

-- What the seeded records hold: used when done, booked while open; a cancelled one holds nothing.
UPDATE flexi_number f SET status = (SELECT CASE x.status WHEN '2' THEN '2' ELSE '1' END FROM tcrps105tx x
                                     WHERE x.msisdnx = f.msisdnx), book_date = CURRENT_TIMESTAMP
 WHERE EXISTS (SELECT 1 FROM tcrps105tx x WHERE x.msisdnx = f.msisdnx AND x.status <> '4');

UPDATE tcrps_resource r SET status = (SELECT CASE x.status WHEN '2' THEN '2' ELSE '1' END FROM tcrps105tx x
                                       WHERE x.resource_id = r.upload_dtl_id),
       msisdnx = (SELECT x.msisdnx FROM tcrps105tx x WHERE x.resource_id = r.upload_dtl_id),
       book_date = (SELECT x.creation_date FROM tcrps105tx x WHERE x.resource_id = r.upload_dtl_id)
 WHERE EXISTS (SELECT 1 FROM tcrps105tx x WHERE x.resource_id = r.upload_dtl_id AND x.status <> '4');

UPDATE tcrps_sim_sn s SET status = (SELECT CASE x.status WHEN '2' THEN '2' ELSE '1' END FROM tcrps105tx x
                                     WHERE x.serial_no = s.serial_no)
 WHERE EXISTS (SELECT 1 FROM tcrps105tx x WHERE x.serial_no = s.serial_no AND x.status <> '4');

-- @DELIMITER $$
-- The names follow their codes, whoever changes them.
CREATE TRIGGER tcrps105tx_status_name BEFORE UPDATE OF status ON tcrps105tx
REFERENCING NEW ROW AS n
FOR EACH ROW
BEGIN ATOMIC
  SET n.status_name = (SELECT status_name FROM tcrps_status WHERE status = n.status);
  SET n.status_date = CURRENT_TIMESTAMP;
END
$$
CREATE TRIGGER tcrps105tx_prov_name BEFORE UPDATE OF provisioning_status ON tcrps105tx
REFERENCING NEW ROW AS n
FOR EACH ROW
BEGIN ATOMIC
  SET n.provisioning_status_name = (SELECT status_name FROM tcrps_provisioning_status WHERE status = n.provisioning_status);
END
$$
-- Perso done (2): the flexi number, the MSISDN (resource or buffer number) and the serial are used.
-- Cancelled (4): they are free again.
CREATE TRIGGER tcrps105tx_status_hold AFTER UPDATE OF status ON tcrps105tx
REFERENCING NEW ROW AS n OLD ROW AS o
FOR EACH ROW
BEGIN ATOMIC
  IF n.status = '2' AND o.status <> '2' THEN
    UPDATE flexi_number SET status = '2' WHERE msisdnx = n.msisdnx;
    UPDATE tcrps_resource SET status = '2' WHERE msisdn = n.msisdn AND msisdnx = n.msisdnx;
    UPDATE msisdnxbuffer SET status = '2' WHERE msisdn = n.msisdn AND msisdnx = n.msisdnx;
    UPDATE tcrps_sim_sn SET status = '2' WHERE serial_no = n.serial_no;
  ELSEIF n.status = '4' AND o.status <> '4' THEN
    UPDATE flexi_number SET status = '0', book_date = NULL WHERE msisdnx = n.msisdnx;
    UPDATE tcrps_resource SET status = '0', msisdnx = NULL, book_date = NULL WHERE msisdn = n.msisdn AND msisdnx = n.msisdnx;
    UPDATE msisdnxbuffer SET status = '0', msisdnx = NULL, book_date = NULL WHERE msisdn = n.msisdn AND msisdnx = n.msisdnx;
    UPDATE tcrps_sim_sn SET status = '0' WHERE serial_no = n.serial_no;
  END IF;
END
$$

CREATE PROCEDURE whenValidateSerialNoX(IN pSerialNo VARCHAR(30),
    OUT outSimType VARCHAR(10), OUT outSimTypeName VARCHAR(50), OUT outDllName VARCHAR(100), OUT outVersion VARCHAR(20),
    OUT outProfile VARCHAR(50), OUT outVendorName VARCHAR(100), OUT outApplicationName VARCHAR(100),
    OUT outError INT, OUT outMessage VARCHAR(4000))
READS SQL DATA
BEGIN ATOMIC
  DECLARE vStatus VARCHAR(10);
  SET vStatus = (SELECT status FROM tcrps_sim_sn WHERE serial_no = pSerialNo);
  IF vStatus IS NULL THEN
    SET outError = 1;
    SET outMessage = 'Serial Number ' || pSerialNo || ' tidak terdaftar.';
  ELSEIF vStatus <> '0' THEN
    SET outError = 1;
    SET outMessage = 'Serial Number ' || pSerialNo || ' sudah digunakan.';
  ELSE
    SELECT s.sim_type, t.sim_type_name, a.dll_name, a.version, a.profile, v.vendor_name, a.application_name
      INTO outSimType, outSimTypeName, outDllName, outVersion, outProfile, outVendorName, outApplicationName
      FROM tcrps_sim_sn s JOIN tcrps_sim_type t ON t.sim_type = s.sim_type
      JOIN tcrps_application a ON a.application_id = s.application_id
      JOIN tcrps_vendor v ON v.vendor_id = s.vendor_id
     WHERE s.serial_no = pSerialNo;
    SET outError = 0;
    SET outMessage = '';
  END IF;
END
$$

-- Books the flexi number and the resource of the MSISDN kept for it.
CREATE PROCEDURE whenValidateMsisdnX(IN pMsisdnX VARCHAR(20), IN pSerialNo VARCHAR(30),
    OUT outMsisdn VARCHAR(20), OUT outImsi VARCHAR(20), OUT outIccid VARCHAR(25), OUT outAki VARCHAR(64),
    OUT outPin1 VARCHAR(10), OUT outPin2 VARCHAR(10), OUT outPuk1 VARCHAR(10), OUT outPuk2 VARCHAR(10),
    OUT outResourceId VARCHAR(20), OUT outError INT, OUT outMessage VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  DECLARE vStatus VARCHAR(10);
  DECLARE vMsisdn VARCHAR(20);
  DECLARE vResStatus VARCHAR(10);
  SET vStatus = (SELECT status FROM flexi_number WHERE msisdnx = pMsisdnX);
  SET vMsisdn = (SELECT msisdn FROM flexi_number WHERE msisdnx = pMsisdnX);
  SET vResStatus = (SELECT status FROM tcrps_resource WHERE msisdn = vMsisdn);
  IF vStatus IS NULL THEN
    SET outError = 1;
    SET outMessage = 'Nomor Flexi ' || pMsisdnX || ' tidak terdaftar.';
  ELSEIF vStatus = '2' THEN
    SET outError = 1;
    SET outMessage = 'Nomor Flexi ' || pMsisdnX || ' sudah digunakan.';
  ELSEIF vStatus = '1' THEN
    SET outError = 1;
    SET outMessage = 'Nomor Flexi ' || pMsisdnX || ' sudah di booking.';
  ELSEIF vResStatus IS NULL OR vResStatus <> '0' THEN
    SET outError = 1;
    SET outMessage = 'MSISDN ' || vMsisdn || ' untuk nomor Flexi ' || pMsisdnX || ' tidak tersedia.';
  ELSE
    UPDATE flexi_number SET status = '1', book_date = CURRENT_TIMESTAMP WHERE msisdnx = pMsisdnX;
    UPDATE tcrps_resource SET status = '1', msisdnx = pMsisdnX, book_date = CURRENT_TIMESTAMP WHERE msisdn = vMsisdn;
    SELECT msisdn, imsi, iccid, aki, pin1, pin2, puk1, puk2, CAST(upload_dtl_id AS VARCHAR(20))
      INTO outMsisdn, outImsi, outIccid, outAki, outPin1, outPin2, outPuk1, outPuk2, outResourceId
      FROM tcrps_resource WHERE msisdn = vMsisdn;
    SET outError = 0;
    SET outMessage = '';
  END IF;
END
$$

-- A number picked from the buffer: books it for the flexi number in place of what was booked
-- before; a saved record takes the number and its SIM data at once.
CREATE PROCEDURE whenRpsxValidateMsisdn(IN pPersoId VARCHAR(20), IN pUserId VARCHAR(20), IN pMsisdnX VARCHAR(20),
    IN pMsisdnNew VARCHAR(20), IN pImsi VARCHAR(20), IN pIccid VARCHAR(25), IN pAki VARCHAR(64),
    IN pPin1 VARCHAR(10), IN pPin2 VARCHAR(10), IN pPuk1 VARCHAR(10), IN pPuk2 VARCHAR(10),
    OUT outError INT, OUT outMessage VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  DECLARE n INT;
  SET n = (SELECT COUNT(*) FROM msisdnxbuffer WHERE msisdn = pMsisdnNew AND imsi = pImsi AND iccid = pIccid
              AND (status = '0' OR (status = '1' AND msisdnx = pMsisdnX)));
  IF n = 0 THEN
    SET outError = 1;
    SET outMessage = 'MSISDN ' || pMsisdnNew || ' tidak tersedia di buffer.';
  ELSE
    UPDATE msisdnxbuffer SET status = '0', msisdnx = NULL, book_date = NULL
     WHERE msisdnx = pMsisdnX AND status = '1' AND msisdn <> pMsisdnNew;
    UPDATE tcrps_resource SET status = '0', msisdnx = NULL, book_date = NULL WHERE msisdnx = pMsisdnX AND status = '1';
    UPDATE msisdnxbuffer SET status = '1', msisdnx = pMsisdnX, book_date = CURRENT_TIMESTAMP WHERE msisdn = pMsisdnNew;
    IF pPersoId IS NOT NULL AND pPersoId <> '' THEN
      UPDATE tcrps105tx SET msisdn = pMsisdnNew, imsi = pImsi, iccid = pIccid, aki = pAki, pin1 = pPin1, pin2 = pPin2,
             puk1 = pPuk1, puk2 = pPuk2, resource_id = NULL, last_updated_by = CAST(pUserId AS NUMERIC(10)),
             last_update_date = CURRENT_TIMESTAMP
       WHERE perso_id = CAST(pPersoId AS NUMERIC(10));
    END IF;
    SET outError = 0;
    SET outMessage = 'MSISDN ' || pMsisdnNew || ' sudah di booking untuk nomor Flexi ' || pMsisdnX || '.';
  END IF;
END
$$

-- Releases what was booked for a flexi number on a form that was not saved.
CREATE PROCEDURE goReleaseBooked(IN pMsisdn VARCHAR(20), IN pMsisdnx VARCHAR(20),
    OUT outError INT, OUT outMessage VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  DECLARE n INT;
  SET n = (SELECT COUNT(*) FROM tcrps105tx WHERE msisdnx = pMsisdnx AND status <> '4');
  IF n = 0 THEN
    UPDATE flexi_number SET status = '0', book_date = NULL WHERE msisdnx = pMsisdnx AND status = '1';
    UPDATE tcrps_resource SET status = '0', msisdnx = NULL, book_date = NULL
     WHERE msisdn = pMsisdn AND msisdnx = pMsisdnx AND status = '1';
    UPDATE msisdnxbuffer SET status = '0', msisdnx = NULL, book_date = NULL
     WHERE msisdn = pMsisdn AND msisdnx = pMsisdnx AND status = '1';
  END IF;
  SET outError = 0;
  SET outMessage = 'Booking nomor Flexi ' || pMsisdnx || ' sudah di release.';
END
$$

CREATE PROCEDURE onInsertRPSX(IN pBuId NUMERIC(10), IN pResourceId NUMERIC(10), IN pResponsibilityId NUMERIC(10),
    IN pUserId NUMERIC(10), IN pSerialNo VARCHAR(30), IN pMsisdn VARCHAR(20), IN pMsisdnX VARCHAR(20),
    IN pImsi VARCHAR(20), IN pIccid VARCHAR(25), IN pAki VARCHAR(64), IN pPin1 VARCHAR(10), IN pPin2 VARCHAR(10),
    IN pPuk1 VARCHAR(10), IN pPuk2 VARCHAR(10), IN pSimType VARCHAR(10), IN pApplicationName VARCHAR(100),
    IN pDllName VARCHAR(100), IN pVersion VARCHAR(20), IN pProfile VARCHAR(50),
    OUT outPersoId NUMERIC(10), OUT outPersoNumber VARCHAR(30), OUT outPersoDate TIMESTAMP, OUT outCreatedBy NUMERIC(10),
    OUT outProductCode VARCHAR(30), OUT outError INT, OUT outMessage VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  DECLARE vSerialStatus VARCHAR(10);
  DECLARE n INT;
  DECLARE vId NUMERIC(10);
  DECLARE vUsed INT;
  SET vUsed = (SELECT COUNT(*) FROM tcrps105tx WHERE msisdnx = pMsisdnX AND status <> '4');
  SET vSerialStatus = (SELECT status FROM tcrps_sim_sn WHERE serial_no = pSerialNo);
  SET n = (SELECT COUNT(*) FROM tcrps_resource WHERE msisdn = pMsisdn AND msisdnx = pMsisdnX AND status = '1');
  SET n = n + (SELECT COUNT(*) FROM msisdnxbuffer WHERE msisdn = pMsisdn AND msisdnx = pMsisdnX AND status = '1');
  IF vSerialStatus IS NULL THEN
    SET outError = 1;
    SET outMessage = 'Serial Number ' || pSerialNo || ' tidak terdaftar.';
  ELSEIF vSerialStatus <> '0' THEN
    SET outError = 1;
    SET outMessage = 'Serial Number ' || pSerialNo || ' sudah digunakan.';
  ELSEIF vUsed > 0 THEN
    SET outError = 1;
    SET outMessage = 'Nomor Flexi ' || pMsisdnX || ' sudah di booking.';
  ELSEIF n = 0 THEN
    SET outError = 1;
    SET outMessage = 'MSISDN ' || pMsisdn || ' belum di booking untuk nomor Flexi ' || pMsisdnX || '.';
  ELSE
    SET vId = NEXT VALUE FOR tcrps105tx_seq;
    INSERT INTO tcrps105tx (perso_id, perso_number, perso_date, bu_id, bu_code, bu_description, serial_no, msisdn, msisdnx,
           imsi, iccid, aki, pin1, pin2, puk1, puk2, resource_id, status, status_name, status_date, product_code,
           application_name, dll_name, version, profile, sim_type, sim_type_name, provisioning_status,
           provisioning_status_name, creation_date, created_by)
    SELECT vId, 'RPSX-' || b.bu_code || '-' || TO_CHAR(CURRENT_DATE, 'YYMM') || '-' || LPAD(vId, 6, '0'), CURRENT_DATE,
           b.bu_id, b.bu_code, b.bu_description, pSerialNo, pMsisdn, pMsisdnX, pImsi, pIccid, pAki, pPin1, pPin2,
           pPuk1, pPuk2, (SELECT upload_dtl_id FROM tcrps_resource WHERE upload_dtl_id = pResourceId AND msisdn = pMsisdn),
           '1', (SELECT status_name FROM tcrps_status WHERE status = '1'), CURRENT_TIMESTAMP, s.product_code,
           pApplicationName, pDllName, pVersion, pProfile, pSimType,
           (SELECT sim_type_name FROM tcrps_sim_type WHERE sim_type = pSimType), '0',
           (SELECT status_name FROM tcrps_provisioning_status WHERE status = '0'), CURRENT_TIMESTAMP, pUserId
      FROM fnd_business_unit b, tcrps_sim_sn s
     WHERE b.bu_id = pBuId AND s.serial_no = pSerialNo;
    UPDATE tcrps_sim_sn SET status = '1' WHERE serial_no = pSerialNo;
    SELECT perso_id, perso_number, perso_date, created_by, product_code
      INTO outPersoId, outPersoNumber, outPersoDate, outCreatedBy, outProductCode
      FROM tcrps105tx WHERE perso_id = vId;
    SET outError = 0;
    SET outMessage = 'Data berhasil disimpan dengan Perso Number ' || (SELECT perso_number FROM tcrps105tx WHERE perso_id = vId) || '.';
  END IF;
END
$$

CREATE PROCEDURE onUpdateRPSX(IN pPersoId VARCHAR(20), IN pBuId VARCHAR(20), IN pSerialNo VARCHAR(30),
    IN pMsisdn VARCHAR(20), IN pMsisdnx VARCHAR(20), IN pImsi VARCHAR(20), IN pIccid VARCHAR(25), IN pAki VARCHAR(64),
    IN pPin1 VARCHAR(10), IN pPin2 VARCHAR(10), IN pPuk1 VARCHAR(10), IN pPuk2 VARCHAR(10), IN pResourceId VARCHAR(20),
    IN pSimType VARCHAR(10), IN pDllName VARCHAR(100), IN pVersion VARCHAR(20), IN pProfile VARCHAR(50),
    IN pUpdatedBy VARCHAR(20), OUT outError INT, OUT outMessage VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  DECLARE vStatus VARCHAR(10);
  SET vStatus = (SELECT status FROM tcrps105tx WHERE perso_id = CAST(pPersoId AS NUMERIC(10)));
  IF vStatus IS NULL THEN
    SET outError = 1;
    SET outMessage = 'Data perso dengan ID ' || pPersoId || ' tidak ditemukan.';
  ELSEIF vStatus NOT IN ('1', '3') THEN
    SET outError = 1;
    SET outMessage = 'Data perso dengan status ' || (SELECT status_name FROM tcrps_status WHERE status = vStatus)
                     || ' tidak bisa diubah.';
  ELSE
    UPDATE tcrps105tx SET bu_id = CAST(pBuId AS NUMERIC(10)),
           bu_code = (SELECT bu_code FROM fnd_business_unit WHERE bu_id = CAST(pBuId AS NUMERIC(10))),
           bu_description = (SELECT bu_description FROM fnd_business_unit WHERE bu_id = CAST(pBuId AS NUMERIC(10))),
           msisdn = pMsisdn, imsi = pImsi, iccid = pIccid, aki = pAki, pin1 = pPin1, pin2 = pPin2, puk1 = pPuk1,
           puk2 = pPuk2,
           resource_id = (SELECT upload_dtl_id FROM tcrps_resource
                           WHERE CAST(upload_dtl_id AS VARCHAR(20)) = pResourceId AND msisdn = pMsisdn),
           dll_name = pDllName, version = pVersion, profile = pProfile,
           last_updated_by = CAST(pUpdatedBy AS NUMERIC(10)), last_update_date = CURRENT_TIMESTAMP
     WHERE perso_id = CAST(pPersoId AS NUMERIC(10));
    SET outError = 0;
    SET outMessage = 'Data berhasil diupdate.';
  END IF;
END
$$
-- @DELIMITER ;
