package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;

/**
 * A target type bean keyed only by its TargetType string.
 */
public class RM_TargetType extends LogicalElement
{

   // -------------------------------------------------------------------------
   // Initialization/Construction
   // -------------------------------------------------------------------------
   public RM_TargetType(Delphi delphi)
   {
      // Binds this bean to the StorEdge_RM_TargetType class.
      this ("StorEdge_RM_TargetType", delphi);
   }

   public RM_TargetType()
   {
      this ("StorEdge_RM_TargetType", null);
   }

   protected RM_TargetType(String className, Delphi delphi)
   {
      super(className, delphi);
      // TargetType alone is the key, so two beans with the same TargetType denote the same
      // instance.
      keyNames.add("TargetType");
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

   public String getTargetType()
   {
   return (String)getProperty("TargetType");
   }

   /**
    * Set the TargetType property.
    * @param value the new property's value
   */
   public void setTargetType(String value) throws DelphiException
   {
      setProperty("TargetType", value);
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
    * Get the list of RM_ScannerSupportsTarget instances that match the given
    * constraints
    */
   public RM_ScannerSupportsTarget[] getRM_ScannerSupportsTarget(SortProperty []
         sort) throws DelphiException
   {
      // This type takes the Antecedent role in StorEdge_RM_ScannerSupportsTarget. The returned
      // array has one entry per association found and is empty when there are none.
      DataBean [] beans = super.getAssociations(
         "StorEdge_RM_ScannerSupportsTarget", "Antecedent", sort, true, 
         false);
      // Each element is cast, so an association bean of another class fails here with
      // ClassCastException.
      RM_ScannerSupportsTarget [] ret = new RM_ScannerSupportsTarget[beans.
         length];
      for (int x = 0; x < beans.length; ++x)
         ret[x] = (RM_ScannerSupportsTarget)beans[x];
      return ret;
   }

   /**
    * Get all the RM_Scanner instances that match the given
    * constraints that match RM_ScannerSupportsTarget.Dependent
    */
   public RM_Scanner[] getInstancesByRM_ScannerSupportsTarget(SortProperty [] sort)
      throws DelphiException
   {
      // Follows StorEdge_RM_ScannerSupportsTarget from the Antecedent side and returns the far-end
      // beans, cast to RM_Scanner.
      DataBean [] beans = super.getInstancesBy(
         "StorEdge_RM_ScannerSupportsTarget", "Antecedent", sort, true, 
         null);
      RM_Scanner [] ret = new RM_Scanner[beans.length];
      for (int x = 0; x < beans.length; ++x)
         ret[x] = (RM_Scanner)beans[x];
      return ret;
   }

   /**
    * Add one instance of RM_ScannerSupportsTarget.
    */
   public RM_ScannerSupportsTarget addInstanceByRM_ScannerSupportsTarget(
      RM_Scanner Dependent) throws DelphiException
   {
      // The scanner passed in fills the far end of the association, and this type fills
      // Antecedent.
      return (RM_ScannerSupportsTarget)super.addInstanceBy(
         "StorEdge_RM_ScannerSupportsTarget", "Antecedent", Dependent);
   }

}
