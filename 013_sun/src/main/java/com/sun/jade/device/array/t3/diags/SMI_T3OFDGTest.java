/*
 * Describes a cluster-level back-end loop diagnostic to the diagnostic framework and hands each
 * run to a BackEndLoopExecutable. Unlike the loop controller template in the same package, its
 * default setting carries the framework's halt-on-error and quick-mode parameters plus localized
 * user and password parameters, and it offers no test-type choice. Its getters return fixed arrays
 * created per call, and a unit test and a main driver exercise the template on its own.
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

public class SMI_T3OFDGTest implements TestTemplate {
	final static String TEST_NAME 		= "SMI_T3OFDGTest";
	final static String FAST_PARAM 		= "fast";
	final static String QUICK_PARAM 	= "quick";
	final static String HALT_PARAM 		= "halt";
	final static String USER_PARAM 		= "user";
	final static String PASSWORD_PARAM 	= "password";

    protected static final Localizer msgs = Messages.getLocalizer();

	public SMI_T3OFDGTest() { }
	
	public String getTestName() {
		return TEST_NAME;
	}

	public String getTestCaption(Locale locale) {
		return msgs.getString(locale, "ofdg.caption");
	};
	
	public String getTestDescription(Locale locale) {
		return msgs.getString(locale, "ofdg.description");		
	}

	public String[] getTestPackageNames(){
		String[] list = new String[0];
		return list;
	}

	public DiagnosticSetting getDefaultSetting(Locale locale) {
		DiagnosticSetting setting = new DiagnosticSetting(locale, "SMI_T3OFDGTestSetting");
		
		setting.setCaption(msgs.getString(locale, "ofdg.setting.caption"));
		setting.setDescription(msgs.getString(locale, "ofdg.setting.description"));
		
		// The halt-on-error and quick-mode parameters come from setting helpers rather than being
		// built here, so their names and captions follow the framework's own conventions.
		setting.addHaltOnErrorParameter(locale, false);
		setting.addQuickModeParameter(locale, false);
		
		TestParameter param1, param2;
		
		// Each parameter is built in one constructor call with its name, type, default, caption
		// and description; the user defaults to root and the password to empty, with the captions
		// taken from the localizer.
		param1 = new TestParameter(USER_PARAM, ParameterType.STRING, new String("root"), 
			msgs.getString(locale, "param.user"),
			msgs.getString(locale, "param.user.description")
			);
		setting.addParameter(param1);

		param2 = new TestParameter(PASSWORD_PARAM, ParameterType.PASSWORD,new String(""), 
			msgs.getString(locale, "param.password"),
			msgs.getString(locale, "param.password.description"));
		setting.addParameter(param2);
		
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
		
		// Only cluster elements are offered to this test, matching the class name main uses for
		// its reference.
		list[0] = new TestableElement("StorEdgeT3_Cluster", 300, true);
 		
		return list;
	}
	
	public TestExecutable getTestExec(ReferenceForMSE mse, DiagnosticSetting setting) throws DiagnosticException {
		
		// Each call returns a new executable, so no run state carries over between runs.
		return new BackEndLoopExecutable(mse, setting);
	}

	/**
	 * Checks only that the name matches TEST_NAME and that every getter returns a non-null value;
	 * no diagnostic is run.
	 */
	public static class Test extends UnitTest {
	    public void testInit() {
	        SMI_T3OFDGTest temp = new SMI_T3OFDGTest();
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

    public static void main(String args[]) {
        Report.trace.enableLogging();
        Report.debug.enableLogging();
        
        // An empty name is used when no argument is given.
        String name = "";
        
        if (args.length > 0)
        	name = args[0];
        	
      	SMI_T3OFDGTest template = new SMI_T3OFDGTest();
      	
      	ReferenceForMSE mse = new ReferenceForMSE("StorEdgeT3_Cluster", "Name", name);
      	
      	StandAloneTestDriver driver = new StandAloneTestDriver(template, mse);
     }

    static private final String sccs_id = "@(#)SMI_T3OFDGTest.java\t1.26 02/25/03 SMI";

}
