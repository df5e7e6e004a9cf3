/*
 * Describes a single diagnostic test over one loop controller of the array: its name, its
 * localized caption and description, the parameters it accepts with their defaults, and the
 * element class it applies to. A caller reads these to present and configure the test. getTestExec
 * then hands the chosen managed element and the filled-in setting to SMI_T4OFDGLoopTestExecutable,
 * which does the work. main runs the same template outside the framework through
 * StandAloneTestDriver.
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
public class SMI_T4OFDGLoopTest implements TestTemplate {

    /**
     * The executable reads user, password and test type back out of the setting by these same key
     * strings, so renaming a key here breaks the settings it parses.
     */
    static final String TEST_NAME = "SMI_T4OFDGLoopTest";
    static final String USER_PARAM = "user";
    static final String PASSWORD_PARAM = "password";
    static final String LOOP_PARAM = "loop";
    static final String TEST_PARAM = "test";

    /**
     * Captions, descriptions and choice labels are all looked up per call by key and locale, so
     * the strings a caller sees depend on the Locale passed in.
     */
    protected static final Localizer msgs = Messages.getLocalizer();

    private static final String sccs_id = "@(#)SMI_T4OFDGLoopTest.java\t1.2 11/22/02 SMI";


    public String getTestName() { return(TEST_NAME); }

    public String getTestCaption( Locale l ) {
		return msgs.getString(l,"ofdgloop.caption");
	}

    public String getTestDescription( Locale l ) {
		return msgs.getString(l,"ofdgloop.description");
	}

    public String[] getTestPackageNames() {
        return new String[0];
    }

	/**
	 * A new setting is built on every call, so a caller that edits the returned parameters never
	 * changes the defaults seen by later callers.
	 */
	public DiagnosticSetting getDefaultSetting( Locale l ) {
		DiagnosticSetting setting = new DiagnosticSetting(l, "SMI_T4OFDGLoopTestSetting");
		setting.setCaption(msgs.getString(l,"ofdg.setting.caption"));
		setting.setDescription(msgs.getString(l,"ofdg.setting.description"));
        //
        // make the user and password parameters
        //
        setting.addParameter( new TestParameter( USER_PARAM,ParameterType.STRING,"root",
                                                 msgs.getString(l,"param.user"),
                                                 msgs.getString(l,"param.user.description")) );
		// The password parameter starts with an empty default and is typed PASSWORD. The user
		// parameter, by contrast, is typed STRING with "root" as its default.
		TestParameter password = new TestParameter( PASSWORD_PARAM, msgs.getString(l,"param.password") );
		password.setDefaultValue( "" );
		password.setParameterType( ParameterType.PASSWORD );
		password.setDescription( msgs.getString(l,"param.password.description") );
        setting.addParameter( password );
		
		//
		// make the test parameter
		//
		
		TestParameter test = new TestParameter( TEST_PARAM, msgs.getString(l,"param.testType") );
		// The labels are localized, so the stored values differ between locales. The position of
		// each entry in this array is the only locale-independent way to tell the choices apart.
		String choice[] = new String[] {
			msgs.getString(l,"param.testType.fastTest"),
			msgs.getString(l,"param.testType.fastFind"),
			msgs.getString(l,"param.testType.loopTest"),
			msgs.getString(l,"param.testType.loopFind")
		};
		test.setValidValues( choice, true );
		// The default is the first entry, the fast-test label.
		test.setDefaultValue( choice[0] );
		test.setDescription( msgs.getString(l,"param.testType.description") );
		setting.addParameter( test );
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
        te[0]                = new TestableElement( "StorEdgeArray_LoopController", 300, true );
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
		// No check happens here; the element and setting reach the executable unchanged, and
		// settings are only parsed when its runTest runs.
		return(new SMI_T4OFDGLoopTestExecutable(mse, setting));
    }

    //------------------------------------ unit testing -------------
    public static class Test extends UnitTest {
        /**
         * The test checks only that the name matches and that every getter returns non-null, not
         * the contents returned.
         */
        public void testInit() {
            SMI_T4OFDGLoopTest t = new SMI_T4OFDGLoopTest();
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
		
		// With no argument the element key is an empty string.
		String volID = "";
		if (argv.length > 0) {
			volID = argv[0];
		}
		ReferenceForMSE mse;
        // The stand-alone driver runs SMI_T4OFDGLoopTest against a StorEdgeArray_LoopController
        // named by the first argument.
        SMI_T4OFDGLoopTest bet = new SMI_T4OFDGLoopTest();
		
		// The element is identified by its "Name" key property.
		mse = new ReferenceForMSE( "StorEdgeArray_LoopController",
                                   "Name",
                                   volID);
        // The driver object is not kept; main ends once its constructor returns.
        new StandAloneTestDriver(bet,mse);
	}
}//eoc
