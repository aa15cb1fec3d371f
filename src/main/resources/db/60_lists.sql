-- 60_lists.sql
-- The simple lists (auth keys, blocked IMSI, download files), the LAR status of the resources and
-- the release of booked flexi resources. Applications, vendors, reasons and SIM serials are 10_perso.sql's.

CREATE TABLE tcrps_auth_key (
  auth_key_id NUMBER(10) PRIMARY KEY,
  auth_key    VARCHAR2(50) NOT NULL,
  description VARCHAR2(100)
);

CREATE TABLE tcrps_block_imsi (
  imsi        VARCHAR2(20) PRIMARY KEY,
  iccid       VARCHAR2(25),
  description VARCHAR2(100)
);

-- file_location is a path of the web application (Filedownload.save opens it there).
CREATE TABLE tcrps_download_file (
  file_id       NUMBER(10) PRIMARY KEY,
  file_name     VARCHAR2(100) NOT NULL,
  file_location VARCHAR2(200) NOT NULL
);

-- LAR status of a resource (tcrps_resource.lar_status).
CREATE TABLE tcrps_lar_status (
  status      VARCHAR2(10) PRIMARY KEY,
  status_name VARCHAR2(50) NOT NULL
);

INSERT INTO tcrps_auth_key VALUES (1, 'COMP128-2', 'Algoritma autentikasi SIM 2G');
INSERT INTO tcrps_auth_key VALUES (2, 'COMP128-3', 'Algoritma autentikasi SIM 2G');
INSERT INTO tcrps_auth_key VALUES (3, 'MILENAGE', 'Algoritma autentikasi USIM 3G/4G');

INSERT INTO tcrps_block_imsi VALUES ('510109990000001', '8962109990000000001', 'Kartu hilang');
INSERT INTO tcrps_block_imsi VALUES ('510109990000002', '8962109990000000002', 'Kartu dicuri');
INSERT INTO tcrps_block_imsi VALUES ('510109990000003', '8962109990000000003', 'Fraud');

INSERT INTO tcrps_download_file VALUES (1, 'Petunjuk Penggunaan RPS', '/download/petunjuk_rps.txt');
INSERT INTO tcrps_download_file VALUES (2, 'Perso Client Setup', '/download/perso_client_setup.zip');

INSERT INTO tcrps_lar_status VALUES ('0', 'Non LAR');
INSERT INTO tcrps_lar_status VALUES ('1', 'LAR');

UPDATE tcrps_resource SET lar_status = CASE WHEN MOD(upload_dtl_id, 10) = 0 THEN '1' ELSE '0' END;

-- Flexi numbers 62219000156..160 were booked on a form closed without saving: their resources
-- stay booked until released from the Resource IMSI-X list.
UPDATE flexi_number SET status = '1', book_date = TIMESTAMP '2024-06-03 10:00:00'
 WHERE msisdnx BETWEEN '62219000156' AND '62219000160';
UPDATE tcrps_resource r SET status = '1', book_date = TIMESTAMP '2024-06-03 10:00:00',
       msisdnx = (SELECT f.msisdnx FROM flexi_number f WHERE f.msisdn = r.msisdn)
 WHERE r.msisdn IN (SELECT msisdn FROM flexi_number WHERE msisdnx BETWEEN '62219000156' AND '62219000160');

-- @DELIMITER $$
-- Frees a booked flexi resource that no open flexi record holds, and its flexi number.
CREATE PROCEDURE goResourceReleaseBooked(IN pResourceId VARCHAR(20), OUT outError INT, OUT outMessage VARCHAR(4000))
MODIFIES SQL DATA
BEGIN ATOMIC
  DECLARE vId NUMERIC(10);
  DECLARE vStatus VARCHAR(10);
  DECLARE vMsisdnx VARCHAR(20);
  DECLARE vPersoNumber VARCHAR(30);
  SET vId = CAST(pResourceId AS NUMERIC(10));
  SET vStatus = (SELECT status FROM tcrps_resource WHERE upload_dtl_id = vId);
  SET vMsisdnx = (SELECT msisdnx FROM tcrps_resource WHERE upload_dtl_id = vId);
  SET vPersoNumber = (SELECT MAX(perso_number) FROM tcrps105tx WHERE resource_id = vId AND status <> '4');
  IF vStatus IS NULL OR vStatus <> '1' THEN
    SET outError = 1;
    SET outMessage = 'Resource ' || pResourceId || ' tidak dalam status Booked.';
  ELSEIF vPersoNumber IS NOT NULL THEN
    SET outError = 1;
    SET outMessage = 'Resource ' || pResourceId || ' masih dipakai perso ' || vPersoNumber || '.';
  ELSE
    UPDATE tcrps_resource SET status = '0', msisdnx = NULL, book_date = NULL WHERE upload_dtl_id = vId;
    UPDATE flexi_number SET status = '0', book_date = NULL WHERE msisdnx = vMsisdnx AND status = '1';
    SET outError = 0;
    SET outMessage = 'Resource ' || pResourceId || ' sudah di-release.';
  END IF;
END
$$
-- @DELIMITER ;
