package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 *The RM_TopologyModelNode represents a ESM-TCP TopologyNode. The container/leaf path naming scheme comes directly from ESM-TCP.
 */

public class RM_TopologyModelNode extends BaseDataBean
{

   // -------------------------------------------------------------------------
   // Initialization/Construction
   // -------------------------------------------------------------------------
   public RM_TopologyModelNode(Delphi delphi)
   {
      // Binds this bean to the StorEdge_RM_TopologyModelNode class.
      this ("StorEdge_RM_TopologyModelNode", delphi);
   }

   public RM_TopologyModelNode()
   {
      this ("StorEdge_RM_TopologyModelNode", null);
   }

   protected RM_TopologyModelNode(String className, Delphi delphi)
   {
      super(className, delphi);
      // The lowercase "key" property is the only key; other property names here are lowercase too
      // and must match exactly.
      keyNames.add("key");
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

   public String[] getAttachedids()
   {
   // The array comes straight from the property store, with no copy made here.
   return (String[])getProperty("attachedids");
   }

   /**
    * Set the attachedids property.
    * @param value the new property's value
   */
   public void setAttachedids(String[] value) throws DelphiException
   {
      // The array is stored as passed, with no copy made here.
      setProperty("attachedids", value);
   }

   public String[] getChildids()
   {
   // Child ids come back as the stored array, with no copy made here.
   return (String[])getProperty("childids");
   }

   /**
    * Set the childids property.
    * @param value the new property's value
   */
   public void setChildids(String[] value) throws DelphiException
   {
      setProperty("childids", value);
   }

   public String getKey()
   {
   return (String)getProperty("key");
   }

   /**
    * Set the key property.
    * @param value the new property's value
   */
   public void setKey(String value) throws DelphiException
   {
      setProperty("key", value);
   }

   public String getModel()
   {
   return (String)getProperty("model");
   }

   /**
    * Set the model property.
    * @param value the new property's value
   */
   public void setModel(String value) throws DelphiException
   {
      setProperty("model", value);
   }

   public String getName()
   {
   return (String)getProperty("name");
   }

   /**
    * Set the name property.
    * @param value the new property's value
   */
   public void setName(String value) throws DelphiException
   {
      setProperty("name", value);
   }

   public String getParent()
   {
   // The parent is held as a string id, not as a bean reference.
   return (String)getProperty("parent");
   }

   /**
    * Set the parent property.
    * @param value the new property's value
   */
   public void setParent(String value) throws DelphiException
   {
      setProperty("parent", value);
   }

   public String getPortnumber()
   {
   // The port number is held as a string, not as a number.
   return (String)getProperty("portnumber");
   }

   /**
    * Set the portnumber property.
    * @param value the new property's value
   */
   public void setPortnumber(String value) throws DelphiException
   {
      setProperty("portnumber", value);
   }

   public String getState()
   {
   return (String)getProperty("state");
   }

   /**
    * Set the state property.
    * @param value the new property's value
   */
   public void setState(String value) throws DelphiException
   {
      setProperty("state", value);
   }

   public String getStatus()
   {
   return (String)getProperty("status");
   }

   /**
    * Set the status property.
    * @param value the new property's value
   */
   public void setStatus(String value) throws DelphiException
   {
      setProperty("status", value);
   }

   public String getType()
   {
   return (String)getProperty("type");
   }

   /**
    * Set the type property.
    * @param value the new property's value
   */
   public void setType(String value) throws DelphiException
   {
      setProperty("type", value);
   }

   public String getVendor()
   {
   return (String)getProperty("vendor");
   }

   /**
    * Set the vendor property.
    * @param value the new property's value
   */
   public void setVendor(String value) throws DelphiException
   {
      setProperty("vendor", value);
   }

   public String getWwn()
   {
   return (String)getProperty("wwn");
   }

   /**
    * Set the wwn property.
    * @param value the new property's value
   */
   public void setWwn(String value) throws DelphiException
   {
      setProperty("wwn", value);
   }

}
