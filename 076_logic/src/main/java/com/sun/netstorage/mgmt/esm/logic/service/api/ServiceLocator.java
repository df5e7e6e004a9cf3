package com.sun.netstorage.mgmt.esm.logic.service.api;

import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.HashMap;

/**
 * The client ServiceLocator looks up the backend components.<br>
 * Its main functionality is to find RMI Registry
 * and Services from that registry. In addition, it provides convenience methods
 * that help with connectivity issues in RMI land.
 */
public final class ServiceLocator {

    // Constants

    /**
     * SCCS Identifier.
     *
     */
    private static final String SCCS_ID =
            "@(#)ServiceLocator.java 1.11   03/08/28 SMI";

     // REGISTRY HOSTNAME ATTRIBUTES

    /**
     * Default Registry hostname property.
     *
     */
    public static final String REGISTRY_HOSTNAME_PROPERTY =
            "ServiceLocator.hostname";

    /**
     * Default Registry hostname default.
     *
     */
    public static final String REGISTRY_HOSTNAME_DEFAULT = "localhost";

    // REGISTRY PORT ATTRIBUTES

    /**
     * Default Registry Port property.
     *
     */
    public static final String REGISTRY_PORT_PROPERTY = "ServiceLocator.port";

    /**
     * Default Registry port default.
     *
     */
     public static final int REGISTRY_PORT_DEFAULT = 1099;

    /**
     * Lowest allowable Port number.
     *
     */
    public static final int REGISTRY_PORT_MINIMUM = 1024;

    /**
     * Highest allowable Port number.
     *
     */
    public static final int REGISTRY_PORT_MAXIMUM = 49151;

    // Singleton Lookup information

    /**
     * RMIRegistryFacility name.
     *
     */
    private static final String REGISTRY_FACILITY_NAME =
          "com.sun.netstorage.mgmt.esm.logic.registry."
        + "api.RMIRegistryFacility$Singleton";

    // Private Member Variables

    /**
     * Reference to the main RMI Registry.
     *
     */
    private static Registry ourRegistry = null;

    /**
     * Look up table for services we have created implementations
     * for.
     *
     */
    private static final HashMap ourServiceCache = new HashMap();

    /**
     * Maps service names to service name kludges for those services that
     * are not yet using the naming convention for service names in
     * the registry.
     */
    private static final HashMap ourNameKludgeMap = new HashMap();

    // Static Initialization

    static {
        // Set up the name kludge table for some services we've already
        // stubbed out implementations for.
        setNameKludge("com.sun.netstorage.mgmt.esm.logic.asset"
                + ".api.AssetService", "com.sun.jade.services.asset");
        // Each entry maps a fully qualified interface name to the alternate name tried as the
        // third and last registry lookup.
        setNameKludge("com.sun.netstorage.mgmt.esm.logic.alarmservice"
                + ".api.AlarmService", "ESM_ALARM_SERVICE");
        setNameKludge("com.sun.netstorage.mgmt.esm.logic.notification"
                + ".api.NotificationService", "notification");
    }

    // Public Methods

    /**
     * Gets the name of the host where the ServiceLocator looks for the
     * RMI Registry.
     *
     * @return String registry hostname
     *
     */
    public static String getRegistryHostname() {
        // Try to get our registry hostname from the system property.
        String hostname = System.getProperty(REGISTRY_HOSTNAME_PROPERTY);

        // Next, try the Configuration class.
        if (hostname == null) {
            // Consulted only when the system property is absent.
            hostname = Configuration.getRMIRegistryHost();
            // hostname is still null, then set to default hostname of
            // "localhost".
            if (hostname == null) {
                hostname = REGISTRY_HOSTNAME_DEFAULT;
            }
        }

        return hostname;
    }

    /**
     * Sets the registry hostname for this ServiceLocator.
     *
     * @param theHostname hostname of the registry
     *
     * @see #getRegistryHostname()
     *
     */
    public static void setRegistryHostname(final String theHostname) {
        String hostname = theHostname;
        if (theHostname == null) {
            // Null means the default "localhost", not "unset". Once this is called, Configuration
            // is no longer consulted.
            hostname = REGISTRY_HOSTNAME_DEFAULT;
        }
        // The system property takes precedence over Configuration in getRegistryHostname and
        // affects the whole JVM. A registry that is already cached is not replaced until it is
        // reset.
        System.setProperty(REGISTRY_HOSTNAME_PROPERTY, hostname);
    }

