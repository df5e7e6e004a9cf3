package com.sun.netstorage.mgmt.component.server;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * Converts between whitespace-separated codebase strings and
 * arrays of URLs.
 */
final class ParseURLs {
    static private final URL[] EMPTY_URL = new URL[0];
    static private final String EMPTY_STRING = "".intern();
    
    /** Parses extradirs string (early return if absent).
     * @param codebase in the internal syntax (not necessarily an
     * acceptable URL defining the codebase for an RMI class loader).
     * @return one or more URL for the class loader to reference for
     * supplementary class information; an empty array if no
     * codebase detail given.
     */
   static URL[] codebaseToURLs(String codebase)
            throws MalformedURLException {
        if (codebase == null) {
            return EMPTY_URL;
        }
        StringTokenizer urlTokenizer = new StringTokenizer(codebase);
        // The array is sized from the number of whitespace-separated tokens, so an all-whitespace
        // codebase yields an empty array.
        URL[] classLoaderDirectories = new URL[urlTokenizer.countTokens()];
        int urlIndex = 0;
        while (urlTokenizer.hasMoreTokens()) {
            // The first malformed token throws MalformedURLException, and no partial result is
            // returned.
            classLoaderDirectories[urlIndex++] =
                new URL(urlTokenizer.nextToken());
        }
        return classLoaderDirectories;
    }
    /** Convenience method.
     * @param urls may be <code>null</code>.
     * @return String (containing an empty string if null argument).
     */
    static String URLsToCodebase(URL[] urls) {
        // A null or empty array both give the empty string, which is the inverse of the parsing
        // method's behaviour.
        if (urls == null || urls.length == 0) {
            return EMPTY_STRING;
        }
        StringBuffer result = new StringBuffer(urls[0].toExternalForm());
        for (int i = 1; i < urls.length; i++) {
            result.append(" ");
            result.append(urls[i].toExternalForm());
        }
        return result.toString();
    }
}
