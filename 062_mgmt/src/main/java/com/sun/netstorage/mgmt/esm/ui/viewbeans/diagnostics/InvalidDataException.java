package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import java.util.Vector;

/**
 * The values entered for a test's parameters cannot be used: one error message each.
 */
public class InvalidDataException extends Exception {

    private final Vector data;

    public InvalidDataException(Vector data) {
        super(String.valueOf(data));
        this.data = data;
    }

    /** The error messages. */
    public Vector getData() {
        return data;
    }
}
