/*
 * Abstract base for log output targets. Subclasses supply open, write, flush and close, while this
 * class stores a level, which starts at 5, and a detail setting, which starts at DETAIL_NORMAL.
 */
package com.sun.netstorage.nasmgmt.util;

public abstract class PLogDevice {
    public static final int DETAIL_OFF    = 0;
    public static final int DETAIL_NORMAL = 2;
    public static final int DETAIL_LO     = 1;
    public static final int DETAIL_HI     = 3;

    private static final int MIN_LEVEL     = 0;
    private static final int DEFAULT_LEVEL = 5;

    protected int m_detail;
    protected int m_level;

    protected PLogDevice() {
	this(DEFAULT_LEVEL, DETAIL_NORMAL);
    }

    protected PLogDevice(int level, int detail) {
	setLevel(level);
	setDetail(detail);
    }

    public abstract void close();

    public abstract void flush();

    public abstract void open();

    public abstract void write(PLogRecord rec, boolean immediate);

    public int getDetail() {
	return m_detail;
    }

    public int getLevel() {
	return m_level;
    }

    public void setDetail(int detail) {
	m_detail = detail;
    }

    public void setLevel(int level) {
	// Negative levels are ignored. Unlike PLog.setLevel, there is no upper bound.
	if (level < MIN_LEVEL) {
	    return;
	}

	m_level = level;
    }
}
