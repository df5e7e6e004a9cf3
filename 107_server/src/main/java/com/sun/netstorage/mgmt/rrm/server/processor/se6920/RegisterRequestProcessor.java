package com.sun.netstorage.mgmt.rrm.server.processor.se6920;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.server.DeviceCategory;
import com.sun.netstorage.mgmt.rrm.server.processor.LocalRequestProcessor;
import com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessor;
import com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessorFactory;
import com.sun.netstorage.mgmt.rrm.server.request.RegisterRequest;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.response.Response;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.util.IPAddressUtil;

import java.util.Date;

/**
 * This class processes a device registration operation.
 *  
 */
public class RegisterRequestProcessor
    extends LocalRequestProcessor
{

    /**
     * Log category.
     */
    private static final Log log =
        Log.getLog(RegisterRequestProcessor.class);

    /** This holds the device id. */
    private static final String deviceID = "Undiscovered ID";

/**
 * Lazily filled Class caches used by registration and by the device lookups below.
 */
static Class registerRequestClass;
static Class deviceClass;

    static
    {
        // register with the factory
        RequestProcessorFactory.register(
            new RegisterRequestProcessor(),
            registerRequestClass != null ? registerRequestClass : (registerRequestClass = loadClass("com.sun.netstorage.mgmt.rrm.server.request.RegisterRequest")), 
	    deviceClass != null ? deviceClass : (deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")),
            DeviceCategory.SE6920);
    }

    /**
     * Collect data from the data store and connect to the targets.
     *  
     * @param request
     *            the request object containing the user input.
     * @throws RRMException
     *             if a server error occurs.
     */
    public void collect(Request request)
        throws RRMException
    {
        // A null key means a new device to register; a non-null key means a credential update for
        // a device already in the data store.
        RegisterRequest r = (RegisterRequest) request;

        // store the device
        if (null == r.getKey())
        {
            String ip =
                IPAddressUtil.lookUpIPAddress(r.getHostNameOrIp());
            // A new device starts with the placeholder id "Undiscovered ID"; process() asks the
            // target for the real device id before it is stored.
            this.localDevice =
                new Device(deviceID, ip, IPAddressUtil
                    .lookUpHostname(ip), r.getDescription(), r
                    .getDeviceType(), new Date(), r
                    .getReplicationCredential());
        }
        else
        {
            // Lookup by key may return null; validate() turns that into a not-registered error, so
            // only a found device gets the new credential.
            this.localDevice =
                (Device) DataStoreOperation.getObjectByKey(deviceClass != null ? deviceClass : (deviceClass =
                    loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")), r.getKey());
            if (null != this.localDevice)
            {
                this.localDevice.setReplicationCredential(r
                    .getReplicationCredential());
            }
        }
    }

    /**
     * Check the input data.
     *  
     * @param request the request.
     * @throws RRMException when an error occurs.
     */
    public void validate(Request request)
        throws RRMException
    {
        RegisterRequest r = (RegisterRequest) request;

        super.validate(request);

        // check the ip address of a new device, or that a known device
        // was found.
        String key = r.getKey();

        if (null == key)
        {
            StringBuffer filter = new StringBuffer();
            filter.append("ipAddress == ");
            filter.append("\"");
            filter.append(this.localDevice.getIpAddress());
            filter.append("\"");
            if (DataStoreOperation.existInDataStore(filter.toString(),
                deviceClass != null ? deviceClass : (deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device"))))
            {
                RRMServerException e =
                    new RRMServerException("rrm.manager.datastore.instance.already.exists.e");

                e
                    .addArg("rrm.object.type", "rrm.device");
                e.addArg("rrm.hostname", this.localDevice.getIpAddress());
                e.logNTrace();
                throw e;
            }
        }
        else
        {
            if (null == this.localDevice)
            {
                RRMServerException e =
                    new RRMServerException("rrm.manager.system.notregistered.e");

                e
                    .addArg("rrm.object.type", "rrm.device");
                e.addArg("rrm.identifier", key);
                e.logNTrace();
                throw e;
            }
        }
    }

    /**
     * Query the targets to determine the current status of the new device,
     * or verify the target context for a credential update.
     *  
     * @param request the request.
     * @param response the response.
     * @throws RRMException when an error occurs.
     */
    public void process(Request request, Response response)
        throws RRMException
    {
        RegisterRequest r = (RegisterRequest) request;

        // Without a target, neither the device id is discovered nor the credentials are checked
        // against the device.
        if (request.requiresTarget())
        {
            // get the device
            if (null == r.getKey())
            {
                // query the device to get the name as reported in the SSC, 
                // that is "the device id"
                this.localDevice = this.localTarget.getDevice(this.localDevice);
            }
            else
            {
                // simply verify the context of the target for credential update
	            localTarget.verifyContext();
            }
        }
    }

    /**
     * Update the data store with the new device, or the credential of a
     * known device.
     *  
     * @param request the request.
     * @param response the response.
     * @throws RRMException if error occurs.
     */
    public void update(Request request, Response response)
        throws RRMException
    {
        RegisterRequest r = (RegisterRequest) request;
        DataStoreHelper helper = null;

        try
        {
            helper = new DataStoreHelper();
            helper.startTransaction();

            if (null == r.getKey())
            {
                // create the device
                helper.createInstance(this.localDevice);
            }
            else
            {
                // this is an update to a device
                // Will throw nullpointer in there bad things happened.
                ReplicationCredential d = helper
                    .getDeviceByIdentifier(this.localDevice.getKey())
                    .getReplicationCredential();
                // The new credential is taken from the request; a request without one fails here
                // with a NullPointerException.
                ReplicationCredential s = r.getReplicationCredential();

                // An existing stored credential is changed in place within the transaction; its
                // timestamp is refreshed with the processor's time.
                if (d != null)
                {
                    // this is an update here.
                     d.setUsername(s.getUsername());
                     d.setPassword(s.getPassword());
                     d.setDateTimestamp(this
                         .getTimestamp());
                }
                else
                {
                    // this is the add
                    d = new ReplicationCredential(
                        this.localDevice.getKey(), s.getUsername(), s
                            .getPassword(), this.localDevice
                            .getDeviceType(), this.getTimestamp());
                    helper.getDeviceByIdentifier(this.localDevice.getKey())
                        .setReplicationCredential(d);
                }
            }
        }
        catch (RRMException e)
        {
            if (null != helper)
            {
                helper.rollbackTransaction();
            }
            throw e;
        }
        finally
        {
            if (null != helper)
            {
                helper.endTransaction();
                helper = null;
            }
        }

        // The created device is re-read by key after the transaction ends, so the response
        // reflects what was persisted.
        if (null == r.getKey())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Created Device = " + this.localDevice
                    + " hostname = " + this.localDevice.getHostname()
                    + " ip = " + this.localDevice.getIpAddress());
            }
            response.setResult((Device) DataStoreOperation.getObjectByKey(deviceClass != null ? deviceClass : (deviceClass =
                loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")), this.localDevice.getKey()));
        }
        else
        {
            if (log.isDebugEnabled())
            {
                log.debug("Updated credential for Device = " + this.localDevice
                    + " hostname = " + this.localDevice.getHostname()
                    + " ip = " + this.localDevice.getIpAddress());
            }
        }

    }

    /**
     * Return a new copy of an instance of this class.
     *  
     * @return a new instance of this class.
     */
    public RequestProcessor getInstance()
    {
        return new RegisterRequestProcessor();
    }

    /**
     * Append the state of the processor to data.
     * @param bld buffer to be append upon.
     * @param padding padding to be used
     * @return updated buffer.
     * 
     * @see com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessor#append(java.lang.StringBuffer,
     *      java.lang.String)
     */
    public StringBuffer append(StringBuffer bld, String padding)
    {
        bld.append(padding);
        // The processor name is followed by a newline and indent before the superclass appends its
        // own state at a deeper padding.
        bld.append("RegisterRequestProcessor\n  ");
        super.append(bld, padding + "  ");
        return bld;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
