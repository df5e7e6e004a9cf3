/*
 * Describes and runs the internal loopback check on a controller reached out of band, as one of
 * the controller diagnostics that subclass AbstractDiagnosticTest. getTestProperties builds a
 * fresh TestProperties on each call, with a quiesce warning, title, flags and four parameters.
 * runTest passes the caller's setting and result straight to DiagUtility.executeTest with test
 * code 0. The two methods share no instance state, so they can be called in any order.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.diags;

import com.sun.netstorage.fm.storade.resource.diags.AbstractDiagnosticTest;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticException;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticResult;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticSetting;
import com.sun.netstorage.fm.storade.resource.diags.TestParameter;
import com.sun.netstorage.fm.storade.resource.diags.TestProperties;
import com.sun.netstorage.fm.util.LocalizedString;

public class Treefrog_DiagnosticTests extends AbstractDiagnosticTest {

    /**
     * Sizes the parameter array and must match the slots filled below; a smaller value throws, a
     * larger one leaves null entries.
     */
    private static final int TOTAL_PARAMETERS = 4;
        
    public TestProperties getTestProperties() 
		throws DiagnosticException {
	

        // The class name keys these properties, so a subclass would report its own name here.
        TestProperties tp = new TestProperties(this.getClass().getName(),
            "6130", "out_of_band");
	    
        tp.setWarning(new LocalizedString("The target controller will be quiesced"));

        tp.setTitle(new LocalizedString("All Controller Tests"));
        tp.setDescription(new LocalizedString("All Controller Tests"));
        tp.setAbortable(false);
        tp.setValidate(true);

        TestParameter[] param = new TestParameter[TOTAL_PARAMETERS];
        // The last argument holds the choices separated by '|', so this one offers controller A or
        // B, with A given as the preceding default.
        param[0] = new TestParameter
			("select", "A", "controller_choice", 
			new LocalizedString("Target Controller"), "A|B");
		param[1] = new TestParameter("select", "01234567", "pattern_choice",
            new LocalizedString("Loopback Pattern"),
            "7E7E7E7E|1E1E1E1E|F1F1F1F1|B5B5B5B5|4A4A4A4A|78787878|E7E7E7E7|AA55AA55|7F7F7F7F|0F0F0F0F|00FF00FF|25252525");
		param[2] = new TestParameter
			("select", "1", "channel_choice", 
			new LocalizedString("Channel"), "1|2");
		// The password entry has an empty default and an empty choice list, unlike the three
		// selects above.
		param[3] = new TestParameter
			("password", "", "password_choice", 
			new LocalizedString("Password"), "");

		tp.setTestParameters(param);
	
		return tp;

    }


    public void runTest(DiagnosticSetting setting, DiagnosticResult result) {

        // 0 selects all controller tests
        DiagUtility.executeTest(setting, result, 0);
	 
    }


}
