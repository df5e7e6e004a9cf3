/*
 * Writes a discovered device and its tree of CIM beans to the database, together with each
 * element's alternate identities and its flavor, vendor and model type. An instance wraps one
 * report tree: persist() stores every bean, then inserts identity and type rows through one pooled
 * JDBC connection, while update() re-stores the beans and reconciles stored identities against the
 * reported ones through the identity and type helpers. The static methods handle a single device:
 * setupDevice() and persistDevice() create or look up the device's database id and register its
 * identities, and persistIfNeeded() only adds ids the identity resolver does not already list.
 * Failures are mostly logged rather than thrown, so callers learn of them only through null
 * results or a FacadeException from setupDevice().
 */
package com.sun.netstorage.mgmt.esm.logic.device.registry;

import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.apps.persistence.util.db.ConnectionPool;
import com.sun.jade.cim.bean.CIM_ManagedSystemElement;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanNode;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.device.api.FacadeException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityMap;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityPersistenceHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityPersistenceHelperException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypePersistenceHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypePersistenceHelperException;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * persist() and update() are synchronized because both go through the shared fields persistence,
 * connection and sys_dbid.
 */
public class DevicePersister {

  private static final String TAG = "Device";
  /**
   * Root of the report tree; saveNewIds() and saveNewTypes() only walk the root's children, while
   * the bean passes also store the root itself.
   */
  private CIMBeanNode report;
  /**
   * Only set for the length of saveNew(), between taking a connection from the pool and returning
   * it in the finally block.
   */
  private Connection connection;
  /**
   * Filled lazily by initPersistence() and kept for later calls.
   */
  private CIMBeanPersistence persistence;

  /**
   * Set from the root bean's dbid in saveNewBeans() and written as an extra SYS_DBID row for every
   * node in saveNewIds(); it is not cleared when a later store returns 0 or less, so an earlier
   * value is reused.
   */
  private Identity sys_dbid; // system dbid

  public static final String sccs_id =
  "@(#)DevicePersister.java\t1.15 08/25/03 SMI";

  public DevicePersister(CIMBeanNode report) {
    this.report = report;
  }

  public synchronized void persist() {
    saveNew(); // new beans found
  }

  public synchronized void update() {
    try {
      initPersistence();
      updateBean(report);
      updateIds(report);
      updateTypes(report);
    }
    catch(Exception e) {
      Report.error.log(e,"Error updating device");
    }
  }

  /**
   * A device counts as baseline when its identifying bean has no database id yet, or when the
   * stored bean is a managed system element whose status is "No Contact", the status setupDevice()
   * gives new devices. Any error is logged and reported as not baseline.
   */
  public static boolean isDeviceBaseline(MF device,CIMBean identifyingBean) {
    boolean result = false;
    try {
      CIMBeanPersistence p =
        PersistenceService.getService().getCIMBeanPersistence();
      if(p.getBeanID(identifyingBean) < 0) {
        result = true;
      }
      else {
        CIMBean bean = p.retrieveBean(identifyingBean);
        if((bean instanceof CIM_ManagedSystemElement)
          && "No Contact".equals(
            ((CIM_ManagedSystemElement)bean).getStatus())) {
          result = true;
        }
      }
    }
    catch(Exception e) {
      Report.error.log(e,"Can't determine baseline condition.");
    }
    return result;
  }

