package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * This class represents the CIM_VirtualComputerSystem object in the database.
 * NOTE: it is auto-generated
 */
public class VirtualComputerSystem extends ComputerSystem {

   /**
    * construct a new VirtualComputerSystem object
    *
    * @param delphi Delphi which will contain the data bean
    */
   public VirtualComputerSystem(Delphi delphi) {
      // Binds the bean to the given Delphi under the fixed table name "CIM_VirtualComputerSystem".
      this("CIM_VirtualComputerSystem", delphi);
   }

   //constructor(s)
   /**
    * Constructs a new, empty databean detached from any a database.
    */
   public VirtualComputerSystem() {
      // A null Delphi yields a detached bean with the same table name.
      this("CIM_VirtualComputerSystem", null);
   }

   /**
    * construct a new VirtualComputerSystem object
    *
    * @param tableName table name
    * @param delphi Delphi which will contain the data bean
    */
   protected VirtualComputerSystem(String tableName, Delphi delphi) {
      super(tableName, delphi);
      // No keys are added here. The key set is whatever ComputerSystem defined before the flag is
      // set.
      keyNamesInitialized = true;
      m_BeanVersion = "0.49";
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
    *  was last updated
    *
    * @return the value associated with UpdateTime
    */
   public Date getUpdateTime() {
      return(Date) getProperty("UpdateTime");
   }

   /**
    * A timestamp indicating when this object
    *  was last updated
    *
    * @param UpdateTime Date value representing the managed object's Update Time
    * @throws DelphiException if unable to store the UpdateTime
    */
   public void setUpdateTime(Date UpdateTime) throws DelphiException {
      setProperty("UpdateTime", UpdateTime);
   }

   /**
    * The virtual system of this computer system.
    *
    * @return the value associated with VirtualSystem
    */
   public String getVirtualSystem() {
      return(String) getProperty("VirtualSystem");
   }

   /**
    * The virtual system of this computer system.
    *
    * @param VirtualSystem String value representing the managed object's Virtual System
    * @throws DelphiException if unable to store the VirtualSystem
    */
   public void setVirtualSystem(String VirtualSystem) throws DelphiException {
      setProperty("VirtualSystem", VirtualSystem);
   }

   /**
    * getHostingCSDependent
    * The HostingCS relationship ties a ComputerSystem
    *  to the host System that provides its scheduling and resource
    *  commitment.
    *
    * @param propertysList optional sort elements
    * @return Hosting Computer System associations
    * @throws DelphiException if lookup fails
    */
   public HostingCS[] getHostingCSDependent(SortProperty[] propertysList) throws DelphiException {
      // This looks up CIM_HostingCS associations in which this bean plays the "Dependent" role,
      // ordered by propertysList. The meaning of the two boolean flags rests with getAssociations.
      DataBean[] objects = super.getAssociations("CIM_HostingCS", "Dependent", propertysList, true, false);
      // The result array has exactly the length of the lookup result. An empty lookup therefore
      // yields an empty array.
      HostingCS[] retValue = new HostingCS[objects.length];
      for (int i=0; i < objects.length; i++) {
         // Each element is cast individually. An association bean that is not a HostingCS throws a
         // ClassCastException, and no partial array is returned.
         retValue[i] = (HostingCS)objects[i];
      }
      return retValue;
   }

   /**
    * getInstancesByHostingCSDependent
    * The HostingCS relationship ties a ComputerSystem
    *  to the host System that provides its scheduling and resource
    *  commitment.
    *
    * @param propertysList optional sort elements
    * @return Instances of set of Computer System
    * @throws DelphiException if lookup fails
    */
   public ComputerSystem[] getInstancesByHostingCSDependent(SortProperty[] propertysList) throws DelphiException {
      // This returns the beans at the other end of CIM_HostingCS, seen from the "Dependent" role.
      // The null final argument is passed through to getInstancesBy unchanged.
      DataBean[] objects = super.getInstancesBy("CIM_HostingCS", "Dependent", propertysList, true, null);
      ComputerSystem[] retValue = new ComputerSystem[objects.length];
      for (int i=0; i < objects.length; i++) {
         // The elements must be ComputerSystem instances or subclasses of it. Anything else fails
         // the cast here.
         retValue[i] = (ComputerSystem)objects[i];
      }
      return retValue;
   }

   /**
    * addInstanceByHostingCSDependent
    * The HostingCS relationship ties a ComputerSystem
    *  to the host System that provides its scheduling and resource
    *  commitment.
    *
    * @param instance instance of ComputerSystem to add to set
    * @return instance added
    * @throws DelphiException if add fails
    */
   public HostingCS addInstanceByHostingCSDependent(ComputerSystem instance) throws DelphiException {
      // This links the given instance through a new CIM_HostingCS association with this bean in
      // the "Dependent" role. The returned bean is cast to HostingCS, so any other type throws.
      return(HostingCS)super.addInstanceBy("CIM_HostingCS", "Dependent", instance);
   }

}
