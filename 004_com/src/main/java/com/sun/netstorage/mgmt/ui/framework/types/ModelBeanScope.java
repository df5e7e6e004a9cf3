/*
 * Defines seven scope values with capitalized keys, "Local", "PageRequest", "AnyRequest",
 * "PageSession", "AnySession", "PageApplication" and "AnyApplication", holding codes 0 to 6. Class
 * setup builds the constants, and init() then maps each key to its constant in one table that
 * valueOf() and enumerate() share.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class to represent a enumeration...
 */
public class ModelBeanScope implements Serializable{
    /**
     * Field for Local
     */
    public static final int LOCAL_TYPE = 0;
    public static final ModelBeanScope LOCAL = 
				new ModelBeanScope(LOCAL_TYPE, "Local");
    /**
     * Field for PageRequest
     */
    public static final int PAGEREQUEST_TYPE = 1;
    public static final ModelBeanScope PAGEREQUEST = 
				new ModelBeanScope(PAGEREQUEST_TYPE, "PageRequest");
    /**
     * Field for AnyRequest
     */
    public static final int ANYREQUEST_TYPE = 2;
    public static final ModelBeanScope ANYREQUEST = 
				new ModelBeanScope(ANYREQUEST_TYPE, "AnyRequest");
    /**
     * Field for PageSession
     */
    public static final int PAGESESSION_TYPE = 3;
    public static final ModelBeanScope PAGESESSION = 
				new ModelBeanScope(PAGESESSION_TYPE, "PageSession");
    /**
     * Field for AnySession
     */
    public static final int ANYSESSION_TYPE = 4;
    public static final ModelBeanScope ANYSESSION = 
				new ModelBeanScope(ANYSESSION_TYPE, "AnySession");
    /**
     * Field for PageApplication
     */
    public static final int PAGEAPPLICATION_TYPE = 5;
    public static final ModelBeanScope PAGEAPPLICATION = 
				new ModelBeanScope(PAGEAPPLICATION_TYPE, "PageApplication");
    /**
     * Field for AnyApplication
     */
    public static final int ANYAPPLICATION_TYPE = 6;
    public static final ModelBeanScope ANYAPPLICATION = 
				new ModelBeanScope(ANYAPPLICATION_TYPE, "AnyApplication");

    /**
     * Kept below the seven constants so that each one is non-null when init() stores it.
     */
    private static Hashtable _memberTable = init();

    private int type = -1;
    private String stringValue = null;

    /**
     * Private, so the seven constants above are the only instances this class's own code creates.
     */
    private ModelBeanScope(int type, String value) {
        this.type = type;
        stringValue = value;
    }
    /**
     * Iterates the table's values in Hashtable order, which need not run from LOCAL to
     * ANYAPPLICATION.
     */
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    /**
     * Method getType.
     * @return int
     */
    public int getType() {
        // Returns 0 to 6 in declaration order, for example 4 for ANYSESSION, so callers can switch
        // on the *_TYPE constants.
        return type;
    }

    /**
     * Keys here must match the constructor strings exactly, or valueOf() would reject the value
     * that toString() returns.
     */
    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("Local", LOCAL);
        members.put("PageRequest", PAGEREQUEST);
        members.put("AnyRequest", ANYREQUEST);
        members.put("PageSession", PAGESESSION);
        members.put("AnySession", ANYSESSION);
        members.put("PageApplication", PAGEAPPLICATION);
        members.put("AnyApplication", ANYAPPLICATION);
        return members;
    }

    public String toString() {
        return stringValue;
    }

    /**
     * Method valueOf.
     * @param type
     * @return ModelBeanScope
     */
    public static ModelBeanScope valueOf(String type) {
        // Keys are case-sensitive: "PageSession" gives PAGESESSION, while "pagesession" or
        // "Pagesession" finds nothing and throws.
        Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        if (obj == null) {
            // A null argument also lands here and is reported as 'null'.
            String err = "'" + type + "' is not a valid ModelBeanScope";
            throw new java.lang.IllegalArgumentException(err);
        }
        return (ModelBeanScope) obj;
    }
}
