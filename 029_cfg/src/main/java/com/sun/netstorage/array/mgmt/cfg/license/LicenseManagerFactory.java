/*
 * Creates a new license manager for each call and calls init with the context before returning it,
 * so callers get an instance ready to use.
 */
package com.sun.netstorage.array.mgmt.cfg.license;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.license.impl.ent1.LicenseManager;

public class LicenseManagerFactory {

    public static LicenseManagerInterface getManager(ConfigContext cc) {
        LicenseManager lm = new LicenseManager();
        lm.init(cc);
        return lm;
    }

}
