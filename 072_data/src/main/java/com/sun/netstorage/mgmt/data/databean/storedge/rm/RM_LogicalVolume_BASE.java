package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.StorageVolume;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * DataBean which is a generic representation of logical disks (LUNs, discs...) on all different types of managed disk
 * systems.
 * @see com.sun.netstorage.mgmt.data.databean.DataBean
 * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LogicalVolume
 */
public class RM_LogicalVolume_BASE extends StorageVolume
{
   /**
    * Constructs a new instance with the provided <CODE>Delphi</CODE> for persistence.
    *
    * @param delphi Delphi object used for persistence and retrievel.
    */
   public RM_LogicalVolume_BASE(Delphi delphi)
   {
      this(RM_LOGICALVOLUME_CLASS_NAME, delphi);
   }

   /**
    * Constructs a new instance without a <CODE>Delphi</CODE>.
    */
   public RM_LogicalVolume_BASE()
   {
      this(RM_LOGICALVOLUME_CLASS_NAME, null);
   }

   /**
    * Constructs a new instance with the provided <CODE>className</CODE> and <CODE>Delphi</CODE> for persistence store.
    * <p>The <CODE>className</CODE> field is use to support subtyping.
    *
    * @param className The specific class name of the instance to create.
    * @param delphi Delphi object used for persistence and retrievel.
    */
   protected RM_LogicalVolume_BASE(String className, Delphi delphi)
   {
      // The key registration below runs after the superclass constructor, so DeviceID is added to
      // the inherited key list, not substituted for it.
      super(className, delphi);
      // DeviceID is the key field of this bean
      keyNames.add(DEVICEID_PROPERTY);
      // The flag is set only after DeviceID has been added, so the key list is complete when it is
      // marked initialized.
      keyNamesInitialized = true;
      // This version overrides any value set by the StorageVolume constructor.
      m_BeanVersion = "0.49";
   }

   /**
    * Gets the CriticalAlarms property for this object from our properties hashtable.
    *
    * @return Integer CriticalAlarms
    */
   public Integer getCriticalAlarms()
   {
      Integer retValue = (Integer)getProperty(CRITICALALARMS_PROPERTY);

      return retValue;
   }

   /**
    * Sets the CriticalAlarms property for this object.
    *
    * @param value the value of CriticalAlarms
    * @exception DelphiException if setting the property fails
    */
   public void setCriticalAlarms(Integer value)
      throws DelphiException
   {
      setProperty(CRITICALALARMS_PROPERTY, value);
   }

   /**
    * Gets the DeviceID property for this object from our properties hashtable.
    *
    * @return String DeviceID
    */
   public String getDeviceID()
   {
      String retValue = (String)getProperty(DEVICEID_PROPERTY);

      return retValue;
   }

   /**
    * Sets the DeviceID property for this object.
    *
    * @param value the value of DeviceID
    * @exception DelphiException if setting the property fails
    */
   public void setDeviceID(String value)
      throws DelphiException
   {
      setProperty(DEVICEID_PROPERTY, value);
   }

   /**
    * Gets the DownAlarms property for this object from our properties hashtable.
    *
    * @return Integer DownAlarms
    */
   public Integer getDownAlarms()
   {
      Integer retValue = (Integer)getProperty(DOWNALARMS_PROPERTY);

      return retValue;
   }

   /**
    * Sets the DownAlarms property for this object.
    *
    * @param value the value of DownAlarms
    * @exception DelphiException if setting the property fails
    */
   public void setDownAlarms(Integer value)
      throws DelphiException
   {
      setProperty(DOWNALARMS_PROPERTY, value);
   }

   /**
    * Gets the ESMClassName property for this object from our properties hashtable.
    *
    * @return String ESMClassName
    */
   public String getESMClassName()
   {
      String retValue = (String)getProperty(ESMCLASSNAME_PROPERTY);

      return retValue;
   }

   /**
    * Sets the ESMClassName property for this object.
    *
    * @param value the value of ESMClassName
    * @exception DelphiException if setting the property fails
    */
   public void setESMClassName(String value)
      throws DelphiException
   {
      setProperty(ESMCLASSNAME_PROPERTY, value);
   }

   /**
    * Gets the ESMObjectPath property for this object from our properties hashtable.
    *
    * @return String ESMObjectPath
    */
   public String getESMObjectPath()
   {
      String retValue = (String)getProperty(ESMOBJECTPATH_PROPERTY);

      return retValue;
   }

   /**
    * Sets the ESMObjectPath property for this object.
    *
    * @param value the value of ESMObjectPath
    * @exception DelphiException if setting the property fails
    */
   public void setESMObjectPath(String value)
      throws DelphiException
   {
      setProperty(ESMOBJECTPATH_PROPERTY, value);
   }

