/*
 * Returns the one controller configuration service object path that a cluster hosts, found by
 * walking the hosted-service association through the CIM handle. The cluster is passed as the
 * Antecedent, and candidates come back in the Dependent role, already limited by result class.
 * Each candidate is checked again by exact class name, and the method accepts exactly one. An
 * empty result or a duplicate result becomes an exception, which the catch logs before rethrowing.
 * A static Class field, filled the first time a trace call needs it, tags all trace output.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;

import java.util.Enumeration;

import javax.wbem.cim.CIMObjectPath;

public class ControllerConfigurationServiceBuilder {
	/**
	 * Trace source for this builder. It starts as null, is set by whichever trace call runs first,
	 * and is reused by every later call.
	 */
	static Class thisClass;
    /**
     * This method retrieves the ControllerConfigurationService CIMINstance from
     * the CIM_Cluster
     *
     * @param cimHandle   The CIMHandle to issue the association call.
     * @param clusterObjPath   The CIMObjectPath for the CIM_Cluster to be
     * walk the association to ControllerConfigurationService.  
     */
    public static CIMObjectPath getInstance(CIMOMHandleWrapper cimHandle, 
                         CIMObjectPath clusterObjPath) 
                         throws ConfigMgmtException {

        // The ternary resolves the class through classForName only when the field is still null,
        // and stores the result as a side effect of the assignment.
        Trace.methodBegin(
            thisClass == null
             ? (thisClass = classForName("com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ControllerConfigurationServiceBuilder"))
             : thisClass, "getInstance");

        // This is the controllerConfigurationServiceObjPath object path
        // we want to collect.
        CIMObjectPath controllerConfigurationServiceObjPath = null;

        try {
            Trace.verbose(
              thisClass == null
                  ? (thisClass = classForName("com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ControllerConfigurationServiceBuilder"))
                  : thisClass,
                "getInstance1",
                "walking the association to from Cluster to ControllerConfigurationService");

            // Asks only for names, not full instances, of services linked to the cluster through
            // the hosted-service association, with the cluster on the Antecedent side.
            Enumeration enumControllerConfigurationServ = cimHandle.associatorNames(
                clusterObjPath, // source obj path
                "SunStorEdge_DSPHostedService", // association class
                "SunStorEdge_DSPControllerConfigurationService", // result class
                "Antecedent", // role
                "Dependent"); // resultRole

            Trace.verbose(
                thisClass == null
                    ? (thisClass = classForName("com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ControllerConfigurationServiceBuilder"))
                    :  thisClass,
                    "getInstance",
                    "enumControllerConfigurationServ is null? " + (enumControllerConfigurationServ == null));

            while (enumControllerConfigurationServ.hasMoreElements()) {
                CIMObjectPath service = (CIMObjectPath)
                          enumControllerConfigurationServ.nextElement();
                // The class name is compared exactly, so a path of any other class is ignored
                // rather than rejected.
                if (service.getObjectName().equals(
                          "SunStorEdge_DSPControllerConfigurationService")) {
                    // Example: if the enumeration yields two matching paths, the first is stored
                    // on its turn, and this test is true on the second, so the method throws
                    // before returning either path.
                    if (controllerConfigurationServiceObjPath != null) {
                        Trace.verbose(
                            thisClass == null
                             ? (thisClass = classForName("com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ControllerConfigurationServiceBuilder"))
                             : thisClass,
                           "getInstance",
                           "More than 1 instance of "
                           + "ControllerConfigurationService object exists "
                           + "from CIM Cluster!");
                        throw new TooManyCIMInstanceException(
                            "TOOMANY_CIM_INSTANCE_RETURNED",
                            "More than 1 instance of ControllerConfigurationService "
                            + "object returned from CIM Cluster.");
                    }
                    controllerConfigurationServiceObjPath = service;
                }
            }  // end of while enum has more elements

            // Covers both an empty enumeration and one with no path of the wanted class; in either
            // case, no path is returned.
            if (controllerConfigurationServiceObjPath == null) {
                Trace.verbose(
                   thisClass == null
                     ? (thisClass = classForName("com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ControllerConfigurationServiceBuilder"))
                     : thisClass,
                     "getInstance",
                     "Zero ControllerConfigurationService CIM object "
                     + "found from association call!");
                throw new ZeroCIMInstanceReturnedException(
                    "ZERO_CIM_INSTANCE_RETURNED",
                    "Zero ControllerConfigurationService "
                    + "CIMInstance found from CIM_Cluster");
            }
            return controllerConfigurationServiceObjPath;
        } catch (ConfigMgmtException cme) {
            Trace.error(
                thisClass == null
                    ? (thisClass = classForName("com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ControllerConfigurationServiceBuilder"))
                    : thisClass,
                   "getInstance",
                   "Failed: "+ cme.getMessage());
            throw cme;
        }
    }

    /**
     * Wraps Class.forName so that a missing class surfaces as a NoClassDefFoundError, an Error,
     * instead of a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
