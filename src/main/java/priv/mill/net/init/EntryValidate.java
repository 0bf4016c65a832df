/*
 * Handles EntryClass on a handler method. For each listed class it builds an instance and copies
 * the request parameters into it through ClassUtil.mergeMapValidate, which also gets the method's
 * Require annotation. It then stores the instance in the shared map under the class's simple name.
 * PostInit passes that same map to doServer, so the handler can read the filled objects there.
 */
package priv.mill.net.init;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import priv.mill.annotation.EntryClass;
import priv.mill.annotation.Require;
import priv.mill.except.AnnotationValidate;
import priv.mill.except.ParamValidateException;
import priv.mill.util.ClassUtil;

public class EntryValidate implements AnnotationValidate {
	private static Logger logger = Logger.getLogger(EntryClass.class);

	@Override
	public Class<? extends Annotation> getTargetClass() {
		return EntryClass.class;
	}

	@Override
	public void valify(Annotation annotation, Method method, HttpServletRequest request, HttpServletResponse response,
			Map<String, Object> map) throws ParamValidateException {
		EntryClass ec = (EntryClass) annotation;
		Class<?>[] value = ec.value();
		for (Class<?> a : value) {
			try {
				// A class without a public no-argument constructor throws NoSuchMethodException
				// here.
				Object obj = a.getConstructor().newInstance();
				// getAnnotation returns null when the method carries no Require.
				ClassUtil.mergeMapValidate(obj, request.getParameterMap(), method.getAnnotation(Require.class));
				// Two listed classes with the same simple name from different packages overwrite
				// each other.
				map.put(a.getSimpleName(), obj);
			} catch (InstantiationException | IllegalAccessException | IllegalArgumentException
					| InvocationTargetException | NoSuchMethodException | SecurityException e) {
				logger.error(e);
				// Wrapped as a plain RuntimeException, so the proxy does not turn it into a 400.
				// Exceptions outside this list, ParamValidateException included, pass through
				// unchanged.
				throw new RuntimeException(e);
			}
		}
	}

}
