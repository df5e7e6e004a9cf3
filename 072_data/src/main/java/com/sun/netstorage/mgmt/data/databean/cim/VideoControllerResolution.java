package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * This class represents the CIM_VideoControllerResolution object in the database.
 * NOTE: it is auto-generated
 */
public class VideoControllerResolution extends Setting {

   /** ScanMode represents ENUM to Value Map */
   protected static HashMap ScanModeMap = new HashMap();

   /**
    * The constants mirror the keys of ScanModeMap. A new mode needs both a constant and a map
    * entry, or setScanMode rejects it.
    */
   public static final int SCANMODE_Other = 1;  //Value = "Other"
   public static final int SCANMODE_Unknown = 2;  //Value = "Unknown"
   public static final int SCANMODE_NotSupported = 3;  //Value = "Not Supported"
   public static final int SCANMODE_Non_InterlacedOperation = 4;  //Value = "Non-Interlaced Operation"
   public static final int SCANMODE_InterlacedOperation = 5;  //Value = "Interlaced Operation"

   static {
      //add mapping entries to member maps
      ScanModeMap.put("1", "Other");
      // Keys are decimal strings because the lookups use Integer.toString. For example, mode 4 is
      // looked up as "4".
      ScanModeMap.put("2", "Unknown");
      ScanModeMap.put("3", "Not Supported");
      ScanModeMap.put("4", "Non-Interlaced Operation");
      ScanModeMap.put("5", "Interlaced Operation");
   }  // static

   /**
    * construct a new VideoControllerResolution object
    *
    * @param delphi Delphi which will contain the data bean
    */
   public VideoControllerResolution(Delphi delphi) {
      // Binds the bean to the given Delphi under the fixed table name
      // "CIM_VideoControllerResolution".
      this("CIM_VideoControllerResolution", delphi);
   }

   //constructor(s)
   /**
    * Constructs a new, empty databean detached from any a database.
    */
   public VideoControllerResolution() {
      // A null Delphi yields a detached bean with the same table name.
      this("CIM_VideoControllerResolution", null);
   }

