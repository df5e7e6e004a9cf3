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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * Persists a device and all associated components.  Once the device objects
 * have been persisted, the ids and types of all the nodes which have them
 * are persisted.
 *
 * This class knows how to save objects.  If so inclined, the saveNew method
 * could be refactored to assist persistence and the identity registration.
 */
// XXX: Refactor off identity script generation into an internal class
// XXX: Refactor to generate as it would be used
public class DevicePersister {

    /**
     * Tag used for debug logging of id registration.
     */
    private static final String TAG = "Device";
    /**
     * Bean report for the device.
     */
    private CIMBeanNode report;

    /**
     * DB Connection used by relationship saving.
     */
    private java.sql.Connection connection;

    /**
     * For each node, the dbid will be added to the identity list.  This
     * variable will be used as a cache to prevent multiple registration
     * of a single id.
     */
    private Identity sys_dbid;

    /**
     * The persistence object used.
     */
    private CIMBeanPersistence persistence;

    /** For SCCS */
    public static final String sccs_id = 
     "@(#)DevicePersister.java\t1.18 03/17/04 ACME";



    /**
     * Constructor.  Requires a report to use.
     *
     * @param report containing data to persist.
     */
    public DevicePersister(CIMBeanNode report) {
        this.report = report;
    }

    /**
     * Persists the device as a new <code>Device</code>.  The IdentityScript is
     * retained if the given flag is turned on.
     *
     * @param retainIDScriptFlag If true, save the IDScript
     */
    synchronized public boolean persist(boolean retainIDScriptFlag) {

        // Beans are stored first, then ids and types are written through one pooled JDBC
        // connection.
        return saveNew(retainIDScriptFlag);
    }

    /**
     * Updates the device data and identities.  Used when the device changes.
     */
    synchronized public void update() {
        try {
            // Sets persistence, which updateBean relies on; if lookup fails persistence stays null
            // and the NullPointerException is logged here with the rest.
            initPersistence();
            updateBean(report);
            updateIds(report);
            updateTypes(report);
        }  catch (Exception e) {
            Report.error.log(e, "Error updating device");
        }
    }

    /**
     * Uses the given Jade MF to determine if the device represented by the
     * given CIMBean is a baseline device.  If there is no Jade Device, or
     * there is no Jade device and the status of the CIM_ManagedSystemElement
     * means we can't contact it, the device is considered baseline.
     *
     * @param jadeDev Jade device to check
     * @param bean CIMBean of the device
     *
     * @return true if device is considered baseline
     */
    public static boolean isDeviceBaseline(MF jadeDev, CIMBean bean) {
        try {
            // Assumes getProperties() is non-null; any exception, including a null, makes the
            // method return false.
            if (jadeDev.getProperties().getProperty("discovered")
                == null) {
                // Jade device has not been discovered, so baselined
                return true;
            }
            CIMBeanPersistence persis = PersistenceService.getService().
                getCIMBeanPersistence();

            // New ?
            if (persis.getBeanID(bean) < 0)
                return true;
            
            CIMBean storedBean = persis.retrieveBean(bean);
            if (storedBean instanceof CIM_ManagedSystemElement && 
                "No Contact".equals(
                    ((CIM_ManagedSystemElement)storedBean).getStatus()))
                return true;
        } catch (Exception e) {
            Report.error.log(e, 
                             "Can't determine baseline condition.");
            return false;
        }
        return false;
    }
    /**
     * Sets up the device described by the given Jade MF.  A device that has
     * not been persisted yet is stored with a no-contact status; otherwise
     * its ids and type are registered.
     *
     * @param jadeDev Jade device to use
     *
     * @throws FacadeException if the device can't be set up
     */
    public static void setupDevice(MF jadeDev) 
        throws FacadeException {
        try {
            String name = jadeDev.getName();
            String cls = jadeDev.getClassName();
            if (name == null || cls == null) {
                throw new FacadeException("device.load.failed");
            }
            // Name and CreationClassName are the keys used to find an already stored bean for this
            // device.
            CIMObjectPath jadePath = new CIMObjectPath(cls);
            jadePath.addKey("Name", new CIMValue(name));
            jadePath.addKey("CreationClassName", new CIMValue(cls));

            CIMBean bean = CIMBeanUtil.createBean(jadePath);
            CIMBeanPersistence persis = PersistenceService.getService().
                getCIMBeanPersistence();
            // If not already persisted
            long dbid = persis.getBeanID(bean);
            // An unstored device is saved with status "No Contact" so that isDeviceBaseline
            // reports it as baseline until contact is made.
            if (dbid < 0) {
                if (!(bean instanceof CIM_ManagedSystemElement)) {
                    // Lazy programmer.  Could set a property here.
                    return;
                }
                CIM_ManagedSystemElement elt = (CIM_ManagedSystemElement)bean;
                elt.setStatus("No Contact");
                if (persistDevice(jadeDev, elt) == null) {
                    throw new FacadeException("device.load.failed");
                }
            } else {
                CIMBeanNode report = getDevReport(jadeDev, bean, dbid);
                Collection ids = report.getIdentities();
                String dbidStr = Long.toString(dbid);

                Identity dbid_id = new Identity(dbidStr, IdentityType.DBID);
                DevicePersister.persistDBID(dbid_id);
                // The dbid is registered both as a DBID and as a SYS_DBID entry under itself.
                DevicePersister.persistNewId(dbid_id,
                    dbidStr, IdentityType.SYS_DBID);

                if (ids != null)
                    for (Iterator iter = ids.iterator(); iter.hasNext();) {
                        Identity id = (Identity)iter.next();
                        // persistIfNeeded avoids duplicate rows on reruns, unlike the plain insert
                        // that persistDevice uses for a fresh device.
                        DevicePersister.persistIfNeeded(dbid_id,
                            id.getValue(), id.getType());
                    }
                
                TypePersistenceHelper.persistType(dbid_id, 
                    report.getType());
            }
        } catch (Throwable t) {
            Report.error.log(t, "Device setup failed.");
            throw new FacadeException("device.load.failed", t);
        }
    }
    
