package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/*
 *  
 * <p>
 * Class that formats a pair of string lists into a block of
 * aligned key-value text lines for CLI output.
 * </p>
 *
 * 
 */
public class ListFormatter {
	
    private ArrayList namesList;
	private ArrayList valuesList;
	private String defaultBundle;
	private Locale locale;
	/**
	 * Minimum number of spaces between the longest name and its value; shorter names get extra
	 * padding.
	 */
	private int minPadding;
	/**
	 * Length of the longest translated name added so far; it only grows as lines are added.
	 */
	private int maxNameLength;
	
	
	/**
	 * 
	 * <p>
	 * Constructor for building a new ListFormatter object.
	 * </p>
	 *
	 * @param aBundlePath the path for the properties file used in
	 * 		naming translations.
	 * @param aLocale the locale to use in the translations.
	 * @param aPaddingValue the minimum number of spaces between a name
	 * 		and its value.
	 */
	public ListFormatter(String aBundlePath, Locale aLocale, int aPaddingValue) {
        
        defaultBundle = aBundlePath;
        minPadding = aPaddingValue;
        locale = aLocale;
        
		namesList = new ArrayList();
        valuesList = new ArrayList();
        maxNameLength = 0;
	}
	
	
	
	/**
	 * 
	 * <p>
	 * Adds a line to the current list.
	 * </p>
	 *
	 * @param aKey      the translatable name of the line's value. 
     * @param aValue    the un-translatable value string. All values are retrieved
     *                  from their object and used as-is.
	 */
	public void addLine(String aKey, String aValue) {
		
		// Uses the bundle path given at construction.
		addLine(aKey, aValue, defaultBundle);
	}
	
	
	
	/**
	 * 
	 * <p>
	 * Adds a line to the current list using a given bundle path.
	 * </p>
	 *
	 * @param aKey      the translatable name of the line's value.
     * @param aValue    the un-translatable value string. All values are retrieved 
     *                  from their object and used as-is. 
	 * @param aBundlePath the path for the properties file used in
	 * 		naming translations. This is used instead of the default
	 * 		properties path provided at construction time.
	 */			
	public void addLine(String aKey,
	                    String aValue,
	                    String aBundlePath) 
    {
        boolean addResult;
        // The name is translated before measuring, so alignment follows the displayed text; a
        // missing key falls back to the key itself.
        String name = getResourceString(aBundlePath, locale, aKey);
        if (name.length() > maxNameLength) {
            maxNameLength = name.length();
        }
        // Names and values are appended as a pair, so index i in both lists belongs to the same
        // line.
        addResult = namesList.add(name);
        addResult = valuesList.add(aValue);
	}
	
	
	/**
	 *  
	 * <p>
	 * Produces the formatted list.
	 * </p>
	 *	  
	 * @return the name/value lines, aligned, as a string.
	 */
	public String getList() {
		
        String value;
        String name;
        int padCount;
        
		StringWriter writer = new StringWriter();
        
       
		for(int i=0; i < namesList.size(); i++) {
		    
            // write the name, pad it accordingly, and then write the value
            name = (String)namesList.get(i);
            try {
                value = (String)valuesList.get(i);
            } catch (IndexOutOfBoundsException iobe) {
                // We should never get an index out of bounds because that means
                // the name value got an empty value.  This should not be possible.  
                value = " ";
            }
            writer.write(name);
            // Each value starts in the same column. Example: longest name 10, padding 2, name 6
            // gives 2 + (10 - 6) = 6 spaces.
            padCount = minPadding + (maxNameLength - name.length());
            for (int j = 0; j < padCount; j++) {
                writer.write(" ");
            }
            writer.write(value);
            
            // Uses the platform line separator, so the output line ending depends on the server
            // OS.
            writer.write(System.getProperty("line.separator"));
		}
		
		return writer.toString();
	}
                            
    
    /**
     * 
     * <b>method:</b> getResourceString()<br>
     * <b>bundle:</b> the properties file name.
     * <b>key:</b> key to the string in the properties file.
     * <br>
     * <br>
     * Gets a string bundle and returns the string associated
     * with the key.
     *
     * <b>Returns:</b> the localized string associated with
     * the key. If the key is not found in the properties file
     * it returns the key name.
     *
     */
    public String getResourceString(String bundle, Locale locale, String key) {
        String localized = null;
        
        try {
            ResourceBundle resourceBundle =
                ResourceBundle.getBundle (
                    bundle, locale);
            // A missing bundle or a missing key both throw MissingResourceException and fall back
            // to the raw key.
            localized = resourceBundle.getString (key);
        } catch (MissingResourceException mre) {
            // return the key if the lookup failed.
            localized = key;
        }
        
        return localized;
    }
    
}
