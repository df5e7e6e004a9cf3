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
 * A class to hold return values from various static methods used to retrieve
 * filtered topology data.
 *
 */
public final class TopologyData {
    /**
     * The TopologyGraph with filtered data, or null if the requested device
     * nodes were not found.
     */
    private TopologyGraph graph ;

    /**
     * Array of the fabrics in the San Topology. If scopeFabric is non-null,
     * it will be the only fabric in this array.
     */
    private FabricTopology[] fabrics ;

    /**
     * Fabric that contains the fabric identity or fabricName passed to one of
     * the factory methods, or null if the caller did not specify a scope
     * fabric.
     */
    private FabricTopology scopeFabric ;

    /**
     * Zone that matches the zone identity or zoneName passed to one of
     * the factory methods, or null if the caller did not specify a scope
     * zone.
     */
    private Zone scopeZone ;

    /**
     * Fabric passed to one of the factory methods as a fabricName parameter,
     * or null if the caller did not specify a filter fabric.
     */
    private FabricTopology filterFabric ;

    /**
     * Zone that matches the zoneName parameter passed to one of
     * the factory methods, or null if the caller did not specify a filter
     * fabric or zone.
     */
    private Zone filterZone ;

    /**
     * Identity string of the device passed in by the caller.
     * Null if the calling method did not have a single optional or required
     * deviceIdentity parameter.
     */
    private String deviceIdentity ;

    /**
     * Identity string of the second device passed in by the caller. Null if
     * the calling method did not have a second device identity parameter.
     */
    private String deviceIdentity2 ;
    /**
     * Set from findNode() on the first device identity. It is null when no identity was given or
     * the node was not found.
     */
    private TSTopologyNode deviceNode ;
    /**
     * Node for deviceIdentity2. It stays null unless set by a paths lookup.
     */
    private TSTopologyNode deviceNode2 ;

    /**
     * The full SanTopology that was used for the calculation, either from
     * server calls or from stub data.
     */
    private SanTopology sanTopology ;

    /**
     * Never read within this class.
     */
    private static final String sccs_id =
        "@(#)TopologyData.java 1.13  03/10/03 SMI" ;

