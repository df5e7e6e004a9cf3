/*
 * Static helpers for numbered request parameters: a reverse lookup from a value to its parameter
 * name, and the next key in a numeric sequence.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.util.Enumeration;

import javax.servlet.ServletRequest;

public class CommandHelper {

    public static String getKey(String value, ServletRequest request) {
        String currentKey;
        String currentValue;
        Enumeration parameterNames = request.getParameterNames();
        while (parameterNames.hasMoreElements()) {
            currentKey = (String)parameterNames.nextElement();
            currentValue = request.getParameter(currentKey);
            // The match ignores case and returns the first hit in enumeration order. The method
            // returns null when no parameter holds that value.
            if (currentValue != null && currentValue.equalsIgnoreCase(value))
	    	return currentKey;
        }
        return null;	
    }

    public static String getNextKey(String key) {
        if (key == null) {
            return "";
        }
        try {
            // '3' gives '4'; null or non-numeric input such as '~param3' gives an empty string.
            Integer iKey = new Integer(key);
            iKey = new Integer(iKey.intValue() + 1);
            return iKey.toString();
        } catch (NumberFormatException ex) {
            return "";
        }
    }
}
