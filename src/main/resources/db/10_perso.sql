-- Perso records (tcrps105t, and tcrps105tx of the Flexi pages) and what they are made of: perso types, reasons, HLR maps, perso and
-- provisioning statuses, SIM serial numbers and the MSISDN/IMSI/ICCID resources with AKI, PINs
-- and PUKs; and the procedures of the perso form (validate the HLR map, serial number and MSISDN; save,
-- update the reason, cancel).

-- Perso types: 1 Replacement (reason chosen), 2 New (reason 00), 3 Migration (reason 99).
CREATE TABLE fnd_perso_type (
  perso_type      VARCHAR2(10) PRIMARY KEY,
  perso_type_name VARCHAR2(50) NOT NULL
);

-- Reasons of a perso.
CREATE TABLE TCNPM055T (
  reason_code VARCHAR2(10) PRIMARY KEY,
  reason_name VARCHAR2(100) NOT NULL
);

-- HLRs, and the MSISDN ranges (hlr_map_desc is the MSISDN prefix) mapped to them.
CREATE TABLE TcHlr001t (
  hlr_id          NUMBER(10) PRIMARY KEY,
  hlr             VARCHAR2(20) NOT NULL,
  hlr_description VARCHAR2(100)
);

CREATE TABLE TcHlr003t (
  hlr_map_id   NUMBER(10) PRIMARY KEY,
  hlr_id       NUMBER(10) NOT NULL REFERENCES TcHlr001t(hlr_id),
  hlr_map_desc VARCHAR2(20) NOT NULL UNIQUE,
  ndc          VARCHAR2(10),
  prefix       VARCHAR2(10)
);

-- Perso statuses (tcrps105t.status) and provisioning statuses (tcrps105t.provisioning_status).
CREATE TABLE tcrps_status (
  status      VARCHAR2(10) PRIMARY KEY,
  status_name VARCHAR2(50) NOT NULL
);

CREATE TABLE tcrps_provisioning_status (
  status      VARCHAR2(10) PRIMARY KEY,
  status_name VARCHAR2(50) NOT NULL
);

-- Statuses of a resource and of a SIM serial number: 0 free, 1 booked (on a draft), 2 used.
CREATE TABLE tcrps_resource_status (
  status      VARCHAR2(10) PRIMARY KEY,
  status_name VARCHAR2(50) NOT NULL
);

-- SIM card definitions: types, vendors, applications (dll, version, profile), subscriber types.
CREATE TABLE tcrps_sim_type (
  sim_type      VARCHAR2(10) PRIMARY KEY,
  sim_type_name VARCHAR2(50) NOT NULL
);

CREATE TABLE tcrps_vendor (
  vendor_id   NUMBER(10) PRIMARY KEY,
  vendor_name VARCHAR2(100) NOT NULL
);

CREATE TABLE tcrps_application (
  application_id   NUMBER(10) PRIMARY KEY,
  application_name VARCHAR2(100) NOT NULL,
  dll_name         VARCHAR2(100),
  version          VARCHAR2(20),
  profile          VARCHAR2(50)
);

CREATE TABLE tcrps_subscriber_type (
  subscriber_type VARCHAR2(10) PRIMARY KEY,
  subscriber_code VARCHAR2(50) NOT NULL
);

-- SIM serial numbers (one a card) with what the card is.
CREATE TABLE tcrps_sim_sn (
  serial_no       VARCHAR2(30) PRIMARY KEY,
  sim_type        VARCHAR2(10) NOT NULL REFERENCES tcrps_sim_type(sim_type),
  application_id  NUMBER(10) NOT NULL REFERENCES tcrps_application(application_id),
  vendor_id       NUMBER(10) NOT NULL REFERENCES tcrps_vendor(vendor_id),
  subscriber_type VARCHAR2(10) NOT NULL REFERENCES tcrps_subscriber_type(subscriber_type),
  product_code    VARCHAR2(30),
  status          VARCHAR2(10) DEFAULT '0' NOT NULL
);

