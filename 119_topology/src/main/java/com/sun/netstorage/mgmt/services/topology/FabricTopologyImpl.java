package com.sun.netstorage.mgmt.services.topology;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the FabricTopology interface
 */
public class FabricTopologyImpl
	implements FabricTopology
{
    static final String sccs_id = "@(#)FabricTopologyImpl.java 1.21  02/03/21 SMI";

	private FabricId fabricId_ = null;
	private TopologyGraphAdapter physicalTopology_ = null;
	private ZoneTopology zoneTopology_ = null;
	private TopologyNodeAdapter root_ = null;

    /**
     * Constructs an instance of FabricTopologyImpl
     *
	 * @param fabricId FabricId object associated with this object
     */
	public FabricTopologyImpl(FabricId fabricId)
	{
		fabricId_ =  fabricId;
		// A single synthetic root with no semantic object; every node added to this fabric hangs
		// under it.
		root_ = new TopologyNodeAdapter(null);
		physicalTopology_ = new TopologyGraphAdapter(root_);
		zoneTopology_ = new ZoneTopology();
	}


    /**
     * Adds an edge to the fabric graph.
     *
     * @param head The "start point" for this edge
     * @param tail The "end point" for this edge
     * @param edge The semantic object associated with the edge
     * @see TSTopologyNode
     */
    protected void addEdge(
			TSTopologyNode head,
			TSTopologyNode tail,
			Object edge)
	{
		// Endpoints not yet in the graph are added implicitly, so an edge may bring its nodes in
		// without a prior addNode.
		if (!contains(head))
		{
			((TopologyMutableGraphAdapter)physicalTopology_)
				.addNode(head, root_);
		}
		if (!contains(tail))
		{
			((TopologyMutableGraphAdapter)physicalTopology_)
				.addNode(tail, root_);
		}

		TopologyEdgeAdapter e = (TopologyEdgeAdapter)
			TopologyMutableGraphAdapter.createEdge(edge, head, tail);

		((TopologyMutableGraphAdapter)physicalTopology_)
			.connectEdge(e, head, tail);
	}


    /**
     * Adds a node to the fabric.
     *
	 * @param name node name
	 * @param label node label
	 * @param data map of extra data
     * @param children children nodes
	 * @param internalId internal id
     * @return the node added
     * @exception TopologyDuplicateElementException A node with the
     * given name already exists.
     * @see TSTopologyNode
     */
    protected TSTopologyNode addNode(
		String name,
		String label,
		Map data,
		TSTopologyNode[] children,
		long internalId)
		throws TopologyDuplicateElementException
	{
		TopologyNodeAdapter tsNode = (TopologyNodeAdapter)
			TopologyMutableGraphAdapter.createNode(
				name, label, data, children, internalId, root_);
		// The adapter is created before the duplicate check, so a rejected node is still built;
		// the check relies on the graph's own notion of containment.
		if (contains(tsNode))
		{
			throw new TopologyDuplicateElementException(
				"Given node already exists.");
		}
		((TopologyMutableGraphAdapter)physicalTopology_)
			.addNode(tsNode, root_);
		return tsNode;
	}


	/** 
	 * Checks whether the specified node is in
	 * this fabric.
	 * @param node node to be tested
	 * @return true if the node is in this
	 * fabric.
	 */
	public synchronized boolean contains(TSTopologyNode node)
	{
		if (node == null)
		{
			return false;
		}

		return physicalTopology_.contains(node);		
	}


    /**
     * Gets the id of this topology.
     *
     * @return The id of this topology
     */
    public synchronized String getId()
	{
		return fabricId_.getFabricName();
	}


    /** 
     * Gets the id of the fabric that this topology represents
     *
     * @return the fabric id for this object
     * @see FabricId
     */
    public synchronized FabricId getFabricId()
	{
		return fabricId_;
	}


    /**
     * The physical topology is the topology as it actually
     * exists.  This may be a reassembled Manager view, or it
     * may be asynchronously updated representation as
     * reassembled by a server Topology Agent.
     *
     * @return the physical topology of this fabric
     */
	public synchronized TopologyGraph getPhysicalTopology()
	{
        return physicalTopology_;
    }


    /**
     * Creates a read-only snapshot of the fabric topology
     * as it currently exists.
     *
     * @return a read-only snapshot of this topology
     */
    public FabricTopology getSnapShot()
	{
		// Goes through clone, which copies the id and graph but builds a fresh empty ZoneTopology,
		// so the snapshot holds no zones and no logical name.
		return (FabricTopology)clone();
	}


    /**
     * Returns an array containing all Zone objects in the fabric.
     *
     * @return An array of zones contained in the fabric
     */
	public synchronized Zone[] getZones()
	{
		return zoneTopology_.getZones();
	}


    /** 
     * Gets the later of the last physical topology update
     * and the last zone update.
     *
     * @return the last time this topology was updated
     */
	public synchronized Date lastUpdated()
	{
		// Returns the later of the two timestamps; on a tie the zone topology's time is returned.
		return (
			((TopologyMutableGraphAdapter)physicalTopology_)
				.lastUpdated().after(
			zoneTopology_.lastUpdated()) ?
				((TopologyMutableGraphAdapter)physicalTopology_).lastUpdated() :
				zoneTopology_.lastUpdated());
	}


    /**
     * Removes an edge from the fabric.  If the edge
     * does not exist prior to removal, a
     * TopologyElementNotFoundException is thrown.
     *
     * @param head The head point of the edge to remove
     * @param tail The tail point of the edge to remove
     * @param edge Optional label object
     * @exception TopologyElementNotFoundException The
     *   specified edge could not be found within the topology.
     * @see TSTopologyNode
     */
    protected void removeEdge(
			TSTopologyNode head,
			TSTopologyNode tail,
			Object edge)
		throws TopologyElementNotFoundException
	{
		if (contains(head))
		{
			// Only out-edges of the head are scanned, so the edge must be stored head to tail as
			// addEdge connected it.
			Iterator edges = ((TopologyNodeAdapter)head)
				.outEdges();
			while (edges.hasNext())
			{
				TopologyEdgeAdapter e = (TopologyEdgeAdapter)edges.next();
				Object semanticObject = e.getSemanticObject();
				TSTopologyNode thisTail = (TSTopologyNode)e.getTail();

				// A null semantic object matches only a null edge label.
				if ((semanticObject == null ? edge == null : semanticObject.equals(edge)) &&
					thisTail.equals(tail))
				{
					((TopologyMutableGraphAdapter)physicalTopology_)
						.disconnectEdge(e);
					// Only the first matching edge is removed; parallel duplicates stay.
					return;
				}
			}
		}

		throw new TopologyElementNotFoundException(
			"Edge not found within topology.");
	}


    /**
     * Removes a node from the fabric.  If the node
     * does not exist prior to removal, a
     * TopologyElementNotFoundException is thrown.
     *
     * @param node The node to remove
     * @exception TopologyElementNotFoundException The
     *   specified node could not be found within the topology.
     * @see TSTopologyNode
     */
    protected void removeNode(TSTopologyNode node)
		throws TopologyElementNotFoundException
	{
		if (contains(node))
		{
			((TopologyMutableGraphAdapter)physicalTopology_)
				.removeNode(node);
		}
		else
		{
			throw new TopologyElementNotFoundException(
				"Node not found within topology.");
		}
	}


    /**
     * Adds a new zone to the fabric by name.  
	 * No members are added initially.
     *
     * @param zoneName name of the zone to add
     * @exception TopologyDuplicateElementException A zone with the
     * given name already exists.
     */
    protected void addZone(String zoneName)
		throws TopologyDuplicateElementException
	{
		zoneTopology_.addZone(zoneName);
	}


    /**
     * Removes a zone from the fabric.
     *
     * @param zoneName name of the zone to remove
     * @exception TopologyElementNotFoundException Zone with the
     * given name does not exist.
     */
    protected void removeZone(String zoneName)
		throws TopologyElementNotFoundException
	{
		zoneTopology_.removeZone(zoneName);
	}


    /**
     * Adds a member to a zone.
     *
     * @param zoneId name id of the zone to which to add the member
     * @param member the managed object that should be a member of
     * the zone
     * @exception TopologyElementNotFoundException Zone with the
     * given name does not exist.
     * @exception TopologyDuplicateElementException managed object
     * of same name already exists.
     * @see ManagedObject
     */
	protected void addZoneMember(String zoneId, TSTopologyNode member)
		throws TopologyElementNotFoundException,
			TopologyDuplicateElementException
	{
		zoneTopology_.addZoneMember(zoneId, member);
	}


    /**
     * Removes a member from a zone.
     *
     * @param zoneId name id of the zone from which to remove the member
     * @param member the managed object to be removed
     * @exception TopologyElementNotFoundException Zone with the
     *   given name does not exist, or the specified managed
     *   object is not a member of the zone.
     * @see ManagedObject
     */
	protected void removeZoneMember(String zoneId, TSTopologyNode member)
		throws TopologyElementNotFoundException
	{
		zoneTopology_.removeZoneMember(zoneId, member);
	}


    /**
     * Gets a String representation of a Fabric
     *
     * @return A String representation of this Fabric
     */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Fabric: ");
		sb.append(fabricId_.getFabricName());
		sb.append(", Logical Name: ");
		sb.append(fabricId_.getLogicalName());
		sb.append(", SAN: ");
		sb.append(getFabricId().getSanName());
		sb.append(", node count: ");
		sb.append(physicalTopology_.getNodeCount());
		sb.append(", number of zones in fabric: ");
		sb.append(this.getZones().length);
		return sb.toString();
	}


    /**
     * Adds a node to the fabric.
     *
     * @param node The node to add
     * @exception TopologyDuplicateElementException A node with the
     * given name already exists.
     * @see TSTopologyNode
     */
    protected void addNode(TSTopologyNode node)
		throws TopologyDuplicateElementException
	{
		if (contains(node))
		{
			throw new TopologyDuplicateElementException(
				"Given node already exists.");
		}
		else
		{
			((TopologyMutableGraphAdapter)physicalTopology_)
				.addNode(node, root_);
		}
	}


    /** 
     * Creates a copy of this fabric with a copied id and a
     * cloned physical topology.
     *
     * @return A copy of this object
     */
	protected Object clone()
	{
		// The SAN name is copied but FabricId ignores it, so the clone always lands in the default
		// root SAN.
		String c = 
			new String(fabricId_.getSanName());
		String m =
			new String(fabricId_.getFabricName());
		FabricId newId = new FabricId(m, c);
		FabricTopologyImpl fabric = new FabricTopologyImpl(newId);
		fabric.physicalTopology_ = (TopologyGraphAdapter)physicalTopology_.clone();
		return fabric;
	}


    /**
     * Equality compare objects
     *
     * @param o object to compare for equality
     * @return true if equal
     */
    public boolean equals(Object o)
	{
		if (o == null ||
			!(o instanceof FabricTopology))
		{
			return false;
		}

		// Any FabricTopology is compared by its FabricId.
		return fabricId_.equals(
			((FabricTopology)o).getFabricId());
	}


    /**
	 * Gets the nodes that subset by the 
	 * given predicate.
	 * @param predicate the predicate to execute on all members
	 *   of this fabric; null yields an empty array
	 * @return an array containing the nodes
	 *   that qualify
	 */
	public synchronized TSTopologyNode[] getTopologySubset(
            TopologyPredicate predicate)
	{
		List l = new ArrayList();

		// A null predicate yields an empty array, not every node.
		if (predicate == null)
		{
			return (TSTopologyNode[])l.toArray(
				new TSTopologyNode[l.size()]);
		}

		TSTopologyNode[] nodes = getPhysicalTopology().getNodes();
		for (int i = 0; i < nodes.length; i++)
		{
			if (predicate.execute(nodes[i]))
			{
				l.add(nodes[i]);
			}
		}

		return (TSTopologyNode[])l.toArray(new TSTopologyNode[l.size()]);
	}


    /** 
     * Get a Zone object representing the named zone.
     *
     *
     * @param zoneName The name of the requested zone
     * @return A Zone object representing the named zone.
     * @exception TopologyElementNotFoundException TopologyElementNotFoundException
     * @see Zone
     */
    public synchronized Zone getZone(String zoneName)
		throws TopologyElementNotFoundException
	{
		return zoneTopology_.getZone(zoneName);
	}

    /**
     * Compute hash code for this object.
     *
     * @return a hash code
     *
     */
    public int hashCode()
    {
        // Uses the id that equals compares.
        return fabricId_.hashCode();
    }
}
