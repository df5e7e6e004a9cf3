/*
 * Static helpers that dump a servlet request's parameters as text, or find a parameter name by
 * substring.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class HttpUtil {

    public static String getRequestMap(HttpServletRequest request) {

        if (request == null) {
            System.err.println("WARNING: input arg for request is null; " +
                               "returning an empty string");

            // A null request yields an empty string after a warning on standard error, so
            // printRequestMap then prints a blank line.
            return "";
        }

        StringBuffer sb = new StringBuffer(128);

        Map requestMap = request.getParameterMap();
        Set keys = requestMap.keySet();

        for (Iterator keyIterator = keys.iterator();
             keyIterator.hasNext(); ) {

            String key = (String)keyIterator.next();
            // getParameter returns only the first value of a multi-valued parameter, so the other
            // values are not listed.
            String value = request.getParameter(key);

            sb.append("        " + key + "=" + value + "\n");

        }

        return sb.toString();
    }

    public static String findRequestParameterKey(HttpServletRequest request,
                                                 String keyPart) {

        Map requestMap = request.getParameterMap();
        Set keys = requestMap.keySet();

        for (Iterator keyIterator = keys.iterator();
             keyIterator.hasNext(); ) {

            String key = (String)keyIterator.next();

            // Returns the first key that contains keyPart anywhere; the order follows the
            // parameter map's key set, and null means no key matched.
            if (key.indexOf(keyPart) != -1) {
                return key;
            }
        }

        return null;
    }

    public static void printRequestMap(HttpServletRequest request) {
        System.out.println(getRequestMap(request));
    }

}
