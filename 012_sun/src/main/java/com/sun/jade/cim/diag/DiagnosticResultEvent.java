package com.sun.jade.cim.diag;

import java.io.Serializable;

/**
 * This is the event received by a listener when a result is produced.
 */

public class DiagnosticResultEvent implements Serializable {
    /**
     * The result is held by reference, so a listener sees it as it was when the event was
     * serialized, not later updates.
     */
    private DiagnosticResult result;
    private String userId;

	/**
	 * Creates a new <code>DiagnosticResultEvent</code> instance.
	 *
	 * @param result a <code>DiagnosticResult</code> value
	 */
    public DiagnosticResultEvent(DiagnosticResult result) {
        this.result = result;
    }

	/**
	 * Creates a new <code>DiagnosticResultEvent</code> instance.
	 *
	 * @param result a <code>DiagnosticResult</code> value
	 * @param userId a <code>String</code> value
	 */
    public DiagnosticResultEvent(DiagnosticResult result, String userId) {
        // userId may stay null when the one-argument constructor is used.
        this.result = result;
        this.userId = userId;
    }

	/**
	 * Get the <code>Result</code> value.
	 *
	 * @return a <code>DiagnosticResult</code> value
	 */
    public DiagnosticResult getResult() {
        return result;
    }

	/**
	 * Get the <code>userId</code> value.
	 *
	 * @return a <code>String</code> value
	 */
    public String getuserId() {
        return userId;
    }

}