-- MSISDN/IMSI/ICCID resources: one a subscriber number with its IMSI, ICCID, AKI (Ki encrypted with
-- the transport key), PINs and PUKs; upload_resource_id is the uploaded batch. pt_* flag the perso
-- types a resource may serve.
CREATE TABLE tcrps_resource (
  upload_dtl_id      NUMBER(10) PRIMARY KEY,
  upload_resource_id NUMBER(10) NOT NULL,
  hlr_id             NUMBER(10) NOT NULL REFERENCES TcHlr001t(hlr_id),
  hlr_map_id         NUMBER(10) NOT NULL REFERENCES TcHlr003t(hlr_map_id),
  ndc_dtl_id         NUMBER(10),
  msisdn             VARCHAR2(20) NOT NULL UNIQUE,
  imsi               VARCHAR2(20) NOT NULL UNIQUE,
  iccid              VARCHAR2(25) NOT NULL UNIQUE,
  aki                VARCHAR2(64),
  pin1               VARCHAR2(10),
  pin2               VARCHAR2(10),
  puk1               VARCHAR2(10),
  puk2               VARCHAR2(10),
  other              VARCHAR2(100),
  product_type       VARCHAR2(30),
  to_store_status    NUMBER(2) DEFAULT 0 NOT NULL,
  old_imsi           VARCHAR2(20),
  old_iccid          VARCHAR2(25),
  old_serial_no      VARCHAR2(30),
  created_period     VARCHAR2(10),
  status             VARCHAR2(10) DEFAULT '0' NOT NULL,
  lar_status         VARCHAR2(10),
  pt_replacement     CHAR(1) DEFAULT 'Y',
  pt_new             CHAR(1) DEFAULT 'Y',
  pt_migration       CHAR(1) DEFAULT 'Y',
  pt_activation      CHAR(1) DEFAULT 'Y',
  perso_id           NUMBER(10),
  book_date          TIMESTAMP
);

-- Perso records. Names (BU, type, reason, status...) are joined from their tables when read.
CREATE SEQUENCE tcrps105t_seq START WITH 1001;

CREATE TABLE tcrps105t (
  perso_id             NUMBER(10) PRIMARY KEY,
  perso_number         VARCHAR2(30) NOT NULL UNIQUE,
  perso_date           DATE NOT NULL,
  bu_id                NUMBER(10) NOT NULL,
  perso_type           VARCHAR2(10) NOT NULL,
  reason_code          VARCHAR2(10),
  hlr_map_id           NUMBER(10),
  serial_no            VARCHAR2(30),
  sim_type             VARCHAR2(10),
  msisdn               VARCHAR2(20),
  imsi                 VARCHAR2(20),
  iccid                VARCHAR2(25),
  aki                  VARCHAR2(64),
  pin1                 VARCHAR2(10),
  pin2                 VARCHAR2(10),
  puk1                 VARCHAR2(10),
  puk2                 VARCHAR2(10),
  created_period       VARCHAR2(10),
  ref_line_id          NUMBER(10),
  ref_line_no          NUMBER(10),
  status               VARCHAR2(10) DEFAULT '1' NOT NULL,
  status_date          TIMESTAMP,
  product_type         VARCHAR2(30),
  product_code         VARCHAR2(30),
  application_name     VARCHAR2(100),
  dll_name             VARCHAR2(100),
  version              VARCHAR2(20),
  profile              VARCHAR2(50),
  vendor_name          VARCHAR2(100),
  subscriber_type      VARCHAR2(10),
  upload_resource_id   NUMBER(10),
  upload_dtl_id        NUMBER(10),
  ndc_dtl_id           NUMBER(10),
  old_imsi             VARCHAR2(20),
  old_iccid            VARCHAR2(25),
  old_serial_no        VARCHAR2(30),
  to_store_status      NUMBER(2),
  provisioning_status  VARCHAR2(10) DEFAULT '0',
  provisioning_date    TIMESTAMP,
  creation_date        TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
  created_by           NUMBER(10),
  last_update_date     TIMESTAMP,
  last_updated_by      NUMBER(10)
);

-- Flexi perso records (their numbers, seed, triggers and own procedures are in 50_flexi.sql). The
-- names (BU, status, SIM type, provisioning status) are kept with the codes; the triggers keep
-- status_name and provisioning_status_name in step with their codes.
CREATE SEQUENCE tcrps105tx_seq START WITH 1001;

