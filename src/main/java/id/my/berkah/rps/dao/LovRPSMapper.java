/*
 * Declares MyBatis lookup queries for perso types, reasons, HLRs, statuses and provisioning
 * statuses, plus an MSISDN buffer list with its count. Four of the lookups come both as an
 * all-rows query and as one filtered by a where string.
 */
package id.my.berkah.rps.dao;

import id.my.berkah.rps.lov.model.HLR;
import id.my.berkah.rps.lov.model.PersoType;
import id.my.berkah.rps.lov.model.Reason;
import id.my.berkah.rps.lov.model.Status;
import id.my.berkah.rps.lov.model.StatusProvisioning;
import id.my.berkah.rps.model.ParamListBuffer;
import id.my.berkah.rps.model.msisdnxbuffer;

import java.util.List;

public interface LovRPSMapper {

    List<PersoType> getPersoTypeAll();
    /**
     * The where clause is passed as a plain string; the ByWhere methods for reasons, HLRs and
     * statuses take it the same way.
     */
    List<PersoType> getPersoTypeByWhere(String where);

    List<Reason> getReasonAll();
    List<Reason> getReasonByWhere(String where);

    List<HLR> getHLRAll();
    List<HLR> getHLRByWhere(String where);

    List<Status> getStatusAll();
    List<Status> getStatusByWhere(String where);
    
    List<StatusProvisioning> getStatusProvisioning();
   
    List<msisdnxbuffer> getListMsisdnBuffer(ParamListBuffer param);
    /**
     * The count comes back as a list of integers rather than a single value, keyed by the MSISDN
     * string alone.
     */
    List<Integer> getCountListMsisdnBuffer(String msisdn);
}
