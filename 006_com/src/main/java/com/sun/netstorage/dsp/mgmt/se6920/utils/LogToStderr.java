/*
 * Prints messages to standard error, prefixed by the current date and severity name.
 */
package com.sun.netstorage.dsp.mgmt.se6920.utils;

import java.util.Date;

public class LogToStderr implements Log {
    public synchronized void print(Object who, int severity, String info) {
	String level = LogUtil.sevString(severity);
	System.err.print(new Date().toString() + "(" + level + ")=> " +
	    who.toString() + " <=" + info);
    }
}