CREATE TABLE tcrps105tx (
  perso_id                 NUMBER(10) PRIMARY KEY,
  perso_number             VARCHAR2(30) NOT NULL UNIQUE,
  perso_date               DATE NOT NULL,
  bu_id                    NUMBER(10) NOT NULL,
  bu_code                  VARCHAR2(20),
  bu_description           VARCHAR2(100),
  serial_no                VARCHAR2(30),
  msisdn                   VARCHAR2(20),
  msisdnx                  VARCHAR2(20),
  imsi                     VARCHAR2(20),
  iccid                    VARCHAR2(25),
  aki                      VARCHAR2(64),
  pin1                     VARCHAR2(10),
  pin2                     VARCHAR2(10),
  puk1                     VARCHAR2(10),
  puk2                     VARCHAR2(10),
  resource_id              NUMBER(10),
  status                   VARCHAR2(10) DEFAULT '1' NOT NULL,
  status_name              VARCHAR2(50),
  status_date              TIMESTAMP,
  product_code             VARCHAR2(30),
  application_name         VARCHAR2(100),
  dll_name                 VARCHAR2(100),
  version                  VARCHAR2(20),
  profile                  VARCHAR2(50),
  sim_type                 VARCHAR2(10),
  sim_type_name            VARCHAR2(50),
  provisioning_status      VARCHAR2(10) DEFAULT '0',
  provisioning_status_name VARCHAR2(50),
  provisioning_date        TIMESTAMP,
  creation_date            TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
  created_by               NUMBER(10),
  last_update_date         TIMESTAMP,
  last_updated_by          NUMBER(10)
);

INSERT INTO fnd_perso_type VALUES ('1', 'Replacement');
INSERT INTO fnd_perso_type VALUES ('2', 'New');
INSERT INTO fnd_perso_type VALUES ('3', 'Migration');

INSERT INTO TCNPM055T VALUES ('00', 'New');
INSERT INTO TCNPM055T VALUES ('01', 'Kartu Rusak');
INSERT INTO TCNPM055T VALUES ('02', 'Kartu Hilang');
INSERT INTO TCNPM055T VALUES ('03', 'Upgrade 4G');
INSERT INTO TCNPM055T VALUES ('99', 'Migration');

INSERT INTO TcHlr001t VALUES (1, 'HLRJKT01', 'HLR Jakarta 1');
INSERT INTO TcHlr001t VALUES (2, 'HLRJKT02', 'HLR Jakarta 2');
INSERT INTO TcHlr001t VALUES (3, 'HLRBDG01', 'HLR Bandung 1');

INSERT INTO TcHlr003t VALUES (1, 1, '6281100', '811', '00');
INSERT INTO TcHlr003t VALUES (2, 2, '6281101', '811', '01');
INSERT INTO TcHlr003t VALUES (3, 3, '6281120', '811', '20');

INSERT INTO tcrps_status VALUES ('1', 'Draft');
INSERT INTO tcrps_status VALUES ('2', 'Success');
INSERT INTO tcrps_status VALUES ('3', 'Failed');
INSERT INTO tcrps_status VALUES ('4', 'Cancel');

INSERT INTO tcrps_provisioning_status VALUES ('0', 'Not Yet');
INSERT INTO tcrps_provisioning_status VALUES ('1', 'Provisioned');
INSERT INTO tcrps_provisioning_status VALUES ('-1', 'Failed');

INSERT INTO tcrps_resource_status VALUES ('0', 'Free');
INSERT INTO tcrps_resource_status VALUES ('1', 'Booked');
INSERT INTO tcrps_resource_status VALUES ('2', 'Used');

INSERT INTO tcrps_sim_type VALUES ('1', 'SIM 2G');
INSERT INTO tcrps_sim_type VALUES ('2', 'USIM 4G');
INSERT INTO tcrps_sim_type VALUES ('3', 'USIM 3G');

INSERT INTO tcrps_vendor VALUES (1, 'Gemalto');
INSERT INTO tcrps_vendor VALUES (2, 'Oberthur');
INSERT INTO tcrps_vendor VALUES (3, 'Giesecke+Devrient');

INSERT INTO tcrps_application VALUES (1, 'PERSO SIM 2G', 'PersoSim.dll', '1.0', 'SIM128K');
INSERT INTO tcrps_application VALUES (2, 'PERSO USIM 4G', 'PersoUsim.dll', '2.1', 'USIM4G128K');
INSERT INTO tcrps_application VALUES (3, 'PERSO USIM 3G', 'PersoUsim.dll', '2.0', 'USIM3G64K');

INSERT INTO tcrps_subscriber_type VALUES ('1', 'PREPAID');
INSERT INTO tcrps_subscriber_type VALUES ('2', 'POSTPAID');

-- Serial numbers 1000000001.. (sim type 1), 2000000001.. (type 2), 3000000001.. (type 3), 100 each.
INSERT INTO tcrps_sim_sn (serial_no, sim_type, application_id, vendor_id, subscriber_type, product_code, status)
SELECT t.sim_type || LPAD(n, 9, '0'), t.sim_type, CAST(t.sim_type AS INT), CAST(t.sim_type AS INT),
       CASE WHEN MOD(n, 4) = 0 THEN '2' ELSE '1' END, 'SIM' || t.sim_type || RTRIM(CASE WHEN MOD(n, 4) = 0 THEN '-POST' ELSE '-PRE' END), '0'
  FROM UNNEST(SEQUENCE_ARRAY(1, 100, 1)) AS s(n), tcrps_sim_type t;

