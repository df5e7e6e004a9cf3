package com.sun.netstorage.fm.storade.agent.helper;

import com.sun.netstorage.fm.storade.agent.catalog.Loader;
import com.sun.netstorage.fm.storade.resource.diags.Diagnosable;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticTest;
import com.sun.netstorage.fm.util.PropertyList;

import java.util.Locale;
import java.util.Map;

/**
 * Device Diagnostic Helper Class for Agent.
 * 
 */
public class DiagnosticHelper {
    public static final
    String _SOURCE_REVISION = "$Revision: 1.3 $";


    /**
     * Get diagnostic test properties strings
     * (which contains localized test description)
     *  
     * @param type The device type
     * @return An array of localized test properties strings
     */ 
    public static String[] getDiagnosticTestProperties(String type) {
	return getDiagnosticTestProperties(type, (String)null);
    }


    /**
     * Get diagnostic test properties strings 
     * (which contains localized test description)
     *  
     * @param type the device type
     * @param localeName null means system default locale;
     *           otherwise, a language name
     * @return An array of localized test properties strings
     */ 
    public static String[] getDiagnosticTestProperties(String type,
						String localeName) {
	// All failures, including an unknown type, are reduced to an empty array, so callers cannot
	// tell an error from a type with no tests.
	try {
	    Locale locale = getLocale(localeName);
	    Loader loader = new Loader(type);
	    Diagnosable diagnosable =
		(Diagnosable)loader.getImpl("Diagnostic");
	    if (diagnosable == null) {
		return new String[] {};
	    }
	    DiagnosticTest[] tests = diagnosable.getTests();
	    if (tests == null || tests.length == 0) {
		return new String[] {};
	    }
	    String[] testProps = new String[tests.length];
	    for (int i = 0; i < testProps.length; i++) {
		// A null element in tests throws NullPointerException, which is caught below and empties
		// the whole result.
		testProps[i] = tests[i].getTestProperties().toString(locale);
	    }
	    return testProps;
	} catch (Throwable t) {
	    return new String[] {};
	}
    }



    /**
     * Get diagnostic test properties localized strings 
     *  
     * @param type the device type
     * @param devProps the device properties
     * @return An array of localized test properties strings
     */ 
    public static String[] getDiagnosticTestProperties(String type,
						Map devProps) {
	return getDiagnosticTestProperties(type, devProps, (String)null);
    }


    /**
     * Get diagnostic test properties localized strings (with locale control)
     *  
     * @param type the device type
     * @param devProps the device properties
     * @param localeName null means system default locale;
     *           otherwise, a language name
     * @return An array of localized test properties strings
     */ 
    public static String[] getDiagnosticTestProperties(String type,
						Map devProps,
						String localeName) {
	try {
	    Locale locale = getLocale(localeName);
	    Loader loader = new Loader(type);
	    Diagnosable diagnosable =
		(Diagnosable)loader.getImpl("Diagnostic");
	    if (diagnosable == null) {
		return new String[] {};
	    }
	    // The device properties are passed so the provider can return tests specific to this
	    // device, unlike the type-only overload.
	    DiagnosticTest[] tests = diagnosable.getTests(new PropertyList(devProps));
	    if (tests == null || tests.length == 0) {
		return new String[] {};
	    }
	    String[] testProps = new String[tests.length];
	    for (int i = 0; i < testProps.length; i++) {
		testProps[i] = tests[i].getTestProperties().toString(locale);
	    }
	    return testProps;
	} catch (Throwable t) {
	    return new String[] {};
	}
    }


    /**
     * Verify if given test name is one of the tests defined by the type
     *  
     * @param type the device type
     * @param test the test name against which to verify
     * @return true if yes, false otherwise with false on exception
     */
    public static boolean verifyDiagnosticTest(String type, String test) {
	// Any failure, including a null test name, yields false.
	try {
	    Loader loader = new Loader(type);
	    Diagnosable diagnosable =
		(Diagnosable)loader.getImpl("Diagnostic");
	    if (diagnosable == null) {
		return false;
	    }
	    DiagnosticTest[] tests = diagnosable.getTests();
	    if (tests == null || tests.length == 0) {
		return false;
	    }
	    for (int i = 0; i < tests.length; i++) {
		// The match is by test class name, exact and case-sensitive.
		if (test.equals(tests[i].getTestProperties().getClassName())) {
		    return true;
		}
	    }
	    return false;
	} catch (Throwable t) {
	    return false;
	}
    }



    public static Locale getLocale(String localeName){
	try {
	    if (localeName != null){
		// The name is used only as a language; a value like "en_US" is not split into language and
		// country.
		return new Locale(localeName);
	    }
	} catch (Exception e) {}
	// `System default' if locale is invalid
	return Locale.getDefault();
    }
}
