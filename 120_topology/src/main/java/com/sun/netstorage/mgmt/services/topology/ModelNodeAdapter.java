package com.sun.netstorage.mgmt.services.topology;

import com.sun.netstorage.mgmt.component.model.api.topology.ModelNode;
import com.sun.netstorage.mgmt.component.model.api.topology.TopoPersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: ModelNodeAdapter Base Class</p>
 *
 * <p>Description: Performs the transformation from Model format nodes to
 * Graph format nodes and edges.
 * </p>
 *
 * <p>Responsibilities:</p>
 * <li>Build Fabric's and Zone's that populate the Managed Topology.</li>
 * <li>Determine the parent/child relationships that exist in the Model.</li>
 * <li>Determine EDGES, i.e. connectivity in the Model.</li>
 * <li>Determine orphan nodes.</li>
 */

public class ModelNodeAdapter
{
    /**
     * The persistence manager and topology service are process-wide singletons taken in the
     * constructor. Every adapter instance therefore writes into the same shared topology.
     */
    private TopoPersistenceManager  pm_                             = null;
    private TopologyServiceImpl topoService_                    = null;

    /**
     * These "TEMP" keys carry cross-reference data on graph node properties during one pull.
     * removeTempProperties strips all five at the end, so any new temporary key must also be added
     * there.
     */
    private final static String     CHILD_IDS_KEY                   =
        "TEMP Child OIDS";
    private final static String     ATTACHED_IDS_KEY                =
        "TEMP Tail Node Attached Keys";
    private final static String     PARENT_ID_KEY                   =
        "TEMP Parent OID";
    private final static String     FABRIC_ID_KEY                   =
        "TEMP Fabric ID";
    private final static String     ZONE_MEMBERS_KEY                =
        "TEMP Zone Port Member OIDs";

    private Map                     composites_                     = null;
    private Map                     graphNodes_                     = null;
    private Map                     modelNodes_                     = null;
    private Map                     fabricsAndChildren_             = null;
    private Map                     zones_                          = null;

    // The edge semantic for ALL edges in this adapter...
    private final static String     EDGE_SEMANTIC                   =
        "Edge semantics unused! ";
    /**
     * All DAS trees go into this single fabric under the default SAN. This keeps them apart from
     * the real fabric topologies.
     */
    private final static FabricId   dasId_                          =
        new FabricId ("DAS Topology","Default Root SAN");
    private boolean                 debug_                          = false;
    private int                     fabricEdgeCount_                = 0;
    private int                     dasEdgeCount_                   = 0;

    static final String             sccs_id                         =
        "@(#)ModelNodeAdapter.java 1.46  03/06/17 SMI";

    public ModelNodeAdapter()
    {
        pm_             = TopoPersistenceManager.getInstance();
        topoService_    = TopologyServiceImpl.getInstance();

        fabricsAndChildren_ = new HashMap();
        modelNodes_         = new HashMap();
        composites_         = new HashMap();
        graphNodes_         = new HashMap();
        zones_              = new HashMap();
    }

