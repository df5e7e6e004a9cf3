/*
 * Static validators for UI input: IP addresses, netmasks, times, dates, integer ranges, email
 * addresses, and object names and descriptions. The boolean checks return false on bad input and
 * swallow most parse exceptions. The name checks return nothing and throw BadParameterException
 * carrying a message key plus the offending characters or a shortened name. objectName picks a
 * regex pair and key from the object type and delegates to validateName. The string form of
 * emailAddressList splits its input and checks each token with emailAddress.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Programmatic validation methods for the UI
 */
public class Validate {

    /**
     * Only the shape is checked here, with any number of digits per part; ipAddress rejects text
     * whose resolved canonical form differs from what was typed.
     */
    private static final String IP_PATTERN = "\\d+\\.\\d+\\.\\d+\\.\\d+";
    private static final String EMAIL_PATTERN =
    "^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
    private static final String NET_MASK_PATTERN = "1+0*";
    private static final String OBJECT_NAME_PATTERN = "[a-zA-Z0-9_-]*";
    private static final String OBJECT_NAME_WITH_SPACE_PATTERN = "[a-zA-Z 0-9_-]*";
    private static final String OBJECT_NAME_PATTERN_DESC =  "[\\w\\.\\- ]*";
    /**
     * Each negative pattern matches one disallowed character, the complement of its positive
     * pattern, so validateName can list exactly the rejected characters.
     */
    private static final String NEGATIVE_OBJECT_NAME_PATTERN = "[^a-zA-Z0-9_-]";
    private static final String NEGATIVE_DESC_PATTERN = "[^\\w\\.\\- ]";

    /**
     * The object-type keys that objectName compares against to switch to the description or
     * profile-name character rules.
     */
    public static String ARRAY_DESC_OBJECT = "Array.Description";
    public static String INITIATOR_DESC_OBJECT = "Initiator.Description";
    public static String PROFILE_DESC_OBJECT = "Profile.Description";
    public static String PROFILE_NAME_OBJECT = "Profile.Name";

    /**
     * StringTokenizer treats this as a set of delimiter characters, so a comma or a space alone
     * splits addresses, and repeated delimiters yield no empty tokens.
     */
    public static final String EMAIL_DELIMITER = ", ";

    /**
     * ipAddress - returns true if the string has the form of four dot
     * separated numbers and resolves to the same textual address.
     * A SecurityException while resolving is traced and treated as valid.
     */
    public static boolean ipAddress(String ipAddress) {
              Trace.methodBegin(Validate.class,"ipAddress") ;
        if ( ! Pattern.matches(IP_PATTERN, ipAddress) ) return false ;
        try {
            InetAddress address = InetAddress.getByName(ipAddress) ;
            String hostAddress = address.getHostAddress() ;
           // The round trip rejects input whose resolved textual form differs from the input
           // string.
           if (!ipAddress.equals ( hostAddress ) ) return false ;
        } catch ( UnknownHostException e ) {
            return false ;
        } catch ( SecurityException s ) {
            Trace.error(Validate.class, "ipAddress",
                            "SecurityException in Validate:ipAddress");
            // Resolution is not permitted here, so the format check alone decides.
            return true;
        }
        return true ;
    }

    /**
     * netMask - returns true if the mask is valid
     */
    public static boolean netMask(String netMask) {
               Trace.methodBegin(Validate.class,"netMask") ;
        try {
            StringTokenizer tokenizer = new StringTokenizer(netMask, ".") ;
               StringBuffer binaryAddress = new StringBuffer() ;
            // Exactly four dot-separated parts are required, so "255.255.255" is false.
            if (tokenizer.countTokens() != 4) return false ;
            while(tokenizer.hasMoreElements()) {
                String octet =
                    Integer.toBinaryString(Integer.parseInt(tokenizer.nextElement().toString()));
                // Left-pads each part to 8 bits so the parts line up in one 32-bit string, e.g.
                // 240 becomes 11110000 and 0 becomes 00000000.
                while (octet.length() < 8) {
                    octet = "0" + octet;
                }
                binaryAddress.append(octet);
            }
            if ( ! Pattern.matches(NET_MASK_PATTERN, binaryAddress.toString()) ) return false ;
        }
        catch ( Exception e ) {
            Trace.error(Validate.class,"netMask",e.getMessage());
            return false ;
        }
        return true ;
        }

    /**
     * @param timeString string to parse
     * @param stylePattern DateFormat style to use for the time format
     * @param userLocale locale of the time format
     *
     * Validates a time string against the locale's time format of the given style
     */
    public static boolean timeString(
        String timeString,
        int stylePattern,
        Locale userLocale
    ) {
        Trace.methodBegin(Validate.class,"timeString") ;
        try {
            DateFormat df = DateFormat.getTimeInstance(stylePattern, userLocale);
            // The parse result is discarded; only a ParseException decides validity.
            df.parse(timeString);
        } catch (ParseException e) {
            return false;
        }
        return true ;
    }

    /**
     * @param requestedYear year string
     * @param requestedMonth month string, beginning at 1
     * @param requestedDate day of month string, beginning at 1
     */
    public static boolean dateFields(
        String requestedYear,
        String requestedMonth,
        String requestedDate
    ) {
       Trace.methodBegin(Validate.class,"dateFields") ;
        Calendar calendar = Calendar.getInstance();
        // Non-lenient mode makes out-of-range fields fail instead of rolling over, e.g. month 2
        // with day 30 throws at getTime rather than moving into March.
        calendar.setLenient(false);
        try {
            int year = Integer.parseInt(requestedYear);
            // Calendar months are zero-based, so the one-based input is shifted down by one.
            int month = Integer.parseInt(requestedMonth) - 1;
            int date = Integer.parseInt(requestedDate);
            calendar.set(year, month, date);
            // Fields are only checked when the time is computed, so without this call set() would
            // never reject anything.
            calendar.getTime();

        } catch (Exception e) {
            // trace as an informational message
            Trace.verbose(Validate.class, "dateFields",
                        "validation error");

            return false;
        }
        return true;
    }

