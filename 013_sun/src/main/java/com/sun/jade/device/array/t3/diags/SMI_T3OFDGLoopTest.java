/*
 * Describes a loop-level back-end diagnostic for a single loop controller to the diagnostic
 * framework. It supplies the test's name, localized caption and description, the element class it
 * applies to, and a default setting with user, password and test-type parameters. The framework
 * calls getTestExec with an element reference and a setting, and the returned
 * SMI_T3OFDGLoopTestExecutable reads those parameters by the names declared here and runs the
 * chosen test. The remaining getters return fixed arrays built fresh on each call, and a nested
 * unit test and a main driver exercise the template outside the framework.
 */
package com.sun.jade.device.array.t3.diags;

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

public class SMI_T3OFDGLoopTest implements TestTemplate {
	/**
	 * The user, password and test names are package-visible because the executable looks them up
	 * by these same keys in parseSettings; renaming one here alone leaves that setting unread and
	 * the executable's own default in force.
	 */
	final static String TEST_NAME 		= "SMI_T3OFDGLoopTest";
	final static String USER_PARAM 		= "user";
	final static String PASSWORD_PARAM 	= "password";
	final static String LOOP_PARAM 		= "loop";
	final static String TEST_PARAM 		= "test";

    protected static final Localizer msgs = Messages.getLocalizer();

	public SMI_T3OFDGLoopTest() { }
	
	public String getTestName() {
		return TEST_NAME;
	}

	public String getTestCaption(Locale locale) { 
		return msgs.getString(locale, "ofdgloop.caption");
	};
	
	public String getTestDescription(Locale locale) {
		return msgs.getString(locale, "ofdgloop.description");		
	}

	public String[] getTestPackageNames(){
		String[] list = new String[0];
		return list;
	}

	/**
	 * Builds a new setting on every call, so a caller can change its values without affecting any
	 * other run's setting.
	 */
	public DiagnosticSetting getDefaultSetting(Locale locale) {
		DiagnosticSetting setting = new DiagnosticSetting(locale, "SMI_T3OFDGLoopTestSetting");
		
		setting.setCaption(msgs.getString(locale, "ofdg.setting.caption"));
		setting.setDescription(msgs.getString(locale, "ofdg.setting.description"));
		
		TestParameter param1, param2, param3;
		
		// Unlike the other parameters, the user caption and description are literal text, so they
		// read the same in every locale.
		param1 = new TestParameter(USER_PARAM, "User");
		param1.setDefaultValue(new String("root"));
		param1.setParameterType(ParameterType.STRING);
		param1.setDescription("User ID");
		setting.addParameter(param1);

		param2 = new TestParameter(PASSWORD_PARAM, msgs.getString(locale, "param.password"));
		param2.setDefaultValue(new String(""));
		param2.setParameterType(ParameterType.PASSWORD);
		param2.setDescription(msgs.getString(locale, "param.password.description"));
		setting.addParameter(param2);
		
		param3 = new TestParameter(TEST_PARAM, msgs.getString(locale, "param.testType"));
		String[] testTypeNames = { 
			msgs.getString(locale, "param.testType.fastTest"),
			msgs.getString(locale, "param.testType.fastFind"),
			msgs.getString(locale, "param.testType.loopTest"),
			msgs.getString(locale, "param.testType.loopFind") 
			};
		// The default is whichever name sits first in the array, so reordering the array also
		// changes the default test type.
		param3.setValidValues(testTypeNames, true);
		param3.setDefaultValue(testTypeNames[0]);
		param3.setDescription(msgs.getString(locale, "param.testType.description"));
		setting.addParameter(param3);

		return setting;
	}
	
	public String[] getDependancies() {
		String[] list = new String[0];
		return list;
	}

	public int[] getSymptoms(){
		int[] list = new int[1];
		list[0] = 1;
		return list;
	}
	
	public int[] getTestCharacteristics() {
		int[] list = new int[2];
		list[0] = 5;	
		list[1] = 101;	
		return list;
	}
	
	public int[] getTestResources() {
		int[] list = new int[0];
		return list;
	}
		
	public TestableElement[] getTestableElements() {
		TestableElement[] list = new TestableElement[1];
		
		// Only loop controller elements are offered to this test; main builds its reference with
		// the same class name.
		list[0] = new TestableElement("StorEdgeT3_LoopController", 300, true);
 		
		return list;
	}
	
	/**
	 * Each call creates a new executable, so per-run state such as the abort flag and progress
	 * counters is never shared between runs.
	 */
	public TestExecutable getTestExec(ReferenceForMSE mse, DiagnosticSetting setting) throws DiagnosticException {
		return new SMI_T3OFDGLoopTestExecutable(mse, setting);
	}

	/**
	 * Checks only that the name matches TEST_NAME and that every getter returns a non-null value;
	 * no diagnostic is run.
	 */
	public static class Test extends UnitTest {
	    public void testInit() {
	        SMI_T3OFDGLoopTest temp = new SMI_T3OFDGLoopTest();
	        assertEquals(temp.getTestName(), TEST_NAME);
	        assertNotNull(temp.getTestCaption(Locale.getDefault()));
	        assertNotNull(temp.getTestDescription(Locale.getDefault()));
	        assertNotNull(temp.getTestPackageNames());
	        assertNotNull(temp.getDependancies());
	        assertNotNull(temp.getDefaultSetting(Locale.getDefault()));
	        assertNotNull(temp.getSymptoms());
	        assertNotNull(temp.getTestCharacteristics());
	        assertNotNull(temp.getTestResources());
	        assertNotNull(temp.getTestableElements());
	    }
	}

    /**
     * Standalone driver for manual runs; it builds this loop template and a loop controller
     * reference.
     */
    public static void main(String args[]) {
        Report.trace.enableLogging();
        Report.debug.enableLogging();
        
        // With no argument the element name is empty, and the reference is still built with it.
        String name = "";
        
        if (args.length > 0)
        	name = args[0];
        	
      	SMI_T3OFDGLoopTest template = new SMI_T3OFDGLoopTest();
      	
      	ReferenceForMSE mse = new ReferenceForMSE("StorEdgeT3_LoopController", "Name", name);
      	
      	StandAloneTestDriver driver = new StandAloneTestDriver(template, mse);
     }

    static private final String sccs_id = "@(#)SMI_T3OFDGLoopTest.java\t1.3 02/20/03 SMI";
}
