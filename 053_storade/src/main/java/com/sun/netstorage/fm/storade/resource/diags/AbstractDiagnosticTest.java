/*
 * Gives diagnostic tests a shared lifecycle that tracks one result at a time. A subclass's runTest
 * calls initResult to stamp the times, copy the device, component and settings, and mark the
 * result RUNNING, then calls finishResult to set the final state at 100 percent. abortTest only
 * flips the tracked result to ABORTED, so the running code has to notice that itself.
 */
package com.sun.netstorage.fm.storade.resource.diags;

import com.sun.netstorage.fm.util.LocalizedString;

import java.util.Date;

/**
 * Convenience class for creating DiagnosticTest objects.  This
 * class does not provide functionality for the validateSettings method.
 *
 * All test classes must override getTestProperties() and runTest().
 */

public abstract class AbstractDiagnosticTest implements DiagnosticTest {
	/**
	 * Result most recently passed to initResult; it is never cleared, so after a run it still
	 * holds the finished result.
	 */
	private DiagnosticResult result;

	public abstract TestProperties getTestProperties() 
							throws DiagnosticException;
	
        public void validateSettings(DiagnosticSetting ds) 
									throws DiagnosticException {
        }
        
        public abstract void runTest(DiagnosticSetting ds, DiagnosticResult dr);

        /**
         * Does nothing before the first run, and throws IllegalStateException once the tracked
         * result is no longer RUNNING.
         */
        public synchronized void abortTest() {
		if (result != null) {
			if (result.getState() != DiagnosticResult.RUNNING)
				throw new IllegalStateException();
			
			result.setState(DiagnosticResult.ABORTED);
		}
        }

	protected synchronized void initResult(
        DiagnosticSetting ds,
        DiagnosticResult dr) {
		// Refuses a second start while the previous result is still RUNNING.
		if (isRunning())
			throw new IllegalStateException();

		result = dr;
		Date now = new Date();
		dr.setStart(now);
		dr.setLast(now);
		dr.setState(DiagnosticResult.RUNNING);
		dr.setComponent(ds.getComponent());
		dr.setSettings(ds.toString());
		dr.setDeviceId(ds.getDeviceId());
	}

	protected synchronized void finishResult(DiagnosticResult dr, 
	    int state, LocalizedString synopsis) {
		dr.setState(state);
		dr.setPercentComplete(100);
		dr.setLast(new Date());
		dr.setSynopsis(synopsis);
	}

	protected synchronized boolean isRunning() {
		if (result == null)
			return(false);
		if (result.getState() == DiagnosticResult.RUNNING)
			return(true);
		else
			return(false);
	}

    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";
}
