package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.ui.business.ws.ErrorBean;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.apache.struts.util.MessageResources;

/**
 * Convert performs various conversions.   There are lots of places where
 * things need converting, and the code does not make that clear in many
 * cases.   So I am going to offer up some conversions which can be done
 * through method calls.
 *
 */
public class Convert {
    private static final Map PERMISSION_MAP = new HashMap();

    static Class convertClass;

// static initialization -- do what needs to be done only once.
    static {
//
// set up the PERMISSION_MAP.   It is used in cvtPermission
        PERMISSION_MAP.put(new Integer(1).toString(), "Other");
        PERMISSION_MAP.put(new Integer(2).toString(), "Create");
        PERMISSION_MAP.put(new Integer(3).toString(), "Delete");
        PERMISSION_MAP.put(new Integer(4).toString(), "Detect");
        PERMISSION_MAP.put(new Integer(5).toString(), "Read");
        PERMISSION_MAP.put(new Integer(6).toString(), "Write");
        PERMISSION_MAP.put(new Integer(7).toString(), "Execute");
    }    // end static initialization

    /**
     * given a string representing the time, parse it out
     * and give a Date of the time at which it represents.
     *
     * @param dateString a string representing the string to be parsed
     * @param timezone a timezone which goes along with the datestring (since the
     * datestring itself may not specify a timezone.   So if your date string is
     * of the form "20-Sep-03 10:13 AM" then you must pass in a timezone
     * because there is no way to determine timezone from the date string.
     * However, if this time is of the form "2003.09.20 at 10:13:45 PST" then
     * the PST timezone should be in the string and thus you can infer the timezone
     * from that.   Handling of the timezone is handled during the java parse.
     * @return a date representing the time represented by the given datestring.
     * @exception ParseException if cannot parse as a datetime string.
     */
    public static Date stringToDateTime(String dateString, TimeZone timezone, int stylePattern,
        Locale userLocale)  throws ParseException {
    // convertClass is filled lazily on first use and then reused by every trace call in this
    // class.
    Trace.methodBegin(convertClass == null ?
              (convertClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass,
              "stringToDate");
    DateFormat df = DateFormat.getDateTimeInstance(stylePattern,
                               stylePattern, userLocale);
        //
        // for the same kind of reasons as above (converting to string)
        // we need to set the timezone.
        //
        df.setTimeZone(timezone);
        return df.parse(dateString);
    }

    /**
     * converts a date to a string
     * @param date date to be converted
     * @param timezone a timezone in which you want to show the date.
     * @param stylePattern style to be used to format it.
     * @param userLocale user's locale
     * @return string representing the date in the default format (you can
     * change the format if you want.)
     */
    public static String dateTimeToString(Date date, TimeZone timezone,
        int stylePattern, Locale userLocale) {
    Trace.methodBegin(convertClass == null ?
              (convertClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass,
              "dateToString");
    DateFormat df = DateFormat.getDateTimeInstance(stylePattern,
                               stylePattern, userLocale);
        //
        // Why are we having to set the timezone?   I expected
        // when converting to a gmt date time, it to write out
        // timezone=GMT.    Did a little search, and found out
        // that the default time zone is grabbed when creating the
        // dateformat.  So if one wants a different timezone, then
        // you need to set it.   (e.g. if you want the time to be
        // GMT time then set the timezone before doing the "format".)
        //
        df.setTimeZone(timezone);
        return df.format(date);
    }

    /**
     * converts a time to a string
     * @param date time to be converted
     * @param timezone a timezone in which you want to show the time.
     * @param stylePattern style to be used to format it.
     * @param userLocale user's loacle
     * @return string representing the time in the default format (you can
     * change the format if you want.)
     */
    public static String timeToString(Date time, TimeZone timezone,
        int stylePattern, Locale userLocale) {
    Trace.methodBegin(convertClass == null ?
              (convertClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass,
              "dateToString");
    DateFormat df = DateFormat.getTimeInstance(stylePattern, userLocale);
        //
        // Why are we having to set the timezone?   I expected
        // when converting to a gmt date time, it to write out
        // timezone=GMT.    Did a little search, and found out
        // that the default time zone is grabbed when creating the
        // dateformat.  So if one wants a different timezone, then
        // you need to set it.   (e.g. if you want the time to be
        // GMT time then set the timezone before doing the "format".)
        //
        df.setTimeZone(timezone);
        return df.format(time);
    }

    /**
     * given a string representing the time, parse it out
     * and give a Date of the time at which it represents.
     *
     * @param time a string representing the string to be parsed
     * @param timezoneuse the timezone to represent this; if null the
     * default timezone is used.
     * @return a date representing the time represented by the given string.
     * @exception ParseException if cannot parse as a time string.
     */
    public static Date stringToTime(String time, TimeZone timezoneuse,
        int stylePattern, Locale userLocale)  throws ParseException {
    Trace.methodBegin(convertClass == null ?
              (convertClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass,
              "stringToDate");
    DateFormat df = DateFormat.getTimeInstance(stylePattern, userLocale);
        // With a null zone the formatter keeps the JVM default zone it was created with.
        if (timezoneuse != null) {
            df.setTimeZone(timezoneuse);
        }
        return df.parse(time);
    }

    /**
     * given a particular date (in string form, broken up into its pieces)
     * and given a string representing the time, give a date as to where
     * this begins.
     * @param year the year (as 4 digit string).
     * @param month the month (as 1-12)
     * @param date the date (as 1-31)
     * @param time a string representing the time in the given style
     * @return a date representing the date at which that this represents.
     * @exception ParseException if cannot parse the time as a time string.
     */
    public static Date fieldsToDateTime(String year, String month,
        String date, String time, int stylePattern,
        Locale userLocale, TimeZone timezoneuse)
        throws ParseException {
    Trace.methodBegin(convertClass == null ? (convertClass =
      classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass,
              "stringFieldsToDateTime");
    // Non-lenient, so an out-of-range month or day such as 13 or 32 throws when getTime is called
    // instead of rolling into the next period.
    Calendar gc = Calendar.getInstance();
    gc.setLenient(false);
        //
        // set the timezone, if one was given.
        //
        if (timezoneuse != null) {
            // Setting the zone before setTime keeps the calendar fields consistent with the zone
            // stringToTime used for the parse.
            gc.setTimeZone(timezoneuse);
        }
        //
        // The stringToTime call makes a date whose time part is used;
        // its date part is replaced below.
        //
        Date timedate = Convert.stringToTime(time, timezoneuse,
                             stylePattern, userLocale);
        // setTime must come before set(year, month, day) so the hour and minute from the parsed
        // time survive and only the date fields are replaced.
        gc.setTime(timedate);
        int yeari = Integer.parseInt(year);
        // Calendar months are 0-11, so subtract 1 from month
        int monthi = Integer.parseInt(month) - 1;
        int datei = Integer.parseInt(date);
        // A non-numeric year, month or day throws NumberFormatException from parseInt above, not
        // ParseException.
        gc.set(yeari, monthi, datei);
        Date datetime = gc.getTime();
        return datetime;
    }

    /**
     *  returns a string representing the BigInteger representation of
     *  bytes as gigabytes.
     *  @param bytes bytes value expressed as a BigInteger
     *  @return string representing the number in GB. Or "" if bad values
     *  passed in
     */
    /* WARNING! This method is NOT very accurate (rounding off problem)
     * DO NOT USE IT
     * Use bytesStringToMBOrGB instead which uses a more accurate
     * algorithm of converting bytes to MB or GB
     */
    public static String bytesToGB(java.math.BigInteger bytes) {
        String size = "";
        //
        // go with the string conversion
        //
        try {
            if (bytes != null) {
                size = bytesStringToGB(bytes.toString());
            }
        } catch (Exception ae) {
            Trace.verbose(convertClass == null ?
                  (convertClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass,
                  "Exception trying to convert bytes to GB", ae);
        }
        return size;
    }

    /**
     *  returns a string representing the the input string (representing
     *  number of bytes) in GiB.
     *  @param bytes number value in bytes expressed as a string
     *  @return string representing the converted bytes to GB. Or "" if
     *  bad values is passed in
     */
    /* WARNING! This method is NOT very accurate (rounding off problem)
     * DO NOT USE IT
     * Use bytesStringToMBOrGB instead which uses a more accurate
     * algorithm of converting bytes to MB or GB
     */
    public static String bytesStringToGB(String bytes) {
        String size = "";
        try {
            // A non-numeric string throws NumberFormatException here, which this catch does not
            // handle, so it reaches the caller; only ArithmeticException falls back to "".
            BigDecimal bdSize = new BigDecimal(bytes);
            //
            // Converting to 2 decimal places.
            //
            bdSize = bdSize.setScale(2, BigDecimal.ROUND_DOWN);
            bdSize = bdSize.divide(Constants.StorageSize.ONE_GB,
                                   BigDecimal.ROUND_DOWN);
            size = bdSize.toString();
    Trace.verbose(convertClass == null ? (convertClass =
        classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass,
            "bytesStringToGB",
            "Returning gb conversion string = " + size);
        } catch (ArithmeticException ae) {
            Trace.verbose(convertClass == null ? (convertClass =
          classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass,
              "Exception trying to convert bytes to GB", ae);
        }
        return size;
    }

    /**
     *  returns a string representing the the input string (representing
     *  number of bytes) in MiB or GiB.
     *  @param bytes number value in bytes expressed as a string
     *  @return string representing the converted bytes to GB. Or "" if
     *  bad values is passed in
     */
    public static String bytesStringToMBOrGB(String bytes) {
        String methodName = "bytesStringToMBOrGB";
        String size = "";
        try {
            BigDecimal bdSize = new BigDecimal(bytes);
            // Scale is fixed at 2 before dividing, so divide(divisor, ROUND_UP) keeps two decimals
            // and rounds away from zero; e.g. 1536 bytes gives 1536.00 / 1048576 = 0.01 MB, not
            // 0.00.
            bdSize = bdSize.setScale(2, BigDecimal.ROUND_UP);
            // The cutoff compares the unrounded byte count with ONE_GB, so values below it are
            // shown in MB and values equal to or above it in GB.
            if (bdSize.compareTo(Constants.StorageSize.ONE_GB) == -1) {
                Trace.verbose(convertClass == null ?(convertClass =
                            classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass, methodName,
                "Given bytes size is less than 1 GB; convert to MB!");
                bdSize = bdSize.divide(Constants.StorageSize.ONE_MB,
                                       BigDecimal.ROUND_UP);
            } else {
                Trace.verbose(convertClass == null ?(convertClass =
                            classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass, methodName,
                "Given bytes size is greater than 1 GB; convert to GB!");
                bdSize = bdSize.divide(Constants.StorageSize.ONE_GB,
                                       BigDecimal.ROUND_UP);
            }

            size = bdSize.toString();
        // always show two decimal places
        if (size != null) {
                // BigDecimal.toString of a scale-2 value normally contains a point, but an
                // exponent form may not; this appends ".00" only when no point is present.
                if (size.indexOf(".") < 0) {
            size = size + ".00";
                }
        }

            Trace.verbose(convertClass == null ? (convertClass =
                classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass, methodName,
                    "Returning conversion string = " + size);
        } catch (ArithmeticException ae) {
            Trace.verbose(convertClass == null ? (convertClass =
              classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass,
              "Exception trying to convert bytes to MB or GB", ae);
        }
        return size;
    }

    /**
     * return String corresponding to unit size in which bytes are
     * represented in UI
     * @param bytes number value in bytes expressed as a string
     * @return string representing the unit for that byte value
     */
    public static String getMBOrGBString(String bytes) {
        String methodName = "getMBOrGBString";
        try {
            BigDecimal bdSize = new BigDecimal(bytes);
            bdSize = bdSize.setScale(2, BigDecimal.ROUND_UP);
            // Uses the same rounding and cutoff as bytesStringToMBOrGB so the unit agrees with the
            // number shown beside it.
            if (bdSize.compareTo(Constants.StorageSize.ONE_GB) == -1) {
                Trace.verbose(convertClass == null ? (convertClass =
                            classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass, methodName,
                "Given bytes size is less than 1 GB; return  MB!");
                return "MB";
            }

        } catch (Exception ae) {
            Trace.verbose(convertClass == null ? (convertClass =
                              classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass,
                "Exception trying to get MB or GB string", ae);
        }

        Trace.verbose(convertClass == null ? (convertClass =
                    classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass, methodName,
        "Given bytes size is greater than 1 GB; return  GB!");
        return "GB";
    }

    /**
     * take a string which is expressed in number of megabytes (MiB)
     * into a BigInteger object which is the number of bytes given by
     * the string passed in.   The value is rounded up to two decimal
     * places before conversion.
     * @param megabytes megabyte value represented as a string.
     * @exception NumberFormatException will be thrown if tries to
     * convert a string that is not a number to one (which surprises me
     * its a runtime exception, but in any case.)
     * @return a BigInteger which represents that number of bytes.
     */
    public static java.math.BigInteger MBStringToBytes(String megabytes)
           throws NumberFormatException {
        String methodName = "MBStringToBytes";
        Trace.methodBegin(convertClass == null ? (convertClass =
               classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass, methodName);
    Trace.verbose(convertClass == null ?
              (convertClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) :
              convertClass, methodName,
              "Trying to convert MB string to bytes; " +
              "string = " + megabytes);
    BigDecimal bdSize = new BigDecimal(megabytes);
        // Rounds the megabyte value up to two decimals before multiplying, so "1.234" becomes 1.24
        // MB; toBigInteger then drops any fractional byte.
        bdSize = bdSize.setScale(2, BigDecimal.ROUND_UP);
    bdSize = bdSize.multiply(Constants.StorageSize.ONE_MB);
    Trace.verbose(convertClass == null ? (convertClass =
          classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass, methodName,
              "big decimal bytes = " +
              bdSize.toString());
    java.math.BigInteger bi = bdSize.toBigInteger();
    Trace.verbose(convertClass == null ?
              (convertClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) :
              convertClass, methodName,
              "BD converted to BI = " +
              bi.toString());
        return bi;
    }

    /**
     * take a string which is expressed in number of GigaBytes (GiB)
     * into a BigInteger object which is the number of bytes given by
     * the string passed in.
     * @param gigabytes gigabyte value represented as a string
     * @exception NumberFormatException will be thrown if tries to
     * convert a string that is not a number to one (which surprises me
     * its a runtime exception, but in any case.)
     * @return a BigInteger which represents that number of bytes.
     */
    public static java.math.BigInteger GBStringToBytes(String gigabytes)
                      throws NumberFormatException {
        String methodName = "GBStringToBytes";
        Trace.methodBegin(convertClass == null ? (convertClass =
                classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass, methodName);
    Trace.verbose(convertClass == null ?
              (convertClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) :
              convertClass, methodName,
              "Trying to convert GB string to bytes; " +
              "string = " + gigabytes);
    BigDecimal bdSize = new BigDecimal(gigabytes);
        // Unlike MBStringToBytes, this truncates to two decimals, so "1.239" becomes 1.23 GB
        // before multiplying.
        bdSize = bdSize.setScale(2, BigDecimal.ROUND_DOWN);
    bdSize = bdSize.multiply(Constants.StorageSize.ONE_GB);
    Trace.verbose(convertClass == null ? (convertClass =
          classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass, methodName,
              "big decimal bytes = " +
              bdSize.toString());
    java.math.BigInteger bi = bdSize.toBigInteger();
    Trace.verbose(convertClass == null ?
              (convertClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) :
              convertClass, methodName,
              "BD converted to BI = " +
              bi.toString());
        return bi;
    }

    /**
     * Format a volume's size (BigInteger) into a locale-specific
     * String representation in terms of MiB or GiB.
     * Examples: 2 GB, 3 MB
     * @param locale String specifying locale
     * @param size the volume size to be converted
     * @param messages The used-defined ResourceBundle
     * @return the volume size string in its locale-specific representation
     */
    public static String formatSize(Locale locale,
                                    java.math.BigInteger size,
                                    MessageResources messages) {
        String convertedSize = "0";
    if (size == null) {
        return "0.0";
    }
        NumberFormat nf = NumberFormat.getInstance(locale);
        nf.setMinimumFractionDigits(2);
        try {
            // Reads the plain dot-decimal string and formats it in the user's locale with at least
            // two fraction digits; if reading fails the value stays "0".
            convertedSize = nf.format(new BigDecimal(
                bytesStringToMBOrGB(
                                  size.toString())));
        } catch (Exception e) {
      Trace.verbose(convertClass == null ? (convertClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass,
              "formatSize", e);
        }
        // The unit comes from the resource key "size.MB" or "size.GB"; it is appended with no
        // separating space, so any spacing has to be in the message itself.
        String unit = messages.getMessage(locale,
                               "size"+"."
                + getMBOrGBString(size.toString()));
    return (new StringBuffer().append(convertedSize).append(unit)).toString();
    }

    //////////////////////////////////////////
    //                                      //
    //  ARRAY CONVERSIONS                   //
    //                                      //
    //////////////////////////////////////////

    /**
     * Converts an array of strings to an array of int.
     *
     * @param strings -- array of strings
     * @return integer array
     */
    public static int[] stringArrayToIntArray(String[] strings) {
    if (null == strings) {
        return null;
    }
    int[] intArray = new int[strings.length];
    for (int i = 0; i < strings.length; i++) {
        // Any element that is null or not an integer throws NumberFormatException, and no partial
        // array is returned.
        intArray[i] = Integer.parseInt(strings[i]);
    }
    return intArray;
    }

    /**
     * Converts an array of int to an array of strings.
     *
     * @param ints - array of integers. convert into string array
     * @return string array.
     */
    public static String[] intArrayToStringArray(int[] ints) {
    if (null == ints) {
        return null;
    }
    String[] stringArray = new String[ints.length];
    for (int i = 0; i < ints.length; i++) {
        stringArray[i] = Integer.toString(ints[i]);
    }
    return stringArray;
    }

    /**
     * Assembles a comma-delimited list from elements of an array of java.lang.String.
     * It is not necessary to call param.trim() on the array.
     * @param array
     * @return Comma delimited string
     */
    public static String arrayToCommaString(String[] array) {
    StringBuffer str = new StringBuffer("");
    if (array != null)
        for (int i = 0; i < array.length; i++)
        if (i == 0) {
               str.append(array[i]);
        } else {
            str.append(",").append(array[i]);
        }
    return str.toString();
    }

    /**
     * Decomposes a comma-delimited list into an array of String.
     * It is not necessary to call param.trim() on the Strings.
     * @param cStr
     * @return String array
     */
    public static String[] commaStringToArray(String cStr) {
            String [] array = new String[0];
    if ((cStr != null))     {
        // StringTokenizer skips empty tokens, so "a,,b" gives two elements, and a null input gives
        // an empty array, not null.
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
    *   Unconditionally cleans up leading and trailing whitespace & upcases string.
    */
    public static String cleanUpAndUpcase(String stringIn) {
 // Throws NullPointerException on null input.
 stringIn = stringIn.trim(); //clean up the string
 return stringIn.toUpperCase();     //and upcase it
    }

    /**
     * Converts permission to corresponding string
     *
     * @param intIn - permission object to convert
     * @return string
     */
    public static String cvtPermission(Integer intIn) {
   // Keys are stored as strings, so the Integer is turned into a string for the lookup; values
   // outside 1-7 return null, and a null argument throws.
   return (String)PERMISSION_MAP.get(intIn.toString());
    }

    public static void checkMCS(MethodCallStatus mcs, ArrayList errors) {
    boolean addResult = false;
    if (null != mcs) {
        int rc = mcs.getReturnCode();
        // Only a nonzero return code adds an error; a null status or code 0 leaves the list
        // unchanged.
        if (rc != 0) {
            Trace.verbose(convertClass == null ? (convertClass =
              classForName("com.sun.netstorage.array.mgmt.cfg.util.Convert")) : convertClass,
               " checkMCS:-:- ",
               Integer.toString(rc));
                addResult = errors.add(new ErrorBean(
                   LocalizationUtil.processMCS(mcs), "error.mcs"));
        }
    }
    }

    // Loads a class by name, turning a missing class into NoClassDefFoundError.
    final static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException notFound) {
        throw new NoClassDefFoundError(notFound.getMessage());
    }
    }

}
