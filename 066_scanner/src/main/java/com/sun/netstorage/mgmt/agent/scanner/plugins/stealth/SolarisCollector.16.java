package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.regex.Pattern;

/**
 * Collects VxVM volume and volume group data on Solaris over telnet and adds the entries to rdb.
 */
public class SolarisCollector extends GenericUnixCollector {
    private String host = null;

    /**
     * Process returned data for a Volume.
     * @param diskGroup name of the disk group containing the volume
     * @param volumeName name of the volume
     * @param volumeDesc description of volume type
     * @param swapVolume true if the volume is a swap volume
     * @param volumeType type of volume
     * @param diskCount number of disk chunks used by the volume
     * @param chunkCount greater than zero for a mirrored concatenated volume
     * @param capacityKB total capacity
     * @param typeExt additional information about the volume
     * @throws STCommunicationException on telnet communication failure
     */
    private void processVxVolume(String diskGroup, String volumeName,
                                 String volumeDesc, boolean swapVolume,
                                 String volumeType, int diskCount,
                                 int chunkCount,
                                 long capacityKB, StringBuffer typeExt)
            throws STCommunicationException {

        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer,
                "Processing VxVM volume", Level.FINE);

        String volGroup = new String();
        String volumeId = null;
        String luidString = null;
        StringBuffer command = null;

        // rootdg and swap volumes sit directly under /dev/vx/dsk;
        // volumes of other disk groups add the group name to the path
        if (diskGroup.equalsIgnoreCase("rootdg") || swapVolume) {
            // The rootdg volume "vol01" gives "/dev/vx/dsk/vol01", while "vol01" in group "dg2"
            // gives "/dev/vx/dsk/dg2/vol01". This path is also the volumeMap key and part of Name.
            volGroup = new StringBuffer("/dev/vx/dsk/")
                .append(volumeName).toString();
        } else {
            volGroup = new StringBuffer("/dev/vx/dsk/")
                .append(diskGroup).append("/")
                .append(volumeName).toString();
        }

        // A plain volume type "100" with a positive chunkCount is reported as "110", the mirrored
        // concatenated form described for chunkCount.
        if (volumeType.equals("100")
            && (0 < chunkCount)) {
            volumeType = "110";
        }

        // check VolumeMap to see if volume is already present
        StringBuffer tmpId = new StringBuffer();

