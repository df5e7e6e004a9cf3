package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.StringTokenizer;
import java.util.logging.Level;

public class SolarisCollector extends GenericUnixCollector
{

    protected String hostid = null;
    private String host = null;


    /**
     * Builds one batch of Volume records, each followed by its DiskChunk records, for every SAM-FS
     * file system df reports, and submits the whole batch in a single addVolume call. A failure
     * reaching the host is rethrown; an addVolume result other than the three mapped failures
     * still returns SUCCESS.
     */
    private ESMResult collectSamFsVolumeInfo()
        throws STCommunicationException
    {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this,tracer,"Collecting Samfs Volume information", Level.FINE);

        StringBuffer cmd;
        String filesystemList;

        //
        // Collect File Systems
        cmd = new StringBuffer("/usr/sbin/df ");
        // -l limits df to local file systems; fgrep drops the heading line and awk keeps only the
        // first column, so the output is one file system name per line.
        cmd.append("-lk ").append("-Fsamfs ");
        cmd.append("2>/dev/null").append(" | ");
        cmd.append("/usr/bin/fgrep ").append("-v ").append("Filesystem").append(" | ");
        cmd.append("/usr/bin/awk ");
        cmd.append("'{ print $1 }'");

        try
        {
            filesystemList =
                sTelnet.sendTelnetCommand(cmd.toString(),
                                          30000);
        }
        catch (STCommunicationException ste)
        {
            if (tracer.isSevere())
            {
                tracer.severeESM(this, "Failed to collect samfs filesystem list.");
            }
            tracer.exiting(this);
            throw ste;
        }

        // Accumulates the records of all volumes for a single addVolume call
        StringBuffer volumeRecord=new StringBuffer();
        StringBuffer diskChunkRecord = new StringBuffer();
        StringBuffer diskChunkRecords = new StringBuffer();
        String volumeId = new String();
        StringBuffer volumeEntry = new StringBuffer();

        // Default delimiters split on whitespace, so each token is one file system name; empty
        // output means no volumes and an empty record is still passed to addVolume.
        StringTokenizer tok = new StringTokenizer(filesystemList);

        String diskChunkId ;
        int freeSpace = 0, capacity = 0 ;
        int totalCapacity = 0, totalFreeSpace = 0 ;

