package com.sun.netstorage.mgmt.service.action.script;

import java.io.File;
import java.io.FilenameFilter;

/**
 * This FileExtFilter class is a simple filename filter that accepts
 * names ending with the given extension.
 */
public class FileExtFilter implements FilenameFilter {

    /**
     * The filename extension to match, including the leading dot
     */
     private String m_ext;

    /**
     * Creates the filter for the given extension
     */
    public FileExtFilter(String extension) {
        // The dot is added here, so callers pass "out", not ".out"; "out" matches "x.out" but not
        // "xout".
        m_ext = "." + extension;
    }

    /**
     * The accept method of the FilenameFilter interface implemented
     * for the purpose of filename filtering
     */
    public boolean accept(File dir, String name) {
        // The match is case sensitive and ignores the directory.
        return name.endsWith(m_ext);
    }
}
