package com.sun.netstorage.mgmt.rrm.server;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.ReplicationLinkCIM;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.EthernetPortCIM;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.FiberChannelPortCIM;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.ManagePortsCIM;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.Updater;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.UpdaterFactory;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.VolumeUpdater;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshEventGenerator;
import com.sun.netstorage.mgmt.rrm.server.request.PortReplicationRequest;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Converter;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Remote RMI view of one device identified by devid, keeping the local data store in step with the
 * device's replication groups, ports and peer links.
 */
public class RRMUnitySystem extends UnicastRemoteObject
                         implements RRMSystem, RefreshEventGenerator
{
	// whether DEBUG tracing is enabled for this object
	private boolean doDebugging = RRMTrace.isEnabled(this, Level.DEBUG);

    private ManageReplicationServicesEnt1Interface replicationManager = null;
    private ManagePortsCIM cimPortManager = null;
    private String devid = null;
    private String hostname = null;
    private static Logger infoLogger = Log.getLogger("UserActionLog");

    public void deleteGroup(String key) throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "deleteGroup");
        Validate.parameter(key, "rrm.consistency.group", getClass());

        // Builds a throwaway group from devid and the caller's key only to derive the full store
        // key, which replaces key for every lookup below.
        ConsistencyGroup rrg = new ConsistencyGroup(devid, key, null);
        key = rrg.getKey();
        rrg = (ConsistencyGroup)DataStoreOperation.getObjectByKey(
            ConsistencyGroup.class, key);
        Validate.existsOn(rrg, "rrm.consistency.group", key,
                          "rrm.device", hostname, getClass());
        String name = rrg.getName();
        ReplicationGroupEnt1Interface group = getUnityGroupByName(name);

        // When the device no longer has a group by this name, the device delete is skipped but the
        // stored group is still removed below.
        if (group != null) {
            try {
                MethodCallStatus status = (getReplicationManager()).
                    deleteReplicationGroup(group);
                int returnCode = status.getReturnCode();

                // A nonzero return code means the device refused the delete; throwing here leaves
                // the data store untouched so it still matches the device.
                if ((null != status) && (returnCode != 0)) {
                    // delete failed!
                    if (doDebugging) {
                        debug("Group deletion failed: " + name);
                        debug("ReturnCode = " + returnCode);
                    }
                    RRMException re = new RRMException(
                        "rrm.bol.consistency.group.delete.failed.e",
                        Integer.toString(returnCode));
                    re.addArg("rrm.name",   name);
                    re.addArg("rrm.device",   hostname);
                    re.logNTrace(getClass());
                    if (infoLogger.isInfoEnabled())
                        infoLogger.l7dlog(
                            Level.INFO, "rrm.log.group.delete.failure.e",
                            new Object[]
                            {
                                group.getName(), hostname,
                                Integer.toString(returnCode)
                            }, re);
                    throw re;
                }
                else {
                    if (doDebugging)
                        debug("Replication group deleted: " + name);
                    if (infoLogger.isInfoEnabled())
                        infoLogger.l7dlog(
                            Level.INFO, "rrm.log.group.delete.success.i",
                            new Object[] { group.getName(), hostname }, null);
                }
            }
            catch (ConfigMgmtException cme) {
                RRMException re = ExceptionUtil.handleCME(
                    "rrm.bol.consistency.group.delete.failed.e",
                    cme);
                re.addArg("rrm.name",   name);
                re.addArg("rrm.device", hostname);
                re.logNTrace();
                if (infoLogger.isInfoEnabled())
                    infoLogger.l7dlog(
                        Level.INFO, "rrm.log.group.delete.failure.e",
                        new Object[]
                        {
                            group.getName(), hostname, "(see exception)"
                        }, re);
                throw re;
            }
        }

        VolumeUpdater u = null;
        Volume svmVol = null;
        Iterator iter = null;
        try {
            u = new VolumeUpdater();
            u.startTransaction();
            rrg = (ConsistencyGroup)u.getInstanceFromApplicationIdentity(
                ConsistencyGroup.class, key);

            if (rrg != null) {

                // The sets are read before the group is deleted so they can still be reached and
                // removed afterwards.
                Collection sets = rrg.getReplicationSets();
                u.deleteInstance(rrg);

                if (sets != null) {

                    // The local volumes are collected before their sets are deleted so each one
                    // can be refreshed from the device once the sets are gone.
                    ArrayList local = new ArrayList(sets.size());

                    for (iter = sets.iterator(); iter.hasNext();) {
                        ReplicationSet set = (ReplicationSet)iter.next();
                        local.add(set.getLocalVolume());
                    }

                    u.deleteInstances(sets);
                    Device dev = u.getDeviceByIdentifier(this.devid);
                    for (int i = 0, max = local.size(); i < max; i++) {
                        Volume vol = (Volume)local.get(i);
                        // Each local volume is reread from the device and stamped with the current
                        // time, so its stored state no longer reflects membership in the deleted
                        // group.
                        svmVol = convertVolume(getUnityVolumeByName(vol.getName()),
                                               new Date());
                        u.update(dev, dev, vol, svmVol);
                    }
                }
            }
        }
        catch (RRMException e) {
            // After a rollback, u is set to null so the finally block does not also end the
            // transaction.
            if (u != null) {
                u.rollbackTransaction();
                u = null;
            }
            String str = "Error removing group, " +
                         "group's sets or updating all " +
                         "local volumes in the group.  " +
                         "Group identified by the name " +
                         name + ".";
            RRMException re = new RRMException(
              "rrm.system.ds.update.failed.nonfatal.w", str);
            re.addArg("rrm.object.type", "rrm.consistency.group");
            re.addArg("rrm.hostname", hostname);
            re.addArg("rrm.exception", e);
            re.logNTrace();
            throw re;
        }
        finally {
            // Only reached with a live updater, meaning the work above finished without an
            // RRMException.
            if (u != null) {
                u.endTransaction();
                u = null;
                svmVol  = null;
                iter = null;
            }
        }

        RRMTrace.methodEnd(this, "deleteGroup");
    }

    public ArrayList getPorts() throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "getPorts");
        ArrayList results = (new UnityRefresher(this)).
                             getPortList(this.devid);
        RRMTrace.methodEnd(this, "getPorts");
        return results;
    }

    ArrayList getUnityPorts()
        throws RRMException
    {
        RRMTrace.methodBegin(this, "getUnityPorts");
        // An empty list is returned when the port manager yields null.
        ArrayList list = new ArrayList(0);

        try {
            List result = (getPortManager()).getItemList();

            if (result != null) {
                // Copies the manager's list so callers do not hold the original.
                list = new ArrayList(result);
                if (doDebugging)
                    debug("found "+list.size()+" ports");
            } else
                if (doDebugging)
                    debug("no ports found");
        }
        catch (ConfigMgmtException cme) {
            RRMException re = ExceptionUtil.handleCME(
                "rrm.bol.enumeration.failed.e", cme);
            re.addArg("rrm.hostname", this.hostname);
            re.addArg("rrm.enum.type", "rrm.ports");
            re.addArg("rrm.device.type", "rrm.se6920");
            re.logNTrace();
            throw re;
        }

        RRMTrace.methodEnd(this, "getUnityPorts");
        return list;
    }

    public Port getPort(String key) throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "getPort");
        Port port = (Port)DataStoreOperation.getObjectByKey(
            Port.class, key);

        // An unknown key returns null without contacting the device; a known port that is missing
        // on the device fails validation.
        if (port != null) {
            String portName = port.getPortNumber();
            PortEnt1Interface unityPort = getPortByName(portName);
            Validate.existsOn(unityPort, "rrm.port", portName,
                              "rrm.device", this.hostname, getClass());
            StorEdge6920Converter converter = new StorEdge6920Converter();
            DomainModel updatedPort = converter.convert(this.devid, unityPort,
                                                 new Date());
            // Refreshes the stored port from the device and returns the stored copy.
            port = (Port)update(updatedPort);
        }
        RRMTrace.methodEnd(this, "getPort");
        return port;
    }

    protected void validate(Port p1, Port p2) throws RRMException {
        RRMTrace.methodBegin(this, "validate");
        Validate.parameter(p1, "rrm.port", getClass());
        Validate.parameter(p2, "rrm.port", getClass());
        Validate.equal(p1, p2, "rrm.port", getClass());
        RRMTrace.methodEnd(this, "validate");
    }

    protected DomainModel update(DomainModel newGuy)
        throws RRMException
    {
        RRMTrace.methodBegin(this, "update");
        DomainModel oldGuy = null;
        // The updater is chosen by the runtime class of newGuy, so a Port and a Volume go through
        // different updaters.
        Updater u = UpdaterFactory.getInstance(newGuy.getClass());

        try {
            u.startTransaction();
            Device dev = ((DataStoreHelper)u).getDeviceByIdentifier(this.devid);
            oldGuy = (DomainModel)((DataStoreHelper)u).getInstanceFromApplicationIdentity(newGuy);
            oldGuy = u.update(dev, dev, oldGuy, newGuy);
        }
        catch (Exception e) {
            RRMException re = new RRMException("temporary", e);
            re.logNTrace(getClass());
            // Rolling back and setting u to null keeps the finally block from ending a transaction
            // that has already been rolled back.
            u.rollbackTransaction();
            u = null;
            throw re;
        }
        finally {
            if (u != null)
                u.endTransaction();
        }

        if (null != oldGuy) {
            // The result is reread by key after the transaction closes, so callers get the
            // persisted state rather than the in-transaction object.
            oldGuy = (DomainModel)DataStoreOperation.getObjectByKey(
                (oldGuy.getClass()), oldGuy.getKey());
        }

        RRMTrace.methodEnd(this, "update");
        return oldGuy;
    }

    protected PortEnt1Interface getPortByName(String name)
        throws RRMException
    {
        RRMTrace.methodBegin(this, "getPortByName");
        PortEnt1Interface port = null;
        ManagePortsEnt1Interface mgr = getPortManager();

        try {
            // Fibre Channel names are tried first and Ethernet only if that finds nothing; null
            // comes back when neither matches.
            port = mgr.getFiberChannelPortByName(name);
            if (port == null)
                port = mgr.getEthernetPortByName(name);
        }
        catch (ConfigMgmtException cme) {
            RRMException re = ExceptionUtil.handleCME(
                "rrm.get.port.by.name.failed.e", cme);
            re.addArg("rrm.port", name);
            re.addArg("rrm.hostname", this.hostname);
            re.logNTrace();
            throw re;
        }

        RRMTrace.methodEnd(this, "getPortByName");
        return port;
    }

    public void enablePortForReplication(String key, boolean enable)
        throws RRMException, RemoteException
    {
        RRMTrace.methodBegin(this, "enablePortForReplication");
        PortReplicationRequest prr = new PortReplicationRequest(
            key, this.devid, enable);
        enablePortForReplication(prr);
        RRMTrace.methodEnd(this, "enablePortForReplication");
    }

    public void enablePortForReplication(PortReplicationRequest prr)
        throws RRMException, RemoteException
    {
        RRMTrace.methodBegin(this, "enablePortForReplication");
        Port port = (Port)DataStoreOperation.getObjectByKey(
            Port.class, prr.getKey());

        if (port != null) {

            String unityPortName = port.getPortNumber();
            ManageReplicationServicesEnt1Interface repMgr = getReplicationManager();
            ManagePortsCIM cimMgr = getCIMPortManager();

            try {

                // Ports that are neither Fibre Channel nor Gigabit Ethernet are left unchanged on
                // the device but are still refreshed below.
                if (port instanceof FibreChannel) {
                    // we'll use CIM for FC ports
                    FiberChannelPortCIM fcPort = (FiberChannelPortCIM)
                        cimMgr.getFiberChannelPortByName(unityPortName);
                    fcPort.setReplicationEnabled(prr.getEnabled());
                    fcPort.save();
                    if (infoLogger.isInfoEnabled())
                        infoLogger.l7dlog(Level.INFO, prr.getEnabled() ?
                            "rrm.log.port.replication.enable.success.i" :
                            "rrm.log.port.replication.disable.success.i",
                            new Object[]{unityPortName, hostname}, null);
                }
                else if (port instanceof GigabitEthernet) {
                    // this is an ethernet port
                    // we'll use ManageReplicationServices for Ethernet ports
                    EthernetPortCIM ethPort = (EthernetPortCIM)
                        cimMgr.getEthernetPortByName(unityPortName);

                    // Only enabling needs the address, mask, gateway, window and link properties;
                    // disabling passes just the port key.
                    if (prr.getEnabled()) {
                        Properties p = makeProperties(prr, port);
                        repMgr.enableReplicationPort(ethPort.getKey(), p);
                        if (infoLogger.isInfoEnabled())
                            infoLogger.l7dlog(Level.INFO,
                                "rrm.log.port.replication.enable.success.i",
                                new Object[]{unityPortName, hostname}, null);
                    }
                    else {
                        repMgr.disableReplicationPort(ethPort.getKey());
                        if (infoLogger.isInfoEnabled())
                            infoLogger.l7dlog(Level.INFO,
                                "rrm.log.port.replication.disable.success.i",
                                new Object[]{unityPortName, hostname}, null);
                    }
                }

                // Rereads the port from the device so the data store shows the new replication
                // setting.
                getPort(prr.getKey());
            }
            catch (ConfigMgmtException cme) {

                RRMException re = ExceptionUtil.handleCME(
                    "rrm.get.port.enable.disable.failed.e", cme);
                re.addArg("rrm.port", unityPortName);
                re.addArg("rrm.hostname", this.hostname);
                re.logNTrace();
                if (infoLogger.isInfoEnabled())
                    infoLogger.l7dlog(Level.INFO, prr.getEnabled() ?
                        "rrm.log.port.replication.enable.failure.e" :
                        "rrm.log.port.replication.disable.failure.e",
                        new Object[]{unityPortName, hostname, "(see exception)"}, re);
                throw re;
            }
        }
        RRMTrace.methodEnd(this, "enablePortForReplication");
    }

    protected Properties makeProperties(PortReplicationRequest prr, Port port)
        throws RRMException, ConfigMgmtException
    {
        RRMTrace.methodBegin(this, "makeProperties");
        Properties props = new Properties();
        // Runs before any field is read, so the properties reflect the repaired request.
        prr.validateAndRepair(port);
        String localAddress = prr.getLocalAddress();
        if (localAddress != null)
            props.put("LocalAddress", localAddress);
        String networkMask = prr.getNetworkMask();
        if (networkMask != null)
            props.put("NetworkMask", networkMask);
        String defaultGateway = prr.getDefaultGateway();
        if (defaultGateway != null)
            props.put("DefaultGateway", defaultGateway);
        Integer size = prr.getTCPWndSize();
        // Each optional setting is added only when present, so the device receives no entry for a
        // missing value.
        if (size != null)
            props.put("WindowSize", size);

        // fill in the links as well
        List links = prr.getPeerLinks();
        // The Links entry is always set, as an empty vector when the request has no peer links.
        Vector list = new Vector(0);
        if (links.size() > 0) {
            list = new Vector(links.size());
            for (Iterator iter = links.iterator(); iter.hasNext(); ) {
                PeerLink perLink = (PeerLink)iter.next();
                list.add(new ReplicationLinkCIM(
                    perLink.getRemoteIpAddress(),
                    perLink.getDescription()
                ));
            }
        }
        // Each peer link becomes one ReplicationLinkCIM with its remote IP address and
        // description, in request order.
        props.put("Links", list);
        RRMTrace.methodEnd(this, "makeProperties");
        return props;
    }

    public Vector getPeerLinks()
    throws RRMException, RemoteException
{
    RRMTrace.methodBegin(this, "getPeerLinks");
    Vector peerLinks = new Vector(0);
    // Called only to refresh the data store from the device; the returned list is not used.
    getPorts();
    // For devid abc the filter reads (deviceId == "abc"), limiting the query to this device's
    // links.
    StringBuffer filter = new StringBuffer("(deviceId == ");
    filter.append('\"').append(this.devid).append('\"');
    filter.append(')');
    peerLinks.addAll(
        DataStoreOperation.getObjectsByFilter(PeerLink.class,
                                              filter.toString()));
    RRMTrace.methodEnd(this, "getPeerLinks");
    return peerLinks;
}

public PeerLink getPeerLink(String appid)
    throws RRMException, RemoteException {
    RRMTrace.methodBegin(this, "getPeerLink");
    PeerLink peerLink = null;
    // Refreshes the data store first so the lookup below sees the device's current links.
    getPorts();
    // now find the peerLink from the updated domain model
    peerLink = (PeerLink)DataStoreOperation.getObjectByKey(PeerLink.class, appid);
    RRMTrace.methodEnd(this, "getPeerLink");
    return peerLink;
}

public void createLinks(Collection links)
        throws RRMException, RemoteException {
    RRMTrace.methodBegin(this, "createLinks");
    // Links are created in iteration order; an exception stops the loop, and links created before
    // it are not undone here.
    for (Iterator iter = links.iterator(); iter.hasNext(); ) {
        PeerLink link = (PeerLink)iter.next();
        createLink(link);
    }
    RRMTrace.methodEnd(this, "createLinks");
}


}
