/*
 * Binds request-style parameters onto a JavaBean by reflection and checks them first. For each
 * key, getSetMethod finds a public one-argument setter named "set" plus the capitalised key.
 * getTypeValue converts the raw value to the setter's parameter type, and setField invokes the
 * setter. mergeMapValidate adds a check step: valify runs the validators that the static map links
 * to the setter's annotations. Keys listed in a Require annotation turn a missing setter or a
 * failed check into a ParamValidateException; other keys are only logged and skipped.
 */
package priv.mill.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;

import priv.mill.annotation.AnnotationValidator;
import priv.mill.annotation.Max;
import priv.mill.annotation.MaxValidator;
import priv.mill.annotation.Min;
import priv.mill.annotation.MinValidator;
import priv.mill.annotation.Patten;
import priv.mill.annotation.PattenValidator;
import priv.mill.annotation.Require;
import priv.mill.except.ParamValidateException;

public class ClassUtil {
	private static Logger logger = Logger.getLogger(ClassUtil.class);

	/**
	 * Sample bean whose setName and setAge can be resolved by getSetMethod.
	 */
	static class Person {
		String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getAge() {
			return age;
		}

		public void setAge(int age) {
			this.age = age;
		}

		int age;

		public Person(String name, int age) {
			super();
			this.name = name;
			this.age = age;
		}

		public Person() {
			super();
		}

		@Override
		public String toString() {
			return "Person [name=" + name + ", age=" + age + "]";
		}

	}

	// 测试
	public static void main(String[] args) throws Exception {
		int number = 10;
		// Autoboxing makes numberObj an Integer, so this prints the wrapper class rather than int.
		Object numberObj = number;
		System.out.println(numberObj.getClass());

	}

	/**
	 * 
	 * @Title: mergeForMap
	 * @Description: 融合一个map形式的参数数据
	 * @param obj
	 * @param parameter
	 * @throws Exception
	 */
	public static void mergeForMap(Object obj, Map<String, Object> parameter) throws Exception {

		// Entries are applied one by one, so a failure partway leaves the earlier fields already
		// set on obj.
		Set<Entry<String, Object>> entrySet = parameter.entrySet();

		for (Entry<String, Object> entry : entrySet) {

			setField(obj, entry.getKey(), entry.getValue());

		}

	}

	/**
	 * Does nothing when no matching setter exists; every conversion or invocation error, including
	 * a null value, becomes a ParamValidateException.
	 */
	public static void setField(Object obj, String fieldName, Object value) {

		try {
			Method method = getSetMethod(fieldName, obj);
			if (method != null) {
				// getSetMethod only returns setters with exactly one parameter, so index 0 always
				// exists.
				Class<?> paramType = method.getParameterTypes()[0];
				method.invoke(obj, getTypeValue(paramType, value));
			}
		} catch (Exception e) {
			logger.error(String.format("参数不匹配:%s对象,key:%s-->value:%s", obj.getClass().getName(), fieldName, value) + e);
			throw new ParamValidateException(fieldName, "类型转换");
		}
	}

	/**
	 * Matches both the primitive and the wrapper class for each type and parses value's string
	 * form; for a Long setter, "42" becomes 42L.
	 */
	private static Object getTypeValue(Class<?> paramType, Object value) {
		String param = value.toString();
		if (paramType == int.class || paramType == Integer.class) {
			return Integer.valueOf(param);
		} else if (paramType == long.class || paramType == Long.class) {
			return Long.valueOf(param);
		} else if (paramType == short.class || paramType == Short.class) {
			return Short.valueOf(param);
		} else if (paramType == float.class || paramType == Float.class) {
			return Float.valueOf(param);
		} else if (paramType == boolean.class || paramType == Boolean.class) {
			return Boolean.valueOf(param);
		} else if (paramType == byte.class || paramType == Byte.class) {
			return Byte.valueOf(param);
		} else if (paramType == double.class || paramType == Double.class) {
			return Double.valueOf(param);
		} else if (paramType == char.class || paramType == Character.class) {
			// Takes only the first character, and an empty string throws here.
			return param.charAt(0);
		} else if (paramType == Date.class) {
			SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
			// Strict parsing rejects a month of 13 or a day of 32, even though they pass the regex
			// below.
			sim.setLenient(false);
			try {
				if (!param.matches("\\d{4}-\\d{2}-\\d{2}")) {
					throw new ParamValidateException("日期类型的参数不对，请参照yyyy-MM-dd，您的值是:" + param);
				}
				Date date = sim.parse(param);
				return date;
			} catch (Exception e) {
				logger.error(e);

				throw new ParamValidateException(e.getMessage());
			}

		}
		// Any other type, such as String or String[], is passed through unchanged for the setter
		// to accept or reject.
		return value;
	}

