/*
 * Rejects a request when any parameter named in Require is missing, maps to null or maps to an
 * empty array. The thrown ParamValidateException names the first such parameter.
 */
package priv.mill.net.init;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import priv.mill.annotation.Require;
import priv.mill.except.AnnotationValidate;
import priv.mill.except.ParamValidateException;

public class RequireValidate implements AnnotationValidate {

	@Override
	public Class<? extends Annotation> getTargetClass() {
		return Require.class;
	}

	@Override
	public void valify(Annotation annotation, Method method, HttpServletRequest request,
			HttpServletResponse response, Map<String, Object> map) throws ParamValidateException {
		Require require = (Require) annotation;
		String[] value = require.value();
		// Maps each parameter name to all of its submitted values.
		Map<String, String[]> parameterMap = request.getParameterMap();

		for (String string : value) {
			// Built on every pass but thrown only on failure.
			ParamValidateException e = new ParamValidateException(string,"Require");
			if (!parameterMap.containsKey(string))
				throw e;
			String[] strings = parameterMap.get(string);
			if (strings == null)
				throw e;
			// Require({"id", "name"}) with ?id=1 fails on name, but ?id=1&name= passes, because
			// name maps to [""], which has length 1.
			if (strings.length == 0)
				throw e;
		}
	}

}
