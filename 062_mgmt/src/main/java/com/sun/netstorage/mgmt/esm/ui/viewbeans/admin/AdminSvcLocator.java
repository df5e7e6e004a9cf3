package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;

import java.rmi.AccessException;
import java.rmi.NotBoundException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * The AdminSvcLocator class provides the locator method used to get
 * an ESM Discovery Service using RMI.
 */
public final class AdminSvcLocator implements AdminConstants
{


    /**
     * Service URL for accessing Discovery service
     */
    static final String DISCOVERY = "com.sun.netstorage.mgmt.esm.logic.discovery.api";



    /**
     * SCCS ID.
     */
    static final String sccs_id =
	    "@(#)AdminSvcLocator.java 1.1\t 03/04/22 SMI";


    /**
     * This class is just a static method dispatcher - no instantiation.
     */
    private AdminSvcLocator()
    {
        // no instantiations
    }


    /**
     * Helper method to look up a DiscoveryService using RMI. Delegates to
     * the local lookup.
     * @return  DiscoveryService.
     * @throws AccessException
     * @throws NotBoundException
     * @throws RemoteException
     */
    public static DiscoveryService getDiscoveryService()
    throws RemoteException, NotBoundException, AccessException
    {
    	// The only lookup path is the local registry; no remote host is tried.
    	return getLocalDiscoveryService();
    }


	/**
     * Helper method to look up a DiscoveryService using RMI on the localhost
     */
    static DiscoveryService getLocalDiscoveryService()
    throws RemoteException, NotBoundException, AccessException
    {
        // Installs a new RMI security manager on every call, replacing the one for the whole JVM,
        // not just this lookup.
        System.setSecurityManager(new RMISecurityManager());
        // Uses the default registry port on this machine; the registry must already be running or
        // the lookup throws RemoteException.
        Registry reg = LocateRegistry.getRegistry("localhost");
        // The binding name is the discovery API package name, and the cast fails with
        // ClassCastException if another object is bound there.
        DiscoveryService svc = (DiscoveryService)reg.lookup(DISCOVERY); //NOI18N
        return svc;
    }


}
