package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SolarisCollector extends GenericUnixCollector {

    protected String swapDevices = "";

    private String getSDSDiskList() throws STCommunicationException {

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
                        "Gathering diskset information", Level.FINE);

        String sdsDiskText = new String();
        StringBuffer diskCmd = new StringBuffer();

        diskCmd    .append("/usr/sbin/metaset ")
        .append(" | ")
        .append("/usr/bin/grep ")
        .append("-v '^Host' | ")
        .append("/usr/bin/grep ")
        .append(".");


        String sdsListing;

        try {
                sdsListing = sTelnet.sendTelnetCommand(diskCmd.toString(),
                        30000);
        } catch (STCommunicationException thisException) {

                if (tracer.isSevere())
                    tracer.exceptionESM(this, Level.SEVERE,
                                    "Failed to get metaset info",
                                    thisException);

                tracer.exiting(this);

                throw thisException;
        }


        // Metaset prints an error starting with "metaset:" when no disksets exist or the command
        // fails, so an empty disk list is returned.
        if (sdsListing.startsWith("metaset:")) {
            return "";
        }

        // parse out the information from the metaset output
        StringTokenizer st = new StringTokenizer(
                        sdsListing, "\n");

        // Lines after a "Driv..." heading list drives until the next "Set name" heading; only
        // those lines contribute disk names.
        boolean diskInfoLine = false;

        while (st.hasMoreTokens()) {
                String diskLine = st.nextToken();
                if (diskLine.startsWith("Set name")) {
                        diskInfoLine = false;
                        continue;
                } else if (diskLine.startsWith("Driv")) {
                        diskInfoLine = true;
                        continue;
                } else if (diskInfoLine) {
                        // Each name is wrapped in newlines so callers can search for "\n" + name +
                        // "\n" without matching a prefix of a longer name.
                        sdsDiskText += "\n";
                        // Keeps the text before the first space, the drive name. A drive line with
                        // no space makes indexOf return -1 and substring throw
                        // StringIndexOutOfBoundsException.
                        sdsDiskText +=
                                diskLine.substring(0, diskLine.indexOf(' '));
                        sdsDiskText += "\n";
                }
        }

        tracer.exiting(this);

        return sdsDiskText;
    }

    private long getSectorCount(String diskEntry, String substr)
        throws STCommunicationException {

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
                        "Gathering disk sector count", Level.FINE);

        long sectors = 0;

    // get the stat and slice info from the current diskEntry
        StringTokenizer entry = new StringTokenizer(substr);

        // A prtvtoc slice line has at least six fields: slice, tag, flags, first sector, sector
        // count, last sector. Shorter lines yield 0 sectors.
        if (entry.countTokens() >= 6) {

                String slice = entry.nextToken().trim();

        // skip slice 2 as it is always the whole disk
                if (!slice.equals("2")) {
                    entry.nextToken(); // skip tag
                    entry.nextToken(); // skip flag;
                    entry.nextToken(); // skip start CYL;
                    // The fifth field is the sector count; a non-numeric value throws
                    // NumberFormatException to the caller.
                    sectors = Long.parseLong(entry.nextToken());

                    // swapDevices is expected to hold newline-terminated "/dev/dsk/..." paths, so
                    // the trailing "\n" stops "s1" from matching "s10".
                    if (swapDevices.indexOf("/dev/dsk/" + diskEntry + "s" +
                        slice + "\n") >= 0) {
                        sectors = 0; // swap devices are not counted
                    } else {
                        StringBuffer fsCmd = new StringBuffer(
                                "/usr/sbin/fstyp " + "/dev/rdsk/");

                        fsCmd.append(diskEntry)
                                .append("s")
                                .append(slice);

                        String headingText = new String();

                        try {

                                headingText =
                                        sTelnet.sendTelnetCommand(fsCmd.toString(),
                                30000);
                        } catch (STCommunicationException thisException) {

                                if (tracer.isSevere())
                                        tracer.exceptionESM(this, Level.SEVERE,
                                                        "Failed to get filesystem type info",
                                                        thisException);

                                tracer.exiting(this);

                                throw thisException;
                        }

                        // slices holding a known file system are not counted
                        if (!headingText.startsWith("(Unknown")) {
                            sectors = 0;
                        }
                    }
        }
    }

        tracer.exiting(this);

        return sectors;
    }

    private StringBuffer getVolumeMgrTuple(String mgrName, String mgrVersion,
            String mgrId)
    throws STCommunicationException {

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
                        "Getting volume manager info", Level.FINE);

        StringBuffer volumeManagerTuple = new StringBuffer();
        String mgrVersion2 = new String();
        String mgrVersion3 = new String();

        StringBuffer pkgCmd =
                new StringBuffer("/usr/bin/pkginfo " +
                new StringBuffer("-x ")
        .append(mgrName).toString());

        String pkgCmdText = new String();

        try {
                pkgCmdText = sTelnet.sendTelnetCommand(pkgCmd.toString(),
                        30000);
        } catch (STCommunicationException thisException) {

                if (tracer.isSevere())
                    tracer.exceptionESM(this, Level.SEVERE,
                            "Failed to get package version", thisException);

                tracer.exiting(this);

                throw thisException;
        }

        // pkginfo prints "ERROR:" when the package is missing; then an empty tuple is returned and
        // volMgrMap is left unchanged.
        if (!pkgCmdText.startsWith("ERROR:")) {
                        StringTokenizer currentVersion = new StringTokenizer(
                                        pkgCmdText, "\n");

            // parse out the version string
                    try {
                        // The first line is skipped; the next token, split on ')' or newline,
                        // holds the version. If one more token follows it replaces the first, so
                        // the last piece is kept.
                        currentVersion.nextToken();
                        mgrVersion3 = currentVersion.nextToken(")" + "\n");

                        if (currentVersion.hasMoreTokens())
                            mgrVersion3 = currentVersion.nextToken();

                        mgrVersion2 = mgrVersion3.trim();
                    } catch (NoSuchElementException handled) {
                        mgrVersion2 = "";
                    }

                        volumeManagerTuple =
                                new StringBuffer("\"")
                                .append("Type").append('=')
                                .append("VolumeManager")
                                .append("\"")
                                .append(",");
                        volumeManagerTuple
                                .append("\"")
                                .append("Id").append('=')
                                .append(mgrName)
                                .append("\"");

                        volumeManagerTuple
                                .append(",")
                                .append("\"")
                                .append("IdType")
                                .append('=').append(mgrId)
                                .append("\"")
                                .append(",");
                        // Every field is a quoted "Key=Value" pair followed by a comma, and ';'
                        // closes the tuple, so values containing quotes, commas or ';' would break
                        // the format.
                        volumeManagerTuple.append("\"")
                                .append("VolumeMgrName").append('=')
                                .append(mgrVersion)
                                .append("\"").append(",").append("\"")
                                .append("VolumeMgrVersion").
                                append('=').append(mgrVersion2)
                                .append("\"").append(",");

        // terminate the tuple
                        volumeManagerTuple.append(";");

        // remember the id type of each volume manager found
                        volMgrMap.put(mgrName, mgrId);
        }

        tracer.exiting(this);

        return volumeManagerTuple;

    }

    private String getVxvmChunkEsmid(String diskName, String volumeName) {

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
            "Generating vxvm chunk esmid", Level.FINE);

        // The id is '~'-separated fields ending in the disk and volume names, so names containing
        // '~' make the id ambiguous.
        StringBuffer esmidBuf = new StringBuffer("1");

        esmidBuf.append("~")
            .append("DiskChunk")
            .append("~")
            .append("1")
            .append("~")
            .append("Volume")
            .append("~")
            .append("veritas")
            .append("~")
            .append("vxvm")
            .append("~")
            .append("custom")
            .append("~")
            .append(diskName)
            .append("~")
            .append(volumeName);

        tracer.exiting(this);

        return esmidBuf.toString();
    }

    private String getVxvmDiskList() throws STCommunicationException {

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
                        "Gathering disk sector count", Level.FINE);

        String diskCmd = new String();

    // get a list of disks in the configuration
        StringBuffer vxdListCmd =
                        new StringBuffer("/usr/sbin/vxdisk ");

        StringBuffer vxdMkCmd =
                        new StringBuffer(
                        "-o alldgs list | ");
        vxdMkCmd.append("/usr/bin/fgrep ");

        vxdMkCmd.
                        append("\"online\" | ");
        // The command builds "vxdisk -o alldgs list | fgrep "online" | cut -ds -f1 | fgrep -v
        // "-"", keeping online disks cut at the first 's' and dropping names with '-'.
        vxdListCmd.append(vxdMkCmd);

        vxdMkCmd = new StringBuffer(
                        "/usr/bin/cut ");
        vxdMkCmd.append("-ds -f1 | ");
        vxdListCmd.append(vxdMkCmd);
       vxdListCmd.append("/usr/bin/fgrep ").append("-v \"-\"");

        try {
                diskCmd =
                        sTelnet.sendTelnetCommand(vxdListCmd.toString(),
                        30000);
        } catch (STCommunicationException thisException) {

                if (tracer.isSevere())
                    tracer.exceptionESM(this, Level.SEVERE,
                                    "Failed to get vxdisk list", thisException);

                tracer.exiting(this);

                throw thisException;
        }

        tracer.exiting(this);

        return diskCmd;
    }

    private ESMResult parseDeviceInfo(StringBuffer mdMap,
        String outputPath, Hashtable volumeGroups, Hashtable physicalVolumes)
        throws IllegalArgumentException {

        if (null == mdMap)
            throw new IllegalArgumentException("null values illegal");

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
                                    "Parsing SVM Volume Info", Level.FINE);

        ESMResult rc = ESMResult.SUCCESS;

        StringTokenizer md = new StringTokenizer(mdMap.toString(), "\n");

        while (md.hasMoreTokens()) {
            String mdEntry = new String();
            mdEntry += md.nextToken();

            // Each handler must return severity 'S' for parsing to go on; the first other result
            // is returned at once and stops the remaining entries.
            if (mdEntry.startsWith("Mirror ")) {
                if ('S' ==
                    (rc = gatherSDSMirrorInfo(mdEntry, mdMap, outputPath,
                                              physicalVolumes)).getSeverity()) {
                    continue;
                } else {
                    tracer.exiting(this);
                    return rc;
                }
            } else if (mdEntry.startsWith("Trans ")) {
                if ('S' ==
                    (rc = gatherSDSTransInfo(mdEntry, mdMap, outputPath,
                                             physicalVolumes)).getSeverity()) {
                    continue;
                } else {
                    tracer.exiting(this);
                    return rc;
                }
            } else if (mdEntry.startsWith("Concat") ||
                       mdEntry.startsWith("Stripe") ||
                       mdEntry.startsWith("RAID5") ||
                       mdEntry.startsWith("SoftPartition")) {

                if ('S' ==
                    (rc = gatherSDSOtherInfo(mdEntry, mdMap, outputPath,
                        volumeGroups, physicalVolumes)).getSeverity()) {
                    continue;
                } else {
                    tracer.exiting(this);
                    return rc;
                }
            }

        }

        tracer.exiting(this);

        return ESMResult.SUCCESS;
    }

    private StringBuffer parseDiskset(String metaDiskset) {

        if (null == metaDiskset) {
            throw new IllegalArgumentException("null value passed to " +
                "parseDiskset");
        }

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
                        "Parsing diskset count", Level.FINE);

        StringBuffer returnString = new StringBuffer();

        if (metaDiskset.length() == 0) {

            tracer.exiting(this);

            return returnString;
        }

        String deviceString = new String();
        String deviceType = new String();

        String sizeString = new String();

        double disksetSize = 0;

        StringTokenizer entry = new StringTokenizer(metaDiskset.toString(), "\n");

        while (entry.hasMoreTokens()) {

            String lineItem = entry.nextToken();

            // The header line "dN: Type" supplies the device name before the colon and the type
            // after it, e.g. "d10: Mirror" gives deviceString "d10" and deviceType "Mirror".
            if (lineItem.startsWith("d") || (lineItem.startsWith("c") &&
                                                   lineItem.indexOf(':') > 0)) {

                deviceString = lineItem.substring(0, lineItem.indexOf(':'));

                deviceType = lineItem.substring(
                        lineItem.indexOf(':') + 1).trim();
            }

            // Only the first "Size:" line is read; the loop breaks right after it, so later size
            // lines of submirrors or components are ignored.
            if (!(lineItem.trim().startsWith("Size:"))) {
                continue;
            }

            StringTokenizer line = new StringTokenizer(lineItem.trim());

            line.nextToken();
            // A "Size:" line with no value after the label makes nextToken throw
            // NoSuchElementException, which is not caught here.
            sizeString = line.nextToken();

            try {
                // Metastat reports size in 512-byte blocks, so halving gives kilobytes, e.g.
                // "2097152" becomes 1048576.0. An unparsable value falls back to 0.
                disksetSize = Double.parseDouble(sizeString) / (double)2;
            } catch (NumberFormatException handled) {
                disksetSize = 0;
            }

            break;
        }

        // Each branch writes one line: type, a numeric code, device name, size, then the member
        // devices, separated by spaces. The Concat/Stripe branch has the code inside stripeType,
        // and Submirror and Logging write no code.
        if (deviceType.equals("Trans")) {
            // two parts the transactional device and the master and log device
            String masterDevice = new String();
            String logDevice = new String();
            String index = new String();

            StringTokenizer line = new StringTokenizer(metaDiskset.toString(), "\n");

            while (line.hasMoreTokens()) {
                String md = line.nextToken();
                if (md.trim().startsWith("Master Device:")) {
                    index = md.substring(md.indexOf(":") + 1).trim();
                    masterDevice = index;
                }
                if (md.trim().startsWith("Logging Device:")) {
                    index = md.substring(md.indexOf(":") + 1).trim();
                    logDevice = index;
                }
            }

            returnString.append(deviceType + " " +
                                "2001" + " " +
                                deviceString + " ");
            returnString.append(
                disksetSize + " " +
                masterDevice + " " +
                logDevice + "\n");

        } else if (deviceType.equals("Mirror")) {
            // collect the submirrors of the mirror
            StringBuffer subMirrors = new StringBuffer();
            StringTokenizer line = new StringTokenizer(metaDiskset.toString(), "\n");

            while (line.hasMoreTokens()) {
                String md = line.nextToken();
                if (md.trim().startsWith("Submirror ")) {
                    String index = md.substring(md.indexOf(":") + 1);
                    subMirrors.append(index.trim() + " ");
                }
            }
            returnString.append(deviceType + " " +
                                "101" + " " +
                                deviceString + " ");
            returnString.append(disksetSize + " " +
                                subMirrors + "\n");

        } else if (deviceType.equals("Soft Partition")) {
            // find the device the soft partition lives on
            String device = new String();

            StringTokenizer line = new StringTokenizer(metaDiskset.toString(), "\n");

            while (line.hasMoreTokens()) {
                String md = line.nextToken();
                if (md.trim().startsWith("Device:")) {
                    int index = md.indexOf(":");
                    device = md.substring(index + 1).trim();
                    break;
                }
            }

            returnString.append("SoftPartition " +
                                "2002" + " " +
                                deviceString);

            returnString.append(" " + disksetSize + " " + device + "\n");

        } else if (deviceType.equals("Concat/Stripe")) {

            StringBuffer device = new StringBuffer();

            // local diskname pattern
            // c0t500000E011551E40d0s0
            String diskPat = "c[0-9]+t[0-9A-F]+d[0-9]+s[0-7] ";
            Pattern diskNamePattern = Pattern.compile(diskPat);
            Matcher diskNameMatcher =
                            diskNamePattern.matcher(metaDiskset.toString());
            while (diskNameMatcher.find()) {
                device.append(diskNameMatcher.group());
                device.append(" ");
            }

            String stripeType = new String();

            // A stripe listing contains "interlace", which a plain concatenation lacks; the check
            // needs the word past index 0, which the leading header ensures.
            if (metaDiskset.toString().indexOf("interlace") > 0) {
               stripeType = "Stripe " + "100";
            } else {
               stripeType = "Concat " + "3";
            }
            returnString.append(stripeType + " " +
                                deviceString + " " + disksetSize + " " +
                                device);

            returnString.append("\n");

        } else if (deviceType.startsWith("Submirror ")) {
            StringBuffer device = new StringBuffer();

            String diskPat = "c[0-9]+t[0-9A-F]+d[0-9]+s[0-7] ";
            Pattern diskNamePattern = Pattern.compile(diskPat);
            Matcher diskNameMatcher =
                            diskNamePattern.matcher(metaDiskset.toString());
            while (diskNameMatcher.find()) {
                device.append(diskNameMatcher.group());
                device.append(" ");
            }

            String stripeType = new String();

            if (metaDiskset.toString().indexOf("interlace") > 0) {
               stripeType = "Stripe ";
            } else {
               stripeType = "Concat ";
            }
            returnString.append("Submirror " +
                                deviceString + " " + disksetSize + " " );

            returnString.append(stripeType + " " + device);

            returnString.append("\n");

        } else if (deviceType.startsWith("Logging ")) {
            StringBuffer device = new StringBuffer();

            String diskPat = "c[0-9]+t[0-9A-F]+d[0-9]+s[0-7] ";
            Pattern diskNamePattern = Pattern.compile(diskPat);
            Matcher diskNameMatcher =
                            diskNamePattern.matcher(metaDiskset.toString());
            while (diskNameMatcher.find()) {
                device.append(diskNameMatcher.group());
                device.append(" ");
            }

            returnString.append("Logging " +
                                deviceString + " " + disksetSize + " " );

            returnString.append("" + device + "\n");

        } else if (deviceType.equals("RAID")) {

            Pattern diskNameReJAvaPattern =
                    Pattern.compile("nitializing");
            Matcher textReJAvaMatcher =
                    diskNameReJAvaPattern.matcher(metaDiskset.toString());

            // a RAID device that is still initializing is not reported
            if (textReJAvaMatcher.find()) {
                tracer.exiting(this);
                return returnString;
            }

            StringBuffer device = new StringBuffer();

            String diskPat = "c[0-9]+t[0-9A-F]+d[0-9]+s[0-7] ";

            Pattern diskNamePattern = Pattern.compile(diskPat);
            Matcher diskNameMatcher =
                            diskNamePattern.matcher(metaDiskset.toString());
            while (diskNameMatcher.find()) {
                device.append(diskNameMatcher.group());
                device.append(" ");
            }

            returnString.append("RAID5 " + "105" +
                                " " + deviceString +
                                " ");

            returnString.append(disksetSize + " " + device + "\n");
        }

        tracer.exiting(this);

        return returnString;
    }

    private StringBuffer parseMetastat(String diskSets) {
        if (null == diskSets) {
            throw new IllegalArgumentException("null passed to parseMetastat");
        }

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer, "Parsing metastat info",
                                    Level.FINE);

        StringBuffer returnString = new StringBuffer();

        int startIndex = 0;

        // Metastat output separates volumes with a blank line, so each "\n\n" ends one entry. With
        // no blank line the whole text is treated as a single entry.
        int endIndex = diskSets.indexOf("\n\n");

        if (endIndex < 0) {
            endIndex = diskSets.length();
        }

        // The loop stops only when indexOf finds no further blank line; each entry after the first
        // begins with the "\n\n" separator, which trim() removes before the prefix test. The last
        // block after the final separator is never parsed when the text has more than one block.
        while (endIndex >= 0) {

            String entry = diskSets.substring(startIndex, endIndex);
            // Only blocks naming a metadevice ("d...") or a disk-level device ("c..." followed by
            // ':') are handed to parseDiskset; all others are skipped.
            if (entry.trim().startsWith("d") || (entry.trim().startsWith("c") &&
                                               entry.indexOf(':') > 0)) {
                returnString.append(parseDiskset(entry));
            }
            startIndex = endIndex;
            endIndex = diskSets.indexOf("\n\n", startIndex + 1);
        }

        tracer.exiting(this);

        return returnString;
    }


}
