/*
 * Defines the exception for a diagnostic run that fails. It carries a message key, either one of
 * the DIAG_ERR_* constants or a caller's string, along with an optional cause, an optional
 * localized message and a test state. The test state is FAILED after every constructor and can be
 * changed through its setter. getLocalizedString returns the stored localized message, or builds
 * one from the message text. The nested Test checks serialization and each construction path.
 */
package com.sun.jade.cim.diag;

import com.sun.jade.cim.util.TestState;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.unittest.ClassTest;

    /**
     * This is the base class for exceptions thrown from a diagnostic application.
     * All new diagnostic exceptions should be based on this class
     */
     public class DiagnosticException extends TestException {

        public static final String DIAG_ERR_FAILED = "DIAG_ERR_FAILED";
        public static final String DIAG_ERR_NOT_IMPLEMENTED = "DIAG_ERR_NOT_IMPLEMENTED";
        public static final String DIAG_ERR_OUT_OF_RESOURCES = "DIAG_ERR_OUT_OF_RESOURCES";
        public static final String DIAG_ERR_INVALID_SETTING_FOR_TEST = "DIAG_ERR_INVALID_SETTING_FOR_TEST";
        public static final String DIAG_ERR_TEST_NOT_FOUND = "DIAG_ERR_TEST_NOT_FOUND";
        public static final String DIAG_ERR_INVALID_MSE_FOR_TEST = "DIAG_ERR_INVALID_MSE_FOR_TEST";
        public static final String DIAG_ERR_MSE_NOT_FOUND = "DIAG_ERR_MSE_NOT_FOUND";
        public static final String DIAG_ERR_AUTHORIZE = "DIAG_ERR_AUTHORIZE";
        public static final String DIAG_ERR_EXCLUSIVE_TEST_CONFLICT = "DIAG_ERR_EXCLUSIVE_TEST_CONFLICT";
        public static final String DIAG_ERR_EXCLUSIVE_DEVICE_CONFLICT = "DIAG_ERR_EXCLUSIVE_DEVICE_CONFLICT";
        public static final String DIAG_ERR_TIMEOUT = "DIAG_ERR_TIMEOUT";

        private static final String sccs_id = "@(#)DiagnosticException.java\t1.12 07/18/03 SMI";
        private Exception cause = null;

        /**
         * Creates a generic failure exception.
         */
        public DiagnosticException() {
            // Field initializers run before this body, so testState is already FAILED here and in
            // every other constructor; this line only restates it.
            super(DIAG_ERR_FAILED);
            testState = TestState.FAILED;
        }

        /**
         * Creates an exception with the given message key.
         */
        public DiagnosticException(String msg) {
            super(msg);
        }

        /**
         * Creates an exception with the given cause and message key.
         */
        public DiagnosticException(Exception cause, String key) {
			// The key goes to the superclass as the message; the cause is held only in this
			// class's own field.
			super(key);
            this.cause = cause;
        }

        public DiagnosticException(LocalizedString lmsg) {
            super(lmsg.getString());
            // Keeps the LocalizedString so getLocalizedString can hand it back as is; the
            // superclass receives only its resolved text.
            localizedMsg = lmsg;
        }

        public LocalizedString getLocalizedString() {
            // With no stored LocalizedString, a new one named after this class is built on each
            // call, with the message text passed as both of its last two arguments.
            if (localizedMsg != null)
                return localizedMsg;
            else
                return new LocalizedString("com.sun.jade.cim.diag.DiagnosticException",
                    getMessage(), getMessage());
        }

        private TestState testState = TestState.FAILED;

        /**
         * Returns the test state.
         * @see 	TestState
         */
        public TestState getTestState() {
            return testState;
        }

        public void setTestState(TestState testState) {
            this.testState = testState;
        }

        private LocalizedString localizedMsg;

        public static class Test extends ClassTest {

            public void test() throws Exception {
                // Checks that an exception survives serialization, that the cause constructor
                // runs, and that the default exception yields a non-null localized string.
                DiagnosticException d1 = new DiagnosticException(DiagnosticException.DIAG_ERR_FAILED);
                assertCondition(verifySerialization(d1));
                Exception e1 = new NullPointerException();
                new DiagnosticException(e1, DIAG_ERR_FAILED);
                assertNotNull(new DiagnosticException().getLocalizedString());
            }
        }
    }
