/*
 * Accepts a parameter's values only when every one of them fully matches the Patten regular
 * expression.
 */
package priv.mill.annotation;

import java.lang.annotation.Annotation;
import java.util.regex.Pattern;

public class PattenValidator implements AnnotationValidator {
	@Override
	public String getMessAge(Annotation annotation) {
		Patten patten = (Patten) annotation;
		return patten.message();
	}

	@Override
	public boolean check(Annotation annotation, String[] value,boolean require) {
		Patten patten = (Patten) annotation;
		// A null annotation passes, so the check is skipped when no Patten is present.
		if(patten == null) {
			return true;
		}
		// Null or empty input fails.
		if (value == null || value.length == 0) {
			return false;
		}
		String pattern = patten.value();
		for(String string :value) {
			// Pattern.matches compiles the expression on each call and needs a whole-string match,
			// so "\\d+" rejects "12a".
			if (!Pattern.matches(pattern, string)) {
				return false;
			}
		}
		return true;
	}

}
