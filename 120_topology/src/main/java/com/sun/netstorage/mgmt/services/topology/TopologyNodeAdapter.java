package com.sun.netstorage.mgmt.services.topology;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolutionException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import diva.graph.modular.CompositeNode;
import diva.graph.modular.Edge;
import diva.graph.modular.Graph;
import diva.util.ArrayIterator;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adapts one topology element to both the service's TSTopologyNode view and the Diva CompositeNode
 * view. Identity is the triple delegate, domainId and type; equals and hashCode both rest on it,
 * so two adapters with the same triple count as the same node.
 */
class TopologyNodeAdapter implements TSTopologyNode, CompositeNode
{
    /**
     * Version marker string only; nothing in these files reads it.
     */
    static final String sccs_id = "@(#)TopologyNodeAdapter.java 1.43  04/03/10 SMI";

    //---[ A TSTopologyNode has exactly one corresponding TopologyGraphAdapter to serve as its logical root. ]---
    private TopologyNodeAdapter root_ = null;
    //---[ A TSTopologyNode may optionally have a parent node in its immediate "parent" heirarchy. ]---
    private TopologyNodeAdapter immediateParent_ = null;

    //---[ These are for the corresponding Diva Node members. ]---
    private List childNodes_ = new ArrayList();
    /**
     * Edge lists are exposed as snapshots by inEdges(), outEdges(), getInEdges() and
     * getOutEdges(), so changing them later does not disturb an iteration already in progress.
     */
    private List inEdges_ = new ArrayList();
    private List outEdges_ = new ArrayList();

    private String delegate_  = null;
    private String domainId_  = null;
    private String type_  = null;
    private Map properties_ = new HashMap();

    private static final String ID_RESOLVER_PKG_NAME =
            "com.sun.netstorage.mgmt.esm.logic.identity.api";

    public TopologyNodeAdapter(TopologyNodeAdapter root)
    {
        root_ = root;
    }

    /**
     * Each child is appended and then pointed back at this node. Every child must therefore be a
     * TopologyNodeAdapter, or the cast throws ClassCastException after the child has already been
     * added.
     */
    public TopologyNodeAdapter(
            String delegate,
            String domainId,
            String type,
            Map properties,
            TSTopologyNode[] children,
            TopologyNodeAdapter root,
            TopologyNodeAdapter immediateParent,
            List inEdges,
            List outEdges)
    {
        delegate_ = delegate;
        domainId_ = domainId;
        type_ = type;
        root_ = root;
        immediateParent_ = immediateParent;

        // A null properties map or a null edge list keeps the empty default. A non-null one is
        // kept by reference, so the caller's collection and this node share later changes.
        if (properties != null)
            properties_ = properties;

        if (children != null)
        {
            for (int cnt = 0; cnt < children.length; cnt++)
            {
                add(children[cnt]);
                ((TopologyNodeAdapter)children[cnt]).setImmediateParent(this);
            }
        }

        if (inEdges != null)
            inEdges_ = inEdges;
        if (outEdges != null)
            outEdges_ = outEdges;
    }

    /**
     * Same as the constructor above but without children. copy() uses this one so it can attach
     * copied children itself.
     */
    public TopologyNodeAdapter(
            String delegate,
            String domainId,
            String type,
            Map properties,
            TopologyNodeAdapter root,
            TopologyNodeAdapter immediateParent,
            List inEdges,
            List outEdges)
    {
        delegate_ = delegate;
        domainId_ = domainId;
        type_ = type;
        root_ = root;
        immediateParent_ = immediateParent;

        if (properties != null)
            properties_ = properties;

        if (inEdges != null)
            inEdges_ = inEdges;
        if (outEdges != null)
            outEdges_ = outEdges;
    }

    /**
     * Makes a deep copy of this node and all of its children.
     *
     * @param newRoot A Graph to serve as the new corresponding logical root graph.
     * @return A new TopologyNodeAdapter containing a deep copy of this node.
     */
    protected TopologyNodeAdapter copy(TopologyGraphAdapter newRoot)
    {
        // Every string is copied with new String(...), so delegate_, domainId_ and type_ must all
        // be non-null here or a NullPointerException is thrown. The property map and edge lists
        // are copied shallowly: the Edge objects themselves are shared with the original.
        TopologyNodeAdapter tna, childcumConcubine;
        String delegate = new String(delegate_);
        String domainId = new String(domainId_);
        String type = new String(type_);
        Map props = new HashMap();
        props.putAll(properties_);
        List inEdges = new ArrayList();
        inEdges.addAll(inEdges_);
        List outEdges = new ArrayList();
        outEdges.addAll(outEdges_);

        // Make a copy of myself under the root of the new graph, keeping the
        // original immediate parent...
        tna = new TopologyNodeAdapter(delegate, domainId, type, props, (TopologyNodeAdapter)newRoot.getRoot(), immediateParent_, inEdges, outEdges);

        // Copy all the children against the new root, and fix-up their parentage...
        for (Iterator it = childNodes_.iterator(); it.hasNext();)
        {
            // Each child is copied recursively against the same new root. Its immediate parent is
            // then reset to the copy, replacing the original parent that the child's own copy()
            // passed into the constructor.
            childcumConcubine = ((TopologyNodeAdapter)it.next()).copy(newRoot);
            childcumConcubine.setImmediateParent(tna);
            tna.add(childcumConcubine);
        }

        return tna;
    }

