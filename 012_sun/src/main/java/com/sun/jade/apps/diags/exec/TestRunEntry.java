/*
 * One queued test run for SessionTestQue, holding the test description, the MF used to reach the
 * device, a queue key generated at construction, a DiagnosticResult, pass and error counts, start
 * and end event flags, and a state code. SessionTestQue's worker picks IDLE entries and sets them
 * RUNNING. Its notify updates the counts and flags, and its evaluateGlobalOptions sets the entry
 * back to IDLE or to COMPLETE, after which cleanup drops it.
 */
package com.sun.jade.apps.diags.exec;

import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.logic.mf.MF;

import java.io.Serializable;

class TestRunEntry implements Serializable {
    private DiagnosticTestInfo test;
    private MF mf;
    private ElementKey key;
    private DiagnosticResult result;
    private int passCount = 0;
    private int errorCount = 0;
    /**
     * Set once the start and status events have been posted for this entry, so each event is
     * generated only once.
     */
    private boolean postedStart = false;
    private boolean postedEnd = false;

    private int state;

    /**
     * As SessionTestQue uses them, IDLE entries are picked by its worker, RUNNING ones can be
     * aborted, and COMPLETE and ABORTED ones are removed by its cleanup.
     */
    public static final int IDLE = 0;
    public static final int RUNNING = 1;
    public static final int COMPLETE = 2;
    public static final int ABORTED = 3;
    public static final int CLEANUP = 4;
    
    public static final int INIT = 5;
    public static final int RE_INIT = 6;

    public TestRunEntry(DiagnosticTestInfo t, MF mf) {
        test = t;
        this.mf = mf;
        state = IDLE;
        // Each entry gets a new ElementKey, which serves as its queue key and is the key notify
        // rewrites results to carry; the result starts as an empty DiagnosticResult.
        key = new ElementKey();
        result = new DiagnosticResult();
    }

    public String toString() {
	String output = new StringBuffer().append("\n instance of TestRunEntry { " ).
                append("\n\tTest = "              ).append(getTest()                   ).
                append("\n\tResource = "          ).append(test.getMSEClassName()      ).
                append("\n\tSettings = "          ).append(test.getSettingsForTest()   ).
                append("\n\tElementKey = "        ).append(key                         ).
                append("\n\tResult = "            ).append(result                      ).
                append("\n};\n"                   ).toString();    
	return output;
    }

    public ElementKey getElementKey() { return key; }
    public DiagnosticResult getDiagnosticResult() {
        return result;
    }

    public void setDiagnosticResult(DiagnosticResult res) {
        result = res;
    }
    
    public void setState(int state) { this.state = state; }
    public int getState() { return state; }

    public DiagnosticTestInfo getTest() {
	return test;
    }
    public MF getMf() { return mf; }

    public void setPassCount(int passes) { this.passCount = passes; }
    public int getPassCount() { return passCount; }

    public void setPostedStart (boolean posted) { this.postedStart = posted; }
    public boolean getPostedStart () { return this.postedStart; }
    public void setPostedEnd (boolean posted) { this.postedEnd = posted; }
    public boolean getPostedEnd () { return this.postedEnd; }

    /**
     * Adds the given count rather than one; SessionTestQue passes 1 per FAILED result.
     */
    public void IncrementErrorCount(int count) { errorCount += count; }
    public int getErrorCount() { return errorCount; }

}
