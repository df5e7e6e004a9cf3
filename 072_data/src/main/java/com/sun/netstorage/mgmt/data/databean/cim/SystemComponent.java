/*
 * Bean for the CIM_SystemComponent association, pairing a System as GroupComponent with a
 * ManagedSystemElement as PartComponent. Both references form the key, and all values go through
 * the inherited property accessors by name. SystemDevice extends it and adds a PartComponent
 * setter typed to LogicalDevice.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class SystemComponent extends Component {
  public SystemComponent(Delphi delphi) { this("CIM_SystemComponent", delphi); }
  public SystemComponent(   ) { this("CIM_SystemComponent", null); }

  /**
   * SystemDevice passes CIM_SystemDevice through here to Component, so the class name is not fixed
   * to CIM_SystemComponent.
   */
  protected SystemComponent(String classname, Delphi delphi) {
    super(classname, delphi);

    keyNames.add("GroupComponent");
    keyNames.add("PartComponent");
    keyNamesInitialized = true;

    m_BeanVersion = "0.49";
  }

  // Properties
  public String getESMClassName() {
    return (String)getProperty("ESMClassName");
  }

  public void setESMClassName(String value)
     throws DelphiException {
    setProperty("ESMClassName", value);
  }

  public String getESMObjectPath() {
    return (String)getProperty("ESMObjectPath");
  }

  public void setESMObjectPath(String value)
     throws DelphiException {
    setProperty("ESMObjectPath", value);
  }

  public Date getUpdateTime() {
    return (Date)getProperty("UpdateTime");
  }

  public void setUpdateTime(Date value)
     throws DelphiException {
    setProperty("UpdateTime", value);
  }


  // References
  public Object getGroupComponent() {
    // The method returns Object although it casts to System. A stored value of another type throws
    // ClassCastException here.
    return (System)getProperty("GroupComponent");
  }

  public void setGroupComponent(System value) {
    setProperty("GroupComponent", value);
  }

  public Object getPartComponent() {
    return (ManagedSystemElement)getProperty("PartComponent");
  }

  public void setPartComponent(ManagedSystemElement value) {
    setProperty("PartComponent", value);
  }
}