    protected void add(TSTopologyNode tsn)
    {
        childNodes_.add(tsn);
    }

    protected void addInEdge(Edge in)
    {
        inEdges_.add(in);
    }

    protected void addOutEdge(Edge out)
    {
        outEdges_.add(out);
    }

    /**
     * contains() and hasChild() are identical membership tests on the direct children only;
     * neither looks at grandchildren.
     */
    public synchronized boolean contains(TSTopologyNode tsn)
    {
        return childNodes_.contains(tsn);
    }

    public boolean equals(Object obj)
    {
        boolean rval = false;

        // The instanceof check is against TSTopologyNode, but the cast is to TopologyNodeAdapter.
        // Any other implementation of TSTopologyNode makes this throw ClassCastException instead
        // of returning false.
        if (obj == null || !(obj instanceof TSTopologyNode))
            return false;

        // If any of this node's three identity fields is null, the result is false, even when
        // comparing the node with itself.
        TopologyNodeAdapter tna = (TopologyNodeAdapter)obj;

        //---[ Just in case, avoids NullPointerExceptions... ]---
        if (delegate_ != null && domainId_ != null && type_ != null)
            rval = delegate_.equals(tna.delegate_) && domainId_.equals(tna.domainId_) &&  type_.equals(tna.type_);

        return rval;
    }

    public synchronized int getNodeCount()
    {
        return childNodes_.size();
    }

    public synchronized TSTopologyNode[] getChildren()
    {
        return (TSTopologyNode[])childNodes_.toArray(new TSTopologyNode[childNodes_.size()]);
    }

    public synchronized TSTopologyNode[] getChildSubset(TopologyPredicate tp)
    {
        List nodes = new ArrayList();

        if (tp != null)
        {
            for (Iterator it = childNodes_.iterator(); it.hasNext();)
            {
                TSTopologyNode tsn = (TSTopologyNode)it.next();
                if (tp.execute(tsn))
                    nodes.add(tsn);
            }
        }

        return (TSTopologyNode[])nodes.toArray(new TSTopologyNode[nodes.size()]);
    }

    public synchronized String getId()
    {
        return domainId_;
    }

    /**
     * Diva's "parent" is the logical root, not the immediate parent; getImmediateParent() gives
     * the upward navigation link.
     */
    public Graph getParent()
    {
        return root_;
    }

    public synchronized Map getProperties()
    {
        return Collections.unmodifiableMap(properties_);
    }

    public synchronized Object getProperty(String tag)
    {
        return properties_.get(tag);
    }

    public synchronized Object getSemanticObject()
    {
        return delegate_;
    }

    public synchronized String getType()
    {
        return type_;
    }

    public synchronized boolean hasChild(TSTopologyNode node)
    {
        return childNodes_.contains(node);
    }

    /**
     * This throws NullPointerException if any identity field is null, even though equals tolerates
     * nulls. Equal nodes always produce equal sums.
     */
    public int hashCode()
    {
        return delegate_.hashCode() + type_.hashCode() + domainId_.hashCode();
    }

    public Iterator inEdges()
    {
        return new ArrayIterator(inEdges_.toArray());
    }

    public Date lastUpdated()
    {
        return null;
    }

    /**
     * This returns the live list's iterator, unlike the edge iterators; adding or removing
     * children while iterating it fails fast.
     */
    public Iterator nodes()
    {
        return childNodes_.iterator();
    }

    public Iterator outEdges()
    {
        return new ArrayIterator(outEdges_.toArray());
    }

    protected void remove(TSTopologyNode tsn)
    {
        childNodes_.remove(tsn);
    }

    protected void removeInEdge(Edge in)
    {
        inEdges_.remove(in);
    }

    protected void removeOutEdge(Edge out)
    {
        outEdges_.remove(out);
    }

    /**
     * The node is detached from the old root's child list before it is attached to the new one, so
     * it is never listed under both. Passing null leaves the node detached, and g must be a
     * TopologyNodeAdapter.
     */
    public void setParent(Graph g)
    {
        //---[ Just in case, avoids NullPointerExceptions. ]---
        if (root_ != null)
            root_.remove(this);

        root_ = (TopologyNodeAdapter)g;

        //---[ Just in case, avoids NullPointerExceptions. ]---
        if (root_ != null)
            root_.add(this);
    }

