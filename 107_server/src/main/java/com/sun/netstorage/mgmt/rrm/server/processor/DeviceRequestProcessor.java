/*
 * Handles a query on one device by looking it up with the request's class and key in collect.
 * process and update leave the response untouched. Loading the class registers it with the
 * factory.
 */
package com.sun.netstorage.mgmt.rrm.server.processor;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.server.DeviceCategory;
import com.sun.netstorage.mgmt.rrm.server.request.QueryRequest;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.response.Response;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

/**
 * RequestProcessor for a QueryRequest on a single device.  It only looks up
 * the device by the request's key; process and update do nothing.
 */
public class DeviceRequestProcessor extends LocalRequestProcessor {
  protected Device deviceResult;
  
  public void collect(Request request) throws RRMException {
    // A missing device leaves localDevice null, which validate in LocalRequestProcessor checks.
    localDevice = (Device) DataStoreOperation.getObjectByKey(
      request.getRequestClass(), request.getKey());
  }
  
  public void process(Request request, Response response) throws RRMException {
    return;
  }
  
  public void update(Request request, Response response) throws RRMException {
    return;
  }

  public RequestProcessor getInstance() {
    return new DeviceRequestProcessor();
  }
  
  // Static initialization
  static {
    // Registered under the same QueryRequest, Device and DeviceCategory.ALL keys as
    // DeviceQueryListRequestProcessor.
    RequestProcessorFactory.register(
      (RequestProcessor)(new DeviceRequestProcessor()),
          QueryRequest.class, Device.class, DeviceCategory.ALL); 
  }
}
