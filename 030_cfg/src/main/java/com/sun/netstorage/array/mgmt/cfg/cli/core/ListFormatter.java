package com.sun.netstorage.array.mgmt.cfg.cli.core;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class only works on a pair of strings in name/value form for the
 * purposes of displaying them on screen in a simple form for user viewing.
 */
public class ListFormatter { 
    
    /**
     * Names and values are kept in parallel lists at the same index.
     */
    private ArrayList namesList = null;
    private ArrayList valuesList = null;
    private String defaultBundle = null;
    private Locale locale = null;
    private int minPadding = -1;
    /**
     * Width of the longest localized name so far; values align one column past it.
     */
    private int maxNameLength = -1;
    private ResourceBundle _resource = null;
    
    /**
     * Constructor requiring a default bundle and padding values.
     * @param aBundlePath default bundle
     * @param aLocale locale
     * @param aPaddingValue minimum padding value
     */
    public ListFormatter(String aBundlePath, Locale aLocale, int aPaddingValue) {
	defaultBundle = aBundlePath;
        minPadding = aPaddingValue;
        locale = aLocale;
	namesList = new ArrayList();
	valuesList = new ArrayList();
	maxNameLength = 0;
	// The bundle is loaded once here and missing bundles throw at construction time.
	_resource = ResourceBundle.getBundle(defaultBundle, locale);
    }
    

    /**
     * Add property line with default resource bundle which was passed into
     * constructor.
     * @param aKey name
     * @param aValue value
     */
    public void addLine(String aKey, String aValue) {
	addLine(aKey, aValue, defaultBundle);
    }
    
    /**
     * Add property line with default resource bundle which was passed into
     * constructor.
     * @param aKey name
     * @param aValue value
     */
    public void addLine(String aKey, int aValue) {
	addLine(aKey, Integer.toString(aValue), defaultBundle);
    }

    /**
     * Add property line with default resource bundle which was passed into
     * constructor.
     * @param aKey name
     * @param aValue value
     */
    public void addLine(String aKey, boolean aValue) {
	addLine(aKey, Boolean.toString(aValue), defaultBundle);
    }
    
    /**
     * Add property line; the name is looked up in the resource bundle loaded
     * by the constructor.
     * @param aKey name
     * @param aValue value
     * @param aBundlePath resource bundle path
     */
    public void addLine(String aKey, String aValue, String aBundlePath) {
	// The aBundlePath argument is not used for the lookup; the constructor's bundle always
	// applies.
	String name = getResourceString(aBundlePath, locale, aKey);
        if (name.length() > maxNameLength) {
	    maxNameLength = name.length();
	}
	namesList.add(name);
	valuesList.add(aValue);
    }
 
    /**
     * Return list of resource bundle properties in format with padded name and
     * their values.
     * @return list properties
     */
    public String getList() {
        StringWriter writer = new StringWriter();
        for (int i = 0; i < namesList.size(); i++) {
	    String value = null;
	    String name = (String)namesList.get(i);
	    // The lists grow together in addLine, so this guard only matters if they fall out of step.
	    try {
		value = (String)valuesList.get(i);
	    } catch (IndexOutOfBoundsException iobe) {
		value = " ";
	    }
	    writer.write(name);
	    // Example: with padding 2, longest name 10 and name length 4, 8 spaces are written.
	    int padCount = minPadding + (maxNameLength - name.length());
	    for (int j=0; j<padCount; j++) {
		writer.write(" ");
	    }
	    // Null values print as a single space so the line still ends after the padding.
	    writer.write((value == null)?" ":value);
	    writer.write(System.getProperty("line.separator"));
        }
	return writer.toString();
    }
    

    /** @return string from resource bundle, or the key when it is missing */
    public String getResourceString (String bundle, Locale locale, String key) {
        
        String localized = null;
	
        try {

            localized = _resource.getString(key);

        } catch (MissingResourceException mre) {
	
	    // A missing key falls back to the key itself, so output never fails for lack of a
	    // translation.
	    localized = key;
    	}

	return localized;
    }
    
}
