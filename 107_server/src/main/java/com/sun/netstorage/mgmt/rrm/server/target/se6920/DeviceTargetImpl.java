/*
 * Builds a Device record for a 6920 array from three sources: a node WWN taken from the first
 * Fibre Channel port found, descriptive fields from a general admin manager, and a total capacity.
 * That capacity adds up the capacities of the internal T4 disks and the available capacities of
 * the external virtual disks. Each manager is created and initialized on every call, against the
 * context of the TargetImpl reached through PartialTarget, which also supplies the hostname, IP
 * address and timestamp. A ConfigMgmtException from any manager is turned into an RRMException
 * that carries the host, is logged and traced, and is then thrown.
 */
package com.sun.netstorage.mgmt.rrm.server.target.se6920;

import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageVDisks;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.VDisk;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.server.target.DeviceTarget;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Low level class that will interact with the 6920 api to populate a device
 * object.
 *
 * @see com.sun.netstorage.mgmt.rrm.data.domainmodel.Device Device
 *
 */
public class DeviceTargetImpl extends PartialTarget implements DeviceTarget {
    private static final Log log = Log.getLog(DeviceTargetImpl.class);

    /**
     * Creates a device target on top of the given target.
     */
    public DeviceTargetImpl (TargetImpl target) {
        super(target);
    }

    /**
     * Creates a device target sharing the target of the given partial target.
     */
    public DeviceTargetImpl (PartialTarget target) {
        super(target);
    }

    /**
     * Captures the device data from the 6920 and populates an instance of
     * Device.
     *
     * @param request supplies the replication credential to carry over
     *
     * @return populated device object
     *
     * @exception RRMException thrown on any failure
     */
    public Device getDevice(Device request)
        throws RRMException {
        Device device = null;
        FiberChannelPortEnt1Interface port = null;
        // The "Unknown" default is never read: every path below either throws or reassigns key
        // from the port's node WWN.
        String key = "Unknown";

        // First, we'll extract the FC ports, as we need one to construct
        // our key of the 6920.
        //
        List ports = (new PortTargetImpl(this)).getPortList();

        // Keeps only the first element that is a FiberChannelPortEnt1Interface and skips other
        // port types; a null or empty list leaves port null.
        if (null != ports) {
            for (int i = 0; i < ports.size(); i++) {
                Object o = ports.get(i);

                if (o instanceof FiberChannelPortEnt1Interface) {
                    port = (FiberChannelPortEnt1Interface) o;
                    break;
                }
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("Got list of ports");
        }

        // Without a Fibre Channel port no key can be built, so the method fails instead of
        // returning a device without a key.
        if (null == port) {
            RRMServerException e = 
                new RRMServerException("rrm.bol.items.not.found.e");

            e.addArg("rrm.object.type", "rrm.ports");
            e.addArg("rrm.hostname", getIpAddress());
            e.logNTrace(DeviceTargetImpl.class);
            throw e;
        }

        // fixWwn strips the colons and left-pads to 32 characters, so "20:00:00:0a" becomes
        // "2000000a" with 24 leading zeros; a null node WWN gives a null key.
        key = fixWwn(port.getNodeWWN());

        if (log.isDebugEnabled()) {
            log.debug("    port = " + port.getPortName());
            log.debug("node wwn = " + key);
        }

        // Now retrieve the descriptive information
        //
        device = new Device(key, getTimestamp());
        // All three manager-backed lookups run before any field is set, so a failure in any of
        // them throws and no partial device is returned.
        GeneralAdminInterface gai = getManager();
        BigInteger internalT4Capacity = getInternalT4Capacity();
        BigInteger externalCapacity = getExternalCapacity();
        // Internal and external totals are simply added; for example, T4 disks totalling 1000 plus
        // external vdisks with 500 available give 1500.
        BigInteger capacity = internalT4Capacity.add(externalCapacity);

        device.setHostname(getHostname());
        device.setIpAddress(getIpAddress());
        device.setDeviceType(2);
        device.setDescription(gai.getDescription());
        device.setModel(gai.getModel());
        device.setState(gai.getStatus());
        device.setVendor(gai.getVendor());
        device.setTotalCapacity(capacity);
        device.setDateTimestamp(getTimestamp());
        // Only the replication credential is taken from the request, so request must not be null.
        device.setReplicationCredential(request.getReplicationCredential());

        return device;
    }

    /**
     * Get a local manager(6920 Configuration Manager).
     *
     * @return Reference to our transport layer object
     * @exception RRMException thrown on any failure
     */
    protected GeneralAdminInterface getManager()
            throws RRMException {
        // getContext runs outside the try block, so an RRMException it throws propagates without
        // the manager-type arguments added below.
        ConfigContext context = getContext();
        GeneralAdminInterface manager = null;

        try {
            manager = GeneralAdminFactory.create(context);
            // init must follow create on the new instance; a ConfigMgmtException from either call
            // is wrapped the same way.
            manager.init(context);
        } catch (ConfigMgmtException e) {
            RRMException re = handleCME("rrm.bol.manager.initialize.failed.e"
                                        , e);

            re.addArg("rrm.manager.type", "rrm.volume.manager");
            re.addArg("rrm.hostname", getHostname());
            re.logNTrace();
            throw re;
        }
        return manager;
    }

    /**
     * Get a local t4 manager.
     *
     * @return Reference to our transport layer object
     * @exception RRMException thrown on any failure
     */
    protected ManageT4sInterface getT4sManager()
            throws RRMException {
        ConfigContext context = getContext();
        ManageT4sInterface manager = null;

        try {
            // Same pattern as getManager, but the manager comes from ManageT4sFactory and is
            // initialized with a null second argument.
            manager = ManageT4sFactory.getManager();
            manager.init(context, null);
        } catch (ConfigMgmtException e) {
            RRMException re = handleCME("rrm.bol.manager.initialize.failed.e"
                                        , e);

            re.addArg("rrm.manager.type", "rrm.disk.manager");
            re.addArg("rrm.hostname", getHostname());
            re.logNTrace();
            throw re;
        }
        return manager;
    }

    /**
     * Get a local virtual disk manager.
     *
     * @return Reference to our transport layer object
     * @exception RRMException thrown on any failure
     */
    protected ManageVDisks getVDiskManager()
            throws RRMException {
        ConfigContext context = getContext();
        ManageVDisks manager = null;

        try {
            // A new ManageVDisks is constructed on each call rather than obtained from a factory.
            manager = new ManageVDisks();
            manager.init(context, null);
        } catch (ConfigMgmtException e) {
            RRMException re = handleCME("rrm.bol.manager.initialize.failed.e"
                                        , e);

            re.addArg("rrm.manager.type", "rrm.vdisk.manager");
            re.addArg("rrm.hostname", getHostname());
            re.logNTrace();
            throw re;
        }

        return manager;
    }

    /**
     * Walks every T4, then each of its trays, then each disk in the tray, and adds every disk's
     * capacity to one running BigInteger. Empty lists at any level contribute zero. A
     * ConfigMgmtException anywhere in the walk discards the partial sum.
     */
    private BigInteger getInternalT4Capacity ()
        throws RRMException {
        ManageT4sInterface t4sManager = null;
        BigInteger t4SysCapacity = new BigInteger("0");

        try {
            t4sManager = getT4sManager();

            List t4s = t4sManager.getItemList();

            if (log.isDebugEnabled()) {
                log.debug("got t4 list");
            }

            for (int i = 0; i < t4s.size(); i++) {
                T4Interface t4 = (T4Interface) t4s.get(i);
                List trays = t4.getTrays();

                if (log.isDebugEnabled()) {
                    log.debug("got trays for t4 '" + t4.getName() + "'");
                }

                for (int j = 0; j < trays.size(); j++) {
                    DiskInterface disk = null;
                    TrayInterface tray = (TrayInterface) trays.get(j);
                    List disks = tray.getDiskList();

                    if (log.isDebugEnabled()) {
                        log.debug("got disks for tray '" + tray.getId() + "'");
                    }

                    for (int k = 0; k < disks.size(); k++) {
                        disk = (DiskInterface) disks.get(k);
                
                        if (log.isDebugEnabled()) {
                            log.debug("got disk '" + disk.getName() + "'");
                            log.debug("disk capacity = " + disk.getCapacity());
                        }

                        t4SysCapacity = t4SysCapacity.add(disk.getCapacity());
                    }
                }
            }
        } catch (ConfigMgmtException e) {
            // Calls ExceptionUtil.handleCME directly instead of the inherited handleCME hook, so a
            // subclass override of that hook does not apply here.
            RRMException re = ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e"
                                                              , e );
            re.addArg("rrm.hostname", getIpAddress());
            re.addArg("rrm.enum.type", "rrm.disks");
            re.addArg("rrm.device.type", "rrm.se6920");
            re.logNTrace();
            throw re;
        }

        if (log.isDebugEnabled()) {
            log.debug("Internal T4 system capacity = " + t4SysCapacity);
        }

        return t4SysCapacity;
    }

