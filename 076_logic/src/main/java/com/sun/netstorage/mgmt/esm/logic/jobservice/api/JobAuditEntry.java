package com.sun.netstorage.mgmt.esm.logic.jobservice.api;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of a job's audit history: a message (its bundle and key) the
 * job logged, its level, time and type, and the plug-ins involved.
 */
public class JobAuditEntry implements Serializable {
    private final int sequence;
    private final String bundle;
    private final String message;
    private final int msgLevel;
    private final Date time;
    private final int type;
    private final String[] plugins;

    public JobAuditEntry(int sequence, String bundle, String message, int msgLevel,
                         Date time, int type, String[] plugins) {
        this.sequence = sequence;
        this.bundle = bundle;
        this.message = message;
        this.msgLevel = msgLevel;
        this.time = time;
        this.type = type;
        this.plugins = plugins;
    }

    public int getSequence() { return sequence; }
    public String getBundle() { return bundle; }
    public String getMessage() { return message; }
    public int getMsgLevel() { return msgLevel; }
    public Date getTime() { return time; }
    public int getType() { return type; }
    public String[] getPlugins() { return plugins; }
}
