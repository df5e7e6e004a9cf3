/*
 * Describes the cluster-level off-line diagnostic for the array: its name, its localized caption
 * and description, and a default setting with halt-on-error, quick-mode, user and password
 * parameters. It targets StorEdgeArray_Cluster elements. getTestExec hands the chosen element and
 * filled-in setting to BackEndLoopExecutable, which runs the test. main runs the same template
 * outside the framework through StandAloneTestDriver.
 */
package com.sun.jade.device.array.t4.diags;

import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.StandAloneTestDriver;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.util.ParameterType;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Locale;

/**
 *  Act as a   test template for the StorEdge Array - use off-line diagnostics.
 */
public class SMI_T4OFDGTest implements TestTemplate {

    /**
     * The parameter key constants are package-visible so other classes here can look the values up
     * from a setting by the same keys.
     */
    static final String TEST_NAME = "SMI_T4OFDGTest";
    static final String FAST_PARAM = "fast";
    static final String USER_PARAM = "user";
    static final String QUICK_PARAM = "quick";
    static final String HALT_PARAM = "halt";
    static final String PASSWORD_PARAM = "password";

    /**
     * All user-visible strings are fetched by key for the locale passed to each method.
     */
    protected static final Localizer msgs = Messages.getLocalizer();

    private static final String sccs_id = "@(#)SMI_T4OFDGTest.java\t1.21 11/22/02 SMI";


    public String getTestName() { return(TEST_NAME); }

    public String getTestCaption( Locale l ) {
		return msgs.getString(l,"ofdg.caption");
	}

    public String getTestDescription( Locale l ) {
		return msgs.getString(l,"ofdg.description");
	}

    public String[] getTestPackageNames() {
        return new String[0];
    }

	/**
	 * A fresh setting is built per call, so edits by one caller never leak into another's
	 * defaults.
	 */
	public DiagnosticSetting getDefaultSetting( Locale l ) {
        DiagnosticSetting setting = new DiagnosticSetting(l, "SMI_T4OFDGTestSetting");
        setting.setCaption(msgs.getString(l,"ofdg.setting.caption"));
        setting.setDescription(msgs.getString(l,"ofdg.setting.description"));
        // Halt-on-error and quick mode are both off by default; the setting itself supplies these
        // standard parameters.
        setting.addHaltOnErrorParameter(l, false);
		setting.addQuickModeParameter(l, false);
        //
        // make the user and password parameters
        //
        setting.addParameter( new TestParameter( USER_PARAM,ParameterType.STRING,"root",
                                                 msgs.getString(l,"param.user"),
                                                 msgs.getString(l,"param.user.description")));
        // User defaults to "root" as a STRING, and password defaults to empty as a PASSWORD
        // parameter.
        setting.addParameter( new TestParameter( PASSWORD_PARAM,ParameterType.PASSWORD,"",
                                                 msgs.getString(l,"param.password"),
                                                 msgs.getString(l,"param.password.description")));
        return setting;
    }

    public String[] getDependancies() { return(new String[0]); }

    public int[] getSymptoms() {
        int[] symptoms = new int[1];
        symptoms[0]    = 1;
        return(symptoms);
    }


    public int[] getTestCharacteristics() {
        int[] tc = new int[2];
        tc[0] = 5;
        tc[1] = 101;
        return(tc);
    }

    public int[] getTestResources() {
        return(new int[0]);
    }

    public TestableElement[] getTestableElements() {
        TestableElement[] te = new TestableElement[1];
        // Only cluster elements are listed, unlike the loop-controller test, which lists
        // StorEdgeArray_LoopController.
        te[0]                = new TestableElement( "StorEdgeArray_Cluster", 300, true );
        return(te);
    }

    /**
     * Get an instance of the Executable.
     *
     * @param mse the Managed Object to be tested.
     * @param setting the settings the Executable needs to properly run the test.
     * @return the Executable to run the test.
     * @throws DiagnosticException if the <var>settings</var> are not valid or
     * the mse is not supported.
     * @see DiagnosticSetting
     */
    public TestExecutable getTestExec(ReferenceForMSE mse, DiagnosticSetting setting)
        throws DiagnosticException {
		// The element and setting are passed on unchecked, so this body itself never throws
		// DiagnosticException.
		return(new BackEndLoopExecutable(mse, setting));
    }

    //------------------------------------ unit testing -------------
    public static class Test extends UnitTest {
        /**
         * The test checks the name and that each getter returns non-null, not what they contain.
         */
        public void testInit() {
            SMI_T4OFDGTest t = new SMI_T4OFDGTest();
            assertEquals(t.getTestName(), TEST_NAME);
            assertNotNull(t.getTestCaption(java.util.Locale.getDefault()));
            assertNotNull(t.getTestDescription(java.util.Locale.getDefault()));
            assertNotNull(t.getTestPackageNames());
            assertNotNull(t.getDependancies());
            assertNotNull(t.getDefaultSetting(java.util.Locale.getDefault()));
            assertNotNull(t.getSymptoms());
            assertNotNull(t.getTestCharacteristics());
            assertNotNull(t.getTestResources());
            assertNotNull(t.getTestableElements());
        }
    }//eoc - Test

    //-------------------------------------- STAND ALONE DRIVER --------------------------------------
    public static void main(String[] argv) {
        Report.trace.enableLogging();

        // enable debug output
       Report.debug.enableLogging();
		
		// With no argument the cluster key is an empty string.
		String volID = "";
		if (argv.length > 0) {
			volID = argv[0];
		}
		ReferenceForMSE mse;
        SMI_T4OFDGTest bet = new SMI_T4OFDGTest();
		
		// The cluster is identified by its "Name" key property.
		mse = new ReferenceForMSE( "StorEdgeArray_Cluster",
                                   "Name",
                                   volID);
        // The driver object is not kept; main ends once its constructor returns.
        new StandAloneTestDriver(bet,mse);
	}
}//eoc