    /**
     * Add an edge from the given top TopologyNode to the given bottom
     * TopologyNode. If both nodes have parents, an edge is also added
     * between the parents; parents that are not yet in the topology are
     * added first. The ancestors of both parents are then moved into the
     * matching fabric.
     *
     * @param  top     The TopologyNode to serve as the top of the edge.
     * @param  bottom  The TopologyNode to serve as the bottom of the edge.
     * @param  das     TRUE if the edge to be built is a DAS edge.
     * @exception TopologyElementNotFoundException
     */
    private void addEdgeToTopology
                        (TSTopologyNode top,
                         TSTopologyNode bottom,
                         boolean das)
    throws TopologyElementNotFoundException
    {
        topoService_.addEdge (top, bottom, EDGE_SEMANTIC, das, null);

        String topParentOid     =
                                (String)top.getProperty (PARENT_ID_KEY);
        String bottomParentOid  =
                                (String)bottom.getProperty (PARENT_ID_KEY);

        // Parent edges are only attempted when both ends carry a parent OID. The parent lookups
        // below can still be null if a parent OID has no graph node.
        if( topParentOid != null && bottomParentOid != null )
        {
            TSTopologyNode topParent  = 
                        (TSTopologyNode)graphNodes_.get (topParentOid);
            TSTopologyNode bottomParent =
                        (TSTopologyNode)graphNodes_.get (bottomParentOid);

            try
            {
                topoService_.addEdge (topParent, bottomParent, 
                                      EDGE_SEMANTIC, das, null);
            }
            catch (TopologyElementNotFoundException e) 
            {
                // Couldn't add edge between parents
                // Let's add them...
                FabricId fabricId = das ? dasId_ : determineFabric 
                                        (topParent, top);
                // If a parent is already present or malformed, that exception is ignored so the
                // second addEdge below still runs. If determineFabric found no fabric, fabricId is
                // null here.
                try
                {
                    topoService_.addNode
                                    (topParent.getOid(),
                                     topParent.getId(),
                                     topParent.getType(),
                                     topParent.getProperties(),
                                     topParent.getChildren(),
                                     fabricId,
                                     topParent.getImmediateParent());
                }
                catch (TopologyMalformedNodeException tme) {}
                catch (TopologyDuplicateElementException te) {}

                try
                {
                    topoService_.addNode
                                    (bottomParent.getOid(),
                                     bottomParent.getId(),
                                     bottomParent.getType(),
                                     bottomParent.getProperties(),
                                     bottomParent.getChildren(),
                                     fabricId,
                                     bottomParent.getImmediateParent());
                }
                catch (TopologyMalformedNodeException te) {}
                catch (TopologyDuplicateElementException tme) {}
                // This retry is not guarded. If the parents still cannot be linked, the exception
                // leaves the method, and the ancestor moves below are skipped for this pair.
                topoService_.addEdge (topParent, bottomParent, 
                                      EDGE_SEMANTIC, das, null);            
            }

            // Now move each parent up their ancestory until NULL is hit...
            String bottomOid  = (String)bottomParent.getProperty (PARENT_ID_KEY);
            if( bottomOid != null )
            {
                moveComposites (bottomOid, bottomParent, das);
            }

            String topOid  = (String)topParent.getProperty (PARENT_ID_KEY);

            if( topOid != null )
            {
                moveComposites (topOid, topParent, das);
            }
        }
    }

    /**
     * This method is responsible for linking the so called composites
     * together. In essence, any child parts of a composite are pulled to
     * reside underneath the parent composite TopologyNode in the topology
     * tree. All parent/child ID's that exist in the composites are
     * determined in the initial transformation pass.
     */
    private void assembleComposites()
    {
        // Now we compose the children possessed by the composite TopologyNode's
        // to be under the immediate parent of the composite.
        for(Iterator composites = composites_.values().iterator();
            composites.hasNext(); )
        {
            TSTopologyNode composite =
                (TSTopologyNode)composites.next();
            String [] childOids= (String[])composite.getProperty(CHILD_IDS_KEY);
            // The array has one slot per child OID. Any OID with no graph node leaves a null slot,
            // and that null is passed to addChildren as it is. If a composite has no
            // CHILD_IDS_KEY, for example a Zone, childOids is null and this line throws.
            TSTopologyNode [] children = new TSTopologyNode[childOids.length];

            for(int i=0; i < childOids.length; i++)
            {
                TSTopologyNode child =(TSTopologyNode)graphNodes_.get(childOids[i]);

                if( child != null )
                {
                    children[i] = child;
                }
            }

            try
            {
                topoService_.addChildren(composite, children);
            }
            catch(TopologyElementNotFoundException tenfe)
            {
            }
        }
    }

