/*
 * Base class for request handlers that MillServer dispatches to by path, which is given by @path
 * on doServer.
 */
package priv.mill.net.init;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 框架的sevlet，用@path标注doServer的请求路径
 *
 */
public abstract class MillSevlet {

	/**
	 * MillServer passes a new empty map for each request; PersonSevlet reads its filled entry
	 * object from it.
	 */
	public abstract void doServer(HttpServletRequest req, HttpServletResponse resp, Map<String, Object> map)
			throws ServletException, IOException;

}
