package com.sun.netstorage.mgmt.rrm.server.version;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * Interface for accessing versions.
 */
public interface VersionManagerInterface {

    /**
     * Store the context used for later queries; getVersions reads its client, so this must be
     * called first or that call fails.
     */
    public void init(ConfigContext context);

    /**
     * Get all version information, returned in an array.
     * @return the array
     * @throws ConfigMgmtException upon an error
     */
    public Version[] getVersions () throws ConfigMgmtException;

}
