/*
 * Holds message-category keys, a one-pass maximum, and codes for test start and completion.
 */
package com.sun.jade.apps.diags.exec;

/**
 * Constants shared by the diagnostic execution classes.
 */
class DiagConstants {

    public static final String INFO = "diag.information";
    public static final String WARNING ="diag.warning";
    public static final String ERROR = "diag.error";

    public static final int MAX_PASSES = 1;

    public static final int TEST_START = 2;
    public static final int TEST_COMPLETE = 3;




}
