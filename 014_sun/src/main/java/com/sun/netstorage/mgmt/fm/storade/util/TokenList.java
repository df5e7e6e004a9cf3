package com.sun.netstorage.mgmt.fm.storade.util;

import com.sun.jade.util.unittest.UnitTest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 *  Utility list of Tokens, with convenience methods.
 *
 */
public class TokenList implements DeviceProperties{
    private static final String sccs_id = "@(#)TokenList.java 1.0 05/22/02 SMI";

    /**
     * May be null when built from a null Vector; most readers check for this.
     */
    Vector list;
    /**
     *  Constructor.
     */
    public TokenList(String data)
    {
        // Same line parsing as Token.createTokens, but with no "OK" header line. Lines without a
        // dotted key, such as "<pre>", are dropped.
        Vector toks = new Vector();

        int lastTabIndex = 0;
        int endTabIndex = 0;

        try {
            while (true) {
                endTabIndex = data.indexOf("\n", lastTabIndex);
                if (endTabIndex < 0) {
                    if (lastTabIndex >= data.length())
                        break;
                    endTabIndex = data.length();
                }

                Token t = new Token(data.substring(lastTabIndex, endTabIndex));
                if (t.getElementID() != null)
                    toks.add(t);

                lastTabIndex = endTabIndex+1;
            }
        }
        catch (Exception e) {
            // end of data reached
        }

        list = toks;
    }

    public TokenList(Vector list)
    {
        this.list = list;
    }

    /**
     * Return the first token with matching propertyKey.
     * No change to list.
     * @return Returns null if the parameters are null, or if no matching token can be found.
     */
    public Token findToken(String propertyKey) {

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
    public Token findToken(String elementID, String propertyKey) {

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
     * Return a new list of tokens with keys matching propertyKey argument.
     * No change to internal list.
     */
    public Collection findTokensWithKey(String propertyKey) {
        ArrayList col = new ArrayList();

        if (list == null || propertyKey == null)
            return col;

        for (int i = 0; i < list.size(); i++) {

            Token current = (Token)list.get(i);
            if (propertyKey.equals(current.getPropertyKey())) {
                col.add(current);
            }
        }
        return col;
    }


    /**
     *  Get the value of a property as a String type.
     *  @return The value as a String type.
     *  @param propertyKey is the identification of a report data value.
     */
    public String getStringValue(String propertyKey)
    {
        Token tok = findToken(propertyKey);
        if (tok == null) {
            return (null);
        }

        return (tok.getPropertyValue());
    }

        /**
         *  Get the value of a property as a String type.
     *  @return The value as a String type.
     *  @param elementID is the name of the object which the property is
     *    assigned to.
     *  @param propertyKey is the name of the report data value.
         */
    public String getStringValue(String elementID, String propertyKey)
    {
        Token tok = findToken(elementID, propertyKey);
        if (tok == null) {
            return (null);
        }

        return (tok.getPropertyValue());
    }

        /**
         *  Get the value of a property as an int type.
         *  @return The value as a int type.
     *  @param container is the name of the object which the property is
     *    assigned to.
     *  @param propertyKey is an identification of a report data value.
         */
    public int getIntValue(String container, String propertyKey)
        {
            Token tok = findToken(container, propertyKey);
            if (tok == null)
                throw new IllegalArgumentException();

            // Throws IllegalArgumentException when no token matches. A null or non-numeric value
            // throws NumberFormatException.
            return (new Integer(tok.getPropertyValue()).intValue());
        }

    public int getIntValue(String propertyKey)
        {
            Token tok = findToken(propertyKey);
            if (tok == null)
                throw new IllegalArgumentException();

            return (new Integer(tok.getPropertyValue()).intValue());
        }

        /**
         *  Get the value of a property as a float type.
         *  @return The value as a float type.
     *  Potential numberFormatException
         */
    public float getFloatValue(String key)
        {
            Token tok = findToken(key);
            if (tok == null)
                throw new IllegalArgumentException();

            return (new Float(tok.getPropertyValue())).floatValue();
        }

        /**
         *  Get the value of a property as a float type.
         *  @return The value as a float type.
     *  @param container is the name of the object which the property is
     *    assigned to.
     *  @param propertyKey is an identification of a report data value.
         */
    public float getFloatValue(String container, String propertyKey)
        {
            // Same lookup as findToken(container, propertyKey), through the static helper.
            Token tok = Token.findToken(list, container, propertyKey);
            if (tok == null)
                throw new IllegalArgumentException();

            return (new Float(tok.getPropertyValue())).floatValue();
        }

        /**
         *  Gets a Vector of all unique container identifiers in the list.
         */
    public Vector getElementIDs()
    {
        Vector result = new Vector();

        if (list == null)
            return(result);

        for (int i = 0; i < list.size(); i++) {
            Token tok = (Token)list.get(i);
            String cont = tok.getElementID();
            // Keeps the first-seen order of the element IDs.
            if (!result.contains(cont))
                result.add(cont);
        }
        return(result);
    }

    /**
     * Returns a non-redundant (minimal) list of elementIDs, the list is non-destructibly altered.
     */
    public Vector getMinimalElementIDs() {
        Vector result = new Vector();
        if (list == null)
            return(result);

        for (int i = 0; i < list.size(); i++) {

            Token tok = (Token)list.get(i);
            String elementID = tok.getElementID();
            // Keeps only the shortest prefixes, so "fru" replaces "fru.1" and "fru.1" is skipped
            // once "fru" is present. The prefix test is plain string startsWith, so "fru1" counts
            // as under "fru".
            if (!result.contains(elementID)) {

                boolean processed = false;
                for (int j = 0; j < result.size(); j++) {

                    String resid = (String)result.get(j);
                    if (elementID.startsWith(resid)) {
                        processed = true;
                        break;
                    }
                    else {
                        if (resid.startsWith(elementID)) {
                            // A new prefix replaces every longer entry it covers.
                            result.remove(j);
                            j--;
                        }
                    }
                }
                if (!processed)
                    result.add(elementID);
            }
        }
        return (result);
    }

    // Used in unit test.
    public boolean assertCondition(String container, String key, String val)
        throws TokenListException {
        Token tok = Token.findToken(list, container, key);
        if (tok == null) {
            throw new TokenListException("No Token Found", container + "," + key);
        }
        return tok.getPropertyValue().equals(val);
    }

    // Used in unit test.
    public boolean assertCondition(String key, String val)
        throws TokenListException {
        Token tok = Token.findToken(list, key);
        if (tok == null) {
            throw new TokenListException("token.exception.noToken", key);
        }
        return tok.getPropertyValue().equals(val);
    }

    public TokenList getSubList(String elementID) {
            Vector newlist = new Vector();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Token tok = (Token)list.get(i);
                String elID = tok.getElementID();
                // The match is a plain string prefix, so a null elementID throws
                // NullPointerException and "fru" also matches "fruit".
                if (elID != null && elID.startsWith(elementID))
                    newlist.add(tok);
            }
        }
        return new TokenList(newlist);
    }

