package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;

/**
 * <p>Collector of this scanner extends from GenericUnixCollector
 * to retrive the OS level information.
 **/
public class SolarisCollector extends GenericUnixCollector {
    /**
     * Collect the Volume Management information.
     */
    private void collectVeritasVolumes() throws STCommunicationException {

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
            "Collecting Vxvm volume information.", Level.FINE);

        String input = new String();

        StringBuffer commandBuffer = new StringBuffer();
        commandBuffer.append("/usr/sbin/vxprint " +
                             "-htvpsdGqQ ");
        // The grep keeps only lines whose first character is in the bracket set, and the next grep
        // drops lines containing PRIVATE. Errors from vxprint are discarded, so a failing vxprint
        // gives empty output.
        commandBuffer.append("2>/dev/null | " +
                             "/usr/bin/grep " + "\"^[dg,sd,v,pl,sv]\" | ");
        commandBuffer.append("/usr/bin/grep " + "-v PRIVATE");

        try {
            // Waits up to 60000 ms for the remote command.
            input = sTelnet.sendTelnetCommand(commandBuffer.toString(), 60000);
        } catch (STCommunicationException vue) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to collect VxVM volume configuration.", vue);
            }
            tracer.exiting(this);
            throw vue;
        }

        // Empty output means no volumes are reported.
        if (input.equals(""))
            return;

        int skipVolume = 0;
        String diskGroupName = new String();
        int numberDisks = 0;
        int numberToStripe = 0;
        int plexNumber = 0;
        long sizeMB = 0;
        String matchMethod = new String();
        boolean match1 = false;

        List swapVolumes = new ArrayList();
        String currentVolume = new String(); // volume name
        StringBuffer extentBuffer = new StringBuffer();//extent
        String id = new String(); //diskgroup id

        //process the input lines
        StringTokenizer tokInput = new StringTokenizer(input, "\n");

        while (tokInput.hasMoreTokens()) {

            String curLine =  tokInput.nextToken();

            if (curLine.startsWith("dg")) {

                // Flushes the pending volume before diskGroupName and id are replaced, so it is
                // reported under its own disk group.
                if (!(currentVolume.equals(""))) {

                    try {
                        processVxVolume(diskGroupName, currentVolume, id,
                                        match1, matchMethod,
                                        numberDisks, numberToStripe,
                                        sizeMB,
                                        extentBuffer);
                        // Cleared so the next v line does not report the same volume again.
                        currentVolume = "";
                    } catch (STCommunicationException vue) {
                        tracer.exiting(this);
                        throw vue;
                    }
                }
                StringTokenizer tokEachDiskGroup = new
                    StringTokenizer(curLine);
                // A dg line needs at least 6 tokens; the disk group id is the sixth.
                if (tokEachDiskGroup.countTokens() >= 6) {
                    tokEachDiskGroup.nextToken(); // skip "dg"
                    diskGroupName = tokEachDiskGroup.nextToken();
                    tokEachDiskGroup.nextToken(); // skip "default"
                    tokEachDiskGroup.nextToken(); // skip a number
                    tokEachDiskGroup.nextToken(); // skip a number
                    id = tokEachDiskGroup.nextToken();
                }
            } else if (curLine.startsWith("sv")) {

                StringTokenizer tokEachSubVolume = new
                    StringTokenizer(curLine);
                if (tokEachSubVolume .countTokens() >= 4) {
                    tokEachSubVolume.nextToken(); // skip "sv"
                    tokEachSubVolume.nextToken(); // skip sub volume name
                    tokEachSubVolume.nextToken();
                    String verItem = new String(tokEachSubVolume.nextToken());
                    // The fourth token is the volume this subvolume belongs to; a later v line
                    // with that name is skipped.
                    swapVolumes.add(verItem);
                }
            } else if (curLine.startsWith("sd")) {

                // sd lines that come before any volume are ignored.
                if (currentVolume.length() <= 0)
                    continue;
                StringTokenizer tokenDisk = new StringTokenizer(curLine);
                if (tokenDisk.countTokens() >= 8) {
                    tokenDisk.nextToken(); // disk
                    String diskFromVxprint = new String(tokenDisk.nextToken());
                    // Disk names ending in -B0 are not counted as extents.
                    if (diskFromVxprint.endsWith("-B0")) {
                        continue;
                    }
                    tokenDisk.nextToken(); //skip a digit
                    tokenDisk.nextToken(); // skip c0t4d0
                    tokenDisk.nextToken(); // skip string
                    tokenDisk.nextToken(); // skip digit
                    tokenDisk.nextToken(); // skip digit
                    String des = tokenDisk.nextToken();
                    // A "-" in this column marks free space, which is not an extent.
                    if (des.equals("-"))//"-" >> free space
                        continue;
                    String diskCache = new String();
                    if (diskchunkMap.containsKey(diskFromVxprint)) {
                        //datagroup/chunkid
                        diskCache = (diskchunkMap.get(diskFromVxprint)).toString();
                    } else diskCache = diskFromVxprint; //"disk name" since chunk id

                    // Each disk adds one entry, e.g. "Type=DiskChunk","Id=dg1/chunk7",; using the
                    // chunk id from diskchunkMap when one exists, otherwise the disk name.
                    extentBuffer.append("\"" + "Type" + "=");
                    extentBuffer.append("DiskChunk" + "\"");
                    extentBuffer.append("," + "\"");
                    extentBuffer.append("Id" + "=" + diskCache + "\"");
                    extentBuffer.append(",");
                    extentBuffer.append(";");
                    numberDisks = numberDisks + 1;
                }
            } else if (curLine.startsWith("pl") && currentVolume.length() > 0 && skipVolume == 0) {

                StringTokenizer tokenPlex = new StringTokenizer(curLine);
                // Plex lines with fewer than 7 tokens are ignored, as are plexes that are not
                // ACTIVE.
                if (7 > tokenPlex.countTokens()) continue;
                tokenPlex.nextToken();
                tokenPlex.nextToken();
                tokenPlex.nextToken();
                tokenPlex.nextToken();
                if (!tokenPlex.nextToken().equals("ACTIVE"))
                    continue;
                tokenPlex.nextToken();
                plexNumber = plexNumber + 1;
                String abc = new String(tokenPlex.nextToken());
                // CONCAT gives "2" for the first active plex and "110" once a second one is seen.
                if (abc.equals("CONCAT")) {
                    if (plexNumber > 1)
                        matchMethod = "110";
                    else
                        matchMethod = "2";
                } else if (abc.equals("RAID"))
                    matchMethod = "105";
                else if (abc.equals("STRIPE"))
                    matchMethod = "100";

            } else if (curLine.startsWith("v")) {
                StringTokenizer tokEachVolume = new
                    StringTokenizer(curLine);
                if (tokEachVolume.countTokens() >= 7) {
                    tokEachVolume.nextToken(); //skip "v"
                    String vn_sv = tokEachVolume.nextToken();

                    if (swapVolumes.contains(vn_sv)) {
                        // Setting skipVolume stops pl lines from changing matchMethod until the
                        // next v line.
                        skipVolume = 1;  //this is a sub volume, so skip to the next volume
                        continue;
                    }
                    if (!(currentVolume.equals(""))) {
                        try {
                            processVxVolume(diskGroupName, currentVolume, id,
                                            match1, matchMethod,
                                            numberDisks, numberToStripe,
                                            sizeMB,
                                            extentBuffer);
                        } catch (STCommunicationException vue) {
                            tracer.exiting(this);
                            throw vue;
                        }
                    }

                    currentVolume = vn_sv;
                    tokEachVolume.nextToken(); // skip "fsgen"
                    tokEachVolume.nextToken(); // skip "ENABLED"
                    tokEachVolume.nextToken(); // skip "ACTIVE"
                    long abc = 0;
                    try{
                        // A size that does not parse leaves the volume size at 0.
                        abc=Long.parseLong(tokEachVolume.nextToken());//sector of
                    } catch (NumberFormatException ex) {
                    };
                    // volume size
                    sizeMB = (abc * 512L) / (1024L);
                    // A usage type of swap sets match1, so processVxVolume gets matchMethod "1".
                    if (tokEachVolume.nextToken().equals("swap")) {
                        matchMethod = "1"; //not stripe, so just use first plex
                        match1 = true;
                    } else match1 = false;
                }
                // These resets run for every non-subvolume v line, even when it has too few
                // tokens. That starts a fresh extent list, disk count and plex count for the new
                // volume.
                skipVolume = 0;
                numberToStripe = 0;
                swapVolumes.clear();
                extentBuffer.delete(0, extentBuffer.length());
                numberDisks = 0;
                plexNumber = 0;
                matchMethod = "1";
            }
        }

        try {
            // Reports the last volume, since no v or dg line follows it.
            processVxVolume(diskGroupName, currentVolume, id,
                            match1, matchMethod,
                            numberDisks, numberToStripe,
                            sizeMB,
                            extentBuffer);
        } catch (STCommunicationException vue) {
            tracer.exiting(this);
            throw vue;
        }

        tracer.exiting(this);
    }
}
