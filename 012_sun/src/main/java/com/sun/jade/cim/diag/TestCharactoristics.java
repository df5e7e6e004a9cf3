/*
 * Integer codes for test characteristics that DiagnosticTestInfo inherits by implementing this
 * interface. Codes 0 to 7 form one contiguous range, and the online-only and offline-only codes
 * start a separate range at 100.
 */
package com.sun.jade.cim.diag;

/**
 * @see DiagnosticTestInfo
 *
 * @filesource
 */
public interface TestCharactoristics {

    public static final int TEST_HAS_UNKNOWN_CHARACTORISTICS = 0;
    public static final int TEST_HAS_OTHER_CHARACTORISTICS = 1;
    public static final int TEST_IS_EXCLUSIVE = 2;
    public static final int TEST_IS_INTERACTIVE = 3;
    public static final int TEST_IS_DESTRICTIVE = 4;
    public static final int TEST_IS_RISKY = 5;
    public static final int TEST_IS_PACKAGE = 6;
    public static final int TEST_SUPPORTS_PERCENT_OF_TEST_COVERAGE = 7;

    public static final int TEST_IS_ONLINE_ONLY = 100;
    public static final int TEST_IS_OFFLINE_ONLY = 101;
}
