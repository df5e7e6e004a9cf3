package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.util.WWNutil;

/**
 * DataBean which is a generic representation of logical disks (LUNs, discs...) on all different types of managed disk
 * systems.
 * @see com.sun.netstorage.mgmt.data.databean.DataBean
 * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LogicalVolume_BASE
 */
public class RM_LogicalVolume extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LogicalVolume_BASE
{
   /**
    * Constructs a new instance with the provided <CODE>Delphi</CODE> for persistence.
    *
    * @param delphi Delphi object used for persistence and retrievel.
    */
   public RM_LogicalVolume(Delphi delphi)
   {
      super(delphi);
      try
      {
         tracer.entering(this);
      }
      finally
      {
         tracer.exiting(this);
      }
   }


   /**
    * Constructs a new instance with the provided <CODE>className</CODE> and <CODE>Delphi</CODE> for persistence store.
    * <p>The <CODE>className</CODE> field is use to support subtyping.
    *
    * @param className The specific class name of the instance to create.
    * @param delphi Delphi object used for persistence and retrievel.
    */
   protected RM_LogicalVolume(String className, Delphi delphi)
   {
      super(className, delphi);
   }

   /**
    * Overrides the base <CODE>setDeviceID</CODE> to store WWN keys in a common format.  Currently, the common format
    * is uppercase characters (colons not added).
    *
    * @param deviceID device ID; a WWN is stored in uppercase
    */
   public void setDeviceID(String deviceID) throws DelphiException
   {
      // The check is made on the raw argument, so the WWN test must accept mixed case for
      // lowercase WWNs to be normalized. Only strings recognised as WWNs are uppercased, and other
      // IDs keep their case.
      if (WWNutil.isWWNString(deviceID))
         super.setDeviceID(deviceID.toUpperCase());
      else
         super.setDeviceID(deviceID);
   }

   /**
    * Overrides the base <CODE>setElementName</CODE> to store a WWN common format.  Currently, the common format
    * is uppercase characters (colons not added).
    *
    * @param elementName element name; a WWN is stored in uppercase
    */
   public void setElementName(String elementName) throws DelphiException
   {
      // Element names follow the same rule as DeviceID, so a WWN stored in either field compares
      // equal whatever case the caller used.
      if (WWNutil.isWWNString(elementName))
         super.setElementName(elementName.toUpperCase());
      else
         super.setElementName(elementName);
   }

   /**
    * Overrides the base <CODE>setSystemName</CODE> to store a WWN common format.  Currently, the common format
    * is uppercase characters (colons not added).
    *
    * @param systemName system name; a WWN is stored in uppercase
    */
   public void setSystemName(String systemName) throws DelphiException
   {
      // The system name is normalized the same way, so lookups by system WWN match the stored
      // form.
      if (WWNutil.isWWNString(systemName))
         super.setSystemName(systemName.toUpperCase());
      else
         super.setSystemName(systemName);
   }

}
