package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Component;

import java.util.Date;

/**
 * A mapping between Computer Systems and VM_DiskGroups.
 */
public class RM_SystemDiskGroup extends Component
{

    /**
     * Constructor.
     * @param delphi The delphi instance to use.
     */
  public RM_SystemDiskGroup(Delphi delphi)
  {
    this("StorEdge_RM_SystemDiskGroup", delphi);
  }

    /**
     * Constructor.
     */
  public RM_SystemDiskGroup()
  {
    this("StorEdge_RM_SystemDiskGroup", null);
  }

  /**
   * Constructor.
   * @param className The name of the class.
   * @param delphi The delphi instance to use.
   */
  protected RM_SystemDiskGroup(String className, Delphi delphi)
  {
    super(className, delphi);

    // The two keys are added in this order, group first and then part.
    keyNames.add("GroupComponent");
    keyNames.add("PartComponent");

    keyNamesInitialized = true;
    m_BeanVersion = "0.49";
  }

    /**
     * Get property ESMClassName.
     * The property is: The class file name of the ESM (String).
     * @return (String) the property.
     */
  public String getESMClassName()
  {
    return (String) getProperty("ESMClassName");
  }

    /**
     * Set property ESMClassName.
     * The property is: The class file name of the ESM (String).
     * @param parm1 The property to set.
     */
  public void setESMClassName(String parm1)
    throws DelphiException
  {
    setProperty("ESMClassName", parm1);
  }

    /**
     * Get property ESMObjectPath.
     * The property is: The path to find the data on the ESM (String).
     * @return (String) the property.
     */
  public String getESMObjectPath()
  {
    return (String) getProperty("ESMObjectPath");
  }

    /**
     * Set property ESMObjectPath.
     * The property is: The path to find the data on the ESM (String).
     * @param parm1 The property to set.
     */
  public void setESMObjectPath(String parm1)
    throws DelphiException
  {
    setProperty("ESMObjectPath", parm1);
  }

    /**
     * Get property UpdateTime.
     * The property is: When was the last scan\discovery (Date).
     * @return (Date) the property.
     */
  public Date getUpdateTime()
  {
    return (Date) getProperty("UpdateTime");
  }

    /**
     * Set property UpdateTime.
     * The property is: When was the last scan\discovery (Date).
     * @param parm1 The property to set.
     */
  public void setUpdateTime(Date parm1)
    throws DelphiException
  {
    setProperty("UpdateTime", parm1);
  }

    /**
     * Get key GroupComponent.
     * @return (Object) the key.
     */
  public Object getGroupComponent()
  {
    // The value is cast to cim.System but returned as Object. A stored value of any other type
    // causes a ClassCastException here.
    return (com.sun.netstorage.mgmt.data.databean.cim.System) getProperty("GroupComponent");
  }

    /**
     * Set key GroupComponent.
     * @param parm1 The key to set.
     */
  public void setGroupComponent(com.sun.netstorage.mgmt.data.databean.cim.System parm1)
  {
    // Unlike the other setters in this file, this one declares no DelphiException.
    setProperty("GroupComponent", parm1);
  }



    /**
     * Get key PartComponent.
     * @return (Object) the key.
     */
  public Object getPartComponent()
  {
    // The value is cast to RM_VMDiskGroup, and the getter fails if the stored value is of another
    // type.
    return (RM_VMDiskGroup) getProperty("PartComponent");
  }

    /**
     * Set key PartComponent.
     * @param parm1 The key to set.
     */
  public void setPartComponent(RM_VMDiskGroup parm1)
  {
    setProperty("PartComponent", parm1);
  }




}
