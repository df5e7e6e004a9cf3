package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.logging.LogUtil;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;

public class SolarisCollector extends GenericUnixCollector
{
    /**
     * Reads the partition table of each disk with prtvtoc and adds a volume record
     * for every slice (except the whole-disk slice 2) to the resource database.
     */

    private ESMResult collectVolumeInfo()
        throws STCommunicationException
    {
        // Any STCommunicationException from prtvtoc, swap or fstyp aborts the whole scan and is
        // rethrown. A failed rdb.addVolume call with an IO, attach-stream or memory code ends it
        // with a failure result.
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Collecting volume information.",
                                    Level.FINE);

        String prtvStr;
        StringBuffer volvalue;
        StringBuffer valbuffer = new StringBuffer();
        StringBuffer prtCmdStr;
        String status;

        long isize;
        long space;
        String name;
        String volname;
        String tmpstr;
        long swapSpace;
        long bytesPerSector;
        int hierType = 1;

        StringTokenizer stok;

        for (String disk : (Set<String>) diskMap.keySet())
        {
            String diskName = disk;

            // samfsList is newline-separated. A match at offset 0 counts only when a newline
            // follows, so a longer name that starts with this disk name is not taken as a hit
            // there. A match at any later offset always skips the disk.
            if (samfsList.indexOf(disk) > 0 || samfsList.startsWith(disk + "\n"))
            {
                continue;
            }

            prtCmdStr = new StringBuffer("/usr/sbin/prtvtoc ");
            prtCmdStr.append("/dev/rdsk/");
            prtCmdStr.append(disk);
            // Slice 2 addresses the whole disk, so prtvtoc on it reads the full partition table.
            prtCmdStr.append("s2");

            try
            {
                // With stderr discarded, empty output is treated as failure for this disk.
                String prtCmdLocalStr = sTelnet.sendTelnetCommand(prtCmdStr.toString() + " 2>/dev/null",
                    30000);

                if (0 == prtCmdLocalStr.length())
                {

                    // The command is run again without the redirect, so the warning can carry the
                    // error text.
                    prtCmdLocalStr = sTelnet.sendTelnetCommand(prtCmdStr.toString(), 30000);

                    RSResultWithArgs.UnexpectedCommandResult result_prtvtoc =
                        new RSResultWithArgs.UnexpectedCommandResult (hostName, prtCmdStr.toString(),
                                                                      prtCmdLocalStr.toString());

                    LogUtil.lognTrace(Level.WARNING, result_prtvtoc, tracer, getClass().getName(),
                                      "collectVlumeInfo", null);
                    /*
                     * No partition table output.  Skip this disk.
                     */
                    continue;
                }

                prtvStr = prtCmdLocalStr;
            }
            catch (STCommunicationException e)
            {
                if (tracer.isSevere())
                    tracer.exceptionESM(this, Level.SEVERE,
                                        ("Failed to collect partition table info for disk " +
                                             disk), e);
                tracer.exiting(this);
                throw e;
            }

            // These values are reset per disk. Otherwise a disk without a bytes/sector line would
            // inherit the previous disk's sector size.
            bytesPerSector = 0;
            isize = 0;
            space = 0;

            stok = new StringTokenizer(prtvStr, "\n");

            while (stok.hasMoreTokens())
            {
                String line = stok.nextToken();

                // The check needs indexOf > 0, so the text must not start the line. For a header
                // line such as "*     512 bytes/sector", the second token is the number: tokens
                // "*" and "512" give 512.
                if (line.indexOf("bytes/sector") > 0)
                {
                    StringTokenizer bytes = new StringTokenizer(line);
                    if (bytes.countTokens() >= 2)
                    {
                        tmpstr = bytes.nextToken();
                        String bytesPerSector_ = bytes.nextToken();
                        bytesPerSector = Long.parseLong(bytesPerSector_);
                    }
                }
                else if (!line.startsWith("*"))
                {
                    int swapPart = 0;
                    String partId = new String();

                    StringTokenizer partToker = new StringTokenizer(line);

                    int tokCount = partToker.countTokens();

                    if (partToker.countTokens() >= 6)
                    {
                        partId = partToker.nextToken();

                        // Slice 2 overlaps every other slice, so it gets no volume record of its
                        // own.
                        if (partId.equals("2"))
                        {
                            continue;
                        }

                        tmpstr = partToker.nextToken(); /* tag */
                        tmpstr = partToker.nextToken(); /* flags */
                        tmpstr = partToker.nextToken(); /* first sector */
                        // After four reads, tmpstr holds the fifth column, the sector count. A
                        // non-numeric value gives a capacity of 0.
                        tmpstr = partToker.nextToken(); /* sector count */
                        try
                        {
                            isize = Long.parseLong(tmpstr);
                        }
                        catch(NumberFormatException e)
                        {
                            isize = 0;
                        }
                    }

                    // This is a plain substring test against the swapDevices text. A name such as
                    // c0t0d0s1 matches wherever it appears.
                    if (swapDevices.indexOf(disk + "s" + partId) >= 0)
                    {
                        swapPart = 1;

                        /*
                         * Free blocks of this swap slice, as reported by 'swap -l'.
                         */
                        prtCmdStr = new StringBuffer("/usr/sbin/swap ");
                        prtCmdStr.append("-l | ");
                        prtCmdStr.append("/usr/bin/awk ");
                        prtCmdStr.append("'/");
                        prtCmdStr.append(disk);
                        prtCmdStr.append("s");
                        prtCmdStr.append(partId);
                        // awk prints the fifth column of the matching swap -l row, which is used
                        // as the free block count.
                        prtCmdStr.append("/ {print $5}'");

                        try
                        {
                            tmpstr = sTelnet.sendTelnetCommand(prtCmdStr.toString(),
                                                               30000).trim();
                            swapSpace = Long.parseLong(tmpstr);
                        }
                        catch(STCommunicationException e)
                        {
                            if (tracer.isSevere())
                                tracer.exceptionESM(this, Level.SEVERE,
                                                    ("Failed to collect freespace for " + disk + "s" +
                                                         partId),
                                                    e);
                            tracer.exiting(this);
                            throw e;
                        }
                        catch(NumberFormatException e)
                        {
                            // Empty or non-numeric awk output, for example when no row matched,
                            // reports 0 free space instead of failing.
                            swapSpace = 0;
                        }
                        // Worked example: 1048576 free blocks * 512 bytes/sector / 1024 = 524288
                        // KB. Non-swap slices report the last value left in space for this disk,
                        // which starts at 0.
                        space = swapSpace * bytesPerSector / 1024;
                    }

                    // A seventh column means prtvtoc listed a mount directory, so the slice is
                    // taken to hold a file system without running fstyp.
                    if (tokCount >= 7)
                    {
                        // the slice lists a mount directory
                        status = "1";
                    }
                    else {
                        /*
                         * Check if it's formatted?
                         * Do a 'fstyp' and see if it returns error...
                         */
                        StringBuffer fstypCmd = new StringBuffer("/usr/sbin/fstyp ");
                        fstypCmd.append("/dev/rdsk/");
                        fstypCmd.append(disk);
                        fstypCmd.append("s");
                        fstypCmd.append(partId);

                        try
                        {
                            String fstypOut = sTelnet.sendTelnetCommand(fstypCmd.toString(),
                                30000);

                            // fstyp output beginning with "Unknown" or "fstyp:" marks the slice as
                            // not formatted (status 2). Any other output, including empty output,
                            // gives status 1.
                            if (fstypOut.startsWith("Unknown") || fstypOut.startsWith("fstyp:"))
                            {
                                status = "2";
                            }
                            else
                            {
                                status = "1";
                            }
                        }
                        catch (STCommunicationException e)
                        {
                            if(tracer.isSevere())
                            {
                                tracer.exceptionESM(this, Level.SEVERE,
                                    "Failed to collect volume status.", e);
                            }
                            tracer.exiting(this);
                            throw e;
                        }
                    }

                    // Worked example: 2097152 sectors * 512 bytes/sector / 1024 = 1048576 KB.
                    long capacity = isize * bytesPerSector / 1024;
                    name = diskName + "s" + partId;
                    volname = "/dev/dsk/" + name;
                    // Both maps must already hold entries for this disk and slice name. A missing
                    // key makes toString throw NullPointerException.
                    String diskvalue = diskMap.get(diskName).toString();
                    String chunkId = diskchunkMap.get(name).toString();
                    volvalue = new StringBuffer();
                    // The id has the form "1~Volume~<disk value>~/dev/dsk/c0t0d0s0". It is stored
                    // in volumeMap under the /dev/dsk path, and a later slice with the same path
                    // replaces it.
                    volvalue.append(hierType);
                    volvalue.append("~");
                    volvalue.append("Volume");
                    volvalue.append("~");
                    volvalue.append(diskvalue);
                    volvalue.append("~");
                    volvalue.append(volname);

                    volumeMap.put(volname, volvalue);

                    // volume record followed by its disk chunk association
                    valbuffer = new StringBuffer();
                    // The record is a series of quoted key=value pairs, each followed by a comma.
                    // The volume record ends with ";", and a DiskChunk record naming chunkId
                    // follows it in the same string.
                    valbuffer.append((new StringBuffer()).append("\"").append("Type").append("=").toString());
                    valbuffer.append((new StringBuffer()).append("Volume").append("\"").toString());
                    valbuffer.append((new StringBuffer()).append(",").append("\"").toString());
                    valbuffer.append((new StringBuffer()).append("Id").append("=").append(volvalue).toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").append("\"").toString());
                    valbuffer.append((new StringBuffer()).append("Name").append("=").append(host).append("::").append(volname).toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").append("\"").toString());
                    valbuffer.append((new StringBuffer()).append("CapacityKB").append("=").append(capacity).toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").toString());
                    valbuffer.append((new StringBuffer()).append("\"").append("FreeSpaceKB").append("=").toString());
                    valbuffer.append((new StringBuffer()).append(space).append("\"").append(",").toString());
                    valbuffer.append((new StringBuffer()).append("\"").append("HierType").append("=").append(hierType).toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").toString());
                    valbuffer.append((new StringBuffer()).append("\"").append("LId").append("=").append(volname).toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").toString());
                    valbuffer.append((new StringBuffer()).append("\"").append("DiskChunkCount").append("=1").toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").toString());
                    valbuffer.append((new StringBuffer()).append("\"").append("Status").append("=").append(status).toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").toString());

                    // Swap slices are written with VolumeType 1000 and a SWAP_Volume description.
                    // All other slices get VolumeType 1.
                    if (swapPart != 0)
                    {
                        valbuffer.append((new StringBuffer()).append("\"").append("VolumeTypeDesc").toString());
                        valbuffer.append((new StringBuffer()).append("=SWAP_Volume").append("\"").toString());
                        valbuffer.append(",");
                        valbuffer.append((new StringBuffer()).append("\"").append("VolumeType").toString());
                        valbuffer.append((new StringBuffer()).append("=").append("1000").append("\"").toString());
                        valbuffer.append(",");
                    }
                    else {
                        valbuffer.append((new StringBuffer()).append("\"").append("VolumeType").append("=").toString());
                        valbuffer.append((new StringBuffer()).append("1").append("\"").toString());
                        valbuffer.append(",");
                    }

                    valbuffer.append(";");

                    valbuffer.append((new StringBuffer()).append("\"").append("Type").append("=").toString());
                    valbuffer.append((new StringBuffer()).append("DiskChunk").append("\"").toString());
                    valbuffer.append((new StringBuffer()).append(",").append("\"").toString());
                    valbuffer.append((new StringBuffer()).append("Id").append("=").append(chunkId).append("\"").toString());
                    valbuffer.append((new StringBuffer()).append(",").append(";").toString());
                }

                // This call runs once for every line of prtvtoc output, including header lines. It
                // submits whatever valbuffer holds at that point.
                String status_ = rdb.addVolume(valbuffer.toString());

                if (!status_.equals(ESMResult.SUCCESS.toString()))
                {
                    // Only the IO, attach-stream and no-memory codes stop the scan. Any other
                    // non-success code is ignored, and scanning goes on with the next line.
                    if (status_.equals(RSResult.FAILURE_IO.toString()))
                    {
                        if (tracer.isSevere()) {
                            tracer.severeESM(this, "Failure creating/opening file.");
                        }
                        tracer.exiting(this);
                        // Both IO and stream failures are reported to the caller as
                        // FAILURE_COLLECTION. Only the memory failure keeps its own code.
                        return RSResult.FAILURE_COLLECTION;
                    }
                    else if (status_.equals(RSResult.FAILURE_ATTACH_STREAM.toString()))
                    {
                        if (tracer.isSevere()) {
                            tracer.severeESM(this, "Failure attaching data stream to rdb.");
                        }
                        tracer.exiting(this);
                        return RSResult.FAILURE_COLLECTION;
                    }
                    else if (status_.equals(RSResult.FAILURE_NOMEM.toString())) {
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

    /* data items for volume acquisition */
    protected String samfsList = new String();                    /* samfs devices */
    protected String swapDevices = new String();                  /* Swap devices */
    private String host = null;

}
