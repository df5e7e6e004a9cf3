/*
 * Builds a map from object key to ModelNodeImpl that describes the storage topology, and tells
 * callers whether that topology has changed since this process last built it. getModelNodes reads
 * a version number, loads every object of each topology domain class in one transaction and turns
 * each object into a node. It then links children to parents by key, adds ports to their zones and
 * records attached ports, and stores the version only after the commit succeeds. isTopologyChanged
 * compares the database's current value with that stored version. Both methods take a transaction
 * from the PersistenceManager singleton and release it in their finally blocks, and the class is a
 * lazily created singleton, so renderedVersion_ is shared by every caller in the process.
 */
package com.sun.netstorage.mgmt.component.model.api.topology;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.AttachedPort;
import com.sun.netstorage.mgmt.component.model.domain.Fabric;
import com.sun.netstorage.mgmt.component.model.domain.HBA;
import com.sun.netstorage.mgmt.component.model.domain.HostCluster;
import com.sun.netstorage.mgmt.component.model.domain.NxPort;
import com.sun.netstorage.mgmt.component.model.domain.Port;
import com.sun.netstorage.mgmt.component.model.domain.StorageHost;
import com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem;
import com.sun.netstorage.mgmt.component.model.domain.SubSystemCluster;
import com.sun.netstorage.mgmt.component.model.domain.Switch;
import com.sun.netstorage.mgmt.component.model.domain.SwitchPort;
import com.sun.netstorage.mgmt.component.model.domain.Zone;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.engine.TransactionException;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//*****************************************************************************
// Persistence code for the topology objects.
//*****************************************************************************

public class TopoPersistenceManager {

    /**
     * Created on first use in getInstance and kept for the life of the class, so every caller
     * shares one renderedVersion_.
     */
    private static TopoPersistenceManager theInstance_;

    // the topology's version that this process drew last (getModelNodes)
    private int renderedVersion_;


    /**
     * private constructor
     */
    private TopoPersistenceManager() {
    }

    /**
     * Gets the singleton instance of this class.
     *
     * @return the <code>TopoPersistenceManager</code> instance
     */
    public static synchronized TopoPersistenceManager getInstance() {

        // The method is synchronized on the class, so two threads racing here cannot both see null
        // and build two instances with separate rendered versions.
        if (theInstance_ == null)
            theInstance_ = new TopoPersistenceManager();

        return theInstance_;
    }


    /**
     * Returns true if the topology has changed since this process last rendered it, and must now
     * be re-rendered.
     */
    public boolean isTopologyChanged() throws PersistenceException {

        // All three start as null so the finally block can tell which resources were actually
        // obtained before a failure.
        PersistenceManager pMgr = null;
        Transaction tx = null;
        Statement tcfStmt = null;

        try {

            pMgr = PersistenceManager.getInstance();
            tx = pMgr.getTransaction();

            // run a query (as a statement) to check the topology-changed flag.
            tcfStmt = tx.sendStatement("select isTopologyChanged()");
            // The result set is read after this commit; the statement stays open until the finally
            // block closes it.
            tx.commit();

            // need to extract result
            ResultSet rs = tcfStmt.getResultSet();
            // The query is expected to return exactly one row; the result of next() is not
            // checked, so an empty result makes getInt throw, and that is wrapped as a
            // PersistenceException.
            rs.next();
            // The returned value is compared as a version number, not tested as a flag. If the
            // last getModelNodes stored 7 and the query returns 8, the result is true; if it
            // returns 7, false. renderedVersion_ starts at 0, so before any successful
            // getModelNodes any non-zero value reports a change.
            boolean isChanged = rs.getInt("isTopologyChanged") != renderedVersion_;

            return isChanged;

        } catch (Exception e) {
            // Every exception, including SQL and runtime ones, reaches the caller as a
            // PersistenceException.
            throw new PersistenceException(e);
        } finally {
            // A failure while closing is swallowed, so it cannot replace the returned result or
            // the exception already being thrown.
            if (tcfStmt != null) {
                try {
                    tcfStmt.close();
                } catch (Exception ex) {
                    // close quietly.
                }
            }
            // The transaction goes back to the manager on both success and failure; tx can still
            // be null here if getTransaction itself failed.
            if (pMgr != null)
                pMgr.releaseTransaction(tx);
        }
    }


