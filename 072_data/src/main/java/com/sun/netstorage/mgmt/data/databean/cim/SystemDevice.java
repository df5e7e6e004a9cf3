/*
 * Bean for CIM_SystemDevice, a SystemComponent that adds a PartComponent setter for LogicalDevice
 * while GroupComponent stays a System. System's getSystemDevice and addInstanceBySystemDevice cast
 * their results to this class. Keys and properties are stored by name through the inherited
 * accessors.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class SystemDevice extends SystemComponent {
  public SystemDevice(Delphi delphi) { this("CIM_SystemDevice", delphi); }
  public SystemDevice(   ) { this("CIM_SystemDevice", null); }

  /**
   * SystemComponent's constructor has already added GroupComponent and PartComponent by the time
   * these lines run.
   */
  protected SystemDevice(String classname, Delphi delphi) {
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
    return (System)getProperty("GroupComponent");
  }

  public void setGroupComponent(System value) {
    setProperty("GroupComponent", value);
  }

  public Object getPartComponent() {
    return (LogicalDevice)getProperty("PartComponent");
  }

  /**
   * This overloads rather than overrides the inherited setter that takes ManagedSystemElement.
   * That setter stays callable and writes the same property name.
   */
  public void setPartComponent(LogicalDevice value) {
    setProperty("PartComponent", value);
  }
}
