/*
 * Makes the device factory reachable over RMI: the constructor runs the base factory setup, then
 * exports this object and binds it in the RMI registry.
 */
package com.sun.netstorage.mgmt.esm.logic.device.factory;

import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.rmi.RemoteException;
import java.util.Properties;

public class RemoteFacadeFactoryImpl
    extends FacadeFactoryImpl
    implements FacadeFactory {

    /**
     * This is the same text as FacadeFactory.SERVICE_NAME, since that constant holds the
     * interface's fully qualified name.
     */
    private static String SERVICE_NAME = FacadeFactory.class.getName();
    public static final String sccs_id =
	"@(#)RemoteFacadeFactoryImpl.java\t1.4 07/10/03 SMI";

    public RemoteFacadeFactoryImpl(Properties props)
	throws RemoteException {
	super(props);

	// Export or binding failures are only logged, so the constructor still returns a factory, but
	// one that is not registered.
	try {
	    // rebind replaces any object already bound under this name.
	    RMIRegistryFacility.Singleton.get().
		rebind(SERVICE_NAME, Exporter.exportObject(this));
	} catch (Exception e) {
	    PackageUtil.ERROR("FAILURE EXPORTING " + SERVICE_NAME, e);
	}
    }
}
