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
 * Dynamic proxy for remote object lookup.  The ReconnectProxy implements
 * the Dynamic Proxy (java.lang.reflect.Proxy) and InvocationHandler
 * interaces to create an object which dynamically implements, at runtime,
 * an interface (usually a remote interface), which then on invoking the
 * method on the object, calls the actual active remote implementation.
 *
 * When the real remote interface implementation "breaks", this proxy will
 * reconnect, so that later invocations go to the newly reconnected object.
 * A positive caveat is that this code does not "holdoff until it's ready"
 * as it will only attempt a reconnect once per investation of the invoke
 * method.  This may be enhanced to do a polling like lookup once
 * the connection is determined to be dead if such a feature is deemed
 * necessary.
 *
 * @version     @(#)ReconnectProxy.java 1.3 07/28/03 SMI
 */
public class ReconnectProxy implements InvocationHandler {

    private static final int retry = 1;

    private Object obj;
    private String lookupName;
    private String hostName;
    private int port = Registry.REGISTRY_PORT;
    public static final String sccs_id="@(#)ReconnectProxy.java\t1.3 07/28/03 SMI";

    public static Object newInstance(Object _obj, String _lookupName, String 
_hostName) {
        return Proxy.newProxyInstance(_obj.getClass().getClassLoader(), 
                _obj.getClass().getInterfaces(),
                new ReconnectProxy(_obj, _lookupName, _hostName));
    }

    public ReconnectProxy(Object _obj, String _lookupName, String _hostName, int 
_port) {
        this.obj = _obj;
        this.lookupName = _lookupName;
        this.hostName = _hostName;
        this.port = _port;
    }

    public ReconnectProxy(Object _obj, String _lookupName, String _hostName) {
        this.obj = _obj;
        this.lookupName = _lookupName;
        this.hostName = _hostName;
    }

    public Object invoke(Object proxy, Method m, Object[] args) 
        throws Throwable
    {
        Object result = null;
        int i = 0;
        RemoteException bad = null;

        do {
            try {
                result = m.invoke(obj, args);
            } catch (InvocationTargetException it) {
                if (!(it.getTargetException() instanceof RemoteException))
                    throw (it.getTargetException());
                else {
                    // lookup and re-initialize
                    bad = (RemoteException)it.getTargetException();
                    try {
                        obj = reconnect();
                    } catch (Exception ne) {
                        // try later
                    }
                }
            } catch (Exception et) {
                throw new RuntimeException("invocation exception: " + 
et.getMessage());
            }

        } while (++i < retry);

        if (bad != null)
            // looks like remote exception - throw it
            throw (bad);

        return (result);
    }

    // look up the remote object again
    private Object reconnect() throws NotBoundException, RemoteException {
        Registry r = LocateRegistry.getRegistry(hostName, port);
        return r.lookup(lookupName);
    }
}
