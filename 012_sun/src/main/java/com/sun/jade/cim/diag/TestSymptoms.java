package com.sun.jade.cim.diag;

/**
 * Symptoms that can be addressed with the Testable instance.
 */
public interface TestSymptoms {

    /** Can diagnose I/O symptoms */
    public static final int SYMPTOM_BAD_IO      = 1;

    /** Can diagnose OS Crashes */
    public static final int SYMPTOM_OS_CRASH    = 2;

    /** Can diagnose a missing resource */
    public static final int SYMPTOM_MISSING_RESOURCE    = 3;
}
