package com.sun.netstorage.array.mgmt.cfg.core;

/**
 * An interface to facilitate simple and consistent method object invocations. 
 */
public interface Runner {
    
    /**
     * runs the "job".
     *
     * @throws Exception - if anything does not work.
     * @return the result of the run.
     */
    public Object doRun() throws Exception;
}
