/*
 * Describes a local request aimed at a device-model object, with an optional parent class, and
 * limits the request classes it accepts to a fixed list of ten domain classes. The SUPPORTED array
 * is built once, when the class initializes. Each entry either reuses its cached static Class
 * field or loads the class by name through classForName and stores it there.
 * LocalRequest.validateRequestClass calls the overridden getSupported, so validate throws
 * IllegalArgumentException for any request class that is not one of these ten.
 */
package com.sun.netstorage.mgmt.rrm.server.request;

public class DeviceRequest extends LocalRequest {

    /**
     * Static initializers run in textual order, so every cache field is still null at this point.
     * Each entry is therefore loaded by name and stored in its field. If a domain class is
     * missing, class initialization fails with NoClassDefFoundError.
     */
    protected static Class[] SUPPORTED = { DeviceRequest.alarmClass == null ?
                                                    DeviceRequest.alarmClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm") :
                                                    DeviceRequest.alarmClass,
                                           DeviceRequest.consistencyGroupClass == null ?
                                                    DeviceRequest.consistencyGroupClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup") :
                                                    DeviceRequest.consistencyGroupClass,
                                           DeviceRequest.deviceClass == null ?
                                                   DeviceRequest.deviceClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device") :
                                                   DeviceRequest.deviceClass,
                                           DeviceRequest.portClass == null ?
                                                   DeviceRequest.portClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Port") :
                                                   DeviceRequest.portClass,
                                           DeviceRequest.gigabitEthernetClass == null ?
                                                   DeviceRequest.gigabitEthernetClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet") :
                                                   DeviceRequest.gigabitEthernetClass,
                                           DeviceRequest.fibreChannelClass == null ?
                                                   DeviceRequest.fibreChannelClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel") :
                                                   DeviceRequest.fibreChannelClass,
                                           DeviceRequest.volumeClass == null ?
                                                   DeviceRequest.volumeClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume") :
                                                   DeviceRequest.volumeClass,
                                           DeviceRequest.storagePoolClass == null ?
                                                   DeviceRequest.storagePoolClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool") :
                                                   DeviceRequest.storagePoolClass,
                                           DeviceRequest.peerLinkClass == null ?
                                                   DeviceRequest.peerLinkClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink") :
                                                   DeviceRequest.peerLinkClass,
                                           DeviceRequest.replicationSetClass == null ?
                                                   DeviceRequest.replicationSetClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet") :
                                                   DeviceRequest.replicationSetClass

                                        };

    /**
     * Only the three-argument constructor sets this field. With the two-argument constructor it
     * stays null, and getParentClass then returns null.
     */
    protected Class parentClass;

    /**
     * These fields cache the Class objects in SUPPORTED. The SUPPORTED initializer fills them
     * during class initialization, and since they have no initializers of their own, the values it
     * stored are kept.
     */
    static Class alarmClass;
    static Class consistencyGroupClass;
    static Class deviceClass;
    static Class portClass;
    static Class gigabitEthernetClass;
    static Class fibreChannelClass;
    static Class volumeClass;
    static Class storagePoolClass;
    static Class peerLinkClass;
    static Class replicationSetClass;

    /**
     * Creates a request with an explicit parent class.
     */
    public DeviceRequest(String key, Class parentClass, Class reqClass) {
        super(key, reqClass);
        this.parentClass = parentClass;
    }

    /**
     * Creates a request without a parent class.
     */
    public DeviceRequest(String key, Class reqClass) {
        super(key, reqClass);
    }

    public Class getParentClass( ) {
        return parentClass;
    }

    /**
     * Overrides the empty default so that validateRequestClass checks against the ten device-model
     * classes. The shared static array itself is returned, so anything written into it changes the
     * list for every instance.
     */
    protected Class[] getSupported() {
        return SUPPORTED;
    }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so it can be
     * called from a static field initializer, where checked exceptions cannot be thrown. The
     * original message is kept.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
