package com.sun.jade.cim.diag;

import com.sun.jade.util.unittest.UnitTest;

/**
 * @see DiagnosticTest
 *
 * @filesource
 * @version  1.2
 */
public class TestException extends Exception {
    private static final String	sccs_id =
        "@(#)TestException.java\t1.2 08/13/01 SMI";

    /**
     * Keeps the wrapped cause apart from the standard exception cause, and it is null for the
     * first two constructors.
     */
    private Exception		e = null;


    /**
     * TestException
     */
    public TestException() {
    }

    /**
     * TestException
     *
     * @param s
     */
    public TestException(String s) {
        super(s);
    }

    /**
     * TestException
     *
     * @param ex
     * @param s
     */
    public TestException(Exception ex, String s) {
        super(s);
        e = ex;
    }

    /**
     * A UnitTest for the TestException class.
     *
     * This test does very little.
     */
    public static class Test extends UnitTest {
        /**
         * Method test
         */
        public	void test() {
            new TestException();
            new TestException("test");
            new TestException(new NullPointerException(), "test");
        }
    }
}
