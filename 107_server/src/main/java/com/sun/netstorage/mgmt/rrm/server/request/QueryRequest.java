package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

public class QueryRequest extends LocalRequest {

    protected Class itemClass;
    protected Class valueObjectClass;
    protected RequestType requestType;

    protected boolean refresh;

    // Classes loaded on first use by the supported class lists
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
    static Class licensableFeatureClass;
    static Class deviceDetailsVOClass;
    static Class deviceVOClass;
    static Class groupVOClass;
    static Class setVOClass;

    /**
     * Each entry loads its class only if the static field is still null and stores it, so
     * SUPPORTED_ITEM and SUPPORTED_VOS reuse the same Class objects. Static initializers run in
     * textual order, so the class fields above must stay declared before these arrays. A missing
     * class fails class initialization with NoClassDefFoundError.
     */
    protected static Class[] SUPPORTED = new Class[] {
        alarmClass == null ?
                (alarmClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel.Alarm"))
                : alarmClass,
        consistencyGroupClass == null ?
                (consistencyGroupClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel." +
                            "ConsistencyGroup"))
                : consistencyGroupClass,
        deviceClass == null ?
                (deviceClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel.Device"))
                : deviceClass,
        portClass == null ?
                (portClass = loadClass("com.sun" +
                    ".netstorage.mgmt.rrm.data.domainmodel.Port"))
                : portClass,
        gigabitEthernetClass == null ?
                (gigabitEthernetClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel." +
                            "GigabitEthernet"))
                : gigabitEthernetClass,
        fibreChannelClass == null ?
                (fibreChannelClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel.FibreChannel"))
                : fibreChannelClass,
        volumeClass == null ?
                (volumeClass = loadClass("com.sun.netstorage." +
                    "mgmt.rrm.data.domainmodel.Volume"))
                : volumeClass,
        storagePoolClass == null ?
                (storagePoolClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel.StoragePool"))
                : storagePoolClass,
        peerLinkClass == null ?
                (peerLinkClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel.PeerLink"))
                : peerLinkClass,
        replicationSetClass == null ?
                (replicationSetClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel." +
                            "ReplicationSet"))
                : replicationSetClass,
        licensableFeatureClass == null ?
                (licensableFeatureClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel." +
                            "LicensableFeature"))
                :                licensableFeatureClass,
    };
    /**
     * Same lazy loading as SUPPORTED but without Device, so a request can never be validated with
     * Device as its item class.
     */
    protected static Class[] SUPPORTED_ITEM = new Class[] {
        alarmClass == null ?
                (alarmClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel.Alarm"))
                : alarmClass,
        consistencyGroupClass == null ?
                (consistencyGroupClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel." +
                            "ConsistencyGroup"))
                : consistencyGroupClass,
        portClass == null ?
                (portClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel.Port"))
                : portClass,
        gigabitEthernetClass == null ?
                (gigabitEthernetClass = loadClass("com.sun" +
                    ".netstorage.mgmt.rrm.data.domainmodel." +
                            "GigabitEthernet"))
                : gigabitEthernetClass,
        fibreChannelClass == null ?
                (fibreChannelClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel.FibreChannel"))
                : fibreChannelClass,
        volumeClass == null ?
                (volumeClass = loadClass("com.sun.netstorage." +
                    "mgmt.rrm.data.domainmodel.Volume"))
                : volumeClass,
        storagePoolClass == null ?
                (storagePoolClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel." +
                            "StoragePool"))
                : storagePoolClass,
        peerLinkClass == null ?
                (peerLinkClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel.PeerLink"))
                : peerLinkClass,
        replicationSetClass == null ?
                (replicationSetClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.domainmodel." +
                            "ReplicationSet"))
                : replicationSetClass,
        licensableFeatureClass == null ?
            (licensableFeatureClass = loadClass("com.sun." +
                "netstorage.mgmt.rrm.data.domainmodel.LicensableFeature"))
            :             licensableFeatureClass,
    };

    /**
     * View classes allowed as the result type of a value object list request; checked by
     * validateValueObjectClass.
     */
    protected static Class[] SUPPORTED_VOS = new Class[] {
        deviceDetailsVOClass == null ?
                (deviceDetailsVOClass = loadClass("com.sun." +
                    "netstorage.mgmt.rrm.data.views.DeviceDetailsVO"))
                : deviceDetailsVOClass,
        deviceVOClass == null ?
                (deviceVOClass = loadClass("com.sun.netstorage.mgmt" +
                    ".rrm.data.views.DeviceVO"))
                : deviceVOClass,
        groupVOClass == null ?
                (groupVOClass = loadClass("com.sun.netstorage.mgmt" +
                    ".rrm.data.views.GroupVO"))
                : groupVOClass,
        setVOClass == null ?
                (setVOClass = loadClass("com.sun.netstorage.mgmt.rrm" +
                    ".data.views.SetVO"))
                : setVOClass,
    };

    // Kind of request, one of the *_TYPE constants below
    int type;
    /**
     * Value 5 is unused; these values only select branches in the validate methods, so new types
     * must be added to each switch or they skip those checks.
     */
    private static final int TWO_LEVEL_VALUE_OBJECT_LIST_TYPE = 1;
    private static final int TWO_LEVEL_DOMAIN_OBJECT_TYPE = 2;
    private static final int TWO_LEVEL_DOMAIN_OBJECT_LIST_TYPE = 3;
    private static final int SINGLE_LEVEL_DOMAIN_OBJECT_TYPE = 4;
    private static final int SINGLE_LEVEL_ALL_DEVICE_DOMAIN_OBJECT_LIST_TYPE
            =
            6;

    /**
     * Create a two level list request whose results are returned as
     * value objects.
     *
     * @param name the name of the request
     * @param clazz the class of object we want to get
     * @param itemClazz the class of items that we want to get (may be null)
     * @param refresh whether the request requires a target and an update
     * @param valueClazz the ValueObject class to be returned
     */
    public QueryRequest(String name,
                        Class clazz,
                        Class itemClazz,
                        boolean refresh,
                        Class valueClazz) {

        // Every other constructor chains here, so type and requestType set below are defaults that
        // the calling constructor then overwrites.
        super(name, clazz);
        this.itemClass = itemClazz;
        this.refresh = refresh;
        this.valueObjectClass = valueClazz;
        this.type = TWO_LEVEL_VALUE_OBJECT_LIST_TYPE;
        // Only the value object variant goes through assembly, because requiresAssembly tests
        // valueObjectClass for null.
        this.requestType = RequestType.LIST;
    }

    /**
     * Create a two level list request for domain objects.
     *
     * @param name the name of the request
     * @param clazz the class of object we want to get
     * @param itemClazz the class of items that we want to get (may be null)
     * @param refresh whether the request requires a target and an update
     */
    public QueryRequest(String name,
                        Class clazz,
                        Class itemClazz,
                        boolean refresh) {

        this(name, clazz, itemClazz, refresh, null);
        // Passes a null value object class, so requiresAssembly returns false for this request.
        this.type = TWO_LEVEL_DOMAIN_OBJECT_LIST_TYPE;
        this.requestType = RequestType.LIST;
    }

    /**
     * Create a two level request with no refresh. This is the same as
     * calling
     * the other two level constructor as such:
     * <code>
     * new QueryRequest(String, Class, Class, false);
     * </code>
     *
     * @param name the name of the request
     * @param clazz the class of object we want to get
     * @param itemClazz the class of items that we want to get (may be null)
     */
    public QueryRequest(String name,
                        Class clazz,
                        Class itemClazz) {

        this(name, clazz, itemClazz, false, null);
        this.type = TWO_LEVEL_DOMAIN_OBJECT_LIST_TYPE;
        this.requestType = RequestType.LIST;
    }

    /**
     * Create a single level request.
     *
     * @param name the name of this request
     * @param clazz the class of the object(s) this will request
     * @param refresh whether the request requires a target and an update
     */
    public QueryRequest(String name,
                        Class clazz,
                        boolean refresh) {

        // A null item class is fine here because validateRequestClass skips the item check for
        // single level types.
        this(name, clazz, null, refresh, null);
        this.type = SINGLE_LEVEL_DOMAIN_OBJECT_TYPE;
        this.requestType = RequestType.SINGLE;
    }

    /**
     * Create a single level request with no refresh.
     *
     * @param name the name of this request
     * @param clazz the class of the object(s) this will request
     */
    public QueryRequest(String name,
                        Class clazz) {

        // Resets the same type the three argument constructor already set; the result is identical
        // either way.
        this(name, clazz, false);
        this.type = SINGLE_LEVEL_DOMAIN_OBJECT_TYPE;
        this.requestType = RequestType.SINGLE;
    }

    /**
     * Create an unnamed request for the given class across all devices.
     *
     * @param clazz the class of the object(s) this will request
     */
    public QueryRequest(Class clazz) {

        // The name is null, and validateKeys skips the parent key check for this type, so no keys
        // are needed to query across all devices.
        this(null, clazz, false);
        this.type = SINGLE_LEVEL_ALL_DEVICE_DOMAIN_OBJECT_LIST_TYPE;
        this.requestType = RequestType.DEVICE_LIST;
    }

    /**
     * Beyond the parent checks, only value object list requests also need their view class
     * checked.
     */
    public void validate() throws RRMException {
        super.validate();
        switch (type) {
            case TWO_LEVEL_VALUE_OBJECT_LIST_TYPE:
                validateValueObjectClass();
                break;
        }
    }

    /**
     * All-device lists run without keys, so the parent key validation is bypassed for that type
     * alone.
     */
    public void validateKeys() throws RRMException {
        switch (type) {
            case TWO_LEVEL_VALUE_OBJECT_LIST_TYPE:
            case TWO_LEVEL_DOMAIN_OBJECT_TYPE:
            case TWO_LEVEL_DOMAIN_OBJECT_LIST_TYPE:
            case SINGLE_LEVEL_DOMAIN_OBJECT_TYPE:
                super.validateKeys();
                break;
            case SINGLE_LEVEL_ALL_DEVICE_DOMAIN_OBJECT_LIST_TYPE:
                break;
        }
    }

    /**
     * Parent check of the request class runs first; the item class is then checked only for two
     * level types.
     */
    protected void validateRequestClass()
            throws RRMException {

        super.validateRequestClass();
        switch (type) {
            case TWO_LEVEL_VALUE_OBJECT_LIST_TYPE:
            case TWO_LEVEL_DOMAIN_OBJECT_TYPE:
            case TWO_LEVEL_DOMAIN_OBJECT_LIST_TYPE:
                validateItemClass();
                break;
            case SINGLE_LEVEL_DOMAIN_OBJECT_TYPE:
            case SINGLE_LEVEL_ALL_DEVICE_DOMAIN_OBJECT_LIST_TYPE:
                break;
        }
    }

    /**
     * A null item class is rejected by Validate.parameter first, so the equals call below never
     * runs on null. The lookup goes through getSupportedItemClasses so subclasses can widen or
     * narrow the allowed set.
     */
    protected void validateItemClass() throws RRMException {
        Validate.parameter(this.itemClass, "rrm.item.class", getClass());
        Class[] classes = getSupportedItemClasses();
        boolean found = false;

        for (int i = 0, length = classes.length; i < length; i++) {
            if (this.itemClass.equals(classes[i])) {
                found = true;
                break;
            }
        }

        // An unsupported item class is reported as IllegalArgumentException, unchecked, not as
        // RRMException.
        if (!found) {
            throw new IllegalArgumentException(
                    "The " + getName() + " request does not support " +
                            "operations on " +
                            this.requestClass.getName() +
                            " with an item class of " +
                            this.itemClass.getName());
        }
    }

    /**
     * Run only from validate for the value object list type; a null value object class is rejected
     * before the lookup.
     */
    protected void validateValueObjectClass() throws RRMException {
        Validate.parameter(this.valueObjectClass,
                "rrm.value.object.class",
                getClass());

        Class[] classes = getSupportedValueObjectClasses();
        boolean found = false;

        for (int i = 0, length = classes.length; i < length; i++) {
            if (this.valueObjectClass.equals(classes[i])) {
                found = true;
                break;
            }
        }

        // Item class may legally be null here, so the message prints an empty string instead of
        // calling getName on null.
        if (!found) {
            throw new IllegalArgumentException(
                    "The " + getName() + " request does not support " +
                            "operations on " +
                            this.requestClass.getName() +
                            " with an item class of " +
                            ((this.itemClass != null) ? this.itemClass.getName
                                    () : "")
                            + " value object class " +
                            this.valueObjectClass.getName());
        }
    }

    /**
     * Overridable hook returning the shared static array; callers receive the array itself, so
     * changes to its contents affect every request.
     */
    protected Class[] getSupported() {
        return SUPPORTED;
    }

    protected Class[] getSupportedItemClasses() {
        return SUPPORTED_ITEM;
    }

    protected Class[] getSupportedValueObjectClasses() {
        return SUPPORTED_VOS;
    }

    public Class getItemClass() {
        return this.itemClass;
    }

    /**
     * Both target and update needs come from the single refresh flag, so they are always true or
     * false together.
     */
    public boolean requiresTarget() {
        return this.refresh;
    }

    /**
     * True only for the value object constructor with a non-null view class.
     */
    public boolean requiresAssembly() {
        return this.valueObjectClass != null;
    }

    public boolean updateRequired() {
        return this.refresh;
    }

    /**
     * Writes this level's fields, then has the parent append its own with two more spaces of
     * indent, e.g. "" becomes "  ".
     */
    public StringBuffer append(StringBuffer buffer, String indent) {
        buffer.append(indent);
        buffer.append("QueryRequest itemClass=\"");
        buffer.append(this.itemClass);
        buffer.append("\" refresh=\"");
        buffer.append(this.refresh);
        buffer.append("\"\n");
        super.append(buffer, indent + "  ");

        return buffer;
    }

    public RequestType getRequestType() {
        return this.requestType;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, because the static array
     * initializers that call this cannot throw checked exceptions.
     */
    static Class loadClass(String className) {
        try {
            Class classContainer = Class.forName(className);
            return classContainer;
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
