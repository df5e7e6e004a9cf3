package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.admin.business.PowerAndBootInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

/**
 * Test stub: reboot, shutdown and save do nothing, and boot is just stored.
 */
public class PowerAndBoot implements PowerAndBootInterface {

    private int boot;
    /**
     * Stored but never read by this class.
     */
    private T4Interface scope;

    /**
     * Return the boot setting
     *
     * @return int
     */
    public int getBoot() {
        return boot;
    }

    /**
     * Any int is accepted without a range check.
     */
    public void setBoot(int boot) {
        this.boot = boot;
    }

    /**
     * Reboot the array; a no-op in this test implementation.
     *
     * @throws ConfigMgmtException
     */
    public void reboot()
        throws ConfigMgmtException {
    }

    /**
     * Shut down the array; a no-op in this test implementation.
     *
     * @throws ConfigMgmtException
     */
    public void shutdown()
        throws ConfigMgmtException {
    }

    /**
     * save()
     *
     * @throws ConfigMgmtException
     */
    public void save()
        throws ConfigMgmtException {
    }

    /**
     * setScope allows for the scope, or rather,
     * the Array to be set by an external entity.
     *
     * @param scope T4Interface
     */
    public void setScope(T4Interface scope) {
	this.scope = scope;
    }

    /**
     * init()
     */
    public void init(ConfigContext context) {}

}
