package com.sun.netstorage.mgmt.services.topology;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
* The authors makelink semantics are tricky, because an author
* "owns" the physical node.  We do this to protect the user against
* the complexities of distributed memory management.  However, when
* reassembing the fabric topology, it is possible that the link may
* some times be made into synthesized nodes.  If this is done, then
* we will never learn about that node until we actually have a 
* reason to synthesize a new node.  In the meantime, the synthesized
* node could be used to make other links. 
*
* we can't support causal linking without giving up too much of the
* distributed memory semantics.  What we can do is move the nodes around
* as different links are made.
*
*/
public class ManagementDomain
{

    static final String sccs_id = "@(#)ManagementDomain.java 1.26  02/04/08 SMI";

	private OrphanTopologyImpl orphanTopology_ = null;
	private Map sans_ = new HashMap(1);
	/**
	 * Static and shared by every ManagementDomain, keyed by internal node id; ids and delegates
	 * are not per instance.
	 */
	private static final Map delegates_ =
		new HashMap();

	/**
	 * Static counters shared across instances; clearAllTopologies resets them for everyone.
	 */
	private static long nodeIdCounter_ = 1;
	private static long sanIdCounter_ = 1;

	public ManagementDomain()
	{
		orphanTopology_ = new OrphanTopologyImpl();
		SanTopologyImpl root =
			new SanTopologyImpl("Default Root SAN");
		// This name must match the one FabricId always reports, or getSan would not find the SAN
		// for any fabric id.
		sans_.put("Default Root SAN", root);
	}

	protected static Object getDelegate(long internalId)
	{
		return delegates_.get(new Long(internalId));
	}

	/**
	* Returns the number if orphaned nodes.
	* @return the number if orphaned nodes
	*/
	protected int getOrphanNodeCount()
	{
		return orphanTopology_.getNodeCount();
	}


	/**
	* Gets an array of nodes that are orphans.
	* Orphans exist when they belong to no
	* Fabric in no SAN.
	* @return an array of orphan nodes
	*/
	protected TSTopologyNode[] getOrphanNodes()
	{
		return orphanTopology_.getMembers();
	}


	/**
	* Gets a SAN by name.
	*
	* @param name the name of the SAN
	* @return the SAN
	* @exception TopologyElementNotFoundException
	*   SAN not found.
	*/
	protected SanTopology getSan(String name)
		throws TopologyElementNotFoundException
	{
		SanTopology san = null;

		if (sans_.containsKey(name))
		{
			san = (SanTopology)sans_.get(name);
		}
		else
		{
			throw new TopologyElementNotFoundException(
				"SAN with given name does NOT exist.");
		}

		return san;
	}


	/**
	* Gets an array of located SANs.
	* @return an array of SANs
	*/
	protected SanTopology[] getSans()
	{
		int sanCount = sans_.entrySet().size();
		SanTopology[] sans = null;

		// With no SANs this returns null, not an empty array.
		if (sanCount > 0)
		{
			int i = 0;
			sans = new SanTopology[sanCount];

			Iterator iter = sans_.values().iterator();
			while (iter.hasNext())
			{
				sans[i++] = (SanTopology)iter.next();
			}
		}

		return sans;
	}

	/**
	* Gets the last time that the orphan node membership
	* of the management domain changed.  Presumably 
	* this will happen either because one or more 
	* nodes were added or removed from the orphaned 
	* nodes collection, or because a node had a 
	* label or other state change.
	*
	* @return the last time orphans were updated
	*/
	protected Date lastOrphanUpdate()
	{
		return orphanTopology_.lastUpdated();
	}

	private void makeLinkInExistingSan(
		TSTopologyNode outNode,
		TSTopologyNode inNode,
		Object edge)
		throws TopologyElementNotFoundException
	{
		Iterator sanIter = sans_.values().iterator();
		while (sanIter.hasNext())
		{
			SanTopologyImpl san = (SanTopologyImpl)sanIter.next();

			FabricTopology[] fabrics = san.getFabrics();

			// Stops at the first fabric holding both nodes; if they sit in different fabrics no
			// edge is made and the method throws.
			for (int hashCode = 0; hashCode < fabrics.length; hashCode++)
			{
				if (fabrics[hashCode].contains(outNode) &&
					fabrics[hashCode].contains(inNode))
				{
					((FabricTopologyImpl)fabrics[hashCode]).addEdge(outNode, inNode, edge);
					return;
				}
			}
		}

		throw new TopologyElementNotFoundException(
			"Node not found within topology.");
	}

