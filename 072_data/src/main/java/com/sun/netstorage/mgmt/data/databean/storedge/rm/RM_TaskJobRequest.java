package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;

/**
 *This class associates a single Multi-Task Job Request
 *with a single Task.
 */

public class RM_TaskJobRequest extends LogicalElement
{

   // -------------------------------------------------------------------------
   // Initialization/Construction
   // -------------------------------------------------------------------------
   public RM_TaskJobRequest(Delphi delphi)
   {
      // Binds this bean to the StorEdge_RM_TaskJobRequest class.
      this ("StorEdge_RM_TaskJobRequest", delphi);
   }

   public RM_TaskJobRequest()
   {
      this ("StorEdge_RM_TaskJobRequest", null);
   }

   protected RM_TaskJobRequest(String className, Delphi delphi)
   {
      super(className, delphi);
      // Request and Task together form the key, so a given request and task pair appears at most
      // once.
      keyNames.add("Request");
      keyNames.add("Task");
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

   public Object getRequest()
   {
      // Declared as Object; the cast fails here if the stored value is not an RM_JobRequest.
      return (RM_JobRequest)getProperty("Request");
   }

   /**
    * Set the Request association property.
    * @param value the new Request
    */
   public void setRequest(RM_JobRequest value)
   {
      setProperty("Request", value);
   }

   public Object getTask()
   {
      // Declared as Object; the cast fails here if the stored value is not an RM_Task.
      return (RM_Task)getProperty("Task");
   }

   /**
    * Set the Task association property.
    * @param value the new Task
    */
   public void setTask(RM_Task value)
   {
      setProperty("Task", value);
   }

}
