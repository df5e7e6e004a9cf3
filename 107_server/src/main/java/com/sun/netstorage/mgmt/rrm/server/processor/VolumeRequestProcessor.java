package com.sun.netstorage.mgmt.rrm.server.processor;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.VolumeUpdater;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.server.DeviceCategory;
import com.sun.netstorage.mgmt.rrm.server.request.QueryRequest;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.response.Response;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

/**
 * This class creates a processor to do operations on a volume.
 */
public class VolumeRequestProcessor extends LocalRequestProcessor {
    protected Volume localVolume;
    protected Volume volumeResult;
    

    /**
     * Collect needed data for this operation.
     *
     * @param req The request requiring data be collected.
     *
     * @throws RRMException if failed to complete the operation.
     */
    public void collect(Request req) throws RRMException {
   		// The datastore class comes from the request, not a fixed Volume.class, so the stored
   		// object must still be a Volume or this cast throws.
   		localVolume = (Volume) DataStoreOperation.getObjectByKey(req.getRequestClass(), req.getKey());
		// When no volume is found, localDevice is left as it was, and a null localVolume is not
		// caught in collect.
		if (null != localVolume)
			localDevice = (Device) DataStoreOperation.getObjectByKey(Device.class,
					localVolume.getDeviceKey());
    }


    /**
     * Do the actions associated with this operation.
     *
     * @param req The request to do the action with.
     * @param resp The Response to hold the results of teh action.
     *
     * @throws RRMException if failed to complete the operation.
     */
    public void process(Request req, Response resp) throws RRMException {
		// Without a target the stored volume is passed along as is; with one it is replaced by the
		// target's own copy.
		volumeResult = localVolume;

        if(req.requiresTarget()) {
			volumeResult = localTarget.getVolume(localVolume);

      		// Fails the request when the target reports no such volume on the device.
      		Validate.existsOn(volumeResult, "rrm.volume", localVolume.getKey(), "rrm.device", localDevice.getKey(), this.getClass());
        }
    }


    /**
     * Update the data associated with this operation.
     *
     * @param req The request to do the action with.
     * @param resp The Response to hold the results of teh action.
     *
     * @throws RRMException if failed to complete the operation.
     */
    public void update(Request req, Response resp) throws RRMException {
        // Nothing is persisted here; the processed volume is only passed along.
        new VolumeUpdater();

        //Don't persist, just pass along updated object.
    }


    /**
     * Create a <code>RequestProcessor</code> for this request.
     *
     * @return A RequestProcessor used in conjuction with this request.
     */
    public RequestProcessor getInstance() {
        return new VolumeRequestProcessor();
    }


    /**
     * Clean up any remaining data such as closing the target.
     *
     * @throws RRMException if failed to complete the operation.
     */
    public void close() throws RRMException {
		// Clears the collected volume so a reused instance carries no old state; volumeResult is
		// kept.
		localVolume = null;
		super.close();
    }

    /**
     Append the VolumeRequestProcessor members to
     the buffer passed in.

     @param buffer  the StringBuffer to append to
     @param indent  in string form, the indent that appears
                    on the left margin for each line

     @return the original StringBuffer, 'buffer'
    */
    public StringBuffer append(StringBuffer buffer, String indent) {

        buffer.append(indent);
        buffer.append("VolumeRequestProcessor localVolume=\"");
        buffer.append(localVolume);
        buffer.append("VolumeRequestProcessor volumeResult=\"");
        buffer.append(volumeResult);
        buffer.append("\"\n");
        indent = indent+"  ";
        super.append(buffer, indent);

        return buffer;
    }

	static {
		RequestProcessorFactory.register(new VolumeRequestProcessor(),
										 QueryRequest.class, Volume.class,
                                         DeviceCategory.ALL);
	}
}
