package com.sun.netstorage.mgmt.rrm.shared.util;

import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.math.BigInteger;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Static methods for converting data
 */
@SuppressWarnings({"unchecked","static-access","deprecation"})
public class Convert {

    /** Separator between keys in map-as-string */
    public static String KEY_SEPARATOR = "<NL>";

    /** Separator between key name and value in map-as-string */
    public static String KEY_NAME_VAL_SEPARATOR = "==";

    /** Name of message resource file */
    public static String RSRC_PROPS = "com.sun.netstorage.mgmt.rrm.shared.resources.Resources";

    /** Locale-specific message bundle */
    private static ResourceBundle rsrc;

    /** Load rsrc */
    static {
        // A failure here is only logged. The rsrc field then stays null, and class loading still
        // succeeds.
        try {
            Locale l = Locale.getDefault();
            rsrc = ResourceBundle.getBundle(RSRC_PROPS, l);
        } catch (Exception e) {
            RRMTrace.error(Convert.class, "Error loading Resources.properties", e);
        }
    }

    /**
     * Convert a string to a date
     * @param s the date
     * @param tz the timezone
     * @param format specfies desired date format (0 = FULL, 1= LONG, 2=MEDIUM, 3=SHORT)
     * @param l the locale
     * @return the date-time
     * @exception ParseException if the given string can't be parsed
     */
    public static Date stringToDateTime(String s, TimeZone tz, int format, Locale l)
    throws ParseException {
        // The same style constant is used for both the date part and the time part. A text that
        // does not match the style throws ParseException.
        DateFormat df = DateFormat.getDateTimeInstance(format, format, l);
        df.setTimeZone(tz);
        Date d = df.parse(s);

        return d;
    }

    /**
     * Convert a date-time to a string
     * @param d the date
     * @param tz the timezone in which we want the date displayed
     * @param format specfies desired date format (0 = FULL, 1= LONG, 2=MEDIUM, 3=SHORT)
     * @param l the Locale to use when formatting the date
     * @return the date-time string
     */
    public static String dateTimeToString(Date d, TimeZone tz, int format, Locale l) {
        DateFormat df = DateFormat.getDateTimeInstance(format, format, l);
        df.setTimeZone(tz);
        return df.format(d);
    }

    /**
     * Convert the time of a date to string
     * @param d the date
     * @param tz the timezone in which the time is displayed
     * @param format specfies desired date format (0 = FULL, 1= LONG, 2=MEDIUM, 3=SHORT)
     * @param l the Locale to use when formatting the time
     * @return the time string
     */
    public static String timeToString(Date d, TimeZone tz, int format, Locale l) {
        // Only the time-of-day part is formatted, and the date portion of d is ignored.
        DateFormat df = DateFormat.getTimeInstance(format, l);
        df.setTimeZone(tz);
        return df.format(d);
    }

    /**
     * Convert a string to a time
     * @param s the time
     * @param tz the timezone
     * @param format specfies desired date format (0 = FULL, 1= LONG, 2=MEDIUM, 3=SHORT)
     * @param l the locale
     * @return the time
     * @exception ParseException if the given string can't be parsed
     */
    public static Date stringToTime(String s, TimeZone tz, int format, Locale l)
    throws ParseException {
        DateFormat df = DateFormat.getTimeInstance(format, l);
        // A null zone leaves the formatter on the JVM default time zone.
        if (tz != null) { df.setTimeZone(tz); }
        Date d = df.parse(s);
        return d;
    }

    /**
     * Convert date fields to a Date
     * @param year the year
     * @param month the month from 1 to 12
     * @param day the day of the month from 1 to 31
     * @param t the time
     * @param format specfies desired date format (0 = FULL, 1= LONG, 2=MEDIUM, 3=SHORT)
     * @param l the locale
     * @param timeZone The timezone for the rule conversion
     * @return The date represented by the parameters
     * @exception ParseException if the given string can't be parsed
     */
    public static Date fieldsToDateTime(String year, String month, String day,
        String t, int format, Locale l, TimeZone timeZone) throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setLenient(false);
        if (timeZone != null) {
            cal.setTimeZone(timeZone);
        }