  /**
   * Builds an identifying bean from the device's Name and CreationClassName keys, then either adds
   * the device as new with status "No Contact" or, when it already has a database id, registers it
   * and stores only identities not yet known.
   */
  public static void setupDevice(MF device) throws FacadeException {
    try {
      String name = device.getName();
      String className = device.getClassName();
      if(name == null || className == null) {
        throw new FacadeException("device.load.failed");
      }

      // The object path keys are the device name and its class name, so two devices with the same
      // name and class map to the same database id.
      CIMObjectPath path = new CIMObjectPath(className);
      path.addKey("Name",new CIMValue(name));
      path.addKey("CreationClassName",new CIMValue(className));

      CIMBean identifyingBean = CIMBeanUtil.createBean(path);
      long dbid = PersistenceService.getService().
        getCIMBeanPersistence().getBeanID(identifyingBean);
      // A negative id from getBeanID means the bean is not stored yet; a bean that is not a
      // managed system element is then left unstored without error.
      if(dbid < 0) {
        // device is baseline
        if(identifyingBean instanceof CIM_ManagedSystemElement) {
          CIM_ManagedSystemElement bean =
            (CIM_ManagedSystemElement)identifyingBean;
          bean.setStatus("No Contact");
          if(DevicePersister.persistDevice(device, bean) == null) {
            throw new FacadeException("device.load.failed");
          }
        }
      }
      else {
        // dbid exists, persist any additional new ids contained in bean.
        Identity dbidIdentity;
        // Registration runs again for a known device so that identities it reports now, such as a
        // changed address, are compared against stored ones one by one.
        CIMBeanNode reg = getDevReport(device, identifyingBean, dbid);
        Collection ids = reg.getIdentities();
        if(ids != null) {
          dbidIdentity = new Identity(Long.toString(dbid),IdentityType.DBID);
          Iterator i = ids.iterator();
          while(i.hasNext()) {
            Identity id = (Identity)i.next();
            persistIfNeeded(dbidIdentity, id.getValue(), id.getType());
          }
        }
      }
    }
    catch(Throwable t) {
      // wrap throwable in FacadeException
      Report.error.log(t,"Device setup failed.");
      // The catch takes every Throwable, including the FacadeException thrown above, so callers
      // always see "device.load.failed" with the cause attached.
      throw new FacadeException("device.load.failed",t);
    }
  }

  private static CIMBeanNode getDevReport(MF device, CIMBean bean, long dbid){
    CIMBeanNode node = new CIMBeanNode(bean);
    node.setDbid(dbid);
    DeviceRegisterer register =
      new DeviceRegisterer(device, node);
    register.register();
    return node;
  }

   /**
    * Persists the given device along with the identifying bean.
    * If device exists returns existing dbid id in a newly
    * constructed identity object.
    * @param identifyingBean a CIMBean whose existence uniquely
    * identifies the device represented by device
    * @param device a MF device proxy
    */
   public static Identity persistDevice(MF device, CIMBean identifyingBean) {
     // Returns the DBID identity of the device, creating it if needed; null means some step failed
     // and the failure was logged.
     Identity dbidIdentity = null;
     try {
       CIMBeanPersistence p =
          PersistenceService.getService().getCIMBeanPersistence();
       long dbid;
       // For a device already stored, only its DBID identity is returned; its identities and type
       // are not refreshed here (setupDevice() does that through persistIfNeeded()).
       if((dbid = p.getBeanID(identifyingBean)) >= 0) {
         // device is already in db
         dbidIdentity = new Identity(Long.toString(dbid),
           IdentityType.DBID);
         return dbidIdentity;
       }
       // device doesn't exist in DB, continue and
       // and persist identifying bean
       p.storeCIMBean(identifyingBean);
       // The id is read back after storing because storeCIMBean's own return value is not used
       // here.
       dbid = p.getBeanID(identifyingBean);

       String dbid_str = Long.toString(dbid);
       dbidIdentity = new Identity(dbid_str, IdentityType.DBID);

       device.getProperties();
       // persist new dbid
       IdentityPersistenceHelper.persistIdentity(null, dbidIdentity);
       // persist new sys_dbid
       persistNewId(dbidIdentity, dbid_str, IdentityType.SYS_DBID);

       // The DBID and a SYS_DBID with the same value are written first, so the identities gathered
       // by registration can be attached to that dbid.
       CIMBeanNode reg = getDevReport(device, identifyingBean, dbid);

       Collection ids = reg.getIdentities();
       if(ids != null) {
         Iterator i = ids.iterator();
         while(i.hasNext()) {
           Identity id = (Identity)i.next();
           persistNewId(dbidIdentity, id);
         }
       }
       ElementType type = reg.getType();
       TypePersistenceHelper.persistType(dbidIdentity, type);
     }
     catch(Exception e) {
       Report.error.log(e,"Error persisting device info.");
       // A failure after the bean is stored still returns null, although the bean itself stays in
       // the database.
       dbidIdentity = null;
     }
     return dbidIdentity;
   }


    /**
      * This function should only be used for DBID identifiers.
      * It calls through to IdentityPersistenceHelper to persist
      * a newly created dbid identity; failures are logged.
      * @param dbid_identity dbid that was newly generated and needs to
      * be persisted
      */
    public static void persistDBID(Identity dbid_identity) {
      // Persisted with a null owner, the same call persistDevice() uses for a new device's own
      // dbid.
      try {
        // persist bean id
        IdentityPersistenceHelper.persistIdentity(
          null, dbid_identity);
      }
      catch(Exception e) {
        Report.error.log("Unable to register dbid:"+
          dbid_identity.toString());

      }
    }