    /**
     * Sums the available capacity, not the total capacity, of each external virtual disk reported
     * for the system; an empty list gives zero.
     */
    private BigInteger getExternalCapacity()
        throws RRMException {
        VDisk vdisk = null;
        ManageVDisks vdiskManager = null;
        BigInteger capacity = BigInteger.ZERO;

        try {
            vdiskManager = getVDiskManager();

            // The unchecked cast requires getExternalItemsBySystem to return an ArrayList of
            // VDisk.
            ArrayList<VDisk> disks = (ArrayList<VDisk>) vdiskManager.getExternalItemsBySystem();

            for(Iterator<VDisk> i = disks.iterator(); i.hasNext(); ) {
                vdisk = i.next();
                capacity = capacity.add(vdisk.getAvailableCapacity());
            }

        } catch (ConfigMgmtException e) {
            // This failure uses the "item.not.found" message key, unlike the "enumeration.failed"
            // key used for internal disks.
            RRMException re = ExceptionUtil.handleCME("rrm.bol.item.not.found.e",  e);

            re.addArg("rrm.enum.type", "rrm.disks");
            re.addArg("rrm.hostname", getIpAddress());
            re.logNTrace();
            throw re;
        }

        return capacity;
    }

    /**
     * Appends the toString() output of this object to the provided
     * StringBuffer
     *
     * @param sb buffer to append string to
     * @param indent the indent string to prepend
     *
     * @return StringBuffer with appended toString
     */
    public StringBuffer append(StringBuffer sb, String indent) {
        sb.append(indent);
        sb.append("DeviceTargetImpl\n  ");
        // Delegates to PartialTarget.append with a deeper indent, so the underlying target's
        // description nests below this one.
        super.append(sb, indent + "  ");

        return sb;
    }

    // Checks that a context can be obtained
    public void verifyContext()
        throws RRMException {
            // Only fetches the context and discards it, so any failure in obtaining it surfaces as
            // an RRMException.
            getContext();
    }
}
