package com.sun.netstorage.mgmt.services.topology;

import java.io.PrintWriter;

/**
 * TopologyService is an interface that defines a topology management set of
 * services. These services enable a set of publishers to maintain a unified
 * topology at the domain level. It retains the last known state of modeled
 * managed entities and supports the ability of servicing client discovery
 * requests thru a set of pull/push APIs.
 */

public interface TopologyService  {

  static final String sccs_id = "@(#)TopologyService.java 1.26  02/03/11 SMI";

  /**
   * Name that is used/reserved, and present, by convention ONLY.
   * Intended to represent overall graph which holds all Topologys.
   */
  public static final String DAS_TOPOLOGY = "DAS Topology";

  /**
   * Identifies a Fabric Object
   */
  public static final String FABRIC_TYPE = "com.sun.netstorage.mgmt.component.model.domain.Fabric";

  /**
   * Identifies an Host Bus Adapter Object
   */
  public static final String HBA_TYPE = "com.sun.netstorage.mgmt.component.model.domain.HBA";

  /**
   * Identifies an Host Cluster Object.
   */
  public static final String HOST_CLUSTER_TYPE = "com.sun.netstorage.mgmt.component.model.domain.HostCluster";

  /**
   * Identifies an Switch NX_Port Object, not from legacy sympathy, but strictly
   * used for the purpose of creating an endpoint edge in a san configuration.
   */
  public static final String NX_PORT_TYPE = "com.sun.netstorage.mgmt.component.model.domain.NxPort";

  /**
   * Identifies a Port Object.
   */
  public static final String PORT_TYPE = "com.sun.netstorage.mgmt.component.model.domain.Port";

  /**
   * Identifies an Storage SubSystem Cluster, not from legacy sympathy,
   * but strictly designed to aggregate into one virtual storage device those
   * arrays that have been detected as clustered.
   */
  public static final String SS_CLUSTER_TYPE = "com.sun.netstorage.mgmt.component.model.domain.SubSystemCluster";

  /**
   * Node property holding the status.
   */
  public static final String STATUS = "Status";

  /**
   * Identifies an Storage Host Object
   */
  public static final String STORAGE_HOST_TYPE = "com.sun.netstorage.mgmt.component.model.domain.StorageHost";

  /**
   * Identifies an Storage SubSystem Object
   */
  public static final String STORAGE_SS_TYPE =
      "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem";

  /**
   * Identifies an Switch Port Type Object
   */
  public static final String SWITCH_PORT_TYPE =
      "com.sun.netstorage.mgmt.component.model.domain.SwitchPort";

  /**
   * Identifies an Switch Object
   */
  public static final String SWITCH_TYPE     = "com.sun.netstorage.mgmt.component.model.domain.Switch";
  /**
   * Identifies an Zone Type Object
   */
  public static final String ZONE_TYPE       = "com.sun.netstorage.mgmt.component.model.domain.Zone";
  /**
   * Some possible node properties.
   */
  public static final String MODEL = "Model Number";
  /**
   * Property keys used in a node's properties map, as NAME, PORT_NUMBER, PORT_STATE, VENDOR and
   * WWN.
   */
  public static final String NAME = "Name";
  public static final String PORT_NUMBER = "Port Number";
  public static final String PORT_STATE = "Port State";
  public static final String VENDOR = "Vendor";
  public static final String WWN = "WWN";

  /**
   * Name of the default root SAN
   */
  public static final String ROOT_SAN_NAME = "Default Root SAN";

  /**
   * Find a node within a san or sans or orphan nodes.
   *
   * Example:
   *      FabricId fid = new FabricId();
   *      Fabric bank = new Fabric(null, fid,(byte)65,"bank");
   *      TSTopologyNode node = service.findNode(bank, "FID = 0x00000001", FABRIC_TYPE);
   *
   * @param semanticObject the object managed by the model as delegate that
   *            represents the element
   * @param domainId unique identifier used by the domain that in conjunction
   *            with the semantic object and the type identifies the element
   * @param type element type, such as array controller or switch.
   * @return Node reference for the one with the matching criteria passed.
   */
  TSTopologyNode findNode(Object semanticObject, String domainId,
                      String type);

  /**
   * Returns the number of orphan nodes that are in the system.
   *
   * Example:
   *      int orphanCount = service.getOrphanNodeCount()
   *
   * @return the number of nodes currently considered to be orphaned.
   *          An orphaned node is a node not part of any san.
   */
  int getOrphanNodeCount();

  /**
   * Returns an array of nodes which represent the disconnected nodes in the
   * topology, if they exist. These nodes can be used as valid handles into
   * the current subtree which makes them up.
   *
   * Example:
   *      TSTopologyNode[] orphans = service.getOrphanNodes();
   *
   * @return dangling nodes from the current topology, or an empty array if
   *          there exists none.
   */
  TSTopologyNode[] getOrphanNodes();

  /**
   * Returns the SanTopology objects that are available. The current
   * implementation supports ONLY one default top level San.
   *
   * Example:
   *      SanTopology topos[] = service.getSanTopologies()
   *      Iterator itor = IteratorUtilities.asIterator(topos[0].nodes());
   *      while(itor.hasNext()){
   *          TSTopologyNode node = (TSTopologyNode)itor.next();
   *      }
   *
   * @return an array containing a reference to each Sans available, or null
   *          if none could be found.
   */
  SanTopology[] getSanTopologies();

  /**
   * Returns the SanTopology object with a given name.
   *
   * @param sanId Must be a valid DAS SAN name
   * @return SanTopology object correspounding to the San.
   * @throws TopologyElementNotFoundException when a Sans with the name sanId
   *          could not be found
   */
  SanTopology getSanTopology(String sanId)
      throws TopologyElementNotFoundException;

  /**
   * Find a node within a san or sans or orphan nodes. Uses the delegate and the enclosing object
   * reference to extract the look up criteria.
   *
   * Example:
   *      ArrayController controller = new ArrayController("Array 1");
   *      TSTopologyNode node = service.findNode(controller);
   *
   * @param semanticObject the object managed by the model as semantic object that
   *            represents the element
   * @return Node reference for the one with the matching criteria passed.
   */
  TSTopologyNode findNode(Object semanticObject);

  /**
   * Returns the SanTopology object with a given name, writing diagnostic
   * output to the given writer.
   *
   * @param sanId Must be a valid DAS SAN name
   * @param out writer for diagnostic output, may be null
   * @return SanTopology object correspounding to the San.
   * @throws TopologyElementNotFoundException when a Sans with the name sanId
   *          could not be found
   */
  SanTopology getSanTopology(String sanId, PrintWriter out)
      throws TopologyElementNotFoundException;

  /**
   * Returns the SanTopology object correspounding to the Sans that match the
   * given name.
   *
   * Example:
   *      SanTopology topo = service.getSanTopologyCached("FC 0:23")
   *
   * @param sanName must be a valid SAN name.
   * @return a reference to the sans object;
   * @throws TopologyElementNotFoundException when no Sans exists in the current
   *           internal representation of the FC 0:23 by name.
   */
  SanTopology getSanTopologyCached(String sanName)
       throws TopologyElementNotFoundException;

  /**
   * Checks if <code>orphan</code> exists in the topology as an orphan node.
   *
   * Example:
   *      boolean isCompute = service.isOrphanNode(host.getNode());
   *      if (isCompute) System.out.println("It is a compute node");
   *
   * @param orphan the node we're checking to see if it resides in the
   *        topology
   * @return true if <code>orphan</code> is an orphan node, false otherwise
   */
  boolean isOrphanNode(TSTopologyNode orphan);
}