    public static void persistNewId(Identity dbidIdentity,
                                    String value,
                                    IdentityType type) {
      try {
        // A null dbid raises IllegalArgumentException, which the catch below logs, so the call
        // never throws; a null value is skipped silently.
        if(dbidIdentity == null) {
          throw new IllegalArgumentException();
        }
        else if(value == null) {
          return;
        }
        Report.debug.log(TAG,
          "Register "+type.toString()+"="+value);
        // persist bean id
        IdentityPersistenceHelper.persistIdentity(
          dbidIdentity, new Identity(value, type));
      }
      catch(Exception e) {
        Report.error.log("Unable to register id:"+
          type+":"+value, e);
      }
    }

    public static void persistNewId(Identity dbidIdentity, Identity id) {
      try {
        // Both null cases throw inside the try and are only logged.
        if(dbidIdentity == null) {
          throw new IllegalArgumentException();
        }
        else if(id == null) {
          throw new IllegalArgumentException();
        }
        // persist new id
        IdentityPersistenceHelper.persistIdentity(
          dbidIdentity, id);
      }
      catch(Exception e) {
        Report.error.log("Unable to register id:"+
          id);

      }
    }

    public static void persistIfNeeded(Identity dbidIdentity,
                                       String value,
                                       IdentityType type) {
      // Looks up the identities already held for the dbid and persists the value only if none of
      // the same type has an equal value. If the resolver can't be reached, getOldIds() returns
      // null and the value is persisted without a check.
      if(value == null) {
        return;
      }
      IdentityMap ids = getOldIds(dbidIdentity);
      if(ids != null) {
        Identity[] cs = ids.get(type);
        if(cs != null) {
          for(int i=0; i<cs.length; i++) {
            if(value.equals(cs[i].getValue())) {
              return; // id exists
            }
          }
        }
      }
      // id doesn't exist
      persistNewId(dbidIdentity,value,type);
    }


  /**
   * Beans are stored first because saveNewBean() sets each node's dbid, which the identity and
   * type rows need; if storing fails the row inserts are skipped.
   */
  private void saveNew() {
    try {
      saveNewBeans(report);
    }
    catch(Exception e) {
      Report.error.log(e,"Save beans failed.");
      return;
    }

    connection = null;
     try {
       connection = ConnectionPool.getConnection();
       saveNewIds();
       saveNewTypes();
     }
     catch(Exception e) {
       Report.error.log(e,"SaveNew failed.");
     }
     finally {
       if(connection != null) {
         try {
           // Auto-commit is put back to true before the connection returns to the pool, in case
           // the insert steps changed it.
           connection.setAutoCommit(true);
         }
         catch(SQLException sql) {
           Report.error.log("Connection cleanup FAILED",sql);
         }
         ConnectionPool.returnConnection(connection);
       }
     }
  }

  /**
   * initPersistence() can return null after logging; the next storeCIMBean call then throws
   * NullPointerException, which saveNew() catches and logs.
   */
  private void saveNewBeans(CIMBeanNode node) throws ConnectionException {
    initPersistence();
    long dbid = persistence.storeCIMBean(node.getBean());
    // Only a positive id becomes the SYS_DBID; saveNewBean() then stores the root bean a second
    // time as part of the tree walk.
    if(dbid > 0) {
      sys_dbid = new Identity(
        Long.toString(dbid), IdentityType.SYS_DBID);
    }
    saveNewBean(node);
  }

  private void saveNewBean(CIMBeanNode node) throws ConnectionException {
    CIMBean bean = node.getBean();
    // A store that returns anything but -1 resets the node's ids; -1 makes the node take the id
    // already held for the bean.
    if(persistence.storeCIMBean(bean) != -1) {
      node.resetIds();
    }
    else {
      node.setDbid(persistence.getBeanID(bean));
    }
    CIMBean assoc = node.getAssociation();
    if(assoc != null) {
      persistence.storeCIMBean(assoc);
    }
    Collection children = node.getChildren();
    if(children != null) {
      Iterator i = children.iterator();
      while(i.hasNext()) {
        CIMBeanNode child = (CIMBeanNode)(i.next());
        saveNewBean(child);
      }
    }
  }


