/*
 * Service helper named "CIMOM" for a HostMF. It identifies the host as a CIM reference and answers
 * every bean provider call with an empty result.
 */
package com.sun.jade.device.host.service;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMReference;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.ServiceHelper;
import com.sun.jade.logic.wbem.CIMBeanProvider;
import com.sun.jade.logic.wbem.IndicationListener;

import java.rmi.RemoteException;
import java.security.Principal;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class HostCIMHelper 
  implements ServiceHelper, CIMBeanProvider {
   
  HostMF host;

  private static final String sccs_id="@(#)HostCIMHelper.java\t1.5 05/08/03 SMI";
  
  HostCIMHelper(HostMF host)
  {
    this.host = host;
  }
  
  public String getHelperName()
  {
    return "CIMOM";
  }
  
  public MF getMF()
  {
    return host;
  }

  /**
   * Builds a reference with the host's class name and a "Name" key holding the host name, for
   * example CIM_UnitaryComputerSystem with Name=h1. Returns null if either host call throws
   * RemoteException.
   */
  public CIMReference getManagedSystem()
  {
    try {
      CIMReference ref = new CIMReference(host.getClassName());
      CIMValue cv = new CIMValue(host.getName());
      ref.addKey("Name", cv);
      return ref;
    } catch (RemoteException re) {
      return null;
    }
  }

  /**
   * The principal and object are ignored.
   */
  public void setAccess(Principal p, Object e)
  {
  }

  //////////////////////////////////////////////////////////////////////
  // CIMBeanProvider Interface
  //

  public CIMBean [] enumerateBeans(CIMObjectPath opath) 
  {
    // The bean provider calls return empty arrays or null, so no beans are served.
    return new CIMBean[0];
  }

  public CIMReference [] enumerateBeanNames(CIMObjectPath opath)
  {
    return new CIMReference[0];
  }
  
  public CIMBean getBean(CIMObjectPath opath)
  {
    return null;
  }
  
  /**
   * Subscriptions return a null id, and unsubscribing does nothing.
   */
  public synchronized String subscribeForIndication(
    String protocol,
    String path,
    IndicationListener l)
  {
    return null;
  }

  public synchronized String subscribeForIndication(
    String protocol,
    String path)
  {
    return null;
  }

  public synchronized void unsubscribeIndication(String id) 
  {
  }
  
}