    /**
     * Both bounds are inclusive: "5" with range 1..5 is true, "6" is false, and a null or
     * non-numeric string is false through the caught exception.
     */
    public static boolean numberInRange(String strNum, int lower, int upper) {
        try {
            int number = Integer.parseInt(strNum);
            if ((number < lower) || (number > upper)) { return false; }
        } catch (Exception e) { return false; }
        return true;
    }

    /**
     * emailAddress() - Validates the given email address
     * pattern format.
     */
    public static boolean emailAddress(String email) {
        if (email == null) return false;
        // The pattern must match the whole string, and each side of the @ must start and end with
        // a letter or digit.
        return Pattern.matches(EMAIL_PATTERN, email);
    }


    /** emailAddressList() - Validates the entire list of given email addresses.
     * Email addresses are separated by commas or spaces.
     */
    public static boolean emailAddressList(String emailList) {
        StringTokenizer tokens = new StringTokenizer(emailList, EMAIL_DELIMITER);
        while (tokens.hasMoreElements()) {
            if (emailAddress(tokens.nextToken()) == false) {
                return false;
            }
        }
        return true;
    }
    /**
     * emailAddressList() - Validates the email addresses given in a List.
     */
    public static boolean emailAddressList(List list) {
        // A null list is invalid, while an empty list passes because no element fails.
        if (list == null) return false;
        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            if (emailAddress((String)itr.next()) == false) {
                return false;
            }
        }
        return true;
    }


    public static void objectName(String object,
                                  String nameForValidation)
        throws BadParameterException {

            // By default only letters, digits, underscore and hyphen are allowed, with the generic
            // invalid-character key; a null object type keeps these defaults.
            String pattern = OBJECT_NAME_PATTERN;
            String negPattern = NEGATIVE_OBJECT_NAME_PATTERN;
            String exceptionKey = "error.bizobj.invalidCharacter";

            if (object != null) {
                if (object.equals(ARRAY_DESC_OBJECT)   ||
                    object.equals(INITIATOR_DESC_OBJECT) ||
                    object.equals(PROFILE_DESC_OBJECT)) {
                    // Descriptions additionally allow dot and space (\w covers letters, digits and
                    // underscore) and use a description-specific message key.
                    pattern = OBJECT_NAME_PATTERN_DESC;
                    negPattern = NEGATIVE_DESC_PATTERN;
                    exceptionKey = "error.bizobj.invalidDescCharacter";
                }
                else if (object.equals(PROFILE_NAME_OBJECT)) {
                    pattern = OBJECT_NAME_WITH_SPACE_PATTERN;
                    // Profile names add only the space character and keep the default message key.
                    negPattern = "[^a-zA-Z 0-9_-]";
                }
            }
            validateName(pattern,negPattern,nameForValidation,exceptionKey);
    }


    /**
     * This overload always reports failures with the description message key.
     */
    public static void validateName(String pattern,
                                    String negativePattern,
                                    String nameForValidation)
        throws BadParameterException  {

            // we default to desc exception
            validateName(pattern,negativePattern,nameForValidation,
                         "error.bizobj.invalidDescCharacter");
        }

    public static void validateName(String pattern,
                                    String negativePattern,
                                    String nameForValidation,
                                    String exceptionKey)
        throws BadParameterException  {

            /*
             * test for the name pattern
             */
            if ((nameForValidation != null) &&
                (nameForValidation.trim().length() != 0)) {

                // The positive pattern must match the whole untrimmed name; on failure the
                // negative pattern is scanned to collect every offending character in order, e.g.
                // "ab#c$" yields "#$".
                if (Pattern.matches(pattern,nameForValidation) == false) {

                    // collect the invalid characters for the exception
                    Pattern p = Pattern.compile(negativePattern);
                    Matcher m = p.matcher(nameForValidation);
                    int start = 0;
                    String invalidChar = "";
                    while (m.find()) {
                        start = m.start();
                        // Each negative match is a single character, so one character is taken
                        // from its start.
                        invalidChar = invalidChar + nameForValidation.substring(start,start + 1);
                    }
                    throw new BadParameterException(invalidChar,exceptionKey);
                }
            } else {
                // A null, empty or whitespace-only name is reported as a missing name rather than
                // as an invalid character.
                throw new BadParameterException("","error.bizobj.noName");
            }
        }

    /*
     * Checks if the given name does not exceed the allowed maximum length
     */
    public static void validateNameLength(String name, int nameLength) throws BadParameterException {
        validateNameLength(name, nameLength, "error.bizobj.nameTooLongMaxLength");
    }


     /*
     * This method checks if the name has more number of characters than
     * the maximum allowed.
     */
    public static void validateNameLength(String name,
                                          int nameLength,
                                          String exceptionKey)
        throws BadParameterException {

        String methodName = "validateNameLength";

        Trace.methodBegin(Validate.class, methodName) ;

        // A null name passes. For a name that is too long, the exception gets the first
        // nameLength-1 characters plus "..." and the limit as text, e.g. a limit of 5 with
        // "abcdefg" gives "abcd..." and "5".
        if (name != null && name.length() > nameLength) {

            Trace.verbose(Validate.class, methodName,
                          "Name is too long");

            throw new BadParameterException(new String [] {
                            name.substring(0, nameLength - 1)+"...",
                            nameLength+""}, exceptionKey);
        }
    }// end method
}
