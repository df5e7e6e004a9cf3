/*
 * Client-side RMI stub for FacadeFactory that forwards each interface call across the wire through
 * the inherited remote reference. The static initializer resolves one Method object per interface
 * method, and every method passes that Method, its arguments and a fixed hash to ref.invoke, then
 * casts the result to the declared return type. Runtime exceptions, RemoteException and any
 * declared FacadeException are rethrown unchanged. Any other checked exception is wrapped in
 * UnexpectedException.
 */
package com.sun.netstorage.mgmt.esm.logic.device.factory;

public final class RemoteFacadeFactoryImpl_Stub
    extends java.rmi.server.RemoteStub
    implements com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory
{
    /**
     * Pins the serialization version so a stub sent to another JVM deserializes against this class
     * without a computed-UID mismatch.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Method handles given to ref.invoke; set once in the static block and shared by every stub
     * instance.
     */
    private static java.lang.reflect.Method $method_discoverDevice_0;
    private static java.lang.reflect.Method $method_getDeviceTypeProperties_1;
    private static java.lang.reflect.Method $method_getDeviceTypes_2;
    private static java.lang.reflect.Method $method_installDevice_3;
    private static java.lang.reflect.Method $method_removeDevice_4;
    private static java.lang.reflect.Method $method_updateDevice_5;
    private static java.lang.reflect.Method $method_monitorDevice_6;
    
    static {
	// Each lookup needs the exact name and parameter types declared in FacadeFactory, so changing
	// a signature there without updating these lines makes class initialization fail.
	try {
	    $method_discoverDevice_0 = com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory.class.getMethod("discoverDevice", new java.lang.Class[] {java.util.Properties.class});
	    $method_getDeviceTypeProperties_1 = com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory.class.getMethod("getDeviceTypeProperties", new java.lang.Class[] {java.lang.String.class});
	    $method_getDeviceTypes_2 = com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory.class.getMethod("getDeviceTypes", new java.lang.Class[] {});
	    $method_installDevice_3 = com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory.class.getMethod("installDevice", new java.lang.Class[] {java.util.Properties.class});
	    $method_removeDevice_4 = com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory.class.getMethod("removeDevice", new java.lang.Class[] {java.util.Properties.class});
	    $method_updateDevice_5 = com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory.class.getMethod("updateDevice", new java.lang.Class[] {java.util.Properties.class});
	    $method_monitorDevice_6 = com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory.class.getMethod("monitorDevice", new java.lang.Class[] {java.util.Properties.class});
	} catch (java.lang.NoSuchMethodException e) {
	    // Throwing an Error here leaves the stub class unusable, with later uses failing on class
	    // loading, instead of leaving null Method fields that would fail only when a call is made.
	    throw new java.lang.NoSuchMethodError(
		"stub class initialization failed");
	}
    }

    // constructors
    public RemoteFacadeFactoryImpl_Stub(java.rmi.server.RemoteRef ref) {
	// Stores the reference in the inherited ref field that every method below calls invoke on.
	super(ref);
    }

    // methods from remote interfaces

    // implementation of discoverDevice(Properties)
    public com.sun.jade.logic.mf.MF discoverDevice(java.util.Properties $param_Properties_1)
	throws com.sun.netstorage.mgmt.esm.logic.device.api.FacadeException, java.rmi.RemoteException
    {
	try {
	    // The long is the method hash sent with the call so the server can pick the matching
	    // method; it must stay paired with this Method.
	    Object $result = ref.invoke(this, $method_discoverDevice_0, new java.lang.Object[] {$param_Properties_1}, -3188505242686342169L);
	    // A null result from the server passes through the cast and is returned as null.
	    return ((com.sun.jade.logic.mf.MF) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.api.FacadeException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Any checked exception not in the throws clause cannot be rethrown directly, so it is
	    // wrapped with the original as the cause.
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of getDeviceTypeProperties(String)
    public java.util.Properties getDeviceTypeProperties(java.lang.String $param_String_1)
	throws java.rmi.RemoteException
    {
	try {
	    // Only RemoteException is declared here, so any FacadeException or other checked exception
	    // from the server ends up wrapped in UnexpectedException.
	    Object $result = ref.invoke(this, $method_getDeviceTypeProperties_1, new java.lang.Object[] {$param_String_1}, -8796555286295066927L);
	    return ((java.util.Properties) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of getDeviceTypes()
    public java.lang.String[] getDeviceTypes()
	throws java.rmi.RemoteException
    {
	try {
	    // Passes null instead of an empty argument array because the method takes no parameters.
	    Object $result = ref.invoke(this, $method_getDeviceTypes_2, null, -4372587684308745499L);
	    return ((java.lang.String[]) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of installDevice(Properties)
    public com.sun.jade.logic.mf.MF installDevice(java.util.Properties $param_Properties_1)
	throws com.sun.netstorage.mgmt.esm.logic.device.api.FacadeException, java.rmi.RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_installDevice_3, new java.lang.Object[] {$param_Properties_1}, -2473031170134181390L);
	    return ((com.sun.jade.logic.mf.MF) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.api.FacadeException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of removeDevice(Properties)
    public void removeDevice(java.util.Properties $param_Properties_1)
	throws com.sun.netstorage.mgmt.esm.logic.device.api.FacadeException, java.rmi.RemoteException
    {
	try {
	    // The method is void, so the value returned by invoke is discarded.
	    ref.invoke(this, $method_removeDevice_4, new java.lang.Object[] {$param_Properties_1}, 4316883704485899239L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.api.FacadeException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of updateDevice(Properties)
    public com.sun.jade.logic.mf.MF updateDevice(java.util.Properties $param_Properties_1)
	throws com.sun.netstorage.mgmt.esm.logic.device.api.FacadeException, java.rmi.RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_updateDevice_5, new java.lang.Object[] {$param_Properties_1}, 8649023684827654366L);
	    return ((com.sun.jade.logic.mf.MF) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.sun.netstorage.mgmt.esm.logic.device.api.FacadeException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }
    
    // implementation of monitorDevice(Properties)
    public void monitorDevice(java.util.Properties $param_Properties_1)
	throws java.rmi.RemoteException
    {
	try {
	    // As with getDeviceTypeProperties, only runtime and remote exceptions pass through
	    // unwrapped.
	    ref.invoke(this, $method_monitorDevice_6, new java.lang.Object[] {$param_Properties_1}, 4597597327559743646L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, keeping
     * only the original message.
     */
    static Class class$(String name) {
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException ex) {
	    	throw new NoClassDefFoundError(ex.getMessage());
		}
    }
}
