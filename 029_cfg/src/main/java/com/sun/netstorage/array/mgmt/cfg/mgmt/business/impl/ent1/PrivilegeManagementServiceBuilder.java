/*
 * Finds the one privilege management service for a cluster by walking the hosted-service
 * association from the cluster's object path. Returned names are filtered by class name, and
 * exactly one must match. A second match and no match each raise their own exception. Any
 * ConfigMgmtException raised along the way is traced as an error and rethrown unchanged.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;

import java.util.Enumeration;

import javax.wbem.cim.CIMObjectPath;

public class PrivilegeManagementServiceBuilder {
    /**
     * Given a cluster instance, get the PrivilegeManagement Service object.
     * If there are 0 or more than 1 results, an error message is logged, and
     * Exceptions will be thrown.
     *
     * @param cimHandle Handle to CIMOM
     * @param clusterObjPath The object path pointing to the CIM_Cluster
     *                       instance
     */

    public static CIMObjectPath getInstance(CIMOMHandleWrapper cimHandle,
                                            CIMObjectPath clusterObjPath)
        throws ConfigMgmtException {
        final String METHOD = "getInstance";
        Trace.methodBegin(PrivilegeManagementServiceBuilder.class, METHOD);
        // Null means no match yet, and the same check serves both the duplicate test in the loop
        // and the zero test after it.
        CIMObjectPath privilegeServiceObjPath = null;
        try {


            Trace.verbose(PrivilegeManagementServiceBuilder.class, "getInstance1", "walking the association to from Cluster to PrivilegeManagementService");
            // The cluster takes the Antecedent role and each service the Dependent role of the
            // hosted-service association, and results are limited to the privilege management
            // service class.
            Enumeration enumPrivilegeServ = cimHandle.associatorNames(clusterObjPath,
                "SunStorEdge_DSPHostedService",
                "SunStorEdge_DSPPrivilegeManagementService",
                "Antecedent",
                "Dependent");
            // Only logs whether the enumeration is null; the loop below calls hasMoreElements on
            // it without a null check.
            Trace.verbose(PrivilegeManagementServiceBuilder.class,
                 METHOD,
                 "enumAuthorization is null? " + (enumPrivilegeServ == null));

            while (enumPrivilegeServ.hasMoreElements()) {
                CIMObjectPath service = (CIMObjectPath) enumPrivilegeServ
                    .nextElement();
                // Names of any other class are skipped, so only an exact class-name match counts
                // toward the total.
                if (service.getObjectName().equals("SunStorEdge_DSPPrivilegeManagementService")) {
                    // A second match throws at once, leaving the remaining elements unread.
                    if (privilegeServiceObjPath != null) {
                        Trace.verbose(PrivilegeManagementServiceBuilder.class,
                                      METHOD,
                                      "More than 1 instance of PrivilegeManagementService object exists from CIM Cluster!");
                    throw new TooManyCIMInstanceException("TOOMANY_CIM_INSTANCE_RETURNED",
                                              "More than 1 instance of PrivilegeManagementService object returned from CIM Cluster.");
                    }

                    privilegeServiceObjPath = service;
                }

            }

            // Reached when the association returned nothing or nothing of the wanted class.
            if (privilegeServiceObjPath == null) {
                Trace.verbose(PrivilegeManagementServiceBuilder.class,
                             METHOD,
                             "Zero PrivilegeManagementService CIM object found from association call!");
                throw new ZeroCIMInstanceReturnedException("ZERO_CIM_INSTANCE_RETURNED",
                    "Zero PrivilegeManagementService CIMInstance found from CIM_Cluster");
            }

            return privilegeServiceObjPath;

        } catch (ConfigMgmtException cme) {
            // Only ConfigMgmtException is caught here; other exception types propagate without
            // this error trace.
            Trace.error(PrivilegeManagementServiceBuilder.class,
                        METHOD,
                        "Failed: " + cme.getMessage());
            throw cme;
        }
    }
}
