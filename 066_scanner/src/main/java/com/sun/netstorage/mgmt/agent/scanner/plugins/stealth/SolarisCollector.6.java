package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.StringTokenizer;
import java.util.logging.Level;

public class SolarisCollector extends GenericUnixCollector {

    protected String samfsList = "";
    protected String vxvmDiskList = "";
    protected String svmDiskList = "";
    protected String swapDevices = "";

    // Address of the remote host, as resolved by resolveName().
    private String host = null;

    // Wraps a value in single quotes so the remote shell passes it as one literal argument.
    private static String quoteShellArgument(String value) {
        // The result always starts and ends with a quote, so an empty value becomes '' and still
        // reaches the command as one empty argument.
        StringBuffer quoted = new StringBuffer("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                // Closes the quoted run, emits an escaped quote, then reopens it, because a
                // single-quoted shell string cannot contain a quote. For example, a'b becomes
                // 'a'\''b'.
                quoted.append("'\\''");
            }
            else {
                quoted.append(c);
            }
        }
        quoted.append("'");
        return quoted.toString();
    }

    private ESMResult collectShareInfo() throws STCommunicationException {
        Collector.tracer.entering(this);

        ESMOMUtility.traceStatement(this, Collector.tracer, "Collecting share information", Level.FINE);

        ESMResult result = ESMResult.SUCCESS;

        StringBuffer buffer = new StringBuffer();

        String user = new String();
        String response = new String();
        // First collect the mounts for the shares.
        StringBuffer command = new StringBuffer("/usr/sbin/df " + "-l -k | " + "/usr/bin/fgrep ");
        command.append("-v Filesystem | " + "/usr/bin/awk ");
        command.append("'{printf(\"%s:%s\\n\", $1, $6);}'");
        String mounts;
        try {
            mounts = sTelnet.sendTelnetCommand(command.toString(), 30000);
        }
        catch (STCommunicationException stse) {
            if (Collector.tracer.isSevere()) {
                Collector.tracer.exceptionESM(this, Level.SEVERE,
                                       "Failed to get mounts for shares.", stse);
            }
            Collector.tracer.exiting(this);
            // Throw this up to the collector.
            throw stse;
        }

        // Build up our shares list.
        command = new StringBuffer("/usr/sbin/showmount " + "-e 2>/dev/null | ");
        command.append("/usr/bin/fgrep " + "-v \"export list for\" | " + "/usr/bin/awk ");
        command.append("'{print $1}'");
        try {
            response = sTelnet.sendTelnetCommand(command.toString(), 30000);
        }
        catch (STCommunicationException stse) {
            if (Collector.tracer.isSevere()) {
                Collector.tracer.exceptionESM(this, Level.SEVERE, "Failed to get remote mount list.", stse);
            }
            Collector.tracer.exiting(this);
            // Throw this up to the collector.
            throw stse;
        }

        // An empty export list ends the method with success before anything is written to rdb.
        if (0 == response.trim().length()) {
            if (Collector.tracer.isInfo()) {
                Collector.tracer.infoESM(this, "No shares found.");
            }
            Collector.tracer.exiting(this);
            return RSResult.SUCCESS;
        }

        String Id = new String();
        String ShareName = new String();

        // Scan the strings, picking out each shared path.
        for (StringTokenizer tokenizer = new StringTokenizer(response);
             tokenizer.hasMoreTokens();) {

            String localPath = tokenizer.nextToken();

            // We now have the share name, all we need is the owner.
            command = new StringBuffer("/usr/bin/ls " + "-ld " + quoteShellArgument(localPath) + " | ");
            command.append("/usr/bin/awk " + "'{ print $3 }'");
            String owner;
            try {
                owner = sTelnet.sendTelnetCommand(command.toString(), 30000);
            }
            catch (STCommunicationException stse) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.exceptionESM(this, Level.SEVERE, "Failed to get share owner.", stse);
                }
                Collector.tracer.exiting(this);
                // Throw this up to the collector.
                throw stse;
            }

            user = owner.trim();

            // Now lets get the filesystem type for this share
            command = new StringBuffer("/usr/bin/fgrep " + quoteShellArgument(localPath) + " ");
            command.append("/etc/dfs/sharetab" + " | " + "/usr/bin/awk ");
            command.append("'{ print $3 }'");
            String fstypeResponse;
            try {
                fstypeResponse = sTelnet.sendTelnetCommand(command.toString(), 30000);
            }
            catch (STCommunicationException stse) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.exceptionESM(this, Level.SEVERE, "Failed to get fstyp for share "
                                         + localPath, stse);
                }
                Collector.tracer.exiting(this);
                // Throw this up to the collector.
                throw stse;
            }

            String fstype = fstypeResponse.trim();

            // This string will map the mount device to the volume.
            String mntDev = new String();

            // Scan the mounts ("device:mount point") to find the device our share is mounted from.
            for (StringTokenizer st1 = new StringTokenizer(mounts);
                 st1.hasMoreTokens();) {
                String mount = st1.nextToken();
                // Each token is "device:mountpoint" with no newline, because StringTokenizer
                // splits on whitespace. So in practice only the endsWith test matches, and it
                // needs an exact mount point. A share below a mount point leaves mntDev empty.
                if (mount.indexOf(":" + localPath + "\n") > 0
                        || mount.endsWith(":" + localPath)) {
                    mntDev = mount.substring(0, mount.indexOf(":"));
                    break;
                }
            }
            // The device is replaced by its volume id only when volumeMap knows it. Otherwise
            // VolumeId carries the raw device name, or is empty if no mount matched.
            if (null != volumeMap.get(mntDev)) {
                mntDev = volumeMap.get(mntDev).toString();
            }

            // Add the share to the file:
            buffer.append("\"");
            Id = localPath;
            ShareName = localPath;
            buffer.append("Type" + "=" + "Share");
            buffer.append("\"" + "," + "\"");
            buffer.append("Id" + "=" + Id);
            buffer.append("\"");
            buffer.append("," + "\"" + "ShareName" + "=" + ShareName + "\"" + ",");
            buffer.append("\"");
            buffer.append("SharePath" + "=" + localPath);
            buffer.append("\"");
            buffer.append("," + "\"" + "VolumeId" + "=" + mntDev + "\"");
            buffer.append("," + "\"" + "ShareUser" + "=" + user + "\"" + ",");
            buffer.append("\"");
            buffer.append("ShareFsType" + "=" + fstype);
            buffer.append("\"");
            buffer.append("," + "\"" + "Domain" + "=" + "UNIX" + "\"" + ",");
            buffer.append("\"" + "ShareFlags" + "=" + 0 + "\"" + ",");
            buffer.append(";");
        } // while (tokenizer.hasMoreTokens()...
        // Add them to the db.
        String shareResult = rdb.addShare(buffer.toString());
        // Only the three recognised failure codes change the result. Any other non-success string
        // from rdb still leaves result at SUCCESS.
        if (!shareResult.equals(ESMResult.SUCCESS.toString())) {
            if (shareResult.equals(RSResult.FAILURE_IO.toString())) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to create/open file.");
                }
                result = RSResult.FAILURE_COLLECTION;
            }
            else if (shareResult.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to attach data stream.");
                }
                result = RSResult.FAILURE_COLLECTION;
            }
            else if (shareResult.equals(RSResult.FAILURE_NOMEM.toString())) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Memory allocation error.");
                }
                result = RSResult.FAILURE_NOMEM;
            }
        }

        Collector.tracer.exiting(this);
        return result;
    }

    private ESMResult collectVolumeMgrInfo() throws STCommunicationException {
        Collector.tracer.entering(this);

        ESMOMUtility.traceStatement(this, Collector.tracer, "Collecting Volume Manager information", Level.FINE);

        ESMResult result = ESMResult.SUCCESS;

        StringBuffer volmBuffer = new StringBuffer();

        // Go looking for volume managers.
        try {
            volmBuffer.append(
                getVolumeMgrTuple("VRTSvxvm", VXVM_NAME, VXVM_ID));
            // Both SVM package names are probed under the same SVM name and id. Either one being
            // present causes the SVM collection in collectRemoteInfo.
            volmBuffer.append(getVolumeMgrTuple(SVM_PKG_NAME_1, SVM_NAME, SVM_ID));
            volmBuffer.append(getVolumeMgrTuple(SVM_PKG_NAME_2, SVM_NAME, SVM_ID));
        }
        catch (STCommunicationException stse) {
            if (Collector.tracer.isSevere()) {
                Collector.tracer.exceptionESM(this, Level.SEVERE, "Failed to collect volume managers.", stse);
            }
            Collector.tracer.exiting(this);
            // Throw this up to the collector.
            throw stse;
        }

        // rdb is called only if at least one probe produced a tuple. A host with no volume manager
        // returns SUCCESS without touching rdb.
        if (0 < volmBuffer.length()) {
            String volmResult = rdb.addVolumeManagerInfo(volmBuffer.toString());
            if (!volmResult.equals(ESMResult.SUCCESS.toString())) {
                if (volmResult.equals(RSResult.FAILURE_IO.toString())) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to create/open file.");
                    }
                    result = RSResult.FAILURE_RDB_INSERTION;
                }
                else if (volmResult.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to attach data stream.");
                    }
                    result = RSResult.FAILURE_RDB_INSERTION;
                }
                else if (volmResult.equals(RSResult.FAILURE_NOMEM.toString())) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Memory allocation error.");
                    }
                    result = RSResult.FAILURE_NOMEM;
                }
            }
        }
        Collector.tracer.exiting(this);
        return result;
    }

    protected ESMResult collectRemoteInfo() throws ESMException {
        ESMResult result = ESMResult.SUCCESS;

        Collector.tracer.entering(this);
        ESMOMUtility.traceStatement(this, Collector.tracer, "Initiating scan of solaris system.", Level.FINE);

        // Wrap this in a big'ol try/catch so we can clean up all our connections when done.
        try {
            // Open a new connection and log in.
            result = initializeConnection();

            // If there is a problem with the connection, drop this scanner.
            if ('S' != result.getSeverity()) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to open the telnet connection");
                }
                Collector.tracer.exiting(this);
                return result;
            }

            // Resolve our host and host (short) name.
            StringBuffer lIp = new StringBuffer();
            StringBuffer lName = new StringBuffer();

            // Must run before the collectors, because hostName and host are filled from it and the
            // later steps use those.
            resolveName(lIp, lName);

            host = lIp.toString();
            hostName = lName.toString();

            result = collectComputerInfo();
            if ('S' != result.getSeverity()) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to collect computer information");
                }
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            result = collectVolumeMgrInfo();
            if ('S' != result.getSeverity()) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to collect volume manager info");
                }
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            // The vxvm disk list is read here, before collectDiskInfo, but those disks are removed
            // from diskMap only after the Veritas chunks have been collected.
            if (volMgrMap.containsKey("VRTSvxvm")) {
                vxvmDiskList = getVxvmDiskList();
            }

            samfsList = getSamFsList();

            result = collectLocalDiskList();
            if ('S' != result.getSeverity()) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to collect local disk list ");
                }
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            // Collect swap information
            StringBuffer shellCommand = null;
            swapDevices = new String();
            // The awk filter keeps only lines containing '/', which drops the header of swap -l
            // and leaves one device path per line.
            shellCommand = new StringBuffer("/usr/sbin/swap " + "-l | " + "/usr/bin/awk ");
            shellCommand.append("'/\\// { print $1 }'");
            try {
                swapDevices = sTelnet.sendTelnetCommand(shellCommand.toString(), 30000);
            }
            catch (STCommunicationException stse) {
                // Unlike the other shell steps, a swap failure is turned into FAILURE_COLLECTION
                // and returned rather than thrown.
                ESMOMUtility.traceESMResult(this, Collector.tracer, RSResult.FAILURE_COLLECTION,
                                        Level.INFO, "Failed to collect disk list.");
                result = RSResult.FAILURE_COLLECTION;
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            result = collectDiskInfo();
            if ('S' != result.getSeverity()) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to collect disk list ");
                }
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            // Resolve virtual disk layout info.
            if (volMgrMap.containsKey(SVM_PKG_NAME_1) || volMgrMap.containsKey(SVM_PKG_NAME_2)) {
                svmDiskList = getSDSDiskList();
                // Failures from the SVM steps are only logged. The scan goes on, and result is
                // overwritten by the next step.
                result = collectSDSDiskChunkInfo(svmDiskList);
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect SDS DiskChunk info");
                    }
                }

                result = collectSDSVolumeInfo();
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect SDS volume info");
                    }
                }

                collectSDSVolumeGroupInfo();

                // Remove all the SVM disks from the main disk list.
                StringTokenizer tokenizer = new StringTokenizer(svmDiskList);
                while (tokenizer.hasMoreTokens()) {
                    String dcRef = tokenizer.nextToken();
                    diskMap.remove(dcRef);
                }
            }

            if (volMgrMap.containsKey("VRTSvxvm")) {
                try {
                    result = collectVeritasDiskChunks();
                    if ('S' != result.getSeverity()) {
                        if (Collector.tracer.isSevere()) {
                            Collector.tracer.severeESM(this,
                                    "Failed to collect veritas DiskChunks ");
                        }
                    }

                    collectVeritasVolumes();
                    result = collectVeritasVolumeGroupInfo();
                    if ('S' != result.getSeverity()) {
                        if (Collector.tracer.isSevere()) {
                            Collector.tracer.severeESM(this,
                                    "Failed to collect veritas volumegroup info");
                        }
                    }
                }
                catch (STCommunicationException stse) {
                    // Skip on.
                    Collector.tracer.exiting(this);
                    endConnection();
                    return result;
                }

                // Remove all the vxvm disks from the main disk list
                StringTokenizer tokenizer = new StringTokenizer(vxvmDiskList);
                while (tokenizer.hasMoreTokens()) {
                    String dcRef = tokenizer.nextToken();
                    diskMap.remove(dcRef);
                }
            }

            try {
                // Must follow the SVM and vxvm removals so that it only sees disks no volume
                // manager claimed.
                result = collectDiskChunkInfo();
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect DiskChunk info");
                    }
                }
            }
            catch (STCommunicationException stse) {
                // Skip on.
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            try {
                // samfsList is empty unless getSamFsList found something, so the SAM-FS volume
                // step is skipped on hosts without it.
                if (0 < samfsList.length()) {
                    result = collectSamFsVolumeInfo();
                    if ('S' != result.getSeverity()) {
                        if (Collector.tracer.isSevere()) {
                            Collector.tracer.severeESM(this, "Failed to Sams FSVolume info");
                        }
                    }
                }

                result = collectVolumeInfo();
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect Volume info");
                    }
                }
            }
            catch (STCommunicationException stse) {
                // Skip on.
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            // We'll collect the filesystems for these filesystem types.
            String fsTypes = "samfs ufs vxfs";

            try {
                result = collectFileSystemInfo(fsTypes);
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect filesystem info");
                    }
                }

                // Runs after collectFileSystemInfo, and every share is matched against the df
                // mounts to find its device.
                result = collectShareInfo();
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect share info");
                    }
                }

                result = collectMountPointInfo(fsTypes);
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect mount point info");
                    }
                }
            }
            catch (STCommunicationException stse) {
                // Skip on.
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            // Cleanup before we leave.
            rdb.resolveDatabase();
        }
        catch (ESMException esme) {
            throw esme;
        }
        catch (Exception e) {
            // Any non-ESM exception, including runtime ones, is wrapped as RT_ERROR so callers
            // only ever see ESMException.
            ESMException esme = new ESMException(ATResult.RT_ERROR, e);
            esme.addDebugMessage("Error during collect data for remote scan");
            throw esme;
        }
        finally { // No matter what happens, clean up before leaving.
            endConnection();
            Collector.tracer.exiting(this);
        }

        // The full path always reports SUCCESS, even if some intermediate step only logged a
        // failure.
        return ESMResult.SUCCESS;
    }
}
