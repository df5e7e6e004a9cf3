/*
 * Exports a remote object by wrapping it in an InvokerImpl and exporting that wrapper through RMI
 * instead of the object itself. The wrapper goes over the SSL socket factories unless the system
 * property esm.util.rmi.disableSSL is true. The returned stub carries the object's remote
 * interfaces, so it can turn itself into a dynamic proxy once it is deserialized. Two static
 * collections keep every wrapper reachable and map each original object to its wrapper, which
 * unexportObject uses to find what to unexport.
 */
package com.sun.netstorage.mgmt.esm.util.rmi;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class Exporter
{
    /**
     * Both factories are shared by every export; each builds its SSL context lazily on the first
     * socket it creates.
     */
    private static RMISSLClientSocketFactory clientSocketFactory =
        new RMISSLClientSocketFactory();
    private static RMISSLServerSocketFactory serverSocketFactory =
        new RMISSLServerSocketFactory();

    // holds a reference to every exported invoker
    private static final List pinned = new ArrayList();

    // maps each exported object to the invoker that wraps it
    private static final Map invokers = new IdentityHashMap();

    public static Remote exportObject(Remote obj)
        throws RemoteException
    {
        if (null == obj)
            {throw new IllegalArgumentException("obj == null");}

        // if -Desm.util.rmi.disableSSL is set, then bypass SSL sockets
        boolean disableSSL = Boolean.getBoolean("esm.util.rmi.disableSSL");

        final InvokerImpl invoker_impl = new InvokerImpl(obj);

        // Port 0 lets RMI pick any free port. The cast expects RMI to hand back an
        // InvokerImpl_Stub, because Exporter calls setRemoteInterfaces on it next.
        InvokerImpl_Stub invoker_stub =
            disableSSL ?
            (InvokerImpl_Stub)UnicastRemoteObject.exportObject(invoker_impl) :
            (InvokerImpl_Stub)UnicastRemoteObject.exportObject(invoker_impl,
                                       0,
                                       clientSocketFactory,
                                       serverSocketFactory);

        // This must run before the stub is returned, because the interface list is serialized with
        // the stub and drives its readResolve on the receiving side.
        invoker_stub.setRemoteInterfaces(getRemoteInterfaces(obj));
        pinned.add(invoker_impl);
        // The map compares keys by reference, not equals, so two equal but distinct objects keep
        // separate wrappers. Exporting the same object again replaces its map entry.
        invokers.put(obj, invoker_impl);

        return invoker_stub;
    }

    public static void unexportObject(Remote obj)
        throws NoSuchObjectException
    {
        if (null == obj)
            {throw new IllegalArgumentException("obj == null");}

        // An object that was never exported here has no wrapper. It is unexported directly, and
        // UnicastRemoteObject throws NoSuchObjectException if it was not exported at all.
        InvokerImpl invoker_impl = (InvokerImpl)invokers.remove(obj);
        if (invoker_impl == null)
        {
            UnicastRemoteObject.unexportObject(obj, true);
            return;
        }
        pinned.remove(invoker_impl);
        // Passing true unexports the wrapper even while calls are still in progress.
        UnicastRemoteObject.unexportObject(invoker_impl, true);
    }

    /**
     * Only interfaces that the object's own class declares are checked, not those of its
     * superclasses. For example, a class implementing Foo (which extends Remote) and Serializable
     * yields [Foo].
     */
    private static Class[] getRemoteInterfaces(Object obj)
    {
        final Class[] interfaces = obj.getClass().getInterfaces();
        final List l = new ArrayList(interfaces.length);

        for (int i = 0; i < interfaces.length ; i++)
        {
            // java.rmi.Remote is looked up on first use and cached in remoteClass.
            if ((remoteClass == null
                     ? (remoteClass = classForName("java.rmi.Remote"))
                     : remoteClass).isAssignableFrom(interfaces[i]))
            {
                l.add(interfaces[i]);
            }
        }

        return (Class[])l.toArray(new Class[0]);
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError, so callers do not have to handle a
     * checked exception.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static Class remoteClass;
}
