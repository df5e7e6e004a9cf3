/*
 * Replacement for com.obnero.licensing.NumberProcessors: the number of processors of this
 * machine, for the licence check's messages.
 */
package com.obnero.licensing;

public class NumberProcessors {

    public static int getNumberProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }
}
