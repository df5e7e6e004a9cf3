/*
 * Serves requests over several devices. A subclass fills deviceList, and obtainTarget builds
 * targetList with one target per device at the same index. validate checks both arrays and each
 * entry, and close releases the devices and closes every target. All targets share the timestamp
 * recorded in init, so init must run before obtainTarget.
 */
package com.sun.netstorage.mgmt.rrm.server.processor;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.request.RequestType;
import com.sun.netstorage.mgmt.rrm.server.target.Target;
import com.sun.netstorage.mgmt.rrm.server.target.TargetFactory;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.util.Date;

/**
 * Base RequestProcessor for requests on a list of devices, keeping one
 * target per device.
 */
public abstract class ListRequestProcessor extends BaseRequestProcessor {
  /**
   * Index-aligned with deviceList: targetList[i] serves deviceList[i].
   */
  protected Target[] targetList; 
  protected Device[] deviceList;

  public void obtainTarget(Request request) throws RRMException {
    // deviceList must be set before this call. For three devices, three targets are made, each
    // with the time from init.
    int size = deviceList.length;
    targetList = new Target[size];
    Date time = getTimestamp();
    for(int ii = 0; ii < size; ii++) {
      targetList[ii] = TargetFactory.getInstance(deviceList[ii], time);          
    }
  }
  
  public void validate(Request request) throws RRMException {
    super.validate(request);
    Validate.parameter(targetList, "target list", getClass());
    Validate.parameter(deviceList, "device list", getClass());   
    if(deviceList.length != targetList.length) {
    }
     
    int size = deviceList.length;
    for(int ii = 0; ii < size; ii++) {
      Validate.parameter(deviceList[ii], "device", getClass());
      Validate.parameter(targetList[ii], "target", getClass());    
    }
  }
  
  public void close() throws RRMException {
    deviceList = null;
    
    if(null != targetList) {
      int size = targetList.length;

      for(int ii = 0; ii < size; ii ++) {
        try {
          targetList[ii].close();
        } catch (Throwable t) {
          // Ignored so the remaining targets still get closed
        }
      }
    }
    
    super.close();    
  }

  public StringBuffer append(StringBuffer buffer, String indent)  {
    buffer.append(indent);
    buffer.append("ListRequestProcessor ");
    // Both arrays must be non-null, as they are after obtainTarget. Devices are listed first, then
    // targets, one per line.
    for(int ii = 0; ii < deviceList.length; ii++) {
      buffer.append("deviceList[");
      buffer.append(ii);
      buffer.append("]=\"");
      buffer.append(deviceList[ii]);
      buffer.append("\"\n");      
    }
    
    for(int ii = 0; ii < targetList.length; ii++) {
      buffer.append("targetList[");
      buffer.append(ii);
      buffer.append("]=\"");
      buffer.append(targetList[ii]);
      buffer.append("\"\n");      
    }

    return buffer;
  }

  // Request type methods
  public boolean isList() {
    // Marks this processor as serving many devices, unlike the base default of false.
    return true;
  }
  
  public RequestType getRequestType() {
    return RequestType.DEVICE_LIST;
  }
}
