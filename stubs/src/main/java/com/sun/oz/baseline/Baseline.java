/*
 * Replacement for the array-side firmware upgrade tool (com.sun.oz): a plain stand-in with only
 * the members that the parts call. The firmware baseline: a patch id and the folder that holds
 * the installed patches.
 */
package com.sun.oz.baseline;

import java.io.File;

public class Baseline {
    private final String patchId;
    private final File patchDir;

    public Baseline(String patchId, String baseDir) {
        this.patchId = patchId;
        this.patchDir = new File(baseDir, patchId);
    }

    public String toString() {
        return patchId + " (" + patchDir + ")";
    }
}
