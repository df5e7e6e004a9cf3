/*
 * MBean interface for LockManager, taking its operations from LockManagerService.
 */
package com.sun.netstorage.fm.storade.client.jmx;

import com.sun.netstorage.fm.storade.service.lock.LockManagerService;

public interface LockManagerMBean extends LockManagerService {

}