    /**
     * Builds a one-node report with the known dbid and lets DeviceRegisterer fill in its
     * identities and type.
     */
    private static CIMBeanNode getDevReport(MF jadeDev, CIMBean bean, long dbid) {
            CIMBeanNode report = new CIMBeanNode(bean);
            report.setDbid(dbid);
            new DeviceRegisterer(jadeDev, report).register();
            return report;
    }
    /**
     * Creates an <code>Identity</code> for the given device and persists it
     * as a type of dbid.  Then, the remaining objects in the model are made
     * to generate and persist their Ids and types.  Caution should be taken if
     * using this method to ensure correct information is used.
     *
     * @param jadeDev contains information about the device to persist.
     * @param bean contains information about the device to persist.
     *
     * @return the new identity.  Should be the dbid identity.  Null if
     * there is an error persisting the bean or dbid.
     */
    public static Identity persistDevice(MF jadeDev, CIMBean bean) {
        try {
            CIMBeanPersistence persis = PersistenceService.getService().
                getCIMBeanPersistence();
            // If not already persisted
            long dbid = persis.getBeanID(bean);
            if (dbid >= 0) {
                // Already stored: returns the existing dbid identity and registers nothing more.
                return new Identity(Long.toString(dbid), IdentityType.DBID);
            } else {
                // Id is not known, so we go nuts, persistant style
                
                // First, persist the bean
                persis.storeCIMBean(bean);
                // The id is read back after the store rather than taken from storeCIMBean's return
                // value.
                dbid = persis.getBeanID(bean);
                String dbidStr = Long.toString(dbid);
                Identity dbid_id = new Identity(dbidStr, IdentityType.DBID);
                jadeDev.getProperties();
                // Register it
                IdentityPersistenceHelper.persistIdentity(null, dbid_id);
                DevicePersister.persistNewId(dbid_id,
                            dbidStr, IdentityType.SYS_DBID);

                CIMBeanNode report = getDevReport( jadeDev, bean, dbid);
                Collection ids = report.getIdentities();

                if (ids != null)
                    for (Iterator iter = ids.iterator(); iter.hasNext();) {
                        Identity id = (Identity)iter.next();
                        DevicePersister.persistNewId(dbid_id, id);
                    }
                TypePersistenceHelper.persistType(dbid_id, report.getType());

                return dbid_id;
            }
        } catch (Exception e) {
            Report.error.log(e, "Error persisting device info.");
            return null;
        }
    }

