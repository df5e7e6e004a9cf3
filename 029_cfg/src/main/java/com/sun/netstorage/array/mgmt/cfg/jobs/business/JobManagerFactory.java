/*
 * Picks a job manager implementation from the repository settings and returns a new instance on
 * every call. In a test environment a stub is returned unless the property named after this
 * factory's class reads "live"; otherwise the config integer chooses the implementation. The two
 * Class fields are filled lazily through loadClass.
 */
package com.sun.netstorage.array.mgmt.cfg.jobs.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

public class JobManagerFactory {
	/**
	 * Cached on first use; its name serves as the repository property key in create.
	 */
	private static Class jobManagerFactoryClass;
	private static Class jobManagerInterfaceClass;

	/**
	 * @return JobManagerInterface
	 */
	public static JobManagerInterface create() {
		JobManagerInterface mgr;
		Repository rep = Repository.getRepository();
		// In a test environment the stub manager is used unless the "live" property is set
		if (rep.isTestEnvironment()) {
			// The property key is the fully qualified class name, looked up once and then reused.
			String stub = (String) rep.getProperty((jobManagerFactoryClass == null
				? (jobManagerFactoryClass = JobManagerFactory.loadClass(
				"com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory"))
				: jobManagerFactoryClass).getName());
			// Matching is exact, so "LIVE" or an empty value still yields the stub.
			if (stub == null || !stub.equals("live")) {
				return new com.sun.netstorage.array.mgmt.cfg.jobs.business
						.impl.test.JobManager();
			}
		}
		// Config values 4 and 5 select the ent1 manager, 0 (OZ) the device-protocol one; every
		// other value falls through to mr3.
		if (rep.getConfigInteger() == 0) {
			mgr = new com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.oz.JobManager();
		} else if ((rep.getConfigInteger() == 4) ||
			(rep.getConfigInteger() == 5)) {
			Trace.verbose(
				(jobManagerInterfaceClass == null
				? (jobManagerInterfaceClass = JobManagerFactory.loadClass(
				"com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface"))
				: jobManagerInterfaceClass),
				"getManager",
				"We are in ENT1ENT2 environment!!!");
			mgr = new com.sun.netstorage.array.mgmt.cfg.jobs.business
				.impl.ent1.JobManager();
		} else {
			mgr = new com.sun.netstorage.array.mgmt.cfg.jobs.business
				.impl.mr3.JobManager();
		}

		// The manager is returned without calling init, which callers must do themselves.
		return mgr;
	}

	/**
	 * Wraps the checked ClassNotFoundException in an unchecked error, so the caching expressions
	 * need no throws clause.
	 */
	static Class loadClass (String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError (x.getMessage());
        }
    }
}