    /**
     * This method adds a DAS edge between the given NxPort, whose parent is
     * an HBA, and each attached TopologyNode whose parent is a
     * StorageSubSystem. The parents of both ends are moved into the DAS
     * topology.
     *
     * NxPort ------> HBA ------> StorageSubSystemNodes
     */
    private void assembleDasEdges(TSTopologyNode das)
    {
        String parentId             = (String)das.getProperty (PARENT_ID_KEY);

        if( parentId != null )
        {
            TSTopologyNode parent   =
                    (TSTopologyNode)graphNodes_.get (parentId);

            // DAS edges are only built from an NxPort whose parent is an HBA, and only to attached
            // nodes whose parent is a StorageSubSystem. An NxPort attached to anything else gets
            // no edge here.
            if( parent != null &&
                parent.getType().equals
                         ("com.sun.netstorage.mgmt.component.model.domain.HBA") )
            {
                // This NxPort has a parent...see if there are any StoragePort's
                // To add edges to...
                List attachedNodeOids =(List)das.getProperty (ATTACHED_IDS_KEY);

                if( attachedNodeOids != null )
                {
                    // Iterate over the Model nodes in this list and look up the
                    // TSTopologyNode's they MAP to, then add edges between everything.
                    for(Iterator it = attachedNodeOids.iterator(); it.hasNext(); )
                    {
                        TSTopologyNode tail = (TSTopologyNode)graphNodes_.get((String)it.next());

                        if( tail != null )
                        {
                            // Check if parent of this obtained TopologyNode is a
                            // StorageSubSystem...
                            String tailParentId =
                                (String)tail.getProperty(PARENT_ID_KEY);
                            // A null tailParentId is passed straight to the map lookup. For a
                            // HashMap this yields null, and the tail is then skipped.
                            TSTopologyNode tailParent =
                                        (TSTopologyNode)graphNodes_.get (tailParentId);

                            if( tailParent != null && tailParent.getType().equals
                                     ("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem"))
                            {
                                try
                                {
                                    // The NxPort is always the top of a DAS edge. The storage-side
                                    // node is always the bottom.
                                    addEdgeToTopology(das, tail, true);
                                    if( debug_ )
                                    {
                                        dasEdgeCount_++;
                                    }
                                }
                                catch(TopologyElementNotFoundException tenfe) {}
                            }
                        }
                    }
                }
            }
        }
    }

    private void assembleEdges()
    {
        // Create edges starting from the boundary nodes, i.e. SwitchPort's
        // and NxPort's.

        for(Iterator graphNodes = graphNodes_.values().iterator();
            graphNodes.hasNext(); )
        {
            TSTopologyNode graphNode =
                (TSTopologyNode)graphNodes.next();
            String type = graphNode.getType();

            // Check boundary node types and connect accordingly...
            if( type.equals
                    ("com.sun.netstorage.mgmt.component.model.domain.SwitchPort") )
            {
                assembleFabricEdges (graphNode);
            }
            else if( type.equals
                ("com.sun.netstorage.mgmt.component.model.domain.NxPort") )
            {
                assembleDasEdges (graphNode);
            }
        }
    }

    /**
     * This method is responsible for iterating over the attached
     * TopologyElement IDs found during the first pass of the transformation,
     * and resolving them to the graph TopologyNode equivalents. Once
     * translated, an edge is created between them. We then make sure that
     * each parent of the 2 original nodes form an edge also.
     */
    private void assembleFabricEdges (TSTopologyNode boundaryNode)
    {
        TSTopologyNode anchor = null;
        TSTopologyNode tail   = null;

        // For each attached node, the one whose parent is a StorageSubSystem becomes the tail
        // under this SwitchPort. Otherwise the SwitchPort becomes the tail under the attached
        // node.
        List attachedNodeOids = (List) boundaryNode.getProperty (ATTACHED_IDS_KEY);

        if( attachedNodeOids != null )
        {
            // Make sure that an anchor and tail is established...we want
            // non-NULL anchor and tail TopologyNode's.
            for(Iterator it = attachedNodeOids.iterator(); it.hasNext(); )
            {
                anchor = null;
                tail   = null;
                TSTopologyNode candidate =
                            (TSTopologyNode)graphNodes_.get ((String)it.next());

                if( candidate != null )
                {
                    String candidateParentId =
                                        (String)candidate.getProperty (PARENT_ID_KEY);

                    if( candidateParentId != null )
                    {
                        TSTopologyNode candidateParent = 
                                (TSTopologyNode)graphNodes_.get (candidateParentId);


                        if( candidateParent != null )
                        {
                            // Make sure we attach the StorageSubSystem with the SwitchPort.
                            if( candidateParent.getType().equals(
                                "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem"))
                            {
                                anchor = boundaryNode;
                                tail = candidate;

                            }
                            else
                            {
                                anchor = candidate;
                                tail = boundaryNode;
                            }
                        }
                    }
                }
                // anchor and tail are reset for each attached OID, so an OID that does not
                // resolve adds no edge and does not bump the counter.
                if( anchor != null && tail != null )
                {
                    try
                    {
                        addEdgeToTopology(anchor, tail, false);
                        if( debug_ )
                        {
                            fabricEdgeCount_++;
                        }
                    }
                    catch(TopologyElementNotFoundException enfe) {}
                }
            }
        }
    }

