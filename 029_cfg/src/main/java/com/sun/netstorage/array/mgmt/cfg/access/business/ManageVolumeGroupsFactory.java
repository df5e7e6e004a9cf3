/*
 * Chooses one of three volume-group manager implementations from repository settings and returns a
 * new instance on each call. The test manager is used when the repository reports a test
 * environment and the property named after this factory class is not "live". Otherwise the oz
 * manager is used when the config integer is 0, and the mr3 manager for any other value. Entry is
 * traced using this class.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.impl.test.ManageVolumeGroups;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

public class ManageVolumeGroupsFactory {
        /**
         * Lazily filled with this factory's Class on first use, then reused for tracing and for
         * the property lookup.
         */
        static Class factoryClass;


        public static ManageVolumeGroupsInterface getManager() {
                final String meth = "getManager";
                Trace.methodBegin((factoryClass != null ? factoryClass
                : (factoryClass = classForName
 ("com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsFactory"))), meth);
                // only use the test manager(s) if test is specified.
                if (Repository.getRepository().isTestEnvironment() &&
                        !"live".equals
 (Repository.getRepository().getProperty
 ((factoryClass != null ? factoryClass
 : (factoryClass = classForName
 ("com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsFactory"))).getName())))
 {
                      ManageVolumeGroups mgr = new ManageVolumeGroups();
                      return (mgr);
                } else if (Repository.getRepository().getConfigInteger() ==
 0) {
                      ManageVolumeGroupsInterface mgr = new
 com.sun.netstorage.array.mgmt.cfg.access.business.impl.
                              oz.ManageVolumeGroups();
                      return (mgr);
                } else {
                      com.sun.netstorage.array.mgmt.cfg.access.business.
                              impl.mr3.ManageVolumeGroups mgr = new
 com.sun.netstorage.array.mgmt.cfg.access.business.impl.
                              mr3.ManageVolumeGroups();
                      return (mgr);
                }
        }


        /**
         * Rethrows the checked ClassNotFoundException as NoClassDefFoundError, so the inline uses
         * above need no try block.
         */
        static Class classForName (String className) {
                try {
                        return (Class.forName(className));
                } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                }
        }
}
