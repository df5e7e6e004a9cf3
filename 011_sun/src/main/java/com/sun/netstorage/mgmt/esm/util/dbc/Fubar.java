/*
 * Exercises runtime contract checks: the constructor and foo reject bad arguments with
 * IllegalArgumentException via Contract.requires, and bar checks its empty result with
 * Contract.ensures.
 */
package com.sun.netstorage.mgmt.esm.util.dbc;

public class Fubar {
    private String myName = null;

    public Fubar(final String theName) {
        Contract.requires(theName != null, "theName != null");
        this.myName = theName;
    }

    public void foo(final int i, final Object o) {
        // Checks run in order, so a negative i fails before o is examined.
        Contract.requires(i >= 0, "i >= 0");
        Contract.requires(o != null, "o != null");
    }

    public String[] bar() {
        String[] result = new String[0];

        Contract.ensures(result != null, "result != null");

        return result;
    }

    public void run() {
    }
}