    /**
     * This method is responsible for constructing all FabricTopology's out of
     * the existing Model. Fabric, Switch, SwitchPort and Zone nodes are
     * separated from the remaining Model nodes and each Fabric is then
     * transformed together with its children.
     */
    private void assembleFabrics()
    {
        List fabricNodes = new ArrayList();

        for(Iterator modelNodes= modelNodes_.values().iterator();
            modelNodes.hasNext(); )
        {
            ModelNode modelNode = (ModelNode)modelNodes.next();

            String id = modelNode.getOid();
            String type = modelNode.getType();

            if( type.equals
                    ("com.sun.netstorage.mgmt.component.model.domain.Fabric") ||
                type.equals
                    ("com.sun.netstorage.mgmt.component.model.domain.Switch") ||
                type.equals
                    ("com.sun.netstorage.mgmt.component.model.domain.SwitchPort") ||
                type.equals
                    ("com.sun.netstorage.mgmt.component.model.domain.Zone")      )
            {
                // Fabrics, Switches, SwitchPorts and Zones are all collected here, but only Fabric
                // OIDs go into fabricNodes. The other three types are transformed later, as
                // children of the fabric they resolve to.
                fabricsAndChildren_.put (id, modelNode);
            }

            // We defer the creation of Fabric's and transform all Fabric
            // children once the fabricsAndChildren_ list has been
            // disambiguated.
            if( type.equals
                ("com.sun.netstorage.mgmt.component.model.domain.Fabric") )
            {
                fabricNodes.add (id);
            }
        }

        // These nodes belong to a Fabric somehow...
        if( fabricsAndChildren_.size() > 0 )
        {
            // Remove all Model nodes that belong to Fabrics, from the list of
            // iterated nodes, so that only orphaned ModelNode's remain...
            for(Iterator it = fabricsAndChildren_.values().iterator();
                it.hasNext(); )
            {
                ModelNode fabricChild = (ModelNode)it.next();
                String key = fabricChild.getOid();
                // Every fabric-related node leaves modelNodes_ here, including ones later found to
                // belong to no fabric. Those are then never transformed as orphans.
                modelNodes_.remove (key);
            }
        }

        if( fabricNodes.size() > 0 )
        {
            transformFabrics (fabricNodes);
        }
    }

    private void assembleOrphanNodes()
    {
        // Now we transform all items left in the modelNodes_ map...
        for(Iterator orphans = modelNodes_.values().iterator();
            orphans.hasNext(); )
        {
            try
            {
                ModelNode orphan = (ModelNode)orphans.next();
                String id = orphan.getOid();
                // Orphans are added with no FabricId. Duplicate or malformed nodes are silently
                // skipped and left out of graphNodes_.
                TSTopologyNode transformed = transform (orphan, null);
                graphNodes_.put (id, transformed);
            }
            catch(TopologyDuplicateElementException tdee) {}
            catch(TopologyMalformedNodeException tmne) {}
        }
    }

    /**
     * Assembles the raw property list we create a TopologyNode out of.
     *
     * REMINDER: These properties here represent BASE properties. These are
     * non-inheritable properties for the nodes transformed, i.e. those
     * attributes that are local directly to the item being transformed.
     */
    private Map assembleProperties (ModelNode mn, String semanticType, FabricId fid)
    {
        Map properties = new HashMap();

        // Check if a FabricId was given...
        if( fid != null )
        {
            properties.put(FABRIC_ID_KEY, fid);
        }

        String temp = mn.getName();

        if( temp != null )
        {
            properties.put ("Name", temp);
        }

        temp = mn.getVendor();
        if( temp != null )
        {
            properties.put ("Vendor", temp);
        }

        temp = mn.getModel();

        if( temp != null )
        {
            properties.put ("Model Number", temp);
        }

        temp = mn.getStatus();

        if( temp != null )
        {
            properties.put ("Status", temp);
        }

        temp = mn.getNumber();

        if( temp != null )
        {
            properties.put ("Port Number", temp);
        }

        temp = mn.getState();

        if( temp != null )
        {
            properties.put ("Port State", temp);
        }

        temp = mn.getWWN();

        if( temp != null )
        {
            properties.put ("WWN", temp);

            // When a node's WWN equals the fabric name, the shared FabricId's logical name is
            // changed to that node's name. This changes the id held by every node of the fabric.
            if( fid != null && temp.equals(fid.getFabricName()) )
            {
                // Set the logical name to the name of the switch who's WWN
                // matches the defined name of the fabric...
                fid.setLogicalName (mn.getName());
            }
        }

        // Store the children OID's if they exist. We use these for cross
        // reference when transforming and making the tree more rigid...

        String[] childOids = mn.getChildOids();

        if( childOids != null && childOids.length > 0 )
        {
            // Zone child OIDs are left off the properties. Zones keep their member OIDs in zones_
            // instead, so they never take part in composite assembly.
            if( !semanticType.equals
                ("com.sun.netstorage.mgmt.component.model.domain.Zone") )
            {
                properties.put (CHILD_IDS_KEY, childOids);
            }
        }

        // Store the parent ID if it exists. We use this as a cross reference when
        // transforming and constructing the graph.

        String parentId = mn.getParentOid();

        if( parentId != null )
        {
            properties.put (PARENT_ID_KEY, parentId);
        }

        findRawEdgeInfo (mn, properties, semanticType);
        return properties;
    }

