package com.sun.netstorage.mgmt.rrm.data.views;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.ArrayList;

/**
 * The Class DeviceDetailsAssembler.
 */
public class DeviceDetailsAssembler{
	
	/**
	 * Instantiates a new device details assembler.
	 */
	public DeviceDetailsAssembler() {
		super();
	}

	/**
	 * Gets the data by device id.
	 * 
	 * @param deviceId the device id
	 * 
	 * @return the device details, or null if no device has this id
	 * 
	 * @throws RRMException the RRM exception
	 */
	public DeviceDetailsVO getDataById(String deviceId) throws RRMException {		
		// The view object is built before the lookup, so a missing device still costs one
		// allocation and then returns null.
		DeviceDetailsVO vo = new DeviceDetailsVO();
		Device device = null;
        device = (Device) DataStoreOperation.getObjectByKey(Device.class, deviceId);
        
        if(null != device) {        
	        // The id is taken from the argument, not the stored device, so the returned view
	        // carries the caller's exact key string.
	        vo.setDeviceId(deviceId);
	        vo.setDescription(device.getDescription());
	        vo.setFirmwareRev(device.getFirmwareRev());
	        vo.setHostname(device.getHostname());
	        vo.setIpAddress(device.getIpAddress());
	        vo.setModel(device.getModel());
	        // The port, volume and feature setters add to the sets the new view already holds, so
	        // these copy the device's elements and do not share its sets.
	        vo.setPortSet(device.getPorts());
	        vo.setState(device.getState());
	        vo.setTotalCapacity(device.getTotalCapacity());
	        vo.setVolumeSet(device.getVolumes());
	        vo.setFeatureSet(device.getFeatures());
            vo.setDateTimestamp(device.getDateTimestamp());
	        
	        return vo;
        }
        else {
        	return null;
        }
	}
	
	/**
	 * Gets the data by ip.
	 * 
	 * @param ipAddress the ip address
	 * 
	 * @return the device details, or null if no device has this address
	 * 
	 * @throws RRMException the RRM exception
	 */
	public DeviceDetailsVO getDataByIP(String ipAddress) throws RRMException {		
		// Returns a view of the first device whose ipAddress matches exactly, or null when none
		// matches.
		DeviceDetailsVO vo = new DeviceDetailsVO();
		ArrayList arralist = null;
		StringBuffer filter = new StringBuffer();
		filter.append("ipAddress == ");
		// The address goes inside a double-quoted string literal of the data store filter, so the
		// quotes around it must wrap the escaped value.
		filter.append("\"");
		// escape the value so it cannot end the string literal of the filter
		filter.append(ipAddress == null ? null
				: ipAddress.replace("\\", "\\\\").replace("\"", "\\\""));
		filter.append("\"");
		arralist = DataStoreOperation.getObjectsByFilter(Device.class, filter.toString());
        
        if (!arralist.isEmpty()) {
 	       // Given the isEmpty check above, the list always holds at least one element here.
 	       if (0 < arralist.size()) {
 	    	  // When several devices share the address, only the first one the store returns is
 	    	  // used.
 	    	  Device device = (Device)arralist.get(0);
	          if(null != device) {        
	   	        vo.setDeviceId(device.getDeviceId());
	   	        vo.setDescription(device.getDescription());
	   	        vo.setFirmwareRev(device.getFirmwareRev());
			    vo.setHostname(device.getHostname());
	   	        // The caller's address string is stored, which equals the device's stored address
	   	        // because the filter matched on it.
	   	        vo.setIpAddress(ipAddress);
	   	        vo.setModel(device.getModel());
	   	        vo.setPortSet(device.getPorts());
	   	        vo.setState(device.getState());
	   	        vo.setTotalCapacity(device.getTotalCapacity());
	   	        vo.setVolumeSet(device.getVolumes());
		        vo.setFeatureSet(device.getFeatures());
                vo.setDateTimestamp(device.getDateTimestamp());
	   	        
	   	        return vo;
	           } 
	          else {
	        	return null;
	          }
 	       } 
 	       else {
 	    	   return null;
 	       }
        }
        else {
        	return null;
        }
	}
}
