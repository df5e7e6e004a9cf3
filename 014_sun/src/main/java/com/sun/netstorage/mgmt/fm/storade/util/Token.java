package com.sun.netstorage.mgmt.fm.storade.util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  Utility class, a token is a key/value pair.
 *  The key can optionally be identified by a containerID.
 *
 */
public class Token
{
    private String elementID;
    private String propertyKey;
    private String propertyValue;

    /**
     * The last dot in a key splits the element ID from the property key.
     */
    private static final String ELLIPSE = ".";
    private static final String sccs_id = "@(#)Token.java	1.1 06/20/02";


    /**
     *  Default Constructor, sets all key/value pairs to null.
     */
    public Token() {
        elementID = null;
        propertyKey = null;
        propertyValue = null;
    }

    /**
     *  General Constructor for prepackaged tokens.
     */
    public Token(String elementID, String propertyKey, String propertyValue) {
        this.elementID = elementID;
        this.propertyKey = propertyKey;
        this.propertyValue = propertyValue;
    }

    /**
     *  General constructor
     *  @param       s String in string tokenizer format.
     */
    public Token(String s) {

        // Fields stay null unless the key holds a dot and does not start with '_'. Callers use a
        // null element ID to mean "not a token".
        elementID = null;
        propertyKey = null;
        propertyValue = null;

        // Use StringTokenizer to take care of parsing.

        StringTokenizer st = new StringTokenizer(s, "\t\n\r\f");


        if (st.hasMoreTokens()) {

            // Because the tokenizer skips empty tokens, leading tabs are ignored. An empty or
            // whitespace-only line sets nothing.
            String k = st.nextToken();

            // Keys starting with "_" are skipped.

            if (k.substring(0, 1).equals("_"))
                {
                    return;
                }

            // Get the index of the elementID/propkey seperator.
            // An elementID of a container is indicated by an ellipse "."

            int index = k.lastIndexOf(ELLIPSE);
            // For "a.b.c" the element ID is "a.b" and the key is "c". A key with no dot yields a
            // token with all fields null.
            if (index != -1)
                {
                    elementID = k.substring(0, index);
                    propertyKey = k.substring(index+1, k.length());
                    // A missing value leaves propertyValue null. Only the second tab-separated
                    // field is kept.
                    if (st.hasMoreTokens()) {
                        propertyValue = st.nextToken();
                    }
                }
        }
    }

    public String getElementID()
    {
        return elementID;
    }

    public String getPropertyKey()
    {
        return propertyKey;
    }

    public String getPropertyValue()
    {
        return propertyValue;
    }

    public String toString()
    {
        return (elementID + "," + propertyKey + "," + propertyValue);
    }

    /**
     * Compare elementID for a given token.
     * No change to list.
     * @return  Returns null if the parameters are null, or if no matching token in the list is found.
     */
    public static Token findID(Vector list, String elementID) {

        // The first match in list order wins. The list must hold only Token instances, or the cast
        // throws.
        if (list == null || elementID == null)
            return null;

        for (int i = 0; i < list.size(); i++) {

            Token current = (Token)list.get(i);
            if (elementID.equals(current.getElementID())) {
                return current;
            }
        }
        return null;
    }

    /**
     * Return the first token with matching propertyKey.
     * No change to list.
     * @return Returns null if the parameters are null, or if no matching token can be found.
     */
    public static Token findToken(Vector list, String propertyKey) {

        if (list == null || propertyKey == null)
            return null;

        for (int i = 0; i < list.size(); i++) {

            Token current = (Token)list.get(i);
            if (propertyKey.equals(current.getPropertyKey())) {
                return current;
            }
        }
        return null;
    }

    /**
     * Return the first token with matching container and propertyKey.
     * No change to list.
     * @return Returns null if the parameters are null, or if no matching token can be found.
     */
    public static Token findToken(Vector list, String elementID, String propertyKey) {

        if (list == null || elementID == null || propertyKey == null)
            return null;

        for (int i = 0; i < list.size(); i++) {

            Token current = (Token)list.get(i);
            if (propertyKey.equals(current.getPropertyKey()) &&
                elementID.equals(current.getElementID())) {
                return current;
            }
        }
        return null;
    }

    /**
     * Return the first token with matching propertyKey and propertyValue.
     * No change to list.
     * @return Returns null if the parameters are null, or if no matching token can be found.
     */
    public static Token findTokenID(Vector list, String propertyKey, String propertyValue) {

        if (list == null || propertyKey == null || propertyValue == null)
            return null;

        for (int i = 0; i < list.size(); i++) {

            Token current = (Token)list.get(i);
            if (propertyKey.equals(current.getPropertyKey()) &&
                propertyValue.equals(current.getPropertyValue())) {
                return current;
            }
        }
        return null;
    }

    /**
     *  Converts a string whose first line is "OK" to a list of tokens.
     */
    public static Vector createTokens(String tokenStrings) {

        Vector list = new Vector();

        int lastTabIndex = 0;
        int endTabIndex = 0;

        try {
            endTabIndex = tokenStrings.indexOf("\n");
            // If the first line is not exactly "OK", an empty list is returned. Input with no
            // newline at all throws inside substring and also gives an empty list.
            if ("OK".equals(tokenStrings.substring(0, endTabIndex))) {
                lastTabIndex = endTabIndex + 1;
                while (true) {
                    // A final line with no newline runs to the end of the string.
                    endTabIndex = tokenStrings.indexOf("\n", lastTabIndex);
                    if (endTabIndex < 0) {
                        if (lastTabIndex >= tokenStrings.length())
                            break;
                        endTabIndex = tokenStrings.length();
                    }
                    Token t = new Token(tokenStrings.substring(lastTabIndex, endTabIndex));
                    // Tokens without an element ID, such as skipped '_' keys or keys with no dot,
                    // are not added.
                    if (t.getElementID() != null) {
                        list.add(t);
                    }
                    lastTabIndex = endTabIndex + 1;
                }
            }
        }
        catch (StringIndexOutOfBoundsException e) {
            // eat this
        }

        return(list);
    }
}
