package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobStatus;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobType;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.CharacterIterator;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Utility methods for converting sizes, dates, keys and other values
 * used with the array.
 */

public class Convert implements Constants.StorageSize {

    /** A class definition for logging */
    static Class convertClass;

    /** Key separator constant used in the KeyValue map string format 
        {key1==value1<NL>key2==value2<NL> } */
    public static String KEY_SEPARATOR = "<NL>";

    /** Key name and value separator constant used in the KeyValue map 
        string format {key1==value1<NL>key2==value2<NL> } */
    public static String KEY_NAME_VAL_SEPARATOR = "==";


    /**
     * The permission map of possible values of a permission on an access
     * definition.
     *
     * <p><b>NOTE</b>: This map contains all possible permission
     * values as the key and the name of each permission as the value.</p>
     */
    private static final Map PERMISSION_MAP = new HashMap();

    static {
        PERMISSION_MAP.put(Integer.toString(1),
                           "Other");
        PERMISSION_MAP.put(Integer.toString(2),
                           "Create");
        PERMISSION_MAP.put(Integer.toString(3),
                           "Delete");
        PERMISSION_MAP.put(Integer.toString(4),
                           "Detect");
        PERMISSION_MAP.put(Integer.toString(5),
                           "Read");
        PERMISSION_MAP.put(Integer.toString(6),
                           "Write");
        PERMISSION_MAP.put(Integer.toString(7),
                           "Execute");
    }

