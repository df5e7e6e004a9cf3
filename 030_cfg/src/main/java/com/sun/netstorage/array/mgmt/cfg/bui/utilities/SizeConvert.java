/*
 * Converts storage sizes between raw byte counts and readable values using BigDecimal and
 * BigInteger arithmetic against the Constants.StorageSize unit values. Byte strings are scaled
 * down to a display unit with fixed decimal places and explicit rounding: the largest unit that
 * fits, GB only, or MB or GB. In the other direction, text such as "20 GB", or plain MB and GB
 * numbers, is scaled up to whole bytes. The methods are static, and most log through Trace,
 * caching this class's Class object in sizeConvertClass through classForName on the first trace
 * call. The byte-to-display methods catch arithmetic failures and fall back to null, an empty
 * string or "GB", while MBStringToBytes and GBStringToBytes declare NumberFormatException for
 * unparsable input.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Utilitiy class to handle different byte sizes conversions.
 */
public class SizeConvert {

    /**
     * Class object passed to every Trace call; it starts null, and the inline conditional in each
     * trace call fills it once through classForName, after which the cached value is reused.
     */
    static Class sizeConvertClass; // our class

    /**
     * This method takes input bytes and give the Size object with most
     * suitable unit and value (TB, GB, MB, KB, BLK or Bytes).
     */
    public static Size bytesStringToDisplayValue(String bytes) {
        // Stays null unless the conversion completes, so callers get null when an
        // ArithmeticException is caught below.
        Size size  = null;

        try {
            // Only ArithmeticException is caught, so a string that is not a decimal number makes
            // this constructor's NumberFormatException reach the caller.
            BigDecimal bdSize = new BigDecimal(bytes);
            String unit = "Bytes";

            // set to 4 digit decimal, and in ROUND_DOWN mode
            bdSize = bdSize.setScale(4,
                             BigDecimal.ROUND_DOWN);

            // Thresholds are tested from largest to smallest, so the first unit the value reaches
            // wins; divide(divisor, roundingMode) keeps the scale of 4 set above, so 2.5 times
            // ONE_TB becomes 2.5000 with unit TB, truncated rather than rounded.
            if (bdSize.compareTo(Constants.StorageSize.ONE_TB) >= 0) {
                bdSize = bdSize.divide(Constants.StorageSize.ONE_TB,
                            BigDecimal.ROUND_DOWN);
                unit = "TB";
            } else if (bdSize.compareTo(Constants.StorageSize.ONE_GB) >= 0) {
                bdSize = bdSize.divide(Constants.StorageSize.ONE_GB,
                            BigDecimal.ROUND_DOWN);
                unit = "GB";
            } else if (bdSize.compareTo(Constants.StorageSize.ONE_MB) >= 0) {
                bdSize = bdSize.divide(Constants.StorageSize.ONE_MB,
                            BigDecimal.ROUND_DOWN);
                unit = "MB";
            } else if (bdSize.compareTo(Constants.StorageSize.ONE_KB) >= 0) {
                bdSize = bdSize.divide(Constants.StorageSize.ONE_KB,
                            BigDecimal.ROUND_DOWN);
                unit = "KB";
            }  else if (bdSize.compareTo(Constants.StorageSize.ONE_BLOCK) >= 0) {
                bdSize = bdSize.divide(Constants.StorageSize.ONE_BLOCK,
                            BigDecimal.ROUND_DOWN);
                unit = "BLK";
            }

            size = new Size(bdSize, unit);

            // The conditional reads the cached class, or looks it up and stores it on first use;
            // the same pattern recurs in every trace call below.
            Trace.verbose((sizeConvertClass == null ?
                     (sizeConvertClass =
                      classForName(
                       "com.sun.netstorage.array.mgmt.cfg.bui." +
                       "utilities.SizeConvert")) :
                     sizeConvertClass),
              "bytesStringToDisplayValue",
              "Returning Display conversion string = " + size.toString());

        } catch (ArithmeticException ae) {

            Trace.verbose((sizeConvertClass == null ?
                     (sizeConvertClass =
                      classForName(
                       "com.sun.netstorage.array.mgmt.cfg.bui." +
                       "utilities.SizeConvert")) :
                     sizeConvertClass),
              "Exception trying to convert bytes to DisplayValue", ae);
        }

        return size;
   }

