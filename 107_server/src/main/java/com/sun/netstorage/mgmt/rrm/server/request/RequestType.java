package com.sun.netstorage.mgmt.rrm.server.request;

import java.io.Serializable;

/**
 * Represents request types for the asynchronous RRMServer operations. Request
 * types such as these are useful for processing requests that may consist of
 * different input data types as well as different output results.
 */
public class RequestType implements Serializable {
    //--------------------------------------------------------------------------
    // Protected Data Members
    //--------------------------------------------------------------------------
    protected String name;

    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------
    public static final RequestType SINGLE  = new RequestType("Single"     );
    /**
     * Equality and hashing use only the name, so a new constant with a name already in use would
     * be equal to the existing one.
     */
    public static final RequestType LIST    = new RequestType("List"       );
    public static final RequestType DEVICE_LIST
                                            = new RequestType("Device List");

    //--------------------------------------------------------------------------
    // Constructor(s)
    //--------------------------------------------------------------------------
    protected RequestType(final String name) {
        // A null name is rejected here, so equals and hashCode can read the name without a null
        // check.
        if (name != null) {
            this.name = name;
        } else {
            throw new IllegalArgumentException("Name must be non-null");
        }
    }

    //--------------------------------------------------------------------------
    // Overrides Superclass Method(s)
    //--------------------------------------------------------------------------
    /**
     * Determines whether two RequestType objects maybe considered logically equal (not
     * necessarily the same instance).
     *
     * @param  object The object for which comparison is needed.
     * @return True if this request is logically equivalent to the specified
     *         request object, otherwise false.
     */
    public boolean equals(Object object) {
        // Results based upon whether or not the names match up.
        boolean result = false;

        // Instances of subclasses count as equal if their names match, and null always gives
        // false.
        if (object instanceof RequestType) {
            // Cast the object to a RequestType object
            final RequestType type = (RequestType) object;

            // Check whether or not the names are equivalent
            result = name.equals(type.name);
        }

        return result;
    }

    /**
     * Gets a hash code value for the RequestType that may be considered logically
     * equal (not necessarily the same object) to another RequestType object.
     * <p>
     * <p>This hashCode() method is required in order to behave like a value object
     * in some of the java.util.collections classes.
     */
    public int hashCode() {
        // This matches equals: equal names give equal hashes, so these values work as HashMap
        // keys.
        return name.hashCode();
    }

    //--------------------------------------------------------------------------
    // Public Method(s)
    //--------------------------------------------------------------------------
    /**
     * Gets the name of this specific request type.
     *
     * @return The name of this request type.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets a String representation of this Request Type. Useful for debugging.
     *
     * @return A String representation of this Request Type.
     */
    public String toString() {
        return "RequestType name=\"" + name + "\"";
    }
}
