/*
 * Describes the T3 volume verify diagnostic to the test framework: its name, localized caption and
 * description, default parameters (user, password, rate choice, fix flag), one symptom and one
 * testable element type. getTestExec creates the SMI_T3VolumeVerifyTestExecutable that does the
 * work. main runs the test standalone against an MSE built from a hostname argument, and the
 * nested Test checks that the descriptors are non-null.
 */
package com.sun.jade.device.array.t3.diags;

import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.StandAloneTestDriver;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.diag.TestTemplateSetting;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.util.ParameterType;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.array.t3.io.T3System;
import com.sun.jade.device.array.t3.io.T3Volume;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Locale;

/**
 *
 *
 *  @version     1.20 02/20/03
 *
 */


public class SMI_T3VolumeVerifyTest
    implements TestTemplateSetting {
    
    //////////////
    // Constants

    protected final static Localizer msgs = Messages.getLocalizer();

    private final static String testName = "SMI_T3VolumeVerifyTest";
    /**
     * Becomes "SMI_T3VolumeVerifyTestSetting", the name given to the DiagnosticSetting built
     * below.
     */
    private final static String settingName = testName + "Setting";
    
    // Message keys

    private final static String caption = "volver.caption"; 
    /**
     * Key resolved per locale by getTestDescription, like caption for getTestCaption.
     */
    private final static String description = "volver.description";
    
    public String getTestName() {
        return testName;
    }
    
    public String getTestCaption(Locale locale) {
        return msgs.getString(locale, caption);
    }
    
    public String getTestDescription(Locale locale) {
        return msgs.getString(locale, description);
    }

    public String[] getTestPackageNames() {
        // Empty arrays rather than null, which the nested Test asserts for each list method.
        return new String[] {
        };
    }
    
    public DiagnosticSetting getDefaultSetting(Locale locale) {
        // Passes a null MSE; the two-argument form does not use the MSE, so both give the same
        // parameters.
        return getDefaultSetting(locale, null);
    }

    public DiagnosticSetting 
        getDefaultSetting(Locale locale, ReferenceForMSE mse) {
    
        DiagnosticSetting settings = 
            new DiagnosticSetting(locale, settingName);

        // The user name defaults to "root".
        settings.addParameter(new TestParameter("user", 
                                                ParameterType.STRING,
                                                new String("root"),
                                                msgs.getString
                                                (locale, "param.user"),
                                                msgs.getString
                                                (locale,
                                                 "param.user.description")));
       
        // Declared as PASSWORD type with an empty default.
        settings.addParameter(new TestParameter("password", 
                                                ParameterType.PASSWORD,
                                                new String(""),
                                                msgs.getString(locale, 
                                                               "param.password"),
                                                msgs.getString
                                                (locale,
                                                 "param.password.description")));

        // Five localized rate labels; these strings are also the values a user can choose.
        String values[] ={msgs.getString(locale, "param.rate.item.1"),
                          msgs.getString(locale, "param.rate.item.2"),
                          msgs.getString(locale, "param.rate.item.3"),
                          msgs.getString(locale, "param.rate.item.4"),
                          msgs.getString(locale, "param.rate.item.5")};


        TestParameter param = new TestParameter("rate", 
                                                msgs.getString(locale, 
                                                               "param.rate"));

        param.setValidValues(values, true);

        // The first label is the default, so the default's text depends on the locale.
        param.setDefaultValue(values[0]);
        param.setDescription(msgs.getString(locale, "param.rate.description"));

        settings.addParameter(param);


        // The fix flag is off by default.
        settings.addParameter(new TestParameter("fix", 
                                                ParameterType.BOOLEAN,
                                                Boolean.FALSE,
                                                msgs.getString(locale, 
                                                               "param.fix"),
                                                msgs.getString
                                                (locale,
                                                 "param.fix.description")));
        
        return settings;
    }
    
    
    public String[] getDependancies() {
        return new String[] {
        };
    }
    
        public int[] getSymptoms() {
            return new int[] {1};
        }
    
    public int[] getTestCharacteristics() {
        return new int[] {
        };
    }
    
    public int[] getTestResources() {
        return new int[] {
        };
    }
    
    public TestableElement[] getTestableElements() {
        // A single testable element of type StorEdgeT3_StorageVolume.
        return new TestableElement[] {
            new TestableElement("StorEdgeT3_StorageVolume", 3600, true)
        };
    }
    
    public TestExecutable getTestExec(ReferenceForMSE mse, 
                                      DiagnosticSetting setting)
        throws DiagnosticException {
        // A new executable for each call, built from the MSE and setting given.
        return new SMI_T3VolumeVerifyTestExecutable(mse, setting);
    }

    //
    // Helper function to get the volume labels for the described T3.
    //

    private String[] getVolumeNames(ReferenceForMSE mse) {

	// The MSE key value is used as the T3System address.
	T3System t3System = new T3System(mse.getKeyValue());

	T3Volume volObj = new T3Volume(t3System);

	return volObj.getVolumeNames();
    }


    //
    // Helper function to verify the MSE's for this test, it always
    // returns true.
    //
    private boolean verifyMSE(ReferenceForMSE mse) {

	return true;
    }


    
    /*=========================================================
      
    **  Regression test.
    **
    */
    public static class Test extends UnitTest {
     
        /**
         * Checks that each descriptor method returns non-null, and that getTestExec accepts a null
         * MSE with the default setting without throwing.
         */
        public void testCreator() throws DiagnosticException {
            SMI_T3VolumeVerifyTest tmpT = new SMI_T3VolumeVerifyTest();
            
            assertNotNull(tmpT.getTestName());
            assertNotNull(tmpT.getTestDescription(Locale.getDefault()));
            assertNotNull(tmpT.getTestPackageNames());
            assertNotNull(tmpT.getDependancies());
            assertNotNull(tmpT.getSymptoms());
            assertNotNull(tmpT.getTestCharacteristics());
            assertNotNull(tmpT.getTestResources());
            assertNotNull(tmpT.getTestableElements());

            tmpT.getTestExec(null,
                tmpT.getDefaultSetting(Locale.getDefault()));
        }
    }



    private static final String sccs_id = "@(#)SMI_T3VolumeVerifyTest.java"
        + "\t1.20 02/20/03 SMI";

    /** Static method used to run a single test from the command line.
     */
    public static void main(String args[]) {
	// Trace and debug logging are turned on so a command-line run prints its progress.
	Report.trace.enableLogging();
	Report.debug.enableLogging();
        // With no argument the hostname stays empty and becomes the MSE key value.
        String hostname = "";
	if (args.length > 0)
	    hostname = args[0];
        SMI_T3VolumeVerifyTest tst = new SMI_T3VolumeVerifyTest();
        // The MSE names class SMI_T3System with key property Name set to the hostname.
        ReferenceForMSE mse = new ReferenceForMSE("SMI_T3System","Name", hostname);
        // Creating the driver is the only step here; no further call is made on it.
        new StandAloneTestDriver(tst,mse);
    }
}
