/*
 * Regular-expression check on values, enforced by PattenValidator; message is the failure text.
 */
package priv.mill.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 正则验证
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD,ElementType.FIELD})
public @interface Patten {
	// Must match the whole value, not just a part of it.
	String value();
	String message();
}