    /**
     * Persists the dbid as an Id.
     *
     * @param dbid_id identity to persist
     */
    public static void persistDBID(Identity dbid_id) {
        try {
            // A null owner registers the dbid as a top-level identity. A failure is logged
            // and passed on, so callers do not register ids against it.
            IdentityPersistenceHelper.persistIdentity(null, dbid_id);
        } catch (Exception e) {
            Report.error.log("Unable to register dbid:" +
                dbid_id.toString(), e);
            throw new RuntimeException("Unable to register dbid", e);
        }
    }
    /**
     * Generates an identity of the given string and type, then persist the id.
     *
     * @param identity to register against.
     * @param idStr string id to register.
     * @param type type of id.
     */
    public static void persistNewId(Identity identity, 
        String idStr, IdentityType type) {
        try {
            // The exception is caught just below and only logged, so a null identity never reaches
            // the caller.
            if (identity == null)
                throw new IllegalArgumentException();

            // A null value is skipped silently, because some ids may be absent from a report.
            if (idStr == null) {
                return;
            }
            Report.debug.log(TAG, "Register " + type.toString() + "="
                + idStr);

            IdentityPersistenceHelper.persistIdentity(identity,
                new Identity(idStr, type));
        } catch (Exception e) {
            Report.error.log("Unable to register id:" +
                type + ":" +
                idStr, e);
        }
    }
    /**
     * Persists the given id against the given identity.
     *
     * @param identity to register against.
     * @param id to register.
     */
    public static void persistNewId(Identity identity, Identity id) {
        try {
            if (identity == null)
                throw new IllegalArgumentException();
            if (id == null)
                throw new IllegalArgumentException();

            IdentityPersistenceHelper.persistIdentity(identity, id);
        } catch (Exception e) {
            Report.error.log("Unable to register id:" + id);
        }
    }

    /**
     * Generates an identity of the given string and type, then persists the
     * id unless it is already registered.
     *
     * @param identity to register against.
     * @param idStr string value of the id to register.
     * @param type type of id to register.
     */
    public static void persistIfNeeded(Identity identity, 
        String idStr, IdentityType type) {
        if (idStr == null) {
            return;
        }
        // When the old ids cannot be resolved to exactly one map, the check is skipped and the id
        // is written anyway.
        IdentityMap ids = getOldIds(identity);
        // If ids are found, then we need to check
        if (ids != null) {
            Identity[] oldIds = ids.get(type);
            if (oldIds != null)
                for (int j = 0; j < oldIds.length; j++) {
                    if (idStr.equals(oldIds[j].getValue())) {
                        // Already have it, dont rewrite.
                        return;
                    }
                }
        }
        persistNewId(identity, idStr, type);
    }

    /**
     * Saves the report data assuming all the new objects were retrieved from
     * jade.  No updates are necessary.
     *
     * @param retainIDScriptFlag if true, the identity script is placed in the
     * DB.  If false, the IDScript is trashed.
     *
     * @return true if save succeeded, false if failed.
     */
    private boolean saveNew(boolean retainIDScriptFlag) {

        // Save the beans
        try {
            saveNewBeans(report, retainIDScriptFlag);
        } catch (Exception e) {
            Report.error.log(e, "Save beans failed.");
            return false;
        }

        // Now save the relationships
        connection = null;
        try {
            // Set up the database connection
            connection =  ConnectionPool.getConnection();
            connection.setAutoCommit(true);

            // Save the new ids
            saveNewIds();
            // Save the new types
            saveNewTypes();

        } catch (Exception e) {
            Report.error.log(e, "SaveNew failed.");
            // Id and type failures are logged and return false.
            return false;
        } finally {
            if (connection != null)  {
                try {
                    // Auto-commit is restored before the connection goes back to the pool.
                    connection.setAutoCommit(true);
                } catch (SQLException e) {
                    Report.error.log("Connection cleanup FAILED", e);
                }

                ConnectionPool.returnConnection(connection);
            }
        }

        // All saves worked
        return true;
    }

    /**
     * Saves all of the beans in the given node and its children, along with
     * any other Jade-Hibernate magic needed to make a node "real".  Generally
     * called on retrieval of a base node, but may be called on manually
     * created trees as well.
     *
     * @param node to save beans for.
     * @param retain true if retaining the id script
     *
     * @throws ConnectionException if error connecting to database
     */
    private void saveNewBeans(CIMBeanNode node, boolean retain)
        throws ConnectionException {
        initPersistence();

        long beanId = persistence.storeCIMBean(node.getBean());

        // If we didn't have an old dbid, this id will have a dbid.
        // Register it as a SYS_DBID
        if (beanId > 0)
            sys_dbid =  new Identity(Long.toString(beanId), IdentityType.SYS_DBID);

        saveNewBean(node, retain);
    }

