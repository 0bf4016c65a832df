/*
 * Loads conf.xml from the classpath as a Spring XML context and checks that its Config bean has
 * port 9999.
 */
package priv.mill.net.init;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class SpringConfigTest {

	@Test
	public void confXmlGivesConfigBean() {
		try (FileSystemXmlApplicationContext context = new FileSystemXmlApplicationContext("classpath:conf.xml")) {
			assertEquals(9999, context.getBean(Config.class).getPort());
		}
	}

}
