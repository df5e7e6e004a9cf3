package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.FileSystem;
import com.sun.netstorage.mgmt.data.databean.cim.StorageVolume;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * Data bean for the CIM class StorEdge_RM_StorageVolume, keyed on DeviceID. Property values are
 * read and written through getProperty and setProperty under their CIM property names.
 */
public class RM_StorageVolume extends StorageVolume
{

  /**
   * Reference to the enum for ManagementState.
   */
  public static final short MANAGEMENTSTATE_Discovered = 0;

  /**
   * Reference to the enum for ManagementState.
   */
  public static final short MANAGEMENTSTATE_Unmanaged = 1;

  /**
   * Reference to the enum for ManagementState.
   */
  public static final short MANAGEMENTSTATE_Managed = 2;

  /**
   * Reference to the enum for ManagementState.
   */
  public static final short MANAGEMENTSTATE_Managed_Missing = 3;

  /**
   * Reference to the enum for ManagementState.
   */
  public static final short MANAGEMENTSTATE_Deleted = 4;

   /**
    * HashMap used to do lookups for property ManagementState.
    */
  protected static HashMap ManagementStateMap = new HashMap();
  /**
   * Keys are the decimal strings of the short codes, for example "3" for
   * MANAGEMENTSTATE_Managed_Missing. Lookups must therefore use Short.toString(), not the Short
   * itself.
   */
  static
  {
    ManagementStateMap.put(MANAGEMENTSTATE_Discovered + "", "Discovered");
    ManagementStateMap.put(MANAGEMENTSTATE_Unmanaged + "", "Unmanaged");
    ManagementStateMap.put(MANAGEMENTSTATE_Managed + "", "Managed");
    // The display text "Managed - Missing" differs from the constant name, so callers should not
    // derive labels from constant names.
    ManagementStateMap.put(MANAGEMENTSTATE_Managed_Missing + "", "Managed - Missing");
    ManagementStateMap.put(MANAGEMENTSTATE_Deleted + "", "Deleted");
  }

    /**
     * Constructor.
     * @param delphi The delphi instance to use.
     */
  public RM_StorageVolume(Delphi delphi)
  {
    // The public constructors pass the fixed CIM class name. Subclasses use the protected
    // constructor to supply their own name.
    this("StorEdge_RM_StorageVolume", delphi);
  }

    /**
     * Constructor.
     */
  public RM_StorageVolume()
  {
    this("StorEdge_RM_StorageVolume", null);
  }

  /**
   * Constructor.
   * @param className The name of the class.
   * @param delphi The delphi instance to use.
   */
  protected RM_StorageVolume(String className, Delphi delphi)
  {
    super(className, delphi);

    // DeviceID is the only key this class adds. It is added before keyNamesInitialized is set so
    // the key list is complete once the flag is true.
    keyNames.add("DeviceID");

    keyNamesInitialized = true;
    // Every bean in this package records the same bean version string.
    m_BeanVersion = "0.49";
  }

    /**
     * Get property AvailableStorage.
     * The property is: The remaining storage of this device (BigInteger).
     * @return (BigInteger) the property.
     */
  public BigInteger getAvailableStorage()
  {
    return (BigInteger) getProperty("AvailableStorage");
  }

    /**
     * Set property AvailableStorage.
     * The property is: The remaining storage of this device (BigInteger).
     * @param parm1 The property to set.
     */
  public void setAvailableStorage(BigInteger parm1)
    throws DelphiException
  {
    setProperty("AvailableStorage", parm1);
  }

    /**
     * Get property CriticalAlarms.
     * The property is: How many critical alarms (Integer).
     * @return (Integer) the property.
     */
  public Integer getCriticalAlarms()
  {
    return (Integer) getProperty("CriticalAlarms");
  }

    /**
     * Set property CriticalAlarms.
     * The property is: How many critical alarms (Integer).
     * @param parm1 The property to set.
     */
  public void setCriticalAlarms(Integer parm1)
    throws DelphiException
  {
    setProperty("CriticalAlarms", parm1);
  }

    /**
     * Get property DeviceID.
     * The property is: Local run-time identification of the volume (String).
     * @return (String) the property.
     */
  public String getDeviceID()
  {
    return (String) getProperty("DeviceID");
  }

