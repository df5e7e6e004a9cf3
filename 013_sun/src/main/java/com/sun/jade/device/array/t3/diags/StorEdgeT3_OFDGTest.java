/*
 * Offers the T3 OFDG test on StorEdgeT3 system and cluster elements. It extends the inherited
 * default setting with a string "ip" parameter, empty by default, and hands each run to a new
 * BackEndLoopExecutable.
 */
package com.sun.jade.device.array.t3.diags;

import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.util.ParameterType;
import com.sun.jade.cim.util.ReferenceForMSE;

import java.util.Locale;

public class StorEdgeT3_OFDGTest extends SMI_T3OFDGTest
{

    private static final String sccs_id = "@(#)StorEdgeT3_OFDGTest.java	1.9 05/01/03 SMI";

    public String getTestName()
    {
	return  "StorEdgeT3_OFDGTest";
    }

    public DiagnosticSetting getDefaultSetting(Locale locale)
    {
        DiagnosticSetting defaultSetting =
            super.getDefaultSetting(locale);
	
	// The label and description are looked up for the caller's locale.
	TestParameter ip = new TestParameter("ip", ParameterType.STRING,
	"",  msgs.getString(locale,"param.ip"),
	msgs.getString(locale,"param.ip.description"));
	defaultSetting.addParameter(ip); 

	return defaultSetting;
    }

    public TestableElement[] getTestableElements()
    {
	// Both element classes are given the same arguments, so the test is offered on either in the
	// same way.
	TestableElement[] elements = new TestableElement[2];

	// StorEdgeT3_System
	elements[0] = new TestableElement("StorEdgeT3_System", 
	    900, false);
	elements[1] = new TestableElement("StorEdgeT3_Cluster", 
	    900, false);

	return elements;
    }

    public TestExecutable getTestExec(ReferenceForMSE mse, 
	DiagnosticSetting setting)
	throws DiagnosticException
    {
        // A fresh executable is built for each call, holding the given element reference and
        // setting.
        return new BackEndLoopExecutable(mse, setting);
    }
}
