/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind;

/** The whitespace facet "collapse" of XML Schema, for token-typed values. */
public class WhiteSpaceProcessor {

    /** Turns each run of tab, newline, carriage return and space into one space and trims the ends. */
    public static String collapse(String text) {
        StringBuffer out = new StringBuffer(text.length());
        boolean inSpace = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
                inSpace = true;
            } else {
                if (inSpace && out.length() > 0) {
                    out.append(' ');
                }
                out.append(c);
                inSpace = false;
            }
        }
        return out.toString();
    }
}
