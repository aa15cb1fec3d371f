package id.my.berkah.util.implement;

import id.my.berkah.util.dao.MyBatisConnectionFactory;
import id.my.berkah.util.model.LovBusinessUnit;
import id.my.berkah.util.model.ParamBU;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;

/**
 * The business units that a user may use under a responsibility.
 */
public class LovImpl {

	private SqlSessionFactory sqlSessionFactory = MyBatisConnectionFactory.getSqlSessionFactory();

	public List<LovBusinessUnit> selectBUAll(ParamBU param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			return session.selectList("id.my.berkah.util.dao.UtilMapper.selectBUAll", param);
		} finally {
			session.close();
		}
	}

	/**
	 * Only the BUs whose code starts with the param's buCode.
	 */
	public List<LovBusinessUnit> selectBUByWhere(ParamBU param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			return session.selectList("id.my.berkah.util.dao.UtilMapper.selectBUByWhere", param);
		} finally {
			session.close();
		}
	}
}