    /**
     * A recursive method which finds and saves all beans under given node.
     *
     * @param node highest level node to be saved
     * @param retain true if the id script is to be retained
     *
     * @throws ConnectionException if DB isn't in service
     */
    private void saveNewBean(CIMBeanNode node, boolean retain)
        throws ConnectionException {
        // Store the node bean
        CIMBean bean = node.getBean();
        // The root bean was already stored by saveNewBeans, so it is stored a second time here.
        long dbid = persistence.storeCIMBean(bean);
        
        // If retaining, or the store returned -1
        if (retain || dbid == -1) {
            // Save dbid
            node.setDbid(persistence.getBeanID(bean));
        } else
            // Dont need this anymore
            node.resetTypeAndIds();

        // If the node has an association to save, save it
        CIMBean assoc = node.getAssociation();
        if (assoc != null) {
            persistence.storeCIMBean(assoc);
        }

        // Now go down the children and do the same
        Collection children = node.getChildren();

        if (children != null) {
            Iterator iter = children.iterator();
            for (; iter.hasNext(); ) {
                saveNewBean((CIMBeanNode)iter.next(), retain);
            }
        }
    }

    /**
     * A recursive method which finds and updates all beans under given node.
     *
     * @param node highest level node to be saved
     *
     * @throws ConnectionException if DB isn't in service
     */
    private void updateBean(CIMBeanNode node) throws ConnectionException {
        // Store the node bean
        CIMBean bean = node.getBean();
        persistence.storeCIMBean(bean);

        // If the node has an association to save, save it
        CIMBean assoc = node.getAssociation();
        if (assoc != null)
            persistence.storeCIMBean(assoc);

        // Now go down the children and do the same
        Collection children = node.getChildren();

        if (children != null) {
            Iterator iter = children.iterator();
            for (; iter.hasNext(); ) {
                updateBean((CIMBeanNode)iter.next());
            }
        }
    }

     /**
     * Saves new identities.  No updates.
     *
     * @throws SQLException if connection error.
     */
    private void saveNewIds() throws SQLException {
        // Prepare the insert script
        PreparedStatement insertStmt =
            connection.prepareStatement("INSERT INTO identity "
                + "VALUES ( ?, ?, ?)");
        // Each insert is preceded by a count check for the same fkoid, type and value, which keeps
        // reruns from adding duplicate rows.
        PreparedStatement checkStmt =
            connection.prepareStatement("SELECT count(*) from identity where "
                + "fkoid=? and type=? and value=?");

        // Traverse the node tree and add all the ids.
        Collection children = report.getChildren();
        // Only the root's children are walked, so the root node's own ids are never written here.
        if (children != null)
            for(Iterator iter = children.iterator();
                iter.hasNext(); ) {
                // Configure the setup used.
                saveNewIds((CIMBeanNode)iter.next(), insertStmt, checkStmt);
            }

        checkStmt.close();
        insertStmt.close();
    }

    /**
     * Saves all identities for the node and its children into a database.
     *
     * @param node the node under which the ids are to be persisted.
     * @param insertStmt used to insert objects.
     * @param checkStmt used to check for the existence of objects.
     *
     * @throws SQLException if connection error.
     */
    private void saveNewIds(CIMBeanNode node, 
        PreparedStatement insertStmt,
        PreparedStatement checkStmt)
        throws SQLException {

        Identity id;
        Iterator iter;
        int count;

        try {
            Collection ids = node.getIdentities();
            if (ids != null) {
                iter = ids.iterator();

                // Generate an insertion statement for the dbid
                long dbid = node.getDbid();
                // Nodes without a positive dbid have no row to attach ids to; their ids are left
                // in place and not reset.
                if (dbid > 0) {
                    String sDbid = Long.toString(dbid);
                    checkStmt.setString(1, sDbid);
                    checkStmt.setString(2, IdentityType.DBID.getName());
                    checkStmt.setString(3, sDbid);
                    ResultSet result = checkStmt.executeQuery();
                    // count(*) always returns one row, so next() is expected to succeed.
                    result.next();
                    count = result.getInt(1);
                    result.close();
                    if (count <= 0) {
                        insertStmt.setString(1, sDbid);
                        insertStmt.setString(2, IdentityType.DBID.getName());
                        insertStmt.setString(3, sDbid);
                        insertStmt.executeUpdate();
                    }

                    // If one exists, add the sys_dbid
                    if (sys_dbid != null) {
                        checkStmt.setString(1, sDbid);
                        checkStmt.setString(2, sys_dbid.getType().getName());
                        checkStmt.setString(3, sys_dbid.getValue());
                        result = checkStmt.executeQuery();
                        result.next();
                        count = result.getInt(1);
                        result.close();
                        if (count <= 0) {
                            insertStmt.setString(1, sDbid);
                            insertStmt.setString(2, sys_dbid.getType().getName());
                            insertStmt.setString(3, sys_dbid.getValue());
                            insertStmt.executeUpdate();
                        }
                    }
                    // Add the identities to this node
                    if (iter != null)
                        while(iter.hasNext()) {
                        id = (Identity)iter.next();
                        checkStmt.setString(1, sDbid);
                        checkStmt.setString(2, id.getType().getName());
                        checkStmt.setString(3, id.getValue());
                        ResultSet result2 = checkStmt.executeQuery();
                        result2.next();
                        count = result2.getInt(1);
                        result2.close();
                        if (count <= 0) {
                            insertStmt.setString(1, sDbid);
                            insertStmt.setString(2, id.getType().getName());
                            insertStmt.setString(3, id.getValue());
                            insertStmt.executeUpdate();
                        }
                    }
                }

                // Dont waste memory
                node.resetIds();
            }
        } catch (SQLException sqle) {
            Report.error.log(sqle, "Error adding id to bean "
                + node.getBean().toBeanXML());
        }

        Collection children = node.getChildren();
        // Now go down the children and do the same
        if (children != null)
            for(Iterator iter2 = children.iterator(); iter2.hasNext(); ) {
                 saveNewIds((CIMBeanNode)iter2.next(), insertStmt,
                     checkStmt);
            }
    }

