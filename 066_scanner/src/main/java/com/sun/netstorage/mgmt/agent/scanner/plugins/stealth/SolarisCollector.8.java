package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

public class SolarisCollector extends GenericUnixCollector {

    /**
     * The host name of the system being scanned
     */
    private String host = null;

    private ESMResult collectVeritasDiskChunks() throws STCommunicationException {

        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Collecting Vxvm disk chunk information.", Level.FINE);

        // The first command's output is whitespace-separated subvolume names; this string is
        // reused later for the second command's output.
        String vxdiskChunks = new String();

        // Construct the vxprint command that lists the subvolumes.
        StringBuffer command = new StringBuffer(
            "/usr/sbin/vxprint " + "-qQrstvL | ");

        // Use an awk command to print only the subvolume Ids.
        command.append("/usr/bin/grep " + "\"^sv \" | " +
            "/usr/bin/awk " + "'{ print $4 }'");

        try {
            vxdiskChunks = sTelnet.sendTelnetCommand(command.toString(), 60000);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Failed to collect Veritas subvolumes.");
            }
            tracer.exiting(this);
            throw e;
        }

        // Populate a vector with all the subvolumes
        Vector subs = new Vector();
        // Tokens are split on any whitespace, so each line of awk output becomes one entry in
        // subs.
        StringTokenizer subsToken = new StringTokenizer(vxdiskChunks);
        while (subsToken.hasMoreTokens()) {
            subs.add(subsToken.nextToken());
        }

        vxdiskChunks = new String();
        // Construct the vxprint command to get the information needed to build the disk
        // chunk entires.  Concatenate into a string.
        StringBuffer diskChunks = new StringBuffer(
            "/usr/sbin/vxprint " + "-htQq | ");

        // Get the following info for the disk chunks:
        // - vol name
        // - Disk name
        // - Start offset
        // - Length
        diskChunks.append("/usr/bin/grep " +
            "\"^[dg,v,sd,dm]\" | ");
        // The second grep drops lines containing PRIVATE, so no chunk rows are built from lines
        // that mention it.
        diskChunks.append("/usr/bin/grep " + "-v PRIVATE");

        try {
            vxdiskChunks = sTelnet.sendTelnetCommand(diskChunks.toString(), 60000);
        } catch (STCommunicationException e) {

            if (tracer.isSevere()) {
                tracer.severeESM(this, "Failed to collect Veritas disk chunks info.");
            }
            tracer.exiting(this);
            throw e;
        }

        String vxdiskgroup = new String();
        String vxdiskgroupId = new String();
        String volName = new String();
        String disk = new String();
        String diskToEsmid = new String();
        String vxvmDiskEsmid = new String();
        String vxvolId = new String();
        String vxvmDgEsmid = new String();

        Hashtable volDisk = new Hashtable();
        Hashtable diskToEsmidTable = new Hashtable();
        int found = 0;

