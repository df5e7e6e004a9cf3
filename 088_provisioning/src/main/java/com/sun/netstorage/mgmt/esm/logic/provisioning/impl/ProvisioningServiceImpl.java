package com.sun.netstorage.mgmt.esm.logic.provisioning.impl;

import com.sun.jade.device.util.DeviceClass;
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
            ports.put(wwn, new PortInfo(id(wwn), wwn, String.valueOf(ports.size()), null, null,
                                        fabric, fabric));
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
            ports.put(wwn, new PortInfo(id(wwn), wwn, String.valueOf(ports.size())));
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
     * The zones a volume's target port and initiators share: direct attached (no zone) where no
     * switch is on the hosts' fabrics, else none known (no zone is read from the switches here).
     */
    public ZoneInfo getZoneInfo(Identity arrayId, String targetPortWWN, String[] initiatorWWNs) {
        boolean switched = false;
        for (Iterator it = records(null, null).iterator(); it.hasNext();) {
            switched |= ((DeviceClass) it.next()).getProperty("targetWWN") == null;
        }
        if (!switched) {
            return new ZoneInfo(true, new ZoneRow[0]);
        }
        return new ZoneInfo(false, new ZoneRow[0]);
    }

    /**
     * A volume on the array (at the address its host's agent reports for it), made by a job of the
     * container's job service (081 ArrayConfigJob with a CreateVolumeOp) through the array service;
     * the answer is success with the job's id as its value. The zoning and mapping chosen are not
     * carried out.
     */
    public ESMResult createVolume(ZoneConfig zConf, VolumeConfig vConf)
        throws ProvisioningException, RemoteException, IdentityException, ArrayException {
        List found = records(null, vConf.getArrayId().getValue());
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no array " + vConf.getArrayId().getValue());
        }
        Map arguments = new HashMap();
        arguments.put(ArrayConfigJob.ARRAY_CONFIG_OP, new CreateVolumeOp(
            id(asset((DeviceClass) found.get(0)).getProperty("IpAddress")), vConf.getVolumeSize(),
            vConf.getStorageSetting()));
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
