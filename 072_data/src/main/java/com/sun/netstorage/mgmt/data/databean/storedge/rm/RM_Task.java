package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;

/**
 * A task bean keyed by Name.
 */
public class RM_Task extends LogicalElement
{

   // -------------------------------------------------------------------------
   // Initialization/Construction
   // -------------------------------------------------------------------------
   public RM_Task(Delphi delphi)
   {
      // Binds this bean to the StorEdge_RM_Task class.
      this ("StorEdge_RM_Task", delphi);
   }

   public RM_Task()
   {
      this ("StorEdge_RM_Task", null);
   }

   protected RM_Task(String className, Delphi delphi)
   {
      super(className, delphi);
      // Name is the only key, so changing it changes which instance this bean refers to.
      keyNames.add("Name");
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

   public String getName()
   {
   return (String)getProperty("Name");
   }

   /**
    * Set the Name property.
    * @param value the new property's value
   */
   public void setName(String value) throws DelphiException
   {
      setProperty("Name", value);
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
    * Get the list of RM_TaskJobRequest instances that match the given
    * constraints
    */
   public RM_TaskJobRequest[] getRM_TaskJobRequest(SortProperty [] sort)
      throws DelphiException
   {
      // This type fills the Task role of StorEdge_RM_TaskJobRequest. The array is empty when no
      // association exists.
      DataBean [] beans = super.getAssociations(
         "StorEdge_RM_TaskJobRequest", "Task", sort, true, false);
      RM_TaskJobRequest [] ret = new RM_TaskJobRequest[beans.length];
      // A bean that is not an RM_TaskJobRequest fails this cast.
      for (int x = 0; x < beans.length; ++x)
         ret[x] = (RM_TaskJobRequest)beans[x];
      return ret;
   }

   /**
    * Get all the RM_JobRequest instances that match the given
    * constraints that match RM_TaskJobRequest.Request
    */
   public RM_JobRequest[] getInstancesByRM_TaskJobRequest(SortProperty [] sort)
      throws DelphiException
   {
      // Follows the association from the Task side to the request beans at the other end.
      DataBean [] beans = super.getInstancesBy(
         "StorEdge_RM_TaskJobRequest", "Task", sort, true, null);
      RM_JobRequest [] ret = new RM_JobRequest[beans.length];
      for (int x = 0; x < beans.length; ++x)
         ret[x] = (RM_JobRequest)beans[x];
      return ret;
   }

   /**
    * Add one instance of RM_TaskJobRequest.
    */
   public RM_TaskJobRequest addInstanceByRM_TaskJobRequest(RM_JobRequest Request)
      throws DelphiException
   {
      // Links the given request to this task, with this task in the Task role.
      return (RM_TaskJobRequest)super.addInstanceBy(
         "StorEdge_RM_TaskJobRequest", "Task", Request);
   }

}
