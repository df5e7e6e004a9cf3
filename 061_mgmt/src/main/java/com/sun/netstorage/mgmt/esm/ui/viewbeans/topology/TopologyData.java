/*
 * Loads a SAN topology from the topology service and narrows it to one graph for display, plus the
 * fabrics, zones and device nodes that the graph was built around. The full constructor resolves
 * scope and filter fabrics and zones, either from an identity string or from logical names. The
 * private getSANData then picks the whole, physical or zone-logical graph from what was resolved.
 * The paths and connectivity loaders start from that graph and replace it with a subgraph around
 * nodes looked up by identity, or with null when a node is not found. getDASData bypasses the
 * constructor and fills only the graph and the device fields.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.sun.netstorage.mgmt.esm.ui.common.TopologyServiceException;
import com.sun.netstorage.mgmt.services.topology.FabricId;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;
import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;
import com.sun.netstorage.mgmt.services.topology.TopologyGraph;
import com.sun.netstorage.mgmt.services.topology.TopologyServiceImpl;
import com.sun.netstorage.mgmt.services.topology.Zone;

import java.io.PrintWriter;
import java.util.Locale;

/**
 * Class used to silo topology data retrieval.
 */
public final class TopologyData {

  /**
   * Source topology, kept so that the paths and connectivity loaders can build subgraphs from it
   * after the constructor has run; it stays null for DAS data.
   */
  private SanTopology sanTopology;
  /**
   * Graph handed to callers; the static loaders set it after construction, and the paths and
   * connectivity loaders may leave it null.
   */
  private TopologyGraph graph;
  /**
   * Every fabric from the topology, reduced to a single element when a scope fabric is found; it
   * stays null for DAS data.
   */
  private FabricTopology[] fabrics;
  private FabricTopology scopeFabric;
  private Zone scopeZone;
  private FabricTopology filterFabric;
  private Zone filterZone;
  /**
   * Identity strings passed to the paths or connectivity loaders; they are stored even when the
   * matching node lookup fails.
   */
  private String deviceIdentity;
  private String deviceIdentity2;
  /**
   * Nodes found for deviceIdentity and deviceIdentity2; either may be null when the lookup finds
   * nothing.
   */
  private TSTopologyNode deviceNode;
  private TSTopologyNode deviceNode2;

  private static final String sccs_id =
      "@(#)TopologyData.java 1.13  03/10/06 SMI";

