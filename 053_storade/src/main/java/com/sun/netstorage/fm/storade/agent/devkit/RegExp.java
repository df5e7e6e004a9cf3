package com.sun.netstorage.fm.storade.agent.devkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegExp {

    public final static String _SOURCE_REVISION =
        "$Revision: 1.1 $";

    /***********************************************
     * Static utilites
     ***********************************************/

    /**
     * regexMatch() - check if value matches the
     * specified expression
     *
     *   @param value value to be matched
     *   @param expr regular expression to match
     *
     *   @return true if match successful
     */
    public static boolean regexMatch(String value, String expr) {
        Pattern patt = Pattern.compile(expr);
        Matcher match = patt.matcher(value);
        return (match.find());
    }


    /* match() - check if value matches the
     * specified pattern. expr could be a constant
     * string is regular expression that matches
     * a set of values
     *
     *   @param value value to be matched
     *   @param expr pattern to match
     *
     *   @return true if matchg successful
     */
    public static boolean match(String value, String expr) {

        if ((value == null) && (expr == null)) return true;

        if ((value != null) && (expr != null) && (expr.length() > 1) &&
            (expr.charAt(0) == '/') &&
            (expr.charAt(expr.length()-1) == '/')) {
            return regexMatch(value,
                expr.substring(1, expr.length()-1));
        }
        else {
            if (value != null) {
                return value.equals(expr);
            }
        }
        return false;
    }


}


/*
 - end of file -
*/