    /**
     * This method does a simple rip through the existing Zone's, adds each
     * Zone to the fabric of its parent and adds the known members to it.
     */
    private void assembleZones()
    {
        for(Iterator it = zones_.keySet().iterator(); it.hasNext(); )
        {
            try
            {
                ModelNode zone = (ModelNode)it.next();
                String name = zone.getName();
                // The zone's parent is looked up among graph nodes. If the parent is missing, the
                // NullPointerException escapes, because only the two topology exceptions are
                // caught.
                TSTopologyNode parent =(TSTopologyNode)graphNodes_.get(zone.getParentOid());
                // The FabricId is read from the parent's temporary property. Zones must therefore
                // be assembled before removeTempProperties runs.
                FabricId fid =                      (FabricId)parent.getProperty(FABRIC_ID_KEY);
                topoService_.addZone(fid,name);
                //Now get the members of the Zone and add them as zone members...
                String[] tmpMembers = (String[])zones_.get(zone);

                if( tmpMembers != null )
                {
                    for(int i = 0; i < tmpMembers.length; i++)
                    {
                        TSTopologyNode member =(TSTopologyNode)graphNodes_.get(tmpMembers[i]);

                        if( member != null )
                        {
                            topoService_.addZoneMember(fid , name, member);
                        }
                    }
                }
            }
            catch(TopologyDuplicateElementException tdee) {}
            catch(TopologyElementNotFoundException tenfe) {}
        }
    }

    private TSTopologyNode [] convertToArray()
    {
        // The array is sized from the map, so it matches exactly the number of transformed nodes.
        TSTopologyNode [] transformedNodes = new TSTopologyNode[graphNodes_.size()];
        int i                              = 0;

        for(Iterator it = graphNodes_.values().iterator(); it.hasNext(); )
        {
            TSTopologyNode transformed = (TSTopologyNode)it.next();
            transformedNodes[i++] = transformed;
        }
        return transformedNodes;
    }

    /**
     * Links the ports of each Switch in every fabric of the default SAN into
     * a ring, adding an edge from each port to the next one.
     */
    private void createInternalSwitchPortLinks()
    {
        try
        {
            SanTopologyImpl san =
                (SanTopologyImpl)topoService_.getSanTopologyCached ("Default Root SAN");
            FabricTopology [] fabrics = san.getFabrics();

            for(int i = 0; i < fabrics.length; i++)
            {
                TopologyGraph fabric = fabrics[i].getPhysicalTopology();
                TSTopologyNode [] switches = fabric.getNodesByType
                        ("com.sun.netstorage.mgmt.component.model.domain.Switch");

                for(int j =0; j < switches.length; j++)
                {
                    // The ports of each switch are linked in a ring. The last port links back to
                    // port 0, so three ports give edges 0→1, 1→2 and 2→0. A switch with one port
                    // gets a self edge.
                    TSTopologyNode [] switchPorts = switches[j].getChildren();

                    for(int k = 0; k < switchPorts.length; k++)
                    {

                        TSTopologyNode spTail = null;
                        if( k == switchPorts.length -1 )
                        {
                            spTail= switchPorts[0];
                        }
                        else
                        {
                            spTail= switchPorts[k+1];
                        }

                        // The first missing element aborts the whole pass, because the catch is
                        // outside every loop.
                        topoService_.addEdge(switchPorts[k], spTail,EDGE_SEMANTIC, false, null);
                    }
            }
            }
        }
        catch(TopologyElementNotFoundException tenfe) {}
    }

