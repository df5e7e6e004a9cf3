/*
 * Names four provider categories, "jsp", "servlet", "html" and "framework provider", as the
 * constants VALUE_0 to VALUE_3 with codes 0 to 3. Each constant keeps its code and key, and a
 * static table maps keys back to constants. valueOf() and enumerate() read that table after class
 * setup has filled it.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class to represent a enumeration...
 */
public class ContentProviderCategory implements Serializable{
    /**
     * Field for jsp
     */
    public static final int VALUE_0_TYPE = 0;
    public static final ContentProviderCategory VALUE_0 = 
				new ContentProviderCategory(VALUE_0_TYPE, "jsp");
    /**
     * Field for servlet
     */
    public static final int VALUE_1_TYPE = 1;
    public static final ContentProviderCategory VALUE_1 = 
				new ContentProviderCategory(VALUE_1_TYPE, "servlet");
    /**
     * Field for html
     */
    public static final int VALUE_2_TYPE = 2;
    public static final ContentProviderCategory VALUE_2 = 
				new ContentProviderCategory(VALUE_2_TYPE, "html");
    /**
     * Field for framework provider
     */
    public static final int VALUE_3_TYPE = 3;
    public static final ContentProviderCategory VALUE_3 = 
				new ContentProviderCategory(VALUE_3_TYPE, "framework provider");

    /**
     * Ordered after the constants so that init() sees them already built; placed earlier, it would
     * hand null to Hashtable.put.
     */
    private static Hashtable _memberTable = init();

    private int type = -1;
    private String stringValue = null;

    private ContentProviderCategory(int type, String value) {
        this.type = type;
        stringValue = value;
    }
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    /**
     * Method getType.
     * @return int
     */
    public int getType() {
        // Returns 0 to 3 in declaration order, for example 1 for VALUE_1 ("servlet").
        return type;
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("jsp", VALUE_0);
        members.put("servlet", VALUE_1);
        members.put("html", VALUE_2);
        members.put("framework provider", VALUE_3);
        return members;
    }

    public String toString() {
        return stringValue;
    }

    /**
     * Method valueOf.
     * @param type
     * @return ContentProviderCategory
     */
    public static ContentProviderCategory valueOf(String type) {
        Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        // The key for VALUE_3 contains a single space, so "framework provider" matches but
        // "framework  provider" or "frameworkProvider" throw here.
        if (obj == null) {
            String err = "'" + type + "' is not a valid ContentProviderCategory";
            throw new java.lang.IllegalArgumentException(err);
        }
        return (ContentProviderCategory) obj;
    }
}
