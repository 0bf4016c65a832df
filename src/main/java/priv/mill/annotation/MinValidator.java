/*
 * Accepts a parameter's values only if every one of them parses as a double that is no less than
 * the Min bound.
 */
package priv.mill.annotation;

import java.lang.annotation.Annotation;

public class MinValidator implements AnnotationValidator{

	@Override
	public String getMessAge(Annotation annotation) {
		Min min = (Min) annotation;
		return min.message();
	}

	@Override
	public boolean check(Annotation annotation, String[] value,boolean require) {
		Min min = (Min) annotation;
		// A null or empty array fails, so an absent value is rejected.
		if (value == null || value.length == 0) {
			return false;
		}
		for (String string : value) {
			try {
				Double valueOf = Double.valueOf(string);
				// With value 5, the input ["7", "2"] fails on "2".
				if (min.value() > valueOf) {
					return false;
				}
			} catch (Exception e) {
				// Unparsable text fails the check rather than throwing.
				return false;
			}
		}
		return true;
	}

}