  /**
   * Stores every bean and association in the tree again, depth first, without comparing them with
   * what is stored.
   */
  private void updateBean(CIMBeanNode node) throws ConnectionException {
    CIMBean bean = node.getBean();
    persistence.storeCIMBean(bean);
    // For now, assume association bean
    // is new or simply updated.
    CIMBean assoc = node.getAssociation();
    if(assoc != null) {
      persistence.storeCIMBean(assoc);
    }
    Collection children = node.getChildren();
    if(children != null) {
      Iterator i = children.iterator();
      while(i.hasNext()) {
        CIMBeanNode child = (CIMBeanNode)(i.next());
        updateBean(child);
      }
    }
  }

  /**
   * One prepared statement is reused for the whole walk and closed even when a row fails.
   */
  private void saveNewIds() throws SQLException {
     PreparedStatement stmt =
       connection.prepareStatement("INSERT INTO identity VALUES ( ?, ?, ?)");
    try {
    Collection roots = report.getChildren();
    if(roots != null) {
      Iterator i = roots.iterator();
      while(i.hasNext()) {
        CIMBeanNode root = (CIMBeanNode) i.next();
        saveNewIds(root,stmt);
      }
    }
    }
    finally {
      stmt.close();
    }
  }


  /**
   * Each row is (dbid, type name, value); a node whose dbid is 0 or less, or whose identity
   * collection is null, gets no rows, but its children are still visited.
   */
  private void saveNewIds(CIMBeanNode node, PreparedStatement stmt)
  throws SQLException {
    try {
      Collection ids = node.getIdentities();
      if(ids != null) {
        Identity id;
        Iterator i = ids.iterator();
        long dbid = node.getDbid();
        if(dbid > 0) {
          // For dbid 42 the rows are (42, DBID name, 42), then the SYS_DBID row if set, then one
          // row per reported identity.
          String dbidVal = Long.toString(dbid);
          // add ids
          stmt.setString(1,dbidVal);
          stmt.setString(2,IdentityType.DBID.getName());
          stmt.setString(3,dbidVal);
          stmt.executeUpdate();
          if(sys_dbid != null) {
            stmt.setString(1,dbidVal);
            stmt.setString(2,sys_dbid.getType().getName());
            stmt.setString(3,sys_dbid.getValue());
            stmt.executeUpdate();
          }
          if(i != null) {
            while(i.hasNext()) {
              id = (Identity)(i.next());
              stmt.setString(1,dbidVal);
              stmt.setString(2,id.getType().getName());
              stmt.setString(3,id.getValue());
              stmt.executeUpdate();
            }
          }
        }
      }
    }
    catch(SQLException sql) {
      // An SQL error stops the rest of this node's rows but is only logged, so the children are
      // still written.
      Report.error.log(sql,
        "Error adding id to bean "+node.getBean().toBeanXML());
    }
    Collection children = node.getChildren();
    if(children != null) {
      Iterator i = children.iterator();
      while(i.hasNext()) {
        CIMBeanNode child = (CIMBeanNode)(i.next());
        saveNewIds(child,stmt);
      }
    }
  }

  /**
   * Same walk as saveNewIds(), writing one Type row per node that has a type.
   */
  private void saveNewTypes() throws SQLException {
     PreparedStatement stmt =
       connection.prepareStatement("INSERT INTO Type VALUES ( ?, ?, ?, ?)");
    try {
    Collection roots = report.getChildren();
    if(roots != null) {
      Iterator i = roots.iterator();
      while(i.hasNext()) {
        CIMBeanNode root = (CIMBeanNode) i.next();
        saveNewTypes(root, stmt);
      }
    }
    }
    finally {
      stmt.close();
    }
  }


  private void saveNewTypes(CIMBeanNode node, PreparedStatement stmt)
  throws SQLException {
    ElementType type = node.getType();
    try {
       if(type != null) {
         String flavor = null;
         ElementFlavor fl = type.getFlavor();
         if(fl != null) {
           flavor = fl.getName();
         }
         String vendor = null;
         ElementVendor ven = type.getVendor();
         if(ven != null) {
           vendor = ven.getName();
         }
         String model = null;
         ElementModel mod = type.getModel();
         if(mod != null) {
           model = mod.getName();
         }
         // Missing flavor, vendor or model parts are written as nulls; the dbid is written as it
         // stands, even 0 or less.
         stmt.setLong(1,node.getDbid());
         stmt.setString(2,flavor);
         stmt.setString(3,vendor);
         stmt.setString(4,model);
         stmt.executeUpdate();
       }
    }
    catch(SQLException sql) {
      Report.error.log(sql,
        "Error adding type for bean "+node.getBean().toBeanXML());
    }
    Collection children = node.getChildren();
    if(children != null) {
      Iterator i = children.iterator();
      while(i.hasNext()) {
        CIMBeanNode child = (CIMBeanNode)(i.next());
        saveNewTypes(child, stmt);
      }
    }
  }

