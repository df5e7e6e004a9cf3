/*
 * Presents one host as a model by picking a backing model from the "agent" property and forwarding
 * most calls to it. The Properties object is kept here as well, and getProperties and
 * setProperties act only on this copy. getNumHBA counts Fibre Channel ports or adapters through
 * the delegate's CIM bean helper, with 0 as the answer for every failure.
 */
package com.sun.jade.device.host.service;

import com.sun.jade.cim.util.CIMReference;
import com.sun.jade.device.host.wbem.CIMHostMF;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.MFAdmin;
import com.sun.jade.logic.mf.ServiceHelper;
import com.sun.jade.logic.wbem.CIMBeanHelper;
import com.sun.jade.util.locale.LocalizedMessage;

import java.rmi.RemoteException;
import java.util.Properties;

import javax.wbem.cim.CIMObjectPath;

/** This class can be used to manage Unix hosts.
    The HostMF class utilizes a Model Factory to manage
    a Unix host.
*/

public class HostMF implements MF, HostModel {

  private MF theMF;
  private Properties hostProp;
 
  private static final String sccs_id =
  "@(#)HostMF.java\t1.14 12/19/03 SMI";

  public HostMF(Properties hostProp) {
    this.hostProp = hostProp;

    String agent = hostProp.getProperty("agent");

    // Only "CIMOM" selects the CIM client model. "StorAde3", any other value, or a missing "agent"
    // property all get the HTTP agent model.
    if ("CIMOM".equals(agent)) {
      theMF = new CIMHostMF(hostProp);
    }
    else if ("StorAde3".equals(agent)) {
      theMF = new AgentHostMF(hostProp);
    } else {
	  theMF = new AgentHostMF(hostProp);
      }
  }

  public String getClassName() throws RemoteException {
    return (theMF.getClassName());
  }

  public String getName() throws RemoteException {
    return (theMF.getName());
  }

  public String getManagerName() throws RemoteException {
    return (theMF.getManagerName());
  }

  public LocalizedMessage getDescription() throws RemoteException {
    return (theMF.getDescription());
  }

  public LocalizedMessage getCaption() throws RemoteException {
    return (theMF.getCaption());
  }

  public Properties getProperties() {
    return (hostProp);
  }

  /**
   * Replaces only this wrapper's reference; the delegate keeps the Properties it was built with.
   */
  public void setProperties(Properties hostProp) {
    this.hostProp = hostProp;
  }

  public ServiceHelper[] getServiceHelpers() throws RemoteException {
      return (theMF.getServiceHelpers());
  }

  public ServiceHelper getServiceHelper(String helperName) 
                       throws RemoteException {
      return (theMF.getServiceHelper(helperName));
  }

  public MFAdmin getAdmin() {
      return (theMF.getAdmin());
  }

  /**
   * Does nothing and is not forwarded to the delegate.
   */
  public void handleMFExceptions() {
  }

  public int getNumHBA() {
      try {
	  CIMBeanHelper cbh =
	      (CIMBeanHelper)getServiceHelper(
	               "com.sun.jade.logic.wbem.CIMBeanHelper");
	  if (cbh == null) {
	      return 0;
	  }
	  // Try CIM_FCPort, if not, try CIM_FibreChannelAdapter
	  CIMObjectPath cop = new CIMObjectPath("CIM_FCPort");
	  CIMReference[] refs = cbh.enumerateBeanNames(cop);
	  // The adapter class is tried only when the port lookup returns null. An empty port array
	  // returns 0 without trying adapters.
	  if (refs == null) {
	      cop = new CIMObjectPath("CIM_FibreChannelAdapter");
	      refs = cbh.enumerateBeanNames(cop);
	      if (refs == null) {
		  return 0;
	      }
	  }
	  return refs.length;
      } catch (RemoteException re) {
	  // A remote failure counts as zero adapters.
	  return 0;
      }
  }
} // HostMF
