/*
 * A Spring component built on MillSevlet, whose doServer is marked with path "/haha" and writes
 * one fixed success line to the response, ignoring the request and the map.
 */
package priv.mill.web.sevlet;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;

import priv.mill.annotation.path;
import priv.mill.net.init.MillSevlet;

@Component
public class HahaSevlet extends MillSevlet {

	@Override
	@path("/haha")
	public void doServer(HttpServletRequest req, HttpServletResponse resp, Map<String, Object> map)
			throws ServletException, IOException {
		resp.getWriter().println("成功了！");

	}

}
