/*
 * Client-side proxy for DiscoveryService that forwards each interface call over Java RMI to a
 * remote object through the RemoteRef it was built with. When the class loads, the static block
 * looks up every interface method once and keeps it as a Method object. Each call packs its
 * arguments into an Object array and passes that array, its Method and its operation hash to
 * ref.invoke. It then casts the result to the declared return type and sorts any exception into
 * one the interface allows. The only shared state is the static Method and Class fields, which are
 * written once during class initialization, and the inherited ref.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.netstorage.mgmt.esm.logic.discovery.api.DeviceDetail;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class RemoteDiscoveryServiceImpl_Stub
    extends RemoteStub
    implements DiscoveryService, Remote {

    /**
     * Fixed value, so that a stub serialized to a client can be read back by a class with the same
     * number.
     */
    private static final long serialVersionUID = 2;

    /**
     * Each Method field is set once by the static block and passed to ref.invoke to name the
     * interface method being called. The numeric suffix follows the alphabetical order of the
     * method names.
     */
    private static java.lang.reflect.Method $method_addSearch_0;
    private static java.lang.reflect.Method $method_bootStart_1;
    private static java.lang.reflect.Method $method_getConfiguredSearches_2;
    private static java.lang.reflect.Method $method_getDiscoveredDevices_3;
    private static java.lang.reflect.Method $method_getRunningSearches_4;
    private static java.lang.reflect.Method $method_removeSearch_5;
    private static java.lang.reflect.Method $method_removeUnmonitoredDevices_6;
    private static java.lang.reflect.Method $method_runSearch_7;
    private static java.lang.reflect.Method $method_setDeviceMonitoring_8;
    private static java.lang.reflect.Method $method_stopSearch_9;

    /**
     * These Class caches are null until the static block first needs each one. After that, later
     * lookups reuse the loaded class instead of calling classForName again.
     */
    static java.lang.Class discoveryServiceClass;
    static java.lang.Class searchConfigClass;
    static java.lang.Class stringClass;

    // Resolves the remote interface methods once; classes are loaded lazily and cached.
    static {
        // Only NoSuchMethodException is caught here, because a missing class already surfaces as
        // NoClassDefFoundError from classForName.
        try {
            // In this first statement discoveryServiceClass is still null, so the ternary loads it
            // and assigns it. searchConfigClass is loaded the same way for the parameter list.
            // Every later statement finds both fields set and skips the loading branch.
            $method_addSearch_0 = ((discoveryServiceClass != null) ?
                    discoveryServiceClass :
                    (discoveryServiceClass =
                        classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService")))
                .getMethod("addSearch",
                    new java.lang.Class[] {
                        (searchConfigClass != null) ?
                            searchConfigClass :
                            (searchConfigClass =
                                classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig"))
                    });

            // Primitive parameter types such as int.class need no loading, so no cache field is
            // used.
            $method_bootStart_1 = ((discoveryServiceClass != null) ?
                    discoveryServiceClass :
                    (discoveryServiceClass =
                        classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService")))
                .getMethod("bootStart", new java.lang.Class[] {int.class});

            $method_getConfiguredSearches_2 = ((discoveryServiceClass != null) ?
                    discoveryServiceClass :
                    (discoveryServiceClass =
                        classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService")))
                .getMethod("getConfiguredSearches", new java.lang.Class[] {});

            $method_getDiscoveredDevices_3 = ((discoveryServiceClass != null) ?
                    discoveryServiceClass :
                    (discoveryServiceClass =
                        classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService")))
                .getMethod("getDiscoveredDevices", new java.lang.Class[] { int.class });

            $method_getRunningSearches_4 = ((discoveryServiceClass != null) ?
                    discoveryServiceClass :
                    (discoveryServiceClass =
                        classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService")))
                .getMethod("getRunningSearches", new java.lang.Class[] {});

            $method_removeSearch_5 = ((discoveryServiceClass != null) ?
                    discoveryServiceClass :
                    (discoveryServiceClass =
                        classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService")))
                .getMethod("removeSearch",
                    new java.lang.Class[] {
                        (searchConfigClass != null) ?
                            searchConfigClass :
                            (searchConfigClass =
                                classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig"))
                    });

            $method_removeUnmonitoredDevices_6 = ((discoveryServiceClass != null) ?
                    discoveryServiceClass :
                    (discoveryServiceClass =
                        classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService")))
                .getMethod("removeUnmonitoredDevices", new java.lang.Class[] {});

            $method_runSearch_7 = ((discoveryServiceClass != null) ?
                    discoveryServiceClass :
                    (discoveryServiceClass =
                        classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService")))
                .getMethod("runSearch",
                    new java.lang.Class[] {
                        (searchConfigClass != null) ?
                            searchConfigClass :
                            (searchConfigClass =
                                classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig"))
                    });

            // The parameter array must list String and then boolean, in the exact order of the
            // interface signature. With any other order, getMethod throws NoSuchMethodException.
            $method_setDeviceMonitoring_8 = ((discoveryServiceClass != null) ?
                    discoveryServiceClass :
                    (discoveryServiceClass =
                        classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService")))
                .getMethod("setDeviceMonitoring",
                    new java.lang.Class[] {
                        (stringClass != null) ? stringClass : (stringClass =
                            classForName("java.lang.String")),
                        boolean.class
                    });

            $method_stopSearch_9 = ((discoveryServiceClass != null) ?
                    discoveryServiceClass :
                    (discoveryServiceClass =
                        classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService")))
                .getMethod("stopSearch",
                    new java.lang.Class[] {
                        (stringClass != null) ? stringClass : (stringClass =
                            classForName("java.lang.String"))
                    });
        } catch (NoSuchMethodException nse) {
            // A static initializer cannot throw a checked exception, so the failure becomes an
            // Error. Class initialization then fails, and later attempts to use the stub raise
            // NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * RemoteStub keeps remoteref in the inherited field ref, which every method below uses for its
     * call. A stub built with a null ref fails on its first call.
     */
    public RemoteDiscoveryServiceImpl_Stub(final RemoteRef remoteref) {
        super(remoteref);
    }

    // The long arguments to ref.invoke are the RMI operation hashes of the remote methods.
    public void addSearch(final SearchConfig searchconfig)
        throws com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException,
               RemoteException {
        try {
            // The single argument goes into a one-element array whose position matches the
            // parameter order of $method_addSearch_0. The void result of invoke is ignored.
            ref.invoke(
                this,
                $method_addSearch_0,
                new Object[] { searchconfig },
                -2334013055515030130L);
        } catch (final RuntimeException e) {
            // RuntimeException is caught first so it propagates unchanged instead of reaching the
            // catch-all clause below.
            throw e;
        } catch (final RemoteException e) {
            // RemoteException is a checked exception that the interface declares, so it is
            // rethrown as is.
            throw e;
        } catch (final com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException
                       e) {
            // DiscoveryException is declared by this method, so it passes straight through to the
            // caller.
            throw e;
        } catch (final Exception e) {
            // ref.invoke is declared to throw Exception. Any checked exception not listed above is
            // wrapped, because the interface method cannot declare it.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * bootStart declares no DiscoveryException, so such an exception from the server reaches the
     * catch-all clause and is wrapped.
     */
    public void bootStart(final int i) throws RemoteException {
        try {
            // The int is boxed into an Integer because invoke takes its arguments as an Object
            // array.
            ref.invoke(
                this,
                $method_bootStart_1,
                new Object[] { new Integer(i) },
                1219893108135125874L);
        } catch (final RuntimeException e) {
            throw e;
        } catch (final RemoteException e) {
            throw e;
        } catch (final Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError with the same
     * message. This lets the call sit inside the static-block expressions, whose try only handles
     * NoSuchMethodException.
     */
    static java.lang.Class classForName(final String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (final ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public SearchConfig[] getConfiguredSearches() throws RemoteException {
        try {
            // A method with no parameters passes null instead of an empty argument array.
            final Object result =
                ref.invoke(
                    this,
                    $method_getConfiguredSearches_2,
                    null,
                    -1719088877698310764L);

            // A null result passes the cast. A result of another type throws ClassCastException
            // inside the try, and the RuntimeException clause rethrows it unchanged.
            return (SearchConfig[])result;
        } catch (final RuntimeException e) {
            throw e;
        } catch (final RemoteException e) {
            throw e;
        } catch (final Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public DeviceDetail[] getDiscoveredDevices(final int id)
        throws RemoteException {
        try {
            // The id is boxed as an Integer in a one-element array, in the same way as in
            // bootStart.
            final Object result =
                ref.invoke(
                    this,
                    $method_getDiscoveredDevices_3,
                    new Object[] { new Integer(id) },
                    -8022569994646251783L);

            return (DeviceDetail[])result;
        } catch (final RuntimeException e) {
            throw e;
        } catch (final RemoteException e) {
            throw e;
        } catch (final Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Follows the same no-argument pattern as getConfiguredSearches, with its own Method and hash,
     * and casts the result to a SearchResult array.
     */
    public SearchResult[] getRunningSearches() throws RemoteException {
        try {
            final Object result =
                ref.invoke(
                    this,
                    $method_getRunningSearches_4,
                    null,
                    5285948891583453263L);

            return (SearchResult[])result;
        } catch (final RuntimeException e) {
            throw e;
        } catch (final RemoteException e) {
            throw e;
        } catch (final Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same shape as addSearch, but with its own Method field and operation hash. Pairing the wrong
     * field and hash would call a different remote method.
     */
    public void removeSearch(final SearchConfig searchconfig)
        throws com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException,
               RemoteException {
        try {
            ref.invoke(
                this,
                $method_removeSearch_5,
                new Object[] { searchconfig },
                955260101190388131L);
        } catch (final RuntimeException e) {
            throw e;
        } catch (final RemoteException e) {
            throw e;
        } catch (final com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException
                       e) {
            throw e;
        } catch (final Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Takes no arguments and returns nothing, so the result of invoke is discarded. This method
     * does not declare DiscoveryException, so only runtime and remote exceptions pass through
     * unchanged.
     */
    public void removeUnmonitoredDevices() throws RemoteException {
        try {
            ref.invoke(
                this,
                $method_removeUnmonitoredDevices_6,
                null,
                -1258567573410109375L);
        } catch (final RuntimeException e) {
            throw e;
        } catch (final RemoteException e) {
            throw e;
        } catch (final Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public SearchResult runSearch(final SearchConfig searchconfig)
        throws com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException,
               RemoteException {
        try {
            final Object result =
                ref.invoke(
                    this,
                    $method_runSearch_7,
                    new Object[] { searchconfig },
                    -6250378837826788427L);

            // runSearch returns a single SearchResult rather than an array. A wrong type from the
            // server raises ClassCastException, which is rethrown unchanged.
            return (SearchResult)result;
        } catch (final RuntimeException e) {
            throw e;
        } catch (final RemoteException e) {
            throw e;
        } catch (final com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException
                       e) {
            throw e;
        } catch (final Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void setDeviceMonitoring(
        final String s,
        final boolean flag)
        throws com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException,
               RemoteException {
        try {
            // The array holds the String and then the boxed Boolean, in the parameter order that
            // $method_setDeviceMonitoring_8 was resolved with.
            ref.invoke(
                this,
                $method_setDeviceMonitoring_8,
                new Object[] { s, new Boolean(flag)},
                7106022045495151804L);
        } catch (final RuntimeException e) {
            throw e;
        } catch (final RemoteException e) {
            throw e;
        } catch (final com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException
                       e) {
            throw e;
        } catch (final Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Takes a String and passes it as the sole element of the argument array. Its exception
     * handling matches the other methods that declare DiscoveryException.
     */
    public void stopSearch(final String s)
        throws com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException,
               RemoteException {
        try {
            ref.invoke(
                this,
                $method_stopSearch_9,
                new Object[] { s },
                -876422461190434525L);
        } catch (final RuntimeException e) {
            throw e;
        } catch (final RemoteException e) {
            throw e;
        } catch (final com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException
                       e) {
            throw e;
        } catch (final Exception e) {
            // Like every method here, anything outside the declared exceptions reaches the caller
            // as UnexpectedException, which is itself a RemoteException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
