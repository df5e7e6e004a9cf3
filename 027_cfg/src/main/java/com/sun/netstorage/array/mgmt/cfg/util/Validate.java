package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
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

public class Validate {

    /**
     * This only checks the shape of four dot-separated digit groups. Octet range is checked in
     * ipAddress through InetAddress.
     */
    private static final String IP_PATTERN = "\\d+\\.\\d+\\.\\d+\\.\\d+";
    private static final String EMAIL_PATTERN = "^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]"
                                              + "@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
    /**
     * A valid mask is a run of ones followed only by zeros.
     */
    private static final String NET_MASK_PATTERN = "1+0*";

    private static final String OBJECT_NAME_PATTERN = "[a-zA-Z0-9_-]*";
    // Profile names may contain spaces.
    private static final String OBJECT_NAME_WITH_SPACE_PATTERN
            = "[a-zA-Z 0-9_-]*";
    private static final String OBJECT_NAME_PATTERN_DESC = "[\\w\\.\\- ]*";
    private static final String NEGATIVE_OBJECT_NAME_PATTERN = "[^a-zA-Z0-9_-]";
    private static final String NEGATIVE_DESC_PATTERN = "[^\\w\\.\\- ]";
    
    /**
     * This is the set of characters allowed in a password. Inside the brackets, ")-_" forms a
     * range from ')' to '_', so every character between those two is also accepted.
     */
    public static final String PASSWORD_PATTERN = "^[a-zA-Z0-9~`!?#@\\$%^&\\*\\(\\)-_+=\\{\\}|;:\\.\\, '<>\\\"\\[\\]/\\\\]*$";
    /**
     * Passwords longer than 8 characters are rejected. An empty string passes both the length
     * check and the pattern.
     */
    public static final int MAX_PASSWD_LENGTH = 8;
    
    public static String ARRAY_DESC_OBJECT = "Array.Description";
    public static String INITIATOR_DESC_OBJECT = "Initiator.Description";
    public static String PROFILE_DESC_OBJECT = "Profile.Description";
    public static String PROFILE_NAME_OBJECT = "Profile.Name";

    public static final String EMAIL_DELIMITER = ", ";

    /**
     * Test an IP address for validity.
     * @param ipAddress The IP address.
     * @return True if the IP address is valid.
     */
    public static boolean ipAddress(final String ipAddress) {
        Trace.methodBegin(Validate.class, "ipAddress");
        if (!Pattern.matches(IP_PATTERN, ipAddress)) {
            return (false);
        }
	
	try {
	    final InetAddress address = InetAddress.getByName(ipAddress);
	    final String hostAddress = address.getHostAddress();
	    // Requiring the resolved text to equal the input rejects forms that resolve but are not
	    // canonical, such as leading zeros.
	    if (!ipAddress.equals(hostAddress)) {
		return (false);
	    }
	} catch (UnknownHostException e) {
	    return (false);
	} catch (SecurityException e) {
            Trace.error(Validate.class, "ipAddress", "SecurityException in Validate:ipAddress");
	    // If resolution is not permitted, the address is accepted on the pattern match alone.
	    return (true);
	}
		
        return (true);
    }


    /**
     * Test a NetMask for validity.
     * @param netMask
     * @return True if the NetMask is valid.
     */
    public static boolean netMask(final String netMask) {
        Trace.methodBegin(Validate.class, "netMask");

        try {
            // This is a very simple conversion of dotted string to binary.
            final StringTokenizer tokenizer = new StringTokenizer(netMask, ".");
            final StringBuffer binaryAddress = new StringBuffer();
            if (tokenizer.countTokens() != 4) {
                return (false);
            }

            while (tokenizer.hasMoreElements()) {
                String bits = Integer.toBinaryString(
                    Integer.parseInt(tokenizer.nextElement().toString()));
                while (bits.length() < 8) {
                    bits = "0" + bits;
                }
                binaryAddress.append(bits);
            }

            if (binaryAddress.length() == 32
                && Pattern.matches(NET_MASK_PATTERN, binaryAddress.toString())) {
                return (true);
            }
        } catch (Exception e) {
            Trace.error(Validate.class, "netMask", e.getMessage());
        }
        return (false);
    }


