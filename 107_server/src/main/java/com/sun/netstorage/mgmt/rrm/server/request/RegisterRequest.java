package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

/**
 * Used to register a target device with the RRM Server. The target
 * specifies which device with which to establish a relationship.
 */
public class RegisterRequest extends LocalRequest {
    //--------------------------------------------------------------------------
    // Constants (arrays of supported classes)
    //--------------------------------------------------------------------------
    protected static Class[] SUPPORTED = {
        (RegisterRequest.deviceClass == null)
            ? (deviceClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.Device")
               )
            : RegisterRequest.deviceClass
    };

    //--------------------------------------------------------------------------
    // Data Members
    //--------------------------------------------------------------------------
    protected String hostNameOrIp;
    /**
     * This credential is stored as given and is required by validate. When the request is built
     * from a credential alone, its device id becomes the key.
     */
    protected ReplicationCredential credential;
    protected String description;

    private static Class deviceClass;

    //--------------------------------------------------------------------------
    // Constructor(s)
    //--------------------------------------------------------------------------
    public RegisterRequest(final String hostNameOrIp,
                           final ReplicationCredential credential,
                           final String description) {
        // The key is null because the device id is not known before registration. In that case
        // validate checks the host name or IP address instead.
        super(null,
              (deviceClass == null)
                  ? (deviceClass =
                         loadClass("com.sun.netstorage.mgmt." +
                                   "rrm.data.domainmodel.Device")
                     )
                  : deviceClass);
        // The host name and description may be null. The two-argument constructor passes null for
        // the description.
        this.hostNameOrIp = hostNameOrIp;
        this.credential = credential;
        this.description = description;
    }

    public RegisterRequest(final String hostNameOrIp,
                           final ReplicationCredential credential) {
        this(hostNameOrIp, credential, null);
    }

    /**
     * This form leaves hostNameOrIp and description null. A null credential here throws a
     * NullPointerException before any validation runs.
     */
    public RegisterRequest(final ReplicationCredential credential) {
        super(credential.getDeviceId(),
              (deviceClass == null)
                  ? (deviceClass =
                         loadClass("com.sun.netstorage.mgmt." +
                                   "rrm.data.domainmodel.Device")
                     )
                  : deviceClass);
        this.credential = credential;
    }

    //--------------------------------------------------------------------------
    // Public Method(s)
    //--------------------------------------------------------------------------
    /**
     * Gets the name of the device that is to be added to the system.
     * The host name or IP can be provided.
     *
     * @return The host name or IP address of the device; null if the request
     *         was created from a credential only.
     */
    public String getHostNameOrIp() {
        return this.hostNameOrIp;
    }

    /**
     * Gets credentials associated with this add request.
     *
     * @return The credential object.
     */
    public ReplicationCredential getReplicationCredential() {
        return credential;
    }

    /**
     * Gets the description for this device. This is an optional field that
     * is provided at registration time.
     *
     * @return The description String for this device; or null for no
     *         description.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Gets an array of classes that are supported for this request.
     *
     * @return A non-null array of classes that are supported.
     */
    protected Class[] getSupported() {
        return SUPPORTED;
    }

    /**
     * Gets the device type to which this request pertains.
     *
     * @return The device type held by the credential.
     */
    public int getDeviceType() {
        // This throws a NullPointerException if the request was built with a null credential.
        // validate only catches a null credential when it is called first.
        return credential.getDeviceType();
    }

    /**
     * Determines whether or not this request requires a target device.
     *
     * @return True if a target is required, otherwise false.
     */
    public boolean requiresTarget() {
        return true;
    }

    /**
     * Validates this request.
     *
     * @exception com.sun.netstorage.mgmt.rrm.shared.exception.RRMException Thrown if input is the
     *            cause for an error.
     */
    public void validate() throws RRMException {
        // DeviceId is not known yet, so check the address instead.
        if (null == key) {
            // The address is checked only when no device id key exists. Requests built from a
            // credential skip this check.
            Validate.ipAddress(hostNameOrIp, true);
        }

        // Check the arguments that were passed
        Validate.parameter(credential,
                           "rrm.credentials",
                           this.getClass());
        // credential must already be non-null by this point. The check above throws before these
        // getters are called.
        Validate.parameter(credential.getUsername(),
                           "rrm.username",
                           this.getClass());
        Validate.parameter(credential.getPassword(),
                           "rrm.password",
                           this.getClass());
        // The int device type is boxed so that the generic non-null check can take it. A boxed int
        // is never null, so this check always passes.
        Validate.parameter(new Integer(credential.getDeviceType()),
                           "rrm.device.type",
                           this.getClass());

        // The superclass checks run after the fields specific to registration.
        super.validate();
    }

    /**
     * Appends a String representation of this RegisterRequest to the specified
     * StringBuffer.
     *
     * @param buffer The StringBuffer to be appended.
     * @param indent A String to prepend (indent) data printed.
     * @return The StringBuffer specified with new data appended.
     */
    public StringBuffer append(final StringBuffer buffer, final String indent) {
        buffer.append(indent); buffer.append("RegisterRequest hostNameOrIp=\"");
        buffer.append(hostNameOrIp); buffer.append("\" credential=\"");
        // This prints whatever the credential's string form holds.
        buffer.append(credential); buffer.append("\" description=\"");
        buffer.append(description); buffer.append("\"\n");

        super.append(buffer, indent + "  ");

        return buffer;
    }

    /**
     * Validates the key in the request. This does not do a complete 'diving'
     * of the request. This method can be used to validate the keys are
     * formatted properly in a request.
     *
     * @exception RRMException Thrown if a key does not match up.
     */
    public void validateKeys() throws RRMException {
        // DeviceId is not known yet, so don't check it.
        if (null == hostNameOrIp) {
            // Keys are checked only for requests that have no host name, meaning those built from
            // a credential, where the key is the device id.
            super.validateKeys();
        }
    }

    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
