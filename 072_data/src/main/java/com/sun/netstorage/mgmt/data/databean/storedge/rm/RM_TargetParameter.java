package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Dependency;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;

/**
 *RM_TargetParameter describes which parameters are allowed for which
 *target types.  This is basically a define, so there should only be
 *one instance of each class/parameter type combination.
 */

public class RM_TargetParameter extends Dependency
{

   // -------------------------------------------------------------------------
   // Initialization/Construction
   // -------------------------------------------------------------------------
   public RM_TargetParameter(Delphi delphi)
   {
      // Binds this bean to the StorEdge_RM_TargetParameter class; subclasses pass their own class
      // name through the protected constructor.
      this ("StorEdge_RM_TargetParameter", delphi);
   }

   public RM_TargetParameter()
   {
      // Builds the bean with a null Delphi.
      this ("StorEdge_RM_TargetParameter", null);
   }

   protected RM_TargetParameter(String className, Delphi delphi)
   {
      super(className, delphi);
      // Antecedent and Dependent together form the key, so a target class and parameter pairing
      // identifies one instance.
      keyNames.add("Antecedent");
      keyNames.add("Dependent");
      // Set only after both key names have been added.
      keyNamesInitialized = true;
      m_BeanVersion = "0.49";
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

   /**
    * Antecedent is the CIM class that can be interacted with
    */

   public Object getAntecedent()
   {
      // Declared as Object, but the cast makes a stored value that is not a ManagedSystemElement
      // fail here with ClassCastException; null passes through.
      return (ManagedSystemElement)getProperty("Antecedent");
   }

   /**
    * Set the Antecedent association property.
    * @param value the new Antecedent
    */
   public void setAntecedent(ManagedSystemElement value)
   {
      setProperty("Antecedent", value);
   }

   /**
    * Dependent is the predefined parameter instance
    */

   public Object getDependent()
   {
      // The cast to RM_Parameter fails here if the stored value has another type; null passes
      // through.
      return (RM_Parameter)getProperty("Dependent");
   }

   /**
    * Set the Dependent association property.
    * @param value the new Dependent
    */
   public void setDependent(RM_Parameter value)
   {
      setProperty("Dependent", value);
   }

}