    // Groups the tokens below the given prefix by the next elementID component.
    public TokenList[] getSubLists(String propertyKey)
    {
        HashMap map = new HashMap();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                Token token = (Token)list.get(i);
                String elementID = token.getElementID();

                // Assumes a separator character right after the prefix. For example, with "fru"
                // and "fru.1.blah" the group key is "1".
                if (elementID != null && elementID.startsWith(propertyKey) &&
                    elementID.length() > propertyKey.length()) {

                        String elem = elementID.substring(propertyKey.length() + 1);
                        int ell = elem.indexOf(".");
                        if (ell > 0)
                            elem = elem.substring(0, ell);
                        Vector alist = (Vector)map.get(elem);

                        if (alist == null) {
                            alist = new Vector();
                            map.put(elem, alist);
                        }
                        alist.add(token);
                    }
            }
        }
        Collection values = map.values();
        // Groups come from a HashMap, so the order of the returned lists is not defined. The test
        // picks toks[0] without depending on which group it is.
        TokenList toks[] = new TokenList[values.size()];
        Iterator i = values.iterator();
        for (int j = 0; j < values.size(); j++) {
            toks[j] = new TokenList((Vector)i.next());
        }
        return (toks);
    }

    public Token getToken(int i) {
        return (Token)list.get(i);
    }

    public int getNumTokens() {
        if (list == null)
            return 0;

        return (list.size());
    }

    public String toString() {
        StringBuffer out = new StringBuffer();
        int len = getNumTokens();

        for (int i = 0; i < len; i++) {
            out.append(list.get(i).toString());
            out.append("\n");
        }
        return out.toString();
    }

    /**
     *  Test Cases
     */
    public static class Test extends UnitTest {

        public void test() throws TokenListException {
            // The "<pre>" line has no tab and no dot, so it produces no token.
            TokenList tl = new TokenList("<pre>\na.b.c\t5\nd.e.f\t6\n");

            assertCondition(tl.assertCondition("a.b", "c", "5"));
            assertCondition(tl.assertCondition("f", "6"));
            assertCondition(tl.getIntValue("f") == 6);

            // Failure test case.
            Token tok = tl.findToken("none");
            assertEquals(tok, null);
        }

        public void testList() throws TokenListException {

            TokenList tl = new TokenList("fru.head\tHead\n" +
                                         "fru.1.a\tA\n" +
                                         "fru.1.b\tB\n" +
                                         "fru.1.blah.a\tA\n" +
                                         "fru.2.a\tA\n" +
                                         "fru.2.b\tB\n" +
                                         "fru.2.blah.a\tA\n");
            assertCondition(tl.assertCondition("fru.1", "a", "A"));

            TokenList toks[] = tl.getSubLists("fru");
            String cont = toks[0].getToken(0).getElementID();

            assertCondition(toks[0].assertCondition(cont, "a", "A"));
            assertCondition(toks[0].assertCondition(cont, "b", "B"));
            assertCondition(toks[0].assertCondition(cont + ".blah", "a", "A"));

        }
    }

}
