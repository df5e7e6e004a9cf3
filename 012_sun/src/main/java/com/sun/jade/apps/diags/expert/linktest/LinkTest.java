/*
 * Describes a diagnostic test on elements of class CIM_ActiveConnection as a TestTemplate. It
 * gives a fixed name, a localized caption and description, a default setting, one symptom code,
 * one characteristic code and a single testable element. For each run it hands out a LinkTestExec
 * bound to the chosen element and setting.
 */
package com.sun.jade.apps.diags.expert.linktest;

import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.util.locale.Localizer;

import java.util.Locale;

public class LinkTest implements TestTemplate {

    /**
     * Returned by getTestName; DiagTemplateImpl.runTest picks a template by comparing this name
     * with the test info's class name.
     */
    private static final String TEST_NAME = "LinkTest";
    /**
     * A test info is listed only for a system or MSE whose creation class equals this name.
     */
    private static final String LINK_CLASS = "CIM_ActiveConnection";
    private static final int LINK_TIME = 60;
 
    static final private Localizer msgs =
	new Localizer("com.sun.jade.apps.diags.linktest.LinkTest");

    public static final String sccs_id = "@(#)LinkTest.java\t1.4 02/20/03 SMI";
 
    public LinkTest() {}
    
    
   
    public String getTestName() {
	return TEST_NAME;
    }

    public String getTestCaption(Locale locale) {
	return msgs.getString(locale, "caption");
    }

    public String getTestDescription(Locale locale) {
	return msgs.getString(locale, "description");
    }

    public String[] getTestPackageNames() {
	return new String[] { };
    }

    public DiagnosticSetting getDefaultSetting(Locale loc) {
	// The name is the test name plus "Setting", e.g. "LinkTestSetting"; this method adds no
	// parameters.
	DiagnosticSetting result = new DiagnosticSetting(TEST_NAME + "Setting");
	
	return result;
    }

    public String[] getDependancies() {
	return new String[] { };
    }

    public int[] getSymptoms() {
	return new int[] { // symptom code
	    1
	};
    }

    public int[] getTestCharacteristics() {
	return new int[] { // test characteristic code
	    2
	};
    }

    public int[] getTestResources() {
	return new int[] { };
    }

    public TestableElement[] getTestableElements() {
	TestableElement elem = new TestableElement(LINK_CLASS, LINK_TIME, false);
	return new TestableElement[] { elem };
    }

    public TestExecutable getTestExec(ReferenceForMSE mse, DiagnosticSetting setting) {
	return new LinkTestExec(mse, setting);
    }
}
