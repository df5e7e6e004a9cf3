/*
 * Remote service-helper contract for gathering baseline data as a string; HELPER_NAME holds the
 * interface's fully qualified name, which the shown implementation returns from getHelperName.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.baseline;

import com.sun.netstorage.mgmt.esm.logic.device.api.ServiceHelper;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface BaselineHelper extends
    ServiceHelper,
    Remote {

    public static final String HELPER_NAME =
	"com.sun.netstorage.mgmt.esm.logic.device.component.baseline.BaselineHelper";    

    /**
     * Gather baseline data
    */

    public String doBaseline() throws RemoteException;
}
