/*
 * Reads list-of-values data for the RPS screens through MyBatis: each method opens its own
 * SqlSession from the factory held in the instance field, runs one named select statement, returns
 * the mapped rows and closes the session in a finally block. No state is shared between calls
 * apart from that factory, so the methods can be called in any order. The person-type, reason and
 * HLR queries are looked up under the LovRPSMapper namespace, while the status, provisioning and
 * MSISDN buffer queries are looked up under RPSMapper, so their SQL lives with that mapper's
 * statements.
 */
package id.my.berkah.rps.implement;

import id.my.berkah.rps.dao.LovRPSMapper;
import id.my.berkah.rps.lov.model.HLR;
import id.my.berkah.rps.lov.model.PersoType;
import id.my.berkah.rps.lov.model.Reason;
import id.my.berkah.rps.lov.model.Status;
import id.my.berkah.rps.lov.model.StatusProvisioning;
import id.my.berkah.rps.model.ParamListBuffer;
import id.my.berkah.rps.model.msisdnxbuffer;
import id.my.berkah.util.dao.MyBatisConnectionFactory;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;

public class LovRPSImpl implements LovRPSMapper {
	
	/**
	 * Obtained once when the object is built; every method opens a fresh session from it rather
	 * than keeping one open between calls.
	 */
	private SqlSessionFactory sqlSessionFactory = MyBatisConnectionFactory.getSqlSessionFactory();

	
	public LovRPSImpl() {
	
	}
	
	
	@Override
	public List<PersoType> getPersoTypeAll() {
		
		// Opened per call; the finally block closes it whether the select returns or throws, so a
		// failing query still releases its connection.
		SqlSession session = sqlSessionFactory.openSession();
		try {

			List<PersoType> list = session
					.selectList("id.my.berkah.rps.dao.LovRPSMapper.getPersoTypeAll");
			return list;

		} finally {
			session.close();
		}
	}
	

	@Override
	public List<PersoType> getPersoTypeByWhere(String lov) {
		
		SqlSession session = sqlSessionFactory.openSession();
		try {

			// The string is passed as the sole statement parameter; how it filters is decided by
			// the mapped SQL, not here.
			List<PersoType> list = session
					.selectList("id.my.berkah.rps.dao.LovRPSMapper.getPersoTypeByWhere",
									lov);
			return list;

		} finally {
			session.close();
		}
	}

	
	@Override
	public List<Reason> getReasonAll() {
		
		SqlSession session = sqlSessionFactory.openSession();
		try {

			List<Reason> list = session
					.selectList("id.my.berkah.rps.dao.LovRPSMapper.getReasonAll");
			return list;

		} finally {
			session.close();
		}
	}

	@Override
	public List<Reason> getReasonByWhere(String lov) {
		
		SqlSession session = sqlSessionFactory.openSession();
		try {

			List<Reason> list = session
					.selectList("id.my.berkah.rps.dao.LovRPSMapper.getReasonByWhere",
									lov);
			return list;

		} finally {
			session.close();
		}
	}


	@Override
	public List<HLR> getHLRAll() {
		
		SqlSession session = sqlSessionFactory.openSession();
		try {

			List<HLR> list = session
					.selectList("id.my.berkah.rps.dao.LovRPSMapper.getHLRAll");
			return list;

		} finally {
			session.close();
		}
	}


	@Override
	public List<HLR> getHLRByWhere(String param) {
	
		SqlSession session = sqlSessionFactory.openSession();
		try {

			List<HLR> list = session
					.selectList("id.my.berkah.rps.dao.LovRPSMapper.getHLRByWhere",
									param);
			return list;

		} finally {
			session.close();
		}
	}


	@Override
	public List<Status> getStatusAll() {
		
		SqlSession session = sqlSessionFactory.openSession();
		try {

			// Uses the same RPSMapper.getStatusRPS statement as RPSImpl.getStatusRPS, so both
			// return the same status rows.
			List<Status> list = session
					.selectList("id.my.berkah.rps.dao.RPSMapper.getStatusRPS");
			return list;

		} finally {
			session.close();
		}
	}


	@Override
	public List<Status> getStatusByWhere(String param) {
		
		SqlSession session = sqlSessionFactory.openSession();
		try {

			List<Status> list = session
					.selectList("id.my.berkah.rps.dao.RPSMapper.getStatusRPSByWhere",
									param);
			return list;

		} finally {
			session.close();
		}
	}


	@Override
	public List<StatusProvisioning> getStatusProvisioning() {
		
		SqlSession session = sqlSessionFactory.openSession();
		try {

			List<StatusProvisioning> list = session
					.selectList("id.my.berkah.rps.dao.RPSMapper.getStatusProvisioning");
			return list;

		} finally {
			session.close();
		}
	}


	@Override
	public List<msisdnxbuffer> getListMsisdnBuffer(ParamListBuffer param) {
		
		SqlSession session = sqlSessionFactory.openSession();
		try {

			List<msisdnxbuffer> list = session
					.selectList("id.my.berkah.rps.dao.RPSMapper.getListMsisdnBuffer",
									param);
			return list;

		} finally {
			session.close();
		}
	}


	@Override
	public List<Integer> getCountListMsisdnBuffer(String param) {

		SqlSession session = sqlSessionFactory.openSession();
		try {

			// The count comes back as a list of Integer rather than a single value, one element
			// per row the count statement returns, and empty when it returns none.
			List<Integer> list = session
					.selectList("id.my.berkah.rps.dao.RPSMapper.getCountListMsisdnBuffer",
									param);
			return list;

		} finally {
			session.close();
		}
	}

	

}
