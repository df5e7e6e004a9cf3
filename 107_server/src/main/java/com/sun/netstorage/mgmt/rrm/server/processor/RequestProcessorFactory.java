/*
 * Maps request signatures to processor prototypes, keeping one map for each device type, and hands
 * out a fresh processor for each request. Processors register from their static initializers under
 * a key built from the request type, the request class and the domain class, once for each device
 * type their category lists. At lookup a Locater picks the factory for the request's device type
 * or, if none is set, for the type of the device that owns the requested object. It then copies
 * the matching prototype with getInstance and calls init on the copy. Factories sit in a static
 * list and each one is created the first time its type is looked up.
 */
package com.sun.netstorage.mgmt.rrm.server.processor;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModelInstance;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.server.DeviceCategory;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.request.RequestType;
import com.sun.netstorage.mgmt.rrm.server.response.Response;
import com.sun.netstorage.mgmt.rrm.server.utils.Loader;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class RequestProcessorFactory extends HashMap {

    final static Log log = Log.getLog(RequestProcessorFactory.requestProcessorFactoryClass == null ? (RequestProcessorFactory.requestProcessorFactoryClass = RequestProcessorFactory.classForName("com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessorFactory")) : RequestProcessorFactory.requestProcessorFactoryClass);

    /**
     * Must be initialized before ALL_DEVICE_TYPE_FACTORY, since find(0) creates a factory whose
     * constructor adds itself to this list.
     */
    protected static ArrayList FACTORY_DEVICE_TYPE_LIST = new ArrayList();
    /**
     * The factory for device type 0, used as the fallback whenever no device type can be worked
     * out from the request.
     */
    protected static RequestProcessorFactory ALL_DEVICE_TYPE_FACTORY =
        find(0);

    protected static final String BUNDLE_NAME = "RequestProcessorList";

    static {
        Loader.load(BUNDLE_NAME);
    }

    protected int supportedDeviceType;

    protected RequestProcessorFactory(int supportedDeviceType) {
        this.supportedDeviceType = supportedDeviceType;

        // find depends on every factory joining the list at construction, which keeps one factory
        // per device type.
        FACTORY_DEVICE_TYPE_LIST.add(this);
    }

    boolean supports(int deviceType) {
        boolean ret;

        // Exact match only; no type acts as a wildcard.
        ret = (supportedDeviceType == deviceType);

        return ret;
    }

    private final static Iterator factoryIterator() {
        return FACTORY_DEVICE_TYPE_LIST.iterator();
    }

    /**
     * Synchronized so that the search and any creation happen as one step. Example: the first
     * find(3) adds a new factory for type 3, and later calls get that same object back.
     */
    protected synchronized static RequestProcessorFactory find(
        int deviceType) {
        RequestProcessorFactory ret;

        Iterator iter = factoryIterator();

        ret = null;

        while (iter.hasNext()) {
            RequestProcessorFactory elem =
                (RequestProcessorFactory) iter.next();

            if (elem.supports(deviceType)) {
                ret = elem;

                break;
            }
        }

        if (ret == null) {
            ret = new RequestProcessorFactory(deviceType);
        }

        return ret;
    }

    /**
     * Example: a query for a Port gives "<type
     * name>|com.sun.netstorage.mgmt.rrm.server.request.QueryRequest|com.sun.netstorage.mgmt.rrm.data.domainmodel.Port".
     */
    protected static String makeKey(RequestType requestType,
        Class reqClass, Class reqObjClass) {
        StringBuffer key = new StringBuffer();

        key.append(requestType.getName());
        key.append("|");
        key.append(reqClass.getName());
        key.append("|");
        key.append(reqObjClass.getName());

        return key.toString();
    }

    public static void register(RequestProcessor processor, Class requestType,
                                Class domainType, DeviceCategory deviceCategory) {

        // The request type in the key comes from the processor, while the requestType parameter is
        // the request class.
        RequestType reqType = processor.getRequestType();

        if (log.isDebugEnabled()) {
            StringBuffer buf =  new StringBuffer();
            buf.append("---Registering=");
            buf.append(processor);
            buf.append(" for requestClass ");
            buf.append(domainType.getName());
            buf.append(" processing ");
            buf.append(requestType.getName());
            buf.append(" requests for category=");
            buf.append(deviceCategory);
            buf.append(" getRequestType()=");
            buf.append(reqType.getName());
            log.debug(buf.toString());
        }
        Object rem;
        String key = makeKey(reqType, requestType, domainType);
        int[] dTypes = deviceCategory.getDeviceTypeList();
        for (int i = 0; i < dTypes.length; i++) {
            // Any earlier processor with the same key is replaced, so the last registration wins;
            // the warning includes a stack trace to show where the replacement came from.
            rem = find(dTypes[i]).put(key, processor);
            if (rem != null) {
                log.warn("Replacing [" + i + "] " + rem + "\n  with " + processor + " key=\"" + key + "\"", new Exception("Why"));
            }
        }
    }

    public static RequestProcessor getInstance(Request request, Response result)
        throws RRMException {
        RequestProcessor rc;

        // The Locater constructor picks the factory itself, so the fallback factory here only
        // supplies getLocater.
        Locater locater = ALL_DEVICE_TYPE_FACTORY.getLocater(request);

        if (log.isDebugEnabled()) {
            log.debug("locater=" + locater);
        }

        rc = locater.getProcessor(request, result);

        return rc;
    }

    protected Locater getLocater(Request request)
        throws RRMException {
        return new Locater(request);
    }

    public String toString() {
        StringBuffer bbuff = new StringBuffer();
        bbuff.append("RequestProcessorFactory supportedDeviceType=");
        bbuff.append(supportedDeviceType);
        bbuff.append(" map=");
        bbuff.append(super.toString());
        bbuff.append("\n");
        return bbuff.toString();
    }
    static Class requestProcessorFactoryClass;
    static Class deviceClass;


    static Class classForName(String className)
    {
        try {
        return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    protected class Locater {

        /**
         * -1 means no device type has been determined.
         */
        int deviceType = -1;
        protected Device device;
        protected RequestType requestType = RequestType.SINGLE;
        protected DomainModelInstance localObject;
        protected RequestProcessorFactory factory;

        public Locater(Request request)
            throws RRMException {
            // The fallback stays if determineFactory cannot resolve a device, or if the request
            // has no request class.
            factory = ALL_DEVICE_TYPE_FACTORY;

            deviceType = request.getDeviceType();

            requestType = request.getRequestType();

            // -1: device type not set on the request
            if (deviceType == -1) {
                factory = determineFactory(request);
            } else {
                // find creates an empty factory for a new type, so an unknown type fails later at
                // getProcessor rather than here.
                factory = find(deviceType);
            }
        }

        protected RequestProcessorFactory determineFactory(Request request)
            throws RRMException {
            // With a request class but no key, or no stored object, the fallback factory is used.
            String oid = request.getKey();
            Class requestClazz = request.getRequestClass();

            if (requestClazz != null) {

                // get device and store it!
                if (oid != null) {
                    localObject =
                        (DomainModelInstance) DataStoreOperation.
                            getObjectByKey(requestClazz, oid);

                    if (localObject != null) {

                        String devoid = localObject.getDeviceKey();

                        // the requested object may itself be the device
                        if (oid.equals(devoid)) {

                            device = (Device) localObject;

                        } else {

                            device = (Device) DataStoreOperation.getObjectByKey(RequestProcessorFactory.deviceClass == null ? (RequestProcessorFactory.deviceClass = RequestProcessorFactory.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : RequestProcessorFactory.deviceClass, devoid);
                        }

                        // Falls back to the all-device factory if no device is stored under devoid.
                        if (device != null) {
                            // The type comes from the stored device, not from the request.
                            deviceType = device.getDeviceType();

                            factory = RequestProcessorFactory.find(deviceType);
                        } else {
                            factory = RequestProcessorFactory.ALL_DEVICE_TYPE_FACTORY;
                        }
                    } else {
                        factory = RequestProcessorFactory.ALL_DEVICE_TYPE_FACTORY;
                    }
                } else {
                    factory = RequestProcessorFactory.ALL_DEVICE_TYPE_FACTORY;
                }
            }
            return factory;
        }

        public RequestProcessor getProcessor(Request request, Response result)
            throws RRMException {
            RequestProcessor rc = null;

            // The key uses the request's runtime class, so a subclass of a registered request
            // class does not match.
            String reqProcKey = RequestProcessorFactory.makeKey(requestType, request.getClass(), request.getRequestClass());

            rc = (RequestProcessor) factory.get(reqProcKey);

            UnsupportedOperationException uoe = null;

            if (rc != null) {
                // The prototype is only a template; each request gets its own initialized copy.
                RequestProcessor freshClone = rc.getInstance();

                freshClone.init(request, result);

                return freshClone;
            } else {

                uoe = new UnsupportedOperationException(
                        "No RequestProcessor found supporting " +
                    result.getName() + " requests");

                // The caller gets the failure twice: as the response result and as the thrown
                // exception.
                result.setResult(uoe);

                RequestProcessorFactory.log.
                    error("No RequestProcessor found supporting " +
                    result.getName() + " response = " +
                    result + " using factory " + factory + " with key " +
                    reqProcKey, uoe);

                throw uoe;
            }
        }

        public DomainModelInstance getLocalObject() {
            return localObject;
        }

        public Device getDevice() {
            return device;
        }

        public int getDeviceType() {
            // Reads the device rather than deviceType, so it needs a device, and only
            // determineFactory sets one.
            return device.getDeviceType();
        }

        public String toString() {
            StringBuffer buff = new StringBuffer();

            buff.append("Locater device=\"");
            // device.print() is used in place of toString, with "null" when no device was
            // resolved.
            buff.append(device != null ? device.print() : "null");
            buff.append("\"");
            buff.append(" requestType=\"");
            buff.append(requestType);
            buff.append("\"");
            buff.append(" localObject=\"");
            buff.append(localObject);
            buff.append("\"");
            buff.append(" factory=\"");
            buff.append(factory);
            buff.append("\"");
            return buff.toString();
        }
    }
}
