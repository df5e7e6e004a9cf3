/*
 * Declares operations that record, for an RM_Scanner, a supported protocol string, named
 * parameters with an integer requirement level, and dependencies on other scanners, plus one that
 * updates support for a ManagedSystemElement target; each method can fail with ESMException, and
 * implementations supply all behaviour.
 */
package com.sun.netstorage.mgmt.data.util;

import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.util.result.ESMException;

public interface ScannerRegistrar
{
    public void registerScannerSupport(RM_Scanner scanner, String protocol)
        throws ESMException;


    public void updateTargetSupport(ManagedSystemElement target)
        throws ESMException;


    public void addScannerRequiredParam(RM_Scanner scanner,
                                        String param,
                                        int requirementLevel)
        throws ESMException;


    /**
     * Same as the three-argument overload, but also passes an initial value for the parameter.
     */
    public void addScannerRequiredParam(RM_Scanner scanner,
                                        String param,
                                        int requirementLevel,
                                        String initialValue)
        throws ESMException;


    public void addScannerDependency(RM_Scanner scanner,
                                     RM_Scanner dependency)
        throws ESMException;
}