        while (tok.hasMoreTokens())
        {
            //Resetting volume vars...
            capacity = freeSpace = totalCapacity = totalFreeSpace = 0 ;
            String fsName =  tok.nextToken();

            //Retrieving the filesystem structure
            StringBuffer dCmd = new StringBuffer("/opt/LSCsamfs/sbin/samfsinfo ");
            dCmd.append(fsName);
            dCmd.append(" 2>/dev/null");

            StringBuffer filesystemStructure;
            try
            {
                filesystemStructure =
                    new StringBuffer(
                    sTelnet.sendTelnetCommand(dCmd.toString(),
                                              30000));
            }
            catch (STCommunicationException ste)
            {
                if (tracer.isSevere())
                {
                    tracer.severeESM(this, "Failed to collect SAM-FS file system structure.");
                }
                tracer.exiting(this);
                throw ste;
            }

            StringTokenizer dChunktoken =
                new StringTokenizer(filesystemStructure.toString(), "\n");

            // Find the lines in samfsinfo which give
            // information on free space and capacity
            int chunkCount = 0;
            // Chunk records are rebuilt for each file system so a volume only lists its own disk
            // chunks.
            diskChunkRecords = new StringBuffer();

            while (dChunktoken.hasMoreTokens())
            {
                String workString = dChunktoken.nextToken();

                if (workString.startsWith("capacity:"))
                {
                    StringTokenizer cToken =
                        new StringTokenizer(workString);
                    if  (cToken.countTokens() > 1)
                    {
                        cToken.nextToken(); // "capacity:"
                        try
                        {
                            // samfsinfo prints these values in hex without a prefix, for example
                            // "capacity: 1a0" parses to 416. An unparsable value counts as 0
                            // rather than aborting the scan.
                            capacity = Integer.parseInt(cToken.nextToken(), 16) ;
                        }
                        catch (NumberFormatException nfe)
                        {
                            capacity = 0;
                        }
                        totalCapacity += capacity ;
                    }
                }
                else
                    if (workString.startsWith("space:"))
                    {
                        StringTokenizer cToken =
                            new StringTokenizer(workString);
                        if  (cToken.countTokens() > 1)
                        {
                            cToken.nextToken(); // "space:"
                            try
                            {
                                freeSpace = Integer.parseInt(cToken.nextToken(), 16) ;
                            }
                            catch (NumberFormatException nfe)
                            {
                                freeSpace = 0;
                            }
                            totalFreeSpace += freeSpace ;
                        }
                    }
                else
                {
                        // skip column headings and lines with a : char
                        if(
                            (! workString.startsWith("ord")) &&
                            (workString.indexOf(':') < 0)
                        )
                        {
                            String parsedDiskChunkName = new String();
                            parsedDiskChunkName = workString.substring(workString.lastIndexOf("/") + 1, workString.length());
                            // The name must already be in diskchunkMap; a device with no entry
                            // makes get return null and toString throw NullPointerException,
                            // ending the whole collection.
                            diskChunkId = diskchunkMap.get(parsedDiskChunkName).toString();

                            diskChunkRecord = new StringBuffer();
                            diskChunkRecord.append("\"").append("Type").append("=");
                            diskChunkRecord.append("DiskChunk").append("\"").append(",");
                            diskChunkRecord.append("\"").append("Id").append("=").append(diskChunkId).append("\"");
                            // Each record ends with ",;" which separates it from the next record
                            // in the batch.
                            diskChunkRecord.append(",").append(";");

                            diskChunkRecords.append(diskChunkRecord);
                            chunkCount++ ;
                        }
                }

            }

            // process Volume data
            volumeId = fsName;

            // The "~"-joined entry is both the Volume Id and the value kept in volumeMap, so its
            // field order must stay fixed for anything that reads either. Example:
            // 1~Volume~sun~sam-qfs~assigned~<hostid>~samfs1.
            volumeEntry = new StringBuffer("1");

            volumeEntry.append("~").append("Volume");
            volumeEntry.append("~").append("sun");
            volumeEntry.append("~").append("sam-qfs");
            volumeEntry.append("~").append("assigned");
            volumeEntry.append("~").append(hostid);
            volumeEntry.append("~").append(volumeId);
            // A file system listed twice replaces its earlier volumeMap entry, but the batch keeps
            // both records.
            volumeMap.put(volumeId, volumeEntry);

            volumeRecord.append("\"").append("Type").append("=");
            volumeRecord.append("Volume").append("\"").append(",");
            volumeRecord.append("\"").append("Id").append("=").append(volumeEntry).append("\"").append(",");

            // Name is qualified by host as "host::fsName"; host is null unless set elsewhere,
            // which would yield "null::fsName".
            volumeRecord.append("\"").append("Name").append("=").append(host).append("::").append(volumeId).append("\"").append(",");

            volumeRecord.append("\"").append("CapacityKB").append("=").append(capacity).append("\"").append(",");
            volumeRecord.append("\"").append("FreeSpaceKB").append("=").append(freeSpace).append("\"").append(",");
            volumeRecord.append("\"").append("VolumeType").append("=").append("1").append("\"").append(",");
            volumeRecord.append("\"").append("HierType").append("=").append("1").append("\"").append(",");

            volumeRecord.append("\"").append("LId").append("=").append(fsName).append("\"").append(",");
            // DiskChunkCount must match the number of DiskChunk records appended just after this
            // volume.
            volumeRecord.append("\"").append("DiskChunkCount").append("=").append(chunkCount).append("\"").append(",");
            volumeRecord.append("\"").append("Status").append("=").append("1").append("\"");



            volumeRecord.append(",").append(";");
            volumeRecord.append(diskChunkRecords);
        }

        // Nothing is sent until every file system has been read, so one failed samfsinfo call
        // discards all volumes gathered so far.
        String res = rdb.addVolume(volumeRecord.toString());
        if (!res.equals(ESMResult.SUCCESS.toString()))
        {
            if(res.equals(RSResult.FAILURE_IO.toString()))
            {
                if (tracer.isSevere())
                {
                    tracer.severeESM(this, "Failure creating/opening file.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_IO;
            }
            else if(res.equals(RSResult.FAILURE_ATTACH_STREAM.toString()))
            {
                if (tracer.isSevere())
                {
                    tracer.severeESM(this, "Failure attaching data stream to rdb.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_ATTACH_STREAM;
            }
            else if(res.equals(RSResult.FAILURE_NOMEM.toString()))
            {
                if (tracer.isSevere())
                {
                    tracer.severeESM(this, "Memory allocation error.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_NOMEM;
            }
        }

        tracer.exiting(this);
        return ESMResult.SUCCESS;

    } //ENDOF collectSamFsVolumeInfo

}
