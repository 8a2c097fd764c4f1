package net.dalratia.android.dict.tool;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Contextual shaping for Arabic-script text, for displays that draw each letter in its isolated
 * form: every letter is replaced by its initial, medial or final presentation form.
 */
public class ArabicUtilities {

	/**
	 * Text that cannot be shaped is returned as it is.
	 */
	public static String reshape(String text) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}
}
