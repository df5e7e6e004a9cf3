package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.logging.Level;

public class SolarisCollector extends GenericUnixCollector {
    private String host = null;
    /**
     * Collects local filesystems for every whitespace-separated type in fstypes. Any communication
     * failure stops the whole collection and is rethrown to the caller.
     */
    private ESMResult collectFileSystemInfo(String fstypes) throws STCommunicationException {
	tracer.entering(this);
	ESMOMUtility.traceStatement(this, tracer, "Collecting filesystem details", Level.FINE);

	StringBuffer tempSB = new StringBuffer();
        String dmntPnt = new String();
        // fsId is reset for every df line before the lookup, so a failed lookup can never reuse
        // the previous filesystem's id.
        String fsId = new String();
        String fsName = new String();

        long totalSpace = 0;
        long freeSpace = 0;
        long usedSpace = 0;
        long fileCnt = 0;
        long reservedSpace = 0;

	StringTokenizer stToken = new StringTokenizer(fstypes);
	while (stToken.hasMoreTokens()) {
	    String fsType = stToken.nextToken();
            String devName = new String();
            // df is run once per type with -l (local only) and -k (sizes in KB), and the header
            // line is filtered out so that only data lines remain.
            StringBuffer cmdText = new StringBuffer(
                new StringBuffer().append("/usr/sbin/df ").append("-lk -F").append(fsType).toString()
            );
	    cmdText.append(
                new StringBuffer().append(" | ").append("/usr/bin/fgrep ").append("-v Filesystem").toString()
            );
            String output;
            try {
                output = sTelnet.sendTelnetCommand(cmdText.toString(), 30000);
            } catch (STCommunicationException ste) {
		if (tracer.isSevere()) {
		    tracer.exceptionESM (this, Level.SEVERE, "Failed to collect file system information.", ste);
		}
                tracer.exiting(this);
                throw ste;
            }
            // An empty reply means no filesystems of this type; the next type is tried instead of
            // failing.
            if (output.trim().length() == 0) { //no df output for this fstype
                continue;
            }
            
            StringTokenizer st = new StringTokenizer(output, "\n");
	    while (st.hasMoreTokens()) {
                String oneLineOutput = st.nextToken();
		StringTokenizer st1 = new StringTokenizer(oneLineOutput);
                // expect 6 tokens, including mount point; other lines are reported and skipped
                if (st1.countTokens() == 6) {
                    //The 1st token is the device name
		    devName = st1.nextToken();
                    try {
                        // A size that cannot be parsed is recorded as 0 instead of dropping the
                        // filesystem.
                        totalSpace = Long.parseLong(st1.nextToken());
                    } catch (NumberFormatException nfe) {
                        totalSpace = 0;
                    }
                    try {
                        usedSpace = Long.parseLong(st1.nextToken());
                    } catch (NumberFormatException nfe) {
                        usedSpace = 0;
                    }
                    try {
                        freeSpace = Long.parseLong(st1.nextToken());
                    } catch (NumberFormatException nfe) {
                        freeSpace = 0;
                    }
                    //ignore the space used percentage field
                    st1.nextToken();
		    dmntPnt = st1.nextToken();
		    
		    // The public id is host::mountpoint, e.g. "hostA::/export".
		    String fsPubId = new StringBuffer().append(host).append("::").append(dmntPnt).toString();
                    fsId = new String();
		    try {
                        fsId = getFilesystemEsmId(devName,dmntPnt,fsType,host);
		    } catch (STCommunicationException ste) {
			if(tracer.isSevere()) {
			    tracer.exceptionESM (this, Level.SEVERE, "Could not generate filesystem esmid.", ste);
			}
			tracer.exiting(this);
			throw ste;
		    }

                    reservedSpace = 0; //default for fstypes other than ufs
                    // Only ufs reports a minfree reserve; for every other type reservedSpace stays
                    // at the 0 set just above.
                    if (fsType.equals("ufs")) {
                        StringBuffer minfreeCmdBuffer = new StringBuffer(
                            new StringBuffer().append("/usr/sbin/fstyp ").append("-v ").
                            append(devName).toString()
                        );
                        // stderr is discarded so fstyp messages cannot reach the pipeline, and
                        // only the first 10 lines are searched for the minfree line.
                        minfreeCmdBuffer.append(
                            new StringBuffer().append(" 2>/dev/null | ").append("/usr/bin/head ").append("-10 | ").toString()
                        );
                        minfreeCmdBuffer.append(
                            new StringBuffer().append("/usr/bin/grep ").append("\"^minfree\" | ").toString()
                        );
                        minfreeCmdBuffer.append(
                            new StringBuffer().append("/usr/bin/awk ").append("'{print $2}' | ").append("/usr/bin/cut ").toString()
                        );
                        minfreeCmdBuffer.append("-d'%' -f1");
                        String minfreePercentage = new String();
                        try {
                            minfreePercentage = sTelnet.sendTelnetCommand(minfreeCmdBuffer.toString(), 30000);
                        } catch (STCommunicationException ste) {
                            if (tracer.isSevere()) {
                                tracer.exceptionESM(this, Level.SEVERE, new StringBuffer().append("Failed to collect reserved space for filesystem ").
                                    append(devName).toString(), ste);
                            }
                            tracer.exiting(this);
                            throw ste;
                        }
                        try {
                            // minfree is a percentage of total size, so reserved KB is percent *
                            // totalSpace / 100, multiplied before dividing to keep integer
                            // precision; for example 10% of 2048000 KB gives 204800 KB. Output
                            // that is not a number leaves the reserve at 0.
                            reservedSpace = Long.parseLong(minfreePercentage.trim()) * totalSpace / 100;
                        } catch (NumberFormatException nfe) {
                            reservedSpace = 0;
                        }
                    }

                    String vName = new String();
                    // Filesystems whose device has no volume in volumeMap are left out of the
                    // result, even though the fstyp command has already been sent for them.
                    if (null == volumeMap.get(devName)) {
                        // no volume known for this device; skip it
                        continue;
                    } else {
                        vName = volumeMap.get(devName).toString();
                    }	 

		    // Each filesystem becomes one record of quoted "Key=value" fields, each followed by a
		    // comma and ending with ";", and all records are sent together in one call below.
		    tempSB.append(
                        new StringBuffer()
			    .append("\"")
			    .append("Type").append("=")
			    .append("FileSystem")
			    .append("\"").append(",")
			    .append("\"")
			    .append("Id").append("=")
			    .append(fsId)
			    .append("\"").append(",")
			    .append("\"")
			    .append("Volume").append("=").append(vName)
			    .append("\"").append(",")
			    .append("\"")
			    .append("FSType").append("=")
			    .append(fsType)
			    .append("\"").append(",")
			    .append("\"")
			    .append("CapacityKB").append("=")
			    .append(totalSpace)
			    .append("\"").append(",")
			    .append("\"")
			    .append("FreeSpaceKB").append("=")
			    .append(freeSpace)
			    .append("\"").append(",")
			    .append("\"")
			    .append("UsedSpaceKB").append("=")
			    .append(usedSpace)
			    .append("\"").append(",")
			    .append("\"")
			    .append("FileCnt").append("=")
			    .append(fileCnt)
			    .append("\"").append(",")
			    .append("\"")
			    .append("LId").append("=").append(dmntPnt)
			    .append("\"").append(",")
			    .append("\"")
			    .append("PubId").append("=")
			    .append(fsPubId)
			    .append("\"").append(",")
			    .append("\"")
			    .append("ReservedSpaceKB").append("=")
			    .append(reservedSpace)
			    .append("\"").append(",")
			    .append(";")
                    );
                } else {
                    if(tracer.isWarning()) {
                        tracer.warningESM(this, "Unexpected error parsing df output.");
                    }
                }
            }
        }

        // Filesystem data is available; put it in the database
        if (tempSB.length() > 0) {
            String fsResult = rdb.addFileSystem(tempSB.toString());
            // Only the three listed failure codes are turned into errors; any other non-success
            // result still falls through to SUCCESS.
            if (!fsResult.equals(ESMResult.SUCCESS.toString())) {
                if (fsResult.equals(RSResult.FAILURE_IO.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Failed to create/open file.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_COLLECTION;
                } else if (fsResult.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Failed to attach data stream.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_COLLECTION;
                } else if (fsResult.equals(RSResult.FAILURE_NOMEM.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Memory allocation error.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_NOMEM;
                }
            }
        }

        tracer.exiting(this);

	return ESMResult.SUCCESS;
    }	

    /**
     * Fills diskVector with the disk names listed by format. When VxVM is installed, extra DMP
     * path names are removed from the list.
     */
    private ESMResult collectLocalDiskList() throws STCommunicationException {
        ESMResult result = ESMResult.SUCCESS;

        tracer.entering(this);
	ESMOMUtility.traceStatement(this, tracer, "Collecting disk list", Level.FINE);
        StringBuffer tempSB = new StringBuffer();

        String hostInfo = new String();
        String diskInfo = new String();
        String key = new String();
        String devName = new String();
        
        // The blank line piped into format answers its disk-selection prompt so the command exits
        // after printing the list; awk keeps the second field of the lines that contain "<", which
        // is the disk name.
        StringBuffer formatCmdBuffer = new StringBuffer(new StringBuffer().append("/bin/echo ").
            append("\" \" | ").toString()
        );
        formatCmdBuffer.append(
            new StringBuffer().append("/usr/sbin/format ").append(" | ").append("/usr/bin/awk ").
            append("'/</ { print $2 }'").toString()
        );
        String formatOutput;
        try {
            formatOutput = sTelnet.sendTelnetCommand(formatCmdBuffer.toString(), 30000);
        } catch (STCommunicationException ste) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE, "Failed to collect disk list.", ste);
            }
            tracer.exiting(this);
            throw ste;
        }
        // Names are appended to diskVector without clearing it first, so calling this again adds
        // duplicates.
        StringTokenizer stToken = new StringTokenizer(formatOutput, "\n");
        while (stToken.hasMoreTokens()) {
            String diskName = stToken.nextToken();
            diskVector.add(diskName);
        }

