/*
 * Remote contract of the scheduler service: start or restart it, stop it, signal a schedule
 * configuration change and switch test mode, with every call able to fail with RemoteException.
 */
package com.sun.netstorage.mgmt.service.scheduler;

import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This is the service interface for the scheduler service
 *
 */
public interface SchedulerServiceInterface extends Remote{

    public ESMResult StartSchedulerService() throws RemoteException;
    public void StopSchedulerService() throws RemoteException;
    public ESMResult scheduleConfigChange() throws RemoteException;
    public ESMResult setTestMode(boolean testMode) throws RemoteException;
}