-- Resources 1..300: MSISDN <hlr_map_desc><5 digits>, 100 a HLR map.
INSERT INTO tcrps_resource (upload_dtl_id, upload_resource_id, hlr_id, hlr_map_id, ndc_dtl_id, msisdn, imsi, iccid, aki,
       pin1, pin2, puk1, puk2, product_type, to_store_status, created_period, status)
SELECT n, 100 + h.hlr_map_id, h.hlr_id, h.hlr_map_id, 10 + h.hlr_map_id,
       h.hlr_map_desc || LPAD(MOD(n - 1, 100) + 1, 5, '0'),
       '51010' || LPAD(n, 10, '0'),
       '896210' || LPAD(n, 13, '0'),
       '00112233445566778899AABBCCDDEEFF',
       '1234', '5678', LPAD(MOD(n * 7919, 100000000), 8, '0'), LPAD(MOD(n * 104729, 100000000), 8, '0'),
       RTRIM(CASE WHEN MOD(n, 4) = 0 THEN 'POSTPAID' ELSE 'PREPAID' END), 0, '202401', '0'
  FROM UNNEST(SEQUENCE_ARRAY(1, 300, 1)) AS s(n), TcHlr003t h
 WHERE h.hlr_map_id = FLOOR((n - 1) / 100) + 1;

-- Some numbers come from an earlier SIM (replacement and migration show the old card).
UPDATE tcrps_resource SET old_imsi = '51011' || LPAD(upload_dtl_id, 10, '0'), old_iccid = '896211' || LPAD(upload_dtl_id, 13, '0'),
       old_serial_no = '9' || LPAD(upload_dtl_id, 9, '0')
 WHERE MOD(upload_dtl_id, 5) = 0;

-- 150 perso records (ids 1..150) on the first resources of HLR maps 1 and 2, statuses cycling
-- Success, Draft, Failed, Cancel, dated from 2024-01-02 on.
INSERT INTO tcrps105t (perso_id, perso_number, perso_date, bu_id, perso_type, reason_code, hlr_map_id, serial_no, sim_type,
       msisdn, imsi, iccid, aki, pin1, pin2, puk1, puk2, created_period, status, status_date, product_type, product_code,
       application_name, dll_name, version, profile, vendor_name, subscriber_type, upload_resource_id, upload_dtl_id,
       ndc_dtl_id, old_imsi, old_iccid, old_serial_no, to_store_status, provisioning_status, provisioning_date,
       creation_date, created_by)
SELECT p.n, 'RPS-' || b.bu_code || '-' || TO_CHAR(DATE '2024-01-01' + p.n, 'YYMM') || '-' || LPAD(p.n, 6, '0'),
       DATE '2024-01-01' + p.n, b.bu_id, TO_CHAR(MOD(p.n, 3) + 1),
       CASE MOD(p.n, 3) WHEN 0 THEN '01' WHEN 1 THEN '00' ELSE '99' END,
       r.hlr_map_id, sn.serial_no, sn.sim_type, r.msisdn, r.imsi, r.iccid, r.aki, r.pin1, r.pin2, r.puk1, r.puk2,
       TO_CHAR(DATE '2024-01-01' + p.n, 'YYYYMM'), p.st, CAST(DATE '2024-01-01' + p.n AS TIMESTAMP),
       r.product_type, sn.product_code, a.application_name, a.dll_name, a.version, a.profile, v.vendor_name,
       sn.subscriber_type, r.upload_resource_id, r.upload_dtl_id, r.ndc_dtl_id, r.old_imsi, r.old_iccid, r.old_serial_no,
       r.to_store_status,
       RTRIM(CASE WHEN p.st = '2' AND sn.sim_type <> '1' THEN CASE WHEN MOD(p.n, 8) = 0 THEN '-1' ELSE '1' END ELSE '0' END),
       CASE WHEN p.st = '2' AND sn.sim_type <> '1' THEN CAST(DATE '2024-01-01' + p.n AS TIMESTAMP) END,
       CAST(DATE '2024-01-01' + p.n AS TIMESTAMP), 1
  FROM (SELECT n, CASE MOD(n, 10) WHEN 1 THEN '1' WHEN 2 THEN '3' WHEN 3 THEN '4' ELSE '2' END AS st
          FROM UNNEST(SEQUENCE_ARRAY(1, 150, 1)) AS s(n)) p
  JOIN tcrps_resource r ON r.upload_dtl_id = p.n
  JOIN tcrps_sim_sn sn ON sn.serial_no = TO_CHAR(MOD(p.n - 1, 3) + 1) || LPAD(FLOOR((p.n - 1) / 3) + 1, 9, '0')
  JOIN tcrps_application a ON a.application_id = sn.application_id
  JOIN tcrps_vendor v ON v.vendor_id = sn.vendor_id
  JOIN fnd_business_unit b ON b.bu_id = MOD(p.n, 3) + 1;