    /**
     * Gets the name of the port at the hostname where the ServiceLocator looks
     * for the RMI Registry.
     *
     * @return int registry port
     *
     */
    public static int getRegistryPort() {
        // Kept only when the property holds a non-number. An absent property takes the
        // Configuration value instead.
        int port = REGISTRY_PORT_DEFAULT;

        // Try to get our registry port from the system property.
        final String portString =
                System.getProperty(REGISTRY_PORT_PROPERTY, null);

        // If there is a value, try to parse it.
        if (portString != null) {
            try {
                // The parsed value is not range-checked here. Only setRegistryPort enforces
                // REGISTRY_PORT_MINIMUM to REGISTRY_PORT_MAXIMUM.
                port = Integer.parseInt(portString);
            } catch (NumberFormatException ex) {
                // If it's not a number, then use the default port.
                port = REGISTRY_PORT_DEFAULT;
            }

        } else {
            // Try to get the values from Configuration
            port = Configuration.getRMIRegistryPort();
        }

        return port;
    }

    /**
     * Sets the Port at the registry hostname for this ServiceLocator.
     *
     * @param thePort port number
     *
     * @see #getRegistryPort()
     *
     */
    public static void setRegistryPort(final int thePort) {
        // Check Conditions.
        Contract.requires(thePort >= REGISTRY_PORT_MINIMUM,
                "thePort >= REGISTRY_PORT_MINIMUM");
        // Same inclusive range as isRegistryPortValid.
        Contract.requires(thePort <= REGISTRY_PORT_MAXIMUM,
                "thePort <= REGISTRY_PORT_MAXIMUM");

        // Set the System Property.
        System.setProperty(REGISTRY_PORT_PROPERTY, String.valueOf(thePort));
    }

