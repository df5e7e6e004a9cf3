package com.sun.netstorage.mgmt.rrm.server.version;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.mgmt.rrm.server.version.impl.ent1.VersionManager;

/**
 * Gets instances of the VersionManagerInterface.
 */
public class VersionManagerFactory {

    /**
     * Get an instance of the VersionManager; this gets instantiated and inited
     * before it gets sent back.
     * @param context the context
     * @return the manager interface
     */
    public static VersionManagerInterface getManager (ConfigContext context) {
        // A new manager is built on every call, so no state is shared between callers; each one
        // holds only the context passed here.
        VersionManagerInterface vmi = new VersionManager();
        vmi.init(context);  // must init before sending it along.
        return vmi;
    }

}
