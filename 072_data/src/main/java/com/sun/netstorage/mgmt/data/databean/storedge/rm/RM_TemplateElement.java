package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.MemberOfCollection;

/**
 *RM_TemplateElement associates Configurer templates
 *with Parameters/Schedules and MO/MOM implementation
 *classes.
 */

public class RM_TemplateElement extends MemberOfCollection
{

   // -------------------------------------------------------------------------
   // Initialization/Construction
   // -------------------------------------------------------------------------
   public RM_TemplateElement(Delphi delphi)
   {
      // Binds this bean to the StorEdge_RM_TemplateElement class.
      this ("StorEdge_RM_TemplateElement", delphi);
   }

   public RM_TemplateElement()
   {
      this ("StorEdge_RM_TemplateElement", null);
   }

   protected RM_TemplateElement(String className, Delphi delphi)
   {
      super(className, delphi);
      // Collection, the owning Configurer, is the only key added here.
      keyNames.add("Collection");
      keyNamesInitialized = true;
      m_BeanVersion = "0.49";
   }
   public Boolean getCopyElement()
   {
   return (Boolean)getProperty("CopyElement");
   }

   /**
    * Set the CopyElement property.
    * @param value the new property's value
   */
   public void setCopyElement(Boolean value) throws DelphiException
   {
      setProperty("CopyElement", value);
   }

   public String getESMClassName()
   {
   return (String)getProperty("ESMClassName");
   }

   /**
    * Set the ESMClassName property.
    * @param value the new property's value
   */
   public void setESMClassName(String value) throws DelphiException
   {
      setProperty("ESMClassName", value);
   }

   public String getESMObjectPath()
   {
   return (String)getProperty("ESMObjectPath");
   }

   /**
    * Set the ESMObjectPath property.
    * @param value the new property's value
   */
   public void setESMObjectPath(String value) throws DelphiException
   {
      setProperty("ESMObjectPath", value);
   }

   public Long getElementType()
   {
   return (Long)getProperty("ElementType");
   }

   public String getElementTypeValue()
   {
      // ElementType must be set before calling this, because toString() is called on it. Codes
      // missing from the map return null.
      return (String)ElementTypeMap.get(
         getElementType().toString());
   }

   /**
    * Set the ElementType property.
    * @param value the new property's value
   */
   public void setElementType(Long value) throws DelphiException
   {
      // Null is accepted and stored. Any other value must be 1, 2 or 3; for example, 4 throws
      // InvalidValueException before anything is stored.
      if ((value != null) && !ElementTypeMap.containsKey(
         value.toString()))
         throw new InvalidValueException();
      setProperty("ElementType", value);
   }

   /**
    * Keys are the decimal strings of the codes, so the Long 2 is looked up as "2".
    */
   protected static java.util.HashMap ElementTypeMap = new java.util.HashMap();

   /**
    * The codes 1 to 3 match the keys put into ElementTypeMap by the static block.
    */
   public static final long ELEMENTTYPE_Parameter = 1;

   public static final long ELEMENTTYPE_Schedule = 2;

   public static final long ELEMENTTYPE_ESMOM = 3;

public java.util.Date getUpdateTime()
   {
   return (java.util.Date)getProperty("UpdateTime");
   }

   /**
    * Set the UpdateTime property.
    * @param value the new property's value
   */
   public void setUpdateTime(java.util.Date value) throws DelphiException
   {
      setProperty("UpdateTime", value);
   }

   public Boolean getEnableSchedules()
   {
   // The property name begins with a lowercase letter, unlike the other properties here.
   return (Boolean)getProperty("enableSchedules");
   }

   /**
    * Set the enableSchedules property.
    * @param value the new property's value
   */
   public void setEnableSchedules(Boolean value) throws DelphiException
   {
      setProperty("enableSchedules", value);
   }

   public Object getCollection()
   {
      // The cast fails here if the stored value is not an RM_Configurer.
      return (RM_Configurer)getProperty("Collection");
   }

   /**
    * Set the Collection association property.
    * @param value the new Collection
    */
   public void setCollection(RM_Configurer value)
   {
      setProperty("Collection", value);
   }

   /**
    * Runs once when the class loads, so validation in setElementType works before any instance
    * exists.
    */
   static
   {
      ElementTypeMap.put(
         "1", "Parameter");
      ElementTypeMap.put(
         "2", "Schedule");
      ElementTypeMap.put(
         "3", "ESMOM");
   }
}
