/*
 * Holds the three option value-kind codes shared by option models and option instances.
 */
package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

public interface OptionBase {
	public static final int SINGLE_VALUE = 1;
	public static final int MULTIPLE_VALUE = 2;
	public static final int BOOLEAN_VALUE = 3;
}
