/*
 * Polls a running diagnostic test until it leaves state 4 (in progress). Each pass sleeps, fetches
 * the latest result from the helper under the test's key, and tags the result with the test's MSE.
 * It then wraps the result in an event and hands it to the listener. When the loop ends, the
 * helper is told the test is finished.
 */
package com.sun.jade.apps.diags.lib;

import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.util.log.Report;

class MonitorTest implements Runnable {
    /**
     * Milliseconds slept before every poll, the first one included, so even a test that has
     * already finished is reported about 5 seconds after run starts.
     */
    static final int pollQuantum = 5000;
 

    DiagnosticTestInfo testInfo;
    DiagnosableHelperImpl client;
    ElementKey testKey;
    DiagnosticResultListener listener;

    MonitorTest(DiagnosticTestInfo testInfo, 
		DiagnosableHelperImpl client,
		ElementKey testKey, 
		DiagnosticResultListener listener){
        this.testInfo = testInfo;
        this.client = client;
        this.testKey = testKey;
        this.listener = listener;
    }
	

    public void run(){
	Thread thread = Thread.currentThread();
        int testStateValue;
        do {
            try
            {
                thread.sleep(pollQuantum);
            }
            catch (InterruptedException x)
            {
            }
            
	    try {
		
		DiagnosticResult results = client.getTestResults(testKey);
		
		results.setMse(new ReferenceForMSE(testInfo.getMSE()));
    
		DiagnosticResultEvent dre 
				= new DiagnosticResultEvent(results); 
	
	
		// A listener failure is only logged, so polling goes on and the state is still read from
		// the result.
		try {
		    listener.notify(dre);
		}
		catch ( Exception x ){
		    Report.debug.log("Error calling notify: " + x);
		    Report.debug.log("\tListener = " + listener);
		    Report.debug.log("\tEvent    = " + dre);
                    x.printStackTrace();
		}
        
		testStateValue = results.getTestStateValue();
	    }
	    catch ( Exception x ){
                x.printStackTrace();
		// Any failure in fetching or tagging the result ends the loop, because 3 is not 4, and
		// testFinished still runs.
		testStateValue = 3; // error state
	    }
        }
        // keep polling while the test is in progress
        while ( testStateValue 
                    ==
                    4 );
	
        client.testFinished(testKey);
    }
}
