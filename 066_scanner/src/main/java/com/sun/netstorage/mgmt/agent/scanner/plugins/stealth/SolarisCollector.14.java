package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.logging.Level;

public class SolarisCollector extends GenericUnixCollector {

    /* *****************************
     * Private class level variables
     *******************************/

    /** stored host id for id and duplication reason */
    protected String hostid = null;
    /** host name used as prefix of volume names */
    private String host = null;

    /** store all swap devices for esm type */
    protected String swapDevices = "";

    /**
     * Gather SVM trans metadevice details.
     *
     * @param densitieKB  the metastat line describing the trans metadevice
     * @param md_set_name the disk set name, empty for the local set
     * @param vTocmap     receives the capacity in KB of the trans volume
     *
     * @return ESMResult a flag of whether the collection was successful
     */
    private ESMResult gatherSDSTransInfo(String densitieKB, StringBuffer devicters,
            String md_set_name, Hashtable vTocmap) {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer,
                "Gathering SVM trans information", Level.FINE);

        // The metastat line is split on whitespace, and fields 2 to 4 are read without a length
        // check, so the line must have at least five fields.
        StringTokenizer stk = new StringTokenizer(densitieKB);

        String[] transinfo = new String[stk.countTokens()]; //trans info
        int k = 0;
        while (stk.hasMoreTokens()) {
            transinfo[k] = new String(stk.nextToken());
            k++;
        }

        /*
         * Fields used from the line:
         * transinfo[2] - trans metadevice name
         * transinfo[3] - capacity in kb
         * transinfo[4] - master device name
         * transinfo[5] - optional log device name
         */
        String trnsdevice = new String(transinfo[4]);
        String metaDevice = new String(transinfo[2]);

        String trnsVolName = new String();
        String transName = "";
        StringBuffer trnsVolEsmid;

        if (md_set_name.length() > 0) {
            // Set name is present !
            transName = metaDevice.substring(metaDevice.lastIndexOf("/"));
            trnsVolName = "/dev/md/" + md_set_name + "/dsk" + (transName);
        } else {
            /* default case */
            trnsVolName = "/dev/md/dsk/" + metaDevice;
        }

        // volumeMap caches ids by device path, so a volume seen again, as a trans device or as a
        // submirror, keeps the id it was first given.
        if (volumeMap.containsKey(trnsVolName)) {
            trnsVolEsmid = new StringBuffer(volumeMap.get(trnsVolName).toString());
        } else {
            trnsVolEsmid = generateEsmId("Volume", "sun",
                "slvm", "assigned", hostid + "~" + trnsVolName);
            volumeMap.put(trnsVolName, trnsVolEsmid);
        }
        // The capacity is stored under the same path key used in volumeMap, so callers can match
        // sizes to volume ids.
        vTocmap.put(trnsVolName, transinfo[3]);

        //process the master device first.
        int partitionCount = 0;
        int nsubvols = 0;
        String modelName = new String();

        StringBuffer slideData = new StringBuffer();
        // A master whose name ends in s plus digits, such as c1t0d0s3, is a raw slice and becomes
        // a disk chunk. Any other name is taken as a metadevice and becomes a subvolume.
        if (trnsdevice.matches("(.*)s[0-9]+$")) {
            nsubvols++; //master slice as disk chunk
            modelName = "DiskChunk";
            slideData.append(diskchunkMap.get(trnsdevice));
        } else {
            partitionCount++; //master metadevice as subvolume
            modelName = "Volume";

            String slvmData = null;
            String masterVolName;
            if (md_set_name.length() > 0) {
                // Set name is present !
                if (trnsdevice.lastIndexOf("/") > 0) {
                    slvmData = trnsdevice.substring(trnsdevice.lastIndexOf("/"));
                } else {
                    slvmData = "/" + trnsdevice;
                }

                masterVolName = "/dev/md/" + md_set_name + "/dsk" + (slvmData);
            } else {
                /* default case */
                masterVolName = "/dev/md/dsk/" + trnsdevice;
            }

            if (volumeMap.containsKey(masterVolName)) {
                slideData = new StringBuffer(volumeMap.get(masterVolName).toString());
            } else {
                slideData = generateEsmId("Volume", "sun",
                    "slvm", "assigned", hostid + "~" + masterVolName);
                volumeMap.put(masterVolName, slideData);
            }
        }