        //Clean disk list if VxVM is being used to remove the non-DMP raw disks
        if (volMgrMap.containsKey("VRTSvxvm")) {
            // A severity of 'S' is taken to mean that generateVxvmDiskNameMap succeeded; any other
            // result ends the connection and reports a collection failure.
            if ('S' == (result = generateVxvmDiskNameMap()).getSeverity()) {
                tempSB = new StringBuffer();
            } else {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to generate a DMP node name map");
                }
                tracer.exiting(this);
                endConnection();
                return RSResult.FAILURE_COLLECTION;
            }
            Iterator dmpKeyIt = dmpNodeNameMap.keySet().iterator();
            while (dmpKeyIt.hasNext()) {
                int enclNum = 1;
                String enclKey = (String) dmpKeyIt.next();
                String dmpNodeListString = dmpNodeNameMap.get(enclKey).toString();
                String dmpNode = new String();
                StringTokenizer st_dmpNodes = new StringTokenizer(dmpNodeListString, ",");
                while (st_dmpNodes.hasMoreTokens()) {
                    dmpNode = st_dmpNodes.nextToken();
                    // For each enclosure, only the node recorded in enclBasedNameMap is kept in
                    // the list; its other DMP nodes are removed. Enclosures that have no entry in
                    // that map are left untouched.
                    if (enclBasedNameMap.containsKey(enclKey)) {
                        if (!enclBasedNameMap.get(enclKey).toString().equals(dmpNode)) {
                            //don't remove orignode from disklist
                            if (diskVector.contains(dmpNode)) {
                                diskVector.removeElement(dmpNode);
                            }
                        }
                    }
                }
            }
        }
        tracer.exiting(this);
	return ESMResult.SUCCESS;
    }	


}
