package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * This class represents the CIM_VendorPolicyAction object in the database.
 * NOTE: it is auto-generated
 */
public class VendorPolicyAction extends PolicyAction {

   /**
    * construct a new VendorPolicyAction object
    *
    * @param delphi Delphi which will contain the data bean
    */
   public VendorPolicyAction(Delphi delphi) {
      // Binds the bean to the given Delphi under the fixed table name "CIM_VendorPolicyAction".
      this("CIM_VendorPolicyAction", delphi);
   }

   //constructor(s)
   /**
    * Constructs a new, empty databean detached from any a database.
    */
   public VendorPolicyAction() {
      // A null Delphi yields a detached bean with the same table name.
      this("CIM_VendorPolicyAction", null);
   }

   /**
    * construct a new VendorPolicyAction object
    *
    * @param tableName table name
    * @param delphi Delphi which will contain the data bean
    */
   protected VendorPolicyAction(String tableName, Delphi delphi) {
      super(tableName, delphi);
      // No keys are added at this level, so the key set is the one PolicyAction built. The flag
      // must follow super() so that the parent can populate the keys first.
      keyNamesInitialized = true;
      m_BeanVersion = "0.49";
   }

   /**
    * This property is vendor-specific data
    *  modeling the action.
    *
    * @return the value associated with ActionData
    */
   public String[] getActionData() {
      // The array comes back exactly as getProperty holds it. Callers that modify its elements may
      // be modifying the bean's stored value.
      return(String[]) getProperty("ActionData");
   }

   /**
    * This property is vendor-specific data
    *  modeling the action.
    *
    * @param ActionData array Strings value representing the managed object's Action Data
    * @throws DelphiException if unable to store the ActionData
    */
   public void setActionData(String[] ActionData) throws DelphiException {
      // The array is stored by reference, with no length or element validation. A null element or
      // an empty array is passed through unchanged.
      setProperty("ActionData", ActionData);
   }

   /**
    * The property identifies the encoding and representation
    *  of the Action
    *
    * @return the value associated with ActionEncoding
    */
   public String getActionEncoding() {
      // No check ties this value to the content of ActionData. The two properties are stored
      // independently.
      return(String) getProperty("ActionEncoding");
   }

   /**
    * The property identifies the encoding and representation
    *  of the Action
    *
    * @param ActionEncoding String value representing the managed object's Action Encoding
    * @throws DelphiException if unable to store the ActionEncoding
    */
   public void setActionEncoding(String ActionEncoding) throws DelphiException {
      setProperty("ActionEncoding", ActionEncoding);
   }

   /**
    * This property is not in CIM definition.
    * It is used by ESM to indicate vendor-specific class names
    *  of the corresponding managed object.
    *
    * @return the value associated with ESMClassName
    */
   public String getESMClassName() {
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
    * A timestamp indicating when this object
    * was last updated
    *
    * @return the value associated with UpdateTime
    */
   public Date getUpdateTime() {
      return(Date) getProperty("UpdateTime");
   }

   /**
    * A timestamp indicating when this object
    * was last updated
    *
    * @param UpdateTime Date value representing the managed object's Update Time
    * @throws DelphiException if unable to store the UpdateTime
    */
   public void setUpdateTime(Date UpdateTime) throws DelphiException {
      setProperty("UpdateTime", UpdateTime);
   }

}