    /**
     * This method is responsible for determining all the raw transform data
     * we need to create edges during Topology tree construction.
     * ModelNode's either say what children they have or what they're parent
     * is in relation to the boundary nodes, i.e. SwitchPort and NxPort.
     */
    private void findRawEdgeInfo
            (ModelNode mn, Map properties, String type)
    {
        // The only items that matter are the boundary items for ModelNode's,
        // i.e. SwitchPort & NxPort.
        List attachedTails = new ArrayList();

        // The OIDs are copied into a List, and the property is only set when at least one exists.
        // Callers therefore see either null or a non-empty list.
        String [] attachedNodes = mn.getAttachedNodeOids();

        if( attachedNodes != null && attachedNodes.length > 0 )
        {
            for(int j = 0; j < attachedNodes.length; j++)
            {
                attachedTails.add (attachedNodes[j]);
            }
        }

        // Store all items from the above...
        if( attachedTails.size() > 0 )
        {
            properties.put (ATTACHED_IDS_KEY, attachedTails);
        }
    }

    /**
     * This method is responsible for traversing a tree up its ancestory to
     * NULL. Each time it moves up it adds the referenced node to the FabricId
     * provided.
     */
    private void moveComposites
        (String parentId, TSTopologyNode child, boolean dasFlag)
    {
        try
        {
            // The walk stops when the parent has no graph node, or when no fabric can be
            // determined. The topology exceptions also end the walk silently at the current level.
            TSTopologyNode parent = (TSTopologyNode)graphNodes_.get (parentId);

            if( parent == null )
            {
                 return;
            }
            FabricId fabricId = null;
            if( !dasFlag )
            {
                fabricId = determineFabric (parent, child);
            }
            else
            {
                // If this is present and toggled we are dealing with a DAS edge.
                // Each DAS tree is placed in the DAS topology to keep it
                // separated from Fabric edges.
                fabricId = dasId_;
            }

            if( fabricId == null )
            {
                // NULL root node...
                return;
            }

            topoService_.addNode(parent.getOid(),
                                 parent.getId(),
                                 parent.getType(),
                                 parent.getProperties(),
                                 parent.getChildren(),
                                 fabricId,
                                 parent.getImmediateParent());
            String nextParentId = (String)parent.getProperty (PARENT_ID_KEY);

            if( nextParentId != null )
            {
                moveComposites (nextParentId, parent, dasFlag);
            }

        }
        catch(TopologyDuplicateElementException tdee) {}
        catch(TopologyMalformedNodeException tmne) {}
        catch(TopologyElementNotFoundException tenfe) {}
    }

    private void removeTempProperties()
    {
        for(Iterator it = graphNodes_.values().iterator(); it.hasNext(); )
        {
            // The cast assumes every graph node is a TopologyNodeAdapter.
            TopologyNodeAdapter transformed = (TopologyNodeAdapter)it.next();
            transformed.removeProperty (FABRIC_ID_KEY);
            transformed.removeProperty (CHILD_IDS_KEY);
            transformed.removeProperty (PARENT_ID_KEY);
            transformed.removeProperty (ATTACHED_IDS_KEY);
            transformed.removeProperty (ZONE_MEMBERS_KEY);
        }
    }

    /**
     * This method is intended to transform a single ModelNode to a
     * TopologyNode.
     */
    private TSTopologyNode transform (ModelNode mn, FabricId fid)
    throws TopologyDuplicateElementException, TopologyMalformedNodeException
    {
        String semanticType         = null;
        String displayableType      = null;

        String [] childrenIds       = null;
        Map propertyMap             = null;
        TSTopologyNode transformed  = null;

        semanticType    = mn.getType();
        String id       = mn.getOid();
        displayableType = semanticType;
        childrenIds     = mn.getChildOids();

        // Now place all direct properties onto the created TSTopologyNode
        propertyMap = assembleProperties (mn, semanticType, fid);
        //Now create the TopologyNode...

        transformed = topoService_.addNode
                                        (id, displayableType, semanticType,
                                         propertyMap, null, fid, null);

        // Any node that declares children is recorded as a composite, so assembleComposites can
        // attach them later.
        if( childrenIds != null && childrenIds.length > 0 )
        {
            composites_.put (id, transformed);
        }
        return transformed;
    }

