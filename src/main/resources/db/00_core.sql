-- Core schema of the database stand-in: users, responsibilities and the page functions they hold,
-- business units, the parameter table, and the access check and BU lookups used by every page.
CREATE SCHEMA RPSWEB;
CREATE SCHEMA COMMONWEB;

CREATE TABLE fnd_responsibility (
  responsibility_id   NUMBER(10) PRIMARY KEY,
  responsibility_name VARCHAR2(100) NOT NULL
);

CREATE TABLE fnd_user (
  user_id           NUMBER(10) PRIMARY KEY,
  user_name         VARCHAR2(50) NOT NULL UNIQUE,
  full_name         VARCHAR2(100),
  responsibility_id NUMBER(10) NOT NULL REFERENCES fnd_responsibility(responsibility_id)
);

CREATE TABLE fnd_resp_function (
  responsibility_id NUMBER(10) NOT NULL REFERENCES fnd_responsibility(responsibility_id),
  file_name         VARCHAR2(200) NOT NULL,
  function_name     VARCHAR2(50) NOT NULL,
  PRIMARY KEY (responsibility_id, file_name, function_name)
);

CREATE TABLE fnd_business_unit (
  bu_id            NUMBER(10) PRIMARY KEY,
  bu_code          VARCHAR2(20) NOT NULL UNIQUE,
  bu_description   VARCHAR2(100),
  curr_code        VARCHAR2(10),
  curr_description VARCHAR2(50),
  primary_wh_id    NUMBER(10)
);

-- The BUs that a user may use under a responsibility; default_flag 'Y' marks the default one.
CREATE TABLE fnd_user_bu (
  user_id           NUMBER(10) NOT NULL REFERENCES fnd_user(user_id),
  responsibility_id NUMBER(10) NOT NULL REFERENCES fnd_responsibility(responsibility_id),
  bu_id             NUMBER(10) NOT NULL REFERENCES fnd_business_unit(bu_id),
  default_flag      CHAR(1) DEFAULT 'N' NOT NULL,
  PRIMARY KEY (user_id, responsibility_id, bu_id)
);

-- Addresses of the servers outside the program and the XML templates the procedures fill.
CREATE TABLE rps_parameter (
  param_name  VARCHAR2(100) PRIMARY KEY,
  param_value VARCHAR2(4000)
);

INSERT INTO fnd_responsibility VALUES (1, 'RPS Administrator');
INSERT INTO fnd_responsibility VALUES (2, 'RPS Operator');

INSERT INTO fnd_user VALUES (1, 'ADMIN', 'Administrator RPS', 1);
INSERT INTO fnd_user VALUES (2, 'OPERATOR', 'Operator RPS', 2);

INSERT INTO fnd_resp_function VALUES (1, '/rps/list_perso.zul', 'INSERT');
INSERT INTO fnd_resp_function VALUES (1, '/rps/list_perso.zul', 'EDIT');
INSERT INTO fnd_resp_function VALUES (1, '/rps/list_perso.zul', 'CANCEL');
INSERT INTO fnd_resp_function VALUES (1, '/rps/list_perso.zul', 'PRINT');
INSERT INTO fnd_resp_function VALUES (1, '/rps/list_perso.zul', 'PERSO');
INSERT INTO fnd_resp_function VALUES (1, '/rps/list_perso.zul', 'AUTO_PROV');
INSERT INTO fnd_resp_function VALUES (1, '/rps/list_perso.zul', 'PROVISIONING');
INSERT INTO fnd_resp_function VALUES (1, '/rps/list_perso_x.zul', 'INSERT');
INSERT INTO fnd_resp_function VALUES (1, '/rps/list_perso_x.zul', 'EDIT');
INSERT INTO fnd_resp_function VALUES (1, '/rps/list_perso_x.zul', 'CANCEL');
INSERT INTO fnd_resp_function VALUES (1, '/rps/list_perso_x.zul', 'PRINT');
INSERT INTO fnd_resp_function VALUES (1, '/rps/list_perso_x.zul', 'PERSO');
INSERT INTO fnd_resp_function VALUES (2, '/rps/list_perso.zul', 'INSERT');
INSERT INTO fnd_resp_function VALUES (2, '/rps/list_perso.zul', 'EDIT');
INSERT INTO fnd_resp_function VALUES (2, '/rps/list_perso.zul', 'PRINT');
INSERT INTO fnd_resp_function VALUES (2, '/rps/list_perso_x.zul', 'INSERT');
INSERT INTO fnd_resp_function VALUES (2, '/rps/list_perso_x.zul', 'EDIT');

