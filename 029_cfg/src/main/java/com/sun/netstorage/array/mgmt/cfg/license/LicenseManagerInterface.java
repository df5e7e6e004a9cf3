package com.sun.netstorage.array.mgmt.cfg.license;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;

/**
 * Manages all installed licenses for a given configuration.
 */

public interface LicenseManagerInterface {

    /**
     * Must be executed before any other method is called, inorder to
     * identify the correct array to access the licenses for.
     *
     * @param context
     *   represents the array definition.
     */
    public void init (ConfigContext context);
    public License[] getLicenses();
    public Summary[] getSummary();
    /**
     * The key is the raw license text. The boolean result tells the caller whether it was added.
     */
    public boolean add(String key);
    /**
     * The ID here is a String, while License.getLicenseId returns a long.
     */
    public void remove(String licenseId);

}
