/*
 * Removes a registered device from the datastore, given either its key or a host name or IP.
 * collect stores the matching device, or null, in the inherited localDevice. validate throws when
 * none was found, process does nothing, and update deletes the device by its key and returns a
 * null result. The static block registers an instance for both request types in every device
 * category.
 */
package com.sun.netstorage.mgmt.rrm.server.processor;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.data.operation.DeviceOperation;
import com.sun.netstorage.mgmt.rrm.server.DeviceCategory;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.request.UnregisterByIpRequest;
import com.sun.netstorage.mgmt.rrm.server.request.UnregisterRequest;
import com.sun.netstorage.mgmt.rrm.server.response.Response;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.util.IPAddressUtil;

public class UnregisterRequestProcessor extends LocalRequestProcessor {

    private static final Log log = Log
    .getLog(UnregisterRequestProcessor.class);

    private static final String deviceID = "Undiscovered ID";

   	public void collect(Request req) throws RRMException {
   		// Requests by host name or IP first turn the name into an IP address and then look the
   		// device up by that address. Every other request type is looked up by its key instead.
   		if(req instanceof UnregisterByIpRequest){
            //Get the Device by IPAddress
            localDevice = DeviceOperation.getDeviceByIPAddress
 			              (IPAddressUtil.lookUpIPAddress(
 			                      ((UnregisterByIpRequest)req).getHostNameOrIp()));

            if (log.isDebugEnabled())
                log.info("invoked getDeviceByIP()");
         } else {
            localDevice = (Device) DataStoreOperation.
            getObjectByKey(Device.class, req.getKey());
            if (log.isDebugEnabled())
                log.info("invoked getDeviceByIdentifier()");
         }
   	}


	public void validate(Request request) throws RRMException {
		super.validate(request);

	   	if (null == localDevice) {
	   		String deviceName = request.getKey();
	   		// A null key is treated as an IP-based request, so the host name or IP it carries
	   		// names the device in the log.
	   		if(deviceName == null) {
	   			deviceName = ((UnregisterByIpRequest)request).getHostNameOrIp();
	   		}
	   		log.error("Unable to unregister device " + deviceName +
	                ". It does not exist in the datastore", null);
	   		RRMException rrme = new RRMException("rrm.manager.system.notregistered.e");
	   		rrme.logNTrace();
	   		throw rrme;

	   	}
	}


	/**
	 * There is nothing to do on a device target; all the work is done in update.
	 */
	public void process(Request request, Response response) throws RRMException {
	}


	public void update(Request request, Response response) throws RRMException {
        // This relies on validate having thrown when localDevice is null, so the key is read from
        // a device that exists.
        DataStoreOperation.deleteObjectByKey
        (Device.class, localDevice.getKey());
		if (log.isDebugEnabled())
			log.debug("Unregistered Device = " + localDevice + " hostname = " + localDevice.getHostname() + " ip = " + localDevice.getIpAddress());
		response.setResult(null);
	}


	/**
	 * Returns a new processor, so one request's localDevice is never shared with another request.
	 */
	public RequestProcessor getInstance() {
	    return new UnregisterRequestProcessor();
	}


    /**
     Append the UnregisterRequestProcessor members to
     the buffer passed in.

     @param buffer  the StringBuffer to append to
     @param indent  in string form, the indent that appears
                    on the left margin for each line

     @return the original StringBuffer, 'buffer'
    */
    public StringBuffer append(StringBuffer buffer, String indent) {

        buffer.append(indent);
        // The header ends with a newline and two spaces, and the indent is widened by two spaces
        // for the superclass output.
        buffer.append("UnregisterRequestProcessor\n  ");
        indent = indent+"  ";
        super.append(buffer, indent);

        return buffer;
    }

	static {
		// Registers the same processor type for key-based and IP-based unregister requests on
		// Device, in every category.
		RequestProcessorFactory.register(
                    new UnregisterRequestProcessor(),
			        UnregisterRequest.class, Device.class,
                    DeviceCategory.ALL);

		RequestProcessorFactory.register(
                    new UnregisterRequestProcessor(),
			        UnregisterByIpRequest.class, Device.class,
                    DeviceCategory.ALL);



	}

}
