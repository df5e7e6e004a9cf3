package com.sun.netstorage.mgmt.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * A collection of string utilities
 *
 * @version     1.1, 03/01/16
 */

public class StringUtils
{
    private static final String sccs_id =
        "@(#)StringUtils.java\t1.1\t 03/01/16 SMI";

    /**
     * Get the stack trace for the throwable
     *
     * @param       t       The throwable
     *
     * @return      The stack trace as a String
     */
    public static final String getStackTrace(Throwable t)
    {
        ByteArrayOutputStream   ba_os = new ByteArrayOutputStream();
        PrintStream             ps = new PrintStream(ba_os);

        t.printStackTrace(ps);

        return ba_os.toString();
    }

    /**
     * Replaces all occurrences of a String within another String. Does not
     * affect any String within an HTML tag (for example, blah should not
     * become <b>blah</b> ). Convenience method.
     *
     * @param s The String where the replacement will happen
     * @param oldString The String to replace
     * @param newString The String to put in place of the old String
     *
     * @return the string with all the replacements (may be the same as s)
     */
    public static final String replaceAllStrings(String s, 
                                                 String oldString, 
                                                 String newString)
    {
        try
        {
            if (s.indexOf(oldString) == -1)
                return(s);
        }
        catch(NullPointerException eNPE)
        {
            return(s);
        }

        return(replaceAllStrings(s, oldString, newString, 0, true));
    }

    /**
     * Replaces all occurrences of a String within another String. Does not
     * affect any String within an HTML tag (for example, blah should not
     * become <b>blah</b> ) when doNotReplaceInsideTag is true.
     * Convenience method.
     *
     * @param s The String where the replacement will happen
     * @param oldString The String to replace
     * @param newString The String to put in place of the old String
     * @param doNotReplaceInsideTag Is to be set to true if tags are to be
     *      excluded from replacements
     *
     * @return the string with all the replacements (may be the same as s)
     */
    public static final String replaceAllStrings(String s, String oldString, 
                                                 String newString,
                                                 boolean doNotReplaceInsideTag)
    {
        try
        {
            if (s.indexOf(oldString) == -1)
                return(s);
        }
        catch(NullPointerException eNPE)
        {
            return(s);
        }

        return(replaceAllStrings(s, oldString, newString, 0,
                                 doNotReplaceInsideTag));
    }

    /**
     * Replaces all occurrences of a String within another String, starting
     * at the given index and skipping occurrences within an HTML tag.
     *
     * @param s The String where the replacement will happen
     * @param oldString The String to replace
     * @param newString The String to put in place of the old String
     * @param index The index to start looking for the oldString
     *
     * @return  The s String with all its occurrences replaced by the newString
     */
    private static final String replaceAllStrings(String s, String oldString,
                                                  String newString, int index)
    {
        return(replaceAllStrings(s, oldString, newString, index, true));
    }

    /**
     * Replaces all occurrences of a String within another String. Does not
     * affect any String within an HTML tag (for example, blah should not
     * become <b>blah</b>) when doNotReplaceInsideTag is true.
     *
     * @param s The String where the replacement will happen
     * @param oldString The String to replace
     * @param newString The String to put in place of the old String
     * @param index The index to start looking for the oldString. This is
     *      useful for when we are using a recursive algorithm
     * @param doNotReplaceInsideTag Is to be set to true if tags are to be
     *      excluded from replacements
     *
     * @return  The s String with all its occurrences replaced by the newString
     */
    private static final String replaceAllStrings(String s, String oldString,
                                                  String newString, int index,
                                                  boolean doNotReplaceInsideTag)
    {
        if ((s == null) || (oldString == null) || (newString == null)
            || (oldString.length() == 0))
        {
            return(s);
        }

        if (doNotReplaceInsideTag && isWithinTag(oldString))
        {
            return(s);
        }

        int     occurrenceIndex = 0;
        int     endOfOccurrenceIndex = 0;

        occurrenceIndex = s.indexOf(oldString, index);

        if (occurrenceIndex != -1)
        {
            endOfOccurrenceIndex = occurrenceIndex + oldString.length();
        }
        else
        {
            return(s);
        }

        boolean replace = false;  //replace will be true if we replace
                                  //the oldString. We skip it if it's
                                  //inside a tag and
                                  //doNotReplaceInsideTag is true

        if (!doNotReplaceInsideTag)
        {
            replace = true;
        }
        else
        {
            String beginningOfString = s.substring(occurrenceIndex);

            if (!isWithinTag(beginningOfString))
                replace = true;
        }

        if (replace)
        {
            StringBuffer    buf = new StringBuffer(s);

            buf.replace(occurrenceIndex, endOfOccurrenceIndex, newString);

            s = buf.toString();
            buf = null;  //help the garbage collector

            index = occurrenceIndex + newString.length();
        }
        else
            index = endOfOccurrenceIndex;

        return(replaceAllStrings(s, oldString, newString, index,
                                 doNotReplaceInsideTag));
    }

    /**
     * Checks whether the s String is within a tag (assuming it was
     * the beginning, i.e. we don't even look at the String before s).
     * The following examples all return false:
     *      "blah <b>"
     *      "blah 'willn't' <b this is a test"
     *      "blah"
     *
     * @param s The String to check
     *
     * @return true if we are within a tag, false otherwise
     */
    public static final boolean isWithinTag(String s)
    {
        if ((s == null) || (s.length() == 0))
            return(false);
        else if (s.charAt(0) == '<')
            return(true);
        else
        {
            boolean result = false;

            int closePos = s.indexOf(">");

            if (closePos != -1)
            {
                int openPos = s.indexOf("<");

                if ((openPos == -1) || (openPos > closePos))
                    result = true;
            }

            return(result);
        }
    }
} //end StringUtils class
