/*
 * Logs a message by appending one line, stamped with the date and severity name, to the named
 * file.
 */
package com.sun.netstorage.dsp.mgmt.se6920.utils;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

public class LogToFile implements Log {

    private String filename;

    public LogToFile(String filename) {
	this.filename = filename;
    }

    public synchronized void print(Object who, int severity, String info) {
	String level = LogUtil.sevString(severity);
	// Write errors, including a null who, are ignored.
	try {
	    String line = new Date().toString() + "(" + level + ")=> " +
		who.toString() + " <=" + info;
	    PrintStream out = new PrintStream(
		new FileOutputStream(filename, true));
	    out.print(line);
	    out.close();
	} catch (Exception e) {}
    }
}
