/*
 * Pairs a device reference and a test reference with the DiagnosticResult that tracks one run,
 * plus the setting used, if any. The run's ID is its result's execution ID, which TestRepository
 * uses both as its run-map key and for deleting the run once it finishes.
 */
package com.sun.jade.cim.provider;

import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;

/**
 * This class holds information about each test run along with
 * its results.
 *
 */
public class TestRun {
    private static final String sccs_id = "@(#)TestRun.java	1.10 12/19/00 SMI";
    private ReferenceForMSE deviceRef;
    private ReferenceForMSE testRef;
    private DiagnosticResult result;
    
    private DiagnosticSetting setting;

    public TestRun() {
        // In this form the references and the setting stay null; only the result is created.
        result = new DiagnosticResult();
    }

    public TestRun(ReferenceForMSE deviceRef,
                   ReferenceForMSE testRef) {
        
        this.deviceRef = deviceRef;
        this.testRef = testRef;
        // The result is typed NWS_DiagnosticTest with the test reference's key value and starts in
        // progress at 0 percent. TestRepository.storeFinishedTests leaves the run in place until
        // its percent complete reaches 100.
        this.result = new DiagnosticResult("NWS_DiagnosticTest",
                                           testRef.getKeyValue());
        result.setTestState(TestState.IN_PROGRESS);
        result.setPercentComplete((short)0);
    }

    public ReferenceForMSE getDeviceRef() {
        return deviceRef;
    }

    public ReferenceForMSE getTestRef() {
        return testRef;
    }
    
    public String getID() {
        return result.getExecutionID();
    }

    public DiagnosticResult getResult() {
        return result;
    }
    
    public DiagnosticSetting getSettings() {
        return setting;
    }
    
    public void setSettings(DiagnosticSetting setting) {
        this.setting = setting;
    }
}
