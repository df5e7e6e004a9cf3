package com.sun.netstorage.array.mgmt.cfg.jobs.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.oz.ManageStorageJobs;

/**
 * Factory used to acquire ManageStorageJobs objects.
 */

public class ManageStorageJobsFactory implements FactoryInterface {

    private static Class jobManagerFactoryClass;
    /**
     * Factory method.  Retrieve the appropriate ManageStorageJobs manager
     * implementation.
     * @param cfgctx The ConfigContext object.
     * @return A managed ManageStorageJobsInterface object.
     * @exception ConfigMgmtException for any unrecoverable error while
     *      constructing the manager.
     */
    public static ManageStorageJobsInterface getManager (
        final ConfigContext cfgctx)
        throws ConfigMgmtException {

        return getManager(cfgctx, null, null);
    }

    /**
     * Factory method. Retrieve the appropriate ManageStorageJobs manager
     * implementation.
     * @param cfgctx The ConfigContext object.
     * @param scope The management scope.  Only these jobs get managed.
     * @param sf The search filter.  Only these jobs get managed.
     * @return A managed ManageStorageJobsInterface object.
     * @exception ConfigMgmtException for any unrecoverable error while
     *      constructing the manager.
     */
    public static ManageStorageJobsInterface getManager (
        final ConfigContext cfgctx,
        final Scope scope,
        final SearchFilter sf)
        throws ConfigMgmtException {
		// Trace is tagged with the JobManagerFactory class, not this factory, because that is the
		// name passed to loadClass.
		String METHOD_NAME = "getManager";
        Trace.methodBegin(jobManagerFactoryClass == null
            ? (jobManagerFactoryClass = ManageStorageJobsFactory.loadClass(
            "com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory"))
            : jobManagerFactoryClass, METHOD_NAME);

        // Checked before the attribute reads below, which would otherwise fail with a
        // NullPointerException.
        if (cfgctx == null) {
            throw new ConfigMgmtException(
                "unsupported.configuration.request",
                "No ConfigConext specified.");
        }

        // Both attributes must be present Integers; a missing one throws NullPointerException and
        // any other type throws ClassCastException. The config value is read but takes no part in
        // the choice below.
        int config = ((Integer) cfgctx.getAttribute(
            "config-type")).intValue();

        int array = ((Integer) cfgctx.getAttribute(
            "array-type")).intValue();

        ManageStorageJobsInterface sai = null;

        // Only array type 0 is supported. Any other value throws instead of returning null, so
        // callers never receive null.
        switch (array) {
            case 0 : {
                sai = new ManageStorageJobs();

                if (sai != null) {
                    // Scope and filter are passed on unchanged and may be null, as the
                    // one-argument overload does.
                    sai.init(cfgctx, scope, sf);
                }
                break;
            }
            default : {
                throw new ConfigMgmtException(
                    "UNSUPPORTED_CONFIGURATION_ERROR",
                    "Array:" + array + " is not supported");
            }
        }

        return sai;
    }

    /**
     * Same wrapping as JobManagerFactory.loadClass: a missing class is reported as
     * NoClassDefFoundError.
     */
    static Class loadClass (String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError (x.getMessage());
        }
    }
}
