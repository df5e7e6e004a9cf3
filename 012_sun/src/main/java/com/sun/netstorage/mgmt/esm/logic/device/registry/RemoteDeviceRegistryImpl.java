package com.sun.netstorage.mgmt.esm.logic.device.registry;

import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.rmi.RemoteException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the implementation of the DeviceRegistry remote interface.
 *
 * @version $Revision: 1.4 $
 */
public class RemoteDeviceRegistryImpl
        extends DeviceRegistryImpl
        implements DeviceRegistry {
    static final String PKG_NAME = "com.sun.netstorage.mgmt.esm.logic.device.registry";
    /**
     * The registry name is the fully qualified name of the DeviceRegistry interface, resolved at
     * class load so a missing class fails early with NoClassDefFoundError.
     */
    private static String SERVICE_NAME = loadClass(
            "com.sun.netstorage.mgmt.esm.logic.device.registry.DeviceRegistry").
            getName();

    public RemoteDeviceRegistryImpl(Properties deviceProp)
            throws RemoteException {
        super(deviceProp);
        // Export or bind failures are only logged, so the object is still constructed but may be
        // unreachable remotely.
        try {
            RMIRegistryFacility.Singleton.get().rebind(
                    SERVICE_NAME, Exporter.exportObject(this));
        } catch (Exception ex) {
            Logger log = Logger.getLogger(PKG_NAME);
            log.log(Level.SEVERE, "FAILURE EXPORTING " + SERVICE_NAME, ex);
        }
    }

    /**
     * Loads a class, turning a missing class into a NoClassDefFoundError.
     * @param name the name of the class.
     * @return the class object.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex1) {
            NoClassDefFoundError e =
                    new NoClassDefFoundError(ex1.getMessage());
            throw e;
        }
    }

    public static final String sccs_id = "@(#)RemoteDeviceRegistryImpl.java\t1.4 07/10/03 SMI";
}
