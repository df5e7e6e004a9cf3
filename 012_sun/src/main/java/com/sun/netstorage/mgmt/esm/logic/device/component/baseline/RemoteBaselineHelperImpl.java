/*
 * Exports a BaselineHelper over RMI by wrapping a local helper and forwarding doBaseline to it
 * unchanged. The helper name comes from the interface constant, not from the wrapped object.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.baseline;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Remote implementation of the BaselineHelper service
 */

public class 
    RemoteBaselineHelperImpl
    extends
        UnicastRemoteObject
    implements
        BaselineHelper, 
	Remote {

    
    //
    // Public methods.
    //

    public String getHelperName() {
        return HELPER_NAME;
    }

    public RemoteBaselineHelperImpl(BaselineHelper theHelper) throws RemoteException {
        // super() exports this object through UnicastRemoteObject, which is why construction can
        // throw RemoteException.
        super();
        this.helper = theHelper;
    }

    public String doBaseline() throws RemoteException {
    	return helper.doBaseline();
    }




    //
    // Private state.
    //
    private BaselineHelper helper;


    //
    // Constants.
    //

    public static final String sccs_id = "@(#)RemoteBaselineHelperImpl.java	1.2 03/07/03 SMI";

}
