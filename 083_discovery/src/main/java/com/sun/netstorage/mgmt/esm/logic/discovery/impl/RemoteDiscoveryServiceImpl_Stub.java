/*
 * Client-side RMI proxy for DiscoveryService. Each of the nine methods it implements packs its
 * arguments into an Object array and passes them to the inherited RemoteRef, which performs the
 * remote call. It also passes a reflective Method and a long operation hash. The Method objects
 * are looked up once in the static initializer and shared by all instances. Return values are cast
 * back to the declared type. Exceptions are sorted so that only the types a method declares escape
 * unchanged.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.netstorage.mgmt.esm.logic.discovery.api.DeviceDetail;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;

public final class RemoteDiscoveryServiceImpl_Stub extends java.rmi.server.RemoteStub implements DiscoveryService, java.rmi.Remote {
    /**
     * Fixed serialization version; changing it stops stubs serialized under the old value from
     * deserializing against this class.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Reflective handles, one per remote method, handed to RemoteRef.invoke to say which call is
     * being made; the numeric suffix is only a distinct index.
     */
    private static java.lang.reflect.Method $method_addSearch_0;
    private static java.lang.reflect.Method $method_getConfiguredSearches_1;
    private static java.lang.reflect.Method $method_getDiscoveredDevices_2;
    private static java.lang.reflect.Method $method_getRunningSearches_3;
    private static java.lang.reflect.Method $method_removeSearch_4;
    private static java.lang.reflect.Method $method_removeUnmonitoredDevices_5;
    private static java.lang.reflect.Method $method_runSearch_6;
    private static java.lang.reflect.Method $method_setDeviceMonitoring_7;
    private static java.lang.reflect.Method $method_stopSearch_8;
    
    static {
        // Each lookup names the method on the DiscoveryService interface with its exact parameter
        // types, primitives as int.class or boolean.class. A renamed method or changed signature
        // on the interface makes getMethod fail here.
        try {
            $method_addSearch_0 = com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService.class.getMethod("addSearch", new java.lang.Class[] {SearchConfig.class});
            $method_getConfiguredSearches_1 = com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService.class.getMethod("getConfiguredSearches", new java.lang.Class[] {});
            $method_getDiscoveredDevices_2 = com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService.class.getMethod("getDiscoveredDevices", new java.lang.Class[] {int.class});
            $method_getRunningSearches_3 = com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService.class.getMethod("getRunningSearches", new java.lang.Class[] {});
            $method_removeSearch_4 = com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService.class.getMethod("removeSearch", new java.lang.Class[] {SearchConfig.class});
            $method_removeUnmonitoredDevices_5 = com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService.class.getMethod("removeUnmonitoredDevices", new java.lang.Class[] {});
            $method_runSearch_6 = com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService.class.getMethod("runSearch", new java.lang.Class[] {SearchConfig.class});
            $method_setDeviceMonitoring_7 = com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService.class.getMethod("setDeviceMonitoring", new java.lang.Class[] {java.lang.String.class, boolean.class});
            $method_stopSearch_8 = com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService.class.getMethod("stopSearch", new java.lang.Class[] {java.lang.String.class});
        } catch (java.lang.NoSuchMethodException e) {
            // A missing method becomes an Error, so the class fails to load and the stub cannot be
            // used at all, rather than failing on some later call.
            throw new java.lang.NoSuchMethodError(
                "stub class initialization failed");
        }
    }
    
    
    /** Creates a new instance of RemoteDiscoveryServiceImpl_Stub */
    public RemoteDiscoveryServiceImpl_Stub(java.rmi.server.RemoteRef ref) {
        // The superclass keeps this reference in the field ref, and every method below sends its
        // call through it.
        super(ref);
    }
    
    
    public void addSearch(SearchConfig $param_SearchConfig_1) throws com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException, java.rmi.RemoteException {
        try {
            // The final long is the operation hash that identifies the method on the remote side;
            // it must stay paired with the Method it travels with.
            ref.invoke(this, $method_addSearch_0, new java.lang.Object[] {$param_SearchConfig_1}, -2334013055515030130L);
        
        } catch (java.lang.RuntimeException e) {
            // Unchecked exceptions and RemoteException pass through untouched, as does
            // DiscoveryException, because addSearch declares it.
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Any other checked exception cannot appear in the signature, so it is wrapped in
            // UnexpectedException, itself a RemoteException, and callers only ever see declared
            // types.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public SearchConfig[] getConfiguredSearches() throws java.rmi.RemoteException {
        try {
            // Methods without parameters pass null instead of an empty array as the argument list.
            java.lang.Object $result = ref.invoke(this, $method_getConfiguredSearches_1, null, -1719088877698310764L);
        
            // The cast relies on the remote side returning a SearchConfig array; any other type
            // raises ClassCastException, which the RuntimeException clause rethrows.
            return ((SearchConfig[]) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public DeviceDetail[] getDiscoveredDevices(int $param_int_1) throws java.rmi.RemoteException {
        try {
            // The int is boxed because invoke takes only objects, so a call with 5 sends an
            // Integer holding 5.
            java.lang.Object $result = ref.invoke(this, $method_getDiscoveredDevices_2, new java.lang.Object[] {new java.lang.Integer($param_int_1)}, -8022569994646251783L);
        
            return ((DeviceDetail[]) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public SearchResult[] getRunningSearches() throws java.rmi.RemoteException {
        try {
            java.lang.Object $result = ref.invoke(this, $method_getRunningSearches_3, null, 5285948891583453263L);
        
            return ((SearchResult[]) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public void removeSearch(SearchConfig $param_SearchConfig_1) throws com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException, java.rmi.RemoteException {
        try {
            ref.invoke(this, $method_removeSearch_4, new java.lang.Object[] {$param_SearchConfig_1}, 955260101190388131L);
        
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public void removeUnmonitoredDevices() throws java.rmi.RemoteException {
        try {
            // The value returned by invoke is ignored since this method is void; only the
            // exception clauses shape what the caller sees.
            ref.invoke(this, $method_removeUnmonitoredDevices_5, null, -1258567573410109375L);
        
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public SearchResult runSearch(SearchConfig $param_SearchConfig_1) throws com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException, java.rmi.RemoteException {
        try {
            java.lang.Object $result = ref.invoke(this, $method_runSearch_6, new java.lang.Object[] {$param_SearchConfig_1}, -6250378837826788427L);
        
            // runSearch yields a single SearchResult rather than an array, unlike
            // getRunningSearches.
            return ((SearchResult) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public void setDeviceMonitoring(java.lang.String $param_String_1, boolean $param_boolean_2) throws com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException, java.rmi.RemoteException {
        try {
            // Both arguments are sent in declared order, with the boolean boxed, so
            // setDeviceMonitoring(name, true) sends the array {name, Boolean true}.
            ref.invoke(this, $method_setDeviceMonitoring_7, new java.lang.Object[] {$param_String_1, new java.lang.Boolean($param_boolean_2)}, 7106022045495151804L);
        
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public void stopSearch(java.lang.String $param_String_1) throws com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException, java.rmi.RemoteException {
        try {
            // The search is named by a single String, which is placed in the argument array
            // exactly as given.
            ref.invoke(this, $method_stopSearch_8, new java.lang.Object[] {$param_String_1}, -876422461190434525L);
        
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
}
