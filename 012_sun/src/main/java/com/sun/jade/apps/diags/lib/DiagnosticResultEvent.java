/*
 * Serializable event carrying a diagnostic result, and optionally a user ID, to a listener; with
 * the one-argument constructor the user ID stays null.
 */
package com.sun.jade.apps.diags.lib;

import com.sun.jade.cim.diag.DiagnosticResult;

import java.io.Serializable;

public class DiagnosticResultEvent implements Serializable {
    private DiagnosticResult result;
    private String userId;

    public DiagnosticResultEvent(DiagnosticResult result) {
	this.result = result;
    }

    public DiagnosticResultEvent(DiagnosticResult result, String userId) {
      	this.result = result;
        this.userId = userId;
    }
 
   public DiagnosticResult getResult() {
	return this.result;
    }

   public String getuserId() {
        return this.userId;
    }
}
