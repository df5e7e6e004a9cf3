package com.sun.netstorage.mgmt.esm.logic.device.api;

import com.sun.jade.logic.mf.MF;

/**
 * Interface that all device ManagementFacades must implement.
 */

public interface ManagementFacade
    extends MF {
    // No new methods defined...
}
