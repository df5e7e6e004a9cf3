package com.sun.netstorage.mgmt.rrm.data.views;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * The Class DeviceAssembler.
 */
public class DeviceAssembler{	
	
	/**
	 * Instantiates a new device assembler.
	 */
	public DeviceAssembler() {
	}

	/**
	 * Gets a view object for every stored device.
	 * 
	 * @return the device view objects
	 * 
	 * @throws RRMException the RRM exception
	 */
	public Vector getData() throws RRMException {
		// Returns a list with one DeviceVO for each Device the data store returns, in the store's
		// order; no store devices gives an empty Vector, not null.
		Vector<DeviceVO> vo = null;	
		// A null filter is passed to fetch devices of every kind without narrowing them.
		ArrayList devices = DataStoreOperation.getObjectsByFilter(Device.class, null);		
		
		// Sizing the Vector to the result count avoids regrowth while it is filled.
		vo = new Vector<DeviceVO>(devices.size());	
			
		for (Iterator i = devices.iterator(); i.hasNext();) {
			// Every element must be a Device; any other type throws ClassCastException and stops
			// the whole call.
			Device device = (Device) i.next();
			DeviceVO deviceVo = new DeviceVO(
				device.getDeviceId(), device.getHostname(),device.getModel(), device.getFirmwareRev(), 
				device.getDescription(), device.getIpAddress(), device.getTotalCapacity(), device.getState());
			vo.add(deviceVo);					
		}			
	
		
		return vo;
	}

}