  /**
   * Constructor declaration
   */
  public TopologyData(String scopeIdentity,
                      String scopeFabricName,
                      String scopeZoneName,
                      String filterFabricName,
                      String filterZoneName,
                      String stubData,
                      PrintWriter debugWriter,
                      Locale locale)
      throws TopologyElementNotFoundException
  {
    // The topology is fetched first, because every match below searches its fabrics.
    sanTopology = getSanTopology(locale, stubData, debugWriter);
    fabrics = sanTopology.getFabrics();
    // "&&" binds tighter than "||", so the loop runs while a requested scope is still unmatched or
    // a requested filter fabric is still unmatched. It stops as soon as both are found. If no
    // scope and no filter is given, the body never runs. Example: with only filterFabricName set,
    // iteration ends at the first fabric whose logical name equals it.
    for (int f = 0; f < fabrics.length &&
            ((scopeIdentity != null || scopeFabricName != null) && scopeFabric == null ||
            (filterFabricName != null && filterFabric == null));
          f++) {
      FabricId fabricId = fabrics[f].getFabricId();
      String fabricName = fabricId.getLogicalName();
      // When a scope identity is given it takes priority, and scopeFabricName is ignored for
      // scoping.
      if (scopeIdentity != null) {
        // Identities are compared in condensed string form; a fabric without an identity yields
        // null, which never equals a non-null scopeIdentity.
        String fabricIdentity =
            fabricId.getIdentity() != null
            ? fabricId.getIdentity().toCondensedString()
            : null;
        if (!scopeIdentity.equals(fabricIdentity)) {
          // see if the scopeIdentity is actually a zone identity
          Zone zones[] = fabrics[f].getZones();
          // The zone loop does not break, so if several zones in one fabric match, the last one
          // wins. A zone match also fixes the scope fabric to the zone's fabric.
          for (int z = 0; z < zones.length; z++) {
            String zoneIdentity =
                zones[z].getIdentity() != null
                ? zones[z].getIdentity().toCondensedString()
                : null;
            if (scopeIdentity.equals(zoneIdentity)) {
              scopeFabric = fabrics[f];
              scopeZone = zones[z];
            }
          } // end For z
        } else { // scopeIdentity matches fabricIdentity
          scopeFabric = fabrics[f];
        } // end If scopeIdentity...
      } else if (   scopeFabricName != null
                 && scopeFabricName.equals(fabricName)) {
        scopeFabric = fabrics[f];
      } // end If scopeIdentity..
      // The filter fabric is matched by logical name independently of scoping, so one fabric can
      // be both scope and filter.
      if (   filterFabricName != null
          && filterFabricName.equals(fabricName)) {
        filterFabric = fabrics[f];
      }
    } // end For f...

    // The zone name is used only when the identity search did not already pick a zone and a scope
    // fabric exists.
    if (   scopeZone == null
        && scopeFabric != null
        && scopeZoneName != null) {
      scopeZone = scopeFabric.getZone(scopeZoneName);
    }
    // The filter zone is looked up only inside the matched filter fabric; an unmatched filter
    // fabric leaves filterZone null.
    if (   filterZone == null
        && filterFabric != null
        && filterZoneName != null) {
      filterZone = filterFabric.getZone(filterZoneName);
    }

    // Seriously limit available fabrics list
    if (scopeFabric != null) {
      // After this, getFabrics returns only the scope fabric; without a scope match it returns
      // every fabric. The filter fabric is not used to limit this list.
      fabrics = new FabricTopology[] { scopeFabric };
    }
  } // end constructor

  /**
   * Creates an empty instance to be filled in by the static loaders.
   */
  TopologyData() {
  }

  /**
   * May be null after getSANPathsData or getSANConnectivityData when a node could not be found.
   */
  public TopologyGraph getGraph() {
    return graph;
  }

  /**
   * Null for instances built by getDASData, since only the full constructor sets it.
   */
  public FabricTopology[] getFabrics() {
    return fabrics;
  }

  public FabricTopology getScopeFabric() {
    return scopeFabric;
  }

  public Zone getScopeZone() {
    return scopeZone;
  }

  public FabricTopology getFilterFabric() {
    return filterFabric;
  }

  public Zone getFilterZone() {
    return filterZone;
  }

  public TSTopologyNode getDeviceNode() {
    return deviceNode;
  }

  public TSTopologyNode getDeviceNode2() {
    return deviceNode2;
  }

  public String getDeviceIdentity() {
    return deviceIdentity;
  }

  public String getDeviceIdentity2() {
    return deviceIdentity2;
  }

  /**
   * Scope is given as a fabric or zone identity; the name-based scope arguments are passed as
   * null.
   */
  public static TopologyData getSANData(String scopeIdentity,
                                        String filterFabricName,
                                        String filterZoneName,
                                        String stubData,
                                        PrintWriter debugWriter,
                                        Locale locale)
      throws TopologyElementNotFoundException
  {
    return getSANData(scopeIdentity,
                      null,
                      null,
                      filterFabricName,
                      filterZoneName,
                      stubData,
                      debugWriter,
                      locale);
  }

  /**
   * Scope is given by fabric and zone logical names; the identity argument is passed as null.
   */
  public static TopologyData getSANData(String scopeFabricName,
                                        String scopeZoneName,
                                        String filterFabricName,
                                        String filterZoneName,
                                        String stubData,
                                        PrintWriter debugWriter,
                                        Locale locale)
      throws TopologyElementNotFoundException
  {
    return getSANData(null,
                      scopeFabricName,
                      scopeZoneName,
                      filterFabricName,
                      filterZoneName,
                      stubData,
                      debugWriter,
                      locale);
  }

