/*
 * Returns a new ManageT4sInterface implementation on each call, chosen from Repository settings.
 * The test class is used unless the property under this class's name is "live"; ManageT4sM1M2 is
 * used for config integer 1 or 2, the oz class for 0, and the mr3 class for every other value.
 * This method never returns null.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.m1m2.ManageT4sM1M2;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test.ManageT4s;

public class ManageT4sFactory {
    public static ManageT4sInterface getManager() {
        ManageT4sInterface manageT4s;

        if (Repository.getRepository().isTestEnvironment()
            && (!"live".equals(Repository.getRepository().getProperty(
                ManageT4sFactory.class.getName())))) {
            //Test environment not configured to run live

            Trace.verbose(ManageT4sFactory.class, "getManager",
                "We are in Test environment!!!");
            manageT4s = new ManageT4s();
            return manageT4s;
        } else if ((Repository.getRepository().getConfigInteger() == 1)
            || (Repository.getRepository().getConfigInteger() == 2)) {
            Trace.verbose(ManageT4sFactory.class, "getManager",
                "We are in MR1MR2 environment!!!");
            manageT4s = new ManageT4sM1M2();
            return manageT4s;
        }

        // Config integer 0 must be matched here, before the unconditional fallback below, or it
        // too would get the mr3 manager.
        if (Repository.getRepository().getConfigInteger() == 0) {
            ManageT4sInterface mgr = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageT4s();
            return mgr;
        }

        // Every remaining value lands here, including 3, 4, 5 and negative or unknown integers,
        // and this trace message is logged for all of them.
        Trace.verbose(ManageT4sFactory.class, "getManager",
            "We are in MR3 environment!!!");
        manageT4s = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageT4s();
        return manageT4s;
    }
}
