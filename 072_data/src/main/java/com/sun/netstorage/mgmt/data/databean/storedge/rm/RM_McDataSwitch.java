package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * DataBean which represents a McData switch device.
 * @see com.sun.netstorage.mgmt.data.databean.DataBean
 * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SANSwitch
 */
public class RM_McDataSwitch extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SANSwitch
{
   /**
    * Constructs a new instance with the provided <CODE>Delphi</CODE> for persistence.
    *
    * @param delphi Delphi object used for persistence and retrievel.
    */
   public RM_McDataSwitch(Delphi delphi)
   {
      // The public constructors fix the persistence class name and pass it through the protected
      // constructor.
      this(RM_MCDATASWITCH_CLASS_NAME, delphi);
   }

   /**
    * Constructs a new instance without a <CODE>Delphi</CODE>.
    */
   public RM_McDataSwitch()
   {
      // This instance has a null Delphi, so it is not bound to any persistence store.
      this(RM_MCDATASWITCH_CLASS_NAME, null);
   }


   /**
    * Constructs a new instance with the provided <CODE>className</CODE> and <CODE>Delphi</CODE> for persistence store.
    * <p>The <CODE>className</CODE> field is use to support subtyping.
    *
    * @param className The specific class name of the instance to create.
    * @param delphi Delphi object used for persistence and retrievel.
    */
   protected RM_McDataSwitch(String className, Delphi delphi)
   {
      super(className, delphi);
      // No key names are added, so this class relies on the keys RM_SANSwitch registered. Setting
      // the flag again after super keeps them as final.
      keyNamesInitialized = true;
      // The version is assigned after the superclass constructor, so this value is the one the
      // instance reports.
      m_BeanVersion = "0.49";
   }

   /**
    * Gets the ESMClassName property for this object from our properties hashtable.
    *
    * @return String ESMClassName
    */
   public String getESMClassName()
   {
      // The cast requires a String to be stored under ESMClassName. A different type here throws
      // ClassCastException.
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
    * Gets the UpdateTime property for this object from our properties hashtable.
    *
    * @return Date UpdateTime
    */
   public Date getUpdateTime()
   {
      // This returns null until an update time has been set.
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

   /**
    * This name is used only when no subclass supplies its own name through the protected
    * constructor.
    */
   private static final String RM_MCDATASWITCH_CLASS_NAME = "StorEdge_RM_McDataSwitch";

   /**
    * These property names match those in the other RM beans, so the same keys are used across
    * switch and volume records.
    */
   private static final String ESMCLASSNAME_PROPERTY = "ESMClassName";

   private static final String ESMOBJECTPATH_PROPERTY = "ESMObjectPath";

   private static final String UPDATETIME_PROPERTY = "UpdateTime";

}
