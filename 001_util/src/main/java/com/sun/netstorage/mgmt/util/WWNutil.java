package com.sun.netstorage.mgmt.util;

/**
 * Utility class used to aid creation of WorldWideNames (WWNs). Supports
 * creation of a hex-encoded ASCII string from binary data passed in. Also
 * supports testing whether or not a string represents a hex-encoded WWN
 * string.
 * 
 */
public class WWNutil {

	/** String holding the accepted hexadecimal digits in both cases. */
	protected static String hexDigits = "0123456789AaBbCcDdEeFf";

	/** Hexadecimal digits indexed by their value, used for output. */
	private static final String HEX_OUTPUT_DIGITS = "0123456789ABCDEF";

	/**
	 * Converts the data in the input array (each input byte forms two
	 * characters of the output string) to an ASCII string with twice the
	 * number of input bytes. Each pair of output characters represents a byte
	 * in the input array.
	 * 
	 * @param inputBytes
	 *            byte array to convert to ASCII
	 * @return ASCII representation of binary data passed in
	 */
	public String bytesToHex(byte[] inputBytes) {
		if (null == inputBytes)
			return null;
		StringBuffer output = new StringBuffer();
		for (int i = 0; i < inputBytes.length; i++) {
			char h, l;
			// Masking with 0xff turns a negative byte into 0..255. For example, -1 becomes 255,
			// which gives "FF".
			int ival = inputBytes[i] & 0xff;
			// The high nibble comes first; for 0x3C, 60/16=3 gives '3' and 60%16=12 gives 'C'.
			h = HEX_OUTPUT_DIGITS.charAt(ival / 16);
			l = HEX_OUTPUT_DIGITS.charAt(ival % 16);
			output.append(h);
			output.append(l);
		}
		return output.toString();
	}

	/**
	 * Determines whether or not the input string is a WWN string. The string
	 * must either have length 16 or length 32. In either case, the string must
	 * have only hex characters (0-9,A-F,a-f) for this method to return
	 * <CODE>true</CODE>.
	 * 
	 * @param wwnString
	 *            WWN string to evaluate
	 * @return true if the input string should be interpreted as a WWN string
	 */
	public static boolean isWWNString(String wwnString) {
		boolean returnVal = false;
		// A null wwnString throws NullPointerException here; bytesToHex returns null instead.
		int wwnStringLength = wwnString.length();

		// Test for the length of the string
		if ((16 == wwnStringLength) || (32 == wwnStringLength)) {
			int index;
			char currentCharacter;
			// The index is declared outside the loop so that after it ends, index equal to the
			// length means no character broke out.
			for (index = 0; index < wwnStringLength; index++) {
				currentCharacter = wwnString.charAt(index);
				// Upper and lower case hex digits are both accepted, but bytesToHex only writes
				// upper case.
				if (-1 == hexDigits.indexOf(currentCharacter)) {
					// get out, because this is not a WWN string
					break;
				}
			}
			// did all of the characters match the hex digits
			if (index == wwnStringLength)
				returnVal = true;
		}
		return returnVal;
	}
}