    /**
     * Create a new instance, gathering data from the SanTopology and looking
     * up the scope and filter fabrics and zones.
     * @param scopeIdentity condensed Identity string for the scope fabric or
     * zone or null. If scopeIdentity is non-null, scopeFabricName is ignored.
     * @param scopeFabricName logical name of fabric to scope to, or null. If
     * scopeIdentity is non-null, scopeFabricName is ignored.
     * @param scopeZoneName logical name of zone in scope fabric to scope to
     * or null. Only used if a scope fabric was found and no scope zone was
     * found by identity.
     * @param filterFabricName if non-null, the name of the filter fabric
     * @param filterZoneName if non-null, the name of the filter zone in the
     * filter fabric; ignored if no filter fabric was found
     * @param stubData stub cookie to pass to
     * <tt>TopologyService.getSanTopologySim()<tt> or null
     * @param debugWriter PrintWriter to send trace message to or null
     * @param locale Locale to pass to <tt>TopologyServiceImpl.getInstance()
     * </tt> or null
     * @throws TopologyElementNotFoundException if something goes wrong getting
     * topology info
     */
    public TopologyData(
        String scopeIdentity,
        String scopeFabricName,
        String scopeZoneName,
        String filterFabricName,
        String filterZoneName,
        String stubData,
        PrintWriter debugWriter,
        Locale locale)
        throws TopologyElementNotFoundException {

        // get either Real or Stubbed San Topology
        this.sanTopology = getSanTopology(locale, stubData, debugWriter) ;

        // Starts as every fabric in the topology. It is narrowed to the single scope fabric only
        // at the end, after the search loop has walked the full array.
        this.fabrics = this.sanTopology.getFabrics() ;

        // Search the topology for the scope and filter fabrics until both
        // requested ones are found
        for (int f = 0;
            f < this.fabrics.length &&
                ( ((scopeIdentity != null || scopeFabricName != null) &&
                   this.scopeFabric == null) ||
                 (filterFabricName != null && this.filterFabric == null) );
             f++) {

            // Both scope and filter are matched against the same fabric in each pass, so one
            // fabric can be the scope and the filter at the same time.
            FabricId fabricId = this.fabrics[f].getFabricId() ;
            String fabricName = fabricId.getLogicalName() ;

            // An identity takes precedence over scopeFabricName. When scopeIdentity is non-null
            // the name branch below is never tried, even if no fabric or zone matches the
            // identity.
            if (scopeIdentity != null) {
                // A fabric with no identity yields null here. The equals() call then returns
                // false, so identity-less fabrics are skipped rather than causing a failure.
                String fabricIdentity = fabricId.getIdentity() != null ?
                    fabricId.getIdentity().toCondensedString() : null ;

                // The fabric identity is tested first. A fabric whose own identity matches is
                // never searched for a zone with that identity.
                if (scopeIdentity.equals(fabricIdentity)) {
                    // fabric is the scope (highest priority)
                    this.scopeFabric = this.fabrics[f] ;
                }
                else {
                    // maybe this fabric contains the zone that is the scope
                    Zone[] zones = this.fabrics[f].getZones() ;

                    // The zone loop does not stop at a match. If several zones carried the same
                    // identity, the last one found would win. The outer loop does stop on the next
                    // pass, because scopeFabric is now set.
                    for (int z = 0; z < zones.length; z++) {
                        // A zone with no identity compares as null and never matches.
                        String zoneIdentity = zones[z].getIdentity() != null ?
                            zones[z].getIdentity().toCondensedString() : null ;

                        // A zone match sets both scopeFabric and scopeZone. Because scopeZone is
                        // then non-null, the by-name zone lookup after the loop is skipped.
                        if (scopeIdentity.equals(zoneIdentity)) {
                            // yes, we found identity of the scope zone
                            this.scopeFabric = this.fabrics[f] ;
                            // The fabric that owns the matched zone becomes the scope fabric, so
                            // the zone is always read from that same fabric later.
                            this.scopeZone = zones[z] ;
                        }
                    }
                }
            }
            else if (scopeFabricName != null &&
                     scopeFabricName.equals(fabricName)) {
                // fabric is the scope
                this.scopeFabric = this.fabrics[f] ;
            }

            // This check is independent of the scope checks above, so the filter fabric is found
            // even when it differs from the scope fabric.
            if (filterFabricName != null &&
                filterFabricName.equals(fabricName)) {
                // fabric is the filter
                this.filterFabric = this.fabrics[f] ;
            }
        }

        // scopeZoneName is only a fallback. It is used only when a scope fabric was found and no
        // zone was matched by identity. Without a scope fabric the name is silently ignored.
        if (this.scopeZone == null && this.scopeFabric != null &&
            scopeZoneName != null) {
            // look up the scope zone by name in the scope fabric
            this.scopeZone = this.scopeFabric.getZone(scopeZoneName) ;
        }

        // filterZone is never set before this point, so the first test always holds. A
        // filterZoneName with no matching filter fabric is dropped.
        if (this.filterZone == null && this.filterFabric != null &&
            filterZoneName != null) {
            // look up the filter zone by name in the filter fabric
            this.filterZone = this.filterFabric.getZone(filterZoneName) ;
        }

        // After scoping, fabrics holds exactly one element. For example, with three fabrics where
        // the second is the scope, the result is { fabrics[1] }. With no scope, all three remain.
        if (this.scopeFabric != null) {
            // We have a fabric so wrap it up for fabrics array
            this.fabrics = new FabricTopology[] { this.scopeFabric } ;
        }
        // else this.fabrics = fabrics (the whole database)
    }

    /**
     * Creates an empty instance for factory methods that fill in the fields
     * directly.
     */
    TopologyData() {
    }

    public TopologyGraph getGraph() {
        return this.graph ;
    }

