/*
 * Bean for CIM_System, keyed by CreationClassName and Name, with string, array and date properties
 * stored by name through the inherited getProperty and setProperty. Its aggregation methods come
 * in groups of three per association class: one fetches the association beans where this system
 * fills a given role, one fetches the linked beans, and one adds a link to a target. All three
 * methods in a group pass the same association class name and role string. The fetch methods copy
 * the returned DataBean array into a typed array in the same order.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_SystemDevice;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SystemDiskGroup;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_VMDiskGroup;

import java.util.Date;

/**
 * Inside this package the simple name System means this class, not java.lang.System. Code here
 * that wants the JDK class must write it fully qualified.
 */
public class System extends EnabledLogicalElement {
  public System(Delphi delphi) { this("CIM_System", delphi); }
  public System(   ) { this("CIM_System", null); }

  /**
   * This runs after EnabledLogicalElement's constructor has finished, so the key names below are
   * added after any the superclass registered. The version string written here replaces any value
   * the superclass assigned.
   */
  protected System(String classname, Delphi delphi) {
    super(classname, delphi);

    keyNames.add("CreationClassName");
    keyNames.add("Name");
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

  public String getNameFormat() {
    return (String)getProperty("NameFormat");
  }

  public void setNameFormat(String value)
     throws DelphiException {
    setProperty("NameFormat", value);
  }

  public String getPrimaryOwnerContact() {
    return (String)getProperty("PrimaryOwnerContact");
  }

  public void setPrimaryOwnerContact(String value)
     throws DelphiException {
    setProperty("PrimaryOwnerContact", value);
  }

  public String getPrimaryOwnerName() {
    return (String)getProperty("PrimaryOwnerName");
  }

  public void setPrimaryOwnerName(String value)
     throws DelphiException {
    setProperty("PrimaryOwnerName", value);
  }

  /**
   * Roles is the only multi-valued property here, and the cast requires the stored value to be a
   * String array.
   */
  public String[] getRoles() {
    return (String[])getProperty("Roles");
  }

  public void setRoles(String[] value)
     throws DelphiException {
    setProperty("Roles", value);
  }

  public Date getUpdateTime() {
    return (Date)getProperty("UpdateTime");
  }

  public void setUpdateTime(Date value)
     throws DelphiException {
    setProperty("UpdateTime", value);
  }


  // Aggregation Methods
  public HostedService[] getHostedService(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // This system fills the Antecedent role of CIM_HostedService. Its two sibling methods below
    // pass the same role so that all three work on the same side of the association.
    db = super.getAssociations("CIM_HostedService", "Antecedent", sortList, true, false);

    // The copy is done element by element because a DataBean[] cannot be cast to HostedService[]
    // as a whole. Order is kept, so any order from sortList survives: three beans returned give
    // hs[0] to hs[2] in the same order, and none give an empty array. db must not be null, since
    // db.length is read directly.
    HostedService[] hs = new HostedService[db.length];
    for(int i=0; i< db.length; i++ ) {
      hs[i] = (HostedService)db[i];
    }

    return hs;
  }

  public Service[] getInstancesByHostedService(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // Unlike getHostedService, the results are cast to Service rather than to the association
    // class. Each returned bean must therefore be a Service or the loop throws ClassCastException.
    db = super.getInstancesBy("CIM_HostedService", "Antecedent", sortList, true, null);

    Service[] rc = new Service[db.length];
    for(int i=0; i< db.length; i++ ) {
      rc[i] = (Service)db[i];
    }

    return rc;
  }

  public HostedService addInstanceByHostedService(Service target)
      throws DelphiException {
    // The result of addInstanceBy is cast to HostedService, so it must return an association bean
    // of that class for this association name.
    return (HostedService)
        (super.addInstanceBy("CIM_HostedService", "Antecedent", target));
  }

  public SystemDevice[] getSystemDevice(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // Here the system is the GroupComponent, which matches SystemDevice, whose getGroupComponent
    // casts the stored reference to System.
    db = super.getAssociations("CIM_SystemDevice", "GroupComponent", sortList, true, false);

    SystemDevice[] hs = new SystemDevice[db.length];
    for(int i=0; i< db.length; i++ ) {
      hs[i] = (SystemDevice)db[i];
    }

    return hs;
  }

  public LogicalDevice[] getInstancesBySystemDevice(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // Results are cast to LogicalDevice, the same type that SystemDevice requires for its
    // PartComponent reference.
    db = super.getInstancesBy("CIM_SystemDevice", "GroupComponent", sortList, true, null);

    LogicalDevice[] rc = new LogicalDevice[db.length];
    for(int i=0; i< db.length; i++ ) {
      rc[i] = (LogicalDevice)db[i];
    }

    return rc;
  }

  public SystemDevice addInstanceBySystemDevice(LogicalDevice target)
      throws DelphiException {
    // target must be a LogicalDevice, and the new association bean comes back cast to
    // SystemDevice.
    return (SystemDevice)
        (super.addInstanceBy("CIM_SystemDevice", "GroupComponent", target));
  }

  public HostedShare[] getHostedShare(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // This uses the Antecedent role, the same as CIM_HostedService and CIM_HostedAccessPoint.
    db = super.getAssociations("CIM_HostedShare", "Antecedent", sortList, true, false);

    HostedShare[] hs = new HostedShare[db.length];
    for(int i=0; i< db.length; i++ ) {
      hs[i] = (HostedShare)db[i];
    }

    return hs;
  }

  public Share[] getInstancesByHostedShare(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // Results are cast to Share, the only type addInstanceByHostedShare accepts as a target.
    db = super.getInstancesBy("CIM_HostedShare", "Antecedent", sortList, true, null);

    Share[] rc = new Share[db.length];
    for(int i=0; i< db.length; i++ ) {
      rc[i] = (Share)db[i];
    }

    return rc;
  }

  public HostedShare addInstanceByHostedShare(Share target)
      throws DelphiException {
    return (HostedShare)
        (super.addInstanceBy("CIM_HostedShare", "Antecedent", target));
  }

  public Solaris_SystemDevice[] getSolaris_SystemDevice(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // The association class name is Solaris_SystemDevice, without the CIM_ prefix, yet the role is
    // still GroupComponent as for CIM_SystemDevice. Both instance queries return LogicalDevice
    // beans.
    db = super.getAssociations("Solaris_SystemDevice", "GroupComponent", sortList, true, false);

    Solaris_SystemDevice[] hs = new Solaris_SystemDevice[db.length];
    for(int i=0; i< db.length; i++ ) {
      hs[i] = (Solaris_SystemDevice)db[i];
    }

    return hs;
  }

  public LogicalDevice[] getInstancesBySolaris_SystemDevice(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    db = super.getInstancesBy("Solaris_SystemDevice", "GroupComponent", sortList, true, null);

    LogicalDevice[] rc = new LogicalDevice[db.length];
    for(int i=0; i< db.length; i++ ) {
      rc[i] = (LogicalDevice)db[i];
    }

    return rc;
  }

  public Solaris_SystemDevice addInstanceBySolaris_SystemDevice(LogicalDevice target)
      throws DelphiException {
    return (Solaris_SystemDevice)
        (super.addInstanceBy("Solaris_SystemDevice", "GroupComponent", target));
  }

  public HostedAccessPoint[] getHostedAccessPoint(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // This uses the Antecedent role, with ServiceAccessPoint beans as the linked type in the two
    // methods that follow.
    db = super.getAssociations("CIM_HostedAccessPoint", "Antecedent", sortList, true, false);

    HostedAccessPoint[] hs = new HostedAccessPoint[db.length];
    for(int i=0; i< db.length; i++ ) {
      hs[i] = (HostedAccessPoint)db[i];
    }

    return hs;
  }

  public ServiceAccessPoint[] getInstancesByHostedAccessPoint(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    db = super.getInstancesBy("CIM_HostedAccessPoint", "Antecedent", sortList, true, null);

    ServiceAccessPoint[] rc = new ServiceAccessPoint[db.length];
    for(int i=0; i< db.length; i++ ) {
      rc[i] = (ServiceAccessPoint)db[i];
    }

    return rc;
  }

  public HostedAccessPoint addInstanceByHostedAccessPoint(ServiceAccessPoint target)
      throws DelphiException {
    return (HostedAccessPoint)
        (super.addInstanceBy("CIM_HostedAccessPoint", "Antecedent", target));
  }

  public HostedFileSystem[] getHostedFileSystem(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // CIM_HostedFileSystem uses GroupComponent rather than Antecedent, unlike the other Hosted
    // associations here. The role string therefore follows each association, not the naming
    // pattern.
    db = super.getAssociations("CIM_HostedFileSystem", "GroupComponent", sortList, true, false);

    HostedFileSystem[] hs = new HostedFileSystem[db.length];
    for(int i=0; i< db.length; i++ ) {
      hs[i] = (HostedFileSystem)db[i];
    }

    return hs;
  }

  public FileSystem[] getInstancesByHostedFileSystem(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // Results are cast to FileSystem, so every linked bean must be of that type.
    db = super.getInstancesBy("CIM_HostedFileSystem", "GroupComponent", sortList, true, null);

    FileSystem[] rc = new FileSystem[db.length];
    for(int i=0; i< db.length; i++ ) {
      rc[i] = (FileSystem)db[i];
    }

    return rc;
  }

  public HostedFileSystem addInstanceByHostedFileSystem(FileSystem target)
      throws DelphiException {
    return (HostedFileSystem)
        (super.addInstanceBy("CIM_HostedFileSystem", "GroupComponent", target));
  }

  public RM_SystemDiskGroup[] getRM_SystemDiskGroup(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // The Java class is RM_SystemDiskGroup, but the association class name passed is
    // StorEdge_RM_SystemDiskGroup. The string, not the Java name, selects the association.
    db = super.getAssociations("StorEdge_RM_SystemDiskGroup", "GroupComponent", sortList, true, false);

    RM_SystemDiskGroup[] hs = new RM_SystemDiskGroup[db.length];
    for(int i=0; i< db.length; i++ ) {
      hs[i] = (RM_SystemDiskGroup)db[i];
    }

    return hs;
  }

  public RM_VMDiskGroup[] getInstancesByRM_SystemDiskGroup(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // Results are cast to RM_VMDiskGroup, which is also the type addInstanceByRM_SystemDiskGroup
    // requires as its target.
    db = super.getInstancesBy("StorEdge_RM_SystemDiskGroup", "GroupComponent", sortList, true, null);

    RM_VMDiskGroup[] rc = new RM_VMDiskGroup[db.length];
    for(int i=0; i< db.length; i++ ) {
      rc[i] = (RM_VMDiskGroup)db[i];
    }

    return rc;
  }

  public RM_SystemDiskGroup addInstanceByRM_SystemDiskGroup(RM_VMDiskGroup target)
      throws DelphiException {
    return (RM_SystemDiskGroup)
        (super.addInstanceBy("StorEdge_RM_SystemDiskGroup", "GroupComponent", target));
  }

  public HostedCollection[] getHostedCollection(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // This uses the Antecedent role, with SystemSpecificCollection as the linked type.
    db = super.getAssociations("CIM_HostedCollection", "Antecedent", sortList, true, false);

    HostedCollection[] hs = new HostedCollection[db.length];
    for(int i=0; i< db.length; i++ ) {
      hs[i] = (HostedCollection)db[i];
    }

    return hs;
  }

  public SystemSpecificCollection[] getInstancesByHostedCollection(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    db = super.getInstancesBy("CIM_HostedCollection", "Antecedent", sortList, true, null);

    SystemSpecificCollection[] rc = new SystemSpecificCollection[db.length];
    for(int i=0; i< db.length; i++ ) {
      rc[i] = (SystemSpecificCollection)db[i];
    }

    return rc;
  }

  public HostedCollection addInstanceByHostedCollection(SystemSpecificCollection target)
      throws DelphiException {
    return (HostedCollection)
        (super.addInstanceBy("CIM_HostedCollection", "Antecedent", target));
  }

  public SystemPackaging[] getSystemPackaging(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // In CIM_SystemPackaging this system is passed as the Dependent, and the linked beans are cast
    // to PhysicalElement.
    db = super.getAssociations("CIM_SystemPackaging", "Dependent", sortList, true, false);

    SystemPackaging[] hs = new SystemPackaging[db.length];
    for(int i=0; i< db.length; i++ ) {
      hs[i] = (SystemPackaging)db[i];
    }

    return hs;
  }

  public PhysicalElement[] getInstancesBySystemPackaging(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    db = super.getInstancesBy("CIM_SystemPackaging", "Dependent", sortList, true, null);

    PhysicalElement[] rc = new PhysicalElement[db.length];
    for(int i=0; i< db.length; i++ ) {
      rc[i] = (PhysicalElement)db[i];
    }

    return rc;
  }

  public SystemPackaging addInstanceBySystemPackaging(PhysicalElement target)
      throws DelphiException {
    return (SystemPackaging)
        (super.addInstanceBy("CIM_SystemPackaging", "Dependent", target));
  }

  public ConfigurationForSystem[] getConfigurationForSystem(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    // Here the system is the Antecedent of CIM_ConfigurationForSystem. SystemConfiguration queries
    // the same association with Dependent, so each side uses the opposite role.
    db = super.getAssociations("CIM_ConfigurationForSystem", "Antecedent", sortList, true, false);

    ConfigurationForSystem[] hs = new ConfigurationForSystem[db.length];
    for(int i=0; i< db.length; i++ ) {
      hs[i] = (ConfigurationForSystem)db[i];
    }

    return hs;
  }

  public SystemConfiguration[] getInstancesByConfigurationForSystem(SortProperty[] sortList)
      throws DelphiException {
    DataBean[] db;

    db = super.getInstancesBy("CIM_ConfigurationForSystem", "Antecedent", sortList, true, null);

    SystemConfiguration[] rc = new SystemConfiguration[db.length];
    for(int i=0; i< db.length; i++ ) {
      rc[i] = (SystemConfiguration)db[i];
    }

    return rc;
  }

  public ConfigurationForSystem addInstanceByConfigurationForSystem(SystemConfiguration target)
      throws DelphiException {
    // SystemConfiguration has a mirror method that passes Dependent and takes a System as target.
    return (ConfigurationForSystem)
        (super.addInstanceBy("CIM_ConfigurationForSystem", "Antecedent", target));
  }

}
