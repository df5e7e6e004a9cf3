/*
 * Keeps one shared in-memory topology: a ManagementDomain graph plus a RootRealm index of its
 * nodes. getSanTopology fills it from one of two sources. When no registry host is configured, the
 * graph is rebuilt from the model's persistence layer; otherwise a remote topology service is
 * looked up through the RMI registry and its data is pulled through StoradeAdapter. The builder
 * methods edit the same two structures under the singleton's monitor, and refresh_ links
 * everything: reset sets it, a finished pull clears it, and cached reads refuse to serve while it
 * is set.
 */
package com.sun.netstorage.mgmt.services.topology;

import com.sun.netstorage.mgmt.component.model.api.topology.TopoPersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;

import java.io.PrintWriter;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class TopologyServiceImpl implements TopologyService, PhysicalTopologyBuilder, ZoneTopologyBuilder
{
    static final String sccs_id = "@(#)TopologyServiceImpl.java 1.66  03/10/02 SMI";

    //---[ Singleton instance. ]---
    private static TopologyServiceImpl instance_ = null;
    /**
     * Holds the SANs, zones and orphan nodes; reset replaces it wholesale, so references obtained
     * before a reset point at the old graph.
     */
    private ManagementDomain domain_ = null;
    /**
     * Index of the nodes added through addNode; contains and findNode consult it, so a node known
     * only to domain_ is treated as unknown by addChildren and removeNode.
     */
    private RootRealm rootRealm_ = null;
    /**
     * True means no completed pull since the last reset: set at start-up and by reset, cleared
     * only after a pull returns, and checked by getSanTopologyCached.
     */
    private static boolean refresh_ = true;

    /**
     * Last-update time recorded at the most recent remote pull; a larger value reported later
     * triggers the next rebuild.
     */
    private static long jadeLastUpdateTime_ = 0;
    /**
     * Stub kept between calls so its last-update time can be polled before deciding to rebuild;
     * null until the first remote pull.
     */
    private static com.sun.jade.apps.topology.TopologyService jadeTopoService_ = null;

    private static final String JADE_TOPO = "com.sun.jade.apps.topology";

    private Locale myLocale_ = null;


    /**
     * Only a parent already indexed in rootRealm_ is accepted; children missing from the index are
     * skipped without error, and each accepted child also gets its upward back pointer set. The
     * casts require TopologyNodeAdapter instances.
     */
    public synchronized void addChildren(TSTopologyNode parent, TSTopologyNode[] children)
    throws TopologyElementNotFoundException
    {
        if (parent == null || children == null || children.length <= 0)
            return;
        else if (!rootRealm_.contains(parent))
            throw new TopologyElementNotFoundException("Node not found within topology.");

        // Add all valid children to this parent...
        for (int i=0; i<children.length; i++)
            if (rootRealm_.contains(children[i]))
            {
                ((TopologyNodeAdapter)parent).add(children[i]);
                ((TopologyNodeAdapter)children[i]).setImmediateParent(((TopologyNodeAdapter)parent));
            }
    }

    /**
     * Null endpoints or a null name make this a no-op; unlike addChildren, the endpoints are not
     * checked against rootRealm_ here.
     */
    public synchronized void addEdge(TSTopologyNode inputNode, TSTopologyNode outputNode, String edgeName, boolean directed, Map properties)
            throws TopologyElementNotFoundException
    {
        if (inputNode == null || outputNode == null || edgeName == null)
            return;
        domain_.addEdge(inputNode,outputNode,edgeName,directed,properties);
    }

    /**
     * delegate, domainId and type are required because node equality and hashing are built from
     * them. The node is created by domain_ and then indexed in rootRealm_, which findNode and
     * removeNode search later.
     */
    public synchronized TSTopologyNode addNode(String delegate, String domainId, String type, Map properties, TSTopologyNode[] children, FabricId fabricId, TSTopologyNode proxyNode)
    throws TopologyDuplicateElementException, TopologyMalformedNodeException
    {
        TSTopologyNode rval = null;

        if (delegate == null || domainId == null || type == null)
            throw new TopologyMalformedNodeException(delegate, domainId, type);

        rval = domain_.addNode(delegate,domainId,type,properties,children,fabricId,(TopologyNodeAdapter)proxyNode);
        rootRealm_.addNode(rval);
        return rval;
    }

    public synchronized void addProperty(TSTopologyNode tsTopologyNode, Object tag, Object propertyValue)
            throws TopologyElementNotFoundException
    {
        if (tsTopologyNode == null || tag == null || propertyValue == null)
            return;
        rootRealm_.addProperty(tsTopologyNode,tag,propertyValue);
    }

    /**
     * Use the Registry to bind to the TopologyService (SRMJade/SiRM) Service and
     * query that Service for all it knows about it's world view.
     * <br><br>
     * This is the single service point -- basically the "front end" of the
     * whole topology service mechanism.
     * <br><br>
     * The jade topology service is considered the authority for the creation
     * of the physical topology graph. This method will use the service to
     * populate the graph on first retrieval, and on subsequent calls only if
     * a refresh is pending, a PrintWriter is given, or the jade service has
     * been updated since its last invocation.
     *
     * @param pw The PrintWriter to which to send status and debugging messages.
     * @see java.io.PrintWriter
     *
     * @return SanTopology This service's graph representation of the managed SAN Domain Topology.
     */
    public synchronized SanTopology getSanTopology(String name, PrintWriter pw)
    throws TopologyElementNotFoundException
    {
        // Where the installation's settings name no registry of the services, the topology is
        // pulled from the model's persistence, when it has changed or a writer is given (the pull
        // reads the SAN it builds, as 119's did, so the SAN is served from the pull's start).
        if (Configuration.getProperty(Configuration.REGISTRY_HOST) == null)
        {
            try
            {
                // isTopologyChanged is queried on every call; a pending refresh or a supplied
                // writer forces a rebuild even when persistence reports no change.
                if (TopoPersistenceManager.getInstance().isTopologyChanged() || refresh_ || pw != null)
                {
                    // reset sets refresh_ before the pull, so if the pull throws, refresh_ stays
                    // set and the next call pulls again.
                    reset();
                    refresh_ = false;
                    new ModelNodeAdapter().beginModelPull(pw);
                }
            }
            catch (PersistenceException pe)
            {
                throw new TopologyElementNotFoundException(pe);
            }
            return getSanTopologyCached(ROOT_SAN_NAME);
        }
        try
        {
            // With no port property, -1 is passed on; LocateRegistry uses the default registry
            // port 1099 for a port of zero or below, and the local host when host is null.
            int port = -1;

            long lastUpdate = 0;
            // On the first remote call there is no stub yet, so lastUpdate stays 0 and only
            // refresh_, true since start-up, triggers the pull.
            if (jadeTopoService_ != null)
            {
                try
                {
                    lastUpdate = jadeTopoService_.getLastUpdateTime();
                }
                catch (RemoteException re)
                {
                    refresh_ = true;  // "Flush the cache" -- return new data
                }
            }

            // For example, with a stored time of 100, a reported 150 forces a pull and stores 150;
            // a later call that reports 150 again serves the cached graph.
            if ( refresh_ || pw != null || lastUpdate > jadeLastUpdateTime_)
            {
                reset(); //---[ Reset the graph. ]---

                // Look up the SRMJade or SiRM Topology Service (passed in via rmiregistry...)
                String host = Configuration.getProperty("TR_REGISTRY_HOST");
                String portProperty = Configuration.getProperty("TR_RMI_REGISTRY_PORT");
                if (portProperty != null)
                    port = Integer.parseInt(portProperty);
                try
                {
                    // A failed lookup is retried once with the same host and port; a
                    // RemoteException or NotBoundException from the retry reaches the handlers
                    // below.
                    jadeTopoService_ =
                            (com.sun.jade.apps.topology.TopologyService)LocateRegistry.getRegistry(host, port).lookup(JADE_TOPO);
                } catch (Exception e) {
                    jadeTopoService_ =
                        (com.sun.jade.apps.topology.TopologyService)
                            LocateRegistry.getRegistry(host, port).lookup(JADE_TOPO);
                }
                // Stores the time read from the previous stub; on the first pull this is 0, so the
                // next poll that reports any positive time triggers another pull.
                jadeLastUpdateTime_ = lastUpdate;
                StoradeAdapter sta = new StoradeAdapter(jadeTopoService_);

                if (pw != null)
                {
                    pw.println();
                    pw.println("*** KLM_DEBUG ***: TopologyServiceImpl.getSanTopology(): ");
                    pw.println("Attempting to refresh the data (from JADE),and return new SAN. ");
                    pw.println("TIMESTAMP: "+(new Date()));
                    pw.println();

                }
                sta.beginStoradePull(pw); // Refresh the topology!
                // Cleared only after the pull returns, so a pull that throws leaves the next call
                // to retry.
                refresh_ = false;
            }
        }
        catch (RemoteException re)
        {
            if (pw != null)
            {
                pw.println();
                pw.println("*** KLM_DEBUG ***: JADE topology service threw RemoteException in getSanTopology()! ");
                pw.println("The exception was: ");
                pw.println(re.getMessage());
                pw.println();
            }
            // The cause is written to the writer, when one is given, before being wrapped.
            throw new TopologyElementNotFoundException(re);
        }
        catch (NotBoundException nbe)
        {
            if (pw != null)
            {
                pw.println();
                pw.println("*** KLM_DEBUG ***: JADE topology service threw NotBoundException in getSanTopology()! ");
                pw.println("The exception was: ");
                pw.println(nbe.getMessage());
                pw.println();
            }
            throw new TopologyElementNotFoundException(nbe);
        }
        // The name argument is not consulted; the root SAN is always served.
        return getSanTopologyCached(ROOT_SAN_NAME);
    }

    public synchronized SanTopology getSanTopology(String name)
    throws TopologyElementNotFoundException
    {
        // Passing no writer means a rebuild happens only when the source reports a change or a
        // refresh is pending.
        return getSanTopology(name, null);
    }

    public synchronized SanTopology getSanTopologyCached(String rootName)
    throws TopologyElementNotFoundException
    {
        // rootName is not used; a set refresh_ means nothing has been built since the last reset.
        if (refresh_)
            throw new TopologyElementNotFoundException("SAN with given name does NOT exist.");

        return getSanTopologyCached();
    }

    public synchronized SanTopology getSanTopologySim(String rootName)
    throws TopologyElementNotFoundException
    {
        reset();
        new ModelNodeAdapterSim().beginModelPull(rootName);
        // Marking the simulated graph stale makes the next getSanTopology rebuild from a real
        // source and makes getSanTopologyCached refuse to serve it.
        refresh_ = true;
        return domain_.getSan(ROOT_SAN_NAME);
    }

    public synchronized boolean isOrphanNode(TSTopologyNode orphan)
    {
        if (orphan != null)
            return domain_.orphanNodeExists(orphan);
        return false;
    }

    protected synchronized SanTopology getSanTopologyCached()
    {
        return domain_.getSan(ROOT_SAN_NAME);
    }

    protected Locale getLocale()
    {
        return myLocale_;
    }

    public synchronized int getOrphanNodeCount()
    {
        return domain_.getOrphanNodeCount();
    }

    public synchronized TSTopologyNode[] getOrphanNodes()
    {
        return domain_.getOrphanNodes();
    }

    public synchronized TSTopologyNode findNode(Object logicalId)
    {
        // A null id yields null without consulting the index.
        if (logicalId != null)
            return rootRealm_.findNode(logicalId);
        return null;
    }

    protected void moveAllOrphans()
    {
        domain_.moveAllOrphans();
    }

    protected RootRealm getRootRealm()
    {
        return rootRealm_;
    }

    /**
     * Both structures are replaced together so that domain_ and rootRealm_ never describe
     * different graphs; the callers in this class are synchronized methods.
     */
    protected void reset()
    {
        refresh_ = true;
        domain_ = new ManagementDomain();
        rootRealm_ = new RootRealm();
    }

    public synchronized void removeEdge(TSTopologyNode inputNode, TSTopologyNode outputNode, Object edgeType)
            throws TopologyElementNotFoundException
    {
        if (inputNode == null || outputNode == null || edgeType == null)
            return;
        domain_.removeEdge(inputNode,outputNode,edgeType);
    }

    public synchronized void removeNode(TSTopologyNode nodeToRemove)
            throws TopologyElementNotFoundException
    {
        // Unlike the other mutators, a null or unindexed node raises an error instead of returning
        // quietly; the node leaves the index before the graph.
        if (nodeToRemove == null || !rootRealm_.contains(nodeToRemove))
            throw new TopologyElementNotFoundException("Node not found within topology.");
        rootRealm_.removeNode(nodeToRemove);
        domain_.removeNode(nodeToRemove);
    }

    public synchronized void addZone(FabricId fabriId, String zoneDomainId)
            throws TopologyDuplicateElementException, TopologyElementNotFoundException
    {
        // Null arguments make this a no-op, as in the other zone methods.
        if (fabriId == null || zoneDomainId == null)
            return;
        domain_.addZone(fabriId, zoneDomainId);
    }

    public synchronized void removeZone(FabricId fabricId, String zoneDomainId)
            throws TopologyElementNotFoundException
    {
        if (fabricId == null || zoneDomainId == null)
            return;
        domain_.removeZone(fabricId,zoneDomainId);
    }

    public synchronized void addZoneMember(FabricId fabricId, String zoneDomId, TSTopologyNode zoneMember)
            throws TopologyElementNotFoundException, TopologyDuplicateElementException
    {
        if (fabricId == null || zoneDomId == null || zoneMember == null)
            return;
        domain_.addZoneMember(fabricId,zoneDomId,zoneMember);
    }

    public synchronized void removeZoneMember(FabricId fabricId, String zoneDomId, TSTopologyNode zoneMember)
            throws TopologyElementNotFoundException
    {
        if (fabricId == null || zoneDomId == null || zoneMember == null)
            return;
        domain_.removeZoneMember(fabricId,zoneDomId,zoneMember);
    }

    public static synchronized TopologyServiceImpl getInstance()
    {
        return getInstance(null);
    }

    public static synchronized TopologyServiceImpl getInstance(Locale l)
    {
        // The locale is honored only on the first call; later arguments are ignored, and
        // getInstance() passes null.
        if (instance_ == null)
            instance_ = new TopologyServiceImpl(l);
        return instance_;
    }

    private TopologyServiceImpl(Locale l)
    {
        // Starts with empty structures; refresh_ is already true, so cached reads fail until the
        // first pull.
        domain_ = new ManagementDomain();
        rootRealm_ = new RootRealm();
        myLocale_ = l;
    }

    public String toString()
    {
        // Reports the graph only; the index and refresh state are not included.
        return domain_.toString();
    }
}
