/*
 * Static checks that decide whether a string may be used as a file name, a path or a host name.
 * Each one scans the characters and returns false at the first disallowed one. The file and path
 * checks also print a fixed message through the shared MsgLog instance when they reject a
 * forbidden character; all other rejections are silent. A null argument is not handled and fails
 * at the length call.
 */
package com.sun.netstorage.nasmgmt.gui.utils;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;

public final class StringOps {
    /**
     * Printed only by isValidPath, and only for a forbidden character, not for empty input, a bare
     * "/" or doubled slashes.
     */
    private static String InvalidPathChars
            = // 1234567890123456789012345678901234567890123456789
        "A pathname cannot contain any of the following characters: \\ // : * ? \" < > |";
    private static String InvalidFileChars
            = // 1234567890123456789012345678901234567890123456789
        "A filename cannot contain any of the following characters: \\ / : * ? \" < > |";

    /**
     * isValidFile.
     *
     * could check the name string against path, but there are no java api's for that yet.
     */
    public static boolean isValidFile (String name) {
        boolean valid = true;

        // An empty name is rejected before the scan, with no message logged.
        if (name.length() == 0) {
            return false;
        }

        char[] myChar = name.toCharArray();
        final int strLen = myChar.length;
        for (int i = 0; i < strLen; i++) {
            switch (myChar[i]) {
                case '*':
                case '>':
                case '<':
                case '?':
                case '"':
                case '|':
                case '\\':
                case '/':
                case ':':
                    valid = false;
                    MsgLog.sharedInstance().println(InvalidFileChars);
                    break;
                default:
                    break;
            }

            // Stops the scan after the first forbidden character, so the message prints at most
            // once per call.
            if ( valid == false ) {
                break;
            }
        }

        return valid;
    }

    /**
     * isValidPath.
     *
     * could check the name string against path, but there are no java api's for that yet.
     */
    public static boolean isValidPath (String path) {
        boolean valid = true;

        if (path.length() == 0) {
            return false;
        }

        // A bare root is rejected, while "/a" passes, because slashes are otherwise allowed here,
        // unlike in isValidFile.
        if (path.equals("/")) {
            return false;
        }

        char[] myChar = path.toCharArray();
        final int strLen = myChar.length;
        for (int i = 0; i < strLen; i++) {
            switch (myChar[i]) {
                case '*':
                case '>':
                case '<':
                case '"':
                case '|':
                case '?':
                case '\\':
                case ':':
                    valid = false;
                    MsgLog.sharedInstance().println(InvalidPathChars);
                    return valid;
                case '/':
                    // consecutive slashes are not allowed
                    if (i > 0 && myChar[i - 1] == '/') {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }

        return valid;
    }

   /**
    * Same check with the wildcards '*' and '?' disallowed.
    */
   public static boolean isValidHost(String hostname){
      return isValidHost(hostname, false);
   }

   /**
     * isValidHost.
     *
     * Validate the host name.
     * Allowed are letters, digits, '.', '-' and '_', the wildcards
     * '*' and '?' if allowWildcard is set, and a leading '&' or '@'.
     */
    public static boolean isValidHost(String hostname, boolean allowWildcard){
        // make sure there is something to validate
        if(0 == hostname.length()) {
            return false;
        }

        char[] myChar = hostname.toCharArray();
        final int strLen = myChar.length;

        for (int i = 0; i < strLen; i++) {
           // A character is rejected only when every clause holds, so it passes as a letter or
           // digit (Unicode letters included), an allowed wildcard, '.', '-', '_', or '&' or '@'
           // at index 0; "@host" passes, but "a@b" fails at i=1.
           if ((!Character.isLetterOrDigit(myChar[i])) &&
               (!allowWildcard || ((myChar[i] != '*') && (myChar[i] != '?'))) &&
               (myChar[i] != '.') && (myChar[i] != '-') && (myChar[i] != '_') &&
               (!(i == 0 && (myChar[i] == '&' || myChar[i] == '@')))) {
               return false;
           }
       }
       return true;
    }
}
