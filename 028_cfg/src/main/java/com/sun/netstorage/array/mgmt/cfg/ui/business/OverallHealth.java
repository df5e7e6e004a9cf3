/*
 * Reduces the health of every array the array manager lists to one health name. It starts at OK,
 * returns error at the first array in error, and otherwise keeps degraded once any array is
 * degraded.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;

import java.util.Iterator;

/**
 * The overall health of the managed arrays: the worst of their health states (error, degraded,
 * else OK), by the health state names of the T4 constants.
 */
public class OverallHealth extends CoreUIBusObject implements Constants.T4 {

    public String getHealth(ConfigContext context) throws ConfigMgmtException {
        ManageT4sInterface manager = ManageT4sFactory.getManager();
        manager.init(context, null);
        String health = HEALTH_STATUS_OK;
        // With no arrays the result stays OK. A status other than the error or degraded code
        // leaves the result unchanged.
        for (Iterator arrays = manager.getItemList().iterator(); arrays.hasNext();) {
            int status = ((T4Interface) arrays.next()).getHealthStatus();
            // Error outranks every other state, so the remaining arrays are not read.
            if (status == HEALTH_ERROR_CODE) {
                return HEALTH_STATUS_ERROR;
            }
            if (status == HEALTH_DEGRADED_CODE) {
                health = HEALTH_STATUS_DEGRADED;
            }
        }
        return health;
    }
}
