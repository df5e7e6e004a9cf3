/*
 * Stands in front of a host and forwards every MF call to a delegate chosen from the "agent"
 * property. It keeps its own reference to the properties. It also adds getNumHBA, which counts
 * Fibre Channel ports through the delegate's CIM bean helper.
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

public class HostMF 
  implements MF, HostModel {

  private MF theMF;
  private Properties hostProp;

  private static final String sccs_id="@(#)HostMF.java\t1.13 05/08/03 SMI";
  
  public HostMF(Properties hostProp) {
    super();
    this.hostProp = hostProp;
    String agent = hostProp.getProperty("agent");
    // "CIMOM" selects the CIM-based delegate; any other value, or none, builds an AgentHostMF.
    if ("CIMOM".equals(agent))
      theMF = new CIMHostMF(hostProp);
    else if ("StorAde3".equals(agent))
      theMF = new AgentHostMF(hostProp);
    else
      theMF = new com.sun.jade.device.host.service.AgentHostMF(hostProp);
  }


  public String getClassName() throws RemoteException {
    return theMF.getClassName(); 
  }

  public String getName() throws RemoteException {
    return theMF.getName();
  }

  public String getManagerName() throws RemoteException {
    return theMF.getManagerName();
  }

  public LocalizedMessage getDescription() throws RemoteException {
    return theMF.getDescription();
  }

  public LocalizedMessage getCaption() throws RemoteException {
    return theMF.getCaption();
  }

  public Properties getProperties() {
    return hostProp;
  }

  /**
   * Replaces only this object's reference; the delegate keeps the Properties it was given at
   * construction.
   */
  public void setProperties(Properties props)
  {
    hostProp = props;
  }

  public ServiceHelper[] getServiceHelpers() throws RemoteException {
    return theMF.getServiceHelpers();
  }

  public ServiceHelper getServiceHelper(String name) throws RemoteException {
    return theMF.getServiceHelper(name);
  }
  
  public MFAdmin getAdmin() {
    return theMF.getAdmin();
  }

  public int getNumHBA() {
    try {
      CIMBeanHelper bh = (CIMBeanHelper) 
        theMF.getServiceHelper("com.sun.jade.logic.wbem.CIMBeanHelper");
      if (bh == null)
        return 0;
      // Counts CIM_FCPort names first. Only a null result, not an empty array, falls back to
      // CIM_FibreChannelAdapter, so an empty port list yields 0.
      CIMReference []refs =
        bh.enumerateBeanNames(new CIMObjectPath("CIM_FCPort"));
      if (refs == null) {
        refs =
          bh.enumerateBeanNames
          (new CIMObjectPath("CIM_FibreChannelAdapter"));
        if (refs == null)
          return 0;
      }
      return refs.length;
    } catch (RemoteException ex) {
      // A missing helper or a RemoteException also yields 0.
      return 0;
    }
  }
}
