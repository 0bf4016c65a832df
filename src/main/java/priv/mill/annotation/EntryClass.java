/*
 * Marks a handler method whose request parameters are copied into new objects of the listed
 * classes before it runs.
 */
package priv.mill.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 设置形参为类对象，
 * 并将request中的参数逐项填充
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EntryClass {
	/**
	 * Each class needs a public no-argument constructor; the filled object is stored under its
	 * simple name.
	 */
	Class<?>[] value();
}