   /**
    * construct a new VideoControllerResolution object
    *
    * @param tableName table name
    * @param delphi Delphi which will contain the data bean
    */
   protected VideoControllerResolution(String tableName, Delphi delphi) {
      super(tableName, delphi);
      // SettingID becomes a key column of this bean. It is added after super() and before the flag
      // is set, so the key list is complete once keyNamesInitialized is true.
      keyNames.add("SettingID");
      keyNamesInitialized = true;
      m_BeanVersion = "0.49";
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
    * Indicates the current horizontal resolution, in pixels.
    * A value of 0 (zero) indicates that the resolution is
    * neither known nor can be determined.
    *
    * @return the value associated with HorizontalResolution
    */
   public Long getHorizontalResolution() {
      // Zero is stored and returned like any other Long. No setter here treats 0 or a negative
      // value specially.
      return(Long) getProperty("HorizontalResolution");
   }

   /**
    * Indicates the current horizontal resolution, in pixels.
    * A value of 0 (zero) indicates that the resolution is
    * neither known nor can be determined.
    *
    * @param HorizontalResolution Long value representing the managed object's Horizontal Resolution
    * @throws DelphiException if unable to store the HorizontalResolution
    */
   public void setHorizontalResolution(Long HorizontalResolution) throws DelphiException {
      setProperty("HorizontalResolution", HorizontalResolution);
   }

   /**
    * Indicates a maximum refresh rate in Hertz for the video controller.
    * A value of 0 (zero) indicates that the maximum refresh rate is
    * neither known nor can be determined. A value of -1 indicates
    * that the video controller does not support a different
    * maximum refresh rate.
    *
    * @return the value associated with MaxRefreshRate
    */
   public Long getMaxRefreshRate() {
      // The -1 and 0 sentinels described above are plain values at this level. Callers must test
      // for them before using the value as a rate.
      return(Long) getProperty("MaxRefreshRate");
   }

   /**
    * Indicates a maximum refresh rate in Hertz for the video controller.
    * A value of 0 (zero) indicates that the maximum refresh rate is
    * neither known nor can be determined. A value of -1 indicates
    * that the video controller does not support a different
    * maximum refresh rate.
    *
    * @param MaxRefreshRate Long value representing the managed object's Max Refresh Rate
    * @throws DelphiException if unable to store the MaxRefreshRate
    */
   public void setMaxRefreshRate(Long MaxRefreshRate) throws DelphiException {
      setProperty("MaxRefreshRate", MaxRefreshRate);
   }

   /**
    * Indicates a minimum refresh rate in Hertz for the video controller.
    * A value of 0 (zero) indicates that the minimum refresh rate is
    * neither known nor can be determined. A value of -1 indicates
    * that the video controller does not support a different
    * minimum refresh rate.
    *
    * @return the value associated with MinRefreshRate
    */
   public Long getMinRefreshRate() {
      return(Long) getProperty("MinRefreshRate");
   }

   /**
    * Indicates a minimum refresh rate in Hertz for the video controller.
    * A value of 0 (zero) indicates that the minimum refresh rate is
    * neither known nor can be determined. A value of -1 indicates
    * that the video controller does not support a different
    * minimum refresh rate.
    *
    * @param MinRefreshRate Long value representing the managed object's Min Refresh Rate
    * @throws DelphiException if unable to store the MinRefreshRate
    */
   public void setMinRefreshRate(Long MinRefreshRate) throws DelphiException {
      setProperty("MinRefreshRate", MinRefreshRate);
   }

   /**
    * Indicates the current number of colors. A value of 0 (zero)
    * indicates that the number of colors is neither known nor
    * can be determined.
    *
    * @return the value associated with NumberOfColors
    */
   public BigInteger getNumberOfColors() {
      // The count is held as a BigInteger, so very large colour depths can be stored without
      // overflow.
      return(BigInteger) getProperty("NumberOfColors");
   }

   /**
    * Indicates the current number of colors. A value of 0 (zero)
    * indicates that the number of colors is neither known nor
    * can be determined.
    *
    * @param NumberOfColors BigInteger value representing the managed object's Number Of Colors
    * @throws DelphiException if unable to store the NumberOfColors
    */
   public void setNumberOfColors(BigInteger NumberOfColors) throws DelphiException {
      setProperty("NumberOfColors", NumberOfColors);
   }

   /**
    * Indicates the rate at which the video controller refreshes
    * the image in Hertz. A value of 0 (zero) indicates that
    * the rate is neither known nor can be determined. A value
    * of -1 indicates that the video controller does not support
    * different refresh rates.
    *
    * @return the value associated with RefreshRate
    */
   public Long getRefreshRate() {
      return(Long) getProperty("RefreshRate");
   }

   /**
    * Indicates the rate at which the video controller refreshes
    * the image in Hertz. A value of 0 (zero) indicates that
    * the rate is neither known nor can be determined. A value
    * of -1 indicates that the video controller does not support
    * different refresh rates.
    *
    * @param RefreshRate Long value representing the managed object's Refresh Rate
    * @throws DelphiException if unable to store the RefreshRate
    */
   public void setRefreshRate(Long RefreshRate) throws DelphiException {
      setProperty("RefreshRate", RefreshRate);
   }

   /**
    * This property indicates the  current scan mode for
    * displaying information on the screen.
    *
    * @return the value associated with ScanMode
    */
   public Integer getScanMode() {
      return(Integer) getProperty("ScanMode");
   }

   /**
    * This property indicates the  current scan mode for
    * displaying information on the screen.
    *
    * @return the value label associated with ScanMode
    */
   public String getScanModeValue() {
      // This throws a NullPointerException when ScanMode has never been set, because toString is
      // called on the null result. A stored value with no map entry returns null.
      return(String) ScanModeMap.get(getScanMode().toString());
   }

   /**
    * This property indicates the  current scan mode for
    * displaying information on the screen.
    *
    * @param ScanMode integer value representing the managed object's Scan Mode
    * @throws DelphiException if unable to store the ScanMode
    */
   public void setScanMode(Integer ScanMode) throws DelphiException {
      // A null value skips the check, so ScanMode can always be cleared. Any other value must be
      // one of the map keys "1" to "5". For example, 6 becomes "6", which is not a key.
      if (ScanMode != null && !ScanModeMap.containsKey(ScanMode.toString())) {
         // The exception is thrown before setProperty, so a rejected value leaves the previous
         // ScanMode in place.
         throw new InvalidValueException();
      }
      setProperty("ScanMode", ScanMode);
   }

   /**
    * The property SettingID is an unambiguous identifier for
    * this setting. When combined with the OwningElement reference,
    * a setting that is "in use" by one or more CIM_LogicalDevices
    * can be uniquely distinguished.
    *
    * @return the value associated with SettingID
    */
   public String getSettingID() {
      // SettingID is a key column, added in the constructor. Changing it changes the identity of
      // this bean.
      return(String) getProperty("SettingID");
   }

   /**
    * The property SettingID is an unambiguous identifier for
    * this setting. When combined with the OwningElement reference,
    * a setting that is "in use" by one or more CIM_LogicalDevices
    * can be uniquely distinguished.
    *
    * @param SettingID String value representing the managed object's Setting ID
    * @throws DelphiException if unable to store the SettingID
    */
   public void setSettingID(String SettingID) throws DelphiException {
      // No null or empty check is made on this key value. Any such rule would have to be enforced
      // by setProperty.
      setProperty("SettingID", SettingID);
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
    * Indicates the current vertical resolution, in pixels.
    * A value of 0 (zero) indicates that the resolution is
    * neither known nor can be determined.
    *
    * @return the value associated with VerticalResolution
    */
   public Long getVerticalResolution() {
      return(Long) getProperty("VerticalResolution");
   }

   /**
    * Indicates the current vertical resolution, in pixels.
    * A value of 0 (zero) indicates that the resolution is
    * neither known nor can be determined.
    *
    * @param VerticalResolution Long value representing the managed object's Vertical Resolution
    * @throws DelphiException if unable to store the VerticalResolution
    */
   public void setVerticalResolution(Long VerticalResolution) throws DelphiException {
      setProperty("VerticalResolution", VerticalResolution);
   }

}