        String osadevice = new String();
        String osaType = new String();
        String osaDevName = new String();
        StringBuffer esmidData = new StringBuffer();

        if (transinfo.length > 5) {
            osadevice = new String(transinfo[5]);
            // Only the base name is tested, so "/dev/dsk/c1t0d0s7" is checked as "c1t0d0s7"
            // against the disk-slice pattern.
            osaDevName = new String(osadevice.substring(osadevice.lastIndexOf("/") + 1));
            if (osaDevName.matches("(.*)d[0-9]+s[0-9]+$")) {
                nsubvols++; //slice as disk chunk
                osaType = "DiskChunk";

                /**
                 * we need to create (or obtain) the required
                 * esm information so we can relate disk chunks
                 * and volumes
                 *
                 * /dev/dsk/c1t0d0s2  -->/dev/dsk/c1t0d0 -->for diskMap
                 *
                 */

                String diskName = new String(osadevice.substring(0, osadevice.lastIndexOf("s")));
                // The text before the last 's' must be a key in diskMap. For example,
                // "/dev/dsk/c1t0d0s2" looks up "/dev/dsk/c1t0d0".
                String hostDiskId = diskMap.get(diskName).toString();

                // The disk chunk id is built as "1~DiskChunk~<disk id>~<slice path>", so
                // "/dev/dsk/c1t0d0s2" ends with that full path.
                esmidData.append("1");
                esmidData.append("~");
                esmidData.append("DiskChunk");
                esmidData.append("~");
                esmidData.append(hostDiskId);
                esmidData.append("~");
                esmidData.append(osadevice);
            } else {
                partitionCount++; //meta device as subvolume
                osaType = "Volume";
                if (md_set_name.length() > 0) {
                    // Set name is present !
                    String slvmData;
                    slvmData = osadevice.substring(osadevice.lastIndexOf("/"));
                    slvmData = "/dev/md/" + md_set_name + "/dsk" + (slvmData);
                    osadevice = slvmData;
                } else {
                    /* default case */
                    osadevice = "/dev/md/dsk/" + osadevice;
                }

                if (volumeMap.containsKey(osadevice)) {
                    esmidData = new StringBuffer(volumeMap.get(osadevice).toString());
                } else {
                    esmidData = generateEsmId("Volume", "sun",
                        "slvm", "assigned", hostid + "~" + osadevice);
                    volumeMap.put(osadevice, esmidData);
                }
            }
        }

        /**
         * Check if metadevice/s is defined as swap.
         * Assign metatype according to swap
         */
        String metaTypeId = new String();
        // This is a plain substring test on the swap list. VolumeType is 1000 when the trans
        // volume is used as swap, and 2001 otherwise.
        if (swapDevices.indexOf(trnsVolName) >= 0) {
            metaTypeId = "1000";
        } else {
            metaTypeId = "2001";
        }

        // The record is made of quoted key=value pairs joined by commas. Each entry ends with ";":
        // first the trans volume itself, then its master, then its log device if there is one.
        StringBuffer volumebuffer = new StringBuffer();
        volumebuffer.append("\"");
        volumebuffer.append("Type" + "=");
        volumebuffer.append("Volume" + "\"" + ",");
        volumebuffer.append("\"" + "Id" + "=" + trnsVolEsmid + "\"");
        volumebuffer.append("," + "\"" + "Name" + "=");
        volumebuffer.append(host + "::" + trnsVolName);
        volumebuffer.append("\"" + ",");
        volumebuffer.append("\"" + "CapacityKB" + "=" + transinfo[3] + "\"" + "," + "\"");
        volumebuffer.append("VolumeType" + "=" + metaTypeId);
        volumebuffer.append("\"" + "," + "\"");
        volumebuffer.append("VolumeTypeDesc" + "=TransMetadevice");
        volumebuffer.append("\"" + ",");
        volumebuffer.append("\"" + "DiskChunkCount" + "=" + nsubvols + "\"" + ",");
        volumebuffer.append("\"" + "SubVolumeCount" + "=" + partitionCount + "\"" + ",");

