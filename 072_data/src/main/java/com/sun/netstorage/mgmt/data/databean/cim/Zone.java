package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * This class represents the CIM_Zone object in the database.
 * NOTE: it is auto-generated
 */
public class Zone extends SystemSpecificCollection {

   /** ProtocolType represents ENUM to Value Map */
   protected static HashMap ProtocolTypeMap = new HashMap();

   /**
    * The constants must stay in step with the ProtocolTypeMap keys, because setProtocolType
    * validates against the map and not against these fields.
    */
   public static final int PROTOCOLTYPE_Unknown = 0;  //Value = "Unknown"
   public static final int PROTOCOLTYPE_Other = 1;  //Value = "Other"
   public static final int PROTOCOLTYPE_SCSI = 2;  //Value = "SCSI"
   public static final int PROTOCOLTYPE_VI = 3;  //Value = "VI"
   public static final int PROTOCOLTYPE_IP = 4;  //Value = "IP"

   static {
      //add mapping entries to member maps
      ProtocolTypeMap.put("0", "Unknown");
      // Keys are decimal strings, matching what Integer.toString produces. For example, SCSI (2)
      // is looked up as "2".
      ProtocolTypeMap.put("1", "Other");
      ProtocolTypeMap.put("2", "SCSI");
      ProtocolTypeMap.put("3", "VI");
      ProtocolTypeMap.put("4", "IP");
   }  // static

   /** ZoneType represents ENUM to Value Map */
   protected static HashMap ZoneTypeMap = new HashMap();

   /**
    * There are no constants for the reserved ranges. Only 0 to 3 have named values.
    */
   public static final int ZONETYPE_Unknown = 0;  //Value = "Unknown"
   public static final int ZONETYPE_Other = 1;  //Value = "Other"
   public static final int ZONETYPE_Default = 2;  //Value = "Default"
   public static final int ZONETYPE_Protocol = 3;  //Value = "Protocol"

   static {
      //add mapping entries to member maps
      ZoneTypeMap.put("..", "DMTF Reserved");
      // Only these four decimal keys, "0" to "3", can be matched when ZoneType is set or read.
      ZoneTypeMap.put("0", "Unknown");
      ZoneTypeMap.put("0x8000..", "Vendor Reserved");
      ZoneTypeMap.put("1", "Other");
      ZoneTypeMap.put("2", "Default");
      ZoneTypeMap.put("3", "Protocol");
   }  // static

   /**
    * construct a new Zone object
    *
    * @param delphi Delphi which will contain the data bean
    */
   public Zone(Delphi delphi) {
      // Binds the bean to the given Delphi under the fixed table name "CIM_Zone".
      this("CIM_Zone", delphi);
   }

   //constructor(s)
   /**
    * Constructs a new, empty databean detached from any a database.
    */
   public Zone() {
      // A null Delphi yields a detached bean with the same table name.
      this("CIM_Zone", null);
   }

   /**
    * construct a new Zone object
    *
    * @param tableName table name
    * @param delphi Delphi which will contain the data bean
    */
   protected Zone(String tableName, Delphi delphi) {
      super(tableName, delphi);
      // No keys are added here. The key set is whatever SystemSpecificCollection defined before
      // the flag is set.
      keyNamesInitialized = true;
      m_BeanVersion = "0.49";
   }

   /**
    * A true or false value indicating whether the zoning
    *  collection has been activated. As a ZoneSet, there can
    *  only be one.
    *
    * @return the value associated with Active
    */
   public Boolean getActive() {
      // Boolean is a wrapper, so an unset or cleared property can come back null. Unboxing it
      // directly would then throw.
      return(Boolean) getProperty("Active");
   }

   /**
    * A true or false value indicating whether the zoning
    *  collection has been activated. As a ZoneSet, there can
    *  only be one.
    *
    * @param Active Boolean value representing the managed object's Active
    * @throws DelphiException if unable to store the Active
    */
   public void setActive(Boolean Active) throws DelphiException {
      // Nothing here enforces the single-active rule described above. Several Zone beans can each
      // hold true.
      setProperty("Active", Active);
   }

   /**
    * This property is not in CIM definition.
    * It is used by ESM to indicate vendor-specific class names
    *  of the corresponding managed object.
    *
    * @return the value associated with ESMClassName
    */
   public String getESMClassName() {
      return(String) getProperty("ESMClassName");
   }

