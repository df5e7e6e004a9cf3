/*
 * Finds the one configuration-service object path hosted by a given cluster by walking a CIM
 * association and keeping only paths of the configuration-service class. A single match is
 * returned, while no match or a second match raises a count exception that callers can tell apart.
 * Trace calls share one lazily loaded Class object held in cachedClass and filled by loadClass.
 * Any ConfigMgmtException reaching the catch is traced as a failure and rethrown unchanged.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;

import java.util.Enumeration;

import javax.wbem.cim.CIMObjectPath;

/**
 * The class will walk the Cluster association and return the conforming
 * StorageDomainConfigurationService instance.
 */

public class StorageDomainConfigurationServiceBuilder {

    /**
     * Gets the StorageDomainConfigurationService instance associated with
     * the given Cluster object. Throws if none or more than one exists.
     *
     * @return CIM_ObjectPath
     * @throws ConfigMgmtException Thrown by CIMOMHandleWrapper
     */
    public static CIMObjectPath getInstance(
        CIMOMHandleWrapper cimHandle, CIMObjectPath clusterObjPath)
        throws ConfigMgmtException {

        // The conditional loads the class only while cachedClass is still null and stores it, so
        // later trace calls in this method reuse the same object.
        Trace.methodBegin(cachedClass
            != null ? cachedClass : (cachedClass
                    = loadClass("com.sun.netstorage.array.mgmt.cfg.mgmt."
                + "business.impl.ent1."
                + "StorageDomainConfigurationServiceBuilder")), "getInstance");

        // Stays null until the first matching path is seen, so it also serves as the flag that
        // detects a second match.
        CIMObjectPath storageSDConfigServiceObjPath = null;

        try {
            Trace.verbose(cachedClass
                    != null ? cachedClass : (cachedClass
                    = loadClass("com.sun.netstorage.array.mgmt.cfg.mgmt."
                    + "business.impl.ent1."
                    + "StorageDomainConfigurationServiceBuilder")),
                    "getInstance",
                "walking the association to from "
                + "Cluster to StorageDomainConfigurationService");

            // Association class, result class, role and result role are passed in that order, so
            // the cluster is matched as the Antecedent and the services are returned as the
            // Dependent side, as object paths only.
            Enumeration enumStorSDConfigServ = cimHandle.associatorNames(
                clusterObjPath,
                "SunStorEdge_DSPHostedService",
                "SunStorEdge_DSPStorageDomainConfigurationService",
                "Antecedent",
                "Dependent");

            /*
             * Only paths of the StorageDomainConfigurationService class are
             * accepted below.
             */

            Trace.verbose(cachedClass
                != null ? cachedClass : (cachedClass = loadClass(
                    "com.sun.netstorage.array.mgmt.cfg.mgmt."
                    + "business.impl.ent1."
                    + "StorageDomainConfigurationServiceBuilder")),
                    "getInstance",
                "enumStorConfigServ is null? "
                + (enumStorSDConfigServ == null));
            // A null enumeration is treated like an empty one, so it ends in the zero-instance
            // error below rather than a NullPointerException.
            while (enumStorSDConfigServ != null
                    && enumStorSDConfigServ.hasMoreElements()) {
                CIMObjectPath service = (CIMObjectPath)
                        enumStorSDConfigServ.nextElement();

                // Paths of any other class are skipped without affecting the count.
                if (service.getObjectName().equals(
                    "SunStorEdge_DSPStorageDomainConfigurationService")) {
                    if (storageSDConfigServiceObjPath == null) {
                    storageSDConfigServiceObjPath = service;
                    } else {
                    // Reaching here means a second match, so the loop stops at once and any
                    // remaining elements are never read.
                    Trace.verbose(cachedClass
                        != null ? cachedClass : (cachedClass = loadClass(
                                "com.sun.netstorage.array.mgmt.cfg.mgmt."
                                + "business.impl.ent1."
                                + "StorageDomainConfigurationServiceBuilder")),
                                "getInstance",
                        "More than 1 instance of "
                        + "StorageDomainConfigurationService object exists "
                        + "from CIM Cluster!");
                    throw new TooManyCIMInstanceException(
                        "TOOMANY_CIM_INSTANCE_RETURNED",
                        "More than 1 instance of "
                        + "StorageDomainConfigurationService object "
                        + "returned from CIM Cluster.");
                    }
                }
            }

            // Covers a null result, an empty result, and results holding only other classes.
            if (storageSDConfigServiceObjPath == null) {
              Trace.error(cachedClass
                  != null ? cachedClass : (cachedClass = loadClass(
                      "com.sun.netstorage.array.mgmt.cfg.mgmt."
                      + "business.impl.ent1."
                      + "StorageDomainConfigurationServiceBuilder")),
                      "getInstance",
              "Zero StorageDomainConfiguationService CIM object found from "
              + "association call!");

              throw new ZeroCIMInstanceReturnedException(
                  "ZERO_CIM_INSTANCE_RETURNED",
                  "Zero StorageDomainConfigurationService CIMInstance found "
                  + "from CIM_Cluster");
            }

            return storageSDConfigServiceObjPath;
        } catch (ConfigMgmtException cme) {
            // The same exception object is rethrown, so callers still receive the specific count
            // exception type.
            Trace.error(cachedClass
                    != null ? cachedClass : (cachedClass
                    = loadClass("com.sun.netstorage.array.mgmt.cfg.mgmt."
                + "business.impl.ent1."
                + "StorageDomainConfigurationServiceBuilder")),
                "getInstance", "Failed: " + cme.getMessage());
            throw cme;
        }
    }

        static Class cachedClass;
        /**
         * Turns the checked ClassNotFoundException into an Error, so the inline trace expressions
         * need no checked-exception handling.
         */
        static Class loadClass(String className) {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
}