-- The seeded records hold their resources and serials: used when done, booked while open, free again
-- when cancelled.
UPDATE tcrps_resource r SET status = (SELECT CASE t.status WHEN '2' THEN '2' ELSE '1' END FROM tcrps105t t
                                       WHERE t.upload_dtl_id = r.upload_dtl_id),
       perso_id = (SELECT t.perso_id FROM tcrps105t t WHERE t.upload_dtl_id = r.upload_dtl_id),
       book_date = (SELECT t.creation_date FROM tcrps105t t WHERE t.upload_dtl_id = r.upload_dtl_id)
 WHERE EXISTS (SELECT 1 FROM tcrps105t t WHERE t.upload_dtl_id = r.upload_dtl_id AND t.status <> '4');

UPDATE tcrps_sim_sn s SET status = (SELECT CASE t.status WHEN '2' THEN '2' ELSE '1' END FROM tcrps105t t
                                     WHERE t.serial_no = s.serial_no)
 WHERE EXISTS (SELECT 1 FROM tcrps105t t WHERE t.serial_no = s.serial_no AND t.status <> '4');

-- @DELIMITER $$
-- The HLR map of a new record: its id, and the MSISDN prefix the number starts with.
CREATE PROCEDURE whenValidateHlrMapDesc(IN pHlrMapDesc VARCHAR(20), IN pPersoType VARCHAR(10),
    IN pPersoTypeName VARCHAR(50), OUT outHlrMapId NUMERIC(10), OUT outMsisdn VARCHAR(20),
    OUT outError INT, OUT outMessages VARCHAR(4000))
READS SQL DATA
BEGIN ATOMIC
  DECLARE vHlrMapId NUMERIC(10);
  SET vHlrMapId = (SELECT hlr_map_id FROM TcHlr003t WHERE hlr_map_desc = pHlrMapDesc);
  IF vHlrMapId IS NULL THEN
    SET outError = 1;
    SET outMessages = 'HLR Map ' || pHlrMapDesc || ' tidak terdaftar.';
  ELSE
    SET outHlrMapId = vHlrMapId;
    SET outMsisdn = pHlrMapDesc;
    SET outError = 0;
    SET outMessages = '';
  END IF;
END
$$
-- A SIM serial number: what the card is, refused when unknown or held by another record.
CREATE PROCEDURE whenValidateSerialNo(IN pPersoId NUMERIC(10), IN pSerialNo VARCHAR(30),
    OUT outSimType VARCHAR(10), OUT outSimTypeName VARCHAR(50), OUT outDllName VARCHAR(100),
    OUT outVersion VARCHAR(20), OUT outProfile VARCHAR(50), OUT outVendorName VARCHAR(100),
    OUT outApplicationName VARCHAR(100), OUT outSubscriberCode VARCHAR(50), OUT outSubscriberType VARCHAR(10),
    OUT outError INT, OUT outMessages VARCHAR(4000))
READS SQL DATA
BEGIN ATOMIC
  DECLARE vStatus VARCHAR(10);
  DECLARE vHolder VARCHAR(30);
  SET vStatus = (SELECT status FROM tcrps_sim_sn WHERE serial_no = pSerialNo);
  SET vHolder = (SELECT MAX(perso_number) FROM tcrps105t WHERE serial_no = pSerialNo AND status <> '4'
                    AND (pPersoId IS NULL OR perso_id <> pPersoId));
  IF vStatus IS NULL THEN
    SET outError = 1;
    SET outMessages = 'Serial Number ' || pSerialNo || ' tidak terdaftar.';
  ELSEIF vHolder IS NOT NULL THEN
    SET outError = 1;
    SET outMessages = 'Serial Number ' || pSerialNo || ' sudah digunakan pada Perso Number ' || vHolder || '.';
  ELSE
    SELECT s.sim_type, t.sim_type_name, a.dll_name, a.version, a.profile, v.vendor_name, a.application_name,
           st.subscriber_code, s.subscriber_type
      INTO outSimType, outSimTypeName, outDllName, outVersion, outProfile, outVendorName, outApplicationName,
           outSubscriberCode, outSubscriberType
      FROM tcrps_sim_sn s JOIN tcrps_sim_type t ON t.sim_type = s.sim_type
      JOIN tcrps_application a ON a.application_id = s.application_id
      JOIN tcrps_vendor v ON v.vendor_id = s.vendor_id
      JOIN tcrps_subscriber_type st ON st.subscriber_type = s.subscriber_type
     WHERE s.serial_no = pSerialNo;
    SET outError = 0;
    SET outMessages = '';
  END IF;
