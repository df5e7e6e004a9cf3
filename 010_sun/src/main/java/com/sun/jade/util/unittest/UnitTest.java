package com.sun.jade.util.unittest;

/**
 * Provides an assortment of convenient methods for asserting and probing
 * conditions of the test at hand, as well as methods for specifying
 * setup and teardown of test resources. The name of the method to set up
 * the test environment must be "init" and the name of the method to clean
 * it up must be "cleanup"; neither takes any arguments.
 * Every public method which takes no arguments and returns a "void"
 * will be called in the context of a UnitTest. There can be several such tests
 * in each implementation. Also, the UnitTest must be a public static nested
 * class of the tested class.
 * <p>
 * The assert methods of this class
 * throw an UnitTestError if an assertion fails.
 *
 * @see com.sun.jade.util.unittest.UnitTestError
 */
@SuppressWarnings({"PMD"})
public class UnitTest {
    private static final String sccs_id = "@(#)UnitTest.java\t1.5 05/02/03 SMI";

    /**
     * Asserts that this condition is true.
     * @param condition  boolean value which is true
     */
    public void assertCondition(boolean condition) {
        // Throws UnitTestError through fail(); returns normally when the condition holds.
        if (!condition) {
            fail();
        }
    }

    /**
     * Asserts that this condition is true.
     * @param condition  boolean value which is true
     */
    public void assertCondition(String message, boolean condition) {
        if (!condition) {
            fail(message);
        }
    }

    /**
     * Asserts that two objects are equal.
     * @param expected the expected object
     * @param actual the object computed in the test.
     */
    public void assertEquals(Object expected, Object actual) {
        // nulls are ok
        if ((expected == null) && (actual == null)) {
            return;
        }

        // otherwise they must be equal
        if ((expected != null) && (expected.equals(actual))) {
            return;
        }

        fail("assertEquals FAILED \n" + "expected:\n" + expected + "\n" +
            "found:\n" + actual + "\n");
    }

    /**
     * Asserts that two objects are not equal.
     * @param expected the expected object
     * @param actual the object computed in the test.
     */
    public void assertNotEquals(Object expected, Object actual) {
        // Two nulls count as equal, so the assertion fails. No return follows, but fail always
        // throws.
        if ((expected == null) && (actual == null)) {
            fail("both objects null in assertNotEquals");
        }

        if ((expected != null) && (expected.equals(actual))) {
            fail("expected:<" + expected + "> equals :<" + actual + ">");
        }
    }

    /**
     * Asserts that an object isn't null.
     */
    public void assertNotNull(Object object) {
        assertCondition(object != null);
    }

    /**
     * Asserts that an object is null.
     */
    public void assertNull(Object object) {
        assertCondition(object == null);
    }

    /**
     * Causes an argument-less failure.
     * @exception UnitTestError <b>always </b>
     */
    @SuppressWarnings({"ErrorNotRethrown"})
    public void fail() {
        fail("FAILURE");
    }

    /**
     * Fails with a message.
     * @param message the reason for test failure.
     * @exception UnitTestError <b>always </b>
     */
    @SuppressWarnings({"ErrorNotRethrown"})
    public void fail(String message) {
        // UnitTestError is an Error, so tests that catch only Exception do not swallow it.
        throw new UnitTestError(message);
    }

    /**
     * Method for setting up a UnitTest environment. The default implementation
     * of this method does nothing.
     */
    protected void init() {
    }

    /**
     * Method for cleaning up a UnitTest environment. The default implementation
     * of this method does nothing.
     */
    protected void cleanup() {
    }

    /**
     * JUnit of the unittest framework itself.
     */
    public static class Test extends UnitTest {
        /**
         * Ensure that fail throws an UnitTestError
         */
        public void testFail() {
            try {
                // Reaching the return inside the catch is the pass condition; returning normally
                // from fail falls through to an explicit Error.
                super.fail();
            } catch (UnitTestError e) {
                return;
            }

            System.err.println("fail() didn't fail");
            throw new Error("fail() didn't fail");
        }

        /**
         * Test assert condition. Ensure that assert with a
         * false condtition throws an UnitTestError. Also
         * check that assert with true condtitions works.
         */
        public void testAssert() {
            super.assertCondition("assert(true) failed", true);

            try {
                super.assertCondition(false);
            } catch (UnitTestError e) {
                return;
            }

            System.err.println("assertCondition(false) didn't fail");
            throw new Error("assertCondition(false) didn't fail");
        }

        /**
         * Tests the equality of two objects. It calls many
         * combinations of the assertEquals with nulls and non-nulls.
         */
        @SuppressWarnings({"ErrorNotRethrown"})
        public void testAssertEquals() {
            String a = "a";
            String b = "a";
            super.assertEquals(null, null);
            super.assertEquals(a, b);
            super.assertEquals(a, a);

            // Each nested catch runs the next case only after the previous one has thrown, so all
            // three unequal pairs must fail to reach the return.
            try {
                super.assertEquals(null, a);
            } catch (UnitTestError e) {
                try {
                    super.assertEquals(a, null);
                } catch (UnitTestError e2) {
                    try {
                        super.assertEquals(a, "b");
                    } catch (UnitTestError e3) {
                        return;
                    }
                }
            }

            throw new Error("assertEquals() didn't fail");
        }

        /**
         * Test the assert method for null and non-nulls.
         */
        public void testAssertNull() {
            super.assertNotNull(new Object());
            super.assertNull(null);
        }

        /**
         * Tests an empty test.
         */
        public void testNoOpTest() {
        }
    }
}
