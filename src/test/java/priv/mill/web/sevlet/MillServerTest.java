/*
 * Starts the real server once for the class and sends GET requests with the JDK HttpClient,
 * checking status codes and bodies. PersonSevlet exercises the parameter annotations: a required
 * name, and a Person filled from query values and checked by annotations on its setters. Each case
 * is set up so that a rejected request yields an empty body.
 */
package priv.mill.web.sevlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.stereotype.Component;

import priv.mill.annotation.EntryClass;
import priv.mill.annotation.Max;
import priv.mill.annotation.Min;
import priv.mill.annotation.Patten;
import priv.mill.annotation.Require;
import priv.mill.annotation.path;
import priv.mill.net.init.Config;
import priv.mill.net.init.MillServer;
import priv.mill.net.init.MillSevlet;

public class MillServerTest {

	/**
	 * Setters carry the validation rules, and the fields are package-private so the servlet can
	 * read them directly.
	 */
	public static class Person {
		String name;
		int age;
		Date birth;
		long id;

		/**
		 * Only lowercase letters pass, so "Tom" is rejected and, because name is required, the
		 * servlet is skipped.
		 */
		@Patten(value = "[a-z]+", message = "name")
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Values 200 and -1 fall outside 0..150, so age keeps its default 0.
		 */
		@Max(value = 150, message = "age max")
		@Min(value = 0, message = "age min")
		public void setAge(int age) {
			this.age = age;
		}

		public void setBirth(Date birth) {
			this.birth = birth;
		}

		public void setId(long id) {
			this.id = id;
		}
	}

	@Component
	public static class PersonSevlet extends MillSevlet {
		@Override
		@path("/person")
		@Require("name")
		@EntryClass(Person.class)
		public void doServer(HttpServletRequest req, HttpServletResponse resp, Map<String, Object> map)
				throws ServletException, IOException {
			// The key "Person" is the entry class's simple name.
			Person p = (Person) map.get("Person");
			// %tF prints the date as yyyy-MM-dd, and a null birth prints "null".
			resp.getWriter().print(String.format("%s,%d,%tF,%d", p.name, p.age, p.birth, p.id));
		}
	}

	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets Jetty pick a free port; this must happen before start, which reads Config.
		Config.getInstance().setPort(0);
		server = MillServer.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static HttpResponse<String> get(String path) throws Exception {
		// The port actually bound is read from the first connector after startup.
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).build();
		return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
	}

	@Test
	public void servesHahaInUtf8() throws Exception {
		HttpResponse<String> response = get("/haha");
		assertEquals(200, response.statusCode());
		assertEquals("成功了！", response.body().trim());
	}

	@Test
	public void unknownPathGetsDefaultPageWith404() throws Exception {
		HttpResponse<String> response = get("/nothing");
		assertEquals(404, response.statusCode());
		assertTrue(response.body().contains("Lark的主页"));
	}

	@Test
	public void missingRequiredParamStopsSevlet() throws Exception {
		// The request has no name parameter, so doServer never runs and nothing is written.
		assertEquals("", get("/person?age=20").body());
	}

	@Test
	public void entryClassIsFilledAndValidated() throws Exception {
		assertEquals("tom,20,2000-01-02,7", get("/person?name=tom&age=20&birth=2000-01-02&id=7").body());
		// 非必须参数验证失败时只是不设置
		assertEquals("tom,0,null,0", get("/person?name=tom&age=200").body());
		assertEquals("tom,0,null,0", get("/person?name=tom&age=-1").body());
		// 参数无法转换时不执行sevlet
		assertEquals("", get("/person?name=tom&birth=2000-1-2").body());
		// 必须参数验证失败时不执行sevlet
		assertEquals("", get("/person?name=Tom&age=20").body());
	}

}
