package com.sun.netstorage.mgmt.service.discovery;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote administration interface of the discovery service.
 */
public interface DiscoveryAdmin extends Remote {

	/**
	 * Gets the refresh interval
	 * @throws RemoteException
	 * @return The refresh interval
	 */
	public long getRefreshInterval() throws RemoteException;

	/**
	 * Changes the refresh interval
	 * @param ms The new refresh interval
	 * @throws RemoteException
	 * @throws DiscoveryServiceException
	 */
	public void setRefreshInterval(long ms)
			throws DiscoveryServiceException, RemoteException;

	/**
	 * Triggers a refresh
	 * @param force Whether to force the refresh
	 * @throws RemoteException
	 * @throws DiscoveryServiceException
	 * @return Whether a refresh was actually kicked off
	 */
	public boolean refresh(boolean force)
			throws DiscoveryServiceException, RemoteException;
}
