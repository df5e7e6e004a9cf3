package com.sun.netstorage.array.mgmt.cfg.jobs.business;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * This class defines a status code for job objects.
 *
 */

public final class StorageJobStatus implements Serializable {

    // Serializable local members.
    private final transient String name;

    public StorageJobStatus (String name) {
        this.name = name;
    }

    /** The job is completed with no errors. */
    public static final StorageJobStatus COMPLETED_OK = new StorageJobStatus(
            "job.status.ok.done");

    /** The job is completed with errors. */
    public static final StorageJobStatus COMPLETED_ERROR =
            new StorageJobStatus("job.status.error.done");

    /** The job is pending execution. */
    public static final StorageJobStatus PENDING  =
            new StorageJobStatus("job.status.dormant");

    /** The job is currently running. */
    public static final StorageJobStatus RUNNING =
            new StorageJobStatus("job.status.running");

    /** The job was terminated before running to completion. */
    public static final StorageJobStatus STOPPED =
            new StorageJobStatus("job.status.aborted.done");

    /** The job status is unknown. */
    public static final StorageJobStatus UNKNOWN =
            new StorageJobStatus("job.status.unknown");

    /**
     * Retrieve the name of this status object.
     *
     * @return A String containing the name of the status.
     */
    public String toString () {
        return name;
    }

    /**
     * Override to prevent change by subclasses
     *
     * @param object The object reference being compared to.
     */
    public final boolean equals(final Object object) {
        return super.equals(object);
    }

    // Serializable methods to enforce singleton.
    private static int nextOrdinal;
    /**
     * Ordinals are handed out in declaration order of the constants above: COMPLETED_OK 0 through
     * UNKNOWN 5. Any status made through the public constructor also takes the next ordinal, for
     * example 6.
     */
    private final int ordinal = nextOrdinal++;

    /**
     * Must list the constants in the same order as they are declared, because readResolve indexes
     * this array by ordinal.
     */
    private static final StorageJobStatus[] STATUS = {
            COMPLETED_OK, COMPLETED_ERROR, PENDING, RUNNING, STOPPED, UNKNOWN
    };

    /**
     * Resolves object after deserialization, returning a reference to the
     * matching constant
     */
    Object readResolve() throws ObjectStreamException {
        // The name is transient and so arrives null after deserialization; the shared constant is
        // returned instead, so identity-based equals keeps working. An ordinal of 6 or more throws
        // ArrayIndexOutOfBoundsException.
        return STATUS[ordinal];
    }
}
