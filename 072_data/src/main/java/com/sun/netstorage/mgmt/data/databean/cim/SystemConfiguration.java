/*
 * Bean for CIM_SystemConfiguration, keyed by four name properties, two of which,
 * SystemCreationClassName and SystemName, name a system. Its three aggregation methods reach
 * System beans through CIM_ConfigurationForSystem with this configuration in the Dependent role.
 * System uses Antecedent for the same association. Values pass by name through the inherited
 * getProperty and setProperty.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

public class SystemConfiguration extends ManagedElement {
  public SystemConfiguration(Delphi delphi) { this("CIM_SystemConfiguration", delphi); }
  public SystemConfiguration(   ) { this("CIM_SystemConfiguration", null); }

  protected SystemConfiguration(String classname, Delphi delphi) {
    super(classname, delphi);

    // All four key names are registered before keyNamesInitialized is set.
    keyNames.add("CreationClassName");
    keyNames.add("Name");
    keyNames.add("SystemCreationClassName");
    keyNames.add("SystemName");
    keyNamesInitialized = true;

    m_BeanVersion = "0.49";
  }

  // Properties
  public String getCreationClassName() {
    return (String)getProperty("CreationClassName");
  }

  public void setCreationClassName(String value)
     throws DelphiException {
    setProperty("CreationClassName", value);
  }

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

  public String getName() {
    return (String)getProperty("Name");
  }

  public void setName(String value)
     throws DelphiException {
    setProperty("Name", value);
  }

  public String getSystemCreationClassName() {
    return (String)getProperty("SystemCreationClassName");
  }

  public void setSystemCreationClassName(String value)
     throws DelphiException {
    setProperty("SystemCreationClassName", value);
  }

  public String getSystemName() {
    return (String)getProperty("SystemName");
  }

  public void setSystemName(String value)
     throws DelphiException {
    setProperty("SystemName", value);
  }

  public Date getUpdateTime() {
    return (Date)getProperty("UpdateTime");
  }

  public void setUpdateTime(Date value)
     throws DelphiException {
    setProperty("UpdateTime", value);
  }


  // Aggregation Methods
  public ConfigurationForSystem[] getConfigurationForSystem(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // The role must stay Dependent to mirror System, which queries this association as Antecedent.
    db = super.getAssociations("CIM_ConfigurationForSystem", "Dependent", sortList, true, false);

    // Results are copied in order into a typed array. An empty result gives an empty array, and
    // any bean that is not a ConfigurationForSystem throws ClassCastException.
    ConfigurationForSystem[] hs = new ConfigurationForSystem[db.length];
    for(int i=0; i< db.length; i++ ) {
      hs[i] = (ConfigurationForSystem)db[i];
    }

    return hs;
  }

  public System[] getInstancesByConfigurationForSystem(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // Each result is cast to System, which here is this package's bean class rather than
    // java.lang.System. A package member takes precedence over the implicit java.lang import.
    db = super.getInstancesBy("CIM_ConfigurationForSystem", "Dependent", sortList, true, null);

    System[] rc = new System[db.length];
    for(int i=0; i< db.length; i++ ) {
      rc[i] = (System)db[i];
    }

    return rc;
  }

  public ConfigurationForSystem addInstanceByConfigurationForSystem(System target)
      throws DelphiException {
    // target is the System to link, and the returned association bean is cast to
    // ConfigurationForSystem.
    return (ConfigurationForSystem)
        (super.addInstanceBy("CIM_ConfigurationForSystem", "Dependent", target));
  }

}