    //*********************************************************************
    // Model queries.
    //*********************************************************************

    /**
     * Selects all objects to be represented in the topology and returns
     * a HashMap with the oid->ModelNode pairs.
     */
    public HashMap getModelNodes() throws PersistenceException {

        // Keyed by each object's getKey() string; a fresh map is built on every call, and a second
        // put with the same key replaces the earlier node.
        HashMap modelNodeMap = new HashMap();
        PersistenceManager pMgr = null;
        Transaction tx = null;
        Statement stmt = null;

        try {

            pMgr = PersistenceManager.getInstance();
            tx = pMgr.getTransaction();

            // the version rendered, read before the objects: a change made meanwhile raises it
            stmt = tx.sendStatement("select topologyRendered()");
            ResultSet rs = stmt.getResultSet();
            rs.next();
            // The version is read before any object is loaded and stored only at the end. A change
            // committed while this method is loading raises the database value above the stored
            // one, so the next isTopologyChanged call reports it.
            int version = rs.getInt("topologyRendered");


            //----------------------------------
            // HostCluster
            //----------------------------------
            PersistentObject[] hca =
                tx.getAll(hostClusterClass == null ? (hostClusterClass = classForName("com.sun.netstorage.mgmt.component.model.domain.HostCluster")) : hostClusterClass);
            // Each domain class is resolved once through classForName and cached in its static
            // field, so later calls skip the lookup. Loading order does not matter for linking,
            // which waits until every node exists.
            for (int i = 0; i < hca.length; i++) {
                HostCluster cluster = (HostCluster)hca[i];
                processHostCluster(cluster, modelNodeMap, tx);
            }

            //----------------------------------
            // StorageHost
            //----------------------------------
            PersistentObject[] hosta =
                tx.getAll(storageHostClass == null ? (storageHostClass = classForName("com.sun.netstorage.mgmt.component.model.domain.StorageHost")) : storageHostClass);
            // A host's parent is its host cluster key; the link itself is made in the pass over
            // the whole map below.
            for (int i = 0; i < hosta.length; i++) {
                StorageHost host = (StorageHost)hosta[i];
                processHost(host, modelNodeMap, tx);
            }

            //----------------------------------
            // HBA
            //----------------------------------
            PersistentObject[] hbaa =
                tx.getAll(hbaClass == null ? (hbaClass = classForName("com.sun.netstorage.mgmt.component.model.domain.HBA")) : hbaClass);
            // HBA nodes name their storage host as parent.
            for (int i = 0; i < hbaa.length; i++) {
                HBA hba = (HBA)hbaa[i];
                processHBA(hba, modelNodeMap, tx);
            }

            //----------------------------------
            // SubSystemCluster
            //----------------------------------
            PersistentObject[] ssca =
                tx.getAll(subSystemClusterClass == null ? (subSystemClusterClass = classForName("com.sun.netstorage.mgmt.component.model.domain.SubSystemCluster")) : subSystemClusterClass);
            // Subsystem clusters become root nodes with only type, name and key set.
            for (int i = 0; i < ssca.length; i++) {
                SubSystemCluster cluster = (SubSystemCluster)ssca[i];
                processSubSystemCluster(cluster, modelNodeMap, tx);
            }

            //----------------------------------
            // StorageSubSystem
            //----------------------------------
            PersistentObject[] ssa =
                tx.getAll(storageSubSystemClass == null ? (storageSubSystemClass = classForName("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")) : storageSubSystemClass);
            // Storage subsystems name their subsystem cluster as parent.
            for (int i = 0; i < ssa.length; i++) {
                StorageSubSystem subSystem = (StorageSubSystem)ssa[i];
                processStorageSubSystem(subSystem, modelNodeMap, tx);
            }

            //----------------------------------
            // Fabric
            //----------------------------------
            PersistentObject[] fa =
                tx.getAll(fabricClass == null ? (fabricClass = classForName("com.sun.netstorage.mgmt.component.model.domain.Fabric")) : fabricClass);
            // Fabrics are root nodes; switches and zones name them as parent.
            for (int i = 0; i < fa.length; i++) {
                Fabric fabric = (Fabric)fa[i];
                processFabric(fabric, modelNodeMap, tx);
            }

            //----------------------------------
            // Switch
            //----------------------------------
            PersistentObject[] sa =
                tx.getAll(switchClass == null ? (switchClass = classForName("com.sun.netstorage.mgmt.component.model.domain.Switch")) : switchClass);
            // Switch nodes carry vendor, model, status and WWN.
            for (int i = 0; i < sa.length; i++) {
                Switch sw = (Switch)sa[i];
                processSwitch(sw, modelNodeMap, tx);
            }

            //----------------------------------
            // Zone
            //----------------------------------
            PersistentObject[] za =
                tx.getAll(zoneClass == null ? (zoneClass = classForName("com.sun.netstorage.mgmt.component.model.domain.Zone")) : zoneClass);
            // Zone nodes are created now; the ports belonging to each zone are attached to them
            // after the parent links are made.
            for (int i = 0; i < za.length; i++) {
                Zone zone = (Zone)za[i];
                processZone(zone, modelNodeMap, tx);
            }

            //----------------------------------
            // NxPort
            //----------------------------------
            PersistentObject[] npa =
                tx.getAll(nxPortClass == null ? (nxPortClass = classForName("com.sun.netstorage.mgmt.component.model.domain.NxPort")) : nxPortClass);
            // The static type NxPort selects the NxPort overload of processPort at compile time.
            for (int i = 0; i < npa.length; i++) {
                NxPort port = (NxPort)npa[i];
                processPort(port, modelNodeMap, tx);
            }

            //----------------------------------
            // SwitchPort
            //----------------------------------
            PersistentObject[] spa =
                tx.getAll(switchPortClass == null ? (switchPortClass = classForName("com.sun.netstorage.mgmt.component.model.domain.SwitchPort")) : switchPortClass);
            for (int i = 0; i < spa.length; i++) {
                SwitchPort port = (SwitchPort)spa[i];
                // The static type SwitchPort selects the overload that records the port number as
                // nodeId.
                processPort(port, modelNodeMap, tx);
            }


            //----------------------------------------------------------------
            // Iterate over all the ModelNodes to add children to
            // parents.  This should establish the parent/child links.
            //----------------------------------------------------------------
            for (Iterator itr = modelNodeMap.entrySet().iterator();
                 itr.hasNext(); ) {

                Map.Entry entry = (Map.Entry)itr.next();
                // Every value in the map is a ModelNodeImpl, because each process method stores
                // only that type.
                ModelNodeImpl childNode = (ModelNodeImpl)entry.getValue();

                String parentOid = childNode.getParentOid();
                // A null parent key marks a root node, such as a fabric, a cluster, or a host with
                // no cluster.
                if (parentOid == null) continue;

                ModelNodeImpl parentNode = (ModelNodeImpl)modelNodeMap.get(parentOid);
                // A parent key with no node in the map, for example one naming an object that was
                // not loaded, leaves the child unlinked and raises no error.
                if (parentNode == null) continue;

                // Example: an HBA whose storage host key is "h1" is added as a child of the node
                // stored under "h1". The iteration only mutates values, never the map's structure,
                // so the iterator stays valid.
                parentNode.addChildOID(childNode.getOid());

            }


            //----------------------------------------------------------------
            // Ports are also children of Zones.  Add the key of each
            // NxPort and SwitchPort to the ModelNode of every zone
            // it belongs to.
            //----------------------------------------------------------------

            // NxPorts
            for (int i = 0; i < npa.length; i++) {
                // The npa array loaded earlier is reused here, so no second query is made. A port
                // therefore ends up as a child of both its structural parent and each of its
                // zones.
                Port port = (Port)npa[i];
                String[] zoneKeys = port.getZoneKeys();
                for (int j = 0; j < zoneKeys.length; j++) {
                    String oid = zoneKeys[j];
                    ModelNodeImpl modelNode =
                        (ModelNodeImpl)modelNodeMap.get(oid);
                    // Zone keys with no node in the map are skipped.
                    if (modelNode != null)
                        modelNode.addChildOID(port.getKey());
                }
            }

            // Switch Ports
            for (int i = 0; i < spa.length; i++) {
                // Switch ports get the same zone treatment as NxPorts.
                Port port = (Port)spa[i];
                String[] zoneKeys = port.getZoneKeys();
                for (int j = 0; j < zoneKeys.length; j++) {
                    String oid = zoneKeys[j];
                    ModelNodeImpl modelNode =
                        (ModelNodeImpl)modelNodeMap.get(oid);
                    // A port listed twice for one zone is passed to addChildOID twice; whether it
                    // is stored twice depends on ModelNodeImpl.
                    if (modelNode != null)
                        modelNode.addChildOID(port.getKey());
                }
            }


            //--------------------------------------------------
            // Process AttachedPorts.
            //--------------------------------------------------
            processAttachedPorts(modelNodeMap, tx);


            // renderedVersion_ changes only after a successful commit. If anything throws first,
            // the old version stays, and isTopologyChanged keeps reporting a change until a full
            // build succeeds.
            tx.commit();
            renderedVersion_ = version;

            // The caller receives the whole map, roots and children alike, keyed by object key.
            return modelNodeMap;

        } catch (TransactionException | java.sql.SQLException e) {
            // Only transaction and SQL exceptions are wrapped here; a ClassCastException or a
            // NoClassDefFoundError from classForName propagates unwrapped.
            throw new PersistenceException(e);
        } finally {
            // Only the version statement is opened directly by this method; the getAll queries are
            // left to the transaction.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ex) {
                    // close quietly.
                }
            }
            if (pMgr != null)
                pMgr.releaseTransaction(tx);
        }
    }


    /**
     * Processes a <code>HostCluster</code> instance into a
     * <code>ModelNode</code>.
     */
    private void processHostCluster(HostCluster cluster, HashMap modelNodeMap,
                                    Transaction tx) {

        // The runtime class name is used as the node type, so a subclass reports its own name. A
        // host cluster node is a root: every field other than type, name and key is null.
        String type = cluster.getClass().getName();
        String instance = cluster.getName();
        String oid = cluster.getKey();
        String parentOid = null;
        String vendor = null;
        String model  = null;
        String status = null;
        String state  = null;
        String wwn    = null;
        String nodeId = null;

        ModelNodeImpl modelNode =
            new ModelNodeImpl(oid, type, instance, vendor, model, parentOid,
                              status, state, wwn, nodeId);
        modelNodeMap.put(oid, modelNode);
    }


    /**
     * Processes a <code>SubSystemCluster</code> instance into a
     * <code>ModelNode</code>.
     */
    private void processSubSystemCluster(SubSystemCluster cluster,
                                         HashMap modelNodeMap,
                                         Transaction tx) {

        // Built in the same way as a host cluster: a root node with only type, name and key.
        String type = cluster.getClass().getName();
        String instance = cluster.getName();
        String oid = cluster.getKey();
        String parentOid = null;
        String vendor = null;
        String model  = null;
        String status = null;
        String state  = null;
        String wwn    = null;
        String nodeId = null;

        ModelNodeImpl modelNode =
            new ModelNodeImpl(oid, type, instance, vendor, model, parentOid,
                              status, state, wwn, nodeId);
        modelNodeMap.put(oid, modelNode);
    }

    /**
     * Processes a <code>Fabric</code> instance into a
     * <code>ModelNode</code>.
     */
    private void processFabric(Fabric fabric, HashMap modelNodeMap,
                                       Transaction tx) {

        // Fabrics have no parent and no attributes beyond type, name and key.
        String type = fabric.getClass().getName();
        String instance = fabric.getName();
        String oid = fabric.getKey();
        String parentOid = null;
        String vendor = null;
        String model  = null;
        String status = null;
        String state  = null;
        String wwn    = null;
        String nodeId = null;

        ModelNodeImpl modelNode =
            new ModelNodeImpl(oid, type, instance, vendor, model, parentOid,
                              status, state, wwn, nodeId);
        modelNodeMap.put(oid, modelNode);
    }

    /**
     * Processes a <code>Switch</code> instance into a <code>ModelNode</code>.
     */
    private void processSwitch(Switch sw, HashMap modelNodeMap,
                               Transaction tx) {

        String type = sw.getClass().getName();
        String instance = sw.getName();
        String oid = sw.getKey();
        // The fabric key becomes the parent link. Among the non-port nodes, only switches fill the
        // WWN field.
        String parentOid = sw.getFabricKey();
        String vendor = sw.getVendor();
        String model  = sw.getModel();
        String status = sw.getStatus();
        String state  = null;
        String wwn    = sw.getWwn();
        String nodeId = null;

        ModelNodeImpl modelNode =
            new ModelNodeImpl(oid, type, instance, vendor, model, parentOid,
                              status, state, wwn, nodeId);
        modelNodeMap.put(oid, modelNode);
    }

    /**
     * Processes a <code>Zone</code> instance into a <code>ModelNode</code>.
     */
    private void processZone(Zone zone, HashMap modelNodeMap,
                             Transaction tx) {

        String type = zone.getClass().getName();
        String instance = zone.getName();
        String oid = zone.getKey();
        // A zone hangs under its fabric, and later receives its member ports as extra children.
        String parentOid = zone.getFabricKey();
        String vendor = null;
        String model  = null;
        String status = null;
        String state  = null;
        String wwn    = null;
        String nodeId = null;

        ModelNodeImpl modelNode =
            new ModelNodeImpl(oid, type, instance, vendor, model, parentOid,
                              status, state, wwn, nodeId);
        modelNodeMap.put(oid, modelNode);
    }

    /**
     * Processes a <code>StorageHost</code> instance into a
     * <code>ModelNode</code>.
     */
    private void processHost(StorageHost host, HashMap modelNodeMap,
                             Transaction tx) {

        String type = host.getClass().getName();
        // The hostname serves as the instance name, and the platform string is placed in the model
        // slot.
        String instance = host.getHostname();
        String oid = host.getKey();
        // When a host has no cluster key, the node stays a root.
        String parentOid = host.getHostClusterKey();
        String vendor = null;
        String model  = host.getPlatform();
        String status = null;
        String state  = null;
        String wwn    = null;
        String nodeId = null;

        ModelNodeImpl modelNode =
            new ModelNodeImpl(oid, type, instance, vendor, model, parentOid,
                              status, state, wwn, nodeId);
        modelNodeMap.put(oid, modelNode);
    }

    /**
     * Processes a <code>StorageSubSystem</code> instance into a
     * <code>ModelNode</code>.
     */
    private void processStorageSubSystem(StorageSubSystem storage,
                                         HashMap modelNodeMap,
                                         Transaction tx) {

        String type = storage.getClass().getName();
        String instance = storage.getName();
        String oid = storage.getKey();
        // The subsystem cluster key becomes the parent link, and vendor, model and status come
        // from the subsystem itself.
        String parentOid = storage.getSubSystemClusterKey();
        String vendor = storage.getVendor();
        String model  = storage.getModel();
        String status = storage.getStatus();
        String state  = null;
        String wwn    = null;
        String nodeId = null;

        ModelNodeImpl modelNode =
            new ModelNodeImpl(oid, type, instance, vendor, model, parentOid,
                              status, state, wwn, nodeId);
        modelNodeMap.put(oid, modelNode);
    }

    /**
     * Processes a <code>HBA</code> instance into a <code>ModelNode</code>.
     */
    private void processHBA(HBA hba, HashMap modelNodeMap, Transaction tx) {

        String type = hba.getClass().getName();
        // The controller number serves as the instance name; the parent is the owning storage
        // host.
        String instance = hba.getControllerNum();
        String oid = hba.getKey();
        String parentOid = hba.getStorageHostKey();
        String vendor = hba.getVendor();
        String model  = hba.getModel();
        String status = hba.getStatus();
        String state  = null;
        String wwn    = null;
        String nodeId = null;

        ModelNodeImpl modelNode =
            new ModelNodeImpl(oid, type, instance, vendor, model, parentOid,
                              status, state, wwn, nodeId);
        modelNodeMap.put(oid, modelNode);
    }

    /**
     * Processes a <code>NxPort</code> instance into a <code>ModelNode</code>.
     */
    private void processPort(NxPort port, HashMap modelNodeMap,
                             Transaction tx) {

        String type = port.getClass().getName();
        // The WWN fills both the instance name and the wwn field.
        String instance = port.getWwn();
        String oid = port.getKey();
        String parentOid = port.getHbaKey();
        String vendor = null;
        String model  = null;
        // Status is derived rather than read: a removable port gets "Lost Comm", any other port
        // gets "OK". processAttachedPorts can still overwrite it.
        String status = port.isRemovable() ? LOST_COMM : OK;
        String state  = port.getState();
        String wwn    = port.getWwn();
        String nodeId = null;

        // a port without an HBA is linked to its storage subsystem parent.
        if (parentOid == null)
            parentOid = port.getStorageSubSystemKey();

        // When both the HBA key and the storage subsystem key are null, the port becomes a root
        // node.
        ModelNodeImpl modelNode =
            new ModelNodeImpl(oid, type, instance, vendor, model, parentOid,
                              status, state, wwn, nodeId);
        modelNodeMap.put(oid, modelNode);
    }

    /**
     * Processes a <code>SwitchPort</code> instance into a
     * <code>ModelNode</code>.
     */
    private void processPort(SwitchPort port, HashMap modelNodeMap,
                             Transaction tx) {

        String type = port.getClass().getName();
        String instance = port.getWwn();
        String oid = port.getKey();
        // The switch key becomes the parent link, so switch ports appear under their switch.
        String parentOid = port.getSwitchKey();
        String vendor = null;
        String model  = null;
        String status = null;
        String state  = port.getState();
        String wwn    = port.getWwn();
        // The port number is turned into a string by concatenation, so port 5 gives nodeId "5".
        // Status stays null here, unlike for NxPorts.
        String nodeId = "" + port.getNumber();

        ModelNodeImpl modelNode =
            new ModelNodeImpl(oid, type, instance, vendor, model, parentOid,
                              status, state, wwn, nodeId);
        // A switch port's status is set only if processAttachedPorts later marks it "Lost Comm".
        modelNodeMap.put(oid, modelNode);
    }

    /**
     * Selects all AttachedPort instances in the database and adds them
     * to the ModelNodes for their respective ports.
     */
    private void processAttachedPorts(HashMap modelNodeMap, Transaction tx)
        throws PersistenceException {

        // Runs inside the caller's transaction, after every port node exists, so port keys can be
        // resolved.
        PersistentObject[] apa =
            tx.getAll(attachedPortClass == null ? (attachedPortClass = classForName("com.sun.netstorage.mgmt.component.model.domain.AttachedPort")) : attachedPortClass);
        for (int i = 0; i < apa.length; i++) {
            AttachedPort attachedPort = (AttachedPort)apa[i];
            // The port key selects the node that receives the attachment; attachments for ports
            // that have no node are ignored.
            String oid = attachedPort.getPortKey();
            ModelNodeImpl modelNode = (ModelNodeImpl)modelNodeMap.get(oid);

            if (modelNode != null) {

                // A record with a null attached key is skipped entirely, including its removable
                // check.
                if (attachedPort.getAttachedPortKey() != null) {
                    modelNode.addAttachedOID(attachedPort.getAttachedPortKey());
                    // Status only ever moves to "Lost Comm" here. For example, an NxPort node
                    // marked "OK" becomes "Lost Comm" when one of its attachment records is
                    // removable, and a switch port's null status becomes "Lost Comm" in the same
                    // way.
                    if (attachedPort.isRemovable())
                        modelNode.setStatus(LOST_COMM);
                }

            }
        }
    } // END ATTACHED PORTS


    /**
     * Status strings placed on port nodes by processPort and processAttachedPorts.
     */
    private final static String LOST_COMM = "Lost Comm";
    private final static String OK = "OK";

    static final String sccs_id = "@(#)TopoPersistenceManager.java 1.16   02/04/30 SMI";


    /**
     * Cached Class objects, each null until the getAll call that needs it resolves it through
     * classForName; they are static, so every call shares them.
     */
    static Class hostClusterClass;
    static Class storageHostClass;
    static Class hbaClass;
    static Class subSystemClusterClass;
    static Class storageSubSystemClass;
    static Class fabricClass;
    static Class switchClass;
    static Class zoneClass;
    static Class nxPortClass;
    static Class switchPortClass;
    static Class attachedPortClass;

    /**
     * ClassNotFoundException is a checked exception, so it is rethrown as NoClassDefFoundError;
     * that lets the ternary expressions above call this method with no throws clause. Only the
     * message is kept.
     */
    static Class classForName(String cls) {
        try { return Class.forName(cls); }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
