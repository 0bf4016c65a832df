/*
 * Standalone entry point: loads the Spring context from conf.xml and prints the classpath root
 * URL, the environment and the configured port.
 */
package priv.mill.net.init;

import java.net.URL;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.core.env.Environment;

public class SpringConfig {
	public static void main(String[] args) {
		// The classpath: prefix makes the file-system context read conf.xml from the classpath.
		ApplicationContext context = new FileSystemXmlApplicationContext("classpath:conf.xml");
		URL resource = context.getClassLoader().getResource("./");
		System.out.println(resource);
		Environment environment = context.getEnvironment();
		System.out.println(environment);
		// Fails if the context holds no Config bean or more than one.
		Config bean = context.getBean(Config.class);
		System.out.println(bean.getPort());
	}

}
