package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

public class SolarisCollector extends GenericUnixCollector {

    protected String hostid = null;
    private String host = null;
    protected Hashtable diskchunkCaps = new Hashtable();
    protected Hashtable diskCapacity = new Hashtable();

    /**
     * Builds one "Available Soft Partition Space" volume for each entry in usedSpace, where the
     * value is a Double of used KB. Each volume's capacity is what is left after soft partitions.
     * It also fills volumeMap as a side effect.
     */
    private ESMResult gatherAvailableSpace(Hashtable usedSpace,
                                           Hashtable availableSpace) {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Collecting SVM AvailableSpace information", Level.FINE);
        StringBuffer recordBuffer = new StringBuffer();
        Iterator volNames = usedSpace.keySet().iterator();
        while (volNames.hasNext()) {
            String volName = (String)volNames.next();
            double usedByVolume = ((Double)usedSpace.get(volName)).doubleValue();
            StringBuffer esmId = new StringBuffer();
            int diskChunkCount = 0;
            int volCount = 0;
            String type = new String();
            StringBuffer parentValue = new StringBuffer();
            String parentID = new String();
            double capacity = 0.0;
            String idValue;
            // A name without "/dev" is treated as a raw disk slice whose size comes from
            // diskchunkCaps. A "/dev" name is treated as an SVM device whose size comes from
            // availableSpace.
            if (volName.indexOf("/dev") < 0) {
                // do disk chunk stuff
                // Calculate used disk chunk available space
                capacity = Double.parseDouble(this.diskchunkCaps.get(volName).toString());
                // The free figure is the slice capacity minus the space soft partitions already
                // use on it. For example, 1000 KB with 600 used gives 400.
                capacity = capacity - usedByVolume;
                idValue = "dSoftPartAvailSpace_" + volName;
                // Generate ESM ID
                esmId = generateEsmId("Volume", "sun", "slvm", "assigned", hostid + "~" + idValue);

                diskChunkCount = 1;
                volCount = 0;
                type = "DiskChunk";
                // Everything before the first "s" is taken as the disk name, so "c0t0d0s3" becomes
                // "c0t0d0". A name with no "s" makes indexOf return -1 and substring throws, and a
                // disk name with no entry in diskMap fails on toString.
                String volNamePart = volName.substring(0, volName.indexOf("s"));
                String diskId = this.diskMap.get(volNamePart).toString();
                // parent volume count
                parentValue.append("1");
                parentValue.append("~");
                // parent type
                parentValue.append("DiskChunk");
                parentValue.append("~");
                // parent id
                parentValue.append(diskId + "~");
                parentValue.append(volName);
            } else {
                // Calculate used partition available space
                String totalPartSpace = availableSpace.get(volName).toString();
                // A size that cannot be parsed leaves capacity at 0, so the record still goes out
                // with CapacityKB=0 and the loop carries on. The disk chunk branch has no such
                // guard.
                try {
                    capacity = Double.parseDouble(totalPartSpace) - usedByVolume;
                } catch (NumberFormatException e) {
                    // capacity stays 0
                }
                idValue = "dSoftPartAvailSpace_" + volName;
                esmId = generateEsmId("Volume", "sun", "slvm", "assigned", hostid + "~" + idValue);

                // track vol ids
                this.volumeMap.put(idValue, esmId);


                diskChunkCount = 0;
                volCount = 1;
                type = "Volume";
                // parent id
                if (this.volumeMap.containsKey(volName)) {
                    parentValue.append(this.volumeMap.get(volName).toString());
                } else {
                    parentValue = generateEsmId("Volume", "sun", "slvm",
                                                "assigned", hostid + "~" + volName);
                    this.volumeMap.put(volName, parentValue);
                }
            }
            // Each record is a run of "key=value" fields, each quoted and separated by a comma,
            // and ended by ";". The parent reference that follows uses the same framing.
            recordBuffer.append("\"");
            recordBuffer.append(new StringBuffer().append("Type")
                                .append("=").append("Volume").toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("Id")
                                .append("=").append(esmId).toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("Name")
                                .append("=")
                                .append(this.host)
                                .append("::")
                                .append(idValue).toString()
                                );
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("DiskChunkCount")
                                .append("=").append(diskChunkCount).toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("SubVolumeCount")
                                .append("=").append(volCount).toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append("CapacityKB" + "=");
            // The double is cut to a whole KB, so a fractional part is dropped, not rounded, and a
            // negative result from overuse stays negative.
            recordBuffer.append(new Double(capacity).longValue());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("VolumeType")
                                .append("=").append("2000").toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("HierType")
                                .append("=").append("1").toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append("VolumeTypeDesc" + "=");
            recordBuffer.append("Available Soft Partition");
            recordBuffer.append(" Space");
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("VolumeManager")
                                .append("=").append(SVM_ID).toString());
            // Right after the volume, a short Type/Id record names its parent; the receiver reads
            // the pair in this order.
            recordBuffer.append("\"" + "," + ";");

            recordBuffer.append(new StringBuffer().append("\"")
                                                       .append("Type")
                                                       .append("=")
                                                       .append(type).toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("Id")
                                                       .append("=").append(parentValue).toString());
            recordBuffer.append("\"" + "," + ";");
        }
        // All volumes go to rdb in a single call. With an empty usedSpace the call still runs,
        // with an empty string.
        String result = this.rdb.addVolume(recordBuffer.toString());
        // Only I/O, stream-attach and memory failures are mapped. Any other non-success result
        // falls through and is reported as SUCCESS.
        if (!result.equals(ESMResult.SUCCESS.toString())) {
            if (result.equals(RSResult.FAILURE_IO.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to create/open file.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            } else if (result.equals(
                              RSResult.FAILURE_ATTACH_STREAM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to attach data stream.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            } else if (result.equals(RSResult.FAILURE_NOMEM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Memory allocation error.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_NOMEM;
            }
        }
        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }

    // From info collected, gather info on a diskset
    private ESMResult gatherDisksetInfo(String disksetName, List diskSet) throws STCommunicationException {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Gathering diskset information", Level.FINE);
        long capacity = 0;
        // calculate total capacity
        Iterator disks = diskSet.iterator();
        while (disks.hasNext()) {
            String diskName = disks.next().toString();
            long diskCapacity = 0;
            try {
                // capacity from disk
                diskCapacity = Long.parseLong(this.diskCapacity.get(diskName).toString());
            } catch (NumberFormatException e) {
                if (tracer.isWarning()) {
                    tracer.exceptionESM(this, Level.WARNING, "Using 0 disk capacity for " + diskName, e);
                }
            }
            capacity += diskCapacity;
        }
        long used = 0;
        try {
            used = gatherDisksetUsedStorage(disksetName);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE, "Failed to get used space for diskset: " + disksetName, e);
            }
            tracer.exiting(this);
            throw e;
        }
        // The free space can go negative if the used figure is larger than the summed disk
        // capacities.
        long available = capacity - used;

        // get volumes and add them
        StringBuffer volumeBuffer = new StringBuffer();
        StringBuffer volumeCount = new StringBuffer();
        // volumeCount is an out-parameter that gatherDisksetVolumeInfo fills in, and it is read
        // below for VolumeCount.
        volumeBuffer.append(gatherDisksetVolumeInfo(disksetName, volumeCount));

        StringBuffer parentId = new StringBuffer();
        // The group id is "1~VolumeGroup~slvm~assigned~<hostid>~<diskset>", the same layout
        // generateEsmId callers use for volumes.
        parentId.append("1" + "~");
        parentId.append("VolumeGroup");
        // vol mgr id
        parentId.append(new StringBuffer().append("~")
                        .append("slvm").toString());
        // usage state
        parentId.append(new StringBuffer().append("~").append("assigned").toString());
        // host id
        parentId.append(new StringBuffer().append("~").append(this.hostid).toString());
        // Name
        parentId.append(new StringBuffer().append("~").append(disksetName).toString());
        StringBuffer recordBuffer = new StringBuffer();
        recordBuffer.append(new StringBuffer().append("\"").append("Type").append("=").append("VolumeGroup").toString());
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append(new StringBuffer().append("Id").append("=").append(parentId).toString());
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append(new StringBuffer().append("VolumeManager").append("=").append(SVM_ID).toString());
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append(new StringBuffer().append("Name").append("=").append(host).append("::").append(disksetName).toString());
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append(new StringBuffer().append("Status").append("=").append("1").toString());
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append("CapacityKB" + "=" + capacity);
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append("FreeSpaceKB" + "=" + available);
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append(new StringBuffer().append("VolumeCount").append("=").append(volumeCount).toString());
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append("DiskCount" + "=" + diskSet.size());
        recordBuffer.append("\"" + "," + ";");

        // now add disks
        // get disk info
        disks = diskSet.iterator();
        while (disks.hasNext()) {
            String diskName = disks.next().toString();
            String diskId = this.diskMap.get(diskName).toString();
            recordBuffer.append("\"" + "Type" + "=" + "Disk");
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("Id")
                                   .append("=")
                                   .append(diskId)
                                   .toString());
            recordBuffer.append("\"" + "," + ";");
        }
        // The volume records go last, after the group and its disks, all in one string passed to
        // addVolumeGroup.
        recordBuffer.append(volumeBuffer);
        // add volume group info
        String result = this.rdb.addVolumeGroup(recordBuffer.toString());
        if (!result.equals(ESMResult.SUCCESS.toString())) {
            if (result.equals(RSResult.FAILURE_IO.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to create/open file.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            } else if (result.equals(
                    RSResult.FAILURE_ATTACH_STREAM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to attach data stream.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            } else if (result.equals(RSResult.FAILURE_NOMEM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Memory allocation error.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_NOMEM;
            }
        }
        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }

}
