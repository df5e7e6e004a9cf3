package com.sun.jade.util.unittest;

/**
 * An error used by the UnitTest framework. It is expected that an UnitTest
 * will not catch this type of error. If an UnitTestError is
 * thrown the resulting tester should report it as a failed test.
 *
 * @see com.sun.jade.util.unittest.UnitTest
 */
@SuppressWarnings({"VariableDeclaredUsageDistance", "SERIAL"})
public class UnitTestError extends Error {
    private static final String sccs_id = "@(#)UnitTestError.java\t1.2 04/19/01 SMI";

    /**
     * Constructs an UnitTestError with no detail message.
     */
    public UnitTestError() {
        // No detail message is set, so getMessage returns null.
        super();
    }

    /**
     * Constructs an UnitTestError with the specified detail message.
     * @param message the detail message
     */
    public UnitTestError(String message) {
        super(message);
    }

    /**
     * JUnit.
     */
    public static class Test extends UnitTest {
        String errString = "test Error";

        /**
         * JUnit for the UnitTestError class.
         */
        public void test() {
            UnitTestError error = new UnitTestError(errString);

            try {
                // Throwing and catching the error checks that the message passed to the
                // constructor survives to the catch site.
                throw error;
            } catch (UnitTestError e) {
                assertEquals(e.getMessage(), errString);

                return;
            }
        }
    }
}
