/*
 * Singleton registry that maps path strings to servlet proxies; PostInit writes the entries, and
 * lookups are by exact string.
 */
package priv.mill.net.init;

import java.util.HashMap;
import java.util.Map;

public class MyContext {
	private MyContext() {
	}
	
	private static class Inner{
		private static MyContext instance = new MyContext();
	}
	public static MyContext getInstance() {
		return Inner.instance;
	}
	
	/**
	 * A plain HashMap: registering a path again replaces the earlier servlet, and an unknown path
	 * returns null.
	 */
	private Map<String, MillSevlet> paths = new HashMap<>();
	
	void setPath(String path, MillSevlet sevlet) {
		paths.put(path, sevlet);
	}
	MillSevlet getSevlet(String path) {
		return paths.get(path);
	}
	
}