   /**
    * Gets the HadDiscoveryAlarm property for this object from our properties hashtable.
    *
    * @return Boolean HadDiscoveryAlarm
    */
   public Boolean getHadDiscoveryAlarm()
   {
      Boolean retValue = (Boolean)getProperty(HADDISCOVERYALARM_PROPERTY);

      return retValue;
   }

   /**
    * Sets the HadDiscoveryAlarm property for this object.
    *
    * @param value the value of HadDiscoveryAlarm
    * @exception DelphiException if setting the property fails
    */
   public void setHadDiscoveryAlarm(Boolean value)
      throws DelphiException
   {
      setProperty(HADDISCOVERYALARM_PROPERTY, value);
   }

   /**
    * Gets the InfoAlarms property for this object from our properties hashtable.
    *
    * @return Integer InfoAlarms
    */
   public Integer getInfoAlarms()
   {
      Integer retValue = (Integer)getProperty(INFOALARMS_PROPERTY);

      return retValue;
   }

   /**
    * Sets the InfoAlarms property for this object.
    *
    * @param value the value of InfoAlarms
    * @exception DelphiException if setting the property fails
    */
   public void setInfoAlarms(Integer value)
      throws DelphiException
   {
      setProperty(INFOALARMS_PROPERTY, value);
   }

   /**
    * Gets the MajorAlarms property for this object from our properties hashtable.
    *
    * @return Integer MajorAlarms
    */
   public Integer getMajorAlarms()
   {
      Integer retValue = (Integer)getProperty(MAJORALARMS_PROPERTY);

      return retValue;
   }

   /**
    * Sets the MajorAlarms property for this object.
    *
    * @param value the value of MajorAlarms
    * @exception DelphiException if setting the property fails
    */
   public void setMajorAlarms(Integer value)
      throws DelphiException
   {
      setProperty(MAJORALARMS_PROPERTY, value);
   }

   /**
    * Gets the ManagementState property for this object from our properties hashtable.
    *
    * @return Short ManagementState
    */
   public Short getManagementState()
   {
      Short retValue = (Short)getProperty(MANAGEMENTSTATE_PROPERTY);

      return retValue;
   }

   /**
    * Gets the value display for the ManagementState property from the supplied value.
    *
    * @returns String The display value for the ManagementState property.
    */
   public String getManagementStateValue()
   {
      // This throws NullPointerException when ManagementState is unset, because toString is called
      // on null. It returns null for a stored number that has no entry in the map.
      String retString = (String)ManagementStateMap.get(getManagementState().toString());

      return retString;
   }


    /**
    * Sets the ManagementState property for this object.
    *
    * @param value the value of ManagementState
    * @exception DelphiException if value not in enumeration
    */
   public void setManagementState(Short value)
      throws DelphiException
   {
      // Null is allowed through to clear the property. Non-null values must be one of the map keys
      // "0" to "4", so 5 or -1 is rejected before anything is stored.
      if ((value != null) && !ManagementStateMap.containsKey(value.toString()))
      {
         // The property keeps its previous value when this is thrown.
         throw new InvalidValueException();
      }
      setProperty(MANAGEMENTSTATE_PROPERTY, value);
   }

   /**
    * Gets the MinorAlarms property for this object from our properties hashtable.
    *
    * @return Integer MinorAlarms
    */
   public Integer getMinorAlarms()
   {
      Integer retValue = (Integer)getProperty(MINORALARMS_PROPERTY);

      return retValue;
   }

   /**
    * Sets the MinorAlarms property for this object.
    *
    * @param value the value of MinorAlarms
    * @exception DelphiException if setting the property fails
    */
   public void setMinorAlarms(Integer value)
      throws DelphiException
   {
      setProperty(MINORALARMS_PROPERTY, value);
   }

   /**
    * Gets the NumberOfStorageUnits property for this object from our properties hashtable.
    *
    * @return String NumberOfStorageUnits
    */
   public String getNumberOfStorageUnits()
   {
      // The storage-unit count is kept as a String, not a number, so callers must parse it before
      // doing arithmetic.
      String retValue = (String)getProperty(NUMBEROFSTORAGEUNITS_PROPERTY);

      return retValue;
   }

   /**
    * Sets the NumberOfStorageUnits property for this object.
    *
    * @param value the value of NumberOfStorageUnits
    * @exception DelphiException if setting the property fails
    */
   public void setNumberOfStorageUnits(String value)
      throws DelphiException
   {
      setProperty(NUMBEROFSTORAGEUNITS_PROPERTY, value);
   }

   /**
    * Gets the RaidLevel property for this object from our properties hashtable.
    *
    * @return String RaidLevel
    */
   public String getRaidLevel()
   {
      String retValue = (String)getProperty(RAIDLEVEL_PROPERTY);

      return retValue;
   }