  /**
   * Uses the empty constructor, so fabrics, scope and filter stay null and only the DAS graph and
   * optional host node are set.
   */
  public static TopologyData getDASData(String filterHostIdentity,
                                        String stubData,
                                        PrintWriter debugWriter,
                                        Locale locale)
      throws TopologyElementNotFoundException
  {
    TopologyData data = new TopologyData();
    data.graph = getSanTopology(locale, stubData, debugWriter).getDasTopology();
    // The host lookup is skipped entirely when no identity is given, leaving deviceIdentity and
    // deviceNode null.
    if (filterHostIdentity != null) {
      data.deviceIdentity = filterHostIdentity;
      TopologyServiceImpl topoService = TopologyServiceImpl.getInstance(locale);
      data.deviceNode = topoService.findNode(filterHostIdentity);
    }
    if (debugWriter != null && filterHostIdentity != null) {
      // Logs the host's "Logical Name" property, or "null" when findNode found nothing.
      debugWriter.println(
          "TopologyData.getDASData: host findNode("+filterHostIdentity+") = "+
          (data.deviceNode == null ? "null" : (String)data.deviceNode.getProperty("Logical Name"))
      );
    }
    return data;
  }

  /**
   * Identity-scoped variant of the paths loader; the scope names are passed as null.
   */
  public static TopologyData getSANPathsData(String scopeIdentity,
                                             String filterFabricName,
                                             String filterZoneName,
                                             String hostIdentity,
                                             String storageIdentity,
                                             boolean fullPathsOnly,
                                             String stubData,
                                             PrintWriter debugWriter,
                                             Locale locale)
      throws TopologyElementNotFoundException,
             TopologyServiceException
  {
    return getSANPathsData(scopeIdentity,
                           null,
                           null,
                           filterFabricName,
                           filterZoneName,
                           hostIdentity,
                           storageIdentity,
                           fullPathsOnly,
                           stubData,
                           debugWriter,
                           locale);
  }

  /**
   * Name-scoped variant of the paths loader; the scope identity is passed as null.
   */
  public static TopologyData getSANPathsData(String scopeFabricName,
                                             String scopeZoneName,
                                             String filterFabricName,
                                             String filterZoneName,
                                             String hostIdentity,
                                             String storageIdentity,
                                             boolean fullPathsOnly,
                                             String stubData,
                                             PrintWriter debugWriter,
                                             Locale locale)
      throws TopologyElementNotFoundException,
             TopologyServiceException
  {
    return getSANPathsData(null,
                           scopeFabricName,
                           scopeZoneName,
                           filterFabricName,
                           filterZoneName,
                           hostIdentity,
                           storageIdentity,
                           fullPathsOnly,
                           stubData,
                           debugWriter,
                           locale);
  }

  /**
   * Identity-scoped variant of the connectivity loader; the scope names are passed as null.
   */
  public static TopologyData getSANConnectivityData(String scopeIdentity,
                                                    String filterFabricName,
                                                    String filterZoneName,
                                                    String deviceIdentity,
                                                    boolean directConnectionsOnly,
                                                    String stubData,
                                                    PrintWriter debugWriter,
                                                    Locale locale)
      throws TopologyElementNotFoundException
  {
    return getSANConnectivityData(scopeIdentity,
                                  null,
                                  null,
                                  filterFabricName,
                                  filterZoneName,
                                  deviceIdentity,
                                  directConnectionsOnly,
                                  stubData,
                                  debugWriter,
                                  locale);
  }

  /**
   * Name-scoped variant of the connectivity loader; the scope identity is passed as null.
   */
  public static TopologyData getSANConnectivityData(String scopeFabricName,
                                                    String scopeZoneName,
                                                    String filterFabricName,
                                                    String filterZoneName,
                                                    String deviceIdentity,
                                                    boolean directConnectionsOnly,
                                                    String stubData,
                                                    PrintWriter debugWriter,
                                                    Locale locale)
      throws TopologyElementNotFoundException
  {
    return getSANConnectivityData(null,
                                  scopeFabricName,
                                  scopeZoneName,
                                  filterFabricName,
                                  filterZoneName,
                                  deviceIdentity,
                                  directConnectionsOnly,
                                  stubData,
                                  debugWriter,
                                  locale);
  }


