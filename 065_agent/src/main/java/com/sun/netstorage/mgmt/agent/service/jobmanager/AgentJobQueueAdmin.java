package com.sun.netstorage.mgmt.agent.service.jobmanager;

import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.security.auth.Subject;

/**
 * This interface adds methods to manage some extra properties that apply
 * to the default JobQueue implementation.
 */
public interface AgentJobQueueAdmin extends Remote {

  /**
   * Gets the maximum number of jobs allowed in the queue before the job
   * queue will deny new entry requests. -1 means no set limit
   *
   * @param subject The Subject associated with the caller
   * @return The maximum length of the queue.  This does not
   *          count the jobs running.
   * @exception java.rmi.RemoteException if an error occurs
   */
  public int getMaxJobs(Subject subject) throws RemoteException;

  /**
   * Sets the maximum number of jobs allowed in the queue before the queue
   * will deny new entry requests.
   *
   * @param subject The Subject associated with the caller
   * @return The <code>ESMResult</code> response from processing the request.
   * @param value The maximum length of the queue. -1 means to set no limit.
   * @exception java.rmi.RemoteException if an error occurs
   */
  public ESMResult setMaxJobs(Subject subject, int value)
      throws RemoteException;

  /**
   * Gets the current MaxThreadIdle value.
   *
   * @param subject The Subject associated with the caller
   * @return  The MaxThreadIdle value
   * @exception java.rmi.RemoteException if an error occurs
   */
  public int getMaxThreadIdle(Subject subject) throws RemoteException;

  /**
   * Sets the MaxThreadIdle value.
   *
   * @param subject The Subject associated with the caller
   * @param value the new value for MaxThreadIdle.
   * @return The resulting <code>ESMResult</code> of processing
   *          the set operation
   * @exception java.rmi.RemoteException if an error occurs
   */
  public ESMResult setMaxThreadIdle(Subject subject, int value)
      throws RemoteException;
  /**
   * Gets the current MinThreads value
   *
   * @param subject The Subject associated with the caller
   * @return The current MinThreads value
   * @exception java.rmi.RemoteException if an error occurs
   */
  public int getMinThreads(Subject subject) throws RemoteException;

  /**
   * Sets the MinThreads value
   *
   * @param subject The Subject associated with the caller
   * @param value the new value for MinThreads.
   * @return The resulting <code>ESMResult</code> of processing
   *          the set operation
   * @exception java.rmi.RemoteException if an error occurs
   */
  public ESMResult setMinThreads(Subject subject, int value)
      throws RemoteException;

}