    /**
     * Saves the types of the report's nodes.  No updates.
     *
     * @throws SQLException if connection error
     */
    private void saveNewTypes() throws SQLException {


        // Prepare the insert script
        PreparedStatement insertStmt =
            connection.prepareStatement("INSERT INTO Type "
                + "VALUES ( ?, ?, ?, ?)");

        // Traverse the node tree and add all the types.
        Collection children = report.getChildren();
        if (children != null)
            for(Iterator iter = children.iterator();
                iter.hasNext(); ) {
                // Configure the setup used.
                saveNewTypes((CIMBeanNode)iter.next(), insertStmt);
            }

        insertStmt.close();
    }

    /**
     * Saves the types for the node and its children into current db
     * connection.
     *
     * @param node the node under which types are to be persisted.
     * @param insertStmt used to insert objects.
     *
     * @throws SQLException if sql error
     */
    private void saveNewTypes(CIMBeanNode node, PreparedStatement insertStmt)
        throws SQLException {
        Iterator iter;

        ElementType type = node.getType();
        String dbidStr = null;
        // There is no existence check here, so running this twice for a node inserts a second Type
        // row.
        try {

            if (type != null) {
                String flavor = null;
                ElementFlavor fl = type.getFlavor();

                if (fl != null)
                    flavor = fl.getName();

                String vendor = null;
                ElementVendor vd = type.getVendor();
                if (vd != null)
                    vendor = vd.getName();

                String model = null;
                ElementModel md = type.getModel();
                if (md != null)
                    model = md.getName();
                // Insert the type for this node

                dbidStr = Long.toString(node.getDbid());
                // The dbid is written even when it is unset, since no positive check is made as in
                // saveNewIds.
                insertStmt.setLong(1, node.getDbid());
                insertStmt.setString(2, flavor);
                insertStmt.setString(3, vendor);
                insertStmt.setString(4, model);
                insertStmt.executeUpdate();

                // Dont waste memory
                node.resetTypes();
            }
        } catch (SQLException sqle) {
            Report.error.log(sqle, "Error adding type for bean "
                + node.getBean().toBeanXML());
        }

        // Now go down the children and do the same
        Collection nodes = node.getChildren();

        if (nodes != null) {
            iter = nodes.iterator();
            for(; iter.hasNext(); ) {
                 saveNewTypes((CIMBeanNode)iter.next(), insertStmt);
            }
        }
    }
    /**
     * Updates types based on the current script.
     *
     * @param node to update
     * @throws IdentityException if types fail to persist
     * @throws TypePersistenceHelperException if types fail to persist
     */
    private void updateTypes(CIMBeanNode node)
        throws IdentityException, TypePersistenceHelperException {

        ElementType type = node.getType();
        Identity dbid = node.getNodeIdentity();

        // Persist the type for this node
        if (dbid != null && type != null) {
            TypePersistenceHelper.persistType(dbid, type);
        }

        // Recursively handle subnodes.
        Collection nodes = node.getChildren();
        if (nodes != null) {
            for (Iterator iter = nodes.iterator(); iter.hasNext(); ) {
                updateTypes((CIMBeanNode)iter.next());
            }
        }
    }