  /**
   * Common SAN data loading method.
   */
  private static TopologyData getSANData(String scopeIdentity,
                                         String scopeFabricName,
                                         String scopeZoneName,
                                         String filterFabricName,
                                         String filterZoneName,
                                         String stubData,
                                         PrintWriter debugWriter,
                                         Locale locale)
      throws TopologyElementNotFoundException
  {
    // The constructor resolves scope and filter; only the scope decides which graph is chosen
    // below.
    TopologyData data = new TopologyData(scopeIdentity,
                                         scopeFabricName,
                                         scopeZoneName,
                                         filterFabricName,
                                         filterZoneName,
                                         stubData,
                                         debugWriter,
                                         locale);
    // No scope fabric gives the whole SAN. A fabric without a zone gives its physical topology. A
    // fabric with a zone gives the logical topology of that zone, looked up by the zone's name.
    // Example: a scope identity matching a zone sets both the fabric and the zone, so the zone's
    // logical graph is used.
    if (data.scopeFabric == null) {
      data.graph = data.sanTopology.getAll();
    } else if (data.scopeZone == null) {
      data.graph = data.scopeFabric.getPhysicalTopology();
    } else {
      data.graph = data.scopeFabric.getLogicalTopology(data.scopeZone.getName());
    }
    return data;
  }

  private static TopologyData getSANPathsData(String scopeIdentity,
                                              String scopeFabricName,
                                              String scopeZoneName,
                                              String filterFabricName,
                                              String filterZoneName,
                                              String hostIdentity,
                                              String storageIdentity,
                                              boolean fullPathsOnly,
                                              String stubData,
                                              PrintWriter debugWriter,
                                              Locale locale)
      throws TopologyElementNotFoundException
  {
    // The paths graph is derived from the scoped graph, so scoping restricts which paths can
    // appear.
    TopologyData data = getSANData(scopeIdentity,
                                   scopeFabricName,
                                   scopeZoneName,
                                   filterFabricName,
                                   filterZoneName,
                                   stubData,
                                   debugWriter,
                                   locale);
    TopologyServiceImpl topoService = TopologyServiceImpl.getInstance(locale);
    TSTopologyNode hostNode;
    data.deviceIdentity = hostIdentity;
    // The chained assignment stores the node both in the instance field and in the local used
    // below.
    hostNode = data.deviceNode = topoService.findNode(hostIdentity);
    TSTopologyNode storageNode;
    data.deviceIdentity2 = storageIdentity;
    storageNode = data.deviceNode2 = topoService.findNode(storageIdentity);
    // Only the first missing node is logged; when the host is missing, the storage lookup result
    // is not reported.
    if (debugWriter != null) {
      if (hostNode == null) {
        debugWriter.println(
            "TopologyData.getSANPathsData: host findNode("+hostIdentity+") = null");
      } else if (storageNode == null) {
        debugWriter.println(
            "TopologyData.getSANPathsData: storage findNode("+storageIdentity+") = null");
      } else {
        debugWriter.println(
            "Calling SanTopology.getPathsGraph( graph[count="+data.graph.getNodeCount()+"], "+
              "host[oid="+hostNode.getOid()+", LOGICAL_NAME="+hostNode.getProperty("Logical Name")+"], "+
              "storage[oid="+storageNode.getOid()+", LOGICAL_NAME="+storageNode.getProperty("Logical Name")+"], "+
              (!fullPathsOnly)+")");
      }
    }
    if (hostNode != null && storageNode != null) {
      // The flag is inverted before the call. Example: fullPathsOnly true passes false to
      // getPathsGraph.
      data.graph = data.sanTopology.getPathsGraph(data.graph, hostNode, storageNode, !fullPathsOnly);
    } else {
      // Callers must handle a null graph, even though the device identity fields are still set.
      data.graph = null;
    }
    return data;
  }

