package com.sun.netstorage.mgmt.rrm.server.processor;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.target.Target;
import com.sun.netstorage.mgmt.rrm.server.target.TargetFactory;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

/**
 * The RequestProcessor is like an adapter for getting and setting objects to
 * the different forms used within the internal representation of the server
 * requests.  It has been designed to support devices which have storage that
 * can be access from another location (host).  It expects that the local host
 * and remote host are similar in configuration and are able to target each
 * other.
 */
public abstract class LocalRemoteRequestProcessor extends LocalRequestProcessor {
  protected Target remoteTarget;
  protected Device remoteDevice;
  
  /**
   * The local target is obtained first; the remote one only when the request needs a target and
   * applies to the remote host.
   */
  public void obtainTarget(Request request) throws RRMException {
    super.obtainTarget(request);
    
    if(request.requiresTarget()) {
      // Set the target associations
      if(request.applyToRemote()) {
        remoteTarget = TargetFactory.getInstance(remoteDevice, getTimestamp());          
      }
    }
  }
  
  public void validate(Request request) throws RRMException {
    super.validate(request);
    // Remote device is required for requests applied to the remote host; the remote target only
    // when the request also requires a target.
    if(request.applyToRemote()) {
      Validate.parameter(remoteDevice, "remote device", getClass());
      if(request.requiresTarget()) {
        Validate.parameter(remoteTarget, "remote target", getClass());
      }
    }
  }
  
  public void close() throws RRMException {
    // Local resources are released before the remote target; if remote close throws, the field is
    // still cleared.
    try {
      super.close();  
    } finally {
      remoteDevice = null;
      
      if (null != remoteTarget) {
        try {
          remoteTarget.close();
        } finally {
          remoteTarget = null;
        }
      }
    }
  }
  
  public StringBuffer append(StringBuffer buffer, String indent)  {
    buffer.append(indent);
    buffer.append("LocalRemoteRequestProcessor remoteDevice=\"");
    buffer.append(remoteDevice);
    buffer.append("\" remoteTarget=\"");
    buffer.append(remoteTarget);
    buffer.append("\"\n");
    
    // Local details follow the remote ones at a deeper indent.
    super.append(buffer, indent + "  ");
    
    return buffer;
  } 
}
