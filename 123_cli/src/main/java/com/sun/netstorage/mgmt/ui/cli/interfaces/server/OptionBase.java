package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

/**
 * OptionBase
 */
public interface OptionBase {
    /**
     * Single Value
     */
    public static final int SINGLE_VALUE = 1;
    /**
     * Multiple Values
     */
    public static final int MULTIPLE_VALUE = 2;
    /**
     * Boolean
     */
    public static final int BOOLEAN_VALUE = 3;
}
