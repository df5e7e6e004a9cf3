package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * DataBean which is a table to save static parameter names and values
 * @see com.sun.netstorage.mgmt.data.databean.DataBean
 * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLStaticParam
 */
public class RM_LLStaticParam_BASE extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLParameter
{
   /**
    * Constructs a new instance with the provided <CODE>Delphi</CODE> for persistence.
    *
    * @param delphi Delphi object used for persistence and retrievel.
    */
   public RM_LLStaticParam_BASE(Delphi delphi)
   {
      // Every public constructor delegates here with the fixed class name, so all plain instances
      // share one persistence class name.
      this(RM_LLSTATICPARAM_CLASS_NAME, delphi);
   }

   /**
    * Constructs a new instance without a <CODE>Delphi</CODE>.
    */
   public RM_LLStaticParam_BASE()
   {
      // This instance has a null Delphi. Behaviour that needs persistence depends on how the
      // superclass handles a missing Delphi.
      this(RM_LLSTATICPARAM_CLASS_NAME, null);
   }


   /**
    * Constructs a new instance with the provided <CODE>className</CODE> and <CODE>Delphi</CODE> for persistence store.
    * <p>The <CODE>className</CODE> field is use to support subtyping.
    *
    * @param className The specific class name of the instance to create.
    * @param delphi Delphi object used for persistence and retrievel.
    */
   protected RM_LLStaticParam_BASE(String className, Delphi delphi)
   {
      super(className, delphi);
      // No key name is added here, so the keys are whatever the RM_LLParameter constructor
      // registered. Marking them initialized stops further key setup from treating the list as
      // incomplete.
      keyNamesInitialized = true;
      // The version string is assigned after the super call, so it overrides any version the
      // superclass set.
      m_BeanVersion = "0.49";
   }

   /**
    * Gets the ESMClassName property for this object from our properties hashtable.
    *
    * @return String ESMClassName
    */
   public String getESMClassName()
   {
      // The cast assumes the stored object is a String. A value of another type put under this key
      // would raise ClassCastException here.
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
    * Gets the ParameterValue property for this object from our properties hashtable.
    *
    * @return String ParameterValue
    */
   public String getParameterValue()
   {
      // This returns null when the value has never been set, and getNVPair then prints it as
      // "null".
      String retValue = (String)getProperty(PARAMETERVALUE_PROPERTY);

      return retValue;
   }

   /**
    * Sets the ParameterValue property for this object.
    *
    * @param value the value of ParameterValue
    * @exception DelphiException if setting the property fails
    */
   public void setParameterValue(String value)
      throws DelphiException
   {
      setProperty(PARAMETERVALUE_PROPERTY, value);
   }

   /**
    * Gets the UpdateTime property for this object from our properties hashtable.
    *
    * @return Date UpdateTime
    */
   public Date getUpdateTime()
   {
      // The cast assumes a Date is stored under this key. No conversion from other date forms
      // happens here.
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
    * Subclasses that call the protected constructor pass their own name instead of this one.
    */
   private static final String RM_LLSTATICPARAM_CLASS_NAME = "StorEdge_RM_LLStaticParam";

   private static final String ESMCLASSNAME_PROPERTY = "ESMClassName";

   private static final String ESMOBJECTPATH_PROPERTY = "ESMObjectPath";

   private static final String PARAMETERVALUE_PROPERTY = "ParameterValue";

   private static final String UPDATETIME_PROPERTY = "UpdateTime";

}
