package com.sun.netstorage.mgmt.services.topology;

import com.sun.netstorage.mgmt.component.model.api.topology.TopoPersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;

import java.io.PrintWriter;
import java.util.Map;

/**
 * <p/>
 * Implementation of the TopologyService interface.
 * <p/>
 *
 * @version 1.3
 */


public class TopologyServiceImpl_OLD implements TopologyService,
        PhysicalTopologyBuilder, ZoneTopologyBuilder {

    static final String sccs_id =
            "@(#)TopologyServiceImpl_OLD.java 1.3  03/06/17 SMI";

    /**
     * Created lazily by getInstance() and never cleared; reset() swaps the domain and realm inside
     * it instead of replacing the instance.
     */
    private static TopologyServiceImpl_OLD instance_ = null;

    private ManagementDomain domain_ = null;

    private RootRealm rootRealm_ = null;

    /**
     * Default constructor.
     *
     */
    private TopologyServiceImpl_OLD() {
        // Domain and realm start empty and paired; reset() rebuilds both together so they never
        // refer to different generations of nodes.
        domain_ = new ManagementDomain();
        rootRealm_ = new RootRealm();
    }

    /**
     * Silently does nothing for a null node, null array or empty array; fails only when the parent
     * is unknown to the root realm.
     */
    public synchronized void addChildren(
            TSTopologyNode node, TSTopologyNode[] children)
            throws TopologyElementNotFoundException {
        if (node == null || children == null || children.length <= 0) {
            return;
        }
        if (!rootRealm_.contains(node)) {
            //throw an exception if the node is not found w/in the domain
            throw new TopologyElementNotFoundException(
                    "Node not found within topology.");
        }
        // Children not already in the root realm are skipped without error, so a partly unknown
        // array links only the known children.
        for (int i = 0; i < children.length; i++) {
            if (rootRealm_.contains(children[i])) {
                ((TopologyNodeAdapter)node).add(children[i]);
                ((TopologyNodeAdapter)children[i]).setImmediateParent(
                        (TopologyNodeAdapter)node);
            }
        }
    }

    /**
     * Null node, key or value is ignored rather than reported; the realm decides whether the node
     * exists.
     */
    public synchronized void addProperty(
            TSTopologyNode node, Object key, Object value)
            throws TopologyElementNotFoundException {
        if (node == null || key == null || value == null) {
            return;
        }
        rootRealm_.addProperty(node, key, value);
    }

    /**
     * All three lookup arguments are required; any null yields null rather than a partial match.
     */
    public synchronized TSTopologyNode findNode(
            Object key, String wwn, String logicalName) {
        if (key == null || wwn == null || logicalName == null) {
            return null;
        }
        //search all realms
        return rootRealm_.findNode(key, wwn, logicalName);
    }

    public synchronized int getOrphanNodeCount() {
        return domain_.getOrphanNodeCount();
    }

    public synchronized TSTopologyNode[] getOrphanNodes() {
        return domain_.getOrphanNodes();
    }

    /**
     *
     * @param topologyName topology name
     * @throws TopologyElementNotFoundException topo not found
     * @return SAN topo
     *
     */
    public synchronized SanTopology getSanTopology(String topologyName)
            throws TopologyElementNotFoundException {
        return getSanTopology(topologyName, null);
    }


    /**
     * Null arguments are ignored; only the domain reports a missing edge.
     */
    public synchronized void removeEdge(
            TSTopologyNode immediateParent, TSTopologyNode child, Object handle)
            throws TopologyElementNotFoundException {
        if (immediateParent == null || child == null || handle == null) {
            return;
        }
        domain_.removeEdge(immediateParent, child, handle);
    }

    /**
     * Unlike the other mutators, a null node is treated as not found and throws. The node leaves
     * the realm before the domain so both stop holding it.
     */
    public synchronized void removeNode(TSTopologyNode node)
            throws TopologyElementNotFoundException {
        if (node != null && rootRealm_.contains(node)) {
            rootRealm_.removeNode(node);
            domain_.removeNode(node);
        } else {
            // the node was not found
            throw new TopologyElementNotFoundException(
                    "Node not found within topology.");
        }
    }

    /**
     * Null fabric or zone name is ignored; duplicate and missing-fabric checks happen in the
     * domain.
     */
    public synchronized void addZone(
            FabricId fabricId, String zoneName)
            throws TopologyDuplicateElementException,
            TopologyElementNotFoundException {
        if (fabricId == null || zoneName == null) {
            return;
        }
        domain_.addZone(fabricId, zoneName);
    }

    public synchronized void removeZone(
            FabricId fabricId, String zoneName)
            throws TopologyElementNotFoundException {
        if (fabricId == null || zoneName == null) {
            return;
        }
        domain_.removeZone(fabricId, zoneName);
    }

    public synchronized void addZoneMember(
            FabricId fabricId, String zoneName, TSTopologyNode member)
            throws TopologyElementNotFoundException,
            TopologyDuplicateElementException {
        if (fabricId == null || zoneName == null || member == null) {
            return;
        }
        domain_.addZoneMember(fabricId, zoneName, member);
    }

    public synchronized void removeZoneMember(
            FabricId fabricId, String zoneName, TSTopologyNode member)
            throws TopologyElementNotFoundException {
        if (fabricId == null || zoneName == null || member == null) {
            return;
        }
        domain_.removeZoneMember(fabricId, zoneName, member);
    }

    /**
     * Properties may be null; only parent, child and parent name are required.
     */
    public synchronized void addEdge(
            TSTopologyNode immediateParent, TSTopologyNode child,
            String parentName, boolean isConnected, Map properties)
            throws TopologyElementNotFoundException {

        if (null == immediateParent || null == child || null == parentName) {
            return;
        }
        domain_.addEdge(immediateParent, child, parentName,
                isConnected, properties);
    }

    /**
     * Missing identity fields throw here instead of being ignored. The domain builds the node
     * first and the realm then indexes the same instance, so a domain failure leaves the realm
     * untouched.
     */
    public synchronized TSTopologyNode addNode(
            String wwn, String classname, String logicalName,
            Map properties, TSTopologyNode[] children, FabricId fabricId,
            TSTopologyNode immediateParent)
            throws TopologyDuplicateElementException,
            TopologyMalformedNodeException {

        TSTopologyNode node = null;

        if (wwn == null || classname == null || logicalName == null) {
            // illegal argument
            throw new TopologyMalformedNodeException(
                    wwn, classname, logicalName);
        }
        node = domain_.addNode(wwn, classname, logicalName, properties,
                children, fabricId,
                (TopologyNodeAdapter)immediateParent);
        rootRealm_.addNode(node);
        return node;
    }

    /**
     * A null handle returns null without searching.
     */
    public synchronized TSTopologyNode findNode(Object handle) {
        if (null != handle) {
            // search all realms
            return rootRealm_.findNode(handle);
        }
        return null;
    }

    /**
     * Gets an instance of TopologyService.
     *
     * @return a singleton instace of TopologyService.
     */

    public static synchronized TopologyServiceImpl_OLD getInstance() {
        if (instance_ == null) {
            instance_ = new TopologyServiceImpl_OLD();
        }

        return instance_;
    }

    /**
     * <p/>
     * Gets the root realm.
     * <p/>
     *
     * @return the root realm.
     */

    protected RootRealm getRootRealm() {
        return rootRealm_;
    }

    /**
     *
     * @param topoName topo name
     * @param writer writer
     * @throws TopologyElementNotFoundException topo error
     *
     * @return SAN objects
     */
    public synchronized SanTopology getSanTopology(
            String topoName, PrintWriter writer)
            throws TopologyElementNotFoundException {
        // Starts true, though a failed check throws before the value is used, so only a successful
        // check decides.
        boolean testFlag = true;
        try { 
            testFlag = TopoPersistenceManager.getInstance().
                    isTopologyChanged();
        } catch (PersistenceException e) {
            if (writer != null) {
                writer.println();
                writer.println("TopologyServiceImpl.getSanTopology() " +
                        "GJG_DEBUG:");
                writer.println("MODEL 'isTopologyChanged()' method FAILED. " +
                        "Reason: " + e.getMessage());
            }
            // A model failure is reported as not-found so callers handle one checked exception
            // type.
            throw new TopologyElementNotFoundException(e);
        }
 
        // If model data has changed, recreate the caller's 
        // copy of the SAN topology, start to finish.
        if (testFlag || isSimulated_ || writer != null) {
            // Reset the SAN in the caller's environment, 
            // and pull the data from the model again.
            this.reset();
        
            ModelNodeAdapter mna = new ModelNodeAdapter();
            mna.beginModelPull(writer);
                
            if (writer != null) {
                writer.println();
                writer.println("TopologyServiceImpl.getSanTopology() " +
                        "GJG_DEBUG:");
                writer.println("REFRESHING the data, and returning new SAN.");
                writer.println();
            }
        }

        return getSanTopologyCached("Default Root SAN");
    }

    /**
     * <p/>
     * Gets the full san topology.
     *
     *
     * @return a SAN Topology.
     */
    protected synchronized SanTopology getSanTopologyCached() {
        return domain_.getSan("Default Root SAN");
    }

    /**
     * <p/>
     * Gets the full san topology.
     *
     * @param topologyName to be returned.
     * @return a SAN Topology.
     * @throws TopologyElementNotFoundException tpo not found
     */
    public synchronized SanTopology getSanTopologyCached(String topologyName)
            throws TopologyElementNotFoundException {

        // if the topo is a simulate topo, throw the exception to retry the cal
        //  else return the cached topo
        if (isSimulated_){
            throw new TopologyElementNotFoundException(
                    "SAN with given name does NOT exist.");
        }
        return getSanTopologyCached();
    }


    /**
     *
     * @param topologyName topo name
     * @throws TopologyElementNotFoundException topo not found
     * @return simulated SAN topo
     *
     */
    public synchronized SanTopology getSanTopologySim(String topologyName)
            throws TopologyElementNotFoundException {

        reset();
        ModelNodeAdapterSim mna = new ModelNodeAdapterSim();
        mna.beginModelPull( topologyName );
        // flip the flag
        isSimulated_ = true;
        return domain_.getSan("Default Root SAN");
    }

    /**
     * <p/>
     * Tests for the existance of orphan nodes.
     * <p/>
     *
     *
     * @param node an orphan node.
     * @return true if the orphan exists.
     */
    public synchronized boolean isOrphanNode(TSTopologyNode node) {
        if (node != null) {
            return domain_.orphanNodeExists(node);
        }
        return false;
    }

    /**
     * <p/>
     * Resets the state of this object.
     * <p/>
     *
     */
    protected void reset() {
        this.isSimulated_ = false;
        domain_ = new ManagementDomain();
        rootRealm_ = new RootRealm();
    }

    public String toString() {
        return domain_.toString();
    }

    // Set to false by reset().
    // Set to true by getSanTopologySim().
    private boolean isSimulated_ = true;

}