END
$$
-- An MSISDN: the free resource of that number (IMSI, ICCID, AKI, PINs, PUKs and the earlier card).
CREATE PROCEDURE whenValidateMsisdn(IN pMsisdn VARCHAR(20), IN pHlrMapDesc VARCHAR(20), IN pPersoType VARCHAR(10),
    IN pPersoTypeName VARCHAR(50), IN pSerialNo VARCHAR(30), IN pApplicationName VARCHAR(100),
    IN pSubscriberType VARCHAR(10), IN pBuCode VARCHAR(20), IN pHlrMapId NUMERIC(10), IN pUserId NUMERIC(10),
    OUT outOldImsi VARCHAR(20), OUT outOldIccid VARCHAR(25), OUT outOldSerialNo VARCHAR(30),
    OUT outProductType VARCHAR(30), OUT outImsi VARCHAR(20), OUT outIccid VARCHAR(25), OUT outPin1 VARCHAR(10),
    OUT outPin2 VARCHAR(10), OUT outPuk1 VARCHAR(10), OUT outPuk2 VARCHAR(10), OUT outAki VARCHAR(64),
    OUT outUploadResourceId NUMERIC(10), OUT outNdcDtlId NUMERIC(10), OUT outToStoreStatus INT,
    OUT outError INT, OUT outMessages VARCHAR(4000))
READS SQL DATA
BEGIN ATOMIC
  DECLARE vStatus VARCHAR(10);
  DECLARE vHlrMapId NUMERIC(10);
  SET vStatus = (SELECT status FROM tcrps_resource WHERE msisdn = pMsisdn);
  SET vHlrMapId = (SELECT hlr_map_id FROM tcrps_resource WHERE msisdn = pMsisdn);
  SET outToStoreStatus = 0;
  IF vStatus IS NULL THEN
    SET outError = 1;
    SET outMessages = 'MSISDN ' || pMsisdn || ' tidak terdaftar.';
  ELSEIF pHlrMapId IS NOT NULL AND vHlrMapId <> pHlrMapId THEN
    SET outError = 1;
    SET outMessages = 'MSISDN ' || pMsisdn || ' bukan milik HLR Map ' || pHlrMapDesc || '.';
  ELSEIF vStatus = '1' THEN
    SET outError = 1;
    SET outMessages = 'MSISDN ' || pMsisdn || ' sudah di booking.';
  ELSEIF vStatus = '2' THEN
    SET outError = 1;
    SET outMessages = 'MSISDN ' || pMsisdn || ' sudah digunakan.';
  ELSE
    SELECT old_imsi, old_iccid, old_serial_no, product_type, imsi, iccid, pin1, pin2, puk1, puk2, aki,
           upload_resource_id, ndc_dtl_id, to_store_status
      INTO outOldImsi, outOldIccid, outOldSerialNo, outProductType, outImsi, outIccid, outPin1, outPin2,
           outPuk1, outPuk2, outAki, outUploadResourceId, outNdcDtlId, outToStoreStatus
      FROM tcrps_resource WHERE msisdn = pMsisdn;
    SET outError = 0;
    SET outMessages = '';
  END IF;
