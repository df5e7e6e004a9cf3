/*
 * Matches a string against either a literal, compared with equals, or a slash-wrapped regular
 * expression found anywhere in the string.
 */
package com.sun.netstorage.fm.storade.agent.devkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegExp {
    public static final
    String _SOURCE_REVISION = "$Revision: 1.1 $";

    public static boolean regexMatch(String str, String expr) {
	Pattern patt = Pattern.compile(expr);
	Matcher match = patt.matcher(str);
	return match.find();
    }


    public static boolean match(String str, String expr) {
	// both null
	if (str == null && expr == null) {
	    return true;
	}

	// this is regexp
	if (str != null && expr != null && expr.length() > 1 && 
	    expr.charAt(0) == '/' && expr.charAt(expr.length()-1) == '/') {
	    // For example, "/ab/" becomes "ab" and finds a match in "cab", while a lone "/" falls
	    // through to equals.
	    return regexMatch(str, expr.substring(1, expr.length()-1));
	}

	// str is not null
	if (str != null) {
	    return str.equals(expr);
	}
	// Reached only when str is null and expr is not.
	return false;
    }

}
