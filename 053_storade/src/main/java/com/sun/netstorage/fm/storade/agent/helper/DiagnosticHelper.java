package com.sun.netstorage.fm.storade.agent.helper;

import com.sun.netstorage.fm.storade.agent.AgentFactory;
import com.sun.netstorage.fm.storade.resource.diags.Diagnosable;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticTest;
import com.sun.netstorage.fm.util.PropertyList;

import java.util.Map;

/**
 * <tt>DiagnosticHelper</tt> are a set of helper routines
 * that are called by scripting agents to get information
 * about Diagnsoitic classes
 *
 *
 */
public class DiagnosticHelper {

    public final static String _SOURCE_REVISION =
        "$Revision: 1.1 $";


    /**
     * get properties of device's diagnostic tests. The device is specified by it's type
     * @param type device type
     * @return array of string representation of test properties
     */
    public static String[] getDiagnosticTestProperties(String type) {
	try {
            AgentFactory af = new AgentFactory();
            Diagnosable diagnosable = af.getDiagnosable(type);
            if (diagnosable == null) {
		return new String[0];
	    }
            DiagnosticTest[] tests = diagnosable.getTests();
            if (tests == null || tests.length == 0) {
		return new String[0];
	    }
            String[] testProps = new String[tests.length];
            for (int i=0; i< testProps.length; i++) {
                testProps[i] = tests[i].getTestProperties().toString();
	    }
	    return testProps;
	} catch (Throwable t) {
	    return new String[0];
	}
    }

    /**
     * get properties of device's diagnostic tests. The device is specified by it's type and
     * device-specific properties
     * @param type device type
     * @return array of string representation of test properties
     */
    public static String[] getDiagnosticTestProperties(String type, Map devProps) {
	try {
            AgentFactory af = new AgentFactory();
            Diagnosable diagnosable = af.getDiagnosable(type);
            if (diagnosable == null) {
		return new String[0];
	    }
            DiagnosticTest[] tests = diagnosable.getTests(new PropertyList(devProps));
            if (tests == null || tests.length == 0) {
		return new String[0];
	    }
            String[] testProps = new String[tests.length];
            for (int i=0; i< testProps.length; i++) {
                testProps[i] = tests[i].getTestProperties().toString();
	    }
	    return testProps;
	} catch (Throwable t) {
	    return new String[0];
	}
    }

    /** verifyDiagnosticTest - verify that a particular test class is a 
     *  valid test for the type specified
     *  @param type device type (MM family name)
     *  @param test test class name
     *  @return true if test is valid
     */
    public static boolean verifyDiagnosticTest(String type, String test) {
	try {
            AgentFactory af = new AgentFactory();
            Diagnosable diagnosable = af.getDiagnosable(type);
            if (diagnosable == null) {
		return false;
	    }
            DiagnosticTest[] tests = diagnosable.getTests();
            if (tests == null || tests.length == 0) {
		return false;
	    }

            for (int i=0; i< tests.length; i++) {
                if (test.equals(tests[i].getTestProperties().getClassName())) {
		    return true;
		}
	    }
	    return false;
	} catch (Throwable t) {
	    return false;
	}
    }
}

/*
 - end of file -
*/