	private void makeLinkInNewSan(
		TSTopologyNode outNode,
		TSTopologyNode inNode,
		Object edge)
        	throws TopologyElementNotFoundException
	{

		orphanTopology_.removeMember(outNode);
		orphanTopology_.removeMember(inNode);

		// SAN names are counter values, such as "1" then "2", and restart at 1 after
		// clearAllTopologies.
		String newSanName = Long.toString(sanIdCounter_++);
		SanTopologyImpl newSan = new SanTopologyImpl(newSanName);
		sans_.put(newSanName, newSan);

		FabricTopology fabric = newSan.createFabric();
		((FabricTopologyImpl)fabric).addEdge(outNode, inNode, edge);
	}



	/**
	* Checks whether the given node is in the orphaned topology.
	*
	* @param node the node to look for
	* @return true if the node is an orphan
	*/
	protected boolean orphanNodeExists(
		TSTopologyNode node)

	{
		return orphanTopology_.contains(node);
	}

	/**
	* Removes an edge from the topology.  If the edge
	* does not exist prior to removal, a
	* TopologyElementNotFoundException is thrown.
	*
	* @param outNode the out node
	* @param inNode the in node
	* @param edge the links label object
	* @exception TopologyElementNotFoundException
	*/
	protected void removeEdge(
		TSTopologyNode outNode,
		TSTopologyNode inNode,
		Object edge)
		throws TopologyElementNotFoundException
	{
		Iterator sans = sans_.values().iterator();
		while (sans.hasNext())
		{
			try
			{
				SanTopologyImpl san = (SanTopologyImpl)sans.next();
				san.removeEdge(outNode, inNode, edge);
				// Stops after the first SAN that removes the edge; every SAN that lacks it is
				// skipped by its exception.
				return;
			}
			catch (TopologyElementNotFoundException e)
			{
				// keep looking
			}
		}

		throw new TopologyElementNotFoundException(
			"Edge not found within topology.");

	}


	private void removeFromOrphan(TSTopologyNode node)
		throws TopologyElementNotFoundException
	{
		long internalId = 
			((TopologyNodeAdapter)node).getInternalId();
		orphanTopology_.removeMember(node);
		delegates_.remove(new Long(internalId));

		// The counter is not stepped back, so a removed node's id is never reused.
	}


	/**
	* Removes a node from the topology.  If the node
	* does not exist prior to removal, a
	* TopologyElementNotFoundException is thrown.
	* In addition to removal from the topology, the
	* node is also disconnected from other nodes.
	*
	* @param node the node to remove
	* @exception TopologyElementNotFoundException
	*/
	protected void removeNode(TSTopologyNode node)
		throws TopologyElementNotFoundException
	{
		boolean success = false;

		if (orphanNodeExists(node))
		{
			removeFromOrphan(node);
			success = true;
		}

		// Runs even after an orphan removal, so a node present in both places is removed from
		// both.
		if (removeFromSans(node))
		{
			success = true;
		}

		if (!success)
		{
			throw new TopologyElementNotFoundException(
				"Node not found within topology.");
		}
	}

	/** 
	 * Add zone based on FabricId and zoneName.
	 * @param id fabric id
	 * @param zone name of zone
	 * @exception TopologyElementNotFoundException Thrown if the
	 * SAN of the fabric id does not exist.
	 * @exception TopologyDuplicateElementException Thrown if the 
	 * specified zone already exists in the topology.
	 */
	protected void addZone(FabricId id, String zone)
		throws TopologyElementNotFoundException,
			TopologyDuplicateElementException
	{
		SanTopologyImpl san = (SanTopologyImpl)getSan(id.getSanName());
		san.addZone(id.getFabricName(), zone);
	}


