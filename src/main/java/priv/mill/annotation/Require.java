/*
 * Names the request parameters a handler needs; RequireValidate rejects the request if any is
 * absent.
 */
package priv.mill.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 需要的参数
 *
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Require {
	/**
	 * Checked in order, and the first missing name is reported.
	 */
	String[] value();
}
