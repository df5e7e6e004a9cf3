/*
 * Plugs ESM 2.0 behaviour into the base job service by overriding its two factory methods; the
 * configuration passes unchanged to the base constructor.
 */
package com.sun.netstorage.mgmt.service.jobservice;

import java.io.IOException;
import java.util.Properties;

/**
 * JobService subclass for Esm 2.0+ persistence impl.
 */
public class Esm20JobServiceImpl extends JobServiceImpl {
    
    public Esm20JobServiceImpl(Properties config)
    throws IOException {
        super(config);
    }

    protected JobManager createJobManager() {
        return new com.sun.netstorage.mgmt.service.jobservice.Esm20JobManager();
    }

    /**
     * Same factory type that Esm20JobMux creates, so both resolve job requests alike.
     */
    protected JobFactory createJobFactory() {
        return new com.sun.netstorage.mgmt.service.jobservice.Esm20JobFactory();
    }

}