    private void transformChildren(FabricId fid, TSTopologyNode fabric)
    {
        for(Iterator it = fabricsAndChildren_.values().iterator(); it.hasNext(); )
        {
            try
            {
                ModelNode node  = (ModelNode)it.next();

                String type     = node.getType();
                String parentId = node.getParentOid();

                // Check for SwitchPort's special case...They have the possible
                // ability to have a parent at Fabric or Switch level.
                if( type.equals
                        ("com.sun.netstorage.mgmt.component.model.domain.SwitchPort") )
                {
                    if( parentId != null )
                    {
                        // A SwitchPort whose parent is a Switch is treated as belonging to that
                        // Switch's parent fabric. This is a one-level climb only.
                        ModelNode parent= (ModelNode)fabricsAndChildren_.get (parentId);

                        if( parent != null )
                        {
                            parentId =  parent.getParentOid();
                        }
                    }
                }

                String fabricId = (String)fabric.getSemanticObject();

                // Nodes are only taken when their parent, after the SwitchPort climb, is this
                // fabric. Nodes of other fabrics stay in the map for later calls.
                if( parentId != null && parentId.equals (fabricId) )
                {
                    // Transform this child as part of the Fabric...
                    String key = node.getOid();

                    if( node.getType().equals
                        ("com.sun.netstorage.mgmt.component.model.domain.Zone") )
                    {
                        // Do NOT process Zone's here! Store them...
                        zones_.put (node, node.getChildOids());
                    }
                    else
                    {

                        TSTopologyNode transformed = transform (node, fid);

                        // Put the node in the Graph Node map.
                        graphNodes_.put (key, transformed);
                    }

                    // REMOVE this ModelNode from the set I'm working on.
                    modelNodes_.remove (key);
                }
            }
            catch(TopologyDuplicateElementException tdee){}
            catch(TopologyMalformedNodeException tmne){}
        }
    }

    private void transformFabrics (List fabricIds)
    {
        // Iterate through list of Fabric ID's and transform each to a TMG SAN
        // Fabric...
        for(Iterator it = fabricIds.iterator(); it.hasNext(); )
        {
            try
            {
                String fabricName = (String)it.next();
                // A fabric with a null name still gets a FabricId built with that null name.
                ModelNode fabricNode = (ModelNode)fabricsAndChildren_.get
                                                            (fabricName);

                String name = fabricNode.getName();
                FabricId fid = new FabricId (name, "Default Root SAN");

                //Now create the FabricTopology...
                TSTopologyNode fabric = transform (fabricNode, fid);

                // Put the node in the Graph Node map.
                graphNodes_.put (fabricName, fabric);

                // Now remove the Fabric from the fabricsAndChildren_ map so we
                // can just add the remaining entries into the Fabric...
                fabricsAndChildren_.remove (fabricName);

                //Now process all children of this Fabric by traversing the map...
                transformChildren(fid, fabric);
            }
            catch(TopologyDuplicateElementException tdee) {}
            catch(TopologyMalformedNodeException tmne) {}
        }
    }

    /**
     * Entry point: pulls every ModelNode from the persistence manager and converts them into graph
     * nodes. A non-null writer turns on debug output and the edge counters. Returns null only when
     * the pull itself fails. When the model is empty, the array built from the graph map is still
     * returned, and it may be empty.
     */
    protected TSTopologyNode [] beginModelPull (PrintWriter out)
    {
        if( out != null )
        {
            debug_ = true;
        }
        long pullStartTime  = 0;
        long pullEndTime    = 0;
        int modelSize       = 0;

        try
        {
            pullStartTime = System.currentTimeMillis();
            modelNodes_ = pm_.getModelNodes();
            pullEndTime = System.currentTimeMillis();
        }
        catch(PersistenceException pe)
        {
            if( debug_ )
            {
                out.println ("Exception thrown in beginModelPull(), trying to retrieve ModelNodes! ");
                out.println (pe.getMessage());
            }
            return null;
        }

        if( debug_ )
        {
            Long time = new Long (pullEndTime - pullStartTime);
            modelSize =  modelNodes_.size();
            out.println();
            out.println ("ModelNodeAdapter.beginModelPull() GJG_DEBUG:");
            out.println ("Retrieved " + modelSize + " nodes from the model. This took " + time + "ms.");
            dumpModelNodes (out);
        }

        long translationStartTime = System.currentTimeMillis();
        TSTopologyNode [] nodes = null;

        // The order of these passes matters. Fabrics must be transformed before orphans so that
        // fabric members leave modelNodes_ first. Composites need every graph node to exist, and
        // edges and zones need the parent links and fabric ids set by the earlier passes. The
        // temporary properties can only be removed after all of them have run.
        if( modelNodes_ != null && modelNodes_.size() > 0 )
        {
            // Build the fabrics and their children first...
            assembleFabrics();

            // We need to take each remaining items and handle them...
            assembleOrphanNodes();

            // Handle composites...
            // All composites parent TSTopologyNode's are placed on the work queue
            // by this point so we may link the children BELOW the composite within
            // the tree.
            assembleComposites();

            // Handle Edges...
            // We cross connect all boundary nodes and then complete the parent
            // edges for the two separate tree branches created.
            assembleEdges();

            // Assemble the zones...
            assembleZones();

            // Remove the temporary properties used during the transformation...
            removeTempProperties();
        }
        nodes = convertToArray();
        long translationEndTime = System.currentTimeMillis();

        if( debug_ )
        {
            Long time = new Long (translationEndTime - translationStartTime);
            out.println("ModelNodeAdapter.beginModelPull() GJG_DEBUG:");
            out.println("It took Topology, " + time +
                "ms to translate " + modelSize +" ModelNode's into graph semantics. ");
            out.println();
            out.println("Total fabric EDGE's created: " + fabricEdgeCount_);
            out.println("Total DAS EDGE's created: " + dasEdgeCount_);
            out.println("Total ORPHAN nodes created: " + topoService_.getOrphanNodeCount());

            TSTopologyNode [] orphans = topoService_.getOrphanNodes();
            for(int i = 0; i < orphans.length; i++)
            {
                out.println("ORPHAN " + i + ", OID = " + orphans[i].getOid());
            }
        }
        return nodes;
    }

