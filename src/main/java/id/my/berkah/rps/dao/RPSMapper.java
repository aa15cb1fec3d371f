/*
 * Declares MyBatis queries for perso records and their reference lists: a search with its count, a
 * lookup by id, download files, reasons, SIM serials, blocked IMSIs, resources, applications,
 * vendors, auth keys and statuses. The record, X record and resource searches each pair a list
 * query with a count query that takes the same parameter object, so one filled object serves both.
 */
package id.my.berkah.rps.dao;

import id.my.berkah.rps.lov.model.Status;
import id.my.berkah.rps.model.ListApplication;
import id.my.berkah.rps.model.ListAuthKey;
import id.my.berkah.rps.model.ListBlockIMSI;
import id.my.berkah.rps.model.ListFiles;
import id.my.berkah.rps.model.ListReasons;
import id.my.berkah.rps.model.ListResourceIMSI;
import id.my.berkah.rps.model.ListResourceIMSIX;
import id.my.berkah.rps.model.ListSimSN;
import id.my.berkah.rps.model.ListStatusResource;
import id.my.berkah.rps.model.ListVendor;
import id.my.berkah.rps.model.ParamRPS;
import id.my.berkah.rps.model.ParamRPSX;
import id.my.berkah.rps.model.ParamResource;
import id.my.berkah.rps.model.ParamResourceX;
import id.my.berkah.rps.model.tcrps105t;
import id.my.berkah.rps.model.tcrps105tx;

import java.math.BigInteger;
import java.util.List;

public interface RPSMapper {

    /**
     * The count comes back as a list of integers and takes the same ParamRPS as selectByWhere.
     */
    List<Integer> selectCountByWhere(ParamRPS param);
    List<tcrps105t> selectByWhere(ParamRPS param);
    /**
     * A lookup by id still returns a list, so the caller picks the row from it.
     */
    List<tcrps105t> selectById(BigInteger persoId);
 
    List<ListFiles> getListDownloadFiles();
 
    List<ListReasons> getListReasons();
    List<ListSimSN> getListSimSN();
    List<ListBlockIMSI> getListBlockIMSI();
    List<Integer> getCountListResource(ParamResource param);
    List<ListResourceIMSI> getListResourceIMSI(ParamResource param);
    List<ListApplication> getListApplication();
    List<ListVendor> getListVendor();
    List<ListAuthKey> getListAuthKey();
    
    List<Status> getStatusRPS();
    /**
     * The where clause is passed as a plain string.
     */
    List<Status> getLovStatusByWhere(String where); 
    
    List<tcrps105tx> getListRPSXAll(ParamRPSX param);
    List<Integer> getCountListRPSX(ParamRPSX param);
    List<tcrps105tx> getListRPSXById(BigInteger persoId);

    List<Integer> getCountListResourceX(ParamResourceX param);
    List<ListResourceIMSIX> getListResourceIMSIX(ParamResourceX param);
    /**
     * Resource statuses are selected by the bucd string alone.
     */
    List<ListStatusResource> getStatusResource(String bucd);
    
}
