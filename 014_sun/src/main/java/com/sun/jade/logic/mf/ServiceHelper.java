package com.sun.jade.logic.mf;

import com.sun.netstorage.mgmt.esm.logic.device.api.FacadeComponent;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This interface is implemented by all ServiceHelper classes.
 */

public interface ServiceHelper extends Remote, FacadeComponent {
    
    /**
     * The name of this Service Helper.
     * @return a String representing the name of this Service Helper.
     * @exception RemoteException
     */
    public String getHelperName()
	throws RemoteException;
    
}
