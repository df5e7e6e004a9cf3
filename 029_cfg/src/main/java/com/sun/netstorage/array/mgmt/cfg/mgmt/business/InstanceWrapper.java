/*
 * Lets callers reach the CIM instance behind a wrapped object.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import javax.wbem.cim.CIMInstance;

public interface InstanceWrapper {
    CIMInstance getInstance();
}
