package com.sun.netstorage.fm.storade.agent.helper;

import com.sun.netstorage.fm.storade.agent.catalog.Loader;
import com.sun.netstorage.fm.storade.resource.diags.Diagnosable;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticTest;
import com.sun.netstorage.fm.util.PropertyList;

import java.util.Locale;
import java.util.Map;

/**
 * DiagnosticHelper helps devices in retrieving diagnostic test information
 * specific to a particular device without having some other device type doing
 * the proxy work.
 *
 * @see com.sun.netstorage.fm.storade.resource.diags.Diagnosable
 * @see com.sun.netstorage.fm.storade.resource.diags.DiagnosticTest
 */
public class DiagnosticHelper {

    /** Revision number */
    static final public String
      _SOURCE_REVISION =
      "$Revision: 1.4 $";

    /**
     * Returns the list of diagnostic tests available for the given
     * class type of diagnostic.
     *
     * @param devType the device type.
     *
     * @return an array of the Diangostic Property Localized Strings.
     */
    public static String [] getDiagnosticTestProperties(String devType) {
	// The cast to String picks the locale overload over the Map overload, since a bare null would
	// match both and not compile.
	return getDiagnosticTestProperties(devType, (String) null);
    }

    /**
     * Returns the list of diagnostic tests available for the given
     * class type of diagnostic and given locale.
     *
     * @param devType the device type.
     * @param localeName the string representation of the Locale
     *	in ISO 639 and ISO 3166.  If you simply want the default,
     *	pass a null for localeName.
     *
     * @return an array of the Diangostic Property Localized Strings.
     */
    public static String [] getDiagnosticTestProperties(String devType,
        String localeName) {
        try {
            // The locale is resolved before loading so that every test string in one call is
            // rendered in the same locale; an unknown name falls back to the default.
            Locale l = getLocale(localeName);
            Loader loader = new Loader(devType);
            // Any failure here, including a ClassCastException when the loaded object is not a
            // Diagnosable, is swallowed below and yields an empty array.
            Diagnosable d = (Diagnosable)loader.getImpl("Diagnostic");
            if(d == null)
                return new String[0];
            DiagnosticTest [] tests = d.getTests();
            if(tests == null || tests.length == 0) {
		return new String[0];
	    }
	    
	    // The result has exactly one entry per test, in the order the Diagnosable returns them.
	    String [] rval = new String[tests.length];
	    for(int i = 0; i < rval.length; i++) {
		rval[i] = tests[i].getTestProperties().toString(l);
	    }
	    return rval;

        } catch(Throwable t) {
	}
	// Reached only when something threw; callers always get a non-null array, never an exception.
	return new String[0];
    }

    /**
     * Returns the list of diagnostic tests available for the given
     * class type of diagnostic using the given device properties.
     *
     * @param devType the device type.
     * @param prop the device properties
     *
     * @return an array of the Diangostic Property Localized Strings.
     */
    public static String [] getDiagnosticTestProperties(String devType, Map prop) {

	// Passing a null locale name means the default locale is used.
	return getDiagnosticTestProperties(devType, prop, null);
    }

    /**
     * Returns the list of diagnostic tests available for the given
     * class type of diagnostic using the given locale and device properties.
     *
     * @param devType the device type.
     * @param prop the device properties
     * @param localeName the string representation of the Locale
     *	in ISO 639 and ISO 3166.  If you simply want the default,
     *	pass a null for localeName.
     *
     * @return an array of the Diangostic Property Localized Strings.
     */
    public static String [] getDiagnosticTestProperties(String devType,
        	Map prop, String localeName) {
        try {
            Locale l = getLocale(localeName);
            Loader loader = new Loader(devType);
            Diagnosable d = (Diagnosable)loader.getImpl("Diagnostic");
            if(d == null)
                return new String[0];
            // The device properties are wrapped so the Diagnosable can pick tests for this
            // particular device rather than for the type in general.
            DiagnosticTest [] tests =
            d.getTests(new PropertyList(prop));
            if(tests == null || tests.length == 0) {
		return new String[0];
	    }

	    String [] rval = new String[tests.length];
	    for(int i = 0; i < rval.length; i++) {
		// A null test or null test properties throws, and the whole call then returns an empty
		// array rather than a partial one.
		rval[i] = tests[i].getTestProperties().toString(l);
	    }
	    return rval;

        } catch(Throwable t) {
	}
	return new String[0];
    }

    /**
     * Determines if the given class name is a valid
     * DiagnosticTest for the given diagnostic.
     *
     * @param devType the device type.
     * @param classname the classname of the DiagnosticTest impl to verify.
     *
     * @return a weather or not the classname is valid.
     */
    public static boolean verifyDiagnosticTest(String devType, String classname) {
        try {
            Loader loader = new Loader(devType);
            Diagnosable d = (Diagnosable)loader.getImpl("Diagnostic");
            if(d == null)
                return false;
            DiagnosticTest [] tests = d.getTests();
            if(tests == null || tests.length == 0) {
		return false;
	    }

	    for(int i = 0; i < tests.length; i++) {
		// The comparison is exact and case-sensitive; a null classname throws and so reports
		// false.
		if(classname.equals(tests[i].getTestProperties().getClassName()))
			return true;
	    }
	    return false;

        } catch(Throwable t) {
	}
	// Any load or lookup failure reports the class as not valid instead of propagating.
	return false;
    }

    /**
     * Determines if the given class name is a valid
     * DiagnosticTest for the given diagnostic and device properties.
     *
     * @param devType the device type.
     * @param prop the device properties
     * @param classname the classname of the DiagnosticTest impl to verify.
     *
     * @return a weather or not the classname is valid.
     */
    public static boolean verifyDiagnosticTest(String devType,
    	Map prop, String classname) {
        try {
            Loader loader = new Loader(devType);
            Diagnosable d = (Diagnosable)loader.getImpl("Diagnostic");
            if(d == null)
                return false;
            DiagnosticTest [] tests =
            d.getTests(new PropertyList(prop));
            if(tests == null || tests.length == 0) {
		return false;
	    }

	    for(int i = 0; i < tests.length; i++) {
		// Only tests offered for these device properties count, so a class valid for the type in
		// general may still be rejected here.
		if(classname.equals(tests[i].getTestProperties().getClassName()))
			return true;
	    }
	    return false;

        } catch(Throwable t) {
	}
	return false;
    }

    // Falls back to the default locale when no name is given or it cannot be built.
    public static Locale getLocale(String localeName) {
	try {
	    if(localeName != null) {
	        // A name like "en_US" is split into language, country and an optional variant.
	        String [] parts = localeName.split("_", 3);
	        if(parts.length == 3)
	            return new Locale(parts[0], parts[1], parts[2]);
	        if(parts.length == 2)
	            return new Locale(parts[0], parts[1]);
	        return new Locale(localeName);
	    }
	} catch(Exception e) {
	}
	return Locale.getDefault();
    }
}
