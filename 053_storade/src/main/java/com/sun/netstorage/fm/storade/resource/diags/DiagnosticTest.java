package com.sun.netstorage.fm.storade.resource.diags;

/**
 * Interface that must be implemented by all Diagnostic tests.  The type
 * of test and its options are enclosed by the TestProperties object,
 * which should be fed directly into the XML description of the test.
 * The expectation is that if multiple components of an object (ex. drives)
 * support a given test, multiple instances of the DiagnosticTest will be
 * returned in the DiagnosticTest[] array.  The component argument will
 * then be used to determine which component to run the test on.
 *
 * In general, a single instance of a test for a given device remains once
 * it has been retrieved.  It's up to developers to ensure that only one
 * instance of a test can be run.
 */
public interface DiagnosticTest {
        /**
         * Get the properties for the test.  The TestProperties object
         * is designed to contain the information for the test as
         * described in the following dtd:
         *
         *       <!ELEMENT DIAG_TEST (TEST_INFO+, TEST_CALL?, TEST_OPT*)>
         *       <!ELEMENT TEST_INFO (name, description, warning?)>
         *       <!ELEMENT TEST_OPT (name, description, default?, values)>
         *       <!ELEMENT TEST_CALL EMPTY>
         *       <!ATTLIST TEST_CALL
         *          section CDATA #REQUIRED
         *          mode (interactive|batch) "batch">
         *       <!ATTLIST TEST_OPT
         *          id ID #REQUIRED
         *          type (text|boolean|select|password|textarea|checkbox) "text">
         *
         *  Each property in the section should have an ID tag, which is used as the key to find its value.
         *  An example look like following:
         *       <VALUE ID="test_name">port_stats</VALUE>
         *
         */
        public TestProperties getTestProperties()
                throws DiagnosticException;

        /**
         * Validate the settings for the test.  If all is well, this
         * method will return quietly.  If a parameter is invalid, it
         * will throw an exception.  All other exceptions
         * and issues are to be handled in the runTest() method.
         */
        public void validateSettings(DiagnosticSetting ds)
                                        throws DiagnosticException;

        /**
         * Run a diagnostic.  The DiagnosticSettings object encapsulates
         * information about the environment which the test is to
         * be run on, plus the settings to use when invoking the method.
         * The last argument, DiagnosticResult, is used to relay
         * information about the test to the GUI, plus the status.
         * runTest() is expected to be synchronous - it will block
         * until completion.
         */
        public void runTest(DiagnosticSetting ds, DiagnosticResult dr);

        /**
         * Aborts any currently running test.  As aborting a test may
         * result in corruption, this method can throw an
         * UnsupportedOperationException if it cannot be
         * stopped.  Generally, a test can only be aborted
         * if the percent complete can be tracked.
         */
        public void abortTest();

        /**
         * Callers should expect UnsupportedOperationException from abortTest on tests that cannot
         * be stopped.
         */
        public static final String _SOURCE_REVISION = "$Revision: 1.2 $";
}
