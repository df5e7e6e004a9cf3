/*
 * Offers the T3 volume verify test on StorEdgeT3 system and cluster elements, adding an empty
 * string "ip" parameter to the parent's default setting so an address can be supplied. main builds
 * a standalone driver for a cluster reference keyed by the Name property, using the first argument
 * or an empty string.
 */
package com.sun.jade.device.array.t3.diags;

import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.StandAloneTestDriver;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.util.ParameterType;
import com.sun.jade.cim.util.ReferenceForMSE;

import java.util.Locale;

public class StorEdgeT3_VolumeVerifyTest extends SMI_T3VolumeVerifyTest
{
    private static final String sccs_id = "@(#)StorEdgeT3_VolumeVerifyTest.java	1.7 02/20/03 SMI";

    public String getTestName()
    {
	return  "StorEdgeT3_T3VolumeVerifyTest";
    }

    public DiagnosticSetting getDefaultSetting(Locale locale)
    {
	DiagnosticSetting setting =
	    super.getDefaultSetting(locale);

	// The label and description are looked up for the caller's locale.
	TestParameter ip = new TestParameter("ip", ParameterType.STRING, "", 	    msgs.getString(locale,"param.ip"),
	msgs.getString(locale,"param.ip.description"));
	setting.addParameter(ip);

	return setting;
    }

    public TestableElement[] getTestableElements()
    {
	TestableElement[] elements = new TestableElement[2];

	// Both element classes are given the same arguments.
	elements[0] = new TestableElement("StorEdgeT3_System",
	    3600, false);

	elements[1] = new TestableElement("StorEdgeT3_Cluster",
	    3600, false);

	return elements;
    }

// for testing
    public static void main(String args[])
    {
	// Without an argument the cluster name stays empty.
	String clusterName = "";
	if (args.length > 0) {
	    clusterName = args[0];
	}

	StorEdgeT3_VolumeVerifyTest test = new StorEdgeT3_VolumeVerifyTest();
	ReferenceForMSE mse = new ReferenceForMSE(
	    "StorEdgeT3_Cluster", "Name",
	    clusterName);
	StandAloneTestDriver driver = new StandAloneTestDriver(test, mse);
	
    }

}
