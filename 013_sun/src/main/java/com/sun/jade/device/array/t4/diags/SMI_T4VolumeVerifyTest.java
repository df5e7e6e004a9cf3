/*
 * Defines the T4 variant of the volume verify diagnostic on top of the T3 test class. It
 * advertises one testable element, hands out a T4-specific executable for each run, and reads
 * volume names through a T4System built from the element's key value. The nested unit test and
 * main exercise construction and setup without a live run.
 */
package com.sun.jade.device.array.t4.diags;

import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.StandAloneTestDriver;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.array.t3.diags.SMI_T3VolumeVerifyTest;
import com.sun.jade.device.array.t4.io.T4System;
import com.sun.jade.device.array.t4.io.T4Volume;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Locale;

/**
 * This class is responsible for the T4 Volume Verify test.
 * Encapsulates the specification of Test name, Test description,
 * testable elements etc.
 */

public class SMI_T4VolumeVerifyTest extends SMI_T3VolumeVerifyTest {

	// Localization
    protected static final Localizer msgs = Messages.getLocalizer();
    
    // Identification information for diagnostic
    private static final String testName = "SMI_T4VolumeVerifyTest";
    /**
     * Derived from testName, so this evaluates to "SMI_T4VolumeVerifyTestSetting".
     */
    private static final String settingName = testName + "Setting";
    private static final String caption = "volver.caption";
    private static final String description =	"volver.description";
    /**
     * Builds a new one-element array on each call, so a caller that changes it leaves later calls
     * unaffected.
     */
    public TestableElement[] getTestableElements() {
    	TestableElement[] tes = new TestableElement[1];
    	tes[0] = new TestableElement("StorEdgeArray_StorageVolume", 3600, true);
    	return tes;
    } 

	public TestExecutable getTestExec( ReferenceForMSE mse, 
				DiagnosticSetting setting )
		throws DiagnosticException 
	{
        // Each call returns a new SMI_T4VolumeVerifyTestExecutable; neither mse nor setting is
        // checked here.
        return new SMI_T4VolumeVerifyTestExecutable(mse, setting);
	}
	
	private String[] getVolumeNames(ReferenceForMSE mse) {
	    // The reference's key value serves as the T4 system identifier, so mse must not be null.
	    T4System system = new T4System(mse.getKeyValue());
	    T4Volume volume = new T4Volume(system); 
    	return(volume.getVolumeNames()); 		
	}
	
    public static class Test extends UnitTest {
		public void testCreator() throws DiagnosticException {
			SMI_T4VolumeVerifyTest test = new SMI_T4VolumeVerifyTest();
			assertNotNull(test.getTestName());
			assertNotNull(test.getTestDescription(Locale.getDefault()));
			assertNotNull(test.getTestPackageNames());
			assertNotNull(test.getDependancies());
			assertNotNull(test.getSymptoms());
			assertNotNull(test.getTestCharacteristics());
			assertNotNull(test.getTestResources());
			assertNotNull(test.getTestableElements());
			// The reference here is null, so creating the executable must not need a real MSE.
			test.getTestExec(null, test.getDefaultSetting(Locale.getDefault()));
		}
    }
    
	public static void main(String[] args) {
		Report.trace.enableLogging();
		Report.debug.enableLogging();
		// With no argument, the system name passed to the reference stays empty.
		String name = "";
		if (args.length > 0)
			name = args[0];
		SMI_T4VolumeVerifyTest smivvt = new SMI_T4VolumeVerifyTest();
		ReferenceForMSE rfmse = new ReferenceForMSE(
			"SMI_T4System", "Name", name );
		StandAloneTestDriver satd = new StandAloneTestDriver(
			smivvt, rfmse);
	}
}
