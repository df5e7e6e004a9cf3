package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

/**
 * Used to request to refresh an entire class of elements. The target
 * specifies which device to run the refresh against, and the item class
 * specifies which classes of RRM elements should be refreshed.
 * Additionally, if an item class is not specified, then an entire
 * collection of items is attempted to be refreshed.
 * Examples:  A Device Refresh of a device address would refresh all classes
 *            of elements on that device.
 *            A Device Refresh of a device address with VOLUME would refresh
 *            only Volumes on that device.
 */
public class RefreshRequest extends LocalRequest {
    //--------------------------------------------------------------------------
    // Protected Data Members
    //--------------------------------------------------------------------------
    protected Class[] itemClasses = null;

    //--------------------------------------------------------------------------
    // Static Data Members (arrays of supported classes)
    //--------------------------------------------------------------------------
    protected static Class[] SUPPORTED = {
        (RefreshRequest.deviceClass == null)
            ? (deviceClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.Device")
               )
            : RefreshRequest.deviceClass
    };
    /**
     * Every entry must be a domain class that validateItemClasses will accept as an item class.
     * The single-argument constructor copies this whole list, so adding a class here also widens
     * the default refresh.
     */
    protected static Class[] SUPPORTED_ITEM = {
        (RefreshRequest.portClass == null)
            ? (portClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.Port")
               )
            : RefreshRequest.portClass,
        (RefreshRequest.volumeClass == null)
            ? (volumeClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.Volume")
               )
            : RefreshRequest.volumeClass,
        (RefreshRequest.storagePoolClass == null)
            ? (storagePoolClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.StoragePool")
               )
            : RefreshRequest.storagePoolClass,
        (RefreshRequest.replicationSetClass == null)
            ? (replicationSetClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.ReplicationSet")
               )
            : RefreshRequest.replicationSetClass,
        (RefreshRequest.consistencyGroupClass == null)
            ? (consistencyGroupClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.ConsistencyGroup")
               )
            : RefreshRequest.consistencyGroupClass,
        (RefreshRequest.alarmClass == null)
            ? (alarmClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.Alarm")
               )
            : RefreshRequest.alarmClass,
        (RefreshRequest.licensableFeatureClass == null)
            ? (licensableFeatureClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.LicensableFeature")
               )
            : RefreshRequest.licensableFeatureClass,
    };

    /**
     * These fields start out null and are filled in by the first static initializer or constructor
     * that needs them. Later uses then get the cached Class instead of calling loadClass again.
     */
    private static Class deviceClass;
    private static Class portClass;
    private static Class volumeClass;
    private static Class storagePoolClass;
    private static Class replicationSetClass;
    private static Class consistencyGroupClass;
    private static Class alarmClass;
    private static Class licensableFeatureClass;

    //--------------------------------------------------------------------------
    // Constructor(s)
    //--------------------------------------------------------------------------
    public RefreshRequest(final String name) {
        // With no item class given, the request asks for every supported item class. That array is
        // copied, so this request never shares SUPPORTED_ITEM.
        this(name, SUPPORTED_ITEM);
    }

    public RefreshRequest(final String name, final Class itemClass) {
        // A null itemClass ends up as a one-element array holding null. validateItemClasses then
        // rejects it through Validate.parameter.
        this(name, new Class[] {itemClass});
    }

    public RefreshRequest(final String name, final Class[] classes) {
        // The name passed in becomes the request key, and the request class is always Device. The
        // classes array must be non-null, or the length read below throws a NullPointerException.
        super(name,
              (deviceClass == null)
                  ? (deviceClass =
                         loadClass("com.sun.netstorage.mgmt." +
                                   "rrm.data.domainmodel.Device")
                     )
                  : deviceClass);

        // This is a defensive copy, so later changes to the caller's array cannot change what gets
        // validated.
        itemClasses = new Class[classes.length];
        System.arraycopy(classes, 0, itemClasses, 0, classes.length);
    }

    //--------------------------------------------------------------------------
    // Public Method(s)
    //--------------------------------------------------------------------------
    /**
     * Gets an array of classes that are supported for this request.
     *
     * @return A non-null array of classes that are supported.
     */
    protected Class[] getSupported() {
        return SUPPORTED;
    }

    /**
     * Gets an array of classes that are supported for this request through
     * item class attribute.
     *
     * @return A non-null array of classes that are supported.
     */
    protected Class[] getSupportedItemClasses() {
        return SUPPORTED_ITEM;
    }

    /**
     * Returns the item classes associated with this request.
     *
     * @return A copy of the item classes associated with this request, or
     *         null if there are none.
     */
    public Class[] getItemClass() {
        if (null == itemClasses) {
            return (null);
        }

        // The caller gets a copy, so changing the returned array leaves this request unchanged.
        Class[] classes = new Class[itemClasses.length];
        System.arraycopy(itemClasses, 0, classes, 0, itemClasses.length);

        return classes;
    }

    /**
     * Determines whether or not this request requires a target device.
     *
     * @return True if a target is required, otherwise false.
     */
    public boolean requiresTarget() {
        return true;
    }

    public void validateRequestClass() throws RRMException {
        super.validateRequestClass();
        // The request class is checked first through the superclass. Only after that are the item
        // classes matched against SUPPORTED_ITEM.
        validateItemClasses();
    }

    protected void validateItemClasses() throws RRMException {
        // A null or empty item list passes without any check, and the request is left to the
        // superclass rules alone.
        if (null == itemClasses || 0 == itemClasses.length) {
            return;
        }

        final Class[] classes = getSupportedItemClasses();

        final int len = classes.length;
        boolean match;
        int size = itemClasses.length;

        for (int i = 0; i < size; i++) {
            match = false;

            // A null entry is rejected here, before equals is called on it in the inner loop.
            Validate.parameter(itemClasses[i],
                               "rrm.item.class",
                               this.getClass());

            for (int j = 0; j < len; j++) {
                if (itemClasses[i].equals(classes[j])) {
                    match = true;
                    break;
                }
            }

            // An unsupported class throws IllegalArgumentException, which is unchecked, and not
            // RRMException.
            if (!match) {
                throw new IllegalArgumentException("The " + getName() +
                                                   " request does not support " +
                                                   "operations on " +
                                                   requestClass.getName() +
                                                   " with an item class of " +
                                                   itemClasses[i].getName());
            }
        }
    }

    /**
     * Appends a String representation of this RefreshRequest to the specified
     * StringBuffer.
     *
     * @param buffer The StringBuffer to be appended.
     * @param indent A String to prepend (indent) data printed.
     * @return The StringBuffer specified with new data appended.
     */
    public StringBuffer append(final StringBuffer buffer, final String indent) {
        buffer.append(indent    );buffer.append("RefreshRequest itemClasses=\"");
        int j = 0;
        // itemClasses is assumed to be non-null here. All shown constructors fill it in. Entries
        // are separated by single spaces, with no trailing space: [A, B] prints as "A B".
        int len = itemClasses.length;
        while (j < len) {
            buffer.append(itemClasses[j++]);
            if (j < len) {
                buffer.append(" ");
            }
        }
        buffer.append("\"\n");

        // The superclass fields are printed under this line, indented two spaces deeper.
        super.append(buffer, indent + "  ");

        return buffer;
    }

    /**
     * A missing domain class becomes an Error and not a checked exception. When this fails inside
     * a static initializer, the class cannot be loaded at all.
     */
    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
