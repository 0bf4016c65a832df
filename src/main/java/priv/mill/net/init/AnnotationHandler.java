/*
 * Runs each registered method-level validator against the annotations of a handler method before
 * that method executes. The static set holds one RequireValidate and one EntryValidate.
 * doValidateParam pairs each validator with every annotation of its target type and calls valify.
 * valify rejects the request by throwing ParamValidateException, or places objects into the shared
 * map that doServer later receives. A HashSet is used, so the order of the Require and EntryClass
 * checks is not fixed by the code.
 */
package priv.mill.net.init;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import priv.mill.except.AnnotationValidate;

public class AnnotationHandler {
	private static Logger logger = Logger.getLogger(AnnotationHandler.class);
	/**
	 * Filled only once, in the static initializer.
	 */
	private static Set<AnnotationValidate> set = new HashSet<>();
	
	static {
		set.add(new RequireValidate());
		set.add(new EntryValidate());
	}
	
	
	/**
	 * 按方法上的注解逐项验证参数
	 * @return 验证通过返回true
	 * @throws ParamValidateException 
	 */
	static boolean doValidateParam(Method method,HttpServletRequest request, HttpServletResponse response, Map<String, Object> map) {
		for (AnnotationValidate annotationValidate : set) {
			Annotation[] annotations = method.getAnnotations();
			for (Annotation annotation : annotations) {
				// isInstance matches the annotation proxy against the target type, for example
				// Require.
				if (annotationValidate.getTargetClass().isInstance(annotation)) {
					try {
						annotationValidate.valify(annotation, method,request, response, map);
					} catch (RuntimeException e) {
						throw e;
					}
				}
			}
		}
		// Reaching this line means no validator threw, so the result is always true; failure is
		// signalled by an exception.
		return true;
	}
}
