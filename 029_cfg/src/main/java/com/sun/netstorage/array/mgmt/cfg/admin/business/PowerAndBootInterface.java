/*
 * Declares power and boot control for a T4Interface scope. init takes a ConfigContext and does not
 * throw, getBoot and setBoot carry an int boot setting, and reboot, shutdown and save may throw.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

public interface PowerAndBootInterface {
    public void init(ConfigContext cc);

    public void setScope(T4Interface scope);

    public int getBoot();

    public void setBoot(int val);

    public void reboot() throws ConfigMgmtException;

    public void shutdown() throws ConfigMgmtException;

    public void save() throws ConfigMgmtException;
} // end interface
