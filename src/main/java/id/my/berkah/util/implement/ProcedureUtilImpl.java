package id.my.berkah.util.implement;

import id.my.berkah.util.dao.MyBatisConnectionFactory;
import id.my.berkah.util.model.ParamCekFunction;
import id.my.berkah.util.model.ParamDefaultBusinessUnit;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;

/**
 * The access check and the default business unit, both stored procedures that write their OUT
 * parameters back into the passed parameter object.
 */
public class ProcedureUtilImpl {

	private SqlSessionFactory sqlSessionFactory;

	public ProcedureUtilImpl() {
		this.sqlSessionFactory = MyBatisConnectionFactory.getSqlSessionFactory();
	}

	/**
	 * outError 0 when the user's responsibility holds the function for the page file name,
	 * else 1 with the message to show.
	 */
	public ParamCekFunction getFunction(ParamCekFunction param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectList("id.my.berkah.util.dao.UtilMapper.getFunction", param);
			return param;
		} finally {
			session.close();
		}
	}

	public ParamDefaultBusinessUnit getDefaultBusinessUnit(ParamDefaultBusinessUnit param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			session.selectList("id.my.berkah.util.dao.UtilMapper.getDefaultBusinessUnit", param);
			return param;
		} finally {
			session.close();
		}
	}
}
