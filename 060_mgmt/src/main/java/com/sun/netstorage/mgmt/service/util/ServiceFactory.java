package com.sun.netstorage.mgmt.service.util;

import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * <b>[INTERNAL][INSTANTIABLE]</b> extract Remote reference to
 * a lookup service based on supplied name.
 *
 * <pre>
 * ################################################
 * # Access to naming service                     #
 * ################################################
 * SERVICE_LOCATION="localhost"
 * SERVICE_RMI_PORT="4099"
 * </pre>
 *
 * @see com.sun.netstorage.mgmt.util.esmproperties.ESMProperties
 */
public class ServiceFactory {

    /**
     * Return remote reference to given service name.
     *
     * @param serviceName Non-qualified service name whose
     * remote reference is desired.
     * @return A Remote reference to the desired service.
     */
    public static Remote getService(String serviceName) throws RemoteException,
        NotBoundException, MalformedURLException {

        // Get location and port from ESM properties, else from system properties
        String addr = ESMProperties.returnPropertyValue("SERVICE_LOCATION");
        // An empty value counts as unset, so the system property or the default is used in its
        // place.
        if ((addr == null) || (addr.length() == 0)) {
            addr = System.getProperty("SERVICE_LOCATION", "localhost");
        }
        String port = ESMProperties.returnPropertyValue("SERVICE_RMI_PORT");
        if ((port == null) || (port.length() == 0)) {
            port = System.getProperty("SERVICE_RMI_PORT",
                Integer.toString(4099));
        }

        StringBuffer url = new StringBuffer("rmi://");
        url.append(addr);
        url.append(":");
        url.append(port);
        url.append("/");
        url.append(serviceName);

        // Throws NotBoundException if nothing is bound under the name and MalformedURLException if
        // addr or port make the URL invalid.
        Remote remote = Naming.lookup(url.toString());
        return remote;
    }
}
