/*
 * Static checks on user-entered configuration values: dotted IPv4 addresses and net masks, locale
 * time strings, calendar dates, integer ranges, e-mail addresses and lists, and object names and
 * their lengths. The boolean checks report failure by returning false and catch parse errors
 * instead of passing them on. The name checks throw BadParameterException with a message key and
 * the offending text as substitutions. objectName picks a whole-string pattern and its negated
 * single-character pattern by object type and hands both to validateName, which uses the second
 * only to collect the characters that broke the first.
 */
package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validate {

    /**
     * Checks only the shape, four dot-separated digit runs of any length; ipAddress leaves the
     * range to the resolver round trip.
     */
    private static final String IP_PATTERN =
	"\\d+\\.\\d+\\.\\d+\\.\\d+";

    private static final String EMAIL_PATTERN =
	"^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*" +
	"[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";

    private static final String NET_MASK_PATTERN =
	"1+0*";

    /**
     * The positive patterns use * and so accept the empty string; validateName rejects empty names
     * separately.
     */
    private static final String OBJECT_NAME_PATTERN =
	"[a-zA-Z0-9_-]*";

    private static final String OBJECT_NAME_WITH_SPACE_PATTERN =
	"[a-zA-Z 0-9_-]*";

    private static final String OBJECT_NAME_PATTERN_DESC =
        "[\\w\\.\\- ]*";

    /**
     * Each NEGATIVE_ pattern is a single-character class that complements its positive pattern; it
     * is used only to list offending characters after a failed whole-string match.
     */
    private static final String NEGATIVE_OBJECT_NAME_PATTERN =
        "[^a-zA-Z0-9_-]";

    private static final String NEGATIVE_DESC_PATTERN =
        "[^\\w\\.\\- ]";

    /**
     * Object identifiers recognised by objectName; any other identifier, or null, gets the
     * strictest name pattern.
     */
    public static String ARRAY_DESC_OBJECT = "Array.Description";

    public static String INITIATOR_DESC_OBJECT = "Initiator.Description";

    public static String PROFILE_DESC_OBJECT = "Profile.Description";

    public static String PROFILE_NAME_OBJECT = "Profile.Name";

    /**
     * Accepts a string only if it has the dotted-digit shape and InetAddress gives back exactly
     * the same text, so any input the resolver rewrites or cannot parse is rejected.
     */
    public static boolean ipAddress(String ipAddress) {
	Trace.methodBegin(Validate.class, "ipAddress");

        // The shape check runs before getByName, so text containing letters, such as host names,
        // never reaches the resolver.
        if (!Pattern.matches(IP_PATTERN, ipAddress)) {
            return false;
        }

        try {
            InetAddress address = InetAddress.getByName(ipAddress);
            String hostAddress = address.getHostAddress();
            // Comparing against the canonical text rejects any input that getHostAddress would
            // print differently.
            if (!ipAddress.equals(hostAddress)) {
                return false;
            }
            return true;
        } catch (UnknownHostException uhe) {
            return false;
        } catch (SecurityException se) {
            Trace.error(Validate.class, "ipAddress",
                "SecurityException in Validate:ipAddress");
            return true;
        }

    }

    public static boolean netMask(String netMask) {
	Trace.methodBegin(Validate.class, "netMask");

	try {
	    StringTokenizer tokenizer = new StringTokenizer(netMask, ".");
	    StringBuffer binaryAddress = new StringBuffer();
	    // StringTokenizer drops empty tokens, so "255..255.0" counts three tokens and is rejected
	    // here.
	    if (tokenizer.countTokens() != 4) {
		return false;
	    }
	    while (tokenizer.hasMoreElements()) {
		String octet = Integer.toBinaryString(Integer.parseInt(
		    tokenizer.nextElement().toString()));
		// pad each octet to its full 8 bits
		while (octet.length() < 8) {
		    octet = "0" + octet;
		}
		binaryAddress.append(octet);
	    }
	    if (!Pattern.matches(NET_MASK_PATTERN, binaryAddress.toString())) {
		return false;
	    }
	} catch (Exception e) {
	    // A non-numeric octet makes parseInt throw; the message is logged and the mask rejected.
	    Trace.error(Validate.class, "netMask", e.getMessage());
	    return false;
	}

	return true;
    }

    /**
     * Parses with the locale's time format for the given DateFormat style, such as
     * DateFormat.SHORT. DateFormat.parse(String) needs only the leading part of the text to parse,
     * so trailing characters do not cause a rejection.
     */
    public static boolean timeString(String dateString, int stylePattern,
	Locale userLocale) {
	Trace.methodBegin(Validate.class, "timeString");

	try {
	    DateFormat df = DateFormat.getTimeInstance(stylePattern, userLocale);
	    df.parse(dateString);
	} catch (java.text.ParseException pe) {
	    return false;
	}
	return true;
    }

    public static boolean dateFields(String year, String month, String date) {
	Trace.methodBegin(Validate.class, "dateFields");

	Calendar calendar = Calendar.getInstance();
	// With leniency off, overflowing values such as day 32 throw instead of rolling into the next
	// month.
	calendar.setLenient(false);
	try {
	    int yearInt = Integer.parseInt(year);
	    int monthInt = Integer.parseInt(month);
	    // Calendar months are zero-based, so a user month of 1 becomes index 0 and month 13
	    // becomes an out-of-range 12.
	    monthInt--;
	    int dateInt = Integer.parseInt(date);
	    calendar.set(yearInt, monthInt, dateInt);
	    // A non-lenient Calendar throws for invalid values only when its fields are computed; set
	    // alone would not fail, so getTime forces the check.
	    calendar.getTime();
	} catch (Exception exception) {
	    Trace.verbose(Validate.class, "dateFields", "validation error");
	    return false;
	}
	return true;
    }

    /**
     * Both bounds are inclusive: with 1 and 10, "10" passes and "11" fails. Null or non-integer
     * text makes parseInt throw, which returns false.
     */
    public static boolean numberInRange(String numberString, int lowest,
	int highest) {
	try {
	    int number = Integer.parseInt(numberString);
	    if (number < lowest || number > highest) {
		return false;
	    }
	} catch (Exception e) {
	    return false;
	}
	return true;
    }

    public static boolean emailAddress(String emailAddress) {
	if (emailAddress == null) {
	    return false;
	}
	return Pattern.matches(EMAIL_PATTERN, emailAddress);
    }

    /**
     * StringTokenizer treats each character of this string as a separate delimiter, so commas,
     * spaces or both separate addresses.
     */
    public static final String EMAIL_DELIMITER = ", ";

    /**
     * Stops at the first invalid address; an empty or delimiter-only string yields no tokens and
     * is accepted.
     */
    public static boolean emailAddressList(String emailAddresses) {
	StringTokenizer tokenizer = new StringTokenizer(emailAddresses,
	    EMAIL_DELIMITER);
	boolean validList = true;
	while (tokenizer.hasMoreElements()) {
	    if (!emailAddress(tokenizer.nextToken())) {
		validList = false;
		break;
	    }
	}
	return validList;
    }

    /**
     * Null is rejected but an empty list is accepted; each element is cast to String, and checking
     * stops at the first invalid address.
     */
    public static boolean emailAddressList(List emailAddresses) {
	if (emailAddresses == null) {
	    return false;
	}

	boolean validList = true;
	Iterator addrIterator = emailAddresses.iterator();
    	while (addrIterator.hasNext()) {
	    if (!emailAddress((String)addrIterator.next())) {
		validList = false;
		break;
	    }
	}
	return validList;
    }

    /*************************************************
     * validates object names and descriptions
     * @param object "Profile.Description"
     * @param nameForValidation name or description
     * to check for valid characters.
     */
    public static void objectName (String object, String nameForValidation)
        throws BadParameterException {


        // Default to conservative pattern
        String pattern = OBJECT_NAME_PATTERN;
        // Each branch sets the whole-string pattern and its single-character complement as a pair,
        // so the characters reported match what the pattern refused.
        String negPattern = NEGATIVE_OBJECT_NAME_PATTERN;
        String exceptionKey = "error.bizobj.invalidCharacter";
        if (object != null) {
            // The three description objects also allow dots and spaces, and they report with the
            // description error key.
            if (object.equals(ARRAY_DESC_OBJECT) ||
                object.equals(INITIATOR_DESC_OBJECT)||
                object.equals(PROFILE_DESC_OBJECT)) {
                // looser pattern for descriptions.... and still required.
                pattern = OBJECT_NAME_PATTERN_DESC;
                negPattern = NEGATIVE_DESC_PATTERN;
                exceptionKey = "error.bizobj.invalidDescCharacter";
            } else if (object.equals(PROFILE_NAME_OBJECT)) {
                // profile names can contain spaces
                pattern = OBJECT_NAME_WITH_SPACE_PATTERN;
                // Inline complement of OBJECT_NAME_WITH_SPACE_PATTERN; the error key stays the
                // general invalid-character one.
                negPattern = "[^a-zA-Z 0-9_-]";
            }
        }
        validateName(pattern, negPattern, nameForValidation, exceptionKey);

    } /* validate */

    /**
     * Defaults to the description error key, whereas objectName defaults to the general
     * invalid-character key.
     */
    public static void validateName(
       String pattern,
       String negPattern,
       String nameForValidation
       ) throws BadParameterException {
       validateName(pattern, negPattern, nameForValidation,
                    "error.bizobj.invalidDescCharacter");
	} /* validate */


    /**
     * Rejects a null or whitespace-only name with error.bizobj.noName, then requires the pattern
     * to match the whole name. On failure it scans the name with the negative pattern and gathers
     * every matched character into the exception's substitution; for the default name pattern, "my
     * disk!" yields " !".
     */
    public static void validateName(
       String pattern,
       String negPattern,
       String nameForValidation,
       String exceptionKey
       ) throws BadParameterException {

            // Now test.
            if (null == nameForValidation ||
                0 == nameForValidation.trim().length() ) {
                throw new BadParameterException("", "error.bizobj.noName");
            }
            if (!Pattern.matches(pattern, nameForValidation)) {
                // find all illegal characters.
                // (1) create a pattern to find illegals.
                Pattern p = Pattern.compile(negPattern);
                // (2) now match a string against it.
                Matcher m = p.matcher(nameForValidation);
                // (3) extract all illegal characters.
                int start = 0;
                String invalidChar = "";
                while (m.find()) {
                    // check characters one-by-one
                    start = m.start();
                    // Only the first character of each match is kept, so a negative pattern must
                    // match single characters for the list to be complete.
                    invalidChar = invalidChar +
                        nameForValidation.substring(start, start+1);
                }
                throw new BadParameterException(invalidChar, exceptionKey);
        	}

	} /* validate */

    public static void validateNameLength(
       String name,
       int maxAllowedLength
       ) throws BadParameterException {
       validateNameLength(name, maxAllowedLength,
           "error.bizobj.nameTooLongMaxLength");
	} /* validate */

    /**
     * A null name passes, and so does one exactly at the limit. A longer name throws with two
     * substitutions: its first max-1 characters plus "...", and the limit. For example, "abcdefgh"
     * with limit 5 gives "abcd..." and "5".
     */
    public static void validateNameLength(
       String name,
       int maxAllowedLenght,
       String exceptionKey
       ) throws BadParameterException {
       String methodName = "validateNameLength";
	   Trace.methodBegin(Validate.class, methodName);

       if (name != null && name.length() > maxAllowedLenght) {
	        Trace.verbose(Validate.class,
	            methodName, "Name is too long");
            String[] substitutions = { name.substring(0, maxAllowedLenght-1)
                + "...", maxAllowedLenght + "" };

            throw new BadParameterException(substitutions, exceptionKey);
	    }

	} /* validate */

}
