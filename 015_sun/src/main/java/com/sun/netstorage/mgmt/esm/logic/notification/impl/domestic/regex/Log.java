/*
 * Prints each message to standard error while the static switch, on at start, stays enabled.
 */
package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.regex;

public class Log {
public static void disable() {
	Log.enabled = false;
	}

public static void enable() {
	Log.enabled = true;
	}

private static boolean enabled = true;
public static void out(String message) {
	if (enabled) {
		System.err.println(message);
	}
	}
}
