/*
 * Reads every CIM storage-system instance and returns the last one the enumeration yields, or
 * throws a zero-instance exception when there is none. Trace output goes through a lazily cached
 * Class object shared by each trace call. ConfigMgmtException from the lookup is logged and
 * rethrown.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;

import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * The class will find the conforming instance of StorageSystem.
 */

public class StorageSystem {

        /**
         * Gets an StorageSystem instance.
         *
         * @return CIMInstance
         * @throws ConfigMgmtException Thrown by CIMOMHandleWrapper
         */

        public static CIMInstance getInstance(CIMOMHandleWrapper cimHandle)
        throws ConfigMgmtException {
        Trace.methodBegin(cachedClass
                != null ? cachedClass : (cachedClass
                        = loadClass("com.sun.netstorage.array.mgmt.cfg.mgmt."
                        + "business.impl.ent1.StorageSystem")), "getInstance");
        CIMInstance dspCimInstance = null;
        try {
                CIMObjectPath sysOP =
                        new CIMObjectPath("SunStorEdge_DSPStorageSystem");
                // The flags come in the order deep, localOnly, includeQualifiers,
                // includeClassOrigin, and the null property list puts no filter on the properties
                // returned.
                Enumeration sysEnum = cimHandle.enumerateInstances(sysOP,
                false,
                false,
                true,
                false,
                null);
                // Each element overwrites the previous one, so with three instances only the third
                // is returned.
                while (sysEnum.hasMoreElements()) {
                   dspCimInstance = (CIMInstance) sysEnum.nextElement();
                }
                // Still null only when the enumeration yielded no elements.
                if (dspCimInstance == null) {
                        Trace.error(cachedClass
                            != null ? cachedClass : (cachedClass
                                    = loadClass("com.sun.netstorage.array.mgmt."
                                    + "cfg.mgmt.business.impl.ent1."
                                    + "StorageSystem")),
                        "getInstance",
                              "Zero StorageSystem CIM ");
                    throw new ZeroCIMInstanceReturnedException(
                          "ZERO_CIM_INSTANCE_RETURNED",
                          "Zero StorageSystem CIMInstance ");
                }

                return dspCimInstance;
        } catch (ConfigMgmtException cme) {
            // Rethrowing the caught object keeps the zero-instance exception type visible to
            // callers.
            Trace.error(cachedClass
                    != null ? cachedClass : (cachedClass
                    = loadClass("com.sun.netstorage.array.mgmt.cfg.mgmt."
                + "business.impl.ent1.StorageSystem")), "getSystem",
                "Failed while doing enumerateInstances: " + cme.getMessage());
            throw cme;
          }
      }

        static Class cachedClass;
        static Class loadClass(String className) {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
}
