/*
 * Null-or-empty check for strings: true for null or length zero.
 */
package net.dalratia.android.dict.logic;

public class DotNetToJavaStringHelper {

	public static boolean isNullOrEmpty(String string) {
		return string == null || string.length() == 0;
	}
}