INSERT INTO fnd_business_unit VALUES (1, 'JKT', 'Jakarta', 'IDR', 'Rupiah', 10);
INSERT INTO fnd_business_unit VALUES (2, 'BDG', 'Bandung', 'IDR', 'Rupiah', 20);
INSERT INTO fnd_business_unit VALUES (3, 'SBY', 'Surabaya', 'IDR', 'Rupiah', 30);

INSERT INTO fnd_user_bu VALUES (1, 1, 1, 'Y');
INSERT INTO fnd_user_bu VALUES (1, 1, 2, 'N');
INSERT INTO fnd_user_bu VALUES (1, 1, 3, 'N');
INSERT INTO fnd_user_bu VALUES (2, 2, 2, 'Y');
INSERT INTO fnd_user_bu VALUES (2, 2, 3, 'N');

-- @DELIMITER $$
CREATE PROCEDURE CekFunction(IN pUserId VARCHAR(20), IN pRespId VARCHAR(20), IN pFileName VARCHAR(200),
    IN pFunctionName VARCHAR(50), OUT outError INT, OUT outMessages VARCHAR(4000))
READS SQL DATA
BEGIN ATOMIC
  DECLARE n INT;
  SELECT COUNT(*) INTO n FROM fnd_resp_function f JOIN fnd_user u ON u.responsibility_id = f.responsibility_id
   WHERE u.user_id = pUserId AND f.responsibility_id = pRespId
     AND f.file_name = pFileName AND f.function_name = pFunctionName;
  IF n > 0 THEN
    SET outError = 0;
    SET outMessages = '';
  ELSE
    SET outError = 1;
    SET outMessages = 'Anda tidak mempunyai akses untuk fungsi ' || pFunctionName || ' pada halaman ini.';
  END IF;
END
$$
CREATE PROCEDURE GetDefaultBusinessUnit(IN pUserId VARCHAR(20), IN pRespId VARCHAR(20),
    OUT outBuId NUMERIC(10), OUT outBuCode VARCHAR(20), OUT outBuDescription VARCHAR(100), OUT outError INT)
READS SQL DATA
BEGIN ATOMIC
  DECLARE n INT;
  SELECT COUNT(*) INTO n FROM fnd_user_bu
   WHERE user_id = pUserId AND responsibility_id = pRespId AND default_flag = 'Y';
  IF n = 0 THEN
    SET outError = 1;
  ELSE
    SELECT b.bu_id, b.bu_code, b.bu_description INTO outBuId, outBuCode, outBuDescription
      FROM fnd_user_bu ub JOIN fnd_business_unit b ON b.bu_id = ub.bu_id
     WHERE ub.user_id = pUserId AND ub.responsibility_id = pRespId AND ub.default_flag = 'Y';
    SET outError = 0;
  END IF;
END
$$
CREATE FUNCTION COMMONWEB.LovBU(pUserId NUMERIC(10), pRespId NUMERIC(10))
RETURNS TABLE (bu_id NUMERIC(10), bu_code VARCHAR(20), bu_description VARCHAR(100), curr_code VARCHAR(10),
    curr_description VARCHAR(50), primary_wh_id NUMERIC(10))
READS SQL DATA
BEGIN ATOMIC
  RETURN TABLE (SELECT b.bu_id, b.bu_code, b.bu_description, b.curr_code, b.curr_description, b.primary_wh_id
                  FROM PUBLIC.fnd_business_unit b JOIN PUBLIC.fnd_user_bu ub ON ub.bu_id = b.bu_id
                 WHERE ub.user_id = pUserId AND ub.responsibility_id = pRespId);
END
$$
-- @DELIMITER ;
