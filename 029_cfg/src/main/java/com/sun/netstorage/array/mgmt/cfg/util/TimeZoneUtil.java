package com.sun.netstorage.array.mgmt.cfg.util;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Static utils for Time Zone related things: listing the time zones for a
 * given offset and converting between raw offsets and "gmt" offset keys.
 */
public class TimeZoneUtil {

	/**
	 * MILLIS_PER_MIN is a constant used to convert milliseconds to minutes
	 * with division.
	 */
	public final static int MILLIS_PER_MIN = 60*1000;

	/**
	 * MILLIS_PER_HOUR is a constant used to convert milliseconds to hours with
	 * division.
	 */
	public final static int MILLIS_PER_HOUR   = 60*MILLIS_PER_MIN;

	/**
	 * getTimeZoneIDsForOffset()
	 * @param milliseconds
	 * @return String[]
	 */
	public static String[] getTimeZoneIDsForOffset(int milliseconds) {

		// The offset is the raw offset in milliseconds, so +2 hours is 7200000; an offset with no
		// zones gives an empty array.
		String[] toRet = TimeZone.getAvailableIDs(milliseconds);
		return toRet;
	}

	/**
	 * get the display names of the zones for the given offset, in the given locale
	 */
	public static String[] getTimeZoneDisplayNamesForOffset(
		int GMTOffset, Locale userLocale) {

		String[] ids = getTimeZoneIDsForOffset(GMTOffset);
		String[] displayNames = new String[ids.length];

		// One zone object is reused, with only its ID reset for each entry. Since this is the
		// object TimeZone.getDefault returns, its ID is changed to the last ID in the list.
		TimeZone timeZone = TimeZone.getDefault();
		for (int i=0;i<ids.length;i++) {
			timeZone.setID(ids[i]);
			displayNames[i] = timeZone.getDisplayName(userLocale);
		}

		return displayNames;
	}


	/**
	 * getGMTOffsetFromRawOffset() gets the GMT offset key from the given rawOffset
	 *
	 * the GMT offset is in the form 'gmt+X', 'gmt-X' or 'gmt' for whole hours X
	 *
	 * @param rawOffset offset in milliseconds
	 * @return String gmtOffset
	 */
	public static String getGMTOffsetFromRawOffset(int rawOffset) {

		// how many ms, really, but here we want hours
		int offsetHours = rawOffset / MILLIS_PER_HOUR;

		String key = "gmt";
		if (offsetHours<0) {
			// A negative number already carries its own minus sign, so "gmt" plus -5 gives
			// "gmt-5".
			key = key + offsetHours;
		} else if (offsetHours>0) {
			// if 1, say show the +1
			key = key + "+" + offsetHours;
		}
		// note if 0, just say gmt

		return key;

	}

	/**
	 * getRawOffsetFromGMTOffset() gets the "raw" offset from the given
	 * gmtOffset
	 *
	 * the gmtOffset is in the form 'gmt+X', 'gmt-X' or 'gmtX'; anything that
	 * cannot be parsed gives 0
	 *
	 * @param gmtOffset the gmt offset key
	 * @return int rawOffset milliseconds of offset
	 */
	public static int getRawOffsetFromGMTOffset(String gmtOffset) {

		int gmtInt = 0;
		try {
			// Index 3 is the character after "gmt". Only the length of the prefix matters, not its
			// letters, so "gmt+5", "gmt-5" and "gmt5" all parse, giving 5 or -5 hours.
			if (gmtOffset.charAt(3)=='+') {
				gmtOffset = gmtOffset.substring(4);
			} else {
				gmtOffset = gmtOffset.substring(3);
			}
			gmtInt = Integer.parseInt(gmtOffset);
		} catch (Exception ex) {
			return 0;
		}

		return gmtInt * MILLIS_PER_HOUR;

	}

}