    /**
     * Set property DeviceID.
     * The property is: Local run-time identification of the volume (String).
     * @param parm1 The property to set.
     */
  public void setDeviceID(String parm1)
    throws DelphiException
  {
    setProperty("DeviceID", parm1);
  }

    /**
     * Get property DownAlarms.
     * The property is: How many down alarms (Integer).
     * @return (Integer) the property.
     */
  public Integer getDownAlarms()
  {
    return (Integer) getProperty("DownAlarms");
  }

    /**
     * Set property DownAlarms.
     * The property is: How many down alarms (Integer).
     * @param parm1 The property to set.
     */
  public void setDownAlarms(Integer parm1)
    throws DelphiException
  {
    setProperty("DownAlarms", parm1);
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
     * Get property HadDiscoveryAlarm.
     * The property is: If this scanner has ever gotten a discovery alarm
     * (Boolean).
     * @return (Boolean) the property.
     */
  public Boolean getHadDiscoveryAlarm()
  {
    return (Boolean) getProperty("HadDiscoveryAlarm");
  }

    /**
     * Set property HadDiscoveryAlarm.
     * The property is: If this scanner has ever gotten a discovery alarm
     * (Boolean).
     * @param parm1 The property to set.
     */
  public void setHadDiscoveryAlarm(Boolean parm1)
    throws DelphiException
  {
    setProperty("HadDiscoveryAlarm", parm1);
  }

    /**
     * Get property InfoAlarms.
     * The property is: How many info alarms (Integer).
     * @return (Integer) the property.
     */
  public Integer getInfoAlarms()
  {
    return (Integer) getProperty("InfoAlarms");
  }

    /**
     * Set property InfoAlarms.
     * The property is: How many info alarms (Integer).
     * @param parm1 The property to set.
     */
  public void setInfoAlarms(Integer parm1)
    throws DelphiException
  {
    setProperty("InfoAlarms", parm1);
  }

    /**
     * Get property MajorAlarms.
     * The property is: How many major alarms (Integer).
     * @return (Integer) the property.
     */
  public Integer getMajorAlarms()
  {
    return (Integer) getProperty("MajorAlarms");
  }

    /**
     * Set property MajorAlarms.
     * The property is: How many major alarms (Integer).
     * @param parm1 The property to set.
     */
  public void setMajorAlarms(Integer parm1)
    throws DelphiException
  {
    setProperty("MajorAlarms", parm1);
  }

    /**
     * Get property ManagementState.
     * The property is: What is the managed state of this object (Short).
     * @return (Short) the property.
     */
  public Short getManagementState()
  {
    return (Short) getProperty("ManagementState");
  }

    /**
     * Get the ManagementState value mapped to the qualifier Values from the MOF.
     * The property is: What is the managed state of this object (String).
     * @return (String) the property.
     */
  public String getManagementStateValue()
  {
    // Throws NullPointerException when ManagementState is unset. Returns null if the stored code
    // has no entry in ManagementStateMap.
    return (String) ManagementStateMap.get(getManagementState().toString());
  }

    /**
     * Set property ManagementState.
     * The property is: What is the managed state of this object (Short).
     * @param parm1 The property to set.
     */
  public void setManagementState(Short parm1)
    throws DelphiException
  {
    // A null value is allowed and is stored as is. A non-null value must be one of the five codes
    // 0 to 4.
    if(parm1 != null)
    {
      if(!ManagementStateMap.containsKey(parm1.toString()))
      {
        // Rejects an unknown code such as 7 before anything is written, so the stored value is
        // left unchanged.
        throw new InvalidValueException();
      }
      else
      {
        setProperty("ManagementState", parm1);
      }
    }
    else
    {
      setProperty("ManagementState", parm1);

    }
  }

    /**
     * Get property MinorAlarms.
     * The property is: How many minor alarms (Integer).
     * @return (Integer) the property.
     */
  public Integer getMinorAlarms()
  {
    return (Integer) getProperty("MinorAlarms");
  }

    /**
     * Set property MinorAlarms.
     * The property is: How many minor alarms (Integer).
     * @param parm1 The property to set.
     */
  public void setMinorAlarms(Integer parm1)
    throws DelphiException
  {
    setProperty("MinorAlarms", parm1);
  }

    /**
     * Get property ScanNowInProgress.
     * The property is: True when a manual scan of this device has started and
     * not yet finished (Boolean).
     * @return (Boolean) the property.
     */
  public Boolean getScanNowInProgress()
  {
    return (Boolean) getProperty("ScanNowInProgress");
  }

    /**
     * Set property ScanNowInProgress.
     * The property is: True when a manual scan of this device has started and
     * not yet finished (Boolean).
     * @param parm1 The property to set.
     */
  public void setScanNowInProgress(Boolean parm1)
    throws DelphiException
  {
    setProperty("ScanNowInProgress", parm1);
  }

    /**
     * Get property StatusCode.
     * The property is: The summary status that is associated with this object
     * (Integer).
     * @return (Integer) the property.
     */
  public Integer getStatusCode()
  {
    return (Integer) getProperty("StatusCode");
  }

    /**
     * Set property StatusCode.
     * The property is: The summary status that is associated with this object
     * (Integer).
     * @param parm1 The property to set.
     */
  public void setStatusCode(Integer parm1)
    throws DelphiException
  {
    setProperty("StatusCode", parm1);
  }

    /**
     * Get property TotalStorage.
     * The property is: The total storage on this device (BigInteger).
     * @return (BigInteger) the property.
     */
  public BigInteger getTotalStorage()
  {
    return (BigInteger) getProperty("TotalStorage");
  }

    /**
     * Set property TotalStorage.
     * The property is: The total storage on this device (BigInteger).
     * @param parm1 The property to set.
     */
  public void setTotalStorage(BigInteger parm1)
    throws DelphiException
  {
    setProperty("TotalStorage", parm1);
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
     * Get property VolMgrName.
     * The property is: The name of the volume manager for this device (String).
     * @return (String) the property.
     */
  public String getVolMgrName()
  {
    return (String) getProperty("VolMgrName");
  }

    /**
     * Set property VolMgrName.
     * The property is: The name of the volume manager for this device (String).
     * @param parm1 The property to set.
     */
  public void setVolMgrName(String parm1)
    throws DelphiException
  {
    setProperty("VolMgrName", parm1);
  }

    /**
     * Get property VolMgrVersion.
     * The property is: The volume manager's version (String).
     * @return (String) the property.
     */
  public String getVolMgrVersion()
  {
    return (String) getProperty("VolMgrVersion");
  }

    /**
     * Set property VolMgrVersion.
     * The property is: The volume manager's version (String).
     * @param parm1 The property to set.
     */
  public void setVolMgrVersion(String parm1)
    throws DelphiException
  {
    setProperty("VolMgrVersion", parm1);
  }

    /**
     * Get property VolumeType.
     * The property is: The kind of volume this is (Integer).
     * @return (Integer) the property.
     */
  public Integer getVolumeType()
  {
    return (Integer) getProperty("VolumeType");
  }

    /**
     * Set property VolumeType.
     * The property is: The kind of volume this is (Integer).
     * @param parm1 The property to set.
     */
  public void setVolumeType(Integer parm1)
    throws DelphiException
  {
    setProperty("VolumeType", parm1);
  }

    /**
     * The many side of a one-to-many relationship.
     * Get the role Dependent for the association class RM_VolumeAccessedByFile.
     * @param sortProperties Sort the returned list by the (String of property) names.
     * @return An array of RM_VolumeAccessedByFile.
     * @exception DelphiException
     */
  public RM_VolumeAccessedByFile[] getRM_VolumeAccessedByFile(SortProperty[] sortProperties)
    throws DelphiException
  {
    // The final two flags passed here are true and false, as in the other association getter
    // below. They should be kept the same across both getters.
    DataBean[] listData = super.getAssociations("StorEdge_RM_VolumeAccessedByFile", "Dependent", sortProperties, true, false);
    // The result array has the same length as the list returned, and is empty when there are no
    // associations.
    RM_VolumeAccessedByFile[] data = new RM_VolumeAccessedByFile[listData.length];
    for (int i = 0; i < listData.length; i++)
    {
      // Each element is cast, so a ClassCastException is thrown if the list holds any other bean
      // type.
      data[i] = (RM_VolumeAccessedByFile) listData[i];
    }

    return data;
  }

    /**
     * The many side of a one-to-many relationship.
     * Get instances by role Dependent for the association class RM_VolumeAccessedByFile.
     * This is eqivalent to the participates values in the association array.
     * @param sortProperties Sort the returned list by the (String of property) names.
     * @return An array of RM_DatabaseFile.
     * @exception DelphiException
     */
  public RM_DatabaseFile[] getInstancesByRM_VolumeAccessedByFile(SortProperty[] sortProperties)
    throws DelphiException
  {
    // Returns the beans on the far side of StorEdge_RM_VolumeAccessedByFile, not the association
    // objects themselves.
    DataBean[] listData = super.getInstancesBy("StorEdge_RM_VolumeAccessedByFile", "Dependent", sortProperties, true, null);
    RM_DatabaseFile[] data = new RM_DatabaseFile[listData.length];
    for (int i = 0; i < listData.length; i++)
    {
      data[i] = (RM_DatabaseFile) listData[i];
    }

    return data;
  }

    /**
     * The many side of a one-to-many relationship.
     * Add an instance for RM_VolumeAccessedByFile by a Dependent.
     * @param parm1 The Dependent.
     * @return The association.
     * @exception DelphiException
     */
  public RM_VolumeAccessedByFile addInstanceByRM_VolumeAccessedByFile(RM_DatabaseFile parm1)
    throws DelphiException
  {
    // Creates the association with this volume in the Dependent role and parm1 as the database
    // file.
    return (RM_VolumeAccessedByFile) super.addInstanceBy("StorEdge_RM_VolumeAccessedByFile", "Dependent", parm1);
  }

    /**
     * The many side of a one-to-many relationship.
     * Get the role Antecedent for the association class RM_ResidesOnVolume.
     * @param sortProperties Sort the returned list by the (String of property) names.
     * @return An array of RM_ResidesOnVolume.
     * @exception DelphiException
     */
  public RM_ResidesOnVolume[] getRM_ResidesOnVolume(SortProperty[] sortProperties)
    throws DelphiException
  {
    // Here this volume takes the Antecedent role, whereas in the file association above it takes
    // Dependent.
    DataBean[] listData = super.getAssociations("StorEdge_RM_ResidesOnVolume", "Antecedent", sortProperties, true, false);
    RM_ResidesOnVolume[] data = new RM_ResidesOnVolume[listData.length];
    for (int i = 0; i < listData.length; i++)
    {
      data[i] = (RM_ResidesOnVolume) listData[i];
    }

    return data;
  }

    /**
     * The many side of a one-to-many relationship.
     * Get instances by role Antecedent for the association class RM_ResidesOnVolume.
     * This is eqivalent to the participates values in the association array.
     * @param sortProperties Sort the returned list by the (String of property) names.
     * @return An array of FileSystem.
     * @exception DelphiException
     */
  public FileSystem[] getInstancesByRM_ResidesOnVolume(SortProperty[] sortProperties)
    throws DelphiException
  {
    // Returns the FileSystem beans linked to this volume through StorEdge_RM_ResidesOnVolume.
    DataBean[] listData = super.getInstancesBy("StorEdge_RM_ResidesOnVolume", "Antecedent", sortProperties, true, null);
    FileSystem[] data = new FileSystem[listData.length];
    for (int i = 0; i < listData.length; i++)
    {
      data[i] = (FileSystem) listData[i];
    }

    return data;
  }

    /**
     * The many side of a one-to-many relationship.
     * Add an instance for RM_ResidesOnVolume by a Antecedent.
     * @param parm1 The Antecedent.
     * @return The association.
     * @exception DelphiException
     */
  public RM_ResidesOnVolume addInstanceByRM_ResidesOnVolume(FileSystem parm1)
    throws DelphiException
  {
    // Links parm1 to this volume and returns the new association cast to RM_ResidesOnVolume.
    return (RM_ResidesOnVolume) super.addInstanceBy("StorEdge_RM_ResidesOnVolume", "Antecedent", parm1);
  }


}
