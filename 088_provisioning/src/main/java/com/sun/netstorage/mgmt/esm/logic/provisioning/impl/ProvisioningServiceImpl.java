package com.sun.netstorage.mgmt.esm.logic.provisioning.impl;

import com.sun.jade.device.util.DeviceClass;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.common.array.StorageSettingFactory;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo;
import com.sun.netstorage.mgmt.esm.logic.array.spi.ArrayConfigJob;
import com.sun.netstorage.mgmt.esm.logic.array.spi.CreateVolumeOp;
import com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient.AgentStore;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.HostInfo;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.PortInfo;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.VolumeConfig;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ZoneConfig;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ZoneInfo;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ZoneRow;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.MemberDetails;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoneSummary;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningException;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningService;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.result.JobSubmitSuccess;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Provisioning over what the agent searches found: a host's data as the agent store keeps it (a
 * record per host port and array it sees: the host's id, the port's WWN, the array's target port
 * WWN and system id, with the target's asset and its LUNs; a record per switch on the host's
 * fabrics). A host is named by its id, an array by its system id (or, where its host's ports are
 * asked, its target port's WWN), a port by its WWN. Bound under its api package.
 */
public class ProvisioningServiceImpl implements ProvisioningService {

    public ProvisioningServiceImpl(Properties props) throws RemoteException {
        try {
            RMIRegistryFacility.Singleton.get().rebind(
                ProvisioningService.class.getPackage().getName(), Exporter.exportObject(this));
        } catch (Exception e) {
            throw new RemoteException("cannot bind the provisioning service", e);
        }
    }

    /** The settings the storage setting factory knows, for a host or array that was found. */
    public StorageSetting[] getStorageSettings(Identity targetId) throws IllegalArgumentException {
        if (records(targetId.getValue(), null).isEmpty()
            && records(null, targetId.getValue()).isEmpty()) {
            throw new IllegalArgumentException("no host or array " + targetId.getValue());
        }
        return StorageSettingFactory.getWellKnownSettings();
    }

    /** The arrays whose target ports a port of the host sees. */
    public ArrayInfo[] getArraysCapableOfVolume(Identity hostId, StorageSetting setting, long size)
        throws IllegalArgumentException {
        Map arrays = new LinkedHashMap();
        for (Iterator it = hostRecords(hostId).iterator(); it.hasNext();) {
            DeviceClass record = (DeviceClass) it.next();
            String array = record.getProperty("systemID");
            if (record.getProperty("targetWWN") != null && !arrays.containsKey(array)) {
                DeviceClass asset = asset(record);
                arrays.put(array, new ArrayInfo(id(array), array, asset.getProperty("VendorId"),
                                                asset.getProperty("ProductId")));
            }
        }
        return (ArrayInfo[]) arrays.values().toArray(new ArrayInfo[arrays.size()]);
    }

    /** The array's target ports that a host sees. */
    public PortInfo[] getArrayTargets(Identity arrayId) throws IllegalArgumentException {
        Map ports = new LinkedHashMap();
        for (Iterator it = records(null, arrayId.getValue()).iterator(); it.hasNext();) {
            DeviceClass record = (DeviceClass) it.next();
            String wwn = record.getProperty("targetWWN");
            String fabric = asset(record).getProperty("FabricName");
            if (!ports.containsKey(wwn)) {
                ports.put(wwn, new PortInfo(id(wwn), wwn, String.valueOf(ports.size()), null, null,
                                            fabric, fabric));
            }
        }
        if (ports.isEmpty()) {
            throw new IllegalArgumentException("no ports of array " + arrayId.getValue());
        }
        return (PortInfo[]) ports.values().toArray(new PortInfo[ports.size()]);
    }

    /** The host's ports that see the array, and the LUNs they see on it. */
    public HostInfo getHostInfo(Identity hostId, Identity arrayId) throws IllegalArgumentException {
        hostRecords(hostId);
        Map ports = new LinkedHashMap();
        List luns = new ArrayList();
        for (Iterator it = records(hostId.getValue(), arrayId.getValue()).iterator(); it.hasNext();) {
            DeviceClass record = (DeviceClass) it.next();
            String wwn = record.getProperty("portWWN");
            if (!ports.containsKey(wwn)) {
                ports.put(wwn, new PortInfo(id(wwn), wwn, String.valueOf(ports.size())));
            }
            for (Iterator l = children(asset(record)); l.hasNext();) {
                String lun = ((DeviceClass) l.next()).getProperty("LUN");
                if (lun != null && !luns.contains(lun)) {
                    luns.add(lun);
                }
            }
        }
        if (ports.isEmpty()) {
            throw new IllegalArgumentException("host " + hostId.getValue() + " sees no array "
                                               + arrayId.getValue());
        }
        return new HostInfo((PortInfo[]) ports.values().toArray(new PortInfo[ports.size()]),
                            (String[]) luns.toArray(new String[luns.size()]));
    }

    /**
     * The zones of the fabric of the target port's host's switch (from the zoning service) that
     * hold the target port or one of the initiators, each with the target (where it holds it) and
     * its other members (none where the zoning service finds no switch of the fabric): direct
     * attached (no zone) where no switch is on the hosts' fabrics.
     */
    public ZoneInfo getZoneInfo(Identity arrayId, String targetPortWWN, String[] initiatorWWNs)
        throws RemoteException, IdentityException, ZoningException {
        boolean switched = false;
        for (Iterator it = records(null, null).iterator(); it.hasNext();) {
            switched |= ((DeviceClass) it.next()).getProperty("targetWWN") == null;
        }
        if (!switched) {
            return new ZoneInfo(true, new ZoneRow[0]);
        }
        String target = wwn(targetPortWWN);
        List wanted = new ArrayList(Arrays.asList(wwns(initiatorWWNs)));
        wanted.add(target);
        ZoningService zoning = zoning();
        Identity fabric;
        ZoneSummary[] zones;
        try {
            fabric = fabric(targetPortWWN);
            zones = zoning.getZones(fabric);
        } catch (ZoningException e) {
            return new ZoneInfo(false, new ZoneRow[0]); // the fabric's switch not found: none known
        }
        List rows = new ArrayList();
        for (int i = 0; i < zones.length; i++) {
            MemberDetails[] members =
                zoning.getZoneDetails(fabric, zones[i].getName()).getMemberDetails();
            List others = new ArrayList();
            boolean held = false;
            boolean holdsTarget = false;
            for (int m = 0; m < members.length; m++) {
                String member = wwn(members[m].getPortIdentifier());
                held |= wanted.contains(member);
                if (member.equals(target)) {
                    holdsTarget = true;
                } else {
                    others.add(member);
                }
            }
            if (held) {
                rows.add(new ZoneRow(zones[i].getName(), holdsTarget ? target : "",
                                     (String[]) others.toArray(new String[others.size()])));
            }
        }
        return new ZoneInfo(false, (ZoneRow[]) rows.toArray(new ZoneRow[rows.size()]));
    }

    /**
     * A volume on the array (at the address its host's agent reports for it), made by a job of the
     * container's job service (081 ArrayConfigJob with a CreateVolumeOp) through the array service;
     * the answer is success with the job's id as its value. With zoning chosen, the target port and
     * the initiator ports (none chosen: the host ports that see the target) are first zoned (a new
     * zone of the name, or the existing zone of the name given) on the fabric of the host's switch
     * through the zoning service, whose refusal is the answer; with mapping, the job masks the new
     * volume to the initiator ports through the target port with the permission at the LUN given
     * (none: the lowest free one).
     */
    public ESMResult createVolume(ZoneConfig zConf, VolumeConfig vConf)
        throws ProvisioningException, RemoteException, IdentityException, ArrayException,
        ZoningException {
        List found = records(null, vConf.getArrayId().getValue());
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no array " + vConf.getArrayId().getValue());
        }
        Identity array = id(asset((DeviceClass) found.get(0)).getProperty("IpAddress"));
        Identity[] initiators = vConf.getInitiatorPortIds();
        if (zConf != null && zConf.doZoning()) {
            List members = new ArrayList();
            members.add(vConf.getTargetPortWWN());
            for (int i = 0; i < initiators.length; i++) {
                members.add(initiators[i].getValue());
            }
            // no initiator chosen (no mapping): the host ports that see the target
            for (Iterator it = found.iterator(); initiators.length == 0 && it.hasNext();) {
                DeviceClass record = (DeviceClass) it.next();
                if (vConf.getTargetPortWWN().equals(record.getProperty("targetWWN"))) {
                    members.add(record.getProperty("portWWN"));
                }
            }
            String[] ports = wwns((String[]) members.toArray(new String[members.size()]));
            Identity fabric = fabric(vConf.getTargetPortWWN());
            if (zConf.createNewZone()) {
                zoning().createZone(fabric, zConf.getZoneName(), ports);
            } else {
                zoning().addZoneMembers(fabric, zConf.getZoneName(), ports);
            }
        }
        String lun = vConf.getLUNId() == null ? "" : vConf.getLUNId().trim();
        Map arguments = new HashMap();
        arguments.put(ArrayConfigJob.ARRAY_CONFIG_OP, !vConf.doMapping()
            ? new CreateVolumeOp(array, vConf.getVolumeSize(), vConf.getStorageSetting())
            : new CreateVolumeOp(array, vConf.getVolumeSize(), vConf.getStorageSetting(),
                new Identity[] {id(vConf.getTargetPortWWN())}, initiators,
                vConf.getPermissions(), lun.length() == 0 ? -1 : Integer.parseInt(lun)));
        ESMResult submitted;
        try {
            // the job service names a job in its answer to an asynchronous submit only
            submitted = JobServiceFactory.getJobService().submit(EsmContextInfo.SYSTEM_CONTEXT,
                new JobRequestImpl(ArrayConfigJob.JOB_NAME, ArrayConfigJob.JOB_CLASS,
                    ArrayConfigJob.TASK_NAME, arguments,
                    new String[] {"Asynchronous", "Tracked", "NoAudit"},
                    ArrayConfigJob.JOB_DURATION, SharedResult.JOB_OWNER_USER.getStatusString()));
        } catch (ESMException e) {
            throw ProvisioningException.serviceAccessError("JobService", e);
        }
        if (!(submitted instanceof JobSubmitSuccess)) {
            return submitted;
        }
        ESMResultWithArgs result = new ESMResultWithArgs(ESMResult.SUCCESS.getBundleName(),
                                                         ESMResult.SUCCESS.getKey());
        result.addArgument(((JobSubmitSuccess) submitted).getJobID(), JobSubmitSuccess.JOB_ID);
        return result;
    }

    /**
     * The fabric, as the zoning service names it, of the switch of the host that sees the target
     * port on the target's fabric.
     */
    private static Identity fabric(String targetWWN) throws ZoningException {
        List targets = records(null, targetWWN);
        if (!targets.isEmpty()) {
            DeviceClass target = (DeviceClass) targets.get(0);
            String name = asset(target).getProperty("FabricName");
            for (Iterator it = records(target.getProperty("id"), null).iterator(); it.hasNext();) {
                DeviceClass record = (DeviceClass) it.next();
                if (record.getProperty("targetWWN") == null
                    && (name == null || name.equals(asset(record).getProperty("FabricName")))) {
                    return new Identity("1~FABRIC~WWN~" + wwn(record.getProperty("systemID"))
                        .toUpperCase(), IdentityType.GUID);
                }
            }
        }
        throw new ZoningException("no switch of the host of target port " + targetWWN
                                  + " is known");
    }

    /** A world wide name as the switches give it: lower case hex, a colon after each byte. */
    private static String wwn(String wwn) {
        return DspUtil.addColonsToWWN(wwn.replace(":", "").toLowerCase());
    }

    private static String[] wwns(String[] wwns) {
        String[] out = new String[wwns == null ? 0 : wwns.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = wwn(wwns[i]);
        }
        return out;
    }

    private static ZoningService zoning() throws ZoningException {
        try {
            return (ZoningService) ServiceLocator.getService(ZoningService.class);
        } catch (ServiceException e) {
            throw new ZoningException("no zoning service", e);
        }
    }

    private static List hostRecords(Identity hostId) {
        List found = records(hostId.getValue(), null);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no host " + hostId.getValue());
        }
        return found;
    }

    /** The stored records of the host and array (or array target port) given (null: any). */
    private static List records(String host, String array) {
        List found = new ArrayList();
        for (Iterator it = new AgentStore().getTarget("."); it.hasNext();) {
            DeviceClass record = (DeviceClass) it.next();
            if ((host == null || host.equals(record.getProperty("id")))
                && (array == null || array.equals(record.getProperty("systemID"))
                    || array.equals(record.getProperty("targetWWN")))) {
                found.add(record);
            }
        }
        return found;
    }

    private static DeviceClass asset(DeviceClass record) {
        Iterator children = children(record);
        return children.hasNext() ? (DeviceClass) children.next() : new DeviceClass();
    }

    private static Iterator children(DeviceClass record) {
        Iterator children = record.getChildren();
        return children == null ? new ArrayList().iterator() : children;
    }

    private static Identity id(String value) {
        return new Identity(value, IdentityType.GUID);
    }
}
