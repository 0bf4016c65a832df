/*
 * Fallback servlet that writes a fixed HTML page telling the user the project ran into a 404-type
 * error.
 */
package priv.mill.net.init;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MyDefaultSevlet extends MillSevlet{

	@Override
	public void doServer(HttpServletRequest req, HttpServletResponse resp, Map<String, Object> map)
			throws ServletException, IOException {
		// Set before getWriter so the writer encodes in UTF-8; no status is set, so the page is
		// sent as 200.
		resp.setContentType("text/html;charset=utf-8");
		PrintWriter writer = resp.getWriter();
		writer.println("<style>#content{ margin: 30px;}</style>");
		writer.println("<div id='content'><h1>Lark的主页</h1><p>这是Lark老师为初级项目准备的框架<br>如果能看到这个页面<br>说明你项目出现类404错误</p></div>");
	}
	
}
