package com.sun.netstorage.mgmt.esm.logic.identity.api;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

/**
 * Contains the base implementation for semantic exceptions related
 * to DeviceTypes.
 *
 * @see   DeviceType
 */
public abstract class DeviceTypeException extends LocalizableException {

    /**
     * The virtual <code>SccsId</code>
     */
    private static final String SCCS_ID =
        "@(#)DeviceTypeException.java 1.4   03/05/02 SMI";

    /**
     * Invalid device type identity message key.
     *
     * @see #InvalidDeviceType
     * @see Localization#FMT_INVALID_DEVICE_TYPE
     */
    public static final String INVALID_DEVICE_TYPE =
        "the specified device type ({0}) is invalid";
    
    /**
     * Unknown identity device type message key.
     *
     * @see #UnknownDeviceType
     * @see Localization#FMT_UNKNOWN_DEVICE_TYPE
     */
    public static final String UNKNOWN_DEVICE_TYPE =
        "the specified device type ({0}) is unknown by the application";

    /**
     * Ambiguous identity message key.
     *
     * @see #AmbiguousDeviceType
     * @see Localization#FMT_AMBIGUOUS_DEVICE_TYPE
     */
    public static final String AMBIGUOUS_DEVICE_TYPE =
        "the specified device type ({0}) is ambiguous in the application\n\twhere the list of matching device types is the following\n";

    /**
     * The loaded device type.
     */
    private final DeviceType myDeviceType;
    /**
     * Accessor for the device type.
     *
     * @return the device type.
     */
    public final DeviceType getDeviceType() {
        return myDeviceType;
    }

    /**
     * Simple constructor.
     */
    protected DeviceTypeException(DeviceType theDeviceType) {

        //
        // Stick the device type
        //
        myDeviceType = theDeviceType;
        if (theDeviceType != null)
            getSupport().addMessageArg(theDeviceType);
    }
    /**
     * Invalid device type identity constructor.
     */
    protected DeviceTypeException() {
        this(null);
    }

    /**
     * Invalid device type identity exception.
     */
    public static final class InvalidDeviceType
        extends DeviceTypeException {
        
        /**
         * Simple constructor.
         */
        public InvalidDeviceType(DeviceType theDeviceType) {

            //
            // Cascade it
            //
            super(theDeviceType);

            //
            // Lock in the message.
            //
            getSupport().initMessage(Localization.FMT_INVALID_DEVICE_TYPE);
        }
    }

    /**
     * Unknown device type identity exception.
     */
    public static final class UnknownDeviceType
        extends DeviceTypeException {
        
        /**
         * Simple constructor.
         */
        public UnknownDeviceType(DeviceType theDeviceType) {

            //
            // Cascade it
            //
            super(theDeviceType);

            //
            // Lock in the message.
            //
            getSupport().initMessage
                (Localization.FMT_UNKNOWN_DEVICE_TYPE);
        }
    }

    /**
     * Ambiguous device type identity exception.
     */
    public static final class AmbiguousDeviceType
        extends DeviceTypeException {

        /**
         * The array of device types which matched against the
         * device type.
         */
        private final DeviceType[] myCollisions;

        /**
         * Simple constructor.
         */
        public AmbiguousDeviceType(DeviceType theDeviceType,
                                   DeviceType[] theCollisions) {

            //
            // Cascade it
            //
            super(theDeviceType);

            //
            // Stick the collisions
            //
            myCollisions = theCollisions;

            //
            // Create the message's array details
            //
            StringBuffer aBuffer = new StringBuffer();
            if (theCollisions != null) {
                for (int i=0; i<theCollisions.length; i++) {
                    if (i > 0)
                        aBuffer.append('\n');
                    aBuffer.append('\t');
                    aBuffer.append(theCollisions[i]);
                }
            } else {
                aBuffer.append("none");
            }

            //
            // Add it
            //
            getSupport().addMessageArg(aBuffer.toString());

            //
            // Lock in the message.
            //
            getSupport().initMessage
                (Localization.FMT_AMBIGUOUS_DEVICE_TYPE);
        }

        /**
         * Accessor for the colliding device types.
         *
         * @return the array of colliding device types, possibly
         * <code>null</code>.
         */
        public final DeviceType[] getCollisions() {
            return myCollisions;
        }
    }
}