    /**
     * Check for a time string
     * @param dateString
     * @param stylePattern see java.text.DateFormat
     * @param userLocale
     * @return True if the time string is valid.
     */
    public static boolean timeString(final String dateString, final int stylePattern, final Locale userLocale) {
        Trace.methodBegin(Validate.class, "timeString");
        try {
            final DateFormat df = DateFormat.getTimeInstance(stylePattern, userLocale);
            df.parse(dateString);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    /**
     * Check for a date string, based on the three individual fields
     * @param year
     * @param month
     * @param date
     * @return True if the date fields are valid.
     */
    public static boolean dateFields(final String year, final String month, final String date) {
        Trace.methodBegin(Validate.class, "dateFields");
        final Calendar calendar = Calendar.getInstance();
        calendar.setLenient(false);
        try {
            final int yearInt = Integer.parseInt(year);
            // The month is converted from 1-based to Calendar's 0-based value. For example, "2"
            // becomes 1, which is February.
            final int monthInt = Integer.parseInt(month) - 1;
            final int dateInt = Integer.parseInt(date);
            // a non-lenient calendar throws on invalid fields when the time is computed
            calendar.set(yearInt, monthInt, dateInt);
            // The result is discarded. This call is made only so that the non-lenient calendar
            // checks the fields.
            calendar.getTime();
        } catch (Exception e) {
            Trace.verbose(Validate.class, "dateFields", "validation error");
            return (false);
        }
        return true;
    }

     /**
     * Return whether the string is a number thats within the range inclusive
     * of high and low.
     * @param numberString
     * @param lowest
     * @param highest
     * @return boolean
     */
    public static boolean numberInRange(
        final String numberString, final int lowest, final int highest) {
        try {
             // Null or non-numeric input makes parseInt throw, and the method returns false.
             final int number = Integer.parseInt(numberString);
            if (number < lowest || number > highest) {
                return (false);
            }
        } catch (Exception e) {
            return (false);
        }
        return (true);
    }

    /**
     * Test an email address for reasonable validity
     * @param emailAddress
     * @return boolean
     */
    public static boolean emailAddress(final String emailAddress) {
        if (emailAddress == null) {
            return (false);
        }
        return Pattern.matches(EMAIL_PATTERN, emailAddress);
    }


    /**
     * Test a group of email address for reasonable validity, possibly seperated by ", "
     * @param emailAddresses
     * @return boolean
     */
    public static boolean emailAddressList(final String emailAddresses) {
        final StringTokenizer tokenizer = new StringTokenizer(emailAddresses, EMAIL_DELIMITER);
        while (tokenizer.hasMoreElements()) {
            if (!emailAddress(tokenizer.nextToken())) {
                return (false);
            }
        }

        return (true);
    }

 
    /**
     * Test a group of email address for reasonable validity, in a list
     * @param emailAddresses
     * @return boolean
     */
    public static boolean emailAddressList(final List emailAddresses) {
        if (emailAddresses != null) {
            final Iterator addrIterator = emailAddresses.iterator();
            while (addrIterator.hasNext()) {
                if (!emailAddress((String)addrIterator.next())) {
                    return (false);
                }
            }
            return (true);
        }
        
        // A null list is invalid. An empty list is valid.
        return (false);

    }

    /**
     * @param object
     * @param nameForValidation object or description name
     * @throws BadParameterException in case the object name is invalid
     *
     */
    public static void objectName(String object, String nameForValidation)
        throws BadParameterException {

        String pattern = OBJECT_NAME_PATTERN;
	String negPattern = NEGATIVE_OBJECT_NAME_PATTERN;
        String exceptionKey = "error.bizobj.invalidCharacter";

	// Description objects switch to a wider character set and their own error key. Profile names
	// only add spaces.
	if (object != null) {
            if (object.equals(ARRAY_DESC_OBJECT) == true ||
                object.equals(INITIATOR_DESC_OBJECT) == true ||
                object.equals(PROFILE_DESC_OBJECT) == true) {
                    pattern = OBJECT_NAME_PATTERN_DESC;
                    negPattern = NEGATIVE_DESC_PATTERN;
                    exceptionKey = "error.bizobj.invalidDescCharacter";
            } else if (object.equals(PROFILE_NAME_OBJECT) == true) {
                pattern = OBJECT_NAME_WITH_SPACE_PATTERN;
                negPattern = "[^a-zA-Z 0-9_-]";
            }
	}

        validateName(pattern, negPattern, nameForValidation, exceptionKey);
    }

    /**
     * @param pattern positive validation pattern
     * @param negativePattern negative validation pattern
     * @param nameForValidation name to be validated
     * @throws BadParameterException in case the object name is invalid
     *
     */
    public static void validateName(String pattern, String negativePattern,
        String nameForValidation) throws BadParameterException {

        validateName(pattern, negativePattern, nameForValidation,
            "error.bizobj.invalidDescCharacter");
    }

    /**
     * @param pattern positive validation pattern
     * @param negativePattern negative validation pattern
     * @param nameForValidation name to be validated
     * @param exceptionKey exception key to be thrown in case validation fails
     * @throws BadParameterException in case name doesn't follow validation criteria
     *
     */
    public static void validateName(String pattern, String negativePattern,
        String nameForValidation, String exceptionKey)
        throws BadParameterException {

        // A name that is null or only whitespace is rejected before pattern matching.
        if (nameForValidation == null ||
            nameForValidation.trim().length() == 0) {

            throw new BadParameterException("", "error.bizobj.noName");
        }

        if (!(Pattern.matches(pattern, nameForValidation))) {

            // The negative pattern matches a single character, so each match adds one offending
            // character to the message.
            Pattern p = Pattern.compile(negativePattern);
            Matcher m = p.matcher(nameForValidation);
            int start = 0;
            String invalidChar = "";
            while (m.find()) {
                start = m.start();
                invalidChar += nameForValidation.substring(start, start + 1);
            }

            throw new BadParameterException(invalidChar, exceptionKey);
        }
    }

    /**
     * Make sure the name length is not more than max allowed length
     * @param name String
     * @param maxAllowedLength Max Allowed Length.
     * @throws BadParameterException if validation fails.
     */
    public static void validateNameLength(String name, int maxAllowedLength)
        throws BadParameterException {
        validateNameLength(name, maxAllowedLength,
            "error.bizobj.nameTooLongMaxLength");
    }

    /**
     * Make sure the name length is not more than max allowed length
     * @param name String
     * @param maxAllowedLenght Max Allowed Length.
     * @param exceptionKey exception key to be thrown in case validation fails
     * @throws BadParameterException if validation fails.
     */
    public static void validateNameLength(String name, int maxAllowedLenght,
            String exceptionKey) throws BadParameterException {
        final String methodName = "validateNameLength";
        Trace.methodBegin(Validate.class, methodName);
        
        // check name for max name length
        if (name != null && name.length() > maxAllowedLenght) {
            Trace.verbose(Validate.class, methodName, "Name is too long");
            throw new BadParameterException(
                new String[] {name.substring(0, maxAllowedLenght - 1) + "...",
                    "" + maxAllowedLenght}, exceptionKey);
        }
    }

    /**
     * Verifies the password.
     * @param passwd password
     * @throws ConfigMgmtException if validation fails.
     *
     */
    public static void password(String passwd) throws ConfigMgmtException {
      if ((null == passwd) || 
          (passwd.length() > MAX_PASSWD_LENGTH) || 
          (!Pattern.matches(PASSWORD_PATTERN, passwd))) {
            // The same key is passed for both the exception key and the message. In
            // AdminPasswordsAction this does not equal the bare "AUTH_MODIFY_PASSWORD_FAILED", so
            // that log branch is not taken.
            throw new ConfigMgmtException("admin.notification.event." + "AUTH_MODIFY_PASSWORD_FAILED",
                "admin.notification.event." + "AUTH_MODIFY_PASSWORD_FAILED");
      }
    }
    
    /**
     * Command-line check of one password argument. With no argument, args[0] throws.
     */
    public static void main(String[] args) {
      try {
      	Validate.password(args[0]);
        System.out.println("Valid");
      } catch(ConfigMgmtException cme) {
        cme.printStackTrace();
      } 
    }
    
}
