/*
 * Handles a list query for one device. collect reads the device and its stored items of the
 * query's item class. process picks either those items or the items read from the device's target.
 * update saves the target's items through an Updater inside a transaction and sets the saved items
 * as the response result. The two lists are per-request state that close clears.
 */
package com.sun.netstorage.mgmt.rrm.server.processor;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.Updater;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.UpdaterFactory;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.server.DeviceCategory;
import com.sun.netstorage.mgmt.rrm.server.request.QueryRequest;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.request.RequestType;
import com.sun.netstorage.mgmt.rrm.server.response.Response;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.ArrayList;

/**
 * RequestProcessor for a QueryRequest that lists the items of the query's
 * item class belonging to a single device.  The stored items are collected
 * by device id; when a target is required the items are read from the
 * device's target and then saved through an Updater.
 */
public class DeviceQueryListRequestProcessor extends LocalRequestProcessor {
  /**
   * Stored items of the item class whose deviceId matches the local device; stays null when no
   * device was found.
   */
  protected ArrayList localList;
  /**
   * Items handed to update: the stored list, or the target's list when the request requires a
   * target.
   */
  protected ArrayList resultList;

  public void collect(Request request) throws RRMException {
    localDevice = (Device) DataStoreOperation.getObjectByKey(
      request.getRequestClass(), request.getKey());
    // A missing device leaves localList null, and validate then checks localDevice through
    // Validate.parameter. For device key D1 the filter reads (deviceId == "D1").
    if (null != localDevice) {   
      String filter = "(deviceId == \"" + localDevice.getKey() + "\")";
      validateClass(request, QueryRequest.class);
      localList = DataStoreOperation.getObjectsByFilter(
        ((QueryRequest) request).getItemClass(),
        filter);
    }
  }
  
  public void process(Request request, Response response) throws RRMException {
    resultList = localList;
    // localTarget is set by obtainTarget in LocalRequestProcessor, so process must run after it.
    if(request.requiresTarget()) {
      validateClass(request, QueryRequest.class);
      QueryRequest qRequest = (QueryRequest) request;
      resultList = localTarget.getList(qRequest.getItemClass());
    }
  }
  
  public void update(Request request, Response response) throws RRMException {
    if(request.requiresTarget()) {
      validateClass(request, QueryRequest.class);
      QueryRequest qRequest = (QueryRequest) request;
      ArrayList resultList2 = new ArrayList();
      Updater pubUpdt = null;
      try {
        // The updater works on the stored device with the local key, and whatever update returns
        // becomes the response result.
        pubUpdt = UpdaterFactory.getInstance(qRequest.getItemClass());
        pubUpdt.startTransaction();
        Device d =
          pubUpdt.getDeviceByIdentifier(localDevice.getKey());
        resultList2 = pubUpdt.update(d, resultList, true);
      } catch (RRMException exc) {
        // Rollback followed by nulling pubUpdt keeps the finally block from also ending the
        // transaction. Exceptions other than RRMException skip the rollback and only end it.
        if(null != pubUpdt) {
          pubUpdt.rollbackTransaction();
          pubUpdt = null;
        }
        throw exc;
      } finally {
        if(null != pubUpdt) {
          pubUpdt.endTransaction();
          pubUpdt = null;
        }
      }
      // Without a target requirement, update sets no result here.
      response.setResult(resultList2);
    }
  }

  /**
   * Lists are dropped before super.close closes localTarget.
   */
  public void close() throws RRMException {
    localList = null;
    resultList = null;
    
    super.close();
  }
  
  public StringBuffer append(StringBuffer buffer, String indent)  {
    buffer.append(indent);
    buffer.append("DeviceListRequestProcessor ");

    if(null != localList) {
      for(int ii = 0; ii < localList.size(); ii++) {
        buffer.append("\n");
        buffer.append(indent);
        buffer.append("  localList[");
        buffer.append(ii);
        buffer.append("]=\"");
        buffer.append(localList.get(ii));
        buffer.append("\"");
      }
    } else {
      buffer.append("\n");
      buffer.append(indent);
      buffer.append("  localList=\"null\"");      
    }
    
    if(null != resultList) {
      for(int ii = 0; ii < resultList.size(); ii++) {
        buffer.append("\n");
        buffer.append(indent);
        buffer.append("  resultList[");
        buffer.append(ii);
        buffer.append("]=\"");
        buffer.append(resultList.get(ii));
        buffer.append("\"");
      }      
    } else {
      buffer.append("\n");
      buffer.append(indent);
      buffer.append("  remoteList=\"null\"");      
    }

    super.append(buffer, indent + "  ");

    return buffer;
  }
  
  /**
   * Overrides the SINGLE type from LocalRequestProcessor.
   */
  public RequestType getRequestType() {
    return RequestType.LIST;
  }
  
  /**
   * A fresh object per call keeps one request's list fields apart from another's.
   */
  public RequestProcessor getInstance() {
    return new DeviceQueryListRequestProcessor();
  }

  // Static initialization
  static {
    // Loading the class registers a prototype with the factory under QueryRequest, Device and
    // DeviceCategory.ALL.
    RequestProcessorFactory.register(
      (RequestProcessor)(new DeviceQueryListRequestProcessor()),
        QueryRequest.class, Device.class, DeviceCategory.ALL); 
  }
}
