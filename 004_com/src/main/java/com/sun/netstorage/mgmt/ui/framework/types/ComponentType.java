/*
 * Lists the sixteen kinds of component, from "staticTextField" to "separator", each as a constant
 * holding a code from 0 to 15 and a string key. Static setup creates every constant in declaration
 * order, and then init() copies them into one table keyed by string. valueOf() parses a key
 * through that table, toString() gives the key back, and getType() gives the code for switching.
 * The codes belong to this class alone: BUTTON here has code 11, while ActionComponentType.BUTTON
 * has code 0.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class to represent a enumeration...
 */
public class ComponentType implements Serializable{
    /**
     * Field for staticTextField
     */
    public static final int STATICTEXTFIELD_TYPE = 0;
    public static final ComponentType STATICTEXTFIELD = 
				new ComponentType(STATICTEXTFIELD_TYPE, "staticTextField");
    /**
     * Field for textField
     */
    public static final int TEXTFIELD_TYPE = 1;
    public static final ComponentType TEXTFIELD = 
				new ComponentType(TEXTFIELD_TYPE, "textField");
    /**
     * Field for textArea
     */
    public static final int TEXTAREA_TYPE = 2;
    public static final ComponentType TEXTAREA = 
				new ComponentType(TEXTAREA_TYPE, "textArea");
    /**
     * Field for passwordField
     */
    public static final int PASSWORDFIELD_TYPE = 3;
    public static final ComponentType PASSWORDFIELD = 
				new ComponentType(PASSWORDFIELD_TYPE, "passwordField");
    /**
     * Field for image
     */
    public static final int IMAGE_TYPE = 4;
    public static final ComponentType IMAGE = 
				new ComponentType(IMAGE_TYPE, "image");
    /**
     * Field for label
     */
    public static final int LABEL_TYPE = 5;
    public static final ComponentType LABEL = 
				new ComponentType(LABEL_TYPE, "label");
    /**
     * Field for radioGroup
     */
    public static final int RADIOGROUP_TYPE = 6;
    public static final ComponentType RADIOGROUP = 
				new ComponentType(RADIOGROUP_TYPE, "radioGroup");
    /**
     * Field for checkboxGroup
     */
    public static final int CHECKBOXGROUP_TYPE = 7;
    public static final ComponentType CHECKBOXGROUP = 
				new ComponentType(CHECKBOXGROUP_TYPE, "checkboxGroup");
    /**
     * Field for dropDownMenu
     */
    public static final int DROPDOWNMENU_TYPE = 8;
    public static final ComponentType DROPDOWNMENU = 
				new ComponentType(DROPDOWNMENU_TYPE, "dropDownMenu");
    /**
     * Field for selectionList
     */
    public static final int SELECTIONLIST_TYPE = 9;
    public static final ComponentType SELECTIONLIST = 
				new ComponentType(SELECTIONLIST_TYPE, "selectionList");
    /**
     * Field for selectionTable
     */
    public static final int SELECTIONTABLE_TYPE = 10;
    public static final ComponentType SELECTIONTABLE = 
				new ComponentType(SELECTIONTABLE_TYPE, "selectionTable");
    /**
     * Field for button
     */
    public static final int BUTTON_TYPE = 11;
    public static final ComponentType BUTTON = 
				new ComponentType(BUTTON_TYPE, "button");
    /**
     * Field for addRemove
     */
    public static final int ADDREMOVE_TYPE = 12;
    public static final ComponentType ADDREMOVE = 
				new ComponentType(ADDREMOVE_TYPE, "addRemove");
    /**
     * Field for dateTime
     */
    public static final int DATETIME_TYPE = 13;
    public static final ComponentType DATETIME = 
				new ComponentType(DATETIME_TYPE, "dateTime");
    /**
     * Field for spacer
     */
    public static final int SPACER_TYPE = 14;
    public static final ComponentType SPACER = 
				new ComponentType(SPACER_TYPE, "spacer");
    /**
     * Field for separator
     */
    public static final int SEPARATOR_TYPE = 15;
    public static final ComponentType SEPARATOR = 
				new ComponentType(SEPARATOR_TYPE, "separator");

    /**
     * Built after all sixteen constants. Any constant added must be declared above this line and
     * also put into init(), or valueOf() will reject its key.
     */
    private static Hashtable _memberTable = init();

    /**
     * The default -1 never survives construction, because the constructor body runs after the
     * field initializers and overwrites it.
     */
    private int type = -1;
    private String stringValue = null;

    /**
     * Private, so code outside this class cannot add a seventeenth kind; a new kind needs a code,
     * a constant and an init() entry here.
     */
    private ComponentType(int type, String value) {
        this.type = type;
        stringValue = value;
    }
    /**
     * The Enumeration walks the shared table's values in Hashtable order, which need not follow
     * the codes 0 to 15.
     */
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    /**
     * Method getType.
     * @return int
     */
    public int getType() {
        return type;
    }

    /**
     * Each key must equal the string passed to that constant's constructor so that toString() and
     * valueOf() stay inverses; with a mismatch, valueOf(c.toString()) would throw.
     */
    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("staticTextField", STATICTEXTFIELD);
        members.put("textField", TEXTFIELD);
        members.put("textArea", TEXTAREA);
        members.put("passwordField", PASSWORDFIELD);
        members.put("image", IMAGE);
        members.put("label", LABEL);
        members.put("radioGroup", RADIOGROUP);
        members.put("checkboxGroup", CHECKBOXGROUP);
        members.put("dropDownMenu", DROPDOWNMENU);
        members.put("selectionList", SELECTIONLIST);
        members.put("selectionTable", SELECTIONTABLE);
        members.put("button", BUTTON);
        members.put("addRemove", ADDREMOVE);
        members.put("dateTime", DATETIME);
        members.put("spacer", SPACER);
        members.put("separator", SEPARATOR);
        return members;
    }

    public String toString() {
        return stringValue;
    }

    /**
     * Method valueOf.
     * @param type
     * @return ComponentType
     */
    public static ComponentType valueOf(String type) {
        // For example, "textArea" finds TEXTAREA with code 2, while "TextArea" or null finds
        // nothing and throws below.
        Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        if (obj == null) {
            // The message quotes the input, so a null input shows as 'null' is not a valid
            // ComponentType.
            String err = "'" + type + "' is not a valid ComponentType";
            throw new java.lang.IllegalArgumentException(err);
        }
        return (ComponentType) obj;
    }
}
