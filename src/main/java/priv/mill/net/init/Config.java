/*
 * Holds server settings: a port that defaults to 9999 and a set of servlet package names that
 * starts with one default package. The setters return this, so calls can be chained.
 */
package priv.mill.net.init;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.springframework.stereotype.Controller;

@Controller
public class Config {
	private Config() {
		sevletPackage.add("priv.mill.web.sevlet");
	}
	/**
	 * Holder idiom: the instance is built on the first call to getInstance, and class
	 * initialization makes that creation thread-safe.
	 */
	private static class Instance{
		public static Config instanc = new Config();
	}
	public static Config getInstance() {
		return Instance.instanc;
	}
	
	private int port = 9999;
	private Set<String> sevletPackage = new HashSet<>();
	
	public int getPort() {
		return port;
	}
	public Config setPort(int port) {
		this.port = port;
		return this;
	}
	/**
	 * Returns a fresh array, so callers cannot change the set through it.
	 */
	public String[] getSevletPackage() {
		return sevletPackage.toArray(new String[0]);
	}
	/**
	 * Adds to the existing packages rather than replacing them; duplicate names collapse.
	 */
	public Config setSevletPackage(String ... strings) {
		Collections.addAll(sevletPackage, strings);
		return this;
	}
	
	
}
