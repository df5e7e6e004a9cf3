/*
 * Offers the T3 status test on StorEdgeT3 system and cluster elements. Its default setting is
 * built new, with only a localized caption and description, rather than taken from the parent, so
 * it carries no parameters from it.
 */
package com.sun.jade.device.array.t3.diags;

import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestableElement;

import java.util.Locale;

public class StorEdgeT3_StatusTest extends SMI_T3StatusTest
{

    private static final String sccs_id = "@(#)StorEdgeT3_StatusTest.java	1.8 05/01/03 SMI";

    public String getTestName()
    {
	return  "StorEdgeT3_T3StatusTest";
    }

    public DiagnosticSetting getDefaultSetting(Locale locale)
    {
	DiagnosticSetting setting = new
	    DiagnosticSetting(locale, "SMI_T3StatusTestSetting");

	setting.setCaption(msgs.getString(locale, 
	    "status.setting.caption"));

	setting.setDescription(msgs.getString(locale, 
	    "status.setting.description"));

	return setting;
    }

    public TestableElement[] getTestableElements()
    {
	TestableElement[] elements = new TestableElement[2];

	// Both element classes are given the same arguments.
	elements[0] = new TestableElement("StorEdgeT3_System", 
	    60, false);

	elements[1] = new TestableElement("StorEdgeT3_Cluster", 
	    60, false);

	return elements;
    }

}