    /**
     * This method takes input size, by looking at the sufficx e.g G,g,M,m.
     * and converts to the bytes
     */
    public static BigInteger stringToBytes(String size) {
        Pattern sizePattern = null;
        Matcher sizeMatch = null;
        // Stays ZERO when no pattern matches, so a decimal, a leading zero, a bare byte count or
        // an unknown unit all yield 0 rather than an exception.
        BigInteger sizeInBytes = BigInteger.ZERO;

        //check for digits followed by a TB
        sizePattern = Pattern.compile("\\s*([1-9]{1})\\s*T{1}B?\\s*",
                            Pattern.CASE_INSENSITIVE);                                                    
        // The TB pattern allows only a single digit 1 to 9, optional surrounding whitespace, and T
        // with an optional B in any case, so " 3 tb" and "3T" match but "12TB" falls through every
        // later pattern and returns 0.
        sizeMatch = sizePattern.matcher(size);
        if (sizeMatch.matches()) {
            // group(1) holds only digits that start with 1 to 9, so the BigInteger constructor
            // cannot fail here.
            sizeInBytes = new BigInteger(sizeMatch.group(1));
            sizeInBytes = sizeInBytes.multiply(Constants.StorageSize.ONE_TB.toBigInteger());
        } else {   
            // Patterns are tried largest unit first, and the digit limits widen as units shrink:
            // up to 4 digits for GB, 7 for MB and 10 for KB. matches() requires the whole string
            // to fit, so " 20 gb " gives 20 times ONE_GB.
            sizePattern = Pattern.compile("\\s*([1-9]{1}\\d{0,3})\\s*G{1}B?\\s*",
                            Pattern.CASE_INSENSITIVE);                                                    
            sizeMatch = sizePattern.matcher(size);
            if (sizeMatch.matches()) {
                sizeInBytes = new BigInteger(sizeMatch.group(1));
                sizeInBytes = sizeInBytes.multiply(Constants.StorageSize.ONE_GB.toBigInteger());
            } else {   
                sizePattern = Pattern.compile("\\s*([1-9]{1}\\d{0,6})\\s*M{1}B?\\s*",
                            Pattern.CASE_INSENSITIVE);                                                    
                sizeMatch = sizePattern.matcher(size);
                if (sizeMatch.matches()) {
                    sizeInBytes = new BigInteger(sizeMatch.group(1));
                    sizeInBytes = sizeInBytes.multiply(Constants.StorageSize.ONE_MB.toBigInteger());
                } else {   
                    // KB is the last form tried; a number with no unit letter matches none of the
                    // patterns and returns 0.
                    sizePattern = Pattern.compile("\\s*([1-9]{1}\\d{0,9})\\s*K{1}B?\\s*",
                                Pattern.CASE_INSENSITIVE);                                                    
                    sizeMatch = sizePattern.matcher(size);
                    if (sizeMatch.matches()) {
                        sizeInBytes = new BigInteger(sizeMatch.group(1));
                        sizeInBytes = sizeInBytes.multiply(Constants.StorageSize.ONE_KB.toBigInteger());
                    }
                }
            }
        }
        return sizeInBytes;
    }
    /**
     * Converts BigInteger passed in the bytes to the String
     * in Gigabytes without unit
     */
    public static String bytesToGB(BigInteger bytes) {
        // Returned unchanged for null input or when the conversion throws.
        String size = "";

        try {
            if (bytes != null) {
                // A BigInteger's string form always parses as a BigDecimal, so the delegate's
                // parse succeeds; any exception still raised is caught and traced below.
                size = bytesStringToGB(bytes.toString());
            }
        } catch (Exception ae) {

            Trace.verbose((sizeConvertClass == null ?
                     (sizeConvertClass =
                     classForName(
                       "com.sun.netstorage.array.mgmt.cfg.bui." +
                       "utilities.SizeConvert")) :
                     sizeConvertClass), 
              "Exception trying to convert bytes to GB", ae);
        }

        return size;
   }

    /**
     * Converts String passed in the bytes to the String
     * in Gigabytes without unit
     */
    public static String bytesStringToGB(String bytes) {
        String size  = "";

        try {
            // Only ArithmeticException is handled in this method, so a non-numeric string throws
            // NumberFormatException to the caller.
            BigDecimal bdSize = new BigDecimal(bytes);

            // set to 2 digit decimal, and in ROUND_DOWN mode
            bdSize = bdSize.setScale(2,
                             BigDecimal.ROUND_DOWN);
            // Division keeps the scale of 2 set above, so the GB figure is truncated to two
            // decimals: 1.999 times ONE_GB yields "1.99".
            bdSize = bdSize.divide(Constants.StorageSize.ONE_GB,
                            BigDecimal.ROUND_DOWN);

            size = bdSize.toString();

            Trace.verbose((sizeConvertClass == null ?
                     (sizeConvertClass =
                      classForName(
                       "com.sun.netstorage.array.mgmt.cfg.bui." +
                       "utilities.SizeConvert")) :
                     sizeConvertClass),
              "bytesStringToGB",
              "Returning gb conversion string = " + size);

        } catch (ArithmeticException ae) {

            Trace.verbose((sizeConvertClass == null ?
                     (sizeConvertClass =
                      classForName(
                       "com.sun.netstorage.array.mgmt.cfg.bui." +
                       "utilities.SizeConvert")) :
                     sizeConvertClass), 
              "Exception trying to convert bytes to GB", ae);
        }

        return size;
   }

