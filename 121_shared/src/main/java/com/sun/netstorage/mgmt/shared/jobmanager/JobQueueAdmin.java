package com.sun.netstorage.mgmt.shared.jobmanager;

import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * <B>JobQueueAdmin</B> represents an admin interface to the job queue.
 *
 * Implementation is left up to vendors.
 */
public interface JobQueueAdmin
        extends Remote {

    /**
     * Retrieve the maximum number of jobs the backlog queue can hold.
     *
     * @return maximum number of jobs
     * @param sc the ContextInfo for security checks
     * @throws RemoteException an RMI exception has occurred
     */
    public int getMaxJobs(ContextInfo sc)
    throws RemoteException;

    /**
     * Set the maximum number of jobs the backlog queue can hold.
     *
     * @param sc the ContextInfo for security checks
     * @param max maximum number of jobs to hold in the backlog
     * @return ESMResult of whether this was set or not
     * @throws RemoteException an RMI exception has occurred
     */
    public ESMResult setMaxJobs(ContextInfo sc, int max)
    throws RemoteException;

    /**
     * Retrieve the maximum amount of time a thread can be idle before being
     * freed.
     *
     * @return maximum time a thread can be idle
     * @param sc the ContextInfo for security checks
     * @throws RemoteException an RMI exception has occurred
     */
    public int getMaxThreadIdle(ContextInfo sc)
    throws RemoteException;

    /**
     * Set the maximum amount of time a thread can be idle before being freed.
     *
     * @param sc the ContextInfo for security checks
     * @param max maximum time a thread can be idle
     * @return ESMResult of whether this was set or not
     * @throws RemoteException an RMI exception has occurred
     */
    public ESMResult setMaxThreadIdle(ContextInfo sc, int max)
    throws RemoteException;

    /**
     * Retrieve the minimum number of threads that are retained in the thread
     * pool even if they are idle.
     *
     * @return minimum number of threads in the thread pool
     * @param sc the ContextInfo for security checks
     * @throws RemoteException an RMI exception has occurred
     */
    public int getMinThreads(ContextInfo sc)
    throws RemoteException;

    /**
     * Set the minimum number of threads that are retained in the thread
     * pool even if they are idle.
     *
     * @param sc the ContextInfo for security checks
     * @param min minimum number of threads in the thread pool
     * @return ESMResult of whether this was set or not
     * @throws RemoteException an RMI exception has occurred
     */
    public ESMResult setMinThreads(ContextInfo sc, int min)
    throws RemoteException;

    /**
     * Retrieve the current number of threads (idle and in-use) in the thread
     * pool.
     *
     * @return current number of threads in the thread pool
     * @param sc the ContextInfo for security checks
     * @throws RemoteException an RMI exception has occurred
     */
    public int getNumThreads(ContextInfo sc)
    throws RemoteException;

}
