package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class can be used to create a collection of key/value pairs from a string or
 * a string from a collection of key/value pairs.
 */
public class KeyBuilder {
    /**
     * A backspace character separates a key name from its value; it is assumed never to occur
     * inside names or values.
     */
    private static final String TOKEN_KEY = "\b";

   static Pattern pat = Pattern.compile("@@");

   /**
    * The pattern "@@" has no regex metacharacters, so it works both as the split regex and as the
    * literal separator appended between pairs.
    */
   private static String TOKEN_ARRAY = pat.pattern();

    /**
     * Creates a collection of key/value pairs from a string separated with tokens.
     *
     * @param str_keys The string of key/value pairs.
     * @return The collection of key/value pairs.
     */
    public static Collection createKeyFromString( String str_keys) {
        Vector v = new Vector();
        if(str_keys != null) {
            // A trailing "@@" yields no empty last element, because split drops trailing empty
            // strings; "a\b1@@b\b2@@" gives two pairs.
            String[] arr = str_keys.split(TOKEN_ARRAY);
            for (int i = 0; i < arr.length; i++) {
               String str_key = arr[i];
                // A pair with no backspace gives a one-element array, so key_value[1] throws
                // ArrayIndexOutOfBoundsException.
                String[] key_value = str_key.split(TOKEN_KEY, -1);
               v.addElement( new CIMProperty(key_value[0],
                            new  CIMValue(key_value[1])));
            }
        }
       return v;
    }

    /**
     * This is used to transform a Collection of keyValue pairs into a string of
     * key value pairs.
     *
     * Each pair is written as the key name and value separated by a backspace
     * character, followed by "@@".
     *
     * @param cimprop the Collection of key value pairs.
     * @return a string with format key/ value pairs
     */
    public static String createStringFromKey(Collection cimprop) {
        StringBuffer buf = new StringBuffer();
        Iterator it = cimprop.iterator();
        while (it.hasNext()) {
            CIMProperty prop = (CIMProperty) it.next();
            String p_key = prop.getName();
            CIMValue value = prop.getValue();
            // Only the value's toString is kept, so the type is lost and createKeyFromString
            // always rebuilds values as strings.
            String p_value = value.getValue().toString();
            String str_key = createStringKey(p_key, p_value);
            // Every pair, including the last, is followed by "@@"; an empty collection gives an
            // empty string.
            buf.append(str_key).append(TOKEN_ARRAY);

        }
        return buf.toString();
    }

    /**
     * This is used to create a string of the key name and value separated
     * by a backspace character.
     */
    private static String createStringKey(String name, String value) {
        StringBuffer buf = new StringBuffer(name);
        buf.append(TOKEN_KEY).append(value);
        return buf.toString();
    }


    private static String getKeyName(String str_key) {
        String[] sp = str_key.split(TOKEN_KEY);
        if (sp.length > 0)
            return sp[0];
        else
            return "";

    }

    private static String getKeyValue(String key) {
        String[] sp = key.split(TOKEN_KEY);
        if (sp.length > 1)
            return sp[1];
        else
            return "";

    }


}
