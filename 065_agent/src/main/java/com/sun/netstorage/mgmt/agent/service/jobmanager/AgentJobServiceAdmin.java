package com.sun.netstorage.mgmt.agent.service.jobmanager;

import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.security.auth.Subject;

/**
 * This interface adds methods to manage remote interface RMI job
 * submissions.
 *
 */
public interface AgentJobServiceAdmin extends Remote {

  /**
   * Returns true if the JobService is allowing callers to submit new jobs or
   * re-submit old/failed or previously queued jobs.
   * @param subject The Subject associated with the caller
   * @return Returns <code>boolean</code> for whether submission capability is
   * enabled.
   * @exception java.rmi.RemoteException if an error occurs
   */
  public boolean isSubmissionEnabled(Subject subject) throws RemoteException;

  /**
   * Sets whether submission is enabled for the JobService or not.
   * @param subject The Subject associated with the caller
   * @param value The new setting. If set to <code>true</code>, the
   *        JobService will be set to accept jobs/requests.
   * @return The resulting <code>ESMResult</code> of processing the request.
   * @exception java.rmi.RemoteException if an error occurs
   */
  public ESMResult setSubmissionEnabled(Subject subject, boolean value)
      throws RemoteException;

}
