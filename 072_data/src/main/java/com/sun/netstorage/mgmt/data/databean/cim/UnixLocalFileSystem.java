package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.math.BigInteger;
import java.util.Date;

/**
 * This class represents the CIM_UnixLocalFileSystem object in the database.
 * NOTE: it is auto-generated
 */
public class UnixLocalFileSystem extends LocalFileSystem {

   /**
    * construct a new UnixLocalFileSystem object
    *
    * @param delphi Delphi which will contain the data bean
    */
   public UnixLocalFileSystem(Delphi delphi) {
      // Binds the bean to the given Delphi under the fixed table name "CIM_UnixLocalFileSystem".
      // Subclasses that need another table use the protected constructor instead.
      this("CIM_UnixLocalFileSystem", delphi);
   }

   //constructor(s)
   /**
    * Constructs a new, empty databean detached from any a database.
    */
   public UnixLocalFileSystem() {
      // A null Delphi leaves the bean detached. Property access still goes through the inherited
      // getProperty/setProperty.
      this("CIM_UnixLocalFileSystem", null);
   }

   /**
    * construct a new UnixLocalFileSystem object
    *
    * @param tableName table name
    * @param delphi Delphi which will contain the data bean
    */
   protected UnixLocalFileSystem(String tableName, Delphi delphi) {
      super(tableName, delphi);
      // No key names are added here, so this class keeps whatever keys LocalFileSystem set up. The
      // flag is set only after super() has run.
      keyNamesInitialized = true;
      // Every bean in this package stamps the same version string.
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
      // The cast means a stored value of any other type fails with a ClassCastException at this
      // call, not when it was set.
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
    * An integer indicating the amount of capacity reserved for
    * file system overhead. The units are KBytes.
    *
    * @return the value associated with FSReservedCapacity
    */
   public BigInteger getFSReservedCapacity() {
      // The value is a BigInteger because the capacity is a KByte count that is not bounded by the
      // long range. Callers must not assume it fits in a long.
      return(BigInteger) getProperty("FSReservedCapacity");
   }

   /**
    * An integer indicating the amount of capacity reserved for
    * file system overhead. The units are KBytes.
    *
    * @param FSReservedCapacity BigInteger value representing the managed object's FSReserved Capacity
    * @throws DelphiException if unable to store the FSReservedCapacity
    */
   public void setFSReservedCapacity(BigInteger FSReservedCapacity) throws DelphiException {
      // Unlike the enum-backed setters in this package, this one does no range or sign check. Any
      // BigInteger, including null, is passed straight to setProperty.
      setProperty("FSReservedCapacity", FSReservedCapacity);
   }

   /**
    *  An integer indicating the number of free Inodes in the
    *  file system.
    *
    * @return the value associated with FreeInodes
    */
   public BigInteger getFreeInodes() {
      // The cast requires the stored value to be a BigInteger. A Long stored under this name would
      // throw here.
      return(BigInteger) getProperty("FreeInodes");
   }

   /**
    *  An integer indicating the number of free Inodes in the
    *  file system.
    *
    * @param FreeInodes BigInteger value representing the managed object's Free Inodes
    * @throws DelphiException if unable to store the FreeInodes
    */
   public void setFreeInodes(BigInteger FreeInodes) throws DelphiException {
      setProperty("FreeInodes", FreeInodes);
   }

   /**
    *  An integer indicating the total number of Inodes in the
    *  file system.
    *
    * @return the value associated with TotalInodes
    */
   public BigInteger getTotalInodes() {
      return(BigInteger) getProperty("TotalInodes");
   }

   /**
    *  An integer indicating the total number of Inodes in the
    *  file system.
    *
    * @param TotalInodes BigInteger value representing the managed object's Total Inodes
    * @throws DelphiException if unable to store the TotalInodes
    */
   public void setTotalInodes(BigInteger TotalInodes) throws DelphiException {
      setProperty("TotalInodes", TotalInodes);
   }

   /**
    * A timestamp indicating when the capacity provided by this
    *  file system was last updated
    *
    * @return the value associated with UpdateTime
    */
   public Date getUpdateTime() {
      // The returned Date is whatever object is held under "UpdateTime". Nothing here copies it or
      // converts time zones.
      return(Date) getProperty("UpdateTime");
   }

   /**
    * A timestamp indicating when the capacity provided by this
    *  file system was last updated
    *
    * @param UpdateTime Date value representing the managed object's Update Time
    * @throws DelphiException if unable to store the UpdateTime
    */
   public void setUpdateTime(Date UpdateTime) throws DelphiException {
      setProperty("UpdateTime", UpdateTime);
   }

}