    public FabricTopology[] getFabrics() {
        return this.fabrics ;
    }

    public FabricTopology getScopeFabric() {
        return this.scopeFabric ;
    }

    public Zone getScopeZone() {
        return this.scopeZone ;
    }

    public FabricTopology getFilterFabric() {
        return this.filterFabric ;
    }

    public Zone getFilterZone() {
        return this.filterZone ;
    }

    public TSTopologyNode getDeviceNode() {
        return this.deviceNode ;
    }

    public TSTopologyNode getDeviceNode2() {
        return this.deviceNode2 ;
    }

    public String getDeviceIdentity() {
        return this.deviceIdentity ;
    }

    public String getDeviceIdentity2() {
        return this.deviceIdentity2 ;
    }

    /**
     * Get a SanTopology, either real or stubbed. If stubData is non-null,
     * stubbed data is used instead of calling the server.
     * <p>sanTopology:
     * <ol>
     *   <li>result from <tt>TopologyServiceImpl.getSanTopologySim()</tt> or
     *       <tt>TopologyServiceImpl.getSanTopology()</tt>, or if that fails
     *   <li>cached result from <tt>TopologyServiceImpl.getSanTopologyCached()
     *       </tt>
     * </ol>
     * <p>If no topology can be obtained, the original
     * <tt>TopologyElementNotFoundException</tt> is thrown.
     * @param locale Locale to pass to TopologyServiceImpl.getInstance()
     * @param stubData stub cookie to pass to
     * TopologyService.getSanTopology(Sim) or null
     * @param debugWriter PrintWriter to send trace message to or null
     */
    private static SanTopology getSanTopology(
        Locale locale, String stubData, PrintWriter debugWriter)
        throws TopologyElementNotFoundException {

        // The same locale is used to get this instance as is used for the later findNode() calls.
        TopologyServiceImpl topoService =
            TopologyServiceImpl.getInstance(locale) ;
        SanTopology sanTopology = null ;

        try {
            // Stub data and real server data are mutually exclusive. A non-null stubData means the
            // server is never called, even as a fallback.
            if (stubData != null) {
                // First try search for the stubbed out SanTopology
                sanTopology = topoService.getSanTopologySim(stubData) ;
                if (debugWriter != null) {
                    debugWriter.println(
                        "Using fake data from getSanTopologySim(\"" +
                        stubData + "\")") ;
                }
            }
            else {
                // Try a real call to the server
                sanTopology = topoService.getSanTopology("", debugWriter) ;
                if (debugWriter != null) {
                    debugWriter.println("Using real data from getSanTopology()");
                }
            }
        }
        catch (TopologyElementNotFoundException tenfe) {
            // Okay, no stubbed data or failed server call ...

            if (debugWriter != null) {
                // This trace runs for both the stub call and the server call, even though the
                // message names getSanTopology().
                debugWriter.println("TopolologyService.getSanTopology() " +
                    "failed:") ;
                tenfe.printStackTrace(debugWriter) ;
            }

            // The cache is tried after a failed stub lookup as well as after a failed server call.
            try {
                // do we already have cached data?
                sanTopology = topoService.getSanTopologyCached("") ;
                if (debugWriter != null) {
                    debugWriter.println(
                        sanTopology == null
                        ? "Using no data: getSanTopologyCached() returned null"
                        : "Using cached data from getSanTopologyCached()");
                }
            }
            catch (TopologyElementNotFoundException tenfe2) {
                if (debugWriter != null) {
                    debugWriter.println("TopolologyService." +
                        "getSanTopologyCached() failed") ;
                    tenfe2.printStackTrace(debugWriter) ;
                }
            }

            // report the original failure if we could not find any data
            if (sanTopology == null) {
                // Rethrowing the original exception reports the primary failure rather than the
                // cache failure.
                throw tenfe ;
            }
        }

        // The result is non-null on the success path only if the service returned non-null. A null
        // from the stub or the server call is passed through without trying the cache.
        return sanTopology ;
    }

