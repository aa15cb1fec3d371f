/*
 * Runs the main RPS queries through MyBatis: each method opens a new SqlSession, calls selectList
 * on one statement in the RPSMapper namespace with its parameter object, and closes the session in
 * finally before the result leaves the method. Four pairs of methods split a search into a row
 * count and the matching rows: selectCountByWhere with selectByWhere on ParamRPS, getCountListRPSX
 * with getListRPSXAll on ParamRPSX, getCountListResource with getListResourceIMSI on
 * ParamResource, and getCountListResourceX with getListResourceIMSIX on ParamResourceX. The
 * remaining methods load lookup lists or fetch records by id; none of them keeps state between
 * calls.
 */
package id.my.berkah.rps.implement;

import id.my.berkah.rps.dao.RPSMapper;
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
import id.my.berkah.util.dao.MyBatisConnectionFactory;

import java.math.BigInteger;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;

public class RPSImpl implements RPSMapper {

	/**
	 * Taken from the connection factory when the instance is constructed and used by every method
	 * to open a short-lived session.
	 */
	private SqlSessionFactory sqlSessionFactory = MyBatisConnectionFactory
			.getSqlSessionFactory();

	public RPSImpl() {

	}

	// ----------------------------------------------------
	// Get Count List RPS
	// ----------------------------------------------------
	@Override
	public List<Integer> selectCountByWhere(ParamRPS param) {

		// Nothing in this class commits or rolls back, as every call here is a selectList; the
		// finally block closes the session even when the query throws.
		SqlSession session = sqlSessionFactory.openSession();
		try {
			// Because selectList is used, the count arrives wrapped in a List<Integer>, one
			// element per row the count statement returns, and empty if it returns none.
			List<Integer> list = session
					.selectList(
							"id.my.berkah.rps.dao.RPSMapper.getCountListRPS",
							param);
			return list;

		} finally {
			session.close();
		}

	}

	// ----------------------------------------------------------------
	// Get List RPS dengan parameter ParamRPS
	// ----------------------------------------------------------------
	@Override
	public List<tcrps105t> selectByWhere(ParamRPS param) {

		SqlSession session = sqlSessionFactory.openSession();
		try {

			// Takes the same ParamRPS as selectCountByWhere, so the row list and its count agree
			// only when both are called with identical filter values.
			List<tcrps105t> list = session
					.selectList(
							"id.my.berkah.rps.dao.RPSMapper.getListRPSAll",
							param);
			return list;

		} finally {
			session.close();
		}
	}

	@Override
	public List<tcrps105t> selectById(BigInteger param) {

		SqlSession session = sqlSessionFactory.openSession();
		try {

			// Even though it looks up a single id, the result is a list: it is empty when no row
			// has that id, and holds every row the statement returns otherwise.
			List<tcrps105t> list = session
					.selectList(
							"id.my.berkah.rps.dao.RPSMapper.getListRPSById",
							param);
			return list;

		} finally {
			session.close();
		}
	}