	/**
	 * 
	 * @Title: getSetMethod
	 * @Description: 通过对象的属性名获得set方法对象，注意不作校验
	 * @param fieldName 属性名
	 * @param setObj 对象
	 * @return
	 */
	public static Method getSetMethod(String fieldName, Object setObj) {

		// Guards substring(0, 1), which would fail on an empty name.
		if (fieldName.isEmpty()) {
			return null;
		}
		// "age" becomes "setAge".
		String methodName = "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);

		// getMethods includes inherited public methods, and the first name match with one
		// parameter is returned.
		Method[] methods = setObj.getClass().getMethods();

		for (Method method : methods) {

			if (method.getName().equals(methodName) && method.getParameterTypes().length == 1) {
				return method;
			}
		}

		return null;
	}

	/**
	 * 
	 * @Title: mergeMapValidate
	 * @Description: 将Map<String,String[]>对象的参数设置到obj这个对象中并校验数据
	 * @param obj
	 * @param parameter
	 */
	public static void mergeMapValidate(Object obj, Map<String, String[]> parameter, Require require) {

		// Stays null when no Require is given, which treats every key as optional.
		List<String> fNames = null;

		if (require != null) {
			fNames = new ArrayList<>(Arrays.asList(require.value()));
		}

		Set<Entry<String, String[]>> entrySet = parameter.entrySet();

		for (Entry<String, String[]> entry : entrySet) {
			Method method = getSetMethod(entry.getKey(), obj);
			// A key with no setter is ignored unless it is required.
			if (method == null) {
				if (fNames != null && fNames.contains(entry.getKey())) {
					throw new ParamValidateException(entry.getKey(), "必须的参数缺少set方法");
				}
				continue;
			}

			String message;

			if ((message = valify(method, entry.getValue(), fNames != null && fNames.contains(entry.getKey()))) != null) {

				if (fNames != null && fNames.contains(entry.getKey())) {
					throw new ParamValidateException(entry.getKey(), message);
				} else {
					logger.error(message);
					continue;
				}

			}

			// Non-array setters get only the first submitted value, while array setters get the
			// whole String[].
			if (arrayNoMatcher(method)) {
				setField(obj, entry.getKey(), entry.getValue()[0]);
			} else {
				setField(obj, entry.getKey(), entry.getValue());
			}

		}

	}

	// set方法的参数不是数组时返回true
	private static boolean arrayNoMatcher(Method method) {
		Class<?>[] parameterTypes = method.getParameterTypes();
		if (parameterTypes == null || parameterTypes.length == 0) {
			return false;
		}
		return parameterTypes[0].isArray() ? false : true;
	}

	/**
	 * 
	 * @Title: valify
	 * @Description: 通过set方法参数的注解校验这个参数，如果通过返回null，不通过返回错误提示语句
	 * @param method
	 * @param value
	 * @return
	 */
	private static String valify(Method method, String[] value, boolean require) {

		// Validation annotations are read from the setter method itself, not from the field.
		Annotation[] annotations = method.getAnnotations();
		if (annotations == null || annotations.length == 0) {
			return null;
		}

		for (Annotation annotation : annotations) {
			// Annotations without a registered validator are skipped, and the first failing
			// check's message is returned.
			AnnotationValidator validator = getValidator(annotation);
			if (validator == null) {
				continue;
			}

			if (!validator.check(annotation, value, require)) {
				return validator.getMessAge(annotation);
			}
		}
		return null;
	}

	/**
	 * Filled once in the static block, this maps each supported annotation type to its validator.
	 */
	private static Map<Class<? extends Annotation>, AnnotationValidator> map = new HashMap<>();

	static {
		map.put(Max.class, new MaxValidator());
		map.put(Min.class, new MinValidator());
		map.put(Patten.class, new PattenValidator());
	}

	private static AnnotationValidator getValidator(Annotation annotation) {

		Set<Entry<Class<? extends Annotation>, AnnotationValidator>> entrySet = map.entrySet();
		for (Entry<Class<? extends Annotation>, AnnotationValidator> entry : entrySet) {
			// isInstance is used because an annotation at runtime is a proxy that implements its
			// annotation interface, not that class itself.
			if (entry.getKey().isInstance(annotation)) {
				return entry.getValue();
			}
		}

		return null;
	}

}