    /**
     * This method takes input size in bytes and converts
     * it to megabytes or gigabytes (depending on the size)
     */
    public static String bytesStringToMBOrGB(String bytes) {
        String methodName = "bytesStringToMBOrGB";
        // Returned as an empty string if an ArithmeticException is caught.
        String size  = "";

        try {
            BigDecimal bdSize = new BigDecimal(bytes);

            // set to 2 digit decimal, and in ROUND_UP mode
            bdSize = bdSize.setScale(2,
                             BigDecimal.ROUND_UP);

            // if given size is less than 1GB, do conversion in MB
            if (bdSize.compareTo(Constants.StorageSize.ONE_GB) == -1) {
                Trace.verbose((sizeConvertClass == null ?
                         (sizeConvertClass =
                          classForName(
                           "com.sun.netstorage.array.mgmt.cfg.bui." +
                           "utilities.SizeConvert")) :
                         sizeConvertClass),
                  methodName,
                  "Given bytes size is less than 1 GB; convert to MB!");
                // Both branches round up at two decimals, so any remainder raises the last digit:
                // ONE_MB plus one byte becomes "1.01", and 1.5 times ONE_GB becomes "1.50" in the
                // GB branch.
                bdSize = bdSize.divide(Constants.StorageSize.ONE_MB,
                                            BigDecimal.ROUND_UP);
            } else {
                Trace.verbose((sizeConvertClass == null ?
                         (sizeConvertClass =
                          classForName(
                           "com.sun.netstorage.array.mgmt.cfg.bui." +
                           "utilities.SizeConvert")) :
                         sizeConvertClass),
                  methodName,
                  "Given bytes size is greater than 1 GB; convert to GB!");
                // A value of exactly ONE_GB is not below the threshold, so it is shown as "1.00"
                // in GB rather than in MB.
                bdSize = bdSize.divide(Constants.StorageSize.ONE_GB,
                                            BigDecimal.ROUND_UP);
            }

            size = bdSize.toString();

            // make sure that the string consists of the decimal point
            // If not, add the decimal and make the string 2 digit decimal string
            if ((size != null) && (size.indexOf(".") < 0)) {
                size += ".00";
            }

            Trace.verbose((sizeConvertClass == null ?
                     (sizeConvertClass =
                      classForName(
                       "com.sun.netstorage.array.mgmt.cfg.bui." +
                       "utilities.SizeConvert")) :
                     sizeConvertClass),
              methodName,
              "Returning conversion string = " + size);

        } catch (ArithmeticException ae) {

            Trace.verbose((sizeConvertClass == null ?
                     (sizeConvertClass =
                      classForName(
                       "com.sun.netstorage.array.mgmt.cfg.bui." +
                       "utilities.SizeConvert")) :
                     sizeConvertClass), 
              "Exception trying to convert bytes to MB or GB", ae);
        }

        return size;
    }

    /**
     * This method takes input size string in bytes and
     * returns either "MB" or "GB" (depending on the size).
     */
    public static String getMBOrGBString(String bytes) {
        final String methodName = "getMBOrGBString";

        // Returns "MB" only when the string parses and the value is below ONE_GB; a value at or
        // above ONE_GB, or any exception such as an unparsable or null string, falls through to
        // "GB".
        try {
            BigDecimal bdSize = new BigDecimal(bytes);

            // set to 2 digit decimal, and in ROUND_UP mode
            bdSize = bdSize.setScale(2,
                             BigDecimal.ROUND_UP);

            // if given size is less than 1GB, the unit is MB
            if (bdSize.compareTo(Constants.StorageSize.ONE_GB) == -1) {
                Trace.verbose((sizeConvertClass == null ?
                         (sizeConvertClass =
                          classForName(
                           "com.sun.netstorage.array.mgmt.cfg.bui." +
                           "utilities.SizeConvert")) :
                         sizeConvertClass),
                  methodName,
                  "Given bytes size is less than 1 GB; return  MB!");
                   return "MB";
                }
            } catch (Exception ae) {

                Trace.verbose((sizeConvertClass == null ?
                         (sizeConvertClass =
                          classForName(
                           "com.sun.netstorage.array.mgmt.cfg.bui." +
                           "utilities.SizeConvert")) :
                         sizeConvertClass), 
                  "Exception trying to get MB or GB string", ae);
        }

        // Reached both for sizes of at least ONE_GB and after a caught exception, so this message
        // is also traced for bad input.
        Trace.verbose((sizeConvertClass == null ?
                    (sizeConvertClass =
                     classForName(
                      "com.sun.netstorage.array.mgmt.cfg.bui." +
                      "utilities.SizeConvert")) :
                     sizeConvertClass),
                  methodName,
                  "Given bytes size is greater than 1 GB; return  GB!");
	return "GB";
    }

