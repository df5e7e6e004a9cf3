/*
 * Accepts only directory entries whose names parse as a decimal int, such as "42" or "-7".
 */
package com.sun.netstorage.mgmt.service.notification;

import java.io.File;
import java.io.FilenameFilter;

class ContractFilenameFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
        if (name.equals(".") || name.equals(".."))
            return false;
        try {
            // Parsed only to test the format; the value is thrown away, and out-of-range numbers
            // are rejected too.
            Integer testnum = new Integer(name);
        }
        catch (NumberFormatException nfe) {
        return false;
        }
        return true;
    }
}
