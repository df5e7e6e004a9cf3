package com.sun.netstorage.mgmt.service.util;

import com.sun.netstorage.mgmt.service.ssl.RMISSLClientSocketFactory;
import com.sun.netstorage.mgmt.service.ssl.RMISSLServerSocketFactory;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

/**
 * <b>[INTERNAL][INSTANTIABLE]</b> obtain stub and bind to Java RMI.
 */
public class ServiceRmiExporter {

    /**
     * Expose services over JavaRMI using SSL if enabled
     * or default otherwise as per JavaRMI specs.
     *
     * @param exportable The object to be exported.
     * @param props Properties holding the SSL settings.
     * @return The stub of the exported object.
     */
    public static Remote exportObject(Remote exportable, Properties props)
        throws RemoteException {
        Remote importable = null;

        String enableSSL = props.getProperty("SERVICE_ENABLE_SSL");
        // SSL is used only for the value "yes" in any case; a missing value or any other value
        // uses the default export.
        if ((enableSSL != null) && (enableSSL.equalsIgnoreCase("yes"))) {

        // Extract SSL attributes from the supplied properties.
        String keyStore = props.getProperty(
            "com.sun.netstorage.mgmt.keyStore");
        // A missing store property reaches the SSL socket factory as null.
        String keyStorePass = props.getProperty(
            "com.sun.netstorage.mgmt.keyStorePassword");
        String trustStore = props.getProperty(
            "com.sun.netstorage.mgmt.trustStore");

        // Export over SSL using the configured key and trust stores.
        importable = UnicastRemoteObject.exportObject(exportable, 0,
            new RMISSLClientSocketFactory(),
            new RMISSLServerSocketFactory(keyStore,keyStorePass,trustStore));
        } else
            importable = UnicastRemoteObject.exportObject(exportable);

        return importable;
    }
}
