package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class describes an Unregister of a Device.
 */
public class UnregisterRequest extends LocalRequest {

    /**
     * The Device Supported.
     */
    protected static Class SUPPORTED[] = new Class[] {
        (UnregisterRequest.deviceClass == null) ?
        (UnregisterRequest.deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) :
        UnregisterRequest.deviceClass,
    };
    /**
     * This field is filled lazily by the SUPPORTED initializer and the constructors. It has no
     * initializer of its own; adding "= null" would clear the value SUPPORTED stored, because
     * SUPPORTED is initialized first in declaration order.
     */
    static Class deviceClass;

    /**
     * Constructs a Device UnregisterRequest with the given target.
     *
     * @param key The Request's Key.
     */
    public UnregisterRequest(String key) {
        // Device is loaded on first use and the cached class is reused afterwards.
        this(key,
        (deviceClass == null) ?
        (deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) :
        deviceClass);
    }

    /**
     * Constructs a Device UnregisterRequest with the given target and name.
     *
     * @param key The Request's Key.
     * @param name The Class of this Request's target.
     */
    public UnregisterRequest(String key, Class name) {
        super(key, name);
    }

    /**
     * Constructs a Device UnregisterRequest with the given targets.
     *
     * @param devices A collection of device keys to unenroll.
     *
     * @throws RRMException If there is a validation error.
     */
    public UnregisterRequest(Collection devices)
        throws RRMException {
        // Uses the same lazy Device class cache as the single-key constructor.
        this(devices,
        (deviceClass == null) ?
        (deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) :
        deviceClass);
    }

    /**
     * Constructs a set of Device UnregisterRequest with the given targets.
     *
     * @param devices A collection of device keys to unenroll.
     * @param name The Class of this Unregister's target.
     *
     * @throws RRMException If there is a validation error.
     */
    public UnregisterRequest(Collection devices, Class name)
        throws RRMException {
        // The key starts as null. The first device key in the collection becomes this request's
        // key, so this object heads the chain.
        this((String)null, name);

        // Special validation
        validateKeys(devices, name);

        // Construct the Requests
        Request request, parent;
        // With an empty collection the key stays null and nothing is chained.
        Iterator it = devices.iterator();
        if (it.hasNext()) {
            key = (String)it.next();
            parent = this;
            while (it.hasNext()) {
                // Each remaining key becomes a request added after the previous one, keeping the
                // collection's order.
                request = new UnregisterRequest((String)it.next(), name);
                parent.add(request);
                parent = request;
            }
        }
    }

    /**
     * Get a list of devices that are supported by this class.
     *
     * @return an array of Class names supported.
     */
    protected Class[] getSupported() {
        return SUPPORTED;
    }

    /**
     * Get the allowable Device Types for this action.
     *
     * @return The acceptable device types.
     */
    public int getDeviceType() {
        // This returns a fixed value of 2 for every instance.
        return 2;
    }

    /**
     * Get if this Request requires a target.
     *
     * @return True if it requires a target, false otherwise.
     */
    public boolean requiresTarget() {
        // False lets an unregister be built and run without a target.
        return false;
    }

    /**
     * Helper method to load the class
     */
    static Class loadClass(String class_name) {
        Class c;
        try {
            c = Class.forName(class_name);
        } catch (ClassNotFoundException cnf) {
            // The checked exception becomes an unchecked Error, so the static initializer and
            // constructors need no try block. A missing class fails at first use.
            throw new NoClassDefFoundError(cnf.getMessage());
        }
        return c;
    }
}
