package com.sun.netstorage.mgmt.esm.util.rmi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * Handles RMI failures and retries.  Used for wrapping managers to provide
 * transparent reconnect should the communication with drops.
 *
 * @version     1.4     03/26/04
 */
public class ReconnectProxy implements InvocationHandler {

    /**
     * Use this method to produce correctly cast dynamic proxies for reconnects
     *
     * @param obj the object to proxy for a reconnect
     * @param lookupName the name to use to lookup the object
     * @return the reconnect enabled version of obj, passed in
     */
    public static Object newInstance(
        Object obj, String lookupName, String hostName, int port) {
        // The proxy exposes only the interfaces obj's own class declares directly, so interfaces
        // inherited from a superclass are not exposed.
        return java.lang.reflect.Proxy.newProxyInstance(
            obj.getClass().getClassLoader(),
            obj.getClass().getInterfaces(),
            new ReconnectProxy(obj, lookupName, hostName, port));
    }

    /**
     * The constructor
     * @param obj the object that will be proxied
     * @param lookupName the name to be used to lookup the object
     * @param hostName the host the rmi registry is running on
     * @param port the port the rmi registry is running on
     */
    public ReconnectProxy(Object obj, String lookupName, String hostName, int port) {
        this.obj = obj;
        this.lookupName = lookupName;
        this.hostName = hostName;
        this.port = port;
    }

    /**
     * The onstructor
     * @param obj the object that will be proxied
     * @param lookupName the name to be used to lookup the object
     */
    public ReconnectProxy(Object obj, String lookupName, String hostName) {
        // port keeps its field default of 1099 with this constructor.
        this.obj = obj;
        this.lookupName = lookupName;
        this.hostName = hostName;
    }

    /**
     * Handles invocations on the proxy
     * @param proxy the calling proxy
     * @param method the method to execute
     * @param args the "stuff" to send to the method
     * @return the result
     */
    public Object invoke(Object proxy, Method method, Object[] args)
        throws Throwable {
        // With retry at 1 the loop body runs once: a RemoteException triggers a reconnect for
        // later calls, but the failed call itself is not repeated.
        int count = 0;
        RemoteException rmie = null;
        Object value = null;

        do {
            count++;
            try {
                // obj may have been replaced by a fresh registry lookup in an earlier call, so
                // later invocations go to the reconnected stub.
                value = method.invoke(obj, args);
            } catch (InvocationTargetException te) {
                if (te.getTargetException() instanceof RemoteException) {
                    rmie = (RemoteException) te.getTargetException();
                    try {
                        // A failed reconnect is ignored and obj keeps its old stub, so the next
                        // call may fail the same way.
                        obj = this.reconnect();
                    } catch (Exception ex) {
                        // keep attempting (up to retry) to reconnect
                    }
                } else {
                    // Non-remote exceptions thrown by the target are rethrown unwrapped, so
                    // callers see the exception the interface declares.
                    throw te.getTargetException();
                }
            } catch (Exception e) {
                // this is unexpected
                throw new RuntimeException("invocation exception: " +
                        e.getMessage());
            }
        } while (count < retry);

        // The last RemoteException wins over any value, so a failure on the final attempt is
        // reported even if an earlier attempt succeeded.
        if (rmie != null) {
            throw rmie;
        } else {
            return value;
        }
    }

    /**
     * Attempt to get a handle to the requested object
     * @returns a handle to the requested object
     */
    private Object reconnect() throws NotBoundException, RemoteException {
        // Each reconnect looks the object up afresh through the registry at hostName and port.
        Registry registry = LocateRegistry.getRegistry(hostName, port);
        return registry.lookup(lookupName);
    }

    /** the remote object */
    private Object obj;

    /** the lookup name */
    private String lookupName;

    /** the hostname */
    private String hostName;

    /** The port the rmi registry is running on */
    private int port = 1099;

    /** the number of times to attempt to connect */
    private static final int retry = 1;

    /**
     * This contains the version id.
     */
    public static final String sccs_id =
        "@(#)ReconnectProxy.java" + "\t1.4 " + "03/26/04" + " SMI";
}
