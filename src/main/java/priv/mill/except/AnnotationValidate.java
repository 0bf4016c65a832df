/*
 * Contract for method-level validators run by AnnotationHandler before a handler executes.
 */
package priv.mill.except;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 注解验证
 * 
 *
 */

public interface AnnotationValidate {
	
	/**
	 * The annotation type this validator reacts to, matched with isInstance.
	 */
	Class<? extends Annotation> getTargetClass();
	/**
	 * Throws ParamValidateException to reject the request, or may fill the map that is later
	 * passed to doServer.
	 */
	void valify(Annotation annotation, Method method,HttpServletRequest request, HttpServletResponse response, Map<String, Object> map) throws ParamValidateException;

}
