/*
 * Serializable event that carries a DiagnosticTest to DiagnosticTestListener implementations.
 */
package com.sun.jade.apps.diags.exec;

import com.sun.jade.cim.diag.DiagnosticTest;

import java.io.Serializable;
import java.util.EventObject;

class DiagnosticTestEvent extends EventObject implements Serializable {

    private DiagnosticTest test;

    public DiagnosticTestEvent(DiagnosticTest test) {
        super(test);
        this.test = test;
    }

    public DiagnosticTest getTest() {
        return test;
    }

    /**
     * EventObject's source field is transient, so this returns the test field, which still holds
     * the test after serialization.
     */
    public Object getSource() {
        return test;
    }

    public String toString() {
        return getClass().getName() + "{Source =" + test + "}";
    }
}
