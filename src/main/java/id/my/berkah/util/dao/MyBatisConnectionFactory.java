package id.my.berkah.util.dao;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.Properties;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.jdbc.ScriptRunner;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;

/**
 * One SqlSessionFactory for the whole application, built from mybatis-config.xml with the
 * connection settings of db.properties (a system property of the same name wins).
 * The first build loads the SQL scripts listed in db/scripts.txt (schema, procedures, seed)
 * when the database does not hold them yet.
 */
public class MyBatisConnectionFactory {

	private static SqlSessionFactory sqlSessionFactory;

	public static synchronized SqlSessionFactory getSqlSessionFactory() {
		if (sqlSessionFactory == null) {
			try {
				Properties props = new Properties();
				try (InputStream in = Resources.getResourceAsStream("db.properties")) {
					props.load(in);
				}
				for (String key : props.stringPropertyNames()) {
					props.setProperty(key, System.getProperty(key, props.getProperty(key)));
				}
				try (Reader reader = Resources.getResourceAsReader("mybatis-config.xml")) {
					sqlSessionFactory = new SqlSessionFactoryBuilder().build(reader, props);
				}
				loadScripts(sqlSessionFactory);
			} catch (Exception e) {
				throw new RuntimeException("Database tidak dapat dibuka: " + e.getMessage(), e);
			}
		}
		return sqlSessionFactory;
	}

	/**
	 * Runs each script of db/scripts.txt once; a database that already has the users table
	 * (a server or file database loaded before) is left as it is.
	 */
	private static void loadScripts(SqlSessionFactory factory) throws Exception {
		SqlSession session = factory.openSession();
		try {
			Connection conn = session.getConnection();
			if (conn.getMetaData().getTables(null, null, "FND_USER", null).next()) {
				return;
			}
			ScriptRunner runner = new ScriptRunner(conn);
			runner.setAutoCommit(true);
			runner.setStopOnError(true);
			runner.setLogWriter(null);
			runner.setErrorLogWriter(null);
			runner.setRemoveCRs(true);
			for (String name : read("db/scripts.txt").split("\\s+")) {
				if (name.length() > 0) {
					runner.runScript(new InputStreamReader(Resources.getResourceAsStream("db/" + name),
							StandardCharsets.UTF_8));
				}
			}
		} finally {
			session.close();
		}
	}

	private static String read(String resource) throws Exception {
		try (InputStream in = Resources.getResourceAsStream(resource)) {
			return new String(readAll(in), StandardCharsets.UTF_8);
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
