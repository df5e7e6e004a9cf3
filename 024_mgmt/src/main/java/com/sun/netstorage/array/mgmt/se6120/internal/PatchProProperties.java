package com.sun.netstorage.array.mgmt.se6120.internal;

import java.util.Properties;

/**
 * The settings of the patch tool sessions (InteractiveSessionConsole, InteractiveSessionPrtl),
 * e.g. patchpro.debug; given as system properties of the process (-Dpatchpro.debug=true).
 */
public class PatchProProperties extends Properties {

    private static PatchProProperties instance;

    private PatchProProperties() {
        super(System.getProperties());
    }

    public static synchronized PatchProProperties getInstance() {
        if (instance == null) {
            instance = new PatchProProperties();
        }
        return instance;
    }
}
