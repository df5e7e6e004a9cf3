package com.sun.netstorage.mgmt.rrm.shared.util;

import com.sun.netstorage.mgmt.rrm.shared.RRMAppProperties;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;
import com.sun.netstorage.mgmt.rrm.shared.kryptos.EnDeGraphein;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Utility to provide DRM server functionality
 *
 */
public class RMIUtil {

    /** A reference to the registry. */
    private static Registry mRegistry = null;

    /** True once mRegistry holds a registry created by this process. */
    private static boolean mRegistryCreated = false;

    private static Class mRMIUtil = null;
    /**
     * UnBinds the bound object from the rmiserver.  Needs to be called for all
     * bound objects.
     *
     * @param remote A remote object ref.
     *
     * @return void
     */
    public static void unexport(Remote remote) {
        try {
            // Passing true forces the unexport even while calls on the object are still in
            // progress.
            boolean success = UnicastRemoteObject.unexportObject(remote, true);
             if (!success) {
                 RRMTrace.error(remote, "Couldn't unexport successfully.", null);
                 System.out.println("Couldn't unexport successfully.");
             }
        } catch (NoSuchObjectException ex) {
            String msg = "Couldn't unexport successfully no such object.";
            RRMTrace.error(remote, msg, ex);
            System.out.println(msg);
            ex.printStackTrace();
        }
    }

    /**
     * Rebinds an existing bind to a new name.  Will create a RMI registry if
     * necessary.
     *
     * @param name A name to bind.
     *
     * @param remote A remote object ref.
     *
     * @return void
     */
    public static void rebind(String name, Remote remote)
        throws RRMServerException {
        try {
            // The registry is created on the first call and reused after that; a client stub
            // found through getRegistry is replaced here by a created registry.
            Registry registry = createRegistry();
            registry.rebind(name, remote);
        } catch (Exception ex) {
            ex.printStackTrace();
            RRMServerException rrmex = new RRMServerException(
                    "rrm.manager.rebind.failed.e", ex);
            rrmex.addArg("name", name);
            rrmex.logNTrace();
            throw rrmex;
        }
    }

    /**
     * Finds the requested object from the global naming.
     *
     * @param name A name to lookup.
     *
     * @return Remote A remote object.
     */
    public static Remote lookup(String name)
        throws RRMException {

        Registry registry = null;
        try {
            registry = getRegistry();
        } catch (Exception ex) {
            RRMException rrmex = new RRMException(
                "rrm.manager.lookup.name.failed.e", ex);
            rrmex.addArg("rrm.rmi.registry.key", name);
            // The class object is loaded lazily by name and cached in mRMIUtil for logging; the
            // same pattern repeats in every error path below.
            rrmex.logNTrace((mRMIUtil == null)?(mRMIUtil = loadClass(
                "com.sun.netstorage.mgmt.rrm.shared.util.RMIUtil")):mRMIUtil);
            throw rrmex;
        }
        Remote obj = null;
        try {
            // Any lookup failure, including an unbound name, is wrapped in the same exception key
            // as a registry failure.
            obj = registry.lookup(name);
        } catch (Exception ex) {
            RRMException rrmex = new RRMException(
                "rrm.manager.lookup.name.failed.e", ex);
            rrmex.addArg("rrm.rmi.registry.key", name);
            rrmex.logNTrace((mRMIUtil == null)?(mRMIUtil = loadClass(
                "com.sun.netstorage.mgmt.rrm.shared.util.RMIUtil")):mRMIUtil);
            throw rrmex;
        }
        return obj;
    }


    /**
     * Returns the reference to the RMI registry. If there isnt one yet, looks
     * up the local registry through an SSL client socket factory.
     *
     * @return Retuns a RMI resgistry
     *
     */
    public static Registry getRegistry() throws RRMException {
        // The cached registry is shared by getRegistry and createRegistry; createRegistry replaces
        // a cached client stub with a created registry. The static field
        // is not synchronized.
        if (null != mRegistry) {
            return mRegistry;
        }
        RMISSLClientSocketFactory   rmiSSLClientFactory = null;

        try {
            // A missing or non-numeric port property fails in parseInt and is reported as a
            // registry failure.
            int iPort = Integer.parseInt(
                RRMAppProperties.getPropertyValue(
                "rrm.registry.port"));
            String trustStore = RRMAppProperties.getPropertyValue(
                "rrm.client.truststore");
            String keyStore = RRMAppProperties.getPropertyValue(
                "rrm.client.keystore");
            String passwd = EnDeGraphein.getDecryptedPassword();
            rmiSSLClientFactory = new RMISSLClientSocketFactory(
                keyStore, trustStore, passwd);
            // getRegistry only builds a stub and does not contact the server, so an unreachable
            // registry shows up at the first lookup instead.
            mRegistry = LocateRegistry.getRegistry(
                "localhost", iPort, rmiSSLClientFactory);
        } catch (Exception ex) {
            RRMException rrmex = new RRMException(
                "rrm.manager.create.registry.failed.e", ex);
            rrmex.logNTrace((mRMIUtil == null)?(mRMIUtil = loadClass(
                "com.sun.netstorage.mgmt.rrm.shared.util.RMIUtil")):mRMIUtil);
            throw rrmex;
        }

        return mRegistry;
    }

    /**
     * Creates a registry if necessary and returns a reference to
     * it.
     *
     * @return Retuns a RMI resgistry.
     */
    public static Registry createRegistry() throws RRMException {
        if (null != mRegistry && mRegistryCreated) {
            return mRegistry;
        }

        RMISSLServerSocketFactory   rmiSSLServerFactory = null;
        RMISSLClientSocketFactory   rmiSSLClientFactory = null;
        try {
            int iPort = Integer.parseInt(
                RRMAppProperties.getPropertyValue(
                    "rrm.registry.port"));
            String trustStore = RRMAppProperties.getPropertyValue(
                "rrm.server.truststore");
            String keyStore = RRMAppProperties.getPropertyValue(
                "rrm.server.keystore");
            String passwd = EnDeGraphein.getDecryptedPassword();
            // The created registry exports with the client factory too, so stubs handed out by it
            // also connect over SSL using the server stores.
            rmiSSLClientFactory = new RMISSLClientSocketFactory(
                keyStore, trustStore, passwd);
            rmiSSLServerFactory = new RMISSLServerSocketFactory(
                keyStore, trustStore, passwd);
            mRegistry = LocateRegistry.createRegistry(
                iPort, rmiSSLClientFactory, rmiSSLServerFactory);
            mRegistryCreated = true;
        } catch (Exception ex) {
            RRMException rrmex = new RRMException(
                "rrm.manager.create.registry.failed.e", ex);
            rrmex.logNTrace((mRMIUtil == null)?(mRMIUtil = loadClass(
                "com.sun.netstorage.mgmt.rrm.shared.util.RMIUtil")):mRMIUtil);
            throw rrmex;
        }
        return mRegistry;
    }

    private static Class loadClass(String className) {
        Class ret = null;

        try {
            ret = Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            // A missing class is turned into an Error, because this class names itself and should
            // always be present.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }

        return ret;
    }
}
