package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A simple filename filter used to retrieve Contracts from the persistence directory.
 *
 */
class ContractFilenameFilter implements FilenameFilter {
    /**
     * Accepts only filenames composed of numeric strings.
     */
    public boolean accept (File dir, String name) {
        // listFiles never returns these entries, but list() can on some systems, so they are
        // rejected explicitly.
        if (name.equals(".") || name.equals("..")) {
            return false;
        }
        try {
        // Only the parse outcome matters; "7" passes, "-3" passes too, "abc" or "99999999999"
        // (beyond int range) fail.
        new Integer(name);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }
}