   /**
    * This property is not in CIM definition.
    * It is used by ESM to indicate vendor-specific class names
    *  of the corresponding managed object.
    *
    * @param ESMClassName String value representing the managed object's class name
    * @throws DelphiException if unable to store the ESMClassName
    */
   public void setESMClassName(String ESMClassName) throws DelphiException {
      setProperty("ESMClassName", ESMClassName);
   }

   /**
    * This property is not in CIM definition.
    * It is used by ESM to indicate vendor-specific object paths
    *  of the corresponding managed object.
    *
    * @return the value associated with ESMObjectPath
    */
   public String getESMObjectPath() {
      return(String) getProperty("ESMObjectPath");
   }

   /**
    * This property is not in CIM definition.
    * It is used by ESM to indicate vendor-specific object paths
    *  of the corresponding managed object.
    *
    * @param ESMObjectPath String value representing the managed object's object path
    * @throws DelphiException if unable to store the ESMObjectPath
    */
   public void setESMObjectPath(String ESMObjectPath) throws DelphiException {
      setProperty("ESMObjectPath", ESMObjectPath);
   }

   /**
    * The user-friendly name for this instance of Zone. In
    *  addition, the user-friendly name can be used as an index
    *  property for a search of query. (Note: Name does not have
    *  to be unique within a namespace.)
    *
    * @return the value associated with ElementName
    */
   public String getElementName() {
      return(String) getProperty("ElementName");
   }

   /**
    * The user-friendly name for this instance of Zone. In
    *  addition, the user-friendly name can be used as an index
    *  property for a search of query. (Note: Name does not have
    *  to be unique within a namespace.)
    *
    * @param ElementName String value representing the managed object's Element Name
    * @throws DelphiException if unable to store the ElementName
    */
   public void setElementName(String ElementName) throws DelphiException {
      setProperty("ElementName", ElementName);
   }

   /**
    * As described in the narrative for ProtocolType, vendors
    *  can create their own well-defined protocol types that
    *  can be used to zone devices. When this occurs, this property
    *  will contain the name of the Vendor. Note that the use
    *  of this property is indicated by a value of 1 (Other)
    *  in the ProtocolType property described above.
    *
    * @return the value associated with OtherProtocolTypeDescription
    */
   public String getOtherProtocolTypeDescription() {
      return(String) getProperty("OtherProtocolTypeDescription");
   }

   /**
    * As described in the narrative for ProtocolType, vendors
    *  can create their own well-defined protocol types that
    *  can be used to zone devices. When this occurs, this property
    *  will contain the name of the Vendor. Note that the use
    *  of this property is indicated by a value of 1 (Other)
    *  in the ProtocolType property described above.
    *
    * @param OtherProtocolTypeDescription String value representing the managed object's Other Protocol Type Description
    * @throws DelphiException if unable to store the OtherProtocolTypeDescription
    */
   public void setOtherProtocolTypeDescription(String OtherProtocolTypeDescription) throws DelphiException {
      // This value is stored independently of ProtocolType. Nothing checks that ProtocolType is 1
      // when the description is set.
      setProperty("OtherProtocolTypeDescription", OtherProtocolTypeDescription);
   }

   /**
    * This property identifies the Vendor in cases where ZoneType
    *  is of value 1 (Other).
    *
    * @return the value associated with OtherZoneTypeDescription
    */
   public String getOtherZoneTypeDescription() {
      return(String) getProperty("OtherZoneTypeDescription");
   }

   /**
    * This property identifies the Vendor in cases where ZoneType
    *  is of value 1 (Other).
    *
    * @param OtherZoneTypeDescription String value representing the managed object's Other Zone Type Description
    * @throws DelphiException if unable to store the OtherZoneTypeDescription
    */
   public void setOtherZoneTypeDescription(String OtherZoneTypeDescription) throws DelphiException {
      // This value is stored independently of ZoneType. No check ties it to ZoneType being 1.
      setProperty("OtherZoneTypeDescription", OtherZoneTypeDescription);
   }

   /**
    * ProtocolType describes a well-known protocol for devices.
    *  Values could be Unknown (0), Other (1), SCSI (2), VI (3),
    *  or IP (4). The description or name of a vendor-created
    *  protocol is specified via the OtherProtocolTypeDescription
    *  property, above.
    *
    * @return the value associated with ProtocolType
    */
   public Integer getProtocolType() {
      return(Integer) getProperty("ProtocolType");
   }