   /**
    * Sets the RaidLevel property for this object.
    *
    * @param value the value of RaidLevel
    * @exception DelphiException if setting the property fails
    */
   public void setRaidLevel(String value)
      throws DelphiException
   {
      setProperty(RAIDLEVEL_PROPERTY, value);
   }

   /**
    * Gets the ScanNowInProgress property for this object from our properties hashtable.
    *
    * @return Boolean ScanNowInProgress
    */
   public Boolean getScanNowInProgress()
   {
      Boolean retValue = (Boolean)getProperty(SCANNOWINPROGRESS_PROPERTY);

      return retValue;
   }

   /**
    * Sets the ScanNowInProgress property for this object.
    *
    * @param value the value of ScanNowInProgress
    * @exception DelphiException if setting the property fails
    */
   public void setScanNowInProgress(Boolean value)
      throws DelphiException
   {
      setProperty(SCANNOWINPROGRESS_PROPERTY, value);
   }

   /**
    * Gets the TotalCapacity property for this object from our properties hashtable.
    *
    * @return BigInteger TotalCapacity
    */
   public BigInteger getTotalCapacity()
   {
      // Capacity is a BigInteger, so large volume sizes do not overflow.
      BigInteger retValue = (BigInteger)getProperty(TOTALCAPACITY_PROPERTY);

      return retValue;
   }

   /**
    * Sets the TotalCapacity property for this object.
    *
    * @param value the value of TotalCapacity
    * @exception DelphiException if setting the property fails
    */
   public void setTotalCapacity(BigInteger value)
      throws DelphiException
   {
      setProperty(TOTALCAPACITY_PROPERTY, value);
   }

   /**
    * Gets the UpdateTime property for this object from our properties hashtable.
    *
    * @return Date UpdateTime
    */
   public Date getUpdateTime()
   {
      Date retValue = (Date)getProperty(UPDATETIME_PROPERTY);

      return retValue;
   }

   /**
    * Sets the UpdateTime property for this object.
    *
    * @param value the value of UpdateTime
    * @exception DelphiException if setting the property fails
    */
   public void setUpdateTime(Date value)
      throws DelphiException
   {
      setProperty(UPDATETIME_PROPERTY, value);
   }

   private static final String RM_LOGICALVOLUME_CLASS_NAME = "StorEdge_RM_LogicalVolume";

    /**
     * The map is keyed by the decimal string of the short value, not by Short, so lookups must use
     * value.toString(). It is shared across all instances and is mutable and protected, so a
     * subclass can extend the set of values that the setter accepts.
     */
    protected static HashMap ManagementStateMap = new HashMap();

    /**
     * These constants must stay in step with the map keys below. For example,
     * MANAGEMENTSTATE_Managed_Missing (3) maps to "3", which displays as "Managed - Missing".
     */
    public static final short MANAGEMENTSTATE_Discovered = 0;
    public static final short MANAGEMENTSTATE_Unmanaged = 1;
    public static final short MANAGEMENTSTATE_Managed = 2;
    public static final short MANAGEMENTSTATE_Managed_Missing = 3;
    public static final short MANAGEMENTSTATE_Deleted = 4;

    /**
     * This static block fills the map at class initialization, before any instance can call
     * setManagementState.
     */
    static
    {
        ManagementStateMap.put("0", "Discovered");
        ManagementStateMap.put("1", "Unmanaged");
        ManagementStateMap.put("2", "Managed");
        ManagementStateMap.put("3", "Managed - Missing");
        ManagementStateMap.put("4", "Deleted");
    }


   private static final String CRITICALALARMS_PROPERTY = "CriticalAlarms";

   /**
    * This is the key property that the constructor registers in keyNames.
    */
   private static final String DEVICEID_PROPERTY = "DeviceID";

   private static final String DOWNALARMS_PROPERTY = "DownAlarms";

   private static final String ESMCLASSNAME_PROPERTY = "ESMClassName";

   private static final String ESMOBJECTPATH_PROPERTY = "ESMObjectPath";

   private static final String HADDISCOVERYALARM_PROPERTY = "HadDiscoveryAlarm";

   private static final String INFOALARMS_PROPERTY = "InfoAlarms";

   private static final String MAJORALARMS_PROPERTY = "MajorAlarms";

   private static final String MANAGEMENTSTATE_PROPERTY = "ManagementState";

   private static final String MINORALARMS_PROPERTY = "MinorAlarms";

   private static final String NUMBEROFSTORAGEUNITS_PROPERTY = "NumberOfStorageUnits";

   private static final String RAIDLEVEL_PROPERTY = "RaidLevel";

   private static final String SCANNOWINPROGRESS_PROPERTY = "ScanNowInProgress";

   private static final String TOTALCAPACITY_PROPERTY = "TotalCapacity";

   private static final String UPDATETIME_PROPERTY = "UpdateTime";

}
