package com.sun.netstorage.mgmt.rrm.server.processor;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.request.RequestType;
import com.sun.netstorage.mgmt.rrm.server.target.Target;
import com.sun.netstorage.mgmt.rrm.server.target.TargetFactory;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

/**
 * The RequestProcessor is like an adapter for getting and setting objects to
 * the different forms used within the internal representation of the server
 * requests.  It handles a single local device and, when the request requires
 * it, the target for that device.
 */
public abstract class LocalRequestProcessor extends BaseRequestProcessor {
  protected Target localTarget;
  protected Device localDevice;
  
  /**
   * Called even when the request needs no target, with localDevice as set by collect.
   */
  public void obtainTarget(Request request) throws RRMException {
    localTarget =
      TargetFactory.getInstance(localDevice, getTimestamp());
  }
  
  public void validate(Request request) throws RRMException {
    super.validate(request);

    // The device is always required; the target only when the request requires one.
    Validate.parameter(localDevice, "local device", getClass());
    if(request.requiresTarget()) {
      Validate.parameter(localTarget, "local target", getClass());
    }
  }
  
  public void close() throws RRMException {
    localDevice = null;
    
    // The field is cleared even if close throws, so a second close does not retry it.
    if (null != localTarget) {
      try {
        localTarget.close();
      } finally {
        localTarget = null;
      }
    }
    
    super.close();
  }
  
  public StringBuffer append(StringBuffer buffer, String indent)  {
    buffer.append(indent);
    buffer.append("LocalRequestProcessor localDevice=\"");
    buffer.append(localDevice);
    buffer.append("\" localTarget=\"");
    buffer.append(localTarget);
    buffer.append("\"\n");

    return buffer;
  }
  
  public RequestType getRequestType() {
    return RequestType.SINGLE;
  }
}