  private static TopologyData getSANConnectivityData(String scopeIdentity,
                                                     String scopeFabricName,
                                                     String scopeZoneName,
                                                     String filterFabricName,
                                                     String filterZoneName,
                                                     String deviceIdentity,
                                                     boolean directConnectionsOnly,
                                                     String stubData,
                                                     PrintWriter debugWriter,
                                                     Locale locale)
      throws TopologyElementNotFoundException
  {
    // The connectivity graph is derived from the scoped graph, as in the paths loader.
    TopologyData data = getSANData(scopeIdentity,
                                   scopeFabricName,
                                   scopeZoneName,
                                   filterFabricName,
                                   filterZoneName,
                                   stubData,
                                   debugWriter,
                                   locale);
    TopologyServiceImpl topoService = TopologyServiceImpl.getInstance(locale);
    data.deviceIdentity = deviceIdentity;
    data.deviceNode = topoService.findNode(deviceIdentity);
    // When logging is on and the node was found, the graph's node count is read here.
    if (debugWriter != null) {
      if (data.deviceNode == null) {
        debugWriter.println(
            "TopologyData.getSANConnectivityData: findNode("+deviceIdentity+") = null");
      } else {
        debugWriter.println(
            "Calling SanTopology.( graph[count="+data.graph.getNodeCount()+"], "+
              "node[oid="+data.deviceNode.getOid()+", LOGICAL_NAME="+data.deviceNode.getProperty("Logical Name")+"], "+
              (!directConnectionsOnly)+")");
      }
    }
    if (data.deviceNode != null) {
      // The flag is inverted before the call. Example: directConnectionsOnly true passes false to
      // getConnectivityGraph.
      data.graph = data.sanTopology.getConnectivityGraph(data.graph, data.deviceNode, !directConnectionsOnly);
    } else {
      // Returns a null graph when no node was found for the identity.
      data.graph = null;
    }
    return data;
  }


  /**
   * Shared by every loader: a non-null stubData selects simulated topology built from that string,
   * otherwise the live topology is requested with an empty string argument.
   */
  private static SanTopology getSanTopology(Locale locale, String stubData, PrintWriter debugWriter)
      throws TopologyElementNotFoundException
  {
    TopologyServiceImpl topoService = TopologyServiceImpl.getInstance(locale);
    SanTopology sanTopology = null;

    try {
      if (stubData != null) {
        sanTopology = topoService.getSanTopologySim(stubData);
        if (debugWriter != null) {
          debugWriter.println("Using fake data from getSanTopologySim(\""+stubData+"\")");
        }
      } else {
        sanTopology = topoService.getSanTopology("", debugWriter);
        if (debugWriter != null) {
          debugWriter.println("Using real data from getSanTopology()");
        }
      }
    } catch (TopologyElementNotFoundException tenfe) {
      if (debugWriter != null) {
        debugWriter.println("TopolologyService.getSanTopology() failed:");
        tenfe.printStackTrace(debugWriter);
      }
      // The cached topology is the fallback. A failure here is only logged, so that the original
      // failure can be reported below.
      try {
        sanTopology =
            topoService.getSanTopologyCached("");
        if (debugWriter != null) {
          debugWriter.println(
              sanTopology == null
              ? "Using no data: getSanTopologyCached() returned null"
              : "Using cached data from getSanTopologyCached()"
          );
        }
      } catch (TopologyElementNotFoundException tenfe2) {
        if (debugWriter != null) {
          debugWriter.println("TopolologyService.getSanTopologyCached() failed");
          tenfe2.printStackTrace(debugWriter);
        }
      }
      // When the cache also yields nothing, the exception from the first fetch is thrown, not the
      // one from the cache.
      if (sanTopology == null) {
        throw tenfe;
      }
    }
    return sanTopology;
  }


} // end TopologyData
