package com.sun.netstorage.mgmt.service.util;

import java.io.File;
import java.util.Comparator;

/**
 * Sort pickle files in last modified sequence,
 * newest first.
 */
class LastModifiedComparator implements Comparator {
    /** Manager of datastore being managed. */
    private final AbstractReliableStateManager manager;

    /**
     * One arg constructor.
     *
     * @param manager manager of datastore being managed
     */
    LastModifiedComparator(AbstractReliableStateManager manager) {
        this.manager = manager;
    }

    public int compare(Object file1, Object file2) {
        // Subtracting file1 from file2 puts the newer file first; a file that is missing reports 0
        // and so sorts last.
        long l = ((File) file2).lastModified() - ((File) file1).lastModified();
        // Clamp the long difference to -1, 0 or 1, since casting it to int could overflow and flip
        // the sign.
        return l > 0L ? 1 : l < 0L ? -1 : 0;
    }

    public boolean equals(Object other) {
        return this == other;
    }
}
