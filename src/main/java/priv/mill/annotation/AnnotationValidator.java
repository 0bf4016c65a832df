/*
 * Contract for string-array validators: check tests the values against an annotation, and
 * getMessAge returns its error text.
 */
package priv.mill.annotation;

import java.lang.annotation.Annotation;

public interface AnnotationValidator {

	boolean check(Annotation annotation, String[] value,boolean require);
	String getMessAge(Annotation annotation);
	
}