    /**
     * This method takes input string size in megabytes and converts
     * it to its value in bytes
     */
    public static BigInteger MBStringToBytes(String megabytes)
                              throws NumberFormatException {
        String methodName = "MBStringToBytes";

        Trace.methodBegin((sizeConvertClass == null ?
                    (sizeConvertClass =
                     classForName(
                      "com.sun.netstorage.array.mgmt.cfg.bui." +
                      "utilities.SizeConvert")) :
                     sizeConvertClass),
                 methodName);

        Trace.verbose((sizeConvertClass == null ?
                    (sizeConvertClass =
                     classForName(
                      "com.sun.netstorage.array.mgmt.cfg.bui." +
                      "utilities.SizeConvert")) :
                     sizeConvertClass),
                  methodName,
                  "Trying to convert MB string to bytes; string = " +
                   megabytes);
        // Parse errors are not caught; an invalid string throws NumberFormatException as declared.
        BigDecimal bdSize = new BigDecimal(megabytes);
        // set to 2 digit decimal, and in ROUND_UP mode
        bdSize = bdSize.setScale(2,
                             BigDecimal.ROUND_UP);
        // The value was rounded up to two decimals before this multiply, so "1.234" becomes 1.24
        // times ONE_MB.
        bdSize = bdSize.multiply(Constants.StorageSize.ONE_MB);

        Trace.verbose((sizeConvertClass == null ?
                    (sizeConvertClass =
                     classForName(
                      "com.sun.netstorage.array.mgmt.cfg.bui." +
                      "utilities.SizeConvert")) :
                     sizeConvertClass),
                  methodName,
                  "big decimal bytes = " + bdSize.toString());

        // toBigInteger drops any fractional byte left by the multiplication, truncating toward
        // zero.
        BigInteger bi = bdSize.toBigInteger();                     

        Trace.verbose((sizeConvertClass == null ?
                    (sizeConvertClass =
                     classForName(
                      "com.sun.netstorage.array.mgmt.cfg.bui." +
                      "utilities.SizeConvert")) :
                     sizeConvertClass),
                  methodName,
                  "BD converted to BI = " + bi.toString());

        return bi;
    }


    /**
     * This method takes input string size in gigabytes and converts
     * it to its value in bytes
     */
    public static BigInteger GBStringToBytes(String gigabytes)
                              throws NumberFormatException {
        String methodName = "GBStringToBytes";

        Trace.methodBegin((sizeConvertClass == null ?
                    (sizeConvertClass =
                     classForName(
                      "com.sun.netstorage.array.mgmt.cfg.bui." +
                      "utilities.SizeConvert")) :
                     sizeConvertClass),
                 methodName);

        Trace.verbose((sizeConvertClass == null ?
                    (sizeConvertClass =
                     classForName(
                      "com.sun.netstorage.array.mgmt.cfg.bui." +
                      "utilities.SizeConvert")) :
                     sizeConvertClass),
                  methodName,
                  "Trying to convert GB string to bytes; string = " +
                   gigabytes);
        // Invalid input throws NumberFormatException to the caller.
        BigDecimal bdSize = new BigDecimal(gigabytes);
        // set to 2 digit decimal, and in ROUND_DOWN mode
        bdSize = bdSize.setScale(2,
                             BigDecimal.ROUND_DOWN);
        // Unlike MBStringToBytes, the value was truncated to two decimals before this multiply, so
        // "1.239" becomes 1.23 times ONE_GB.
        bdSize = bdSize.multiply(Constants.StorageSize.ONE_GB);

        Trace.verbose((sizeConvertClass == null ?
                    (sizeConvertClass =
                     classForName(
                      "com.sun.netstorage.array.mgmt.cfg.bui." +
                      "utilities.SizeConvert")) :
                     sizeConvertClass),
                  methodName,
                  "big decimal bytes = " + bdSize.toString());

        // Any fractional byte remaining is dropped by toBigInteger.
        BigInteger bi = bdSize.toBigInteger();                     

        Trace.verbose((sizeConvertClass == null ?
                    (sizeConvertClass =
                     classForName(
                      "com.sun.netstorage.array.mgmt.cfg.bui." +
                      "utilities.SizeConvert")) :
                     sizeConvertClass),
                  methodName,
                  "BD converted to BI = " + bi.toString());

        return bi;
    }


    /**
     * Get a class object given a class name.
     */
    static Class classForName(String cl) {
        try {
            // Rethrowing as the unchecked NoClassDefFoundError lets the trace calls use this
            // inside a conditional expression without a try/catch block.
            return Class.forName(cl);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