	// ----------------------------------------------------------------
	// Get List Files Download RPS
	// ----------------------------------------------------------------
	@Override
	public List<ListFiles> getListDownloadFiles() {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			// Takes no parameter, so the same statement runs unfiltered on every call.
			List<ListFiles> list = session
					.selectList("id.my.berkah.rps.dao.RPSMapper.getListDownloadFiles");

			return list;

		} finally {
			session.close();
		}
	}

	// ------------------------------------------------------------------------------------
	// Fungsi untuk get data LOV Reasons
	// ------------------------------------------------------------------------------------
	@Override
	public List<ListReasons> getListReasons() {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			// Loads the whole reason list on each call; nothing is cached, so each call goes back
			// to the database.
			List<ListReasons> list = session
					.selectList("id.my.berkah.rps.dao.RPSMapper.getListReasons");

			return list;

		} finally {
			session.close();
		}
	}

	// ------------------------------------------------------------------------------------
	// Fungsi untuk get data LOV SIM SN
	// ------------------------------------------------------------------------------------
	@Override
	public List<ListSimSN> getListSimSN() {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			List<ListSimSN> list = session
					.selectList("id.my.berkah.rps.dao.RPSMapper.getListSimSN");

			return list;

		} finally {
			session.close();
		}
	}

	// ------------------------------------------------------------------------------------
	// Fungsi untuk get data LOV Block IMSI
	// ------------------------------------------------------------------------------------
	@Override
	public List<ListBlockIMSI> getListBlockIMSI() {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			List<ListBlockIMSI> list = session
					.selectList("id.my.berkah.rps.dao.RPSMapper.getListBlockIMSI");

			return list;

		} finally {
			session.close();
		}
	}

	// ----------------------------------------------------------------------------------------------------
	// Fungsi untuk get list detail Resource IMSI
	// ----------------------------------------------------------------------------------------------------
	@Override
	public List<ListResourceIMSI> getListResourceIMSI(ParamResource param) {
		// The ParamResource object supplies the named values the mapped SQL refers to; which
		// fields matter is set by that statement.
		SqlSession session = sqlSessionFactory.openSession();
		try {
			List<ListResourceIMSI> list = session
					.selectList(
							"id.my.berkah.rps.dao.RPSMapper.getListResourceIMSI",
							param);
			return list;

		} finally {
			session.close();
		}
	}

	/**
	 * Shares ParamResource with getListResourceIMSI above, giving the row total for the same
	 * filter.
	 */
	@Override
	public List<Integer> getCountListResource(ParamResource param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			List<Integer> list = session
					.selectList(
							"id.my.berkah.rps.dao.RPSMapper.getCountListResource",
							param);
			return list;

		} finally {
			session.close();
		}
	}

	// ------------------------------------------------------------------------------------
	// Fungsi untuk get data LOV Application
	// ------------------------------------------------------------------------------------
	@Override
	public List<ListApplication> getListApplication() {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			List<ListApplication> list = session
					.selectList("id.my.berkah.rps.dao.RPSMapper.getListApplication");

			return list;

		} finally {
			session.close();
		}
	}

	// ------------------------------------------------------------------------------------
	// Fungsi untuk get data LOV Vendor
	// ------------------------------------------------------------------------------------
	@Override
	public List<ListVendor> getListVendor() {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			List<ListVendor> list = session
					.selectList("id.my.berkah.rps.dao.RPSMapper.getListVendor");

			return list;

		} finally {
			session.close();
		}
	}

	// ------------------------------------------------------------------------------------
	// Fungsi untuk get data LOV Auth Key
	// ------------------------------------------------------------------------------------
	@Override
	public List<ListAuthKey> getListAuthKey() {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			List<ListAuthKey> list = session
					.selectList("id.my.berkah.rps.dao.RPSMapper.getListAuthKey");

			return list;

		} finally {
			session.close();
		}
	}

	// ----------------------------------------------------------------
	// Get Status RPS
	// ----------------------------------------------------------------
	@Override
	public List<Status> getStatusRPS() {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			// Runs the same statement as LovRPSImpl.getStatusAll, so the two return the same rows.
			List<Status> list = session
					.selectList("id.my.berkah.rps.dao.RPSMapper.getStatusRPS");

			return list;

		} finally {
			session.close();
		}
	}

	// ----------------------------------------------------------------
	// Get LOV Status By Where
	// ----------------------------------------------------------------
	@Override
	public List<Status> getLovStatusByWhere(String param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			// The string is the only parameter the mapped statement receives; a null is handed to
			// it unchanged.
			List<Status> list = session
					.selectList(
							"id.my.berkah.rps.dao.RPSMapper.getLovStatusByWhere",
							param);

			return list;

		} finally {
			session.close();
		}
	}

	// ----------------------------------------------------------------
	// Get List RPS X ALL
	// ----------------------------------------------------------------
	@Override
	public List<tcrps105tx> getListRPSXAll(ParamRPSX paramRPSX) {

		SqlSession session = sqlSessionFactory.openSession();
		try {

			// Uses the X parameter and result types, kept apart from selectByWhere's ParamRPS and
			// tcrps105t; getCountListRPSX must get the same ParamRPSX for its count to match these
			// rows.
			List<tcrps105tx> list = session
					.selectList(
							"id.my.berkah.rps.dao.RPSMapper.getListRPSXAll",
							paramRPSX);

			return list;

		} finally {
			session.close();
		}
	}

	// ----------------------------------------------------------------
	// Get Count List RPS X
	// ----------------------------------------------------------------
	@Override
	public List<Integer> getCountListRPSX(ParamRPSX paramRPSX) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			List<Integer> list = session
					.selectList(
							"id.my.berkah.rps.dao.RPSMapper.getCountListRPSX",
							paramRPSX);

			return list;

		} finally {
			session.close();
		}
	}

	@Override
	public List<tcrps105tx> getListRPSXById(BigInteger persoId) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			// Like selectById but mapped to tcrps105tx; the BigInteger id lets the key carry any
			// integer size.
			List<tcrps105tx> list = session
					.selectList(
							"id.my.berkah.rps.dao.RPSMapper.getListRPSXById",
							persoId);

			return list;

		} finally {
			session.close();
		}
	}

	// ----------------------------------------------------------------------------
	// Tujuan : Mendapatkan jumlah data
	// ----------------------------------------------------------------------------
	@Override
	public List<Integer> getCountListResourceX(ParamResourceX param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			// Counterpart of getListResourceIMSIX; both read the same ParamResourceX, so a caller
			// passes one object to each to get a total and the rows it counts.
			List<Integer> list = session
					.selectList(
							"id.my.berkah.rps.dao.RPSMapper.getCountListResourceX",
							param);
			return list;

		} finally {
			session.close();
		}
	}

	@Override
	public List<ListResourceIMSIX> getListResourceIMSIX(ParamResourceX param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			// Returns ListResourceIMSIX rows for the filter in ParamResourceX; an empty list comes
			// back when nothing matches.
			List<ListResourceIMSIX> list = session
					.selectList(
							"id.my.berkah.rps.dao.RPSMapper.getListResourceIMSIX",
							param);
			return list;

		} finally {
			session.close();
		}
	}

	// -----------------------------------------------------------------------------
	// Get Status Resource
	// -----------------------------------------------------------------------------
	@Override
	public List<ListStatusResource> getStatusResource(String param) {

		SqlSession session = sqlSessionFactory.openSession();
		try {
			// The string goes straight to getStatusResource as its sole parameter; the filtering
			// it applies is defined in the mapped SQL.
			List<ListStatusResource> list = session
					.selectList(
							"id.my.berkah.rps.dao.RPSMapper.getStatusResource",
							param);
			return list;

		} finally {
			session.close();
		}
	}

}
