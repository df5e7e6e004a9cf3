package com.sun.jade.cim.util;

import com.sun.jade.util.Util;
import com.sun.jade.util.log.Report;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
**  CIMSchemaLocalizer
**      This class will readout/parse resource bundles for specific data
**    elements indexed by a fullyQualifiedName.  fullyQualifiedName is defined to
**    be the fully qualified classname of the bean, a #, and the name of the 
**    attribute. 
**
**  Example of the resource bundle being used:
**
**      <attribute>.values=M1,M2,M3,M4,M5,M6
**      <attribute>.keys=minute,minute2,minute3,minute4,minute5,minute6
**
**
**/
public class CIMSchemaLocalizer {

    /**
     * Both caches are keyed by the locale's string form followed directly by the name, so the same
     * name gets a separate entry per locale.
     */
    private static Hashtable cachedKeys = new Hashtable();
    /**
     * Holds value arrays only for keys whose cachedKeys entry is a String[]; other keys have no
     * entry here.
     */
    private static Hashtable cachedValues = new Hashtable();

    /**
     * This name skips the delimiter check and never has a localization.
     */
    private static final String NULL_FULLY_QUALIFIED_NAME = "-";

    private static final String ATTR_DELIMITER = "#";

    private static final String KV_DELIMITER = ",";
    private static final String VALUES_PROP = "values";
    private static final String KEYS_PROP = "keys";

    private static String TAG = "CIMSchemaLocalizer";

    public static final String sccs_id = "@(#)CIMSchemaLocalizer.java\t1.2 03/15/02 SMI";


    /*
    * localizeData
    *	This will localize the data in the 2 dimensional array.  It is assumed
    *	that the fullyQualifiedNames maps to the columns of the 2 demensional
    *	array.
    * @param fullyQualifiedNames Unique ids to represent the columns of the data
    * @param data Two demensional array of data, data[row][column]
    * @param locale Locale for localization
    */
    public static Object[][] localizeData(
	    String[] fullyQualifiedNames, Object[][] data, Locale locale)
		throws IllegalArgumentException {

	// An empty outer array is rejected before the width check, which could not fail with no rows.
	if (data.length == 0) {
	    throw new IllegalArgumentException("data length is 0");
	}

        // Check for data length and fullyqualified name length.
        for (int i = 0; i < data.length; i++) {
            // Every row must be exactly as wide as the name list, because name i maps to column i
            // of each row.
            if (data[i].length != fullyQualifiedNames.length)
                throw new IllegalArgumentException("Length of data array ("+data[i].length+") and number of fullyQualifiedNames ("+fullyQualifiedNames.length+") does not match.");
        }


	// Create a copy of the array
	Object[][] returnVal = new Object[data.length][];
	// Rows are copied one by one, so the caller's rows are never changed; columns without a
	// localization keep the copied values.
	copyData(data, returnVal);


	for (int i = 0; i < fullyQualifiedNames.length; i++) {
	    validateFullyQualifiedName(fullyQualifiedNames[i]);


	    if (hasLocalization(fullyQualifiedNames[i], locale) == true) {

		Object[] currentObj = new Object[data.length];
		// Despite its name, col walks the rows, gathering column i from each row into one array.
		for (int col = 0; col < data.length; col++) {
		    currentObj[col] = data[col][i];
		}

		currentObj = localizeData(fullyQualifiedNames[i], currentObj, 
			locale);

		for (int col = 0; col < data.length; col++) {
		    returnVal[col][i] = currentObj[col];
		}
	    } 

	}
	return returnVal;
    }

    /**
     * The first call for a name and locale reads the resource bundle; later calls answer from the
     * cache. A plain Object in the cache means "looked up, nothing usable".
     */
    public static boolean hasLocalization(String fullyQualifiedName, 
	    Locale locale)
	    throws IllegalArgumentException {

	validateFullyQualifiedName(fullyQualifiedName);

	// The key is the locale's string form joined directly to the name, with no separator between
	// them.
	Object obj = cachedKeys.get(locale + fullyQualifiedName);
	if (obj != null) {

	    if (obj instanceof String[]) {
		return true;
	    } else {
		return false;
	    }

	}

	// On a cache miss, buildLocalization is expected to leave an entry behind, so the second
	// lookup normally finds one.
	buildLocalization(fullyQualifiedName, locale);
	obj = cachedKeys.get(locale + fullyQualifiedName);

	if (obj != null) {

	    if (obj instanceof String[]) {
		return true;
	    } else {
		return false;
	    }
	} else {
	    return false;
	}
    }


