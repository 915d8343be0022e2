/*
 * Converts between Java strings and int arrays holding one character code per element, the form
 * the signal classes use for string attribute bytes.
 */
package se.elnolia.cello.session;

/**
 * Various functions for MAO FRO format conversion
 */
public class MaoFroFormatConvert {
	
	/**
	 * Copies at most arrayLen characters and zero-pads the rest, e.g. "abc" with arrayLen 5 gives
	 * 97, 98, 99, 0, 0; str must not be null.
	 */
	public static int[] string2intArray(String str, int arrayLen) {
		// Map to 32 bit array
		int[] result = new int[arrayLen];
		for (int i = 0; i < arrayLen; i++) {
			result[i] = 0;
		}

		char[] charArray = new char[arrayLen];
		int len = (str.length() <= arrayLen) ? str.length() : arrayLen;

		str.getChars(0, len, charArray, 0);

		for (int i = 0; i < len; i++) {
			result[i] = (int) charArray[i];
		}

		return result;
	}
	
	public static String intArray2String(int[] intArray) {
		char [] strCharArray = new char[intArray.length];
		for (int i = 0; i < intArray.length; i++) {
			strCharArray[i] = 0;
		}

		int i = 0;
		// Stops at the first zero, then trim also drops leading or trailing spaces, so 72, 105, 0,
		// 0 gives "Hi".
		while (i < intArray.length && intArray[i] != 0) {
			strCharArray[i] = (char) intArray[i];
			i++;
		}

		String strResult = new String(strCharArray).trim();
		return strResult;
	}
	
}
