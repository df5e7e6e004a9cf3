package com.sun.netstorage.mgmt.facility.nsm.registry;

import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;

import java.io.IOException;
import java.rmi.AccessException;
import java.rmi.AlreadyBoundException;
import java.rmi.MarshalledObject;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Properties;

import org.mellenor.project.component.TraceFacility;

/**
 * This is the service wrapper for the registry service.
 */
public final class RMIRegistryFacility implements
    com.sun.netstorage.mgmt.facility.registry.RMIRegistryFacility,
    com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility {
    /**
     * The wrapped registry.
     */
    private final Registry registry;

    /**
     * The port property on which the service will connect.
     */
    public static final String PORT_PROP = "registryPort";

    /**
     * <P>Description: This is the constructor for this particular class.  Upon
     * creation, this class creates a registry on the port given by the
     * SERVICE_RMI_PORT property, or on the default port (1099) if none is
     * set.  It also registers itself as the RMI registry singleton.</P>
     *
     * @param facilityProps	The properties to be handed to the constructor
     */
    public RMIRegistryFacility(final Properties facilityProps)
        throws RemoteException {
	// The port comes from the global ESM properties, not from facilityProps, which this
	// constructor never reads; PORT_PROP is not consulted here either.
	String port = ESMProperties.returnPropertyValue("SERVICE_RMI_PORT");

	// A null or empty value falls back to the standard RMI registry port 1099, but a value of only
	// spaces passes this check and then fails to parse after trim.
	if (port == null || port.length() <= 0) {
            // use default port, if no port has been specified
            port = new Integer(1099).toString();
        }

	// Integer.decode accepts hex and octal forms, so "0x44B" gives 1099 and "010" gives 8; a
	// non-numeric value throws NumberFormatException out of the constructor. createRegistry throws
	// RemoteException if the port is already in use, so only one such facility can exist per port.
	registry = LocateRegistry.createRegistry(Integer.decode(
	    port.trim()).intValue());
	// Registration happens only after the registry was created, so a failed construction never
	// becomes the singleton. Since Singleton keeps the first instance, a later instance on another
	// port is not what Singleton.get returns.
	com.sun.netstorage.mgmt.facility.registry.RMIRegistryFacility.Singleton.set(this);
	com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility.Singleton.set(this);
    }

    /**
     * <P>This method looks up a Remote via a registry on it's bound
     * name.</P>
     *
     * @param name The string to key off of in retrieving the registered
     * remote element.
     * @return Remote The element registered in the name field.
     * @throws java.rmi.RemoteException If there are network problems.
     * @throws java.rmi.NotBoundException If this RemoteObject is not associated
     * with a valid name in this registry.
     * @throws java.rmi.AccessException If you are not allowed to access this
     * Remote object.
     */
    public Remote lookup(final String name)
        throws RemoteException, NotBoundException, AccessException {
	// Each operation delegates directly to the registry created in the constructor, with its
	// exceptions passed through unchanged. The bound object is handed back as a caller in
	// another process gets it, marshalled and unmarshalled, so that an exported stub resolves
	// to its proxy of the service's interfaces.
	try {
	    return (Remote) new MarshalledObject(registry.lookup(name)).get();
	} catch (IOException e) {
	    throw new UnmarshalException(name, e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException(name, e);
	}
    }

    /**
     * <P>This method binds a new Remote into the registry with a specific
     * name.</P>
     *
     * @param name A String containing the name to bind.
     * @param obj A Remote containing the object to bind.
     * @throws java.rmi.AlreadyBoundException If the name is already bound in
     * this Registry.
     * @throws java.rmi.AccessException If you are not allowed to access this
     * Remote object.
     * @throws java.rmi.RemoteException If there are network problems.
     */
    public void bind(final String name, final Remote obj)
        throws RemoteException, AlreadyBoundException, AccessException {
	registry.bind(name, obj);
    }

    /**
     * <P>This method removes a Remote from the registry given a key to look it
     * up by.</P>
     *
     * @param name The string to key off of in retrieving the registered remote
     * element.
     * @throws java.rmi.RemoteException If there are network problems.
     * @throws java.rmi.AccessException If you are not allowed to access this
     * Remote object.
     * @throws java.rmi.NotBoundException If this RemoteObject is not associated
     * with a valid name in this registry.
     */
    public void unbind(final String name)
        throws RemoteException, NotBoundException, AccessException {
	registry.unbind(name);
    }

    /**
     * <P>This method binds a new Remote into the registry with a specific name.
     * If the name is already bound, the state of the system will be
     * changed to reflect the new binding (ie, this is an overwrite).</P>
     *
     * @param name A String containing the name to rebind.
     * @param obj A Remote containing the object to rebind.
     * @throws java.rmi.RemoteException if there are network problems.
     * @throws java.rmi.AccessException if you are not allowed to access this
     * Remote object.
     */
    public void rebind(final String name, final Remote obj)
        throws RemoteException, AccessException {
	// Unlike bind, this replaces an existing binding instead of throwing AlreadyBoundException.
	registry.rebind(name, obj);
    }

    /**
     * <P>This method lists all of the registered items in a given registry.
     * </P>
     *
     * @return list all of the current bindings in this registry
     * @throws java.rmi.RemoteException If there are network problems.
     * @throws java.rmi.AccessException If you are not allowed to access this
     * Remote object.
     */
    public String[] list() throws RemoteException, AccessException {
	return registry.list();
    }
    
    /**
     * <P>This private utility method retrieves a particular integer property.
     * </P>
     *
     * @param props The Properties to obtain the number from.
     * @param propName The String to use in extracting the property.
     * @param defaultint The default integer to apply if the property is not
     * valid.
     * @return int The integer value of the property field specified, or the
     * default if the string is invalid.
     */
    private int getIntegerProperty(final Properties props,
			           final String propName,
				   final int defaultint) {
	int rv = defaultint;
	String result = props.getProperty(propName);

	if (result != null) {
	    try {
	        // Integer.decode accepts signs and hex or octal prefixes, so "0x10" yields 16; any
	        // parse failure leaves rv at the default.
	        rv = Integer.decode(result.trim()).intValue();
	    }

	    // invalid Integer
            catch (Exception e) {
		// The tracer is looked up only on failure, so a valid property never touches
		// TraceFacility.
		TraceFacility.TraceOut tracer =
		     TraceFacility.Singleton.get().getErrTracer(
		         getClass().getPackage());

		if (tracer.on()) {
		    tracer.trace("Error parsing property: " +
		                 propName + ": " + e);
		}
	    }
	}

	// Returns the default when the property is absent or unparsable.
	return rv;
    }

}
