/*
 * Starts an embedded Jetty server after Spring registers PostInit and scans the servlet package
 * named by Config. One catch-all servlet then receives every request and looks up the MillSevlet
 * for the request's path info in MyContext. Paths with no match get status 404, and
 * MyDefaultSevlet still writes the body.
 */
package priv.mill.net.init;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * 启动：按Config扫描sevlet，在Config的端口上把请求按路径交给MyContext中的sevlet
 *
 */
public class MillServer extends HttpServlet {
	private static final long serialVersionUID = 1L;

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		resp.setCharacterEncoding("UTF-8");
		MillSevlet sevlet = MyContext.getInstance().getSevlet(req.getPathInfo());
		if (sevlet == null) {
			// The status is set before the fallback servlet writes anything, so its page goes out
			// with 404.
			resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
			sevlet = new MyDefaultSevlet();
		}
		sevlet.doServer(req, resp, new HashMap<>());
	}

	public static Server start() throws Exception {
		Config config = Config.getInstance();
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		// Registration and scanning must both come before refresh, which creates the beans.
		context.register(PostInit.class);
		context.scan(config.getSevletPackage());
		context.refresh();
		Server server = new Server(config.getPort());
		ServletContextHandler handler = new ServletContextHandler();
		handler.addServlet(new ServletHolder(new MillServer()), "/*");
		server.setHandler(handler);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start().join();
	}

}
