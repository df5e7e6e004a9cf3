package com.sun.netstorage.array.mgmt.se6120.internal;

import java.util.Properties;

/**
 * The settings of the patch sessions with an array (patchpro.*, e.g. patchpro.debug); they are
 * taken from the system properties.
 */
public class PatchProProperties extends Properties {

    private static PatchProProperties singleton;

    private PatchProProperties() {
        super(System.getProperties());
    }

    public static synchronized PatchProProperties getInstance() {
        if (singleton == null) {
            singleton = new PatchProProperties();
        }
        return singleton;
    }
}