    /**
     * Updates ids based on the current IDScript.
     *
     * @param node being investigated.
     * @throws IdentityException if identities fail to save
     * @throws IdentityPersistenceHelperException if identities fail to save
     * @throws TypePersistenceHelperException  if identities fail to save
     */
    private void updateIds(CIMBeanNode node)
        throws IdentityException, IdentityPersistenceHelperException,
            TypePersistenceHelperException {

        // Get all the identities this object has
        Collection ids = node.getIdentities();
        Identity dbid = node.getNodeIdentity();

        // Find old ids
        if (dbid != null && ids != null) {
            Iterator iter = ids.iterator();
            IdentityMap oldIds = getOldIds(dbid);

            // Iterate through all of the new identities
            while (iter.hasNext()) {
                boolean found = false;
                Identity id = (Identity)iter.next();
                // There are ids, search them until the new id is found
                Identity[] duplicates =
                    oldIds == null ? null : oldIds.get(id.getType());
                if (duplicates != null)
                    for (int i = 0; i < duplicates.length; i++) {
                        // Old ids of the same type that come before the match and are no longer
                        // reported are deleted; if nothing matches, the new id is added.
                        if (id.getValue().equals(duplicates[i].getValue())) {
                            found = true;
                            break;
                        }
                        if (!isReported(ids, duplicates[i]))
                            IdentityPersistenceHelper.deleteIdentity(dbid, duplicates[i]);
                    }
                // If it wasn't found, persist it.
                if (!found)
                    IdentityPersistenceHelper.persistIdentity(dbid, id);
            }
        }

        // Recursively handle subnodes.
        Collection nodes = node.getChildren();
        if (nodes != null) {
            for (Iterator iter = nodes.iterator(); iter.hasNext(); ) {
                updateIds((CIMBeanNode)iter.next());
            }
        }
    }

    private static boolean isReported(Collection ids, Identity old) {
        for (Iterator iter = ids.iterator(); iter.hasNext();) {
            Identity id = (Identity)iter.next();
            if (old.getType().equals(id.getType()) &&
                old.getValue().equals(id.getValue()))
                return true;
        }
        return false;
    }

    /**
     * Re-finds all of the IDScripts.
     *
     * @param dbid identity to base discovery on.
     *
     * @return the current scripts, null if there is not exactly one or on
     * error.
     */
    private static IdentityMap getOldIds(Identity dbid) {
        IdentityMap[] oldIds;
        try {
            oldIds = getIdentityResolver().getAlternateIdentifiers(dbid);
            // Zero or several maps are treated as unknown, and callers then skip duplicate checks.
            if (oldIds == null || oldIds.length != 1)
                return null;
            return oldIds[0];
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Sets up the Jade-hibernate persistence object.
     *
     * @return persistence bean for db interaction.
     */
    private CIMBeanPersistence initPersistence() {
        // The service is looked up only once and the result is cached; a failed lookup is retried
        // on the next call.
        if (persistence != null)
            return persistence;
        try {
            persistence = PersistenceService.getService().
                getCIMBeanPersistence();
        } catch (ConnectionException c) {
            Report.error.log(c, "Error Finding Persistence");
        }

        return persistence;
    }

    static Class identityResolverClass;

    /**
     * Retrieves an identity resolver for the default host.
     *
     * @return the instance.
     */
    private static IdentityResolver getIdentityResolver() {
        Registry reg = null;
        IdentityResolver resolver = null;
        try {
            reg = LocateRegistry.getRegistry(Configuration.getRMIRegistryHost(),
                Configuration.getRMIRegistryPort());

            // The registry key is the package name of IdentityResolver, not the class name; the
            // Class is cached after the first lookup.
            resolver = (IdentityResolver)reg.
                lookup((identityResolverClass == null ? (identityResolverClass =
                    classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver"))
                    : identityResolverClass).
                        getPackage().getName());
        } catch (Exception e) {
            Report.error.log("Error getting id resolver.", e);
            // A lookup failure returns null; getOldIds then catches the resulting
            // NullPointerException and returns null.
            return null;
        }
        return resolver;
    }
    static Class classForName(String cName) {
        try {
            return Class.forName(cName);
        } catch (ClassNotFoundException e) {
        
            // This should never happen as the class is in the package
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
