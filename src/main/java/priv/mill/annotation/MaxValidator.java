/*
 * Accepts a parameter's values only if every one of them parses as a double that is no greater
 * than the Max bound.
 */
package priv.mill.annotation;

import java.lang.annotation.Annotation;

public class MaxValidator implements AnnotationValidator {
	@Override
	public String getMessAge(Annotation annotation) {
		Max max = (Max) annotation;
		return max.message();
	}

	@Override
	public boolean check(Annotation annotation, String[] value,boolean require) {
		Max max = (Max) annotation;
		// A null or empty array fails, so an absent value never counts as within range.
		if (value == null || value.length == 0) {
			return false;
		}
		for (String string : value) {
			try {
				Double valueOf = Double.valueOf(string);
				// With value 10, the input ["3", "12"] fails on "12", while "10" passes.
				if (max.value() < valueOf) {
					return false;
				}
			} catch (Exception e) {
				// Text that cannot be parsed, such as "abc", fails the check instead of throwing
				// out of it.
				return false;
			}
		}

		return true;
	}
	public static void main(String[] args) {
		Double valueOf = Double.valueOf("aa");
		System.out.println(valueOf);
	}

}