   /**
    * ProtocolType describes a well-known protocol for devices.
    *  Values could be Unknown (0), Other (1), SCSI (2), VI (3),
    *  or IP (4). The description or name of a vendor-created
    *  protocol is specified via the OtherProtocolTypeDescription
    *  property, above.
    *
    * @return the value label associated with ProtocolType
    */
   public String getProtocolTypeValue() {
      // This throws a NullPointerException if ProtocolType is unset. A stored value with no map
      // entry returns null.
      return(String) ProtocolTypeMap.get(getProtocolType().toString());
   }

   /**
    * ProtocolType describes a well-known protocol for devices.
    *  Values could be Unknown (0), Other (1), SCSI (2), VI (3),
    *  or IP (4). The description or name of a vendor-created
    *  protocol is specified via the OtherProtocolTypeDescription
    *  property, above.
    *
    * @param ProtocolType integer value representing the managed object's Protocol Type
    * @throws DelphiException if unable to store the ProtocolType
    */
   public void setProtocolType(Integer ProtocolType) throws DelphiException {
      // A null value skips the check and clears the property. Otherwise only 0 to 4 pass. For
      // example, 5 becomes "5", which is not a key.
      if (ProtocolType != null && !ProtocolTypeMap.containsKey(ProtocolType.toString())) {
         // The exception is thrown before setProperty, so a rejected value leaves the old
         // ProtocolType stored.
         throw new InvalidValueException();
      }
      setProperty("ProtocolType", ProtocolType);
   }

   /**
    * A true or false value indicating whether the zone set has
    *  been configured as read only.
    *
    * @return the value associated with ReadOnly
    */
   public Boolean getReadOnly() {
      return(Boolean) getProperty("ReadOnly");
   }

   /**
    * A true or false value indicating whether the zone set has
    *  been configured as read only.
    *
    * @param ReadOnly Boolean value representing the managed object's Read Only
    * @throws DelphiException if unable to store the ReadOnly
    */
   public void setReadOnly(Boolean ReadOnly) throws DelphiException {
      // Setting this flag does not stop the other setters on this bean from writing.
      setProperty("ReadOnly", ReadOnly);
   }

   /**
    * A timestamp indicating when this object
    * was last updated
    *
    * @return the value associated with UpdateTime
    */
   public Date getUpdateTime() {
      return(Date) getProperty("UpdateTime");
   }

   /**
    * A timestamp indicating when this object
    * was last updated
    *
    * @param UpdateTime Date value representing the managed object's Update Time
    * @throws DelphiException if unable to store the UpdateTime
    */
   public void setUpdateTime(Date UpdateTime) throws DelphiException {
      setProperty("UpdateTime", UpdateTime);
   }

   /**
    * ZoneType can contain values, Unknown (0), Other (1),
    *  Default (2), Protocol (3), or some vendor specific reserved
    *  value. A detailed description of the vendor&#39;s zone type
    *  can be specified in the OtherZoneTypeDescription property.
    *
    * @return the value associated with ZoneType
    */
   public Integer getZoneType() {
      return(Integer) getProperty("ZoneType");
   }

   /**
    * ZoneType can contain values, Unknown (0), Other (1),
    *  Default (2), Protocol (3), or some vendor specific reserved
    *  value. A detailed description of the vendor&#39;s zone type
    *  can be specified in the OtherZoneTypeDescription property.
    *
    * @return the value label associated with ZoneType
    */
   public String getZoneTypeValue() {
      // This throws a NullPointerException if ZoneType is unset. Because lookups use decimal
      // strings, the reserved-range entries never produce a label.
      return(String) ZoneTypeMap.get(getZoneType().toString());
   }

   /**
    * ZoneType can contain values, Unknown (0), Other (1),
    *  Default (2), Protocol (3), or some vendor specific reserved
    *  value. A detailed description of the vendor&#39;s zone type
    *  can be specified in the OtherZoneTypeDescription property.
    *
    * @param ZoneType integer value representing the managed object's Zone Type
    * @throws DelphiException if unable to store the ZoneType
    */
   public void setZoneType(Integer ZoneType) throws DelphiException {
      // A null value skips validation. Otherwise only 0 to 3 are accepted. A vendor value such as
      // 32768 becomes "32768", which is not a key, so it is rejected.
      if (ZoneType != null && !ZoneTypeMap.containsKey(ZoneType.toString())) {
         // The exception is raised before setProperty, so a rejected value leaves the old ZoneType
         // stored.
         throw new InvalidValueException();
      }
      setProperty("ZoneType", ZoneType);
   }

}
