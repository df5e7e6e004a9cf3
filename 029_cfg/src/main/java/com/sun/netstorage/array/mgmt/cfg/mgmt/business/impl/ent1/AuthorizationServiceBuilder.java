/*
 * Finds the one authorization service object path hosted by a given cluster, by asking the CIM
 * handle for the names associated with the cluster. The lookup follows the hosted-service
 * association from the cluster, in the Antecedent role, to results in the Dependent role. It
 * filters the results by exact class name and requires exactly one match. Zero matches or several
 * matches end in an exception, and any ConfigMgmtException that reaches the catch is logged as an
 * error and rethrown. Tracing uses a Class object that is looked up the first time it is needed
 * and then kept in a static field.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;

import java.util.Enumeration;

import javax.wbem.cim.CIMObjectPath;

public class AuthorizationServiceBuilder {
    /**
     * Class object used as the source for every trace call in this builder. It is null until the
     * first trace call resolves it through classForName; after that, each ternary reuses the
     * stored value.
     */
    static Class thisClass;
    /**
     * This method retrieves the AuthorizationService CIMINstance from the
     * CIM_Cluster
     *
     * @param cimHandle   The CIMHandle to issue the association call.
     * @param clusterObjPath   The CIMObjectPath for the CIM_Cluster to be
     * walk the association to AuthorizationService.  
     */
    public static CIMObjectPath getInstance(CIMOMHandleWrapper cimHandle, 
                         CIMObjectPath clusterObjPath) 
                         throws ConfigMgmtException {

        // Every trace call repeats the same null check, so whichever call runs first fills
        // thisClass and the later calls skip the reflective lookup.
        Trace.methodBegin(
            thisClass == null
             ? ( thisClass = classForName("com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.AuthorizationServiceBuilder"))
             : thisClass, "getInstance");

        // This is the authorizationServiceObjPath object path
        // we want to collect.
        CIMObjectPath authorizationServiceObjPath = null;

        try {
            Trace.verbose(
              thisClass == null
                  ? (thisClass = classForName("com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.AuthorizationServiceBuilder"))
                  : thisClass,
                "getInstance1",
                "walking the association to from Cluster to AuthorizationService");

            // The cluster path is the Antecedent end of the hosted-service association, and the
            // wanted services are its Dependents, limited to the authorization service class.
            Enumeration enumAuthorizationServ = cimHandle.associatorNames(
                clusterObjPath, // source obj path
                "SunStorEdge_DSPHostedService", // association class
                "SunStorEdge_DSPAuthorizationService", // result class
                "Antecedent", // role
                "Dependent"); // resultRole

            Trace.verbose(
                thisClass == null
                    ? (thisClass = classForName("com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.AuthorizationServiceBuilder"))
                    :  thisClass,
                    "getInstance",
                    "enumAuthorization is null? " + (enumAuthorizationServ == null));

            while (enumAuthorizationServ.hasMoreElements()) {
                CIMObjectPath service = (CIMObjectPath)
                          enumAuthorizationServ.nextElement();
                // Only paths whose class name equals the result class exactly are kept; any other
                // path is skipped without error.
                if (service.getObjectName().equals(
                          "SunStorEdge_DSPAuthorizationService")) {
                    // A second match means the cluster hosts more than one such service. For
                    // example, if paths A and B both match, A is kept and B causes this throw
                    // instead of silently replacing A.
                    if (authorizationServiceObjPath != null) {
                        Trace.verbose(
                            thisClass == null
                             ? (thisClass = classForName("com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.AuthorizationServiceBuilder"))
                             : thisClass,
                           "getInstance",
                           "More than 1 instance of "
                           + "AuthorizationService object exists "
                           + "from CIM Cluster!");
                        throw new TooManyCIMInstanceException(
                            "TOOMANY_CIM_INSTANCE_RETURNED",
                            "More than 1 instance of AuthorizationService "
                            + "object returned from CIM Cluster.");
                    }
                    authorizationServiceObjPath = service;
                }
            }  // end of while enum has more elements

            // Reached when the enumeration was empty or held no path of the wanted class.
            if (authorizationServiceObjPath == null) {
                Trace.verbose(
                   thisClass == null
                     ? (thisClass = classForName("com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.AuthorizationServiceBuilder"))
                     : thisClass,
                     "getInstance",
                     "Zero StorageConfiguationService CIM object "
                     + "found from association call!");
                throw new ZeroCIMInstanceReturnedException(
                    "ZERO_CIM_INSTANCE_RETURNED",
                    "Zero StorageHardwareIDManagementService "
                    + "CIMInstance found from CIM_Cluster");
            }
            return authorizationServiceObjPath;
        } catch (ConfigMgmtException cme) {
            Trace.error(
                thisClass == null
                    ? (thisClass = classForName("com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.AuthorizationServiceBuilder"))
                    : thisClass,
                   "getInstance",
                   "Failed: "+ cme.getMessage());
            throw cme;
        }
    }

    /**
     * Resolves a class by name for tracing. A ClassNotFoundException becomes a
     * NoClassDefFoundError, so callers need no checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
