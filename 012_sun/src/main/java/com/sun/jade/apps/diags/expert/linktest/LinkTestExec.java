/*
 * Runs LinkTest for one managed element. The constructor passes the element reference and setting
 * to TestExecutableImpl and keeps its own references to both. runTest writes the outcome into the
 * DiagnosticResult it is given.
 */
package com.sun.jade.apps.diags.expert.linktest;

import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestExecutableImpl;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;

public class LinkTestExec extends TestExecutableImpl {
 
    private ReferenceForMSE mse;
    private DiagnosticSetting settings;

    public static final String sccs_id = "@(#)LinkTestExec.java\t1.2 01/14/02 SMI";

    LinkTestExec(ReferenceForMSE mse, DiagnosticSetting settings) {
	super(mse,settings);
	this.mse = mse;
	this.settings = settings;
    }
  

    /**
     * The outcome goes into the passed result object rather than being returned, so the caller
     * must hold on to that object to read it.
     */
    public void runTest(DiagnosticResult result) {

        // placeholder: always reports the test as passed
        result.setFinalResults(TestState.PASSED);
    }


    // test 3: device isolation 
    private void t3_device_isolation() {
	prompt("remove_device_cable");
        prompt("replace_device_mia");
        prompt("restore_device_cable");
	if (!waitForContinue()) prematureExit();
        prompt("remove_device_cable");
        prompt("restore_device_mia");
	prompt("replace_device_cable");

	if (!waitForContinue()) prematureExit();
    }
    
    private void prompt(String msg) {}
    private boolean waitForContinue() { return true; }
    private void prematureExit() {}
    
}