    /**
     * Get the DAS topology from real or stubbed data and return a
     * TopologyData instance.
     * @param filterHostIdentity if non-null, the TopologyData deviceIdentity
     * field will be populated with this identity condensed string and the
     * deviceNode will be the findNode() result of this Identity.
     * @param stubData stub cookie to pass to
     * <tt>TopologyService.getSanTopologySim()<tt> or null
     * @param debugWriter PrintWriter to send trace message to or null
     * @param locale Locale to pass to <tt>TopologyServiceImpl.getInstance()
     * </tt> or null
     * @throws TopologyElementNotFoundException if something goes wrong getting
     * topology info
     */
    public static TopologyData getDASData(
        String filterHostIdentity,
        String stubData,
        PrintWriter debugWriter,
        Locale locale)
        throws TopologyElementNotFoundException {
        // The empty constructor is used, so no scope or filter is applied to DAS data. fabrics,
        // scopeFabric and sanTopology all stay null.
        TopologyData data = new TopologyData() ;

        // get either Real or Stubbed San Topology
        SanTopology sanTo = getSanTopology(locale, stubData, debugWriter) ;

        // The graph is the whole DAS topology. Unlike the SAN methods, it is not narrowed to the
        // host node.
        data.graph = sanTo.getDasTopology() ;

        if (filterHostIdentity != null) {
            data.deviceIdentity = filterHostIdentity ;

            // A second service instance is fetched here to run the node lookup.
            TopologyServiceImpl topoService =
                TopologyServiceImpl.getInstance(locale) ;
            // The node lookup uses the whole service, not the DAS graph, so a node may be found
            // even if it is absent from the graph.
            data.deviceNode = topoService.findNode(filterHostIdentity) ;
        }

        // The trace casts the "Logical Name" property to String, so that property must hold a
        // String or this line throws ClassCastException.
        if (debugWriter != null && filterHostIdentity != null) {
            debugWriter.println("TopologyData.getDASData: host findNode(" +
                filterHostIdentity + ") = " +
                (data.deviceNode == null ? "null" :
                    (String) data.deviceNode.getProperty("Logical Name"))) ;
        }

        return data ;
    }

    /**
     * Read the San Topology.
     * Get either the real topology or stubbed data.
     * Scope the graph down to scopeIdentity if that is non-null or keep the
     * whole graph.
     * Get nodes for hostIdentity and storageIdentity condensed strings.
     * If both are found, filter down to the paths graph between them,
     * otherwise the graph is null.
     *
     * @param scopeIdentity condensed identity of the scope fabric or zone,
     * or null
     * @param filterFabricName if non-null, name of the filter fabric
     * @param filterZoneName if non-null, name of the filter zone in the
     * filter fabric
     * @param hostIdentity condensed Identity string of the host node
     * @param storageIdentity condensed Identity string of the storage node
     * @param fullPathsOnly passed inverted to
     * <tt>SanTopology.getPathsGraph()</tt>
     * @param stubData stub cookie to pass to
     * TopologyService.getSanTopology(Sim) or null
     * @param debugWriter PrintWriter to send trace message to or null
     * @param locale Locale to pass to TopologyServiceImpl.getInstance()
     * @throws TopologyElementNotFoundException if getting the topology
     * failed
     */
    public static TopologyData getSANPathsData(
        String scopeIdentity,
        String filterFabricName,
        String filterZoneName,
        String hostIdentity,
        String storageIdentity,
        boolean fullPathsOnly,
        String stubData,
        PrintWriter debugWriter,
        Locale locale)
        throws TopologyElementNotFoundException, TopologyServiceException {
        // The identity overload passes null names, so scoping is driven by scopeIdentity alone.
        return getSANPathsData(
            scopeIdentity,
            null, // scopeFabricName
            null, // scopeZoneName
            filterFabricName,
            filterZoneName,
            hostIdentity,
            storageIdentity,
            fullPathsOnly,
            stubData,
            debugWriter,
            locale) ;
    }