    /**
     * This overload, with String keys, is public; the Object-keyed overload below is protected.
     * Both write to the same map.
     */
    public void setProperty(String tag, Object prop)
    {
        properties_.put(tag, prop);
    }

    public void setSemanticObject(Object o)
    {
        // There's no need for a setter, because this node's "semantic object,"
        // which is its distributed identity (OID) should never change.
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("TSTopologyNode[ delegate = ").append(delegate_);
        sb.append(", domainId = ").append(domainId_);
        sb.append(", type = ").append(type_).append(" ]");
        return sb.toString();
    }

    // This is for the addition of properties...
    protected void setProperty(Object name, Object value)
    {
        properties_.put(name, value);
    }

    // This is for the removal of properties...
    protected void removeProperty(Object name)
    {
        // A null name is ignored instead of being passed to the map.
        if (name != null)
            properties_.remove(name);
    }

    // This is for the last ditch "back pointer" to the immediate parent,
    // which graph theory does not allow. This "parent" is NOT part of the
    // standard topology graph -- its just for convenience in navigating
    // upward through the topology when the need arises.
    protected void setImmediateParent(TopologyNodeAdapter tna)
    {
        // This does not add the node to tna's children; callers that want both links must also
        // call add().
        immediateParent_ = tna;
    }

    public synchronized TSTopologyNode getImmediateParent()
    {
        return immediateParent_;
    }

    public synchronized TSTopologyEdge[] getInEdges()
    {
        return (TSTopologyEdge[])inEdges_.toArray(new TSTopologyEdge[inEdges_.size()]);
    }

    /**
     * This returns the literal text "null" when there is no delegate, so toXML always emits a
     * non-empty delegate element.
     */
    public synchronized String getOid()
    {
        String rval = "null";
        if (delegate_ != null)
            rval = delegate_;

        return rval;
    }

    public synchronized TSTopologyEdge[] getOutEdges()
    {
        return (TSTopologyEdge[])outEdges_.toArray(new TSTopologyEdge[outEdges_.size()]);
    }

    /**
     * Compares the passed in id with the identity of 'this' TopologyNodeAdapter.
     * Identities of the same type are compared directly; otherwise the
     * identity resolver RMI service decides whether they are equal.
     *
     * @param otherId Identity to compare with this TopologyNodeAdapter
     * @return boolean
     */
    public boolean isIdEqual(String otherId)
            throws NotBoundException, RemoteException,
            IdentityException, IdentityResolutionException
    {
        // Both strings must be reconstitutable identities. When the two types match, the local
        // equals decides and no remote call is made.
        Identity identity = Identity.reconstitute(this.delegate_);
        IdentityType oid = identity.getType();

        Identity edsIdentity = Identity.reconstitute(otherId);

        // Are their types equal?
        IdentityType eoid = edsIdentity.getType();
        if (oid.equals(eoid))
            return identity.equals(edsIdentity);

        // Go have a look..
        int port = -1;
        // When the port property is absent, port stays -1. getRegistry treats a non-positive port
        // as the default registry port.
        String host = Configuration.getProperty("TR_REGISTRY_HOST");
        String portProperty = Configuration.getProperty("TR_RMI_REGISTRY_PORT");
        if (portProperty != null)
            port = Integer.parseInt(portProperty);
        Registry registry = LocateRegistry.getRegistry(host, port);
        // The resolver is bound in the registry under the identity API package name, not under a
        // class name.
        IdentityResolver identityResolver = (IdentityResolver) registry.lookup(ID_RESOLVER_PKG_NAME);

        return identityResolver.isEqual(identity, edsIdentity);
    }

    /**
     * Values are appended without XML escaping, so delegate, domainId or type containing markup
     * characters will produce malformed XML.
     */
    public String toXML()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<node>");
        sb.append("<delegate>").append(getOid()).append("</delegate>");
        sb.append("<domainId>").append(domainId_).append("</domainId>");
        sb.append("<type>").append(type_).append("</type>");

        sb.append(doEdgesToXML());

        sb.append("</node>");
        return sb.toString();
    }

    /**
     * Edges are read through the synchronized array getters, so each section is a consistent
     * snapshot of its own list.
     */
    private String doEdgesToXML()
    {
        StringBuffer sb = new StringBuffer();

        //---[ Concatenate all of the Input Edges... ]---
        sb.append("<inputEdges>");
        TSTopologyEdge[] edges = getInEdges();
        for (int i = 0; i < edges.length; i ++)
            sb.append(edges[i].toXML());
        sb.append("</inputEdges>");

        //---[ Concatenate all of the Output Edges... ]---
        sb.append("<outputEdges>");
        edges = getOutEdges();
        for (int i = 0; i < edges.length; i ++)
            sb.append(edges[i].toXML());
        sb.append("</outputEdges>");

        return sb.toString();
    }
}
