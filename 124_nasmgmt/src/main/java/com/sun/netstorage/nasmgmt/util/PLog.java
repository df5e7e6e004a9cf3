/*
 * Keeps a table of named loggers, each with a severity threshold and its own list of output
 * devices. A write builds a record only when its level passes the threshold, then hands it to
 * every device. Between startBatch and endBatch, records go out marked non-immediate, which leaves
 * each device to decide when to emit them. getLog creates loggers on demand, and getNextLog cycles
 * through all of them.
 */
package com.sun.netstorage.nasmgmt.util;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

public class PLog {
    public static final int DEBUG     = 5;
    public static final int INFO      = 4;
    public static final int NOTICE    = 3;
    public static final int WARNING   = 2;
    public static final int WARN      = 2;
    public static final int ERROR     = 1;
    public static final int ERR       = 1;
    public static final int CRITICAL  = 0;
    public static final int CRIT      = 0;

    public static final String levelName[] = { "CRITICAL",
	"ERROR",
	"WARNING",
	"NOTICE",
	"INFORMATION",
	"DEBUG" };

    static final int MIN_LEVEL     = 0;
    static final int MAX_LEVEL     = 5;
    static final int DEFAULT_LEVEL = 3;

    private boolean		m_batch;
    private ArrayList		m_devices;
    private int			m_level;
    private String		m_name;

    private static final String DEFAULT = "Default System Log";

    private static Enumeration	 m_enum;
    private static Hashtable m_logs = new Hashtable(1);

    static {
	// The default log is registered when the class loads, with threshold NOTICE. It has no devices
	// at first, so its output is dropped until one is added.
	m_logs.put(DEFAULT, new PLog(NOTICE, DEFAULT));
    }

    protected PLog(int level, String name) {
	setLevel(level);
	m_name = name;
	m_batch = false;
    }

    protected PLog(int level, String name, PLogDevice device) {
	this(level, name);
	addDevice(device);
    }

    public void addDevice(PLogDevice device) {
	if (device != null) {
	    if (m_devices == null) {
		m_devices = new ArrayList();
	    }

	    m_devices.add(device);
	}
    }

    public void endBatch() {
	m_batch = false;
    }

    public static int logCount() {
	return m_logs.size();
    }

    public void removeDevice(PLogDevice device) {
	if (device != null && m_devices != null) {
	    m_devices.remove(device);
	}
    }

    /**
     * The header record has an empty message and is sent as immediate, because m_batch is still
     * false at that point. Only the records that follow are non-immediate.
     */
    public void startBatch(int level) {
	if (level > m_level) {
	    return;
	}

	write(new PLogRecord("", level));
	m_batch = true;
    }

    public void startBatch(int level, String cls, String method) {
	if (level > m_level) {
	    return;
	}

	PLogRecord rec = new PLogRecord("", level);
	rec.setSourceClassName(cls);
	rec.setSourceMethodName(method);
	write(rec);
	m_batch = true;
    }

    private void write(PLogRecord rec) {
	PLogDevice devices[] = getDevices();

	for (int i = 0; i < devices.length; ++i) {
	    devices[i].write(rec, !m_batch);
	}
    }

    public void write(String message, int level) {
	// Lower numbers are more severe, so a record passes when its level is at most the threshold.
	// At NOTICE (3), ERROR (1) is written and INFO (4) is dropped.
	if (level > m_level) {
	    return;
	}

	write(new PLogRecord(message, level));
    }

    /**
     * Writes an entry with source class to all of the log devices.
     *
     */
    public void write(String message, int level, String cls) {
	if (level > m_level) {
	    return;
	}

	PLogRecord rec = new PLogRecord(message, level);
	rec.setSourceClassName(cls);
	write(rec);
    }

    public void write(String message, int level, String cls, String method) {
	if (level > m_level) {
	    return;
	}

	PLogRecord rec = new PLogRecord(message, level);
	rec.setSourceClassName(cls);
	rec.setSourceMethodName(method);
	write(rec);
    }

    public PLogDevice[] getDevices() {
	if (m_devices == null) {
	    return new PLogDevice[0];
	}

	// Returns a new array, so the private write loops over a snapshot of the devices rather than
	// the list itself.
	PLogDevice devices[] = new PLogDevice[m_devices.size()];

	return (PLogDevice[])(m_devices.toArray(devices));
    }

    public int getLevel() {
	return m_level;
    }

    public static String getLevelName(int level) {
	if (level < MIN_LEVEL || level > MAX_LEVEL) {
	    return "UNKNOWN";
	}

	return levelName[level];
    }

    public static PLog getLog() {
	return getLog(DEFAULT);
    }

    public static PLog getLog(String name) {
	synchronized (m_logs) {
	    PLog log = (PLog)m_logs.get(name);

	    // An unknown name gets a new log at DEFAULT_LEVEL with no devices. The lock on the table
	    // keeps two callers from creating separate logs for the same name.
	    if (log == null) {
		log = new PLog(DEFAULT_LEVEL, name);
		m_logs.put(name, log);
	    }

	    return log;
	}
    }

    public String getName() {
	return m_name;
    }

    public static PLog getNextLog() {
	PLog log = null;

	// Round-robin over all logs: after the last one, a fresh enumeration starts again at the
	// first. Null comes back only when the table is empty.
	if (m_enum == null || !m_enum.hasMoreElements()) {
	    m_enum = m_logs.elements();
	}

	try {
	    log = (PLog)m_enum.nextElement();
	} catch (NoSuchElementException e) {
	    m_enum = null;
	}

	return log;
    }

    public void setLevel(int level) {
	// A level outside 0 to 5 is ignored, and the old threshold stays in place.
	if (level < MIN_LEVEL || level > MAX_LEVEL) {
	    return;
	}

	m_level = level;
    }
}
