package com.sun.netstorage.mgmt.esm.logic.jobservice.api;

import java.io.Serializable;

/**
 * Which jobs getJobList returns: the active ones (queued or running), the complete ones, or all.
 */
public final class JobFilter implements Serializable {
    public static final JobFilter ACTIVE = new JobFilter("ACTIVE");
    public static final JobFilter COMPLETE = new JobFilter("COMPLETE");
    public static final JobFilter ALLJOBS = new JobFilter("ALLJOBS");

    private final String name;

    private JobFilter(String name) {
        this.name = name;
    }

    public boolean equals(Object o) {
        return o instanceof JobFilter && ((JobFilter) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