        // The time is set first, then the date fields overwrite only year, month and day, so the
        // parsed time of day survives. Swapping these steps would lose the date.
        cal.setTime(stringToTime(t, timeZone, format, l));
        // Calendar months are zero-based, so month 1 (January) becomes 0. Because the calendar is
        // non-lenient, an impossible date such as day 31 of month 2 fails in getTime with
        // IllegalArgumentException, not ParseException.
        cal.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));

        return cal.getTime();
    }

    /**
     * Given an array of string values, converts it to an array if int values
     * @param values the array of values to convert
     * @return the table of integer values
     * @exception NumberFormatException if one of the values is not an integer
     */
    public static int[] stringArrayToIntArray(String[] values) {
        // A null input returns null, and an empty array returns an empty array. Any non-integer
        // element throws NumberFormatException.
        if (null == values) {
            return null;
        }
        int[] intValues = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            intValues[i] = Integer.parseInt(values[i]);
        }
        return intValues;
    }

    /**
     * Converts an array of int values to an array of String values
     * @param values the int values
     * @return the String values
     */
    public static String[] intArrayToStringArray(int[] values) {
        if (null == values) {
            return null;
        }
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = Integer.toString(values[i]);
        }
        return result;
    }

    /**
     * Return the array as a comma separated string
     * @param arr the array
     * @return the comma separated string
     */
    public static String arrayToCommaString(String[] arr) {
        // A null array gives "", the same result as an empty array.
        StringBuffer buf = new StringBuffer("");
        if (arr != null) {
            for (int i = 0; i < arr.length; i++) {
                if (i == 0) {
                    buf.append(arr[i]);
                } else {
                    buf.append(",").append(arr[i]);
                }
            }
        }
        return buf.toString();
    }

    /**
     * Return the comma separated string as an array
     * @param str the comma separated string
     * @return the array
     */
    public static String[] commaStringToArray(String str) {
        // A null input gives an empty array, never null.
        String[] arr = new String[0];
        if (str != null) {
            // StringTokenizer skips empty fields, so "a,,b" gives [a, b] and ",," gives an empty
            // array. This means arrayToCommaString followed by this method drops empty elements.
            StringTokenizer st = new StringTokenizer(str, ",");
            arr = new String[st.countTokens()];
            int i = 0;
            while (st.hasMoreTokens()) {
                arr[i++] = st.nextToken();
            }
        }
        return arr;
    }

    /**
     * Returns a clean upcased version of the given string
     * @param s the string
     * @return the clean upcased string
     */
    public static String cleanUpAndUpcase(String s) {
        // A null input throws NullPointerException. Upper-casing uses the default locale.
        String trimmed = s.trim();
        return trimmed.toUpperCase();
    }

    /**
     * Return the bytes as a periods-delimited hex string, eg..."0A.3F.4D.55"
     * @param bytes the binary value to convert to string
     * @return the string value
     */
    public static String bytesToString(byte[] bytes) {
        StringBuffer buf = new StringBuffer();
        // A null array throws NullPointerException here, unlike bytesToStringRaw.
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                buf.append('.');
            }
            buf.append(toHex((int) bytes[i], 2));
        }
        return buf.toString();
    }

    /**
     * Return the bytes as a periods-delimited hex string, eg..."a.8b.ff.0f"
     * This method does not do any padding.
     * @param bytes the binary value to convert to string
     * @return the string value
     */
    public static String bytesToStringRaw(byte[] bytes) {
        StringBuffer buf = new StringBuffer("");
        int l = bytes == null ? 0 : bytes.length;
        for (int i = 0; i < l; i++) {
            // There is no masking or padding, so a negative byte prints as 8 digits, e.g. -117
            // gives "ffffff8b". Every byte is followed by a period, including the last one. A null
            // array gives "".
            buf.append(Integer.toHexString(bytes[i])).append(".");
        }
        return buf.toString();
    }

    /**
     * Return n as a hex number padded with left 0's to size digits
     * @param n the number
     * @param size the total number of digits desired
     * @return the hex number, padded with enough left 0's to hit the desired size
     */
    public static String toHex(int n, int size) {
        StringBuffer buf = new StringBuffer();
        String s = Integer.toHexString(n);
        // Integer.toHexString gives 8 digits for negatives, e.g. byte -11 gives "fffffff5". With
        // size 2, i becomes 6, so only the last two digits "f5" are kept. Short results are
        // left-padded instead, e.g. 10 becomes "0a".
        while (buf.length() + s.length() < size) { buf.append('0'); }
        int i = 0;
        // Keep the low-order size digits when the hex text is longer than size.
        if (s.length() > size) { i = s.length() - size; }
        while (buf.length() < size) { buf.append(s.charAt(i++)); }
        return buf.toString();
    }

    /**
     * Convert a map with all keys and values as strings to a string
     * @param in a Map with all keys and values as strings
     * this way the map can be easily serialised and deserialised without
     *    having to rely on any one implementation of Map
     * @return the key in string form
     */
    public static String keyToString(Map in) {

        StringBuffer s = new StringBuffer("");

        // Build delimited string
        Iterator keys = in.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String)keys.next();
            String value = (String)in.get(key);
            // Keys and values must be Strings or the cast throws. Every pair ends with
            // KEY_SEPARATOR, including the last, and pair order follows the map's iteration order.
            s.append(key).append(KEY_NAME_VAL_SEPARATOR).append(value).append(KEY_SEPARATOR);
        }
        return s.toString();
    }

    /**
     * Convert a list of keys in string form into a list of maps
     * @param keys the keys in string form
     * @return list of maps representing the string form of keys
     */
    public static List listOfStringKeysToMap(List keys) {
        List l = new ArrayList();

        int len = keys == null ? 0 : keys.size();
        Map newKey = null;

        for (int i = 0; i < len; i++) {
            // Elements that are already maps pass through unchanged. Any other element must be a
            // String, or the cast throws ClassCastException.
            if (keys.get(i) instanceof Map) {
                // Already in hashmap key format
                newKey = (Map)keys.get(i);
            } else {
                // Convert string key to hashmap
                newKey = keyAsStringToMap((String)keys.get(i));
            }
            l.add(newKey);
        }
        return l;
    }

    /**
     * Convert a key in string form into a map  NOTE -- what about route info?
     * @param key the key in string form
     * @return a map that represents the string form of key
     */
    public static Map keyAsStringToMap(String key) {
        // Both separators are used as regular expressions, which works only because "<NL>" and
        // "==" contain no regex metacharacters. A null key throws NullPointerException.
        String[] allKeys = key.split(KEY_SEPARATOR);
        Map m = new HashMap();

        for (int i = 0; i < allKeys.length; i++) {
            // A segment must split into exactly two parts or it is dropped. A value that itself
            // contains "==" is dropped, and so is an empty value, because "a==" splits to just
            // ["a"].
            String[] nameVal = allKeys[i].split(KEY_NAME_VAL_SEPARATOR);
            if (nameVal != null && nameVal.length == 2 && nameVal[0] != null) {
                m.put(nameVal[0], nameVal[1]);
            }
        }

        return m;
    }

    /**
     * Convert a period separated hex string, eg.."80.8b.191.0" into a byte array
     * @param str the string value
     * @return the bytes array
     */
    public static byte[] stringToBytes(String str) {
        if (str == null) {
            return new byte[0];
        }
        String[] temp = str.split("\\.");

        int length = temp.length;
        // necessary due to java's lack of unsigned type
        BigInteger helper = new BigInteger("4294967296");
        byte[] bytes = new byte[length];

        for (int i = 0; i < length; i++) {
            // Tokens longer than two digits are parsed as BigInteger. byteValue keeps only the low
            // 8 bits, e.g. "191" (0x191) gives 0x91, which is -111.
            if (temp[i].length() > 2) {
                // longer than one byte; keep only the low-order byte
                BigInteger unsignedByte = new BigInteger(temp[i], 16);
                temp[i] = unsignedByte.subtract(helper).toString();
                bytes[i] = unsignedByte.byteValue();
            } else {
                // Two-digit values above 7f wrap when cast to byte, e.g. "ff" gives -1. An empty
                // input splits to one empty token, and parseInt rejects it with
                // NumberFormatException.
                bytes[i] = (byte)Integer.parseInt(temp[i], 16);
            }
        }
        return bytes;
    }

    /**
     * Return the int IP address as a dotted decimal string
     * @param i int value of ip
     * @return the dotted decimal ip address
     */
    public static String getIpStrFromInt(int i) {
        StringBuffer buf = new StringBuffer();
        buf.append(i >> 24 & 0xff).append(".");
        buf.append(i >> 16 & 0xff).append(".");
        buf.append(i >> 8 & 0xff).append(".");
        buf.append(i & 0xff);

        return buf.toString();
    }

    /**
     * Return the string IP address as an int
     * @param ip the string ip address
     * @return the int
     */
    public static int getIpIntFromString(String ip) {
        StringTokenizer st = new StringTokenizer(ip, ".");
        // Anything other than exactly four period-separated tokens yields 0 rather than an
        // exception. Note that StringTokenizer skips empty tokens, so "1..2.3.4" counts four.
        if (st.countTokens() != 4) { return 0; }
        int i = 0;

        while(st.hasMoreTokens()) {
            String b1 = st.nextToken();
            String b2 = st.nextToken();
            String b3 = st.nextToken();
            String b4 = st.nextToken();
            // A first octet of 128 or more shifts into the sign bit, giving a negative int.
            // getIpStrFromInt reverses this. A non-numeric octet throws NumberFormatException.
            i = new Integer(b4).intValue() + (new Integer(b3).intValue() << 8) +
                (new Integer(b2).intValue() << 16)
                + (new Integer(b1).intValue() << 24);
        }
        return i;
    }

    /**
     * compare two maps to see if they have the same keys and
     *      same values.  Only string key/values will be considered
     * @param m1 map 1
     * @param m2 map 2
     * @return boolean true - maps are identical <BR>
     *                 false - maps are different
     */
    public static boolean mapsHaveEqualStringEntries(Map m1, Map m2) {
        // Either map being null gives false, even when both are null.
        if (m1 == null || m2 == null) {
            return false;
        }
        if ((m1 == null ? 0 : m1.size()) != (m2 == null ? 0 : m2.size())) {
            return false;
        }
        Iterator it = m1.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            String value = (String)m2.get(entry.getKey());
            // An m1 entry whose value is null never matches, so maps with null values always
            // compare unequal. Values must be Strings or the cast throws ClassCastException.
            if (value == null || !value.equals(entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * all entities names start with controller.
     * That's a little strange for loop Id's since the system calls it
     * 'loop1', 'loop2', etc.  To be consistent with entity naming, each
     * loop id will have "controller.loopId." prepended
     * This method allows for consistent method used to create loop Id's
     * @param loopId string to create
     * @return the loop Id string
     */
    public static String loopIdValue(Integer loopId) {
        String ret = "";

        if (loopId == null) {
            loopId = new Integer("255");
        }

        if (loopId.intValue() > 128 && loopId.intValue() <= 0) {
            ret = ret + (loopId);
        } else {
            ret = "controller.loopId." + loopId;
        }

        return ret;
    }

    /**
     * issue static Resources.properties lookup, no locale
     * @param propertyID String
     * @return String
     */
    public static String getRsrcVal(String propertyID) {
        return getRsrcVal(propertyID, Locale.getDefault());
    }

    /**
     * issue Resources.properties lookup, locale passed in
     * @param propertyID String
     * @param l Locale
     * @return String
     */
    private static String getRsrcVal(String propertyID, Locale l) {

        String retValue = "";

    	try {
            // The bundle is fetched on every call for the given locale. A missing key or an empty
            // value falls back to the key text itself, so callers never receive null or "".
            ResourceBundle rb = ResourceBundle.getBundle(RSRC_PROPS, l);
        	retValue = rb.getString(propertyID);

	        if (null == retValue || "".equals(retValue)) {
	            retValue = propertyID;
	        }
        } catch (MissingResourceException e) {
            // default to file prop key
            retValue = propertyID;
        }

        return retValue;
    }

    /**
     * Splits the big integer into a capacity number and its units.
     *
     * @param bigValue The value to be converted.
     * @param locale   The locale that should be used.
     *
     * @return A String array where the first position is the number and 2nd
     *         is the units, or null if the conversion failed.
     */
    public static String[] bigIntToCapacityArray(BigInteger bigValue, Locale locale) {
        String[] output = null;

        try {
            // On RRMException the method returns null, so callers must check for it.
            output = CapacityUnits.convert(bigValue, locale);
        } catch (RRMException re) {
            // shouldn't throw an exception if locale is valid
        }

        return output;
    }

    /**
     * Converts a BigInteger into capacity value.
     *
     * @param bigValue The value to be converted.
     * @param locale   The locale that should be used.
     *
     * @return The value converted into the most sensible capacity amount.
     */
    public static String bigIntToCapacity(BigInteger bigValue, Locale locale) {
        // If the conversion throws, the placeholder is kept and the result is "(null) " with a
        // trailing space.
        String capacity[] = {"(null)", ""};

        try {
            capacity = CapacityUnits.convert(bigValue, locale);
        } catch (RRMException re) {
            // Actually shouldn't throw an exception if get a valid
            // locale but never hurts to be safe
        }

        StringBuffer output = new StringBuffer();
        output.append(capacity[0]);
        output.append(' ');
        output.append(capacity[1]);

        return output.toString();
    }

    /**
     * Converts RRM redundancy to string
     * @param n The redundancy
     *        0 - NONE
     *        1 - MIRRORED
     *        2 - REPLICATED 
     *        4 - UNKNOWN
     * @param l Locale
     * @return String
     */
    public static String intToRedundancy(int n, Locale l) {
        String s = "";
        // Every int-to-text switch in this class returns the number's decimal digits for codes it
        // does not know, so unmapped values still display.
        switch(n) {
            case 0: {
                s = getRsrcVal("cvt.redun.none", l);
                break;
            }
            case 1: {
                s = getRsrcVal("cvt.redun.mirror", l);
                break;
            }
            case 2: {
                s = getRsrcVal("cvt.redun.replicated", l);
                break;
            }
            case 4: {
                s = getRsrcVal("cvt.redun.unknown", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }

    /**
     * Converts RRM ArrayState to string
     * 1  Other 1
     * 2  OK 1 2
     * 6  Error 1 3
     * 8  Starting 1 4
     * 11  In Service 1 
     * 12  No Contact 1 2                                                  
     * 13  Lost Communication 1 2                                         
     * 15  Dormant 1 2                                                
     * 16  Entity Error 1 3                                          
     * 101  Rebooting 1 4                                             
     * 102  RestoringDefaults 1 4  
     * 103 invalid config
     * @param n The state
     * @param l Locale
     * @return String
     */
    public static String intToArrayState(int n, Locale l) {
        String s = "";
        switch(n) {
            case 1: {
                s = getRsrcVal("cvt.as.other", l);
                break;
            }
            case 2: {
                s = getRsrcVal("cvt.as.ok", l);
                break;
            }
            case 6: {
                s = getRsrcVal("cvt.as.error", l);
                break;
            }
            case 8: {
                s = getRsrcVal("cvt.as.starting", l);
                break;
            }
            case 11: {
                s = getRsrcVal("cvt.as.inservice", l);
                break;
            }
            case 12: {
                s = getRsrcVal("cvt.as.nocontact", l);
                break;
            }
            case 13: {
                s = getRsrcVal("cvt.as.lostcommunication", l);
                break;
            }
            case 15: {
                s = getRsrcVal("cvt.as.dormant", l);
                break;
            }
            case 16: {
                s = getRsrcVal("cvt.as.entityerror", l);
                break;
            }
            case 101: {
                s = getRsrcVal("cvt.as.rebooting", l);
                break;
            }
            case 102: {
                s = getRsrcVal("cvt.as.restoringdefaults", l);
                break;
            }
            case 103: {
                s = getRsrcVal("cvt.as.invalconfig", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }

    /**
     * Converts RRM mode to string
     * async or sync
     * 2 for Async
     * 3 for Sync
     * @param n The state
     * @param l Locale
     * @return String
     */
    public static String intToMode(int n, Locale l) {
        String s = "";
        switch(n) {
            case 2: {
                s = getRsrcVal("cvt.mode.async", l);
                break;
            }
            case 3: {
                s = getRsrcVal("cvt.mode.sync", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }

    /**
     * Converts RRM Priority to string
     * High Medium Low
     * 64 for HIGH PRIORITY
     * 128 for MEDIUM PRIORITY
     * 192 for LOW PRIORITY
     * @param n The state
     * @param l Locale
     * @return String
     */
    public static String intToPriority(int n, Locale l) {
        String s = "";
        switch(n) {
            case 64: {
                s = getRsrcVal("cvt.pri.high", l);
                break;
            }
            case 128: {
                s = getRsrcVal("cvt.pri.med", l);
                break;
            }
            case 192: {
                s = getRsrcVal("cvt.pri.low", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }

    /**
     * Converts RRM Role to string
     * primary secondary
     * 1 primary
     * 2 secondary
     * @param n The state
     * @param l Locale
     * @return String
     */
    public static String intToRole(int n, Locale l) {
        String s = "";
        switch(n) {
            case 1: {
                s = getRsrcVal("cvt.role.pri", l);
                break;
            }
            case 2: {
                s = getRsrcVal("cvt.role.sec", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }

    /**
     * Converts RRM Repsumedst to string
     * 1 synchronized
     * 2 synchronizing
     * 3 suspect broken
     * @param n The state
     * @param l Locale
     * @return String
     */
    public static String intToRepState(int n, Locale l) {
        String s = "";
        switch(n) {
            case 1: {
                s = getRsrcVal("cvt.state.rep", l);
                break;
            }
            case 2: {
                s = getRsrcVal("cvt.state.sync", l);
                break;
            }
            case 3: {
                s = getRsrcVal("cvt.state.sb", l);
                break;
            }
            case 4: {
                s = getRsrcVal("cvt.state.rep.sync", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }

    /**
     * Converts RRM Repsumedst to string
     * 1 synchronized
     * 2 synchronizing
     * 3 suspect broken
     * @param n The state
     * @param l Locale
     * @return String
     */
    public static String intToRepProgressState(int n, int percent, Locale l) {
        String s = "";
        switch(n) {
            case 1: {
                s = getRsrcVal("cvt.state.rep", l);
                break;
            }
            case 2: {
                // States 2 and 4 both use the "cvt.state.sync" message with the percent as its
                // argument, e.g. 45 gives "(45%)". These two messages are looked up without the
                // locale parameter l.
                Vector argList = new Vector();	
	   	        argList.add("(" + Integer.toString(percent) + "%)");
                s = ExceptionUtil.getLocalizedMsgFromBUI("cvt.state.sync", argList);
                
                break;
            }
            case 3: {
                s = getRsrcVal("cvt.state.sb", l);
                break;
            }
            case 4: {
                Vector argList = new Vector();	
	            argList.add("(" + Integer.toString(percent) + "%)");
                s = ExceptionUtil.getLocalizedMsgFromBUI("cvt.state.sync", argList);

                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }

    /**
     * Converts RRM Qaction to string
     * 1 Block
     * 2 Suspend Broken
     * @param n The state
     * @param l Locale
     * @return String
     */
    public static String intToQAction(int n, Locale l) {
        String s = "";
        switch(n) {
            case 1: {
                s = getRsrcVal("cvt.qact.block", l);
                break;
            }
            case 2: {
                s = getRsrcVal("cvt.qact.sb", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }

    /**
     * 0 Alloc, Available 
     * 1 Alloc, Not Available
     * 2 Another Volume
     * 3 Free, Available 
     * 4 Offline
     * 5 Unknown, Unhandled
     * 6 Mapped
     * 7 Unsynced
     * 8 Blocked
     * 9 Foreign Pieces
     * 10 OutOfService
     * 11 Missing
     * @param n The state
     * @param l Locale
     * @return String
     */
    public static String intToVolState(int n, Locale l) {
        String s = "";
        switch(n) {
            case 0: {
                s = getRsrcVal("cvt.vs.afree", l);
                break;
            }
            case 1: {
                s = getRsrcVal("cvt.vs.alloc", l);
                break;
            }
            case 2: {
                s = getRsrcVal("cvt.vs.another", l);
                break;
            }
            case 3: {
                s = getRsrcVal("cvt.vs.free", l);
                break;
            }
            case 4: {
                s = getRsrcVal("cvt.vs.offline", l);
                break;
            }
            case 5: {
                s = getRsrcVal("cvt.vs.unknown", l);
                break;
            }
            case 6: {
                s = getRsrcVal("cvt.vs.mapped", l);
                break;
            }
            case 7: {
                s = getRsrcVal("cvt.vs.byother", l);
                break;
            }
            case 8: {
                s = getRsrcVal("cvt.vs.blocked", l);
                break;
            }
            case 9: {
                s = getRsrcVal("cvt.vs.foreign", l);
                break;
            }
            case 10: {
                s = getRsrcVal("cvt.vs.outofservice", l);
                break;
            }
            case 11: {
                s = getRsrcVal("cvt.vs.missing", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }

    /**
     * Converts RRM volume condition to string 
     * 0 Intact
     * 1 Volume Broken
     * 2 Storage Unusable
     * 3 Degraded
     * 4 Rebuilding
     * 5 Resilvering
     * 6 Snapshot has been reset, will be spun by next reset
     * 7 Snapshot has been rolled back
     * 8 Unknown 
     * @param n condition state
     * @param l Locale
     * @return String
     */
    public static String intToVolCondition(int n, Locale l) {
        String s = "";
        switch(n) {
            case 0: {
                s = getRsrcVal("cvt.vc.intact", l);
                break;
            }
            case 1: {
                s = getRsrcVal("cvt.vc.broken", l);
                break;
            }
            case 2: {
                s = getRsrcVal("cvt.vc.unusuable", l);
                break;
            }
            case 3: {
                s = getRsrcVal("cvt.vc.degraded", l);
                break;
            }
            case 4: {
                s = getRsrcVal("cvt.vc.rebuilding", l);
                break;
            }
            case 5: {
                s = getRsrcVal("cvt.vc.resilvering", l);
                break;
            }
            case 6: {
                s = getRsrcVal("cvt.vc.snapreset", l);
                break;
            }
            case 7: {
                s = getRsrcVal("cvt.vc.snaprback", l);
                break;
            }
            case 8: {
                s = getRsrcVal("cvt.vc.unknown", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }

    /**
     * Converts RRM volume redundancy to string
     * 0 Unknown/None
     * 1 Mirrored 
     * 2 Replicated
     * @param n redundancy as int
     * @param l Locale
     * @return String
     */
    public static String intToVolRedundancy(int n, Locale l) {
        String s = "";
        switch(n) {
            case 0: {
                s = getRsrcVal("cvt.vr.unknown", l);
                break;
            }
            case 1: {
                s = getRsrcVal("cvt.vr.mirrored", l);
                break;
            }
            case 2: {
                s = getRsrcVal("cvt.vr.replicated", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }

    /**
     * Converts RRM volume type to string
     * 0 Snapshot Volume
     * 1 Stripe
     * 2 Concat
     * 3 Legacy Volume
     * 4 Split
     * 5 Cannot Map Symbol 
     * @param n type
     * @param l Locale
     * @return String
     */
    public static String intToVolType(int n, Locale l) {
        String s = "";
        switch(n) {
            case 0: {
                s = getRsrcVal("cvt.vt.snapshot", l);
                break;
            }
            case 1: {
                s = getRsrcVal("cvt.vt.stripe", l);
                break;
            }
            case 2: {
                s = getRsrcVal("cvt.vt.concat", l);
                break;
            }
            case 3: {
                s = getRsrcVal("cvt.vt.legacy", l);
                break;
            }
            case 4: {
                s = getRsrcVal("cvt.vt.split", l);
                break;
            }
            case 5: {
                s = getRsrcVal("cvt.vt.unknown", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }

    /**
     * Converts RRM port state to string
     * online, link failure, offline
     * @param n port state
     * @param l Locale
     * @return String
     */
    public static String intToPortState(int n, Locale l) {
        String s = "";
        switch(n) {
            case 2: {
                s = getRsrcVal("cvt.link.online", l);
                break;
            }
            case 6: {
                s = getRsrcVal("cvt.link.failure", l);
                break;
            }
            case 10: {
                s = getRsrcVal("cvt.link.offline", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }    
    
    /**
     * Converts RRM gigabit ethernet link state to string
     * Link Up, Link Down
     * @param n link state
     * @param l Locale
     * @return String
     */
    public static String intToGigabitEthernetLinkState(int n, Locale l) {
        String s = "";
        switch(n) {
            case 0: {
                s = getRsrcVal("cvt.geport.replink.linkup", l);
                break;
            }
            case 1: {
                s = getRsrcVal("cvt.geport.replink.linkdown", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }    
    
    /**
     * Converts RRM hardware port state to string
     * Online, Link Down, Unknown, Failed, Loopback, No Media, Bypassed, Transmit Fault
     * @param n port state
     * @param l Locale
     * @return String
     */
    public static String intToHardwarePortState(int n, Locale l) {
        String s = "";
        switch(n) {
            case 0: {
                s = getRsrcVal("cvt.port.online", l);
                break;
            }
            case 1: {
                s = getRsrcVal("cvt.port.linkdown", l);
                break;
            }
            case 2: {
                s = getRsrcVal("cvt.port.unknown", l);
                break;
            }
            case 3: {
                s = getRsrcVal("cvt.port.failed", l);
                break;
            }
            case 4: {
                s = getRsrcVal("cvt.port.loopback", l);
                break;
            }
            case 5: {
                s = getRsrcVal("cvt.port.nomedia", l);
                break;
            }
            case 6: {
                s = getRsrcVal("cvt.port.bypassed", l);
                break;
            }
            case 7: {
                s = getRsrcVal("cvt.port.transmitfault", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }    

    /**
     * Converts RRM port speed to string
     * unknown, auto-negotiate, 1gb, 2gb
     * @param n port speed
     * @param l Locale
     * @return String
     */
    public static String intToPortSpeed(int n, Locale l) {
        String s = "";
        switch(n) {
            // -1 is a valid code here, meaning unknown speed.
            case -1: {
                s = getRsrcVal("cvt.speed.unknown", l);
                break;
            }
            case 0: {
                s = getRsrcVal("cvt.speed.auto", l);
                break;
            }
            case 1: {
                s = getRsrcVal("cvt.speed.1gb", l);
                break;
            }
            case 2: {
                s = getRsrcVal("cvt.speed.2gb", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }    
    
    /**
     * Converts RRM port type to string
     * fibre; gigabit
     * @param n port type
     * @param l Locale
     * @return String
     */
    public static String intToPortType(int n, Locale l) {
        String s = "";
        switch(n) {
            case 1: {
                s = getRsrcVal("cvt.port.fibre", l);
                break;
            }
            case 2: {
                s = getRsrcVal("cvt.port.gigabit", l);
                break;
            }
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }    
    
    /**
     * Resolves the autosync property value to string
     * @param asvar switch as boolean
     * @param l Locale
     * @return String
     */
    public static String boolToAutosync(boolean asvar, Locale l) {        
        if (asvar) {
            return getRsrcVal("cvt.autosync.true", l);
        } else {
            return getRsrcVal("cvt.autosync.false", l);
        }
    }
    
    /**
     * Resolves the inlinepit property value to string
     * @param asvar switch as boolean
     * @param l Locale
     * @return String
     */
    public static String boolToInlinePIT(boolean asvar, Locale l) {        
        if (asvar) {
            return getRsrcVal("cvt.inlinepit.true", l);
        } else {
            return getRsrcVal("cvt.inlinepit.false", l);
        }
    }
    
    /**
     * Resolves the syncpit property value to string
     * @param asvar switch as boolean
     * @param l Locale
     * @return String
     */
    public static String boolToSyncPIT(boolean asvar, Locale l) {        
        if (asvar) {
            return getRsrcVal("cvt.syncpit.true", l);
        } else {
            return getRsrcVal("cvt.syncpit.false", l);
        }
    }    
    
    /**
     * Resolves int value for alarm state
     * 
     * @param n int as returned from DRM call
     * @param l Locale
     * @return String
     */
    public static String intToAlarmState(int n, Locale l) {
        String s = "";
        switch(n) {
            case 1: {
                s = getRsrcVal("rrm.alarm.state.open", l);
                break;
            }
            case 2: {
                s = getRsrcVal("rrm.alarm.state.acknowledged", l);
                break;
            }            
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }    
    
    /**
     * Resolves int value for device type
     * 
     * @param n int as returned from DRM call
     * @param l Locale
     * @return String
     */
    public static String intToDeviceType(int n, Locale l) {
        String s = "";
        switch(n) {
            case 2: {
                s = getRsrcVal("rrm.device.type.6920", l);
                break;
            }            
            default: {
                s = Integer.toString(n);
            }
        }
        return s;
    }  
    
    /**
     * Format the provided string data for display to an end user.
     * 
     * @param sDeviceName Device name (null allowed)
     * @param sEntityName Entity name (null allowed)
     * @return String Formatted for display
     */    
    public static String formatAlarmComponents(String sDeviceName, String sEntityName) { 
        // Examples: ("dev", "ent") gives "dev (ent)", ("dev", "") gives "dev", (null, "ent") gives
        // "ent", and two empty names give "".
        if (null != sDeviceName && 0 < sDeviceName.length()) {
            if (null != sEntityName && 0 < sEntityName.length()) {
                return sDeviceName + " (" + sEntityName + ")";
            } else {
                return sDeviceName;
            }
        } else if (null != sEntityName && 0 < sEntityName.length()) {
            return sEntityName;          
        } else {
            return "";
        }        
    }
    
    /**
     * Format the provided string data for display to an end user.
     * 
     * @param sDeviceName Device name (null allowed)
     * @param iDeviceType Device type as returned by DRM
     * @param l Locale
     * @return String Formatted for display
     */    
    public static String formatAlarmDeviceDisplayText(String sDeviceName, int iDeviceType, Locale l) {
        
        // A null or empty name gives the "device unknown" message instead of a name in
        // parentheses.
        if (null != sDeviceName && !"".equals(sDeviceName)) {
            StringBuffer sb = new StringBuffer(sDeviceName);
            sb.append(" (");
            switch (iDeviceType) {
                case 2:
                    sb.append(getRsrcVal("rrm.device.type.6920.short.name", l));                
                    break;
                default:
                    sb.append(Integer.toString(iDeviceType));
                    break;
            }
            sb.append(")");
            return sb.toString();
        } else {
            return getRsrcVal("rrm.alarm.category.device.unknown", l);
        }
    }    
    
    /**
     * Format the date for display in the UI
     * 
     * @param d Date
     * @param l Locale
     * @return String Formatted date
     */
    public static String formatDateForUIDisplay(Date d, Locale l) {
        
        String sRet;
        if (null != d) {    
            // The date is always shown in GMT using the LONG style, whatever the user's zone. A
            // null date gives "".
            sRet = Convert.dateTimeToString(d, 
                    TimeZone.getTimeZone("GMT"), DateFormat.LONG, l);                          
        } else {
            sRet = "";
        }   
        
        return sRet;
    }   
 
    /**
     * Resolves the DRM category to string
     * @param drmCategory category as int
     * @param l Locale
     * @return String
     */
    public static String intToDRMCategory(int drmCategory, Locale l) {        

        // Unlike the other int switches, unknown categories map to the "device unknown" message,
        // not to digits.
        switch (drmCategory) {
            case 2:
                return getRsrcVal("rrm.alarm.category.scan.failed", l);
            case 3:
                return getRsrcVal("rrm.alarm.category.device.unreachable", l);
            default:
                return getRsrcVal("rrm.alarm.category.device.unknown", l);
        }
    }   
    
    /**
     * Resolves the boolean value for remote enabled
     * @param asvar switch as boolean
     * @param l Locale
     * @return String
     */
    public static String boolToRepEnabled(boolean asvar, Locale l) {        
        if (asvar) {
            return getRsrcVal("cvt.portenabled.true", l);
        } else {
            return getRsrcVal("cvt.portenabled.false", l);
        }
    }

    /*
     * Resolves the RRM license feature to friendly display
     * @param aint feature name
     * @return String
     */
    public static String toLicFeatureDisplayValue(String aint, Locale l) {
        // Any feature other than exactly "DRA" gets the second label. A null argument throws
        // NullPointerException.
        if (aint.equals("DRA")) {
            return getRsrcVal("cvt.licenes.feature.dra", l);
        } else {
            return getRsrcVal("cvt.licenes.feature.drs", l);
        }
    }

    public static String createTargetDeviceURL(String deviceName, int deviceType, Locale l) {
        String deviceAddress;

        try {
            // If the lookup fails for any reason, the raw name is used as the host.
            deviceAddress = IPAddressUtil.lookUpIPAddress(deviceName);
        } catch (Exception e) {
            // DNS problem -> just use what we are given...
            deviceAddress = deviceName;
        }

        // Only type 2 produces a URL, on fixed port 6789. Other types return message text instead
        // of a URL.
        switch(deviceType) {
            case 2:
                int udiPort = 6789;
                return "https://" + deviceAddress + ":" + udiPort;
            default:
                return getRsrcVal("rrm.device.type.unsupported", l);
        }
    }

    /**
     * Converts a capacity to a BigInteger value.
     *
     * @param capacity String defining a capacity in string.
     * @param unit     String defining the capacity units.
     * @param locale   The user's locale.
     *
     * @return BigInteger containg the capacity.
     *
     * @throws RRMException If the capacity could not be converted
     */
    public static BigInteger capacityToBigInt(String capacity, String unit, Locale locale) throws RRMException {
        // This method delegates directly to CapacityUnits and passes its RRMException on to the
        // caller.
        return CapacityUnits.convert(capacity, unit, locale);
    }

}
