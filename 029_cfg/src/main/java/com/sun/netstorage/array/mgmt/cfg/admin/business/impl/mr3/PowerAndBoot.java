/*
 * Implements PowerAndBootInterface with no effect: every method returns at once, changes no state
 * and calls nothing. reboot, shutdown and save do nothing, and no exception is ever thrown.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.admin.business.PowerAndBootInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

public class PowerAndBoot implements PowerAndBootInterface {
    public void init(ConfigContext configContext) {
    }

    public void setScope(T4Interface t4) {
    }

    /**
     * Always -1, whatever setBoot was given, because setBoot stores nothing.
     */
    public int getBoot() {
	return -1;
    }

    public void setBoot(int whenToBoot) {
	return;
    }


    /**
     * reboot; does nothing here.
     * @throws ConfigMgmtException exception
     */
    public void reboot()
    throws ConfigMgmtException {
    }


    /**
     * shutdown; does nothing here.
     * @throws ConfigMgmtException exception
     */
    public void shutdown()
    throws ConfigMgmtException {
    }

    public void save() throws ConfigMgmtException {
    }
}