    /**
     * Read the San Topology.
     * Get either the real topology or stubbed data.
     * Scope the graph down to scopeFabricName/scopeZoneName if
     * scopeFabricName is non-null, else keep the whole graph.
     * Get nodes for hostIdentity and storageIdentity condensed strings.
     * If both are found, filter down to the paths graph between them,
     * otherwise the graph is null.
     *
     * @param scopeFabricName logical fabric name of fabric to scope to, or null
     * @param scopeZoneName logical name of zone in scope fabric to scope to or
     * null. As the name implies, can not be used without a non-null
     * scopeFabricName.
     * @param filterFabricName if non-null, name of the filter fabric
     * @param filterZoneName if non-null, name of the filter zone in the
     * filter fabric
     * @param hostIdentity condensed Identity string of the host node
     * @param storageIdentity condensed Identity string of the storage node
     * @param fullPathsOnly passed inverted to
     * <tt>SanTopology.getPathsGraph()</tt>
     * @param stubData stub cookie to pass to
     * TopologyService.getSanTopology(Sim) or null
     * @param debugWriter PrintWriter to send trace message to or null
     * @param locale Locale to pass to TopologyServiceImpl.getInstance()
     * @throws TopologyElementNotFoundException if getting the topology
     * failed
     */
    public static TopologyData getSANPathsData(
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
        throws TopologyElementNotFoundException, TopologyServiceException {
        // The name overload passes a null identity, so the constructor falls back to matching by
        // fabric name.
        return getSANPathsData(
            null, // scopeIdentity
            scopeFabricName,
            scopeZoneName,
            filterFabricName,
            filterZoneName,
            hostIdentity,
            storageIdentity,
            fullPathsOnly,
            stubData,
            debugWriter,
            locale) ;
    }

    /**
     * Read the San Topology.
     * Get either the real topology or stubbed data.
     * Scope the graph down to scopeIdentity if that is non-null, else keep
     * the whole graph.
     * Get the node for the deviceIdentity condensed string.
     * If it is found, filter down to its connectivity graph, otherwise the
     * graph is null.
     *
     * @param scopeIdentity condensed identity of the scope fabric or zone,
     * or null
     * @param filterFabricName if non-null, name of the filter fabric
     * @param filterZoneName if non-null, name of the filter zone in the
     * filter fabric
     * @param deviceIdentity condensed Identity string of the device node
     * @param directConnectionsOnly passed inverted to
     * <tt>SanTopology.getConnectivityGraph()</tt>
     * @param stubData stub cookie to pass to
     * TopologyService.getSanTopology(Sim) or null
     * @param debugWriter PrintWriter to send trace message to or null
     * @param locale Locale to pass to TopologyServiceImpl.getInstance()
     * @return TopologyData with filtered data; its graph is null if the
     * device node was not found.
     * @throws TopologyElementNotFoundException if getting the topology
     * failed
     */
    public static TopologyData getSANConnectivityData(
        String scopeIdentity,
        String filterFabricName,
        String filterZoneName,
        String deviceIdentity,
        boolean directConnectionsOnly,
        String stubData,
        PrintWriter debugWriter,
        Locale locale)
        throws TopologyElementNotFoundException {
        // Same routing as the paths overload. Scoping is by identity only.
        return getSANConnectivityData(
            scopeIdentity,
            null, // scopeFabricName
            null, // scopeZoneName
            filterFabricName,
            filterZoneName,
            deviceIdentity,
            directConnectionsOnly,
            stubData,
            debugWriter,
            locale) ;
    }

    /**
     * Read the San Topology.
     * Get either the real topology or stubbed data.
     * Scope the graph down to scopeFabricName/scopeZoneName if
     * scopeFabricName is non-null, else keep the whole graph.
     * Get the node for the deviceIdentity condensed string.
     * If it is found, filter down to its connectivity graph, otherwise the
     * graph is null.
     *
     * @param scopeFabricName logical fabric name of fabric to scope to, or null
     * @param scopeZoneName logical name of zone in scope fabric to scope to or
     * null. As the name implies, can not be used without a non-null
     * scopeFabricName.
     * @param filterFabricName if non-null, name of the filter fabric
     * @param filterZoneName if non-null, name of the filter zone in the
     * filter fabric
     * @param deviceIdentity condensed Identity string of the device node
     * @param directConnectionsOnly passed inverted to
     * <tt>SanTopology.getConnectivityGraph()</tt>
     * @param stubData stub cookie to pass to
     * TopologyService.getSanTopology(Sim) or null
     * @param debugWriter PrintWriter to send trace message to or null
     * @param locale Locale to pass to TopologyServiceImpl.getInstance()
     * @return TopologyData with filtered data; its graph is null if the
     * device node was not found.
     * @throws TopologyElementNotFoundException if getting the topology
     * failed
     */
    public static TopologyData getSANConnectivityData(
        String scopeFabricName,
        String scopeZoneName,
        String filterFabricName,
        String filterZoneName,
        String deviceIdentity,
        boolean directConnectionsOnly,
        String stubData,
        PrintWriter debugWriter,
        Locale locale)
        throws TopologyElementNotFoundException {
        // Scoping is by names only, because the identity is null.
        return getSANConnectivityData(
            null, // scopeIdentity
            scopeFabricName,
            scopeZoneName,
            filterFabricName,
            filterZoneName,
            deviceIdentity,
            directConnectionsOnly,
            stubData,
            debugWriter,
            locale) ;
    }

    /**
     * Read the San Topology, real or stubbed, scoped down to the fabric or
     * zone of scopeIdentity if that is non-null.
     */
    public static TopologyData getSANData(
        String scopeIdentity,
        String filterFabricName,
        String filterZoneName,
        String stubData,
        PrintWriter debugWriter,
        Locale locale)
        throws TopologyElementNotFoundException {
        return getSANData(
            scopeIdentity,
            null, // scopeFabricName
            null, // scopeZoneName
            filterFabricName,
            filterZoneName,
            stubData,
            debugWriter,
            locale) ;
    }

    /**
     * Read the San Topology, real or stubbed, scoped down to the fabric
     * scopeFabricName and its zone scopeZoneName where they are non-null.
     */
    public static TopologyData getSANData(
        String scopeFabricName,
        String scopeZoneName,
        String filterFabricName,
        String filterZoneName,
        String stubData,
        PrintWriter debugWriter,
        Locale locale)
        throws TopologyElementNotFoundException {
        return getSANData(
            null, // scopeIdentity
            scopeFabricName,
            scopeZoneName,
            filterFabricName,
            filterZoneName,
            stubData,
            debugWriter,
            locale) ;
    }

    /**
     * Scope the San Topology down to the scope fabric or zone, found by
     * scopeIdentity or by scopeFabricName and scopeZoneName, or keep all of
     * it if no scope fabric was found.
     * @param scopeIdentity condensed identity of the scope fabric or zone,
     * or null
     * @param scopeFabricName logical fabric name of fabric to scope to, or null
     * @param scopeZoneName logical name of zone in scope fabric to scope to, or
     * null. As the name implies, can not be used without a non-null
     * scopeFabricName.
     * @param filterFabricName if non-null, name of the filter fabric
     * @param filterZoneName if non-null, name of the filter zone in the
     * filter fabric
     * @param stubData stub cookie to pass to
     * TopologyService.getSanTopologySim() or null
     * @param debugWriter PrintWriter to send trace message to or null
     * @param locale Locale to pass to TopologyServiceImpl.getInstance()
     */
    private static TopologyData getSANData(
        String scopeIdentity,
        String scopeFabricName,
        String scopeZoneName,
        String filterFabricName,
        String filterZoneName,
        String stubData,
        PrintWriter debugWriter,
        Locale locale)
        throws TopologyElementNotFoundException {
        // The constructor may throw if no topology could be obtained. In that case no graph is
        // built.
        TopologyData data = new TopologyData(
            scopeIdentity,
            scopeFabricName,
            scopeZoneName,
            filterFabricName,
            filterZoneName,
            stubData,
            debugWriter,
            locale) ;

        // Slice up the entire San Topology graph to the scope

        if (data.scopeFabric == null) {
            // No scope -- get the whole thing
            data.graph = data.sanTopology.getAll() ;
        }
        else if (data.scopeZone == null) {
            // With a scope fabric but no scope zone, the graph is the fabric's physical topology.
            data.graph = data.scopeFabric.getPhysicalTopology() ;
        }
        else {
            // A scope zone gives the logical topology of that zone, looked up by the zone's name
            // within the scope fabric.
            data.graph = data.scopeFabric.getLogicalTopology(
                data.scopeZone.getName()) ;
        }

        return data ;
    }

    /**
     * Fetch real or stubbed San Topology, scope it down according to whatever
     * scoping parameters are set, then filter down a second time to paths
     * between hostIdentity and storageIdentity if both nodes are found.
     * @param scopeIdentity zone or fabric Identity as condensed string or null
     * @param scopeFabricName fabric name to scope down before looking for
     * hostIdentity/storageIdentity
     * @param scopeZoneName zone name to scope down before looking for
     * hostIdentity/storageIdentity
     * @param filterFabricName if non-null, name of the filter fabric
     * @param filterZoneName if non-null, name of the filter zone in the
     * filter fabric
     * @param hostIdentity condensed Identity string of the host node
     * @param storageIdentity condensed Identity string of the storage node
     * @param fullPathsOnly passed inverted to
     * <tt>SanTopology.getPathsGraph()</tt>
     * @param stubData stub cookie to pass to
     * TopologyService.getSanTopology(Sim) or null
     * @param debugWriter PrintWriter to send trace message to or null
     * @param locale Locale to pass to TopologyServiceImpl.getInstance()
     * @return TopologyData whose graph is null unless both nodes were found
     * @throws TopologyElementNotFoundException if getting the topology
     * failed
     */
    private static TopologyData getSANPathsData(
        String scopeIdentity,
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
        throws TopologyElementNotFoundException {
        // data.graph is the scoped graph at this point. The paths filter below works within that
        // scope only.
        TopologyData data = getSANData(
            scopeIdentity,
            scopeFabricName,
            scopeZoneName,
            filterFabricName,
            filterZoneName,
            stubData,
            debugWriter,
            locale) ;
        // Nodes are looked up in the whole service, not in the scoped graph. A found node may
        // therefore lie outside the scope.
        TopologyServiceImpl topoService =
            TopologyServiceImpl.getInstance(locale) ;

        data.deviceIdentity = hostIdentity ;
        // The host node is kept in deviceNode even when the graph ends up null.
        TSTopologyNode hostNode = data.deviceNode = topoService.findNode(
            hostIdentity) ;

        data.deviceIdentity2 = storageIdentity ;
        // The storage node is stored as the second device, whether or not the host was found.
        TSTopologyNode storageNode = data.deviceNode2 = topoService.findNode(
            storageIdentity) ;

        // Only the first missing node is reported. When both are missing, only the host failure is
        // traced.
        if (debugWriter != null) {
            if (hostNode == null) {
                debugWriter.println(
                    "TopologyData.getSANPathsData: host findNode(" +
                    hostIdentity + ") = null") ;
            }
            else if (storageNode == null) {
                debugWriter.println(
                    "TopologyData.getSANPathsData: storage findNode(" +
                    storageIdentity + ") = null") ;
            }
            else {
                // Both nodes exist -- filter down to paths between them

                debugWriter.println(
                    "Calling SanTopology.getPathsGraph" +
                    "( graph[count=" + data.graph.getNodeCount() + "], " +
                    "host[oid=" + hostNode.getOid() + ", " +
                      "LOGICAL_NAME=" +
                        hostNode.getProperty("Logical Name") + "], " +
                    "storage[oid=" + storageNode.getOid() + ", " +
                      "LOGICAL_NAME=" +
                        storageNode.getProperty("Logical Name") + "], " +
                    (!fullPathsOnly) + ")") ;
            }
        }

        // The graph is only computed when both endpoints exist. Otherwise it is discarded rather
        // than left as the scoped graph.
        if (hostNode != null && storageNode != null) {
            // Both nodes exist -- filter down to paths between them

            data.graph = data.sanTopology.getPathsGraph(
                data.graph, hostNode, storageNode, !fullPathsOnly) ;
        }
        else {
            // Host or storage node not found

            data.graph = null ;
        }

        // deviceIdentity and deviceIdentity2 are always filled here, even when the graph is null.
        return data ;
    }

    /**
     * Fetch real or stubbed San Topology, scope it down according to whatever
     * scoping parameters are set, then filter down a second time to a graph
     * centered on the deviceIdentity node, if found.
     * @param scopeIdentity zone or fabric Identity as condensed string or null
     * @param scopeFabricName fabric name to scope down before looking for
     * deviceIdentity
     * @param scopeZoneName zone name to scope down before looking for
     * deviceIdentity
     * @param filterFabricName if non-null, name of the filter fabric
     * @param filterZoneName if non-null, name of the filter zone in the
     * filter fabric
     * @param deviceIdentity condensed Identity string of the device node
     * @param directConnectionsOnly passed inverted to
     * <tt>SanTopology.getConnectivityGraph()</tt>
     * @param stubData stub cookie to pass to
     * TopologyService.getSanTopology(Sim) or null
     * @param debugWriter PrintWriter to send trace message to or null
     * @param locale Locale to pass to TopologyServiceImpl.getInstance()
     * @return TopologyData with filtered data; its graph is null if the
     * device node was not found.
     * @throws TopologyElementNotFoundException if getting the topology
     * failed
     */
    private static TopologyData getSANConnectivityData(
        String scopeIdentity,
        String scopeFabricName,
        String scopeZoneName,
        String filterFabricName,
        String filterZoneName,
        String deviceIdentity,
        boolean directConnectionsOnly,
        String stubData,
        PrintWriter debugWriter,
        Locale locale)
        throws TopologyElementNotFoundException {
        // As in the paths lookup, the connectivity filter works on the scoped graph.
        TopologyData data = getSANData(
            scopeIdentity,
            scopeFabricName,
            scopeZoneName,
            filterFabricName,
            filterZoneName,
            stubData,
            debugWriter,
            locale) ;

        TopologyServiceImpl topoService =
            TopologyServiceImpl.getInstance(locale) ;

        data.deviceIdentity = deviceIdentity ;
        // The device is looked up across the whole service, not within the scope.
        data.deviceNode = topoService.findNode(deviceIdentity) ;

        if (debugWriter != null) {
            if (data.deviceNode == null) {
                debugWriter.println(
                    "TopologyData.getSANConnectivityData: findNode(" +
                    deviceIdentity + ") = null") ;
            }
            else {
                // This trace omits the method name after "SanTopology.".
                debugWriter.println(
                    "Calling SanTopology.( graph[count=" +
                    data.graph.getNodeCount() + "], " +
                    "node[oid=" + data.deviceNode.getOid() + ", " +
                      "LOGICAL_NAME=" +
                        data.deviceNode.getProperty("Logical Name") + "], " +
                    (!directConnectionsOnly) + ")") ;
            }
        }

        // Filter down to the device's connectivity graph, or null if no node

        if (data.deviceNode != null) {
            // The flag is inverted. directConnectionsOnly=true passes false.
            data.graph = data.sanTopology.getConnectivityGraph(
                data.graph, data.deviceNode, !directConnectionsOnly) ;
        }
        else {
            // A missing device yields a null graph, but deviceIdentity is still recorded.
            data.graph = null ;
        }

        return data ;
    }
}