    /*
     * localizeData
     *	This method will return the localized data.
     *
     * @param fullyQualifiedName Unique id to represent the one demension array
     * @param data One demensional array of data
     * @param locale Locale for localization
     *
     * @return One demensional array of localized data 
     */
    public static Object[] localizeData(String fullyQualifiedName,
	    Object[] data,
	    Locale locale)
	    throws IllegalArgumentException {


	// The result is always a new array; data itself is never written.
	Object[] ret = new Object[data.length];

	if (hasLocalization(fullyQualifiedName, locale)) {
	
	    // These casts hold because hasLocalization returned true, which means buildLocalization
	    // stored both arrays together.
	    String[] k = (String[])cachedKeys.get(locale 
		    + fullyQualifiedName);

	    String[] v = (String[])cachedValues.get(locale 
		    + fullyQualifiedName);

	    // compare the values in the data array to the keys.
	    for (int i = 0; i < data.length; i++) {

		boolean found = false;

		for (int j = 0; j < k.length; j++) {

		    // A null element in data throws NullPointerException here; keys are compared by
		    // equals, so only String elements can match.
		    if (data[i].equals(k[j])) {
			// Keys and values are paired by position, for example keys "minute,minute2" with
			// values "M1,M2" maps "minute2" to "M2". Only the first matching key is used.
			ret[i] = v[j];
			found = true;
			break;
		    }
		}

		if (found == false) {
		    // An element with no matching key passes through unchanged, and a warning is logged
		    // for it.
		    ret[i] = data[i];
		    Report.warning.log("No localization found for " + data[i]+
			    " for fullyQualifiedName " +	fullyQualifiedName);
		}
	    }
	} else {
	    // There is no locale for the fully qualified name.  Return the
	    // input array.
	    System.arraycopy(data, 0, ret, 0, data.length);

	}
	return ret;
    }


    /*
     * Reads out the localization data from the resource bundle.
     */
    private static void buildLocalization(String fullyQualifiedName, 
	    Locale locale) {

	// For this name and for a missing bundle, the marker is stored under the bare name rather than
	// the locale-prefixed key that hasLocalization reads.
	if (fullyQualifiedName.equals(NULL_FULLY_QUALIFIED_NAME)) {
	
	    cachedKeys.put(fullyQualifiedName, new Object());
	    return;
	}

	int i = fullyQualifiedName.indexOf(ATTR_DELIMITER);
	// The part before the first '#' is the bundle base name; everything after it, including any
	// further '#', is the attribute.
	String resourceFileName = fullyQualifiedName.substring(0, i);
	String attr = fullyQualifiedName.substring(i+1);

	ResourceBundle resourceFile = null;

	String valuesString = null;
	String keysString = null;


	// Get resource file
	try {
	    // Bundle lookup follows the standard ResourceBundle fallback chain for the given locale.
	    resourceFile = ResourceBundle.getBundle(resourceFileName, locale);
	} catch(MissingResourceException e) {

	    cachedKeys.put(fullyQualifiedName, new Object());
	    return;
	}


	// Get Values Property
	try {
	    valuesString = resourceFile.getString(attr + "." + VALUES_PROP);

	} catch (MissingResourceException e) {
	    // a missing property is reported below
	}

	// Get keys Property
	try {
	    keysString = resourceFile.getString(attr + "." + KEYS_PROP);
	} catch (MissingResourceException e) {
	    // a missing property is reported below
	}


	// Both properties absent means the attribute simply has no localization, so nothing is logged.
	if (valuesString == null && keysString == null) {
	    cachedKeys.put(locale + fullyQualifiedName, new Object());
	    return;
	} else if (valuesString == null || keysString == null) {

	    Report.error.log(TAG, "Property " + attr + "." + VALUES_PROP 
		    + " or " + attr + "." + KEYS_PROP 
		    + " not defined in resourcebundle " + resourceFileName);

	    // Exactly one of the two properties is present; the configuration error is logged and the
	    // marker is cached so it is not logged again.
	    cachedKeys.put(locale + fullyQualifiedName, new Object());

	    return;
	}


	String[] keys = Util.explode(keysString, KV_DELIMITER);
	String[] values = Util.explode(valuesString, KV_DELIMITER);

	// When the counts differ, positional pairing would be wrong, so no localization is used.
	if (keys.length != values.length) {

	    Report.error.log(TAG, 
		    "keys.length != values.length for attribute " 
		    + fullyQualifiedName);

	    cachedKeys.put(locale + fullyQualifiedName, new Object());

	} else {

	    // Keys are stored only when values are stored with them, so both maps stay in step.
	    cachedKeys.put(locale + fullyQualifiedName, keys);
	    cachedValues.put(locale + fullyQualifiedName, values);
	}

	return;

    }

    private static void validateFullyQualifiedName(String fullyQualifiedName) 
	throws IllegalArgumentException {

	// A null fullyQualifiedName throws NullPointerException here rather than
	// IllegalArgumentException.
	if (fullyQualifiedName.equals(NULL_FULLY_QUALIFIED_NAME)) {
	    return;
	}

	if (fullyQualifiedName.indexOf(ATTR_DELIMITER) == -1) {
	    throw new IllegalArgumentException("fullyQualifiedName " + 
		    fullyQualifiedName + " is not a valid name.  " + 
		    "Syntax: fullyqualifiedclassname" +	 ATTR_DELIMITER + 
		    "attribute");
	}

    }

    /**
     * ret must already have at least data.length slots. Each row is copied shallowly, so the row
     * arrays are new but the elements are shared.
     */
    private static Object[][] copyData(Object[][] data, Object[][] ret) {

	for (int i = 0; i < data.length; i++) {

	    ret[i] = new Object[data[i].length];
	    System.arraycopy(data[i], 0, ret[i], 0, data[i].length);
	}

	return ret;

    }
}