  /**
   * Only nodes with both a type and a node identity are written; children are visited in every
   * case.
   */
  private void updateTypes(CIMBeanNode node) throws
  IdentityException, TypePersistenceHelperException {
     ElementType type = node.getType();
     Identity id = node.getNodeIdentity();
     if(type != null) {
       if(id != null) {
         TypePersistenceHelper.persistType(id, type);
       }
     }

     Collection children = node.getChildren();
     if(children != null) {
       Iterator i = children.iterator();
       while(i.hasNext()) {
         CIMBeanNode child = (CIMBeanNode)(i.next());
         updateTypes(child);
       }
     }
   }

   /**
    * For each reported id, the stored ids of its type are scanned until one has the same value;
    * only when none matches is the reported id persisted.
    */
   private void updateIds(CIMBeanNode node)
   throws IdentityException, IdentityPersistenceHelperException,
   TypePersistenceHelperException {
     Collection ids = node.getIdentities();
     Identity dbid = node.getNodeIdentity();
     if(dbid != null) {
       if(ids != null) {
         Iterator ii = ids.iterator();
         // Can be null when the resolver is unreachable; every id is then treated as new.
         IdentityMap oldIds = getOldIds(dbid);
         while(ii.hasNext()) {
           Identity id = (Identity)(ii.next());
           Identity[] cs  = (oldIds != null) ? oldIds.get(id.getType()) : null;
           boolean exists = false;
           if(cs != null) {
             for(int c=0; c<cs.length; c++) {
               Identity old = cs[c];
               String id_str = id.getValue();
               if(id_str.equals(old.getValue())) {
                 exists = true;
                 break;
               }
               else if(!isReported(ids, old)) {
                 // Every stored id of the same type that is looked at before a match and is no
                 // longer reported by the node is deleted.
                 IdentityPersistenceHelper.deleteIdentity(
                   dbid, old);
               }
             }
           }
           // A reported id is persisted only when no stored id of its type had an equal value.
           if(!exists) {
             IdentityPersistenceHelper.persistIdentity(
               dbid, id);
           }
         }
       }
     }
     Collection children = node.getChildren();
     if(children != null) {
       Iterator i = children.iterator();
       while(i.hasNext()) {
         CIMBeanNode child = (CIMBeanNode)(i.next());
         updateIds(child);
       }
     }
   }

   /**
    * True when some reported identity has the same type and a non-null value equal to the stored
    * one's value.
    */
   private static boolean isReported(Collection ids, Identity old) {
     Iterator i = ids.iterator();
     while(i.hasNext()) {
       Identity id = (Identity)i.next();
       String v = id.getValue();
       if(old.getType().equals(id.getType()) && v != null
          && v.equals(old.getValue())) {
         return true;
       }
     }
     return false;
   }

   /**
    * Returns null unless the resolver returns exactly one map; any error, including a null
    * resolver causing NullPointerException, is swallowed and also gives null.
    */
   private static IdentityMap getOldIds(Identity dbid) {
     try {
       IdentityResolver resolver = getIdentityResolver();
       IdentityMap ids[] = resolver.getAlternateIdentifiers(dbid);
       if(ids != null && ids.length == 1) {
         return ids[0];
       }
     }
     catch(Exception e) {}
     return null;
   }

   /**
    * Caches the service's persistence object; after a ConnectionException it stays null, so the
    * next call tries again.
    */
   private CIMBeanPersistence initPersistence() {
     if(persistence != null) {
       return persistence;
     }
     try {
       persistence =
         PersistenceService.getService().getCIMBeanPersistence();
     }
     catch(ConnectionException ce) {
       Report.error.log(ce,"Error Finding Persistence");
     }
     return persistence;
   }

 /**
  * Looks up the resolver in the RMI registry at the configured host and port, bound under the name
  * of the IdentityResolver package; failures are logged and give null.
  */
 private static IdentityResolver getIdentityResolver(){
    try {
      Registry r = LocateRegistry.getRegistry(
        Configuration.getRMIRegistryHost(),
        Configuration.getRMIRegistryPort());
      return(IdentityResolver)(r.lookup(
        IdentityResolver.class.getPackage().getName()));
      }
    catch(Exception e){
      Report.error.log("Error getting id resolver.",
        e);
     return null;
   }
 }
}