        // Add a VolumeManager key/value pair
        volumebuffer.append("\"" + "VolumeManager" + "=" + SVM_ID);
        volumebuffer.append("\"" + "," + ";");

        volumebuffer.append("\"" + "Type" + "=" + modelName + "\"" + ",");
        volumebuffer.append("\"" + "Id" + "=" + slideData + "\"" + ",");
        volumebuffer.append(";");

        // osadevice is still empty only when the line had no sixth field, so the log entry is left
        // out.
        if (osadevice.length() > 0) {
            // need another key/value pair here
            volumebuffer.append("\"" + "Type" + "=" + osaType + "\"" + ",");
            volumebuffer.append("\"" + "Id" + "=" + esmidData + "\"" + ",");
            volumebuffer.append(";");
        }

        String result = rdb.addVolume(volumebuffer.toString());
        // Only these three result codes make the method return a failure. I/O and stream errors
        // are reported as FAILURE_COLLECTION, while a memory error is passed on as FAILURE_NOMEM.
        if (!result.equals(ESMResult.SUCCESS.toString())) {
            if (result.equals(RSResult.FAILURE_IO.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to create/open file.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            }
            else if (result.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to attach data stream.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            }
            else if (result.equals(RSResult.FAILURE_NOMEM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "memory allocation error.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_NOMEM;
            }
        }
        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }

    /**
     * Obtain a filesystem ESM id
     * @param fsName      fs mount point
     * @param fsPath      fs path
     * @param fsType      fs type
     * @param fileDevice  fs volume
     * @return            the esm id
     * @throws STCommunicationException Communication Exception
     */
    private String getFilesystemEsmId(String fsName, String fsPath,
            String fsType, String fileDevice) throws STCommunicationException {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Gathering filesystem esmid",
                Level.FINE);

        /* Read the tag file placed at the root of the file system */
        StringBuffer fstag = new StringBuffer("/usr/bin/cat " + fsPath + "/");
        fstag.append(".esm_fs_tag" + " 2>/dev/null");
        String semiuniqueid =  new String();
        String rems = null;

        try {
            rems = sTelnet.sendTelnetCommand(fstag.toString(), 30000);
        } catch (STCommunicationException stce) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to get filesystem tag", stce);
            }
            tracer.exiting(this);
            throw stce;
        }

        // Only the first line of the tag file is used as the id. Empty output means there is no
        // tag, and the generated id is used instead.
        if (rems.length() > 0) {
            int index = rems.toString().indexOf("\n");

            // keep only the first line of the output
            if (0 > index) {
                semiuniqueid = rems.toString().trim();
            }
            else {
                semiuniqueid = rems.substring(0, index).trim();
            }
        }

        // this will bring you the device name of the FS
        String volume = new String();
        // df prints something like "/ (/dev/dsk/c0t0d0s0 ):". awk keeps "(/dev/dsk/c0t0d0s0", and
        // cut drops the text up to "(", leaving "/dev/dsk/c0t0d0s0 ):" for the steps below.
        StringBuffer volumeStr = new StringBuffer("/usr/sbin/df " +
            fsName + " | ");
        volumeStr.append("/usr/bin/awk " +
            "'{ print $2 }' | ");
        volumeStr.append("/usr/bin/cut " +
            "-d'(' -f2");

        try {
            volume = sTelnet.sendTelnetCommand(volumeStr.toString(), 30000);
        } catch (STCommunicationException stce) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to get volume" + " for filesystem: " + fsName,
                    stce);
            }
            tracer.exiting(this);
            throw stce;
        }

        // extract out just the device name
        if (0 < volume.indexOf(")")) {
            volume = volume.substring(0, volume.indexOf(")"));
        }
        volume = volume.trim();

        StringBuffer fsdata = new StringBuffer();
        // The generated id has the form "1~Filesystem~unknown~<type>~<hostid>~<device>".
        fsdata.append("1" + "~");
        fsdata.append("Filesystem");
        fsdata.append("~" + "unknown");
        fsdata.append("~" + fsType + "~");
        fsdata.append(hostid + "~" + volume);

        // When a tag exists, the generated id is registered as an alias of the tag and the tag is
        // returned. If the alias cannot be added, the empty string is returned instead of either
        // id.
        if (!semiuniqueid.equals("")) {
            // register the generated id as alias of the tag id
            ESMResult result = addAlias("FileSystem", semiuniqueid, fsdata.toString());
            if ('S' != result.getSeverity()) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to add alias");
                }
                tracer.exiting(this);
                return "";
            }
            else {
                return semiuniqueid;
            }
        } else {
            tracer.exiting(this);
            return fsdata.toString();
        }
    }

    /**
     * Find the samfile systems on this host and return the partitions
     * under this samfs.
     * @return String
     * @throws STCommunicationException  Communication Exception
     */
    private String getSamFsList() throws STCommunicationException {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Gathering SAMFS disk list",
                Level.FINE);

        StringBuffer samFsdata = new StringBuffer();
        String samFilesystems = new String();
        StringBuffer samStr = new StringBuffer("/usr/sbin/df " +
            "-k -l -Fsamfs | ");
        samStr.append("/usr/bin/fgrep " +
            "-v Filesystem | ");
        samStr.append("/usr/bin/awk " +
            "'{ print $1 }'");

        try {
            samFilesystems = sTelnet.sendTelnetCommand(samStr.toString(), 30000);
        } catch (STCommunicationException stce) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to get samfs filesystems", stce);
            }
            tracer.exiting(this);
            throw stce;
        }
        if (samFilesystems.length() == 0) {
            return "";
        }
        // A trailing newline is added so that the first partition appended starts on its own line
        // after the filesystem list.
        samFilesystems = samFilesystems + "\n";

        String partition = new String();
        // The result starts with the list of SAM-QFS filesystem names, followed by the disk names
        // of their partitions, one per line.
        samFsdata.append(samFilesystems);
        StringTokenizer fillst = new StringTokenizer(samFilesystems);

        while (fillst.hasMoreTokens()) {
            String nextsamfs = new String(fillst.nextToken());

            StringBuffer partitionsb = new StringBuffer("/opt/LSCsamfs/sbin" + "/samfsinfo " +
                nextsamfs + " 2>/dev/null | ");
            // This drops the samfsinfo header line that starts with "ord" and any line containing
            // ":", which leaves only the device rows.
            partitionsb.append("/usr/bin/egrep " +
                "-v \"(^ord|:)\"");

            try {
                partition = sTelnet.sendTelnetCommand(partitionsb.toString(), 30000);
            } catch (STCommunicationException stce) {
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE,
                        "Failed to get partitions for samfs fs: " +
                        nextsamfs, stce);
                }
                // A failure on one filesystem stops the scan and returns what was gathered so far,
                // instead of throwing.
                tracer.exiting(this);
                return samFsdata.toString();
            }
            // Empty samfsinfo output also ends the whole scan, so any filesystems after this one
            // are skipped.
            if (partition.length() == 0) {
                return samFsdata.toString();
            }

            StringTokenizer parttk = new StringTokenizer(partition,
                "\n");

            while (parttk.hasMoreTokens()) {
                String temp = parttk.nextToken();
                // The disk name is taken from the device path by removing the directory and the
                // slice suffix. For example, "/dev/dsk/c1t0d0s4" becomes "c1t0d0". Rows with no
                // "/" after the first character are skipped.
                int i = temp.lastIndexOf('/');
                if (i > 0) {
                    temp = temp.substring(i + 1);
                    temp = temp.substring(0, temp.lastIndexOf('s'));
                    samFsdata.append("\n" + temp +
                        "\n");
                }
            }
        }

        tracer.exiting(this);
        return samFsdata.toString();
    }

}
