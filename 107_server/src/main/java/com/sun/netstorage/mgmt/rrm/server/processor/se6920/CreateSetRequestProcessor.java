package com.sun.netstorage.mgmt.rrm.server.processor.se6920;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.ReplicationSetUpdater;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.data.views.SetAssembler;
import com.sun.netstorage.mgmt.rrm.server.DeviceCategory;
import com.sun.netstorage.mgmt.rrm.server.processor.LocalRemoteRequestProcessor;
import com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessor;
import com.sun.netstorage.mgmt.rrm.server.processor.RequestProcessorFactory;
import com.sun.netstorage.mgmt.rrm.server.request.CreateReplicationSetRequest;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.response.Response;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

/**
 * This class creates a processor to do create set operations against a
 * volume.
 */
public class CreateSetRequestProcessor extends LocalRemoteRequestProcessor {
    protected Volume localVol;
    protected Volume remoteVol;
	
    protected ReplicationSet localSetResult;
	protected ReplicationSet remoteSetResult;


	/**
	 * Collect needed data for this operation.
	 *
     * @param req The request requiring data be collected.
	 *
	 * @throws RRMException if failed to complete the operation.
	 */
	public void collect(Request req) throws RRMException {
		// Each step of this processor casts to CreateReplicationSetRequest; registration ties it
		// to that request type only.
		CreateReplicationSetRequest request = (CreateReplicationSetRequest) req;
		
		// Each volume is read before its device, since the device key is taken from the volume; a
		// missing volume leaves its device unread so validate can report it.
		localVol = (Volume) DataStoreOperation.getObjectByKey(Volume.class, request.getLocalKey());
		if (localVol != null) {
			localDevice = (Device) DataStoreOperation.getObjectByKey(Device.class,
					localVol.getDeviceId());
		}

		remoteVol = (Volume) DataStoreOperation.getObjectByKey(Volume.class, request.getRemoteKey());
		if (remoteVol != null) {
			remoteDevice = (Device) DataStoreOperation.getObjectByKey(Device.class,
					remoteVol.getDeviceId());
		}
	}


	/**
	 * Obtain the targets of both devices; with a volume missing there is no device to target,
	 * and validate reports the volume.
	 *
	 * @param req The request needing the targets.
	 *
	 * @throws RRMException if failed to complete the operation.
	 */
	public void obtainTarget(Request req) throws RRMException {
		if (localVol != null && remoteVol != null) {
			super.obtainTarget(req);
		}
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
		CreateReplicationSetRequest request = (CreateReplicationSetRequest) req;
		
		// The request checks its own fields before either target is touched.
		request.validate();

       	if(request.requiresTarget()) {
			// The primary side is given the local volume's id before the create call, and the
			// secondary side the remote one's, because the same request object goes to both
			// targets.
			request.getPrimary().setVolumeId(localVol.getVolumeId());
       		localSetResult = localTarget.create(request);

       		// The secondary set is only created once the primary set exists; a failure there
       		// leaves the primary set in place on the local target.
       		Validate.parameter(localSetResult, "primary set", this.getClass());

			request.getSecondary().setVolumeId(remoteVol.getVolumeId());
       		remoteSetResult = remoteTarget.create(request);

       		Validate.parameter(remoteSetResult, "secondary set", this.getClass());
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
    	ReplicationSetUpdater updater = null;

    	// Both sets are written in one transaction, so either both records are stored or neither
    	// is.
    	try {
    		updater = new ReplicationSetUpdater();
    		updater.startTransaction();

    		// The devices are read again through the updater so they belong to its transaction,
    		// not to the instances from collect.
    		Device device1 = updater.getDeviceByIdentifier(localDevice.getKey());
			Device device2 = updater.getDeviceByIdentifier(remoteDevice.getKey());

    		localSetResult = (ReplicationSet) updater.update(device1, device1, null, localSetResult);
    		remoteSetResult = (ReplicationSet) updater.update(device2, device2, null, remoteSetResult);
    	} catch (RRMException rrme) {
    		if(updater != null) {
    			updater.rollbackTransaction();
    			updater = null;
    		}
    		throw rrme;
    	} finally {
        	// Only reached with a live updater when no RRMException occurred, so endTransaction
        	// commits the work.
        	if(updater != null) {
			    updater.endTransaction();
			    updater = null;
        	}
    	}
    }


   	/**
   	 * Generate the data view (response) for this request.
   	 *
   	 * @param resp The Response to hold the data view.
   	 *
   	 * @throws RRMException if failed to complete the operation.
   	 */
   	public void assemble(Response resp) throws RRMException {
		// The view is rebuilt from the stored local set: its device, local volume name and set
		// index.
		resp.setResult((new SetAssembler()).getData(
				localSetResult.getDeviceId(),
   				localSetResult.getLocalVolume().getName(),
   				localSetResult.getReplicationSetIndex()));
   	}


   	/**
   	 * Create a <code>RequestProcessor</code> for this request.
   	 *
   	 * @return A RequestProcessor used in conjuction with this request.
   	 */
   	public RequestProcessor getInstance() {
   		return new CreateSetRequestProcessor();
   	}


   	/**
   	 * Validate that all needed parameters are present so we can create the required
   	 * objects and execute the request.
   	 *
   	 * @param req The request to do the action with.
   	 *
   	 * @throws RRMException if failed to validate the data.
   	 */
   	public void validate(Request req) throws RRMException {
		// Both volumes must exist; a null one fails validation before process runs.
		Validate.parameter(localVol, "local volume", this.getClass());
		Validate.parameter(remoteVol, "remote volume", this.getClass());

		super.validate(req);
   	}


	/**
	 * Clean up any remaining data such as closing the target.
	 *
	 * @throws RRMException if failed to complete the operation.
	 */
	public void close() throws RRMException {
		super.close();
	}


   	/**
   	 Append the CreateSetRequestProcessor members to
   	 the buffer passed in.
   	 
   	 @param buffer  the StringBuffer to append to
   	 @param indent  in string form, the indent that appears
   	                on the left margin for each line
   	 
   	 @return the original StringBuffer, 'buffer'
    */
   	public StringBuffer append(StringBuffer buffer, String indent) {

   	   	buffer.append(indent);
   	   	buffer.append("CreateSetRequestProcessor localVol=\"");
   	   	buffer.append(localVol);
   		buffer.append("CreateSetRequestProcessor localSetResult=\"");
   		buffer.append(localSetResult);
   		buffer.append("CreateSetRequestProcessor remoteVol=\"");
   		buffer.append(remoteVol);
   		buffer.append("CreateSetRequestProcessor remoteSetResult=\"");
   		buffer.append(remoteSetResult);
   		buffer.append("\"\n");
   		indent = indent+"  ";
   		super.append(buffer, indent);

   	   	return buffer;
   	}

	
	static {
		RequestProcessorFactory.register(new CreateSetRequestProcessor(),
										 com.sun.netstorage.mgmt.rrm.server.request.CreateReplicationSetRequest.class, com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet.class,
										 DeviceCategory.SE6920);
	}
}
