/*
 * A process-wide topology service backed by two stores: a ManagementDomain holding SANs, orphans,
 * edges and zones, and a RootRealm index used for lookups. Most operations are synchronized on the
 * single instance and ignore calls with null required arguments. They forward to one or both
 * stores. getSanTopology decides whether to rebuild both stores from the persistence layer before
 * returning the root SAN. reset swaps in empty stores, so node handles taken before a rebuild
 * belong to the discarded graph.
 */
package com.sun.netstorage.mgmt.services.topology;

import com.sun.netstorage.mgmt.component.model.api.topology.TopoPersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Map;

/**
* TopologyServiceImpl implements the topology management and discovery
* services. This topology service enables a set of domain publishers to
* maintain a unified topology. It retains the last known state of modeled
* managed entities and supports the ability of servicing client discovery
* requests thru a set of pull/push APIs.
*/

public class TopologyServiceImpl
    implements TopologyService, PhysicalTopologyBuilder, ZoneTopologyBuilder {
  /**
  * Constants
  */
  static final String sccs_id = "@(#)TopologyServiceImpl.java 1.41  02/04/02 SMI";

  /**
   * Created on the first getInstance call; the private constructor keeps other code from making a
   * second one.
   */
  private static TopologyServiceImpl instance_ = null;

  /**
   * reset replaces these stores rather than clearing them, and every method reads the fields anew,
   * so it sees the current stores.
   */
  private ManagementDomain domain_ = null;
  private RootRealm rootRealm_ = null;

  /**
  * Constructor
  */
  private TopologyServiceImpl() {
    domain_ = new ManagementDomain();
    rootRealm_ = new RootRealm();
  }

  public synchronized void addChildren(TSTopologyNode topologyNode,
          TSTopologyNode[] children)
          throws TopologyElementNotFoundException {

    // A null node, a null array or an empty array makes the call a no-op, without checking that
    // the node exists.
    if (topologyNode != null && children != null && children.length > 0) {
      // The parent's existence is checked by looking up its oid in the realm, but children are
      // attached to the passed object, not to the found one.
      TSTopologyNode root  = rootRealm_.findNode(topologyNode.getOid());
      if (root == null) {
        throw new TopologyElementNotFoundException("Node not found within topology.");
      } else {
        for (int i = 0; i < children.length; ++i) {
          // Children unknown to the realm are skipped silently. Accepted ones are appended with no
          // duplicate check, so the same child passed twice is listed twice. Each accepted child
          // gets this node as its immediate parent.
          if (rootRealm_.contains(children[i])) {
              ((TopologyNodeAdapter)topologyNode).add(children[i]);
              
              ((TopologyNodeAdapter)children[i]).setImmediateParent((TopologyNodeAdapter)topologyNode);
              
          }
        }
      }
    }
  }

  public synchronized TSTopologyNode addNode(Object delegate,
                                    String domainId,
                                    String type,
                                    Map properties,
                                    TSTopologyNode[] childNodes)
      throws TopologyDuplicateElementException, TopologyMalformedNodeException {
    return addNode(delegate, domainId, type, properties, childNodes, null);
  }

  public synchronized void addProperty(TSTopologyNode topologyNode, Object key, Object
      property)
      throws TopologyElementNotFoundException {

    if (topologyNode != null && key != null && property != null) {
      rootRealm_.addProperty(topologyNode, key, property);
    }
  }

  public synchronized TSTopologyNode findNode(Object delegate, String domainId,
                                  String type) {
    TSTopologyNode node = null;

    if (delegate != null && domainId != null && type != null) {
      node = rootRealm_.findNode(delegate, domainId, type);
    }

    return node;
  }

  /**
  * Gets an instance of the object.
  * @return the instance
  */
  synchronized public static TopologyServiceImpl getInstance() {
    // The static synchronized method takes the class lock, so concurrent first calls still share
    // one instance.
    if (instance_ == null) {
      instance_ = new TopologyServiceImpl();
    }

    return instance_;
  }

  public synchronized int getOrphanNodeCount() {
    return domain_.getOrphanNodeCount();
  }

  public synchronized TSTopologyNode[] getOrphanNodes() {
    return domain_.getOrphanNodes();
  }

  public synchronized SanTopology[] getSanTopologies() {

    // Only the root SAN is returned, in a one-element array; a failed lookup gives null instead of
    // an exception.
    try {
      SanTopology[] sans = new SanTopology[1];
      sans[0] = getSanTopology(ROOT_SAN_NAME);
      return sans;
    } catch (TopologyElementNotFoundException e) {
      return null;
    }
  }

  /**
  * Returns the SanTopology object with the given name.
  * @param sanName Name associated with the SAN in question.
  * @return The object with the associated members assigned.
  * @throws TopologyElementNotFoundException when no SANs exists in the current
  *          internal representation of the model delegates and nodes.
  */
  public synchronized SanTopology getSanTopology(String sanName)
      throws TopologyElementNotFoundException {
      return getSanTopology(sanName, null);
  }

  public synchronized SanTopology getSanTopology(String sanName,
                                                 PrintWriter out)
      throws TopologyElementNotFoundException {

    // If the persistence layer cannot be asked, the failure is written to out when given and
    // rethrown wrapped, so no stale data is returned.
    boolean topologyHasChanged = false;
    try {
      topologyHasChanged = TopoPersistenceManager.getInstance().isTopologyChanged();
    } catch (PersistenceException ex) {
      if (out != null) {
        PrintWriter writer_ = out;
        writer_.println();
        writer_.println("TopologyServiceImpl.getSanTopology() GJG_DEBUG:");
        writer_.println("MODEL 'isTopologyChanged()' method FAILED. Reason: " + ex.getMessage());
      }
      throw new TopologyElementNotFoundException(ex);
    }

    // The stores are rebuilt when the model changed, when simulated data is loaded, or whenever a
    // writer is passed. Example: on the first call isSimulated_ is still true, so reset clears it
    // and the model is pulled. getSanTopologyCached then returns the new root SAN instead of
    // throwing.
    if (topologyHasChanged || isSimulated_ || out != null) {
      // reset must run before the pull, so the pull fills the fresh stores rather than the old
      // ones.
      reset();
      new ModelNodeAdapter().beginModelPull(out);

      if (out != null) {
        PrintWriter writer_ = out;
        writer_.println();
        writer_.println("TopologyServiceImpl.getSanTopology() GJG_DEBUG:");
        writer_.println("REFRESHING the data, and returning new SAN.");
        writer_.println();
      }
    }

    // The sanName argument is not used; the result is the root SAN.
    return getSanTopologyCached(ROOT_SAN_NAME);
  }

  public synchronized SanTopology getSanTopologyCached(String sanName)
       throws TopologyElementNotFoundException {
    // While the flag is set, including before any real pull, this throws instead of returning
    // data.
    if (isSimulated_) {
      throw new TopologyElementNotFoundException("SAN with given name does NOT exist.");
    } else {
      return domain_.getSan(ROOT_SAN_NAME);
    }
  }
  
  public synchronized SanTopology getSanTopologySim(String sanName)
    throws TopologyElementNotFoundException {
      // reset clears isSimulated_, so the flag is set only after the simulated pull. The SAN is
      // read directly because getSanTopologyCached would throw at this point.
      reset();
      new ModelNodeAdapterSim().beginModelPull(sanName);
      isSimulated_ = true;
      return domain_.getSan(ROOT_SAN_NAME);
  }

  public synchronized boolean isOrphanNode(TSTopologyNode orphan) {
    boolean isOrphan = false;

    if (orphan != null) {
      isOrphan = domain_.orphanNodeExists(orphan);
    }

    return isOrphan;
  }

  public synchronized Date lastOrphanUpdate() {
    return domain_.lastOrphanUpdate();
  }

  public synchronized void removeEdge(TSTopologyNode source, TSTopologyNode
      target, Object edgeKey)
      throws TopologyElementNotFoundException {

    if (source != null && target != null && edgeKey != null) {
      domain_.removeEdge(source, target, edgeKey);
    }
  }

  public synchronized void removeNode(TSTopologyNode topologyNode)
      throws TopologyElementNotFoundException {

    // The realm entry is removed only if present, but the domain store is asked in every case.
    if (topologyNode != null) {
      if (rootRealm_.contains(topologyNode)) {
        rootRealm_.removeNode(topologyNode);
      }

      domain_.removeNode(topologyNode);
    }
  }

  public synchronized void addZone(FabricId fabricId, String zoneName)
      throws TopologyDuplicateElementException, TopologyElementNotFoundException {

    // Zone calls forward to the domain store when all arguments are non-null and otherwise do
    // nothing.
    if (fabricId != null && zoneName != null) {
      domain_.addZone(fabricId, zoneName);
    }
  }

  public synchronized void removeZone(FabricId fabricId, String zoneId)
      throws TopologyElementNotFoundException {

      if (fabricId != null && zoneId != null) {
          domain_.removeZone(fabricId, zoneId);
      }
  }
  public synchronized void addZoneMember(FabricId fabricId, String zoneName,
                                         TSTopologyNode node)
          throws TopologyElementNotFoundException, TopologyDuplicateElementException {

    if (fabricId != null && zoneName != null && node != null) {
      domain_.addZoneMember(fabricId, zoneName, node);
    }
  }

  public synchronized void removeZoneMember(FabricId fabricId, String zoneId, TSTopologyNode node)
          throws TopologyElementNotFoundException {

    if (fabricId != null && zoneId != null && node != null) {
      domain_.removeZoneMember(fabricId, zoneId, node);
    }
  }

  public synchronized TSTopologyNode addNode(Object delegate,
                                    String domainId,
                                    String type,
                                    Map properties,
                                    TSTopologyNode[] childNodes,
                                    FabricId sanId)
      throws TopologyDuplicateElementException, TopologyMalformedNodeException {

    TSTopologyNode newNode = null;

    // All three identity values are required; properties, childNodes and sanId may be null and are
    // passed on as they are.
    if (delegate != null && domainId != null && type != null) {
      // The domain creates the node first; if it throws, nothing has been added to the realm yet.
      newNode = domain_.addNode(delegate, domainId, type, properties,
          childNodes, sanId);
      rootRealm_.addNode(newNode);
    } else {
      // The message lists all three values, so the null one shows as null.
      throw new TopologyMalformedNodeException(delegate, domainId, type);
    }

    return newNode;
  }

  /*
   * True until real model data has been pulled, and again while
   * simulated data is loaded.
   */
  private boolean isSimulated_ = true;

  public synchronized void addEdge(TSTopologyNode tail, TSTopologyNode head, Object key, boolean isChoppable)
      throws TopologyElementNotFoundException {

    if (tail != null && head != null && key != null) {
      domain_.addEdge(tail, head, key, isChoppable);
    }
  }

  public synchronized TSTopologyNode findNode(Object delegate) {
    TSTopologyNode node = null;

    if (delegate != null) {
      node = rootRealm_.findNode(delegate);
    }

    return node;
  }

  protected RootRealm getRootRealm() {
    return rootRealm_;
  }

  protected synchronized SanTopology[] getSanTopologiesCached() {
    return domain_.getSans();
  }


  protected void reset() {
    // Clearing the flag marks the stores as holding real data; getSanTopologySim sets it again
    // afterwards.
    isSimulated_ = false;

    domain_ = new ManagementDomain();
    rootRealm_ = new RootRealm();
  }

  public String toString() {
    return domain_.toString();
  }
}