        // Ids are cached per device path, so vxprint runs at most once per volume path; a later
        // call with the same path reuses the stored Id buffer.
        if (volumeMap.containsKey(volGroup)) {
            tmpId.append((volumeMap.get(volGroup)).toString());
        } else {
            // Id format: 1~Volume~vendor~manager~custom~description~luid

            command = new StringBuffer("/usr/sbin/vxprint ");
            command.append("-m -g ");
            command.append(new StringBuffer()
                    .append(diskGroup)
                    .append(" -v ").append(volumeName)
                    .append(" 2>/dev/null | ").toString());
            command.append("/usr/bin/awk ");
            // Prints what follows the first '=' of any first field starting with "rid=", so a line
            // "rid=0.1234" yields "0.1234".
            command.append("'$1 ~ /^rid=/ {"
                     + "print substr($1,index($1,\"=\")+1)}'");
            String luidTemp = new String();
            try {
                luidTemp = sTelnet.sendTelnetCommand(command.toString(),
                    60000);
            } catch (STCommunicationException e) {
                // On telnet failure nothing is cached or added to rdb; the exception is traced and
                // passed on to the caller.
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE,
                        "Failed to collect vxdisk list.", e);
                }
                tracer.exiting(this);
                throw e;
            }
            luidString = luidTemp;
            volumeId = "Volume";
            tmpId.append(new StringBuffer()
                    .append("1")
                    .append("~").toString());
            tmpId.append(volumeId);
            tmpId.append(new StringBuffer()
                    .append("~").append("veritas").toString());
            tmpId.append(new StringBuffer()
                    .append("~").append("vxvm").toString());
            tmpId.append(new StringBuffer()
                    .append("~").append("custom").toString());
            tmpId.append(new StringBuffer()
                    .append("~").append(volumeDesc).toString());
            // The trim drops the line break and padding that the command output carries, so the Id
            // ends with the bare rid value.
            tmpId.append(new StringBuffer()
                    .append("~").append(luidString.trim()).toString());

            volumeMap.put(volGroup, tmpId);
        }

        // Table Volume
        StringBuffer fullEntry = new StringBuffer();
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append("Type").toString());
        fullEntry.append(new StringBuffer()
                .append("=").append("Volume").toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        fullEntry.append(new StringBuffer()
                .append("Id")
                .append("=").append(tmpId).toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        fullEntry.append(new StringBuffer()
                .append("CapacityKB").append("=")
                .append(capacityKB).toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        fullEntry.append(new StringBuffer()
                .append("FreeSpaceKB")
                .append("=").append("0").toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        fullEntry.append(new StringBuffer()
                .append("HierType")
                .append("=").append("1").toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        if (swapVolume) {
            fullEntry.append(new StringBuffer()
                    .append("VolumeTypeDesc")
                    .append("=").append("SWAP_Volume").toString());
            fullEntry.append(new StringBuffer()
                    .append("\"")
                    .append(",")
                    .append("\"").toString());
            // Swap volumes always report VolumeType "1000", whatever type was passed. This must
            // come before VolumeType is appended, and it adds an extra VolumeTypeDesc field.
            volumeType = "1000";
        }
        fullEntry.append(new StringBuffer()
                .append("VolumeType")
                .append("=").append(volumeType).toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        // Name is "host::devicepath", with host taken from the field and not from any argument.
        fullEntry.append(new StringBuffer()
                .append("Name")
                .append("=").append(host).append("::")
                .append(volGroup).toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        fullEntry.append(new StringBuffer()
                .append("DiskChunkCount")
                .append("=").append(diskCount).toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        fullEntry.append(new StringBuffer()
                .append("VolumeManager")
                .append("=").append(VXVM_ID).toString());
        // The last field closes with a quote followed by ",;" so that typeExt, appended next,
        // comes after the semicolon separator.
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append(";").toString());
        fullEntry.append(typeExt);
        String rc = rdb.addVolume(fullEntry.toString());
        // A failing result code is only traced; the method still returns normally, and codes other
        // than the three listed are not logged.
        if (!rc.equals(ESMResult.SUCCESS.toString())) {
            if (rc.equals(RSResult.FAILURE_IO.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to create/open file.");
                }
                tracer.exiting(this);
            } else if (rc.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to attach data "
                          + "stream to rdb.");
                }
                tracer.exiting(this);
            } else if (rc.equals(RSResult.FAILURE_NOMEM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "memory allocation error.");
                }
                tracer.exiting(this);
            }
        }

        tracer.exiting(this);
    }

    /**
     * Process returned data for a volume group.
     * @param volGroupName name of volume group
     * @param volGroupId ID of volume group
     * @param capacityKB total capacity
     * @param usedKB capacity in use
     * @param volCount number of volumes
     * @param pviCount number of physical volumes
     * @param typeExt additional information about the volume group
     */
    private void processVxVolumeGroup(String volGroupName, String volGroupId,
                                      long capacityKB,
                                      long usedKB, int volCount,
                                      int pviCount, StringBuffer typeExt) {

        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer,
                "Processing VxVM volume group", Level.FINE);

        // This is not clamped, so usedKB larger than capacityKB reports a negative free space.
        long freeSpaceKB = capacityKB - usedKB;
        StringBuffer tmpId = new StringBuffer();

        // Id format: 1~VolumeGroup~vendor~manager~custom~groupId
        tmpId.append(new StringBuffer().append("1")
                .append("~")
                .toString());
        tmpId.append(new StringBuffer()
                .append("VolumeGroup")
                .append("~")
                .toString());
        tmpId.append("veritas");
        tmpId.append("~");
        tmpId.append("vxvm");
        tmpId.append("~");
        tmpId.append("custom");
        tmpId.append("~");
        tmpId.append(volGroupId);

        // Volume group entry
        StringBuffer fullEntry = new StringBuffer();
        fullEntry.append(new StringBuffer().append("\"")
            .append("Type").append("=")
            .append("VolumeGroup")
            .append("\"")
            .append(",")
            .append("\"")
            .toString());
        // Id fields are joined with "~", as in "1~VolumeGroup~veritas~vxvm~custom~" followed by
        // the group Id.
        fullEntry.append(new StringBuffer().append("Id")
            .append("=")
            .append(tmpId)
            .append("\"")
            .append(",")
            .append("\"")
            .toString());
        fullEntry.append(new StringBuffer().append("VolumeManager")
            .append("=")
            .append(VXVM_ID)
            .append("\"")
            .append(",")
            .append("\"")
            .toString());

        fullEntry.append(new StringBuffer().append("Name")
                .append("=")
                .append(host).append("::")
                .append(volGroupName)
                .append("\"")
                .append(",")
                .append("\"")
                .toString());
        fullEntry.append(new StringBuffer().append("Status")
                .append("=")
                .append("1")
                .append("\"")
                .append(",")
                .append("\"")
                .toString());
        // StatusDesc is written with an empty value.
        fullEntry.append(new StringBuffer().append("StatusDesc")
                .append("=")
            .append("\"")
            .append(",")
            .append("\"")
            .toString());
        fullEntry.append(new StringBuffer().append("CapacityKB")
            .append("=")
            .append(capacityKB)
            .append("\"")
            .append(",")
            .append("\"")
            .toString());
        fullEntry.append(new StringBuffer().append("FreeSpaceKB")
            .append("=").append(freeSpaceKB)
            .append("\"")
            .append(",")
            .append("\"")
            .toString());
        fullEntry.append(new StringBuffer().append("VolumeCount")
            .append("=")
            .append(volCount)
            .append("\"")
            .append(",")
            .append("\"")
            .toString());
        // DiskCount is the final quoted field, so it has no opening quote for a following field;
        // the ";" below separates the fields from typeExt.
        fullEntry.append(new StringBuffer().append("DiskCount")
            .append("=")
            .append(pviCount)
            .append("\"")
            .append(",")
            .toString());
        fullEntry.append(";");
        fullEntry.append(typeExt);
        String rc = rdb.addVolumeGroup(fullEntry.toString());
        if (!rc.equals(ESMResult.SUCCESS.toString())) {
            if (rc.equals(RSResult.FAILURE_IO.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to create/open file.");
                }
                tracer.exiting(this);
            } else if (rc.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to attach data"
                            + " stream to rdb.");
                }
                tracer.exiting(this);
            } else if (rc.equals(RSResult.FAILURE_NOMEM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "memory allocation error.");
                }
                tracer.exiting(this);
            }
        }
        tracer.exiting(this);
    }

    /**
     * Fills host with the short name and canonicalHost with the canonical name of the field
     * hostName. The host parameter hides the field of the same name.
     */
    private void resolveName(StringBuffer host, StringBuffer canonicalHost) {

        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer,
                "Resolving hostname", Level.FINE);

        // Both buffers are emptied first, so the caller sees them empty if resolution returns
        // early.
        host.delete(0, host.length());
        canonicalHost.delete(0, canonicalHost.length());

        String ip = new String();
        String fullName = new String();
        // Use the name as is when it already looks like an IP address
        if (Pattern.matches("[0-9]+" + "." + "[0-9]+" + "." + "[0-9]+"
                + "." + "[0-9]+", hostName)) {
            ip = hostName;
        } else {
            try {
                InetAddress [] inetAddress =
                        InetAddress.getAllByName(hostName);
                // Only the first address returned is used. InetAddress.toString gives
                // "name/address", so the text after the slash is kept below.
                ip = inetAddress[0].toString();
            } catch (UnknownHostException e) {
                // An unresolvable name returns with both buffers left empty.
                tracer.exiting(this);
                return;
            }
            if (ip.indexOf("/") >= 0) {
                ip = ip.substring(ip.indexOf("/") + 1);
            }
        }

        try {
            fullName = InetAddress.getByName(ip).getHostName();
            // The short name is the part before the first dot, so "node1.example.com" gives
            // "node1". A name that starts with a dot or has no dot is kept whole.
            if (fullName.indexOf(".") > 0) {
                host.append(fullName.substring(0, fullName.indexOf(".")));
            } else {
                host.append(fullName);
            }
            canonicalHost.append(InetAddress.getByName(ip)
                                 .getCanonicalHostName());
        } catch (UnknownHostException e) {
            // If the reverse lookup fails, both outputs fall back to the name as configured.
            host.append(hostName);
            canonicalHost.append(hostName);
        }

        tracer.exiting(this);
    }
}