	/**
	* Removes a zone from the SAN.
	*
	* @param id the fabric id
	* @param zone the zone name
	* @exception TopologyElementNotFoundException Thrown if the 
	* specified zone is not found in the topology.
	*/
	protected void removeZone(FabricId id, String zone)
		throws TopologyElementNotFoundException			
	{
		SanTopologyImpl san = (SanTopologyImpl)getSan(id.getSanName());
		san.removeZone(id.getFabricName(), zone);
	}


	/**
	* Adds a zone member.
	*
	* @param id the fabric id
	* @param zone the zone name
	* @param node the topology node
	* @exception TopologyElementNotFoundException Thrown if the 
	* specified node is not found in the topology.
	*/
	protected void addZoneMember(FabricId id, String zone, TSTopologyNode node)
		throws TopologyElementNotFoundException,
			TopologyDuplicateElementException
	{
		SanTopologyImpl san = (SanTopologyImpl)getSan(id.getSanName());
		san.addZoneMember(id.getFabricName(), zone, node);
	}

	/**
	* Removes a zone member.
	* @param id the fabric id
	* @param zone the zone name
	* @param node the topology node
	* @exception TopologyElementNotFoundException Thrown if the 
	* specified node is not found in the topology.
	*/
	protected void removeZoneMember(FabricId id, String zone, TSTopologyNode node)
		throws TopologyElementNotFoundException			
	{
		SanTopologyImpl san = (SanTopologyImpl)getSan(id.getSanName());
		san.removeZoneMember(id.getFabricName(), zone, node);
	}


