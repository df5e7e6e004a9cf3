/*
 * Client-side RMI stub for the DiscoveryAdmin interface that forwards each call to a remote object
 * through the RemoteRef held by the superclass. Static initializers resolve one reflective Method
 * per remote operation, sharing a lazily loaded interface class. Each stub method boxes its
 * arguments, calls ref.invoke with that Method and a fixed method hash, unboxes the result, and
 * passes declared exceptions through unchanged.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.domestic;

import com.sun.netstorage.mgmt.service.discovery.DiscoveryAdmin;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/* Stub class that will do all the hidden RMI stuff */
public final class DiscoveryAdminImpl_Stub extends RemoteStub implements DiscoveryAdmin {
	
	/**
	 * Changing this value breaks deserialization of stub instances serialized with the old value.
	 */
	private static final long serialVersionUID = 2;
	
	/* Cached DiscoveryAdmin class, resolved lazily by the static initializers */
	static java.lang.Class discoveryAdminClass;
	
	/* Constructor: */
	public DiscoveryAdminImpl_Stub(RemoteRef ref) {
		// RemoteObject keeps this reference in its protected field ref, which every stub method
		// below invokes through.
		super(ref);
	}
	
	private static java.lang.reflect.Method $method_getRefreshInterval_0;
	
	static {
		try {
			$method_getRefreshInterval_0 = 
				(discoveryAdminClass != null ? discoveryAdminClass : 
					(discoveryAdminClass = classForName("com.sun.netstorage.mgmt.service.discovery.DiscoveryAdmin"))).getMethod("getRefreshInterval", new java.lang.Class[] {});
			
		}
		catch (java.lang.NoSuchMethodException e) {
			// Static initializers cannot throw checked exceptions, so a missing interface method
			// makes class initialization fail with an Error.
			throw new java.lang.NoSuchMethodError(
					"stub class initialization failed");
		}
	}
	
	//--------------------------------------------------------------------------
	// Stub methods for Remote Method Invocation
	//--------------------------------------------------------------------------
	public long getRefreshInterval() throws RemoteException {
		try {
			// getRefreshInterval takes no parameters, so the argument array is null; the remote
			// long comes back boxed as a Long.
			Object $result = ref.invoke(this, $method_getRefreshInterval_0, null, 5055963028952943193L);
			return ((Long) $result).longValue();
		} catch (RuntimeException e) {
			// Unchecked and remote exceptions propagate as they are; any other checked exception
			// is wrapped because the interface does not declare it.
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	private static java.lang.reflect.Method $method_refresh_1;
	
	static {
		try {
			$method_refresh_1 = 
				(discoveryAdminClass != null ? discoveryAdminClass : 
					(discoveryAdminClass = classForName("com.sun.netstorage.mgmt.service.discovery.DiscoveryAdmin"))).getMethod("refresh", new java.lang.Class[] { boolean.class });
			
		}
		catch (java.lang.NoSuchMethodException e) {
			throw new java.lang.NoSuchMethodError(
					"stub class initialization failed");
		}
	}
	
	public boolean refresh(boolean fullfetchf) throws com.sun.netstorage.mgmt.service.discovery.DiscoveryServiceException, RemoteException {
		try {
			// The primitive argument is boxed into an Object array for transport.
			Object $result = ref.invoke(this, $method_refresh_1, new java.lang.Object[] { new java.lang.Boolean(fullfetchf) }, 1142319832414169796L);
			return ((java.lang.Boolean) $result).booleanValue();
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (com.sun.netstorage.mgmt.service.discovery.DiscoveryServiceException e) {
			// Declared by refresh, so it must be caught before the generic Exception clause to
			// keep its type.
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	private static java.lang.reflect.Method $method_setRefreshInterval_2;
	
	static {
		try {
			$method_setRefreshInterval_2 = 
				(discoveryAdminClass != null ? discoveryAdminClass : 
					(discoveryAdminClass = classForName("com.sun.netstorage.mgmt.service.discovery.DiscoveryAdmin"))).getMethod("setRefreshInterval", new java.lang.Class[] { long.class });
			
		}
		catch (java.lang.NoSuchMethodException e) {
			throw new java.lang.NoSuchMethodError(
					"stub class initialization failed");
		}
	}
	
	public void setRefreshInterval(long i) throws com.sun.netstorage.mgmt.service.discovery.DiscoveryServiceException, RemoteException {
		try {
			// The remote method is void, so the invoke result is discarded.
			ref.invoke(this, $method_setRefreshInterval_2, new java.lang.Object[] { new java.lang.Long(i) }, -4305439924758827459L);
			return;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (com.sun.netstorage.mgmt.service.discovery.DiscoveryServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	static java.lang.Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch (java.lang.ClassNotFoundException ex) {
			// Turns the checked lookup failure into an Error so the static initializers can call
			// this without a try block of their own.
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