    /**
     * Check to see if the registry port falls within the allowed range.
     *
     * @param thePort the port to check
     *
     * @return <code>true</code> if the port is in the allowed range,
     *         <code>false</code> otherwise.
     *
     */
    public static boolean isRegistryPortValid(final int thePort) {
        // Both bounds are inclusive: 1024 and 49151 are valid, while 1023 and 49152 are not.
        if (thePort < REGISTRY_PORT_MINIMUM
                || thePort > REGISTRY_PORT_MAXIMUM) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Gets the Registry Object that is associated with this ServiceLocator.
     *
     * @return Registry registry
     *
     * @throws ServiceException if a Registry cannot be found
     *         with the THE REGISTRY HOSTNAME and REGISTRY PORT attributes
     *
     */
    private static final synchronized Registry getRegistry()
            throws ServiceException {

        // If we don't have a registry, try to get one.
        if (ourRegistry == null) {

            // First, try to get one from the container
            ourRegistry = getRegistryFromContainer();

            // If we were unable to get one from the container,
            // it must be a client-side request and we should
            // look it up from the corresponding hostname/port.
            if (ourRegistry == null) {
                // getRegistry is synchronized, so only one thread resolves and stores ourRegistry.
                // Later calls reuse it until resetRegistry clears it.
                ourRegistry = getRegistryFromClient();
            }
        }

        return ourRegistry;
    }

    /**
     * If the Logical Tier Container is up, it will have a registry.
     * Note: This method uses Reflection to call method "get"
     * on class "com.sun.netstorage.mgmt.esm.logic.registry."
     * "api.RMIRegistryFacility.Singleton", so that this class has
     * no compile-time dependency on it.
     *
     * @return Registry rmi registry, or <code>null</code> if none is
     *         available from the container
     *
     */
    private static final Registry getRegistryFromContainer() {
        Registry registry = null;

        try {

            // Get the Class file.
            Class factoryClass = Class.forName(REGISTRY_FACILITY_NAME);

            // Get the "get" Method.
            Method method = factoryClass.getDeclaredMethod("get");

            // Invoke the get and store the result as our registry.
            Object obj = method.invoke(null, null);

            // A non-Registry result is treated like an absent container, so the caller falls back
            // to the hostname and port lookup.
            if (obj instanceof Registry) {
                registry = (Registry) obj;
            }

        } catch (ClassNotFoundException cnf) {
            // This is okay, it should NOT exist at all times.
        } catch (Exception ex) {
            // Ignored; the caller falls back to the client-side lookup.
        }

        return registry;
    }

    /**
     * Gets the Registry Object that is associated with this ServiceLocator
     * from a remote host.
     *
     * @return Registry registry
     *
     * @throws ServiceException must 'wrap' the exception that the "real" get
     *         exception can throw.
     *
     */
    private static final Registry getRegistryFromClient()
            throws ServiceException {
        // Set up client
        final String hostname = getRegistryHostname();
        // Resolved on each client lookup, so property changes take effect after the cached
        // registry has been reset.
        final int port = getRegistryPort();
        Registry reg = null;
        try {
            // LocateRegistry.getRegistry only builds a stub and does not contact the host. An
            // unreachable registry therefore surfaces as a RemoteException at the first lookup,
            // not here.
            reg = LocateRegistry.getRegistry(hostname, port);
        } catch (RemoteException ex) {
            // Hostname and port are attached so the error shows where the lookup was aimed.
            throw new ServiceException.RegistryNotFound(ex, hostname, port);
        }

        return reg;
    }

    /**
     * Releases the Registry Object that is associated with this
     * ServiceLocator.
     *
     */
    private static final void resetRegistry() {
        // The next getRegistry call first tries the container again, then the client lookup.
        ourRegistry = null;
    }

    /**
     * Releases the Registry Object that is associated with this
     * ServiceLocator after RemoteException was encountered.
     *
     * @param theException the RemoteException that was encountered.
     *
     * @throws ServiceException to let user know about the
     *         underlying problem
     *
     */
    private static final void resetRegistry(final RemoteException theException)
            throws ServiceException {

        // Release the implementation.
        resetRegistry();

        // Throw an exception to let the user know.
        throw new ServiceException.RegistryUnavailable(theException,
                getRegistryHostname(), getRegistryPort());
    }

    /**
     * This method will return a ServiceImpl that was looked up previously,
     * or <code>null</code> if none was cached.
     *
     * @param theServiceInterface Service Interface for a particular Service
     *
     * @return Remote cached object
     *
     * @pre theServiceInterface != null
     *
     */
    private static synchronized Remote getCachedImpl(
            final Class theServiceInterface) {
        // Check Conditions
        Contract.requires(theServiceInterface != null,
                "theServiceInterface != null");

        return (Remote) ourServiceCache.get(theServiceInterface);
    }

    /**
     * This method will set the Serviceimpl looked up from
     * the registry and keep it.
     *
     * @param theServiceInterface Service Interface for a particular Service
     * @param theServiceImpl the implementation for that ServiceInterface
     *
     * @pre theServiceInterface != null
     * @pre theServiceImpl != null
     *
     */
    private static synchronized void setCachedImpl(
            final Class theServiceInterface,
            final Remote theServiceImpl) {
        // Check Conditions
        Contract.requires(theServiceInterface != null,
                "theServiceInterface != null");
        Contract.requires(theServiceImpl != null, "theServiceImpl != null");

        // Keyed by interface Class, so the same interface loaded by two class loaders gets two
        // entries.
        ourServiceCache.put(theServiceInterface, theServiceImpl);
    }

    /**
     * Flushes the specified service's implementation from the
     * local service cache. Next time the client asks for an implementation
     * of that type it'll has to be resolved from the RMI Registry,
     * regardless of whether it was previously resolved.
     *
     * @param theServiceInterface Service Interface for a particular Service
     *
     * @pre theServiceInterface != null
     *
     */
    public static synchronized void flushService(
            final Class theServiceInterface) {
        // Check Conditions
        Contract.requires(theServiceInterface != null,
                "theServiceInterface != null");

        // Removing an interface that is not cached does nothing.
        ourServiceCache.remove(theServiceInterface);
    }

    /**
     * Flushes all services from the local service cache. Each service's
     * implementation is then retrieved from the RMI Registry again the
     * next time it is requested.
     */
    public static synchronized void flushAllServices() {
        // The cached registry is kept. Only service proxies are dropped.
        ourServiceCache.clear();
    }

    /**
     * Gets the service name kludge for the specified service.
     *
     * @param theServiceName name of the service
     *
     * @return service name kludge, or <code>null</code> if not defined
     *
     * @pre theServiceName != null
     *
     */
    private static String getNameKludge(final String theServiceName) {
        // Check Conditions
        Contract.requires(theServiceName != null, "theServiceName != null");
        // Returns null for interfaces without an entry, which skips the third lookup.
        return (String) ourNameKludgeMap.get(theServiceName);
    }

    /**
     * Sets the service name kludge for the specified service.
     *
     * @param theServiceName name of the service
     * @param theServiceNameKludge service name kludge
     *
     * @pre theServiceName != null
     * @pre theServiceNameKludge != null
     *
     */
    private static void setNameKludge(final String theServiceName,
                                      final String theServiceNameKludge) {
        // Check Conditions
        Contract.requires(theServiceName != null, "theServiceName != null");
        Contract.requires(theServiceNameKludge != null,
                "theServiceNameKludge != null");

        // A second call for the same service name replaces the earlier kludge.
        ourNameKludgeMap.put(theServiceName, theServiceNameKludge);
    }

    // Private Inner Interfaces and Classes

    /**
     * The ReconnectHandler is an invocation handler used to wrap RMI
     * service proxies returned by getService(). When a method of the
     * wrapped proxy fails with a RemoteException, the call is retried;
     * on the last attempt the service is first looked up again from the
     * RMI Registry. This spares the user from dealing with these
     * common connectivity failures. <p>
     *
     * The ReconnectHandler performs a single reconnect, it does not
     * exhibit persistent behavior.
     *
     */
    private static final class ReconnectHandler implements InvocationHandler {

        /**
         * Proxied object.
         *
         */
        private Object target;

        /**
         * Lookup key name.
         *
         */
        private final Class lookupKey;

        /**
         * The number of attempts before the service is looked up again.
         *
         */
        private static final int MAX_ATTEMPTS = 2;

        /**
         * Constructor.
         *
         * @param theTarget the target to invoke methods on.
         * @param theLookupKey the lookup key for resetting the target
         *
         * @pre theTarget != null
         * @pre theLookupKey != null
         *
         */
        public ReconnectHandler(final Object theTarget,
                                final Class theLookupKey) {

            // The target is replaced after a successful retry, so it is not final, unlike
            // lookupKey.
            this.target = theTarget;
            this.lookupKey = theLookupKey;
        }

        /**
         * Method to process Invocation handling.
         *
         * @param theProxy the proxied object
         * @param theMethod the method that is called.
         * @param theArgs the args for the method specified.
         *
         * @return Object operation object.
         *
         * @throws Throwable whatever the invoked method throws.
         *
         */
        public Object invoke(final Object theProxy,
                             final Method theMethod,
                             final Object[] theArgs)
                throws Throwable {

            Object ret = null;
            Object currentTarget = this.target;
            int attempt = 1;
            // Runs MAX_ATTEMPTS + 1 = 3 times. Attempts 1 and 2 reuse the current stub, and
            // attempt 3 first fetches a fresh stub from the registry. A RemoteException on attempt
            // 3 is rethrown to the caller.
            while (attempt <= MAX_ATTEMPTS + 1) {

                // If the attempt is the last attempt, then refresh
                if (attempt == MAX_ATTEMPTS + 1) {
                    // Dropping the cache entry means a later getService call looks the service up
                    // again instead of returning the proxy that wraps this handler's old state.
                    flushService(this.lookupKey);
                    try {

                    // The fresh stub comes straight from getSvcProxyFromRegistry and is not itself
                    // wrapped. Retries for it happen only through this handler.
                    currentTarget =
                            ServiceLocator.getSvcProxyFromRegistry(
                            this.lookupKey);

                    } catch (ServiceException ex) {
                        // Remote interface methods declare RemoteException, so wrapping the lookup
                        // failure this way lets it pass through the proxy to callers of the
                        // service method.
                        throw new java.rmi.RemoteException(ex.getMessage(), ex);
                    }
                }
                try {
                    ret = theMethod.invoke(currentTarget, theArgs);
                    // Keeps the stub that just worked, so later calls start from it rather than
                    // from a stale one.
                    this.target = currentTarget;
                    return ret;
                } catch (InvocationTargetException ex) {
                    // Unwraps the reflection wrapper so callers see the exception the service
                    // method itself threw.
                    Throwable target = ex.getTargetException();

                    // If the exception is a remote exception, try again
                    // unless this was the last attempt.
                    if (target instanceof RemoteException) {

                        // If the attempt is the last one, then throw
                        // the exception anyway.
                        if (attempt == MAX_ATTEMPTS + 1) {
                            // Third failure in a row; no further retry is made.
                            throw target;
                        }
                    } else {
                        // No remote exception detected, just get out of here
                        throw target;
                    }
                    // Only a RemoteException on attempt 1 or 2 reaches here. Every other outcome
                    // has already returned or thrown.
                    attempt++;
                }
            }
            // Not reached: the loop always returns a result or throws before it ends.
            return null;
        }
    }

    // Test methods

    /**
     * Utility method that checks whether the specified service
     * can be loaded.
     *
     * @param theArgs command line arguments
     *
     */
    public static void main(final String[] theArgs) {

        // Check arguments
        if (theArgs == null || theArgs.length == 0) {
            StringBuffer usage = new StringBuffer();
            usage.append("missing required arguments\n\n");
            usage.append("Usage: java ");
           usage.append(ServiceLocator.class.getName());
            usage.append(" <service-name> ...");
            error(usage.toString());
        }

        // When no arguments are given, the usage error is printed and this loop runs zero times.
        for (int i=0; i<theArgs.length; i++) {
            try {
                System.out.print("loading service: ");
                System.out.println(theArgs[i]);
                // Goes through the String overload, which resolves the class and then uses the
                // cached getService path.
                Remote service = getService(theArgs[i]);
                System.out.print("loaded service: ");
                System.out.println(service);
            } catch (ServiceException ex) {
                error("cannot load service", ex);
            }
        }
    }

    /**
     * Prints an error message.
     *
     * @param theMessage error message
     * @param theException underlying exception (null if none)
     *
     */
    private static void error(final String theMessage,
                              final Throwable theException) {
        System.err.print("ServiceLocator: ERROR: ");
        System.err.println(theMessage);
        if (theException != null) {
            System.err.print("\t");
            System.err.println(theException.getMessage());
        }
    }

    /**
     * Prints an error message.
     */
    private static void error(final String theMessage) {
        error(theMessage, null);
    }

    /**
     * Gets the specified service.
     *
     * @param theServiceName service to load
     *
     * @return Remote service
     *
     * @throws ServiceException if there was an error loading the service
     *
     * @pre theServiceName != null
     */
    private static Remote getService(final String theServiceName)
            throws ServiceException {

        Remote service = null;
        try {
            // Class.forName also initializes the named class, running its static initializers.
            Class serviceClass = Class.forName(theServiceName);
            service = getService(serviceClass);
        } catch (ClassNotFoundException cnfe) {
            // On a class-loading failure, null is returned and main prints "loaded service: null".
            error("dynamic class loading failed", cnfe);
        }

        return service;
    }

    // End test

    // Public methods

    /**
     * Gets the implementation of the specified service interface, from
     * the local cache or else from the RMI Registry.
     *
     * @param theServiceInterface the service interface
     *
     * @return Remote service factory
     *
     * @throws ServiceException ServiceNotFoundException - service could not
     * be found for theServiceInterface parameter
     *
     * @pre theServiceInterface != null
     *
     */
    public static final Remote getService(final Class theServiceInterface)
            throws ServiceException {

        // Check Conditions
        Contract.requires(theServiceInterface != null,
                "theServiceInterface != null");

        Remote service = null;
        String className = null;

        // Try the cache.
        service = getCachedImpl(theServiceInterface);

        // If there was no impl set, try to look it up.
        if (service == null) {
            // Only a cache miss goes to the registry. The result is a proxy wrapped in a
            // ReconnectHandler, not the bare stub.
            service = getRemoteImpl(theServiceInterface);
        }

        // A cache hit is put back under the same key, which leaves the map unchanged.
        if (service != null) {
            // Set it into the local hashtable.
            setCachedImpl(theServiceInterface, service);
        } else {
            className = theServiceInterface.getName();
            throw new ServiceException.ServiceNotFound(className);
        }

        return service;
    }

    /**
     * This method uses RMI Technology to get a connected stub to the
     * service. This is for the proxied remote object.
     *
     * @param theServiceInterface the service to get from the registry
     *
     * @return Remote service factory
     *
     * @throws ServiceException if remote error occurs
     *
     */
    private static final Remote getRemoteImpl(final Class theServiceInterface)
            throws ServiceException {

        Remote service =
                getSvcProxyFromRegistry(theServiceInterface);

        // If we got here, we have our proxy.
        // Put a Reconnect guy around it.
        InvocationHandler handler =
                new ReconnectHandler(service, theServiceInterface);

        // The proxy implements every interface of the stub class, so the cast to Remote holds and
        // calls reach the ReconnectHandler.
        service =
        (Remote) Proxy.newProxyInstance(
        service.getClass().getClassLoader(),
        service.getClass().getInterfaces(),
        handler);

        return service;
    }

    /**
     * This method uses RMI Technology to get a connected stub to the
     * service, it will try to get it and if it doesn't work it will
     * try to 'reset' everything and try again.  Once it tries the
     * 2nd time and fails, it will bubble the exception.
     *
     * @param theServiceInterface the service to get from the registry
     *
     * @return Remote service stub
     *
     * @throws ServiceException if remote error occurs
     *
     * @pre theServiceInterface != null
     *
     */
    private static final Remote getSvcProxyFromRegistry(
            final Class theServiceInterface)
            throws ServiceException {

        // Check Conditions
        Contract.requires(theServiceInterface != null,
                "theServiceInterface != null");

        // The service.
        Remote service = null;

        // Registry.
        Registry reg = getRegistry();

        // Get the key to look up the stub.
        String serviceName = theServiceInterface.getName();
        String packageName = null;
        String kludgeName = null;
        NotBoundException servNotBnd = null;

        // Attempt two tries via a loop.
        final int maxAttempts = 2;
        // Two passes at most. A RemoteException on pass 1 resets the cached registry and tries
        // again. On pass 2, resetRegistry(ex) throws RegistryUnavailable, so there is never a
        // third pass.
        for (int ii = 1; ii <= maxAttempts; ii++) {
            try {
                // Names are tried in order: the full interface name, then its package name, then
                // the name kludge if one is defined. The first one bound wins.
                try {
                    // Looks up the stub and sets to service.
                    service = reg.lookup(serviceName);
                } catch (NotBoundException nbe) {
                    // Fall back to the package name, then to the name kludge.
                    servNotBnd = nbe;
                    try {
                        packageName = theServiceInterface.getPackage().getName();
                        service = reg.lookup(packageName);
                    } catch (NotBoundException ex) {
                        // nothing here, just try to do the final lookup
                        try {
                            kludgeName = getNameKludge(serviceName);
                            // Only look up the kludge name if one is defined.
                            if (kludgeName != null) {
                                // With no kludge defined, service stays null and the not-found
                                // error is raised after the loop.
                                service = reg.lookup(kludgeName);
                            }
                        } catch (NotBoundException ex2) {
                            // Nothing here.
                        }
                    }
                }
            } catch (RemoteException ex) {
                // In this case, the registry may have gone down at some point,
                // reset the registry and try again.  This may happen if the
                // Registry dies and restarts.

                // If we're the first try, just reset the registry
                // If we're not the first try, reset the registry and throw the
                // exception.  Exception declaration does what we want.
                if (ii == 1) {
                    // Clears the cached registry and resolves it again for the next pass.
                    resetRegistry();
                    reg = getRegistry();
                } else {
                    resetRegistry(ex);
                }
                // Retries all three lookups after the registry reset.
                continue;
            }
            // The lookups completed without a remote error, get outa here
            break;
        }

        // If we didn't find one, throw a ServiceNotFoundException.
        if (service == null) {
            // Reached when no name is bound, including when the interface has no kludge entry.
            throw new ServiceException.ServiceNotFound(
                servNotBnd, serviceName);
        }

        // Postconditions.
        Contract.ensures(service != null, "service != null");

        return service;
    }
}