	/**
	* Gets a String representation of a Management Domain
	*
	* @return a String representation of this Management Domain
	*/
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Management Domain contains ");
		sb.append(sans_.size());
		sb.append(" SANs. ");
		return sb.toString();
	}

	/**
	* Add a node to a fabric or DAS topology.
	*
	* @param delegate the actual managed object that has 
	*   subscribed to the Topology Service.
	* @param name node name
	* @param label node label
	* @param data map of extra data
     	* @param children children nodes
	* @param id the FabricId of the fabric into which to add
	* the new node, null indicates an orphaned node
	* @exception TopologyDuplicateElementException
	*/
	protected TSTopologyNode addNode(
		Object delegate,
		String name,
		String label,
		Map data,
        TSTopologyNode[] children,
		FabricId id)
		throws TopologyDuplicateElementException
	{
		// The id is reserved before the insert and handed back on a duplicate, so a failed add
		// leaves the counter unchanged.
		long internalId = nodeIdCounter_++;
		TSTopologyNode node = null;
		try
		{
			// Registered before the insert so the catch block can undo it when the add is
			// rejected.
			delegates_.put(new Long(internalId), delegate);
			if (id == null)
			{
				node = orphanTopology_.addMember(name, label, data, children, internalId);
			}
			else
			{
				node = addNodeToSomeSan(name, label, data, children, id, internalId);
				// Looked up by delegate, not by the new node, so an earlier orphan entry for the
				// same managed object is dropped once it joins a fabric.
				TSTopologyNode orphanNode =
					(TSTopologyNode)orphanTopology_.findNode(delegate);

				if (orphanNode != null)
				{
					orphanTopology_.removeMember(orphanNode);
					delegates_.remove(new Long(
						((TopologyNodeAdapter)orphanNode).getInternalId()));
				}
			}
		}
		catch (TopologyDuplicateElementException tde)
		{
			delegates_.remove(new Long(internalId));
			nodeIdCounter_--;

			throw new TopologyDuplicateElementException(
				"Given node already exists.");
		}
		catch (TopologyElementNotFoundException enfe)
		{
			// not expecting to get this exception
		}

		// Null when addNodeToSomeSan finds no default root SAN or a not-found exception was
		// swallowed.
		return node;
	}


    	/**
    	* Builds or searches a fabric topology on the
    	* default root SAN and adds a node to it.
    	*
	* @param name node name
	* @param label node label
	* @param data map of extra data
     	* @param children children nodes
    	* @param id the FabricId of the fabric into which to add
    	* the new node
	* @param internalId internal id
    	* @exception TopologyDuplicateElementException
    	*/
	private TSTopologyNode addNodeToSomeSan(
		String name,
		String label,
		Map data,
        TSTopologyNode[] children,
		FabricId id,
		long internalId)
		throws TopologyDuplicateElementException
	{
		TSTopologyNode node = null;
		FabricTopologyImpl fabric = null;
		String fabricName = id.getFabricName();

		// Always the default root SAN, whatever SAN the id names.
		SanTopologyImpl san = (SanTopologyImpl)sans_.get("Default Root SAN");

		if (san != null)
		{
			// fabric or DAS case
			if (fabricName.equals("DAS Topology"))
			{
				// DAS case ...
				node = san.addDasNode(name, label, data, children, internalId);
			}
			else
			{
				// fabric case ...
				if (san.contains(fabricName))
				{
					// the fabric topo already exists within SAN/FabricID Map
					// so get the existing Fabric top and add this node to it.

					fabric = (FabricTopologyImpl)san.getFabric(fabricName);
					node = fabric.addNode(
						name, label, data, children, internalId);
				}
				else
				{
					// A fabric name seen for the first time creates its fabric here, keyed by this
					// id.
					fabric = (FabricTopologyImpl)san.createFabric(id);
					node = fabric.addNode(
						name, label, data, children, internalId);
				}
			}
		} 

		return node;
	}

	/**
	* Clear all topologies and reset counters.
	*/
	protected void clearAllTopologies()
	{
		// Only the default root SAN is cleared; numbered SANs stay in sans_, and delegates_ is not
		// emptied.
		orphanTopology_.clear();
		SanTopologyImpl root = (SanTopologyImpl)sans_.get("Default Root SAN");
		root.clearAll();

		sanIdCounter_ = 1;
		nodeIdCounter_ = 1;
	}

	private void addDasEdge(
		TSTopologyNode outNode,
		TSTopologyNode inNode,
		Object edge)
			throws TopologyElementNotFoundException
	{
		// move nodes into DAS if necessary
		if (orphanNodeExists(outNode))
		{
			orphanTopology_.removeMember(outNode);
		}
		if (orphanNodeExists(inNode))
		{
			orphanTopology_.removeMember(inNode);
		}
		SanTopologyImpl san = (SanTopologyImpl)sans_.get("Default Root SAN");
		san.addDasEdge(outNode, inNode, edge);
	}



	/** 
	 * 
	 * Adds an edge to the topology graph.
	 * Given a head and tail node, add an edge.
	 * @param outNode The "start point" for this edge
	 * @param inNode The "end point" for this edge
	 * @param edge The semantic object associated with the edge
	 * @param isDas if edge is part of the DAS topology
	 */
	protected void addEdge(
			TSTopologyNode outNode,
			TSTopologyNode inNode,
			Object edge,
			boolean isDas
			) throws TopologyElementNotFoundException
	{
		if (!isDas)
		{
			addFabricEdge(outNode, inNode, edge);
		}
		else
		{
			addDasEdge(outNode, inNode, edge);
		}
	}


	private void addFabricEdge(
		TSTopologyNode outNode,
		TSTopologyNode inNode,
		Object edge)
			throws TopologyElementNotFoundException
	{
		FabricTopologyImpl fabric = null;
		boolean madeLink = true;

		// make link in root SAN
		if (orphanTopology_.contains(outNode) &&    // orphaned AND
				orphanTopology_.contains(inNode))
		{
			// Two orphans linked together start a new fabric in the root SAN.
			makeLinkInRootSan(outNode, inNode, edge);
		}
		else if (!orphanTopology_.contains(outNode) && // out node not orphaned
				!orphanTopology_.contains(inNode) && // in node not orphaned
				sans_.size() > 0)
		{
			// Neither node is an orphan, so both must already share one fabric; otherwise this
			// throws.
			makeLinkInExistingSan(outNode, inNode, edge);
		}
		else if (orphanTopology_.contains(outNode) && // out orphaned AND
				!orphanTopology_.contains(inNode))   // in attached
		{
			makeLinkHeadOrphanedTailInFabric(outNode, inNode, edge);
		}
		else if (orphanTopology_.contains(inNode) && // in is orphaned AND
				!orphanTopology_.contains(outNode)) // out is attached
		{
			// If none of these branches matches, the edge is silently dropped.
			makeLinkTailOrphanedHeadInFabric(outNode, inNode, edge);
		}
	}


    private FabricTopologyImpl getNodesFabric(TSTopologyNode node)
    {
 	SanTopologyImpl san = (SanTopologyImpl)sans_.get("Default Root SAN");

	FabricTopologyImpl fto = null;
	FabricTopology[] fabrics = null;

	if (node == null)
	    return fto;

	fabrics = san.getFabrics();
	for (int f = 0; f < fabrics.length; f++) 
	{
	    // No break, so if the node were in several fabrics the last one found wins; null when it
	    // is in none.
	    if (fabrics[f].contains(node)) {
		fto = (FabricTopologyImpl)fabrics[f];
	    }
	}
	return fto;
    }

	private void makeLinkHeadOrphanedTailInFabric(
		TSTopologyNode outNode,
		TSTopologyNode inNode,
		Object edge)
		throws TopologyElementNotFoundException
	{
		// attach to existing fabric
		Iterator sanIter = sans_.values().iterator();
		while (sanIter.hasNext())
		{
			SanTopologyImpl san =
				(SanTopologyImpl)sanIter.next();

			FabricTopology[] fabrics = san.getFabrics();

			for (int fabricCount = 0;
				 fabricCount < fabrics.length;
				 fabricCount++)
			{
				if (fabrics[fabricCount].contains(inNode))
				{
					// The orphan is removed before the edge is added; addEdge then puts it into
					// this fabric.
					orphanTopology_.removeMember(outNode);
					((FabricTopologyImpl)fabrics[fabricCount])
						.addEdge(outNode, inNode, edge);

					return;
				}
			}
		}

		throw new TopologyElementNotFoundException(
			"Node not found within topology.");
	}


	private void makeLinkInRootSan(
		TSTopologyNode outNode,
		TSTopologyNode inNode,
		Object edge)
			throws TopologyElementNotFoundException
	{
		SanTopologyImpl san = (SanTopologyImpl)sans_.get("Default Root SAN");
		orphanTopology_.removeMember(outNode);
		orphanTopology_.removeMember(inNode);

		FabricTopology fabric = san.createFabric();
		((FabricTopologyImpl)fabric).addEdge(outNode, inNode, edge);
	}

	private void makeLinkTailOrphanedHeadInFabric(
		TSTopologyNode outNode,
		TSTopologyNode inNode,
		Object edge)
			throws TopologyElementNotFoundException
	{
		Iterator sanIter = sans_.values().iterator();
		while (sanIter.hasNext())
		{
			SanTopologyImpl san =
				(SanTopologyImpl)sanIter.next();

			FabricTopology[] fabrics = san.getFabrics();

			for (int fabricCount = 0;
				 fabricCount < fabrics.length;
				 fabricCount++)
			{
				if (fabrics[fabricCount].contains(outNode))
				{
					orphanTopology_.removeMember(inNode);
					((FabricTopologyImpl)fabrics[fabricCount])
						.addEdge(outNode, inNode, edge);

					return;
				}
			}
		}

		throw new TopologyElementNotFoundException(
			"Node not found within topology.");
	}

	private boolean removeFromSans(TSTopologyNode node)
	{
		boolean nodeExists = false;
		long internalId = 
			((TopologyNodeAdapter)node).getInternalId();

		Iterator sans = sans_.values().iterator();
		while (sans.hasNext())
		{
			try
			{
				SanTopologyImpl san = (SanTopologyImpl)sans.next();
				san.removeNode(node);
				// Does not stop; the node is removed from every SAN that holds it.
				nodeExists = true;
			}
			catch (TopologyElementNotFoundException e)
			{
				// keep looking
			}
		}

		if (nodeExists)
		{
			delegates_.remove(new Long(internalId));
			// The counter is not stepped back, so a removed node's id is never reused.
		}

		return nodeExists;
	}
}
