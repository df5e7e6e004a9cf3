/*
 * Serializable value object for the global pass limit, error limit and verbose flag. The
 * constructor sets all three, and no method changes them afterwards.
 */
package com.sun.jade.apps.diags.exec;

import com.sun.jade.util.unittest.UnitTest;

import java.io.Serializable;

public class GlobalTestOptions implements Serializable {
    private int maxPasses;
    private int maxErrors;
    private boolean verbose;

    public GlobalTestOptions(int maxPasses, int maxErrors,
                             boolean verbose) {
        this.maxPasses = maxPasses;
        this.maxErrors = maxErrors;
        this.verbose = verbose;
    }

    public int getMaxPasses() {
        return maxPasses;
    }

    public int getMaxErrors() {
        return maxErrors;
    }

    public boolean getVerbose() {
        return verbose;
    }

    public static class Test
            extends UnitTest {
        public void test() {
            // Checks only that the pass count comes back unchanged.
            int passes = 5;
            GlobalTestOptions options = new GlobalTestOptions(passes, 2, true);
            assertEquals(new Integer(options.getMaxPasses()),
                         new Integer(passes));
        }
    }
}
