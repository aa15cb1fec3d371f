package id.my.berkah.test;

import id.my.berkah.util.dao.MyBatisConnectionFactory;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.FragmentConfiguration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.MetaInfConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

/**
 * Starts, once per JVM, the web application on http://localhost:8080/ (as mvn jetty:run does) and
 * the network stand-in of stubs/ on 127.0.0.1:8090. The tests share this JVM with the application,
 * so they reach its in-memory database through MyBatisConnectionFactory.
 */
public final class TestServer {

	public static final String URL = "http://localhost:8080";
	private static Server server;

	private TestServer() {
	}

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		// One test JVM at a time holds the ports 8080 and 8090: a second one waits for this lock.
		java.nio.channels.FileChannel.open(new File(System.getProperty("java.io.tmpdir"), "rps-test-ports.lock").toPath(),
				java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE).lock();
		for (int i = 0;; i++) {
			try {
				id.my.berkah.stub.NetworkStandIn.start(8090);
				break;
			} catch (java.net.BindException e) {
				if (i == 600) {
					throw e;
				}
				Thread.sleep(1000);
			}
		}
		server = new Server(8080);
		WebAppContext ctx = new WebAppContext(new File("src/main/webapp").getAbsolutePath(), "/");
		ctx.setParentLoaderPriority(true);
		ctx.setConfigurations(new Configuration[] { new WebInfConfiguration() {
					@Override
					protected List<Resource> findClassDirs(WebAppContext context) throws Exception {
						return Collections.singletonList(Resource.newResource(new File("target/classes")));
					}
				}, new WebXmlConfiguration(), new MetaInfConfiguration(), new FragmentConfiguration(),
				new AnnotationConfiguration(), new JettyWebXmlConfiguration() });
		server.setHandler(ctx);
		server.start();
	}

	/** Runs a statement on the application's database: a query's rows, each row's columns joined by a space. */
	public static List<String> rows(String sql, Object... args) {
		List<String> rows = new ArrayList<String>();
		try (SqlSession s = MyBatisConnectionFactory.getSqlSessionFactory().openSession();
				PreparedStatement ps = s.getConnection().prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			if (ps.execute()) {
				ResultSet rs = ps.getResultSet();
				while (rs.next()) {
					StringBuilder row = new StringBuilder();
					for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
						row.append(i > 1 ? " " : "").append(rs.getString(i));
					}
					rows.add(row.toString());
				}
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		return rows;
	}

	/** The first of those rows, or null when there is none. */
	public static String db(String sql, Object... args) {
		List<String> rows = rows(sql, args);
		return rows.isEmpty() ? null : rows.get(0);
	}
}
