/*
 * Writes log records to standard error through the stream device, and flushes after every write so
 * each record shows up at once.
 */
package com.sun.netstorage.nasmgmt.util;

public class PConsoleLogDevice extends PStreamLogDevice {
    public PConsoleLogDevice() {
	super(System.err);
    }

    public synchronized void close() {
        flush();
    }

    public synchronized void write(PLogRecord record) {
	super.write(record);
	super.flush();
    }

    public synchronized void write(PLogRecord record, boolean immediate) {
	super.write(record, immediate);
	super.flush();
    }
}