END
$$
-- Saves a new draft record and books its resource and serial number.
CREATE PROCEDURE onInsertRPS(IN pBuId NUMERIC(10), IN pResponsibilityId NUMERIC(10), IN pUserId NUMERIC(10),
    IN pHlrMapId NUMERIC(10), IN pNdcDtlId NUMERIC(10), IN pUploadResourceId NUMERIC(10), IN pAki VARCHAR(64),
    IN pApplicationName VARCHAR(100), IN pDllName VARCHAR(100), IN pHlrMapDesc VARCHAR(20), IN pIccid VARCHAR(25),
    IN pImsi VARCHAR(20), IN pMsisdn VARCHAR(20), IN pOldIccid VARCHAR(25), IN pOldImsi VARCHAR(20),
    IN pOldSerialNo VARCHAR(30), IN pPersoType VARCHAR(10), IN pPersoTypeName VARCHAR(50), IN pPin1 VARCHAR(10),
    IN pPin2 VARCHAR(10), IN pPuk1 VARCHAR(10), IN pPuk2 VARCHAR(10), IN pProductType VARCHAR(30),
    IN pProfile VARCHAR(50), IN pReasonCode VARCHAR(10), IN pReasonName VARCHAR(100), IN pSerialNo VARCHAR(30),
    IN pVersion VARCHAR(20), IN pSimType VARCHAR(10), IN pSubscriberType VARCHAR(10), IN pSubscriberCode VARCHAR(50),
    IN pToStoreStatus INT,
    OUT outPersoId NUMERIC(10), OUT outPersoNumber VARCHAR(30), OUT outPersoDate TIMESTAMP,
    OUT outCreatedBy NUMERIC(10), OUT outProductCode VARCHAR(30), OUT outError INT, OUT outMessages VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  DECLARE vResStatus VARCHAR(10);
  DECLARE vSnStatus VARCHAR(10);
  DECLARE vBuCode VARCHAR(20);
  DECLARE vPersoId NUMERIC(10);
  DECLARE vPersoNumber VARCHAR(30);
  DECLARE vPersoDate TIMESTAMP;
  DECLARE vProductCode VARCHAR(30);
  SET vResStatus = (SELECT status FROM tcrps_resource WHERE msisdn = pMsisdn AND imsi = pImsi);
  SET vSnStatus = (SELECT status FROM tcrps_sim_sn WHERE serial_no = pSerialNo);
  SET vBuCode = (SELECT bu_code FROM fnd_business_unit WHERE bu_id = pBuId);
  IF vResStatus IS NULL THEN
    SET outError = 1;
    SET outMessages = 'MSISDN ' || pMsisdn || ' dengan IMSI ' || pImsi || ' tidak terdaftar.';
  ELSEIF vResStatus <> '0' THEN
    SET outError = 1;
    SET outMessages = 'MSISDN ' || pMsisdn || ' sudah di booking atau digunakan.';
  ELSEIF vSnStatus IS NULL OR vSnStatus <> '0' THEN
    SET outError = 1;
    SET outMessages = 'Serial Number ' || pSerialNo || ' tidak terdaftar atau sudah digunakan.';
  ELSEIF vBuCode IS NULL THEN
    SET outError = 1;
    SET outMessages = 'Business Unit tidak terdaftar.';
  ELSE
    SET vPersoId = NEXT VALUE FOR tcrps105t_seq;
    SET vPersoDate = CURRENT_TIMESTAMP;
    SET vPersoNumber = 'RPS-' || vBuCode || '-' || TO_CHAR(vPersoDate, 'YYMM') || '-' || LPAD(vPersoId, 6, '0');
    SET vProductCode = (SELECT product_code FROM tcrps_sim_sn WHERE serial_no = pSerialNo);
    INSERT INTO tcrps105t (perso_id, perso_number, perso_date, bu_id, perso_type, reason_code, hlr_map_id, serial_no,
           sim_type, msisdn, imsi, iccid, aki, pin1, pin2, puk1, puk2, created_period, status, status_date,
           product_type, product_code, application_name, dll_name, version, profile, vendor_name, subscriber_type,
           upload_resource_id, upload_dtl_id, ndc_dtl_id, old_imsi, old_iccid, old_serial_no, to_store_status,
           provisioning_status, creation_date, created_by)
    SELECT vPersoId, vPersoNumber, CAST(vPersoDate AS DATE), pBuId, pPersoType, pReasonCode, pHlrMapId, pSerialNo,
           pSimType, pMsisdn, pImsi, pIccid, pAki, pPin1, pPin2, pPuk1, pPuk2, TO_CHAR(vPersoDate, 'YYYYMM'), '1',
           vPersoDate, pProductType, vProductCode, pApplicationName, pDllName, pVersion, pProfile, v.vendor_name,
           pSubscriberType, pUploadResourceId, r.upload_dtl_id, pNdcDtlId, pOldImsi, pOldIccid, pOldSerialNo,
           pToStoreStatus, '0', vPersoDate, pUserId
      FROM tcrps_resource r, tcrps_sim_sn s JOIN tcrps_vendor v ON v.vendor_id = s.vendor_id
     WHERE r.msisdn = pMsisdn AND s.serial_no = pSerialNo;
    UPDATE tcrps_resource SET status = '1', perso_id = vPersoId, book_date = vPersoDate WHERE msisdn = pMsisdn;
    UPDATE tcrps_sim_sn SET status = '1' WHERE serial_no = pSerialNo;
    SET outPersoId = vPersoId;
    SET outPersoNumber = vPersoNumber;
    SET outPersoDate = vPersoDate;
    SET outCreatedBy = pUserId;
    SET outProductCode = vProductCode;
    SET outError = 0;
    SET outMessages = 'Data berhasil disimpan dengan Perso Number ' || vPersoNumber || '.';
  END IF;
END
$$
-- Changes the reason of a draft or failed record.
CREATE PROCEDURE onUpdateRPS(IN pPersoId NUMERIC(10), IN pReasonCode VARCHAR(10), IN pUpdatedBy NUMERIC(10),
    OUT outError INT, OUT outMessage VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  DECLARE vStatus VARCHAR(10);
  SET vStatus = (SELECT status FROM tcrps105t WHERE perso_id = pPersoId);
  IF vStatus IS NULL THEN
    SET outError = 1;
    SET outMessage = 'Data perso dengan ID ' || pPersoId || ' tidak ditemukan.';
  ELSEIF vStatus NOT IN ('1', '3') THEN
    SET outError = 1;
    SET outMessage = 'Data perso dengan status ' || (SELECT status_name FROM tcrps_status WHERE status = vStatus)
        || ' tidak bisa diubah.';
  ELSEIF NOT EXISTS (SELECT 1 FROM TCNPM055T WHERE reason_code = pReasonCode) THEN
    SET outError = 1;
    SET outMessage = 'Reason ' || pReasonCode || ' tidak terdaftar.';
  ELSE
    UPDATE tcrps105t SET reason_code = pReasonCode, last_updated_by = pUpdatedBy, last_update_date = CURRENT_TIMESTAMP
     WHERE perso_id = pPersoId;
    SET outError = 0;
    SET outMessage = 'Data berhasil diupdate.';
  END IF;
END
$$
-- Cancels a record that is not perso'd yet (of tcrps105t, or of tcrps105tx for the FLEXI module or
-- none): status 4; a regular record's resource and serial number are free again.
CREATE PROCEDURE goCancelRPS(IN pPersoId NUMERIC(10), IN pUserId NUMERIC(10), IN pModule VARCHAR(20),
    OUT outStatus VARCHAR(10), OUT outStatusName VARCHAR(50), OUT outError INT, OUT outMessages VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  DECLARE vStatus VARCHAR(10);
  IF NVL(pModule, 'FLEXI') = 'FLEXI' THEN
    SET vStatus = (SELECT status FROM tcrps105tx WHERE perso_id = pPersoId);
  ELSE
    SET vStatus = (SELECT status FROM tcrps105t WHERE perso_id = pPersoId);
  END IF;
  IF vStatus IS NULL THEN
    SET outError = 1;
    SET outMessages = 'Data perso dengan ID ' || pPersoId || ' tidak ditemukan.';
  ELSEIF vStatus = '4' THEN
    SET outError = 1;
    SET outMessages = 'Data perso ini sudah di cancel.';
  ELSEIF vStatus = '2' THEN
    SET outError = 1;
    SET outMessages = 'Data perso yang sudah berhasil di perso tidak bisa di cancel.';
  ELSE
    IF NVL(pModule, 'FLEXI') = 'FLEXI' THEN
      UPDATE tcrps105tx SET status = '4', last_updated_by = pUserId, last_update_date = CURRENT_TIMESTAMP
       WHERE perso_id = pPersoId;
    ELSE
      UPDATE tcrps105t SET status = '4', status_date = CURRENT_TIMESTAMP, last_updated_by = pUserId,
             last_update_date = CURRENT_TIMESTAMP
       WHERE perso_id = pPersoId;
      UPDATE tcrps_resource SET status = '0', perso_id = NULL, book_date = NULL WHERE perso_id = pPersoId;
      UPDATE tcrps_sim_sn SET status = '0'
       WHERE serial_no = (SELECT serial_no FROM tcrps105t WHERE perso_id = pPersoId);
    END IF;
    SET outStatus = '4';
    SET outStatusName = (SELECT status_name FROM tcrps_status WHERE status = '4');
    SET outError = 0;
    SET outMessages = 'Data berhasil di cancel.';
  END IF;
END
$$
-- @DELIMITER ;