    /**
     * Parse a date and time string using the given style, locale and zone.
     * @param dateString the string to parse
     * @param zone the time zone of the string
     * @param stylePattern the DateFormat style for date and time
     * @param userLocale the locale of the string
     * @return the parsed date
     * @exception java.text.ParseException if the string does not conform
     */
    public static Date stringToDateTime(String dateString,
                                        TimeZone zone,
                                        int stylePattern,
                                        Locale userLocale)
                                    throws java.text.ParseException
    {
        // The class reference is resolved lazily on first use and cached in convertClass; every
        // trace call in this class repeats the same null check.
        Trace.methodBegin(convertClass==null?
            (convertClass =
             classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                            :convertClass,
            "stringToDate");

        // Get object that uses the Locale to perform the given parse.
        DateFormat df = DateFormat.getDateTimeInstance(stylePattern,
                                                       stylePattern,
                                                       userLocale);
        // The formatter is created per call because DateFormat is not thread safe; the zone is
        // applied before parsing so the string is read as local time in that zone.
        df.setTimeZone(zone);
        // Parse it (if possible).
        return df.parse(dateString);
    }


    /**
     * Given a date and time give me a String based on a locale and tz
     *
     * @param date
     * @param zone
     * @param stylePattern
     * @param userLocale
     * @return Date converted to a String in the proper locale.
     */
    public static String dateTimeToString(Date date,
                                          TimeZone zone,
                                          int stylePattern,
                                          Locale userLocale)
    {
        Trace.methodBegin(convertClass==null?
            (convertClass=
             classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                            :convertClass,
            "dateToString");
        DateFormat df = DateFormat.getDateTimeInstance(stylePattern,
                                                       stylePattern,
                                                       userLocale);
        df.setTimeZone(zone);

        return df.format(date);
    }

    /**
     * Given a date and time give me a String based on a locale, long style.
     *
     * @param date
     * @param locale
     * @return Date converted to a String in the proper locale, long/long.
     */
    public static String dateTimeToLocalString(Date date,
                                               Locale locale)
    {
        Trace.methodBegin(convertClass==null?
            (convertClass=
             classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                            :convertClass,
            "dateToString");
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,
                                                       DateFormat.LONG,
                                                       locale);
        return df.format(date);
    }

    /**
     * Given a time give me a String based on a locale and tz
     * @param time
     * @param zone
     * @param stylePattern
     * @param userLocale
     * @return time converted to a String in the proper locale.
     */
    public static String timeToString(Date time,
                                      TimeZone zone,
                                      int stylePattern,
                                      Locale userLocale)
    {
        Trace.methodBegin(convertClass==null?
            (convertClass=
             classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                :convertClass,
            "dateToString");
        DateFormat df = DateFormat.getTimeInstance(stylePattern, userLocale);
        df.setTimeZone(zone);

        return df.format(time);
    }

    /**
     * Format seconds since 1970 as a local date string.
     * @param secondsSince1970
     * @param loc
     * @return the formatted date, or "-" if no time is given
     */
    public static String longSecToDateString(Long secondsSince1970, Locale loc)
    {
        String dateStr = "-";

        // Zero is treated the same as null and yields "-". The check uses intValue, so a value
        // whose low 32 bits are zero also yields "-".
        if ((secondsSince1970 != null) &&
            (secondsSince1970.intValue() != 0))
        {
            // Seconds are multiplied by 1000 because Date takes milliseconds, e.g. 86400 gives one
            // day past the epoch.
            dateStr = dateTimeToLocalString(
                new Date(secondsSince1970.longValue()*1000), loc);
        }

        return dateStr;
    }

    /**
     * Given a time string give me a Date based on a locale and tz
     * @param timeString
     * @param zone
     * @param stylePattern
     * @param userLocale
     * @return the parsed time.
     */
    public static Date stringToTime(String timeString,
                                    TimeZone zone,
                                    int stylePattern,
                                    Locale userLocale)
                               throws java.text.ParseException
    {
        Trace.methodBegin(convertClass==null?
            (convertClass=
             classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                :convertClass,
            "stringToDate");


        // Get object that uses the Locale to perform the given parse.
        DateFormat df = DateFormat.getTimeInstance(stylePattern, userLocale);
        // A null zone leaves the formatter on the JVM default zone.
        if (zone != null) {
            df.setTimeZone(zone);
        }
        // Parse it (if possible).
        return df.parse(timeString);
    }


    /**
     * Build a date from separate year, month and day fields and a
     * time string parsed with the given style and locale.
     */
    public static Date fieldsToDateTime(String year,
                                        String month,
                                        String date,
                                        String timeString,
                                        int stylePattern,
                                        Locale userLocale,
                                        TimeZone zone)
                                    throws java.text.ParseException
    {
        Trace.methodBegin(convertClass==null?
            (convertClass=
             classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                :convertClass,
            "stringFieldsToDateTime");

        //
        // Set it up.
        //
        Calendar calendar = Calendar.getInstance();
        // Non-lenient mode makes out-of-range fields fail when getTime is computed, so a day of 31
        // in a 30-day month throws instead of rolling into the next month.
        calendar.setLenient( false );

        if (zone != null) {
            calendar.setTimeZone(zone);
        }

        //
        // Find the time portion of our date:
        //
        Date time = stringToTime(timeString, zone, stylePattern, userLocale);

        //
        // Set the timestring.
        //
        calendar.setTime(time);

        //
        // create our date.
        //
        int yearInt = Integer.parseInt(year);
        // Calendar months are zero-based, so a month field of "1" becomes 0, January.
        int monthInt = Integer.parseInt(month) -1;
        int dateInt = Integer.parseInt(date);

        // set the date.
        calendar.set(yearInt,monthInt,dateInt);

        // The date fields are set after the time was applied, so only year, month and day are
        // replaced and the parsed hour, minute and second are kept.
        return calendar.getTime();
    }


    /**
     * Static method for converting bytes into gigabytes.
     * @param bytes a BigInteger representation of bytes that we wish to convert to GB.
     * @return gigabytes a String representation of the result in GB.  Will be a zero
     *         length sting under error conditions.
     */
    public static String bytesToGB(BigInteger bytes)
    {
        String size = new String("");

        try
        {
            if ( bytes != null ) {
                size = bytesStringToGB(bytes.toString());
            }
        }
        catch (Exception ae)
        {
            Trace.verbose(convertClass==null?
                          (convertClass=
                           classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                            :convertClass,
                          "Exception trying to convert bytes to GB",
                          ae);
        }
        return size;
    }

    /**
     * Static method for converting bytes into gigabytes.
     * @param bytes a String representation of bytes that we wish to convert to GB.
     * @return gigabytes a String representation of the result in GB. Will be a
     *         zero length string under error conditions.
     */
    public static String bytesStringToGB(String bytes)
    {
        String size = new String("");

        try
        {
            BigDecimal bdSize = new BigDecimal(bytes);
            // Scale 2 is set before dividing because divide with a rounding mode keeps the
            // dividend's scale; the result therefore has two decimals, truncated. If ONE_GB is
            // 1073741824, 1610612736 bytes gives "1.50".
            bdSize = bdSize.setScale(2, BigDecimal.ROUND_DOWN);
            bdSize = bdSize.divide(ONE_GB, BigDecimal.ROUND_DOWN);
            size = bdSize.toString();

            Trace.verbose(convertClass==null?
                (convertClass=
                 classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                            :convertClass,
                          "bytesStringToGB",
                "Returning gb conversion string = " + size);
        }
        catch (ArithmeticException ae)
        {
            Trace.verbose(convertClass==null?
                          (convertClass=
                           classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                            :convertClass,
                          "Exception trying to convert bytes to GB",
                          ae);
        }
        return size;
    }

    /**
     * Static method for converting from bytes into mega or gigabyte dependant on size.
     * If size of bytes is less that 1GB then returns result in MB else returns the
     * result in GB.
     * @param bytes a String representation of bytes that we wish to convert to MB or GB.
     * @return MBOrGig a String representation of the result in MB
     *                 or GB dependant on the size. Will be a zero length string under
     *                 error conditions.
     */
    public static String bytesStringToMBOrGB(String bytes)
    {
            String methodName = "bytesStringToMBOrGB";
            String size = new String("");

            try
            {
                BigDecimal bdSize = new BigDecimal(bytes);
                // Rounding is upward here, unlike bytesStringToGB, so any non-zero remainder
                // raises the last decimal; values just above a unit boundary never show as zero.
                bdSize = bdSize.setScale(2, BigDecimal.ROUND_UP);
                // Values below ONE_GB are shown in MB and all others in GB; getMBOrGBString must
                // use the same test so the number matches its unit.
                if ( bdSize.compareTo(ONE_GB) == -1) {
                    Trace.verbose(convertClass==null?
                                  (convertClass=
                                   classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                        :convertClass,
                                  methodName,
                                  "Given bytes size is less than 1 GB; convert to MB!");
                    bdSize = bdSize.divide(ONE_MB, BigDecimal.ROUND_UP);
                }
                else {
                    Trace.verbose(convertClass == null
                         ? (convertClass =
                             classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                         : convertClass,
                        methodName,
                        "Given bytes size is greater than 1 GB; convert to GB!");
                    bdSize = bdSize.divide(ONE_GB, BigDecimal.ROUND_UP);                
                }
                size = bdSize.toString();
                // Adds ".00" when the result has no decimal point so the output always shows a
                // fraction.
                if ( ( size != null ) && ( size.indexOf(".") < 0 ) ) {
                    size = size + ".00";
                }
                Trace.verbose(convertClass == null
                    ? (convertClass =
                    classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                    : convertClass,
                    methodName,
                    "Returning conversion string = " + size);
            }
            catch (ArithmeticException ae)
            {
                Trace.verbose(convertClass == null
                    ? (convertClass =
                    classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                    : convertClass,
                    "Exception trying to convert bytes to MB or GB",
                    ae);
            }
            return size;
    }

    /**
     * Static method simply to get what the resulting size conversion string
     * will be dependant on entry value.
     * @param bytes the String representation of the byte size that we wish to test.
     * @return MBOrGig a String - either "MB" or "GB" dependant on the size of
     *                 the conversion. Will be "GB" under error conditions.
     */
    public static String getMBOrGBString(String bytes)
    {
                    String methodName = "getMBOrGBString";
                    String size = "";

                    try
                    {
                        BigDecimal bdSize = new BigDecimal(bytes);
                        bdSize = bdSize.setScale(2, BigDecimal.ROUND_UP);
                        // Same rounding and comparison as bytesStringToMBOrGB so the unit agrees
                        // with the number formatted there.
                        if ( bdSize.compareTo(ONE_GB) == -1) {
                            Trace.verbose(convertClass == null
                                ? (convertClass =
                                classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                : convertClass,
                                methodName,
                                "Given bytes size is less than 1 GB; return  MB!");
                            size = "MB";
                            return size;
                        }
                    }
                    catch (Exception ae)
                    {
                        Trace.verbose(convertClass == null
                            ? (convertClass =
                            classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                            : convertClass,
                            "Exception trying to get MB or GB string",
                            ae);
                    }
                    Trace.verbose(convertClass == null
                        ? (convertClass =
                        classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                        : convertClass,
                        methodName,
                        "Given bytes size is greater than 1 GB; return  GB!");
                    size = "GB";
                    return size;
    }

    /**
     * Static method for converting from megabytes to bytes.
     * @param megabytes a String representation of a number in megabytes
     *        that we wish to convert to bytes.
     * @return bi a BigInteger representation of the result in bytes.
     */
    public static BigInteger MBStringToBytes(String megabytes) throws NumberFormatException
    {
        String methodName = "MBStringToBytes";
        Trace.methodBegin(convertClass==null?
                          (convertClass=
                           classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                        :convertClass,
                          methodName);
        Trace.verbose(convertClass==null?
                      (convertClass=
                       classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                        :convertClass,
                      methodName,
            "Trying to convert MB string to bytes; string = " + megabytes);
        BigDecimal bdSize = new BigDecimal(megabytes);
        // Scale 2 is applied before multiplying, so fractions beyond two decimals of a megabyte
        // are rounded up before conversion; toBigInteger then drops any fractional byte.
        bdSize = bdSize.setScale(2, BigDecimal.ROUND_UP);
        bdSize = bdSize.multiply(ONE_MB);
        Trace.verbose(convertClass==null?
                      (convertClass=
                       classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                        :convertClass,
                      methodName,
            "big decimal bytes = " + bdSize.toString());
        BigInteger bi = bdSize.toBigInteger();
        Trace.verbose(convertClass==null?
                      (convertClass=
                       classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                        :convertClass,
                      methodName,
            "BD converted to BI = " + bi.toString());
        return bi;
    }

    /**
     * Static method for converting from gigabytes to bytes.
     * @param gigabytes a String representation of a number in gigabytes
     *        that we wish to convert to bytes.
     * @return bytes a BigInteger representation of the result in bytes.
     */
    public static BigInteger GBStringToBytes(String gigabytes) throws NumberFormatException
    {
        String methodName = "GBStringToBytes";
        Trace.methodBegin(convertClass == null
            ? (convertClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
            : convertClass,
            methodName);
        Trace.verbose(convertClass == null
            ? (convertClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
            : convertClass,
            methodName,
            "Trying to convert GB string to bytes; string = " + gigabytes);
        BigDecimal bdSize = new BigDecimal(gigabytes);
        // Unlike MBStringToBytes, the gigabyte value is truncated to two decimals, e.g. "1.239" is
        // treated as 1.23 GB.
        bdSize = bdSize.setScale(2, BigDecimal.ROUND_DOWN);
        bdSize = bdSize.multiply(ONE_GB);
        Trace.verbose(convertClass == null
            ? (convertClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
            : convertClass,
            methodName,
            "big decimal bytes = " + bdSize.toString());
        BigInteger bi = bdSize.toBigInteger();
        Trace.verbose(convertClass == null
            ? (convertClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
            : convertClass,
            methodName,
            "BD converted to BI = " + bi.toString());

        return bi;
    }

    /**
     * A static method for formatting byte sizes into a string (to the locale's specs)
     * that is appended with the symbol (key) corresponding to whether the size is in GB or
     * in MB.
     *
     * @param locale locale for which to format.
     * @param size an integer number representing some byte size
     * @param messages A resource bundle for the unit symbols of size (GB, MB)
     * @return bytesSizeStr a String representation of size and symbol of size dependent on
     *                      size entered
     */
    public static String formatSize(Locale locale, BigInteger size, MessageResources messages)
    {
        String convertedSize = "0";
        String methodName = "formatSize";
        if ( size == null ) {
            return "0.0";
        }
        // The plain-dot string from bytesStringToMBOrGB is read as a BigDecimal and formatted in
        // locale form, with the locale's decimal separator.
        NumberFormat nf = NumberFormat.getInstance(locale);
        nf.setMinimumFractionDigits(2);
        try {
            // If conversion yields an empty string, BigDecimal throws and convertedSize stays "0".
            convertedSize=nf.format(new BigDecimal(bytesStringToMBOrGB(size.toString())));
        } 
catch (Exception e) {
            Trace.verbose(convertClass==null?
                (convertClass=
                 classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                    :convertClass,
                methodName, e);
        }
        // The unit key is "size.MB" or "size.GB"; its message text is appended directly after the
        // number with no separator.
        String  unit = messages.getMessage(locale, "size."+getMBOrGBString(size.toString()));
        return (convertedSize+unit);
    }

    /**
     * Static method for converting an string array in an int array.
     * @param strings an array of strings to be converted
     * @return an int array of converted strings
     */
    public static int[] stringArrayToIntArray(String[] strings) {
        if (null == strings) {
            return null;
        }
        int [] intArray = new int[strings.length];
        for (int i =0; i < strings.length; i++) {
            // Any non-numeric element throws NumberFormatException; no partial array is returned.
            intArray[i] = Integer.parseInt(strings[i]);
        }
        return intArray;
        
    }

    
    /**
     * Static method for converting an int array in a string array
     * @param ints an array of int to be converted
     * @return a string array of the numeric values
     */
    public static String[] intArrayToStringArray(int []ints){
        if (null == ints) {
            return null;
        }
        String [] stringArray = new String[ints.length];
        for (int i =0; i < ints.length; i++) {
            stringArray[i] = Integer.toString(ints[i]);
        }
        return stringArray;    
    }

    /**
     * A method to return a String as a comma delimited
     * list of values of a String array.
     * @param array the array of Strings to convert.
     * @return a String containing a comma-delimited
     * list of the values in the array.
     */
    public static String arrayToCommaString(String[] array) {
        StringBuffer str = new StringBuffer("");
        if (array != null) {
            for (int i=0; i<array.length; i++) {
                if (i == 0) {
                    str.append(array[i]);            
                }
                else {
                    str.append(",").append(array[i]);
                }
            }
        }
        return str.toString();
    }

    /**
     * A method to break up a comma delimited string into an array of strings.
     * @param cStr the comma delimited String to separate.
     * @return a String array containing the values broken up
     * by the comma.
     */
    public static String[] commaStringToArray(String cStr) {
        String[] array = new String[0]; 
        if (cStr != null) {
            // StringTokenizer skips empty tokens, so "a,,b" gives two entries and a leading or
            // trailing comma adds none.
            StringTokenizer st = new StringTokenizer(cStr,",");   
            array = new String[st.countTokens()]; 
            int i = 0;
            while (st.hasMoreTokens()) {
                    array[i++] = st.nextToken();
            }
        } 
        return array;       
    }

    /**
     * Trims and upcases the object.
     * @param stringIn a String to be converted
     * @return a trimmed, uppercase String of the passed in String
     */
    public static String cleanUpAndUpcase(String stringIn) {
        // A null input throws NullPointerException.
        stringIn = stringIn.trim();
        return stringIn.toUpperCase();
    }

    /**
     * Static method for converting an array of bytes to a colon separated
     * hex string rep.
     * @param data to be converted to String
     * @return String representation of of the passed in byte array
     */
    public static synchronized String bytesToString(byte[] data) {
        StringBuffer sbuf = new StringBuffer();
        for(int i =0 ; i < data.length ; i++) {
            if (i > 0) {
                // Colons go between bytes only, not after the last one.
                sbuf.append((":").charAt(0));
            }
            // toHex keeps the last two hex digits, so negative bytes, which sign-extend to eight
            // digits, still show as two, e.g. -1 gives "ff".
            sbuf.append(toHex(data[i], 2));
        }
        return sbuf.toString().toUpperCase();
    }

    /**
     * Static method for converting an array of bytes to a raw string rep 
     * w/o any padding.
     * @param data to be converted to String
     * @return String representation of of the passed in byte array
     */
    public static synchronized String bytesToStringRaw(byte[] data) {
        StringBuffer sbuf = new StringBuffer("");
        int size = ( data == null ? 0 : data.length );
        for(int i = 0; i < size; i++) {
            // Every byte is followed by ":", including the last. Negative bytes are sign-extended,
            // e.g. -1 gives "FFFFFFFF:", and small values are not padded, e.g. 5 gives "5:".
            sbuf.append(Integer.toHexString(data[i])).append(":");
        }
        return sbuf.toString().toUpperCase();
    }

    /**
     * A method for converting an integer value to a hex string of a
     * fixed width.
     * @param value value to be converted to String
     * @param width the field width
     * @return String representing the value 
     */         
    public static String toHex(int value, int width) {
        StringBuffer buf = new StringBuffer();
        int i;

        String rep = Integer.toHexString(value);

        // Pad with leading zeros up to the width
        while (buf.length() + rep.length() < width) {
        buf.append('0');
        }
        // Keep only the last width digits of longer values
        if (rep.length() > width) {
            // Values longer than the width keep only their rightmost digits, e.g. "ffffff80" at
            // width 2 gives "80".
            i = rep.length() - width;
        }
        else
            i = 0;
        while (buf.length() < width) {
            buf.append(rep.charAt(i++));
        }
        
        return buf.toString();
    }

    /**
    * Create a key String from the identifier of an object.
    * 
    * @param key the identifier object        
    */
    public static String keyToString(Map key)
    {
        StringBuffer kbuf = new StringBuffer("");
        // Output order follows the map's iteration order, so a HashMap may give different strings
        // for equal maps. Keys and values must be Strings or the casts fail.
        for (Iterator it = key.keySet().iterator(); it.hasNext(); ) {
            String keyName = (String)it.next(); 
            String keyVal  = (String)key.get(keyName); 
            kbuf.append(keyName).append(KEY_NAME_VAL_SEPARATOR).append(keyVal).
                append(KEY_SEPARATOR);
        }
        return kbuf.toString();
    }
    
    /**
    * A convenience method that will transform a list or a list of Strings
    * to a list of maps.
    * 
    * @param keys    the list with the keys or string keys
    * @return        the list with the converted keys
    */
    public static List listOfStringKeysToMap(List keys)
    {
        ArrayList list = new ArrayList();
        
        int size = (keys == null)?0:keys.size();

        for (int i = 0; i < size; i++)
        {
            Map map = null;

            // Elements that are not Maps must be Strings or the cast throws ClassCastException.
            if (keys.get(i) instanceof Map)
            {
                map = (Map)keys.get(i);
            }
            else
            {
                String theKey = (String)keys.get(i);
                map = keyAsStringToMap(theKey);
            }
            list.add(map);
        }

        return list;
    }

    /**
    * Create a map from the string representing a key.
    * <p>
    * The identifier string must respect the {key1==value1<NL>key2==value2<NL>...} 
    * format.
    * 
    * @param thekey the string form of the object identifier   
    * @return       the key with keys and values populated from the string
    */
    public static Map keyAsStringToMap(String thekey)
    {
        HashMap map = new HashMap();
        if (thekey == null)
        {
            return map;
        }
        
        // split takes a regular expression; "<NL>" and "==" contain no special characters, so they
        // match literally. Trailing empty strings after the last "<NL>" are dropped.
        String[] key = thekey.split(KEY_SEPARATOR);

        for (int j = 0; j < key.length; j++)
        {
            String[] akey = key[j].split(KEY_NAME_VAL_SEPARATOR);
            if (akey != null)
            {
                // Pairs that do not split into exactly two parts are ignored, such as an empty
                // value or a value containing "==".
                if (akey.length == 2)
                {
                    if (akey[0] != null)
                    {             
                        map.put(akey[0], akey[1]);
                    }
                }
            }
        }

        return map;
    }
    
    /**
    * From the scope object extract the array 
    * 
    * @param scope   the scope
    * @return        the ArrayKey String
    */
    public static String scopeToArrayKey(Scope scope)
        throws ConfigMgmtException
    {
        String arrayKey = (String)scope.getAttribute("array");
        String arrayWWN = null;
              
        if (arrayKey != null)
        {
            Trace.verbose(convertClass==null?
                          (convertClass=
                           classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                :convertClass,
                          "scopeToArrayKey",
              "arrayKey:" + arrayKey);
            Map m = keyAsStringToMap(arrayKey);
            // If the scope value is not in key format, or has no "array" entry, the raw string is
            // used as the array identifier.
            arrayWWN = (String) m.get("array");
            if (arrayWWN == null)
            {
                arrayWWN = arrayKey;
            }
        } 
        else
        {
            Trace.verbose(convertClass==null?
                          (convertClass=
                           classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                :convertClass,
                          "scopeToArrayKey",
                          "No array in scope; scope is:"+scope);
        }
        if (arrayWWN == null)
        {
            // A scope without an "array" attribute always fails here; the method never returns
            // null.
            throw new ConfigMgmtException(
                          "unsupported.scope.exception",
                          "Array not set in scope");
        }
        
        return arrayWWN;
    }


    /**
     * Convert a String representing a hexabyte array to bytes.
     * @param hexString  a string of hex bytes delimited by colons
     * @return a byte array
     */
    public static byte[] stringToBytes(String hexString){
        if (hexString == null) {
            return (new byte[0]);            
        }
        String[] hexs = hexString.split("\\:");
        int length = hexs.length;
        final BigInteger TWO_TO_32 = new BigInteger("4294967296");

        byte[] bytes = new byte[length];
        for(int i=0; i<length ; i++) {
            // Entries longer than two hex digits keep only their lowest byte, e.g. "FFFFFF80"
            // becomes (byte)0x80, which is how bytesToStringRaw prints negative bytes.
            if (hexs[i].length() > 2) {
                BigInteger x = new BigInteger (hexs[i], 16);
                hexs[i] = x.subtract(TWO_TO_32).toString();
                bytes[i] = x.byteValue();
            }
            else
                bytes[i] = (byte)Integer.parseInt(hexs[i], 16);
        }
        return bytes;
    }
    
    /**
     * Simple code to decode an IP held in int format into a dotted string.
     * IP is encoded as b1-b2-b3-b4 in an integer in that order.
    *
    */
    public static String getIpStrFromInt(int ip) {
        return ((ip >> 24) & 0xff) + "."+
                ((ip >> 16) & 0xff) + "."+
                ((ip >> 8) & 0xff) + "."+
                ((ip) & 0xff);
    }

    /**
     * Simple code to split an IP string into byte chunks and set them
     * as the bytes of an int. IP is encoded as b1-b2-b3-b4 in an integer
     * in that order.
    *
    */
    public static  int getIpIntFromString( String ip ){

        String METHOD_NAME = "getIpIntFromString";

        final String IP_TOKENS = ".";
        StringTokenizer tok = new StringTokenizer( ip, IP_TOKENS );
        
        // return zero since there is no valid address
        if ( tok.countTokens() != 4 ) {
            return 0;
        }

        int encodedIP = 0;
        // The loop body reads all four tokens, so it runs exactly once.
        while(tok.hasMoreTokens()){
            
            String s1 = tok.nextToken();
            String s2 = tok.nextToken();
            String s3 = tok.nextToken();
            String s4 = tok.nextToken();
            
            // Octets are not range checked; values above 255 spill into the neighbouring octet,
            // and non-numeric text throws NumberFormatException.
            encodedIP = new Integer(s4).intValue();
            encodedIP += new Integer(s3).intValue() << 8;
            encodedIP += new Integer(s2).intValue() << 16;
            encodedIP += new Integer(s1).intValue() << 24;
        }
        
        return encodedIP;
    }


   /**
    * 
    * @param props (Properties) to be checked
    * @param propertyName (String) the property name to check
    * @param objectRefName (String) the key to look up in the property's key map
    * @return (String) a String key from properties
    * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
    */
    public static String extractRefFromProps(Properties props, 
        String propertyName, 
        String objectRefName)  
        throws ConfigMgmtException {

        // A missing property throws, but a present property that lacks objectRefName returns null.
        String stringKey = props.getProperty(propertyName);
        if (stringKey != null) {
        Map map = keyAsStringToMap(stringKey);
            return (String)map.get(objectRefName);
        }    
        else {
            throw new ConfigMgmtException("incorrect.method.parameter",
                                          propertyName+" property not populated.");            
        } 
    }

    /**
     * A method to do an equals type of comparison between two Maps
     * both with Strings as entries, but not as generic objects as
     * the very convenient HashMap equals method will do.
     * 
     * @param m1 The first map to compare.
     * @param m2 The second map to compare.
     * @return true if the maps are identicle, false otherwise.
     */
    public static boolean mapsHaveEqualStringEntries(Map m1, Map m2) {
        boolean result = true;
        
        // Two null maps are not equal here; either one being null returns false.
        if (m1 == null || m2 == null) {
            return false;
        }
                
        int size1 = (m1 == null ? 0 : m1.size());
        int size2 = (m2 == null ? 0 : m2.size());

        if (size1 != size2) {
            return false;
        }
        for (Iterator iter1 = m1.entrySet().iterator(); iter1.hasNext(); ) {
            Map.Entry e1 = (Map.Entry)iter1.next();
            String val2 = (String)m2.get(e1.getKey());
            // Equal size plus each m1 value matching in m2 means the maps hold the same pairs. A
            // null value in m1 never matches.
            if(val2 == null || !val2.equals(e1.getValue())){
               return false; 
            }        
        }
        return result;
    }
    
   /**
    * Format Loop Id for UI.
    * Loop ids from 0 to 127 are returned as the number itself; any other
    * value is returned as a message key "controller.loopId.&lt;loopId&gt;".
    * A null loop id is treated as 255.
    * 
    * @param loopId The int representation of the loop id
    * @return The loop id or its message key.
    */
    public static String loopIdValue(Integer loopId)
    {
        String convertedLoopId = "";
        if ( loopId == null ) {
            // A null loop id is treated as 255, which is outside 0 to 127 and so produces the
            // message key.
            loopId = new Integer( "255" );
        }
        if (loopId.intValue() < 128 && loopId.intValue() >= 0) {
            convertedLoopId = convertedLoopId + loopId;
        } else {
            convertedLoopId =  "controller.loopId." + loopId;
        }
        return convertedLoopId;
    }


     /**
     * Static method for converting bytes into kilobytes.
     * @param bytes a BigInteger representation of bytes that we wish to convert to KB.
     * @return kilobytes a String representation of the result in KB.  Will be a zero
     *         length sting under error conditions.
     */
    public static String bytesToKB(BigInteger bytes)
    {
        String size = new String("");
        Trace.verbose(convertClass==null?
                          (convertClass=
                           classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                            :convertClass,
                      "bytesToKB",
                      "Calling Convert.bytesToKB");
        try
        {
            if ( bytes != null ) {
                size = bytesStringToKB(bytes.toString());
            }
        }
        catch (Exception ae)
        {
            Trace.verbose(convertClass==null?
                          (convertClass=
                           classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                            :convertClass,
                          "Exception trying to convert bytes to GB",
                          ae);
        }
        return size;
    }




    /**
     * Static method for converting bytes into kilobytes.
     * @param bytes a Double representation of bytes that we wish to convert to KB.
     * @return kilobytes a String representation of the result in KB.  Will be a zero
     *         length sting under error conditions.
     */
    public static String bytesToKB(Double bytes)
    {
        String size = new String("");
        Trace.verbose(convertClass==null?
                          (convertClass=
                           classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                            :convertClass,
                      "bytesToKB",
                      "Calling Convert.bytesToKB");
        try
        {
            if ( bytes != null ) {
                size = bytesStringToKB(bytes.toString());
            }
        }
        catch (Exception ae)
        {
            Trace.verbose(convertClass==null?
                          (convertClass=
                           classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                            :convertClass,
                          "Exception trying to convert bytes to GB",
                          ae);
        }
        return size;
    }


    /**
     * Static method for converting bytes into kilobytes.
     * @param bytes a String representation of bytes that we wish to convert to KB.
     * @return kilobytes a String representation of the result in KB. Will be a
     *         zero length string under error conditions.
     */
    public static String bytesStringToKB(String bytes)
    {
        String size = new String("");

        try
        {
            BigDecimal bdSize = new BigDecimal(bytes);
            bdSize = bdSize.setScale(2, BigDecimal.ROUND_DOWN);
            // The divisor is built from a double; 1024.00 is exact, so this divides by 1024 and
            // keeps the dividend's two decimals, e.g. 1536 gives "1.50".
            bdSize = bdSize.divide(new BigDecimal(1024.00), BigDecimal.ROUND_DOWN);
            size = bdSize.toString();

            Trace.verbose(convertClass==null?
                (convertClass=
                 classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                            :convertClass,
                          "bytesStringToKB",
                "Returning kb conversion string = " + size);
        }
        catch (ArithmeticException ae)
        {
            Trace.verbose(convertClass==null?
                          (convertClass=
                           classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                            :convertClass,
                          "Exception trying to convert bytes to GB",
                          ae);
        }
        return size;
    }

    public static String doubleToScale2(Double bytes)
    {
        String methodName = "doubleToScale2";
        Trace.methodBegin(convertClass==null?
                          (convertClass=
                           classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                :convertClass, methodName );
        String size = new String("");
        try
        {
                Trace.verbose(convertClass==null?
                              (convertClass=
                               classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                              :convertClass,
                              methodName,
                              "bytes to scale down = " + bytes);
            // The Double's decimal text is used rather than its binary value, so 1.1 scales to
            // "1.10" and not to a long binary expansion. A null Double is caught and returns "".
            BigDecimal bdSize = new BigDecimal(bytes.toString());
            bdSize = bdSize.setScale(2, BigDecimal.ROUND_DOWN);
            size = bdSize.toString();

            if ( Trace.isTraceEnabled( convertClass==null?
                (convertClass=
                 classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")):convertClass
            )){
                Trace.verbose(convertClass==null?
                              (convertClass=
                               classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                                :convertClass,
                              methodName,
                              "Returning scaled decimal string = " + size);
            }
        }
        catch (Exception ae)
        {
            Trace.verbose(convertClass==null?
                          (convertClass=
                           classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                            :convertClass,
                          "Exception trying to scale decimal",
                          ae);

        }
        return size;
    }


    // JOB HELPER METHODS:
    public static String jobStatusToString(StorageJobStatus status)
    {
        if (status != null)
        {
            return status.toString();
        }
        else
        {
            return "-";
        }
    }

    public static String jobTypeToString(StorageJobType type)
    {
        if (type != null)
        {
            return type.toString();
        }
        else
        {
            return "-";
        }
    }

    /**
     * This method will take a size string (e.g.
     * 24.434(<space>)(KB|MB|GB|TB|BLK|BYTES) ) and
     * convert it into bytes (long).
     *
     * @param sizeString String Size string
     * @return size in bytes, or -1 if the string is null or has more than
     *         two tokens
     * @throws ConfigMgmtException Incorrect format of the size string
     */
    public static long sizeStringToSizeInBytes(String sizeString)
        throws ConfigMgmtException
    {
        if (sizeString != null)
        {
            // Code to convert size to Bytes

            // Convert to upper case
            sizeString = sizeString.toUpperCase();

            StringTokenizer st = new StringTokenizer (sizeString);

            String valueString = null;
            String unitString = null;

            // StringTokenizer splits on whitespace, so "24 KB" gives two tokens and "24KB" gives
            // one.
            if (st.countTokens() != 2)
            {
                //
                // If length of multiple token is other than 2, then might
                // have number without space between it and unit (e.g. 24KB).
                // If more than 2 then there is something wrong that cannot
                // be handled by this method.
                //
                if (st.countTokens() != 1)
                {
                    return -1;
                }

                char character;

                // Get the token
                StringCharacterIterator iterator = new StringCharacterIterator (
                    st.nextToken());

                StringBuffer valueStringBuffer = new StringBuffer();

                // Iterate till character is not end character
                for (character = iterator.current();
                     character != CharacterIterator.DONE;
                     character = iterator.next())
                {
                    try
                    {
                        // Each character is tested as a single digit; digits and periods form the
                        // value, and the first other character starts the unit.
                        Integer.parseInt (character + "");
                        valueStringBuffer.append (character);
                    }
                    catch (NumberFormatException nfe)
                    {
                        //
                        // If it is not number, then it might be a period in
                        // the size string,
                        //
                        if (character == '.')
                        {
                            valueStringBuffer.append (character);
                        }
                        else
                        {
                            //
                            // It is end of value string, starting of unit
                            // string.
                            //
                            break;
                        }
                    }
                }

                valueString = valueStringBuffer.toString();
                // The unit is taken from the upper-cased original string, so whitespace around a
                // single token would shift this offset.
                unitString = sizeString.substring (valueStringBuffer.length());
            }
            else
            {
                valueString = st.nextToken();
                unitString = st.nextToken();
            }

            double valueAsDouble = -1;

            // First check whether order of tokens is correct
            try
            {
                // An empty or malformed value such as "1.2.3" fails to parse and is reported as a
                // format error.
                valueAsDouble = Double.parseDouble (valueString);
            }
            catch (NumberFormatException nfe)
            {
                throw new ConfigMgmtException (
                    "incorrect.method.parameter",
                    "Size string not in the expected format " + sizeString);
            }

            if ("TB".equalsIgnoreCase (unitString))
            {
                // The product is computed in double and cast to long, so fractions are truncated
                // and very large values clamp to Long.MAX_VALUE.
                return (long)(valueAsDouble *
                    (Constants.StorageSize.ONE_TB.doubleValue()));
            }
            else if ("GB".equalsIgnoreCase (
                unitString))
            {
                return (long)(valueAsDouble *
                    (Constants.StorageSize.ONE_GB.doubleValue()) );
            }
            else if ("MB".equalsIgnoreCase (
                unitString))
            {
                return (long)(valueAsDouble *
                    (Constants.StorageSize.ONE_MB.doubleValue()) );
            }
            else if ("KB".equalsIgnoreCase (
                unitString))
            {
                return (long)(valueAsDouble *
                    (Constants.StorageSize.ONE_KB.doubleValue()) );
            }
            else if ("BLK".equalsIgnoreCase (
                unitString))
            {
                return (long)(valueAsDouble *
                    (Constants.StorageSize.ONE_BLOCK.doubleValue()) );
            }
            else if ("Bytes".equalsIgnoreCase (
                    unitString))
            {
                // The string was upper-cased, but the comparison ignores case, so "BYTES" matches
                // "Bytes".
                return (long)valueAsDouble ;
            }
            else
            {
                throw new ConfigMgmtException (
                    "incorrect.method.parameter",
                    "Size string not in the expected format " + sizeString);
            }
        }
        else
        {
            return -1;
        }
    }


    /**
     *  Convert from bytes to Units Size.
     * @param sizeInBytes The size in bytes.
     * @param locale The Locale for units display.
     * @return A Size object.
     */
    public static Size sizeInBytesToLocalizableSize(BigInteger sizeInBytes,
                                                    Locale locale)
    {
        Size localizedSize = new Size();
        if ( sizeInBytes != null) {
            BigDecimal size = new BigDecimal( sizeInBytes );
            localizedSize.setSizeInBytes( sizeInBytes );
            localizedSize.setLocale(locale);
            // Scale 3 is set before dividing so the converted value keeps three truncated
            // decimals.
            size = size.setScale(3, BigDecimal.ROUND_DOWN);

            // First choose the size type for converting number of bytes
            if ( size.compareTo(Constants.StorageSize.ONE_TB) >= 0 ) {
                size = size.divide(Constants.StorageSize.ONE_TB,
                                   BigDecimal.ROUND_DOWN);
                localizedSize.setUnit(Size.SIZE_UNIT_TB);
            } else if ( size.compareTo(Constants.StorageSize.ONE_GB) >= 0 ) {
                size = size.divide(Constants.StorageSize.ONE_GB,
                                   BigDecimal.ROUND_DOWN);
                localizedSize.setUnit(Size.SIZE_UNIT_GB);
            } else if ( size.compareTo(Constants.StorageSize.ONE_MB) >= 0 ) {
                size = size.divide(Constants.StorageSize.ONE_MB,
                                   BigDecimal.ROUND_DOWN);
                localizedSize.setUnit(Size.SIZE_UNIT_MB);
            } else if ( size.compareTo(Constants.StorageSize.ONE_KB) >= 0 ) {
                size = size.divide(Constants.StorageSize.ONE_KB, BigDecimal.ROUND_DOWN);
                localizedSize.setUnit(Size.SIZE_UNIT_KB);
            } else if ( size.compareTo(Constants.StorageSize.ONE_BLOCK) >= 0 ) {
                size = size.divide(Constants.StorageSize.ONE_BLOCK, BigDecimal.ROUND_DOWN);
                localizedSize.setUnit(Size.SIZE_UNIT_BLOCK);
            }

            localizedSize.setConvertedSize(size);


            // Exactly three fraction digits are shown so the string matches the scale of the
            // converted value.
            NumberFormat nf = NumberFormat.getInstance(locale);
            nf.setMaximumFractionDigits(3);
            nf.setMinimumFractionDigits(3);
            localizedSize.setConvertedSizeStr(nf.format(size));
        }
        return localizedSize;
   }

    /**
     *  Convert from bytes to Units Size.
     * @param sb The size in bytes.
     * @param locale The Locale for units display.
     * @return A Size object.
     */
    public static Size sizeInBytesToLocalizableSize(Integer sb,
                                                    Locale locale)
    {
        if (sb == null) return null;

        return sizeInBytesToLocalizableSize(new BigInteger(sb.toString()),
                                            locale);
    }

    /**
     *  Convert from bytes to Units Size.
     * @param sb The size in bytes.
     * @param locale The Locale for units display.
     * @return A Size object.
     */
    public static Size sizeInBytesToLocalizableSize(Long sb,
                                                    Locale locale)
    {
        if (sb == null) return null;

        return sizeInBytesToLocalizableSize(new BigInteger(sb.toString()),
                                            locale);
    }


     /**
      * Convert a passed in string and locale to a converted size in terms of bytes.
      * @param sizeString
      * @param locale
      * @return A size object.
      */
   public static Size sizeStringToSizeInBytes(String sizeString,
                                              Locale locale)
        throws ConfigMgmtException
    {
        String methodName = "sizeStringToSizeInBytes";
        Size size = new Size();

        if (sizeString == null) return size;

        String value = sizeString;
        String unit = Size.SIZE_UNIT_GB;
        BigDecimal multiplier = ONE_GB;

        NumberFormat nf = NumberFormat.getInstance(locale);

        // Upper-casing uses the caller's locale so the unit search matches the upper-case unit
        // names.
        sizeString = sizeString.toUpperCase(locale);
        
        // First choose the size type for converting number of bytes
        if ( sizeString.indexOf( Size.SIZE_UNIT_BLOCK) >= 0 ) {
            value  = sizeString.substring( 0, sizeString.indexOf(Size.SIZE_UNIT_BLOCK));
            multiplier = ONE_BLOCK;
            unit = Size.SIZE_UNIT_BLOCK;
        } else if ( sizeString.indexOf( Size.SIZE_UNIT_MB) >= 0 ) {
            value  = sizeString.substring( 0, sizeString.indexOf(Size.SIZE_UNIT_MB));;
            multiplier = ONE_MB;
            unit = Size.SIZE_UNIT_MB;
        } else if ( sizeString.indexOf( Size.SIZE_UNIT_GB) >= 0 ) {
            value  = sizeString.substring( 0, sizeString.indexOf(Size.SIZE_UNIT_GB));;
            multiplier = ONE_GB;
            unit = Size.SIZE_UNIT_GB;
        } else if ( sizeString.indexOf( Size.SIZE_UNIT_TB) >= 0 ) {
            value  = sizeString.substring( 0, sizeString.indexOf(Size.SIZE_UNIT_TB));
            multiplier = ONE_TB;
            unit = Size.SIZE_UNIT_TB;
        } else if ( sizeString.indexOf( Size.SIZE_UNIT_KB) >= 0 ) {
             value  = sizeString.substring( 0, sizeString.indexOf(Size.SIZE_UNIT_KB));
            multiplier = ONE_KB;
            unit = Size.SIZE_UNIT_KB;
        } else {
            //Cannot determine the size unit from sizeString
            throw new ConfigMgmtException("error.create.volume.invalid.size.format",
                                          new String[] {sizeString},
                                          "Size string not in the expected format.",
                                          null);
        }

        value = value.trim();
        ParsePosition pp = new ParsePosition(0);

        // Parsing uses the locale's separators; the later check rejects trailing text the parser
        // did not consume.
        Number number = nf.parse(value, pp);

        if ( ( pp.getErrorIndex() >= 0) ||(pp.getIndex() < value.length()) ) {
            // Stopped parsing before the end of string
            Trace.error(convertClass==null?
                        (convertClass=
                         classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert"))
                                        :convertClass,
                        methodName,
                        "ERROR VALUE WRONG!");
            throw new ConfigMgmtException( "wizards.volume.CapacityCheckPrompt",
                                           "incorrect.method.parameter");
        }

        // The byte count is computed in double, so large values may lose precision before
        // conversion to BigInteger.
        double dubSize = number.doubleValue() * multiplier.doubleValue();
        BigDecimal b = new BigDecimal(dubSize);

        // The param passed in may be a scaled value.
        size.setSizeInBytes(b.toBigInteger());

        size.setConvertedSize(new BigDecimal(number.doubleValue()));
        // The trimmed text the user entered is kept as the display string, not a reformatted
        // number.
        size.setConvertedSizeStr(value);
        size.setLocale(locale);
        size.setUnit(unit);

        return size;
    }

    /**
     * Method to initialize the long from milliseconds to display in the format of:
     * [HH:MM:SS]
     * @param longMsObj (Long) The time in milliseconds
     * @return String the string time format HHH:MM:SS
     */
    public static String longMillisecondsToTimeFormatString(Long longMsObj)
    {
        long longMs = longMsObj != null ? longMsObj.longValue() : -1L;
        if (longMsObj == null || longMs < 0)
        {
            return "-";
        }
        int days = (int)(longMs / (86400000));
        // Days are only subtracted when there are more than one, but hours is taken modulo 24 and
        // days are added back in either case, so the total hours are the same.
        if (days > 1)
        {
            longMs = longMs - (86400000L * days);
        }
        int ms    = (int) (longMs % 1000L); // milliseconds
        int secs  = (int) (longMs / 1000L % 60L); // seconds
        int mins  = (int) (longMs / 60000L % 60L);  // minutes
        int hours = (int) (longMs / 3600000L % 24L);  // hours
        if (days > 0)
        {
            hours += days * 24;
        }
        // Above 500 ms the seconds are rounded up without carrying, so 59.6 seconds shows as "60".
        if (ms > 500)
        {
            secs += 1;
        }

        String secsStr =  (secs  < 10  ? "0" : "") + secs;
        String minsStr =  (mins  < 10  ? "0" : "") + mins;
        // Hours are not capped, so durations over a day show more than two hour digits, e.g.
        // 90000000 ms gives "25:00:00".
        String hoursStr =  (hours < 10 ? "0" : "") + hours;

        return (hoursStr+":"+minsStr+":"+secsStr);

    }

    /**
     * Method to initialize the long from minutes to display in the format of:
     * [HH:MM:SS]
     * @param longMinsObj (Long) The time in minutes
     * @return String the string time format HHH:MM:SS
     */
    public static String longMinutesToTimeFormatString(Long longMinsObj)
    {
        long longMins = longMinsObj != null ? longMinsObj.longValue() : -1L;
        if (longMinsObj == null || longMins < 0)
        {
            return "-";
        }
        int days = (int)(longMins / (1440));
        // Same treatment as the millisecond version: hours include whole days, e.g. 1500 minutes
        // gives "25:00:00". Seconds are always "00".
        if (days > 1)
        {
            longMins = longMins - (1440 * days);
        }

        int secs  = 0; // seconds
        int mins  = (int) (longMins % 60);  // minutes
        int hours = (int) (longMins / 60 % 24);  // hours
        if (days > 0)
        {
            hours += days * 24;
        }
        String secsStr =  (secs  < 10  ? "0" : "") + secs;
        String minsStr =  (mins  < 10  ? "0" : "") + mins;
        String hoursStr =  (hours < 10 ? "0" : "") + hours;

        return (hoursStr+":"+minsStr+":"+secsStr);

    }

    /**
     * Format up a String in the format for the remote replication
     * feature enable ID.
     * @param featureEnableID (String) the raw feature enable id without any spaces
     */
    public static String featureEnableIDToString(String featureEnableID) {
        String formatID = "";
        int length = featureEnableID.length();
        int beginIndex = 0;
        int endIndex = beginIndex + 4;
        // IDs of up to four characters are returned unchanged; a null ID throws.
        if (length <= 4) {
            return featureEnableID;
        }
        while (beginIndex < length) {
            if (beginIndex == 0) {
                formatID = featureEnableID.substring(beginIndex,endIndex);
            } else {
                formatID += " " + featureEnableID.substring(beginIndex,endIndex);
            }
            beginIndex = endIndex;
            endIndex += 4;
            // The remaining characters go into the last group when fewer than four are left. When
            // the length is an exact multiple of four the loop exits normally with no trailing
            // group.
            if (endIndex > length && beginIndex < length) {
                return formatID+=" "+featureEnableID.substring(beginIndex,length);
            }
        }
        return formatID;
    }

    /**
     * Convert from an integer to a permission string, using the permission map.
     * @param intIn the permission integer to convert
     * @return the permission string
     */
    public static String cvtPermission(Integer intIn) {
       // A null argument throws. Values outside 1 to 7 give null.
       return (String)PERMISSION_MAP.get(intIn.toString());
    }

    /**
     * Does nothing.
     * @param mcs the method call status
     * @param errors an ArrayList containing errors
     */
    public static void checkMCS(MethodCallStatus mcs, ArrayList errors) {
    }

    /**
     * Convert a WWN from a string of any format to string without any ":"
     * @param wwn the WWN to convert.
     */
    public static String wwnToString(String wwn) {
        String result = null;
        // Lengths of 16 or 32 are returned as given. The 47-character colon form is stripped to 32
        // characters, and any other length returns null. A null WWN throws.
        if (wwn.length() == 32 ||
            wwn.length() == 16) {
            result = wwn;
        } else {
            if (wwn.length() == 47) {
                //wwn is in xx:xx:xx:xx:xx:xx:xx:xx:xx:xx:xx:xx:xx:xx:xx:xx
                StringBuffer colWwn = new StringBuffer(wwn);
                StringBuffer nocolWwn = new StringBuffer (32);
                for (int i = 0; i < colWwn.length(); i++) {
                    if (colWwn.charAt(i) != ':') {
                       nocolWwn = nocolWwn.append(colWwn.charAt(i));
                    }
                }
                result = nocolWwn.toString();
            }
        }
        return result;
    }

    /**
     * Pad the peer WWN with leading 0's to the long 32 char form.
     * @param peerWwn A String meant to hold a WWN.
     * @return A String containing the long version of the WWN, 32 chars,
     * using prepended 0's if necessary. If the incoming value is null, that is
     * returned.
     */
    public static String toLargeRemotePeerWWN(String peerWwn) {
        if (peerWwn != null) {
            if (peerWwn.length() < 32) {
                String s = "";
                // Zeros are prepended, e.g. a 16-character WWN gets 16 of them; longer values are
                // unchanged.
                for (int i = (32 - peerWwn.length()); i > 0; i--) {
                s = s + "0";
                }
            peerWwn = s + peerWwn;
            }
        }
        return peerWwn;
    }

    /**
     * Shorten a 32 char peer WWN to its last 16 chars.
     * @param peerWwn A String meant to hold a WWN.
     * @return A String containing the short version of the WWN, 16 chars,
     * using substring if the incoming value is 32 chars long; otherwise the
     * incoming value (including null) is returned.
     */
    public static String toShortRemotePeerWWN(String peerWwn) {
        if (peerWwn != null) {
            if (peerWwn.length() == 32) {
               // Only 32-character values are shortened, keeping the second half, which is the
               // reverse of toLargeRemotePeerWWN for padded values.
               peerWwn = peerWwn.substring(peerWwn.length()/2,peerWwn.length());
            }
        }
        return peerWwn;
    }

    /**
     * Convert a remote mirror consistencyGroup value which is of type Integer,
     * to a Boolean.
     * @param consistencyGroup (Integer) the consistency group, <code>1</code>
     * if the volume is a consistencyGroup member.
     * @return Boolean.TRUE for <code>1</code>, Boolean.FALSE otherwise.
     */
    public static Boolean convertConsistencyGroup(Integer consistencyGroup) {
        if (consistencyGroup != null && consistencyGroup.intValue() == 1) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Convert a remote mirror autoSynchronize value which is of type Integer,
     * to a Boolean.
     *
     * @param autoSynchronize (Integer) Parameter <code>1</code> for enabling
     * the autoSynchronize option.
     * @return Boolean.TRUE for <code>1</code>, Boolean.FALSE otherwise.
     */
    public static Boolean convertAutoSynchronize(Integer autoSynchronize) {
        if (autoSynchronize != null && autoSynchronize.intValue() == 1) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error so trace calls need no checked exception
            // handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
