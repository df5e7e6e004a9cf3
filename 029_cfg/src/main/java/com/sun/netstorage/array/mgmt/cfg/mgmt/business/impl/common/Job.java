package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;

/**
 * Class for extending from the core support
 * of the managed object
 */
public class Job extends CoreManagedObject {

}
