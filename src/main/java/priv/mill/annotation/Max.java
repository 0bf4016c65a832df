/*
 * Upper bound on numeric values, enforced by MaxValidator; message is the text reported on
 * failure.
 */
package priv.mill.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * double最大值
 * 
 *
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD,ElementType.FIELD})
public @interface Max {
	// Inclusive: a value exactly equal to this bound still passes.
	double value();
	String message();
}
