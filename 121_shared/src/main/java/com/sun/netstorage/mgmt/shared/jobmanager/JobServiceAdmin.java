package com.sun.netstorage.mgmt.shared.jobmanager;

import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * <B>JobServiceAdmin</B> represents an admin interface to the
 *  JobService interface.
 *
 * Implementation is left up to vendors.
 */
public interface JobServiceAdmin
    extends Remote {

    /**
     * Is this job service enabled to accept submissions of new jobs?
     *
     * @param sc the ContextInfo for security checks
     * @return whether or not this job service can accept new jobs
     * @throws RemoteException an RMI exception has occurred
     */
    public boolean isSubmissionEnabled(ContextInfo sc)
    throws RemoteException;

    /**
     * Set whether this job service is enabled to accept submissions of new
     * jobs.
     *
     * @param sc the ContextInfo for security checks
     * @param enabled whether or not this job service should accept
     *                new jobs
     * @return whether the action succeeded
     * @throws RemoteException an RMI exception has occurred
     */
    public ESMResult setSubmissionEnabled(ContextInfo sc, boolean enabled)
    throws RemoteException;

    /**
     * During shutdown, this job service will clean up after itself.
     *
     * @param sc the ContextInfo for security checks
     * @return the result of cleaning up
     * @throws RemoteException an RMI exception has occurred
     */
    public ESMResult cleanupOnExit(ContextInfo sc)
    throws RemoteException;
}
