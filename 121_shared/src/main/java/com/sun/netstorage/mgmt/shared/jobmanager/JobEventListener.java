package com.sun.netstorage.mgmt.shared.jobmanager;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * This interface is implemented by all classes that wants to listen to
 * events from jobs.
 */
public interface JobEventListener {
    /**
     * This method is the callback to inform the listener of an event
     * that the listener is listening to.
     *
     * @param je JobEvent that has occurred
     * @exception ESMException an ESMException
     * @see JobEvent#matches(JobEvent)
     */
    public void eventOccurred(JobEvent je)
    throws ESMException;

}