    /**
     * This method is responsible for walking the fabrics known and determining
     * the fabric the given parent belongs to.
     */
    private FabricId determineFabric(TSTopologyNode parent, TSTopologyNode child)
    throws TopologyElementNotFoundException
    {
        FabricId fabricId           = null;
        FabricTopology fabric[]     = null;
        SanTopology sanTopo         = null;

        // Always go against the Default SAN cached...
        try
        {
            sanTopo = topoService_.getSanTopologyCached("Default Root SAN");
        }
        catch(TopologyElementNotFoundException tenfe)
        {
            throw new TopologyElementNotFoundException ("SAN with given name does NOT exist.");
        }

        fabric = sanTopo.getFabrics();

        // This returns the first fabric that either contains a Switch parent, or contains the
        // child but not yet the parent. It returns null when none match.
        for(int i = 0; i < fabric.length; i++)
        {
            // A Switch parent belongs to the fabric that contains it; otherwise
            // use the fabric that contains the child but not the parent.
            if(   (parent.getType().equals
                    ("com.sun.netstorage.mgmt.component.model.domain.Switch") &&
                    fabric[i].contains (parent))                              ||
                 !fabric[i].contains (parent)                                 &&
                    fabric[i].contains (child)                                 )
            {
                return fabric[i].getFabricId();
            }
        }
        return fabricId;
    }

    private void dumpModelNodes (PrintWriter out)
    {
        out.println();
        out.println ("***** ModelNodeAdapter.dumpModelNodes(), GJG_DEBUG, BEGIN_DUMP: *****");
        int i = 0;

        for(Iterator it = modelNodes_.values().iterator(); it.hasNext(); )
        {
            ModelNode dump = (ModelNode)it.next();

            out.println();
            out.println ("ModelNode " + i + ": ");
            out.println ("\toid: " + dump.getOid ());
            out.println ("\tparentOid: " + dump.getParentOid ());
            out.println ("\ttype: " + dump.getType());
            out.println ("\tstatus: " + dump.getStatus());
            out.println ("\tname: " + dump.getName());
            out.println ("\tWWN: " + dump.getWWN());

            String [] dumpChildren = dump.getChildOids ();
            out.println ("\tchildOid[]:");
            // This assumes getChildOids and getAttachedNodeOids never return null. A null value
            // would throw during the debug dump.
            for(int j = 0; j < dumpChildren.length; j++)
            {
                out.println ("\t\t" + dumpChildren[j]);
            }

            out.println();
            String [] dumpAttached = dump.getAttachedNodeOids();
            out.println ("\tattachedOid[]:");
            for(int j = 0; j < dumpAttached.length; j++)
            {
                out.println ("\t\t" + dumpAttached[j]);
            }
            out.println();
            i++;
        }
        out.println();
        out.println ("***** GJG_DEBUG, END_DUMP: *****");
    }
}
