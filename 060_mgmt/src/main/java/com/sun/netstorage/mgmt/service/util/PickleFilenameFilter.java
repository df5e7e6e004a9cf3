package com.sun.netstorage.mgmt.service.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter for pickle filenames belonging to the datastore managed by
 * <code>AbstractReliableStateManager</code>.
 */
class PickleFilenameFilter implements FilenameFilter{
    /**
     * Manager of the datastore whose pickle files are filtered.
     */
    private final AbstractReliableStateManager manager;

    /**
     * One arg constructor.
     *
     * @param manager manager of datastore being managed
     */
    PickleFilenameFilter(AbstractReliableStateManager manager) {
        // The manager is read on every accept call, so a later change to its prefix or suffix
        // takes effect in this filter too.
        this.manager = manager;
    }

    /**
     * Additional test by specializing <code>FilenameFilter</code>.
     *
     * @param dir File denoting directory it lives in.
     * @param name Terminal component of pathname.
     * @return true if file belongs to datastore being managed; false otherwise.
     */
    public boolean accept(File dir, String name) {
        /**
         * Test if filename prefix and suffix correspond to
         * pickle pattern.  A null suffix accepts any ending.
         */
        return name.startsWith(manager.getFilenamePrefix()) &&
                (manager.suffix == null || name.endsWith(manager.suffix));
    }
}