        // The output is walked line by line. The dg, dm, v and sd lines set state that later lines
        // depend on, so the order vxprint prints them in matters.
        StringTokenizer token = new StringTokenizer(vxdiskChunks, "\n");
        while (token.hasMoreTokens()) {
            String currentToken2 = token.nextToken();

            // Get the diskgroup info
            if (currentToken2.startsWith("dg")) {
                StringTokenizer dmTok = new StringTokenizer(currentToken2);
                if (dmTok.countTokens() >= 6) {
                    dmTok.nextToken();
                    vxdiskgroup = dmTok.nextToken();
                    dmTok.nextToken();
                    dmTok.nextToken();
                    dmTok.nextToken();
                    vxdiskgroupId = dmTok.nextToken();
                    // A new disk group resets found, so sd lines are skipped until a volume of
                    // this group has been seen.
                    found = 0;
                }
                continue;
            }

            // Get the disk info
            if (currentToken2.startsWith("dm")) {
                StringTokenizer dmTok = new StringTokenizer(currentToken2);
                if (dmTok.countTokens() >= 3) {
                    dmTok.nextToken();
                    String dm = new String(dmTok.nextToken());
                    disk = new String(dmTok.nextToken());
                    // A dm line whose device column is "-" has no device to map, so it is skipped.
                    if (disk.equals("-")) {
                        continue;
                    }
                    // An enclosure-based name is translated through enclBasedNameMap. Otherwise
                    // everything from the first "s" on is cut off, so "c1t0d0s2" becomes "c1t0d0".
                    if (enclBasedNameMap.containsKey(disk)) {
                        disk = enclBasedNameMap.get(disk).toString();
                    } else {
                        if (disk.indexOf("s") >= 0) {
                            disk = disk.substring(0, disk.indexOf("s"));
                        }
                    }
                    // Only disk media whose device is in diskMap get an entry, so later sd lines
                    // on other media get an empty Disk value.
                    if (diskMap.get(disk) != null) {
                        diskToEsmid = diskMap.get(disk).toString();
                        diskToEsmidTable.put(dm, diskToEsmid);
                    }
                }
                continue;
            }

            // Get the volume name
            if (currentToken2.startsWith("v")) {
                found = 1;
                StringTokenizer strToken = new StringTokenizer(currentToken2);
                int count = strToken.countTokens();
                volName = new String();
                if (count >= 2) {
                    strToken.nextToken();
                    volName = strToken.nextToken();
                }
                // Subvolumes listed by the first command are skipped. Their sd lines then take the
                // Id of the last non-subvolume volume, because vxvmDgEsmid is not cleared here.
                if (subs.contains(volName)) {
                    continue;
                }

                // If not a subvolume, then construct a vxvmId for this volume using the vxvolume ID and
                // the dgid
                StringBuffer vxvol = new StringBuffer("/usr/sbin/vxprint" + " " +
                    "-m -g ");
                vxvol.append(vxdiskgroup + " -v " + volName + " 2>/dev/null | ");
                vxvol.append("/usr/bin/awk ");
                // The awk script prints the part after "=" of the field that starts with "rid=",
                // which is the volume record id.
                vxvol.append("'$1 ~ /^rid=/ {print substr($1,index($1,\"=\")+1)}'");

                vxvolId = new String();

                try {
                    vxvolId = sTelnet.sendTelnetCommand(vxvol.toString(), 60000);
                } catch (STCommunicationException e) {
                    if (tracer.isSevere()) {
                        tracer.exceptionESM(this, Level.SEVERE, "Failed to collect vxvm volume rid.", e);
                    }
                    tracer.exiting(this);
                    throw e;
                }

                // The volume identity is the disk group id and the trimmed rid joined by "~", for
                // example "dgid~rid".
                vxvmDgEsmid = vxdiskgroupId + "~" + vxvolId.trim();

                volDisk.put(volName, vxvmDgEsmid);
                continue;

                // Get subdisk info
            } else if (currentToken2.startsWith("sd")) {
                // Subdisks are skipped until the first volume line of the current disk group has
                // been read.
                if (found == 0) {
                    continue;
                }

                String subDisk = new String();
                String dm = new String();
                String start = new String();
                String length = new String();
                vxvmDiskEsmid = new String();
                StringTokenizer strToken = new StringTokenizer(currentToken2);
                int count = strToken.countTokens();
                // If the line has fewer than six tokens, the fields stay empty and a chunk is
                // still written with empty values.
                if (count >= 6) {
                    strToken.nextToken();
                    subDisk = strToken.nextToken();
                    // Subdisks whose name ends in "-B0" are skipped.
                    if (subDisk.endsWith("-B0")) {
                        continue;
                    }
                    strToken.nextToken();
                    dm = strToken.nextToken();
                    start = strToken.nextToken();
                    length = strToken.nextToken();
                }

                // Format the disk chunk info and put it into the DB:
                // - first generate the EsmId
                // - then use the table join to match the chunk to its disk
                // - then put the line into the DB
                vxvmDiskEsmid = getVxvmChunkEsmid(vxvmDgEsmid, subDisk);
                String diskEsmid = new String();
                if (diskToEsmidTable.get(dm) != null) {
                    diskEsmid = diskToEsmidTable.get(dm).toString();
                }

                // Add disk chunks to the Hashtable that is used for figuring out associations
                diskchunkMap.put(subDisk, vxvmDiskEsmid);
                StringBuffer diskBuff = new StringBuffer();
                diskBuff.append("\"" + "Type" + "=");
                diskBuff.append("DiskChunk" + "\"" + "," + "\"");
                diskBuff.append("Id" + "=" + vxvmDiskEsmid + "\"" + "," + "\"");
                diskBuff.append("Disk" + "=" + diskEsmid + "\"" + "," + "\"");
                diskBuff.append("Start" + "=" + start + "\"" + "," + "\"");
                diskBuff.append("Length" + "=" + length + "\"" + "," + "\"");

                // The record ends with a trailing comma and then ";", and the DiskChunk value is
                // host and subdisk joined by ":".
                diskBuff.append("DiskChunk" + "=" + host + ":" + subDisk + "\"" + ",");
                diskBuff.append(";");
                String res = rdb.addDiskChunk(diskBuff.toString());
                // Only the IO, attach-stream and out-of-memory failures stop the collection. Any
                // other non-success result is ignored and the loop goes on.
                if (!res.equals(ESMResult.SUCCESS.toString())) {
                    if (res.equals(RSResult.FAILURE_IO.toString())) {
                        if (tracer.isSevere()) {
                            tracer.severeESM(this, "Failure creating/opening file.");
                        }
                        tracer.exiting(this);
                        return RSResult.FAILURE_COLLECTION;
                    } else if (res.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                        if (tracer.isSevere()) {
                            tracer.severeESM(this, "Trace Failure attaching data stream to rdb.");
                        }
                        tracer.exiting(this);
                        return RSResult.FAILURE_COLLECTION;

                    } else if (res.equals(RSResult.FAILURE_NOMEM.toString())) {
                        if (tracer.isSevere()) {
                            tracer.severeESM(this, "Memory allocation error.");
                        }
                        tracer.exiting(this);
                        return RSResult.FAILURE_NOMEM;
                    }
                }
            }
        }

        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }

    private ESMResult collectVeritasVolumeGroupInfo() throws STCommunicationException {

        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Collecting Vxvm volume group information.", Level.FINE);

        String vxdiskgroup = new String();
        String vxdiskgroupId = new String();

        // Construct the vxprint command that lists the disk groups, disks, volumes,
        // subvolumes and subdisks.
        StringBuffer command = new StringBuffer(
            "/usr/sbin/vxprint " + "-htdvsgQq ");
        // stderr is discarded so that error text does not get parsed as records.
        command.append("2>/dev/null | " + "/usr/bin/grep " +
            "\"^[dm,dg,sd,v,sv]\" | ");
        command.append("/usr/bin/grep " + "-v PRIVATE");

        String vxvolGroups = new String();

        try {
            vxvolGroups = sTelnet.sendTelnetCommand(command.toString(), 60000);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE, "Failed to collect VxVM disk group configuration.", e);
            }
            tracer.exiting(this);
            throw e;
        }

        // With empty output there are no groups, so processVxVolumeGroup is not called. This
        // return also skips tracer.exiting.
        if (vxvolGroups.equals("")) {
            return ESMResult.SUCCESS;
        }

        //initialize variables to be used in group collection loop
        String disk = new String();
        String vxvmDiskEsmid = new String();
        long diskSize = 0;
        long volSize = 0;
        int numVols = 0;
        int numSubvols = 0;
        StringBuffer groupsString = new StringBuffer();
        List subvolList = new ArrayList();

        StringTokenizer token = new StringTokenizer(vxvolGroups, "\n");
        while (token.hasMoreTokens()) {
            String currentToken2 = token.nextToken();

            // Get the complete info for the disk group
            if (currentToken2.startsWith("dg")) {
                // collect info needed to build disk group string
                if (!vxdiskgroup.equals("")) {
                    processVxVolumeGroup(vxdiskgroup, vxdiskgroupId, diskSize, volSize,
                        numSubvols, numVols, groupsString);
                    // clear group related variables for next disk group
                    subvolList.clear();
                    numVols = 0;
                    numSubvols = 0;
                    diskSize = 0;
                    volSize = 0;
                    groupsString.delete(0, groupsString.length());
                }
                StringTokenizer dmTok = new StringTokenizer(currentToken2);
                if (dmTok.countTokens() >= 6) {
                    dmTok.nextToken();
                    vxdiskgroup = dmTok.nextToken();
                    // nextElement skips the same tokens as nextToken. The sixth token is taken as
                    // the group id.
                    dmTok.nextElement();
                    dmTok.nextElement();
                    dmTok.nextElement();
                    vxdiskgroupId = dmTok.nextToken();
                }
                continue;
            }

            if (currentToken2.startsWith("dm")) {
                StringTokenizer dmTok = new StringTokenizer(currentToken2);
                String dm = new String();
                long len = 0L;
                long offset = 0L;

                // Six tokens are needed because the fifth and sixth are read as offset and length.
                if (dmTok.countTokens() >= 6) {
                    dmTok.nextToken();
                    dm = new String(dmTok.nextToken());
                    disk = new String(dmTok.nextToken());
                    if (disk.equals("-")) {
                        continue;
                    }
                    if (enclBasedNameMap.containsKey(disk)) {
                        disk = enclBasedNameMap.get(disk).toString();
                    } else {
                        if (disk.indexOf("s") >= 0) {
                            disk = disk.substring(0, disk.indexOf("s"));
                        }
                    }
                    dmTok.nextToken();
                    try {
                        // Fields that are not numeric count as zero instead of dropping the disk.
                        offset = Long.parseLong(dmTok.nextToken());
                    } catch (NumberFormatException e) {
                        offset = 0L;
                    }
                    try {
                        len = Long.parseLong(dmTok.nextToken());
                    } catch (NumberFormatException e) {
                        len = 0L;
                    }
                    if (diskMap.get(disk) != null) {
                        vxvmDiskEsmid = diskMap.get(disk).toString();
                        StringBuffer diskBuff = new StringBuffer();
                        diskBuff.append("\"" + "Type" + "=");
                        diskBuff.append("Disk" + "\"" + "," + "\"");
                        diskBuff.append("Id" + "=" + vxvmDiskEsmid + "\"" + ",");
                        diskBuff.append(";");
                        groupsString.append(diskBuff);
                        //update number of disks in group
                        numVols++;
                        //update disk size for group, in KB from 512 byte sectors
                        diskSize += 512L * (len + offset) / 1024L;
                    }
                }
                continue;
            }

            // get subvolumes
            if (currentToken2.startsWith("sv")) {
                StringTokenizer svTok = new StringTokenizer(currentToken2);

                if (svTok.countTokens() >= 4) {
                    svTok.nextToken();
                    svTok.nextToken();
                    svTok.nextToken();
                    subvolList.add(svTok.nextToken());
                }
                continue;
            }
            // Get volume name
            if (currentToken2.startsWith("v")) {
                String volNam = new String();
                StringTokenizer strToken = new StringTokenizer(currentToken2);
                if (strToken.countTokens() >= 2) {
                    strToken.nextToken();
                    volNam = strToken.nextToken();
                }
                //don't include subvolumes
                if (subvolList.contains(volNam)) {
                    continue;
                }

                //construct the volume mapping name
                String volMapName = new String();
                // Volumes in rootdg are mapped without the group directory, for example
                // /dev/vx/dsk/vol01. Volumes in other groups map as /dev/vx/dsk/dg/vol01.
                if (vxdiskgroup.equals("rootdg")) {
                    volMapName = "/dev/vx/dsk/" + volNam;
                } else {
                    volMapName =
                        "/dev/vx/dsk/" + vxdiskgroup + "/" + volNam;
                }
                //look up the volume ESMID
                String volEsmid = new String();
                // Volumes missing from volumeMap are neither counted nor listed.
                if (volumeMap.containsKey(volMapName)) {
                    volEsmid = volumeMap.get(volMapName).toString();
                    numSubvols++;
                    //put the volume information in string
                    StringBuffer volBuff = new StringBuffer();
                    volBuff.append("\"" + "Type" + "=");
                    volBuff.append("Volume" + "\"" + ",");
                    volBuff.append("\"" + "Id" + "=");
                    volBuff.append(volEsmid + "\"" + ",");
                    volBuff.append(";");
                    groupsString.append(volBuff);
                }
                continue;
            }

            // A single & evaluates both sides. Subdisk lengths only count once a mapped volume
            // exists in this group, including subdisks of unmapped volumes that appear after it.
            if (currentToken2.startsWith("sd")&numSubvols > 0) {
                StringTokenizer strToken = new StringTokenizer(currentToken2);
                if (strToken.countTokens() >= 6) {
                    strToken.nextToken();
                    strToken.nextToken();
                    strToken.nextToken();
                    strToken.nextToken();
                    strToken.nextToken();
                    // The sixth token is a length in sectors converted to KB, for example 2048
                    // becomes 1024. A non-numeric value throws NumberFormatException out of the
                    // method.
                    volSize += (512L * Long.parseLong(strToken.nextToken())) / 1024L;
                }
                continue;
            }
        }
        //process last volume group
        processVxVolumeGroup(vxdiskgroup, vxdiskgroupId, diskSize, volSize, numSubvols, numVols, groupsString);
        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }

}
