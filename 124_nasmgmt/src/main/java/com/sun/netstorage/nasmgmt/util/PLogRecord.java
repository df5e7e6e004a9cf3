/*
 * Holds one log entry. The constructor stamps it with a global sequence number, a per-thread id
 * and the creation time, and the setters fill in or overwrite the other fields.
 */
package com.sun.netstorage.nasmgmt.util;

public class PLogRecord {
    private int		m_level;
    private String	m_loggerName;
    private String	m_message;
    private long	m_millis;
    private Object	m_parameters[];
    private long	m_sequenceNumber;
    private String	m_sourceClassName;
    private String	m_sourceMethodName;
    private int		m_threadID;
    private Throwable	m_thrown;

    private static long		globalSequenceNumber;

    /**
     * A thread's id is stored here the first time that thread creates a record, so every later
     * record from the same thread reuses it.
     */
    private static ThreadLocal	threadIds = new ThreadLocal();
    private static int		nextThreadId = 10;

    public PLogRecord(String message, int level) {
	m_message = message;
	m_level = level;

	// Locking on the class keeps sequence numbers and newly issued thread ids unique across
	// threads. The first records get 0, 1 and 2, and the first two threads get 10 and 11.
	synchronized (PLogRecord.class) {
	    m_sequenceNumber = globalSequenceNumber++;
	    Integer id = (Integer)threadIds.get();
	    if (id == null) {
		id = new Integer(nextThreadId++);
		threadIds.set(id);
	    }
	    m_threadID = id.intValue();
	}

	// The time is read after the lock is released, so across threads the timestamps need not
	// follow the order of the sequence numbers.
	m_millis = System.currentTimeMillis();
    }

    public int getLevel() {
	return m_level;
    }

    public String getMessage() {
	return m_message;
    }

    public long getMillis() {
	return m_millis;
    }

    public Object[] getParameters() {
	return m_parameters;
    }

    public long getSequenceNumber() {
	return m_sequenceNumber;
    }

    public String getSourceClassName() {
	return m_sourceClassName;
    }

    public String getSourceMethodName() {
	return m_sourceMethodName;
    }

    public int getThreadID() {
	return m_threadID;
    }

    public Throwable getThrown() {
	return m_thrown;
    }

    public void setLevel(int level) {
	m_level = level;
    }

    public void setMessage(String message) {
	m_message = message;
    }

    public void setMillis(long mills) {
	m_millis = mills;
    }

    public void setParameters(Object[] params) {
	m_parameters = params;
    }

    public void setSequenceNumber(long number) {
	m_sequenceNumber = number;
    }

    public void setSourceClassName(String className) {
	m_sourceClassName = className;
    }

    public void setSourceMethodName(String name) {
	m_sourceMethodName = name;
    }

    public void setThreadID(int tid) {
	m_threadID = tid;
    }

    public void setThrown(Throwable thrown) {
	m_thrown = thrown;
    }
}
