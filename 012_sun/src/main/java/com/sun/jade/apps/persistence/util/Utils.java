package com.sun.jade.apps.persistence.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * A collection of miscelaneous static utility methods.
 *
 */ 
public class Utils {

    /**
     * Constructor
     *
     **/
    private Utils() {}

    /**
     * Converts an exception to a String.
     *
     * @param e generic exception
     * @return the stack trace as a string
     **/
    public static String getExceptionAsString(Exception e) {
        // The PrintWriter is never flushed explicitly; printStackTrace ends with println, and
        // StringWriter has no buffering to lose.
        StringWriter writer = new StringWriter();
        PrintWriter out = new PrintWriter(writer);
        e.printStackTrace(out);
        // Trimming drops the final line separator, so splitting on '\n' yields no empty last
        // element.
        return writer.getBuffer().toString().trim();
    }

    /**
     * Gets a stack trace of the calling method.
     *
     * @return the full stack trace of the caller.
     **/
    public static String getFullCaller() {

        // store the full dump of the top of the current execution stack
        Exception e = new Exception();
        String s = getExceptionAsString(e);
        String[] parts = explode(s, '\n');
        
        int startIndex = 0;

        for (int i=0; i < parts.length; ++i) {
            // The last matching line wins; "Utils.getFullCaller" also matches nothing else in this
            // trace because the Exception is created inside this method.
            if (parts[i].indexOf("Utils.getFullCaller") != -1) {
                startIndex = i;
                // skip the call to get full caller
                if (parts.length >= (i+2+1)) {
                    // Skips the frame for this method and the next line; e.g. with the match at 1
                    // and 6 lines, output starts at line 3. With fewer lines the output starts at
                    // the matching frame.
                    startIndex = (i+2);
                }
            }
        }
        StringBuffer sb = new StringBuffer();
        // Each kept line gets '\n' appended, so the result ends with a newline.
        for (int i=startIndex; i < parts.length; ++i) {
            sb.append(parts[i]);
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Gets a string containing the immidiate caller
     * Note: see also getFullCaller
     *
     * @return the stack trace line of the immediate caller,
     * or "unknown".
     */
    public static String getCaller() {

        // store the full dump of the top of the current execution stack
        Exception e = new Exception();
        String s = getExceptionAsString(e);
        String[] parts = explode(s, '\n');
        
        // Returns the first match; if fewer than two lines follow it, "unknown" is returned rather
        // than indexing past the end.
        for (int i=0; i < parts.length; ++i) {
            if (parts[i].indexOf("Utils.getCaller") != -1) {
                // skip the call to get caller
                if (parts.length < (i+2+1)) {
                    return "unknown";
                }
                return parts[i+2];
            }
        }
        // an unknown caller, be safe just in case
        return "unknown";
    }

    /**
     * Splits a string on a given char.
     *
     * @param s     string to split
     * @param c     char to split on
     * @return a String[] containing the individual parts
     */
    public static String[] explode(String s, char c) {

        if (s == null)
            return null;
                                                                                                                               
        // Raw ArrayList holding only Strings, cast back when copying into the array.
        ArrayList v = new ArrayList();
                                                                                                                               
        // No separator at all gives a single-element array holding the whole string.
        if (s.indexOf(c, 0) == -1) {
            v.add(s);
        } else {
            int i = 0;
            boolean unstop = true;
            int loc;
                                                                                                                               
            while (unstop) {
                loc = s.indexOf(c, i);
                if (loc==-1) {
                    // A text that ends with the separator adds no empty last part; e.g. "a\nb\n"
                    // gives ["a","b"]. Empty parts between or before separators are kept.
                    if (i!=0) { // only add a leftover if we've found one
                        v.add(s.substring(i));
                    }
                    break;
                } else {
                    v.add(s.substring(i, loc));
                }
                i=loc+1;
                // Only true if loc was the last index; the loop normally ends through the break
                // above.
                if (i > s.length()) {
                    unstop = false;
                }
            }
        }
                                                                                                                               
        String[] parts = new String[v.size()];
        for (int i=0; i<parts.length; i++) {
            parts[i] = (String)v.get(i);
        }
                                                                                                                               
        return parts;
    }

}
