package com.sun.jade.logic.mf;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The Service Helper Interface is used to control and monitor functions on
 * the MF.  An MF may provide zero or more helpers for additional
 * functionality.  Each helper must be manually added to a given MF.
 *
 */
public interface ServiceHelper extends Remote {
    
    /**
     * Get the name of the service helper.  This should be the class 
     * directory on the agent-side.
     * @return The name of the helper
     */
    public String getHelperName() throws RemoteException;
}
