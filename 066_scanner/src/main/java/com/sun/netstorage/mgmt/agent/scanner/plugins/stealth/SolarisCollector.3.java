package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.logging.Level;

public class SolarisCollector extends GenericUnixCollector {

    protected String hostid = null;
    protected String samfsList = "";
    protected String vxvmDiskList = "";
    private String host = null;
    protected Hashtable diskCapacity = new Hashtable<>();


    /**
     * Collects disk details for every disk in diskVector with remote
     * commands and records each disk through the result database.
     *
     * @return ESMResult SUCCESS or error
     *
     */
    private ESMResult collectDiskInfo() throws STCommunicationException {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Collecting disk details", Level.FINE);

        // Several of these locals are never read. RPM is always reported as 0.
        StringBuffer disklist = new StringBuffer();
        StringBuffer cmd = new StringBuffer();
        String output = new String();
        StringBuffer enclosureTempList = new StringBuffer();
        String partId = new String("s2");
        String serial = new String();
        long vtoctag = 0, rpm = 0;

        long totalsize = 0, bytespersector = 0;
        long sectorspercylinder = 0, datacylinders = 0, capacity = 0;
        long factorydefects = 0, grownDefects = 0;
        long nsectors = 0;


        long freespace = 0;
        String enclDiskName = new String();

        // Loop through disk list and collect relevant info from completely
        // device specific tools
        Enumeration en = diskVector.elements();
        while (en.hasMoreElements()) {
            String tempType = new String();
            enclDiskName = new String();
            String diskName = en.nextElement().toString();
            String model = new String();
            String vendor = new String();
            String revision = new String();
            String type = new String();
            String mount = new String();

            // Find the enclosure based name of this disk, if any
            Iterator enclIter = enclBasedNameMap.keySet().iterator();
            String currentKey;
            String currentVal;
            while (enclIter.hasNext()) {
                currentKey = (String)enclIter.next();
                currentVal = enclBasedNameMap.get(currentKey).toString();
                // This is cleared on each pass, so a key is kept only when the loop breaks on a
                // match.
                enclDiskName = new String();
                if (currentVal.equals(diskName)) {
                    enclDiskName = currentKey;
                    break;
                }
            }
            // Use format to find if disk is scsi
            cmd.delete(0, cmd.length());
            cmd.append("/bin/echo current | ");
            cmd.append("/usr/sbin/format ");
            tempType = cmd.toString() + " -d " + diskName + " 2>/dev/null | " +
                    "/usr/bin/grep " + "\"@\"";

            try {
                tempType = sTelnet.sendTelnetCommand(tempType.toString(), 30000);
            } catch (STCommunicationException stce) {
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE, "Failed to collect disk type.", stce);
                }
                tracer.exiting(this);
                throw stce;
            }

            StringTokenizer tempTokenizer = new StringTokenizer(tempType, "\n");
            while (tempTokenizer.hasMoreTokens()) {
                tempType = tempTokenizer.nextToken();

                // The tests use "> 0", so the word must sit after the first character of the line.
                // Any later matching line also sets the type to SCSI, and type stays empty if no
                // line matches.
                if (tempType.indexOf("scsi") > 0) type = DISKTYPE_SCSI;
                else if (tempType.indexOf("qlc") > 0) type = DISKTYPE_SCSI;
                else if (tempType.indexOf("fibre") > 0) type = DISKTYPE_SCSI;
                else if (tempType.indexOf("fibre") > 0) type = DISKTYPE_SCSI;
            } // while tokens on type

            // Get the model, revision, vendor, etc from the output of
            // the format inquiry command
            cmd.delete( 0, cmd.length() );
            cmd.append( "/bin/echo inq | ");
            cmd.append( "/usr/sbin/format " );
            cmd.append("-d ");

            output = cmd.toString() + diskName + " 2>/dev/null | /usr/bin/grep \":\"";
            try {
                output = sTelnet.sendTelnetCommand(output.toString(), 30000);
            } catch (STCommunicationException stce) {
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE,
                            "Failed to collect disk vendor and product info.", stce);
                }
                tracer.exiting(this);
                throw stce;
            }

            StringTokenizer inqTokenizer = new StringTokenizer(output, "\n");
            while (inqTokenizer.hasMoreTokens()) {
                output = inqTokenizer.nextToken();

                // "Vendor:" can appear anywhere in the line, but Product and Revision must start
                // it. When a line holds Vendor, the other fields are not checked on that same
                // line.
                if (output.indexOf("Vendor:") >= 0) {
                    vendor = output.split("Vendor:",2)[1].trim();
                }

                else if (output.startsWith("Product:")) {
                    model = output.split("Product:",2)[1].trim();
                }

                else if (output.startsWith("Revision:")) {
                    revision = output.split("Revision:",2)[1].trim();
                }
            } // while tokens on inq output

            // The id is built from vendor, model and hostid:diskName. It is stored in diskMap
            // before the geometry is read, so the entry remains even if a later step returns a
            // failure.
            StringBuffer esmDiskId = generateEsmId("disk", vendor, model, "assigned",
                    new StringBuffer().append(hostid).append(":").append(diskName).toString());

            diskMap.put(diskName, esmDiskId);

            // Check vtoc for device partioning info
            cmd.delete( 0, cmd.length());
            cmd.append( "/usr/sbin/prtvtoc ");
            cmd.append( "/dev/dsk/" );
            cmd.append( diskName + partId );
            output = cmd.toString() + " 2>/dev/null";

            try {
                output = sTelnet.sendTelnetCommand(output.toString(),
                        30000);
            } catch (Exception e) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to collect disk geometry and partitioning info.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            }

            // These totals are reset for each disk, so one disk's prtvtoc values never carry over
            // to the next disk.
            bytespersector = 0;
            sectorspercylinder = 0;
            totalsize = 0;
            freespace = 0;

            StringTokenizer prtvtocTokenizer = new StringTokenizer(output, "\n");
            while (prtvtocTokenizer.hasMoreTokens()) {
                output = prtvtocTokenizer.nextToken();

                if (output.indexOf("bytes/sector") > 0) {
                    StringTokenizer toc = new StringTokenizer(output);
                    if (toc.countTokens() >= 2) {
                        toc.nextToken();
                        bytespersector = Long.parseLong(toc.nextToken());
                    }
                } else if (output.indexOf("sectors/cylinder") > 0) {
                    StringTokenizer toc = new StringTokenizer(output);
                    if (toc.countTokens() >= 2) {
                        toc.nextToken();
                        sectorspercylinder = Long.parseLong(toc.nextToken());
                    }
                } else if (output.indexOf("accessible") > 0) {
                    StringTokenizer toc = new StringTokenizer(output);
                    if (toc.countTokens() >= 2) {
                        toc.nextToken();
                        totalsize = Long.parseLong(toc.nextToken());
                    }
                } else if (output.startsWith("*")) {
                } else {
                    // Disks named in the SAM-FS or VxVM lists add no free space. The check is a
                    // substring match, so a name contained in a longer listed name is also
                    // skipped.
                    if (samfsList.indexOf(diskName) < 0 &&
                            vxvmDiskList.indexOf(diskName) < 0) {
                        try {
                            // Free space adds, in KB, the sector count of each non-comment prtvtoc
                            // row times (bytes/sector / 1024). The division is integer, so a
                            // sector size under 1024 gives 0 here and free space stays 0; with
                            // 2048-byte sectors, 100 sectors add 200 KB. This only counts rows
                            // after the bytes/sector line has been read.
                            freespace += (getSectorCount(diskName, output) *
                                    (bytespersector / 1024L));
                        } catch (Exception e) {
                            if (tracer.isSevere()) {
                                tracer.severeESM(this,
                                        new StringBuffer().append("Failed to determine sector count for disk: ").append(diskName).toString());
                            }
                            tracer.exiting(this);
                            endConnection();
                            return RSResult.FAILURE_COLLECTION;

                        } // catch get sector count
                    } // if not samfs or vxvm partition
                }
            } // while tokens on prtvtoc
            // Capacity in KB is bytes/sector times sectors/cylinder times the "accessible" figure,
            // divided by 1024; for example 512 * 128 * 1000 / 1024 = 64000. If prtvtoc printed
            // none of these lines, the value stays 0.
            capacity = ((bytespersector * sectorspercylinder * totalsize) / 1024L);

            // Done capacity so add it to hashtable
            diskCapacity.put(diskName, String.valueOf(capacity));

            datacylinders = 0;
            if (datacylinders < bytespersector) {
                // This divides by bytespersector. The guard only lets it run when bytespersector
                // is above 0, so a disk whose prtvtoc output lacks a sector size never reaches a
                // division by zero.
                nsectors = 1024L / bytespersector;
                datacylinders = nsectors;
            };

            // Retrive defect info
            factorydefects = 0;
            output = "";

            // Primary defect list from format: defect, then primary

            cmd.delete(0, cmd.length());
            // The quoted string holds a newline, so format receives "defect" and then "primary" as
            // two separate menu commands.
            cmd.append("/bin/echo " + "\"defect\nprimary\" | ");

            cmd.append("/usr/sbin/format " + "-e -d " + diskName +
                    " 2>/dev/null | ");

            cmd.append("/usr/bin/awk " + "'/^Defect List/ { print $7 }'");

            try {
                output = sTelnet.sendTelnetCommand(cmd.toString(), 30000);
            } catch (Exception e) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to collect primary disk defect count.");
                }
                tracer.exiting(this);
                endConnection();
                return RSResult.FAILURE_COLLECTION;
            }

            // Only the last line that parses as a number is kept. Warning lines and empty lines
            // are skipped, and text up to a '>' prompt is dropped; a line that does not parse
            // resets the count to 0.
            StringTokenizer st = new StringTokenizer(output, "\n");

            while (st.hasMoreTokens()) {
                output = st.nextToken();

                if (output.indexOf("Warning") >= 0) {
                    continue;
                }

                if (output.length() <= 0) {
                    continue;
                }

                int pos = output.indexOf('>');
                if (pos >= 0)
                    output = output.substring(pos + 1);

                try {
                    factorydefects = Long.parseLong(output.trim());
                } catch (NumberFormatException rd) {
                    factorydefects = 0;
                }
            }

            // Retrive defect info
            grownDefects = 0;
            output = "";

            // Grown defect list from format: defect, then grown

            cmd.delete(0, cmd.length());
            cmd.append("/bin/echo " + "\"defect\ngrown\" | ");

            cmd.append("/usr/sbin/format " + "-e -d " + diskName +
                    " 2>/dev/null | ");

            cmd.append("/usr/bin/awk " + "'/^Defect List/ { print $7 }'");

            try {
                output = sTelnet.sendTelnetCommand(cmd.toString(), 30000);
            } catch (Exception e) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to collect disk grown defect count.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            }

            st = new StringTokenizer(output, "\n");

            while (st.hasMoreTokens()) {
                output = st.nextToken();

                if (output.indexOf("Warning") >= 0) {
                    continue;
                }

                if (output.length() <= 0) {
                    continue;
                }

                int pos = output.indexOf('>');
                if (pos >= 0)
                    output = output.substring(pos + 1);

                try {
                    grownDefects = Long.parseLong(output.trim());
                } catch (NumberFormatException rd) {
                    grownDefects = 0;
                }
            }

            // Loop through disk output for serial number if SCSI
            // disk.
            serial = "";
            // The serial number is only queried for SCSI disks. If the query fails, it is logged
            // as a warning and the serial is left empty instead of aborting.
            if (type.equals(DISKTYPE_SCSI)) {
                cmd.delete( 0, cmd.length());
                cmd.append( "/usr/sbin/luxadm " );
                cmd.append( "inq " );
                cmd.append( "/dev/rdsk/" );
                cmd.append( diskName );
                cmd.append( partId );
                cmd.append( " | ");
                cmd.append( "/usr/bin/awk ");
                cmd.append( "'/Serial Number/ { print $3 }'" );

                try {
                    output = sTelnet.sendTelnetCommand(cmd.toString(), 30000);
                } catch (Exception e) {
                    if (tracer.isWarning()) {
                        tracer.warningESM(this, "Unable to collect serial no.");
                    }
                    output = "";
                }

                serial = output.trim();
            } // if scsi


            StringBuffer diskInfo = new StringBuffer();

            // Fields are written as "Key=Value" pairs in quotes and separated by commas. Several
            // appends carry the comma of the next field themselves, so the record keeps exactly
            // one comma between fields.
            diskInfo.append("\"").append("Type").append('=').append("Disk").append("\"");

            diskInfo.append(",").append("\"").append("Id").append('=').append(esmDiskId).append("\"");

            diskInfo.append(",").append("\"").append("Make").append('=').append(vendor).append("\"");

            diskInfo.append(",").append("\"").append("Revision").append('=').append(revision).append("\"");

            diskInfo.append(",").append("\"").append("SerialNum").append("=").append(serial).
                    append("\"").append(",");

            diskInfo.append("\"").append("Model").append('=').append(model).append("\"");

            diskInfo.append(",").append("\"").append("CapacityKB").append('=').append(capacity).append("\"");

            diskInfo.append(",").append("\"").append("RPM").append('=').append(rpm).append("\"");

            diskInfo.append(",").append("\"").append("FactoryDefect").append('=').
                    append(factorydefects).append("\"").append(",");

            diskInfo.append("\"").append("GrownDefect").append('=').append(grownDefects).append("\"");

            diskInfo.append(",").append("\"").append("LId").append('=').append(diskName).append("\"");

            diskInfo.append(",").append("\"").append("FreeSpaceKB").append('=').append(freespace).append("\"");

            diskInfo.append(",").append("\"").append("AWRE").append('=').append("-1").append("\"");

            diskInfo.append(",").append("\"").append("DiskType").append('=').append(type).append("\"");

            // The Name value is host:device path, and the closing quote is added in the branch
            // below. The host field is never assigned in this class, so it shows as null unless
            // set elsewhere.
            diskInfo.append(",").append("\"").append("Name").append('=').append(host).append(":");

            // Add filename
            if (enclDiskName.equals(new String())) {
                diskInfo.append("/dev/rdsk/").append(diskName).append("\"").append(",");
            } else {
                diskInfo.append("/dev/rdsk/").append(enclDiskName).append("\"");
                diskInfo.append(",");
            }

            // Append Sign to disk info that is derived from esmid
            diskInfo.append("\"").append("Sign").append("=").append(java.lang.Math.abs(esmDiskId.hashCode()));
            diskInfo.append("\"").append(",");

            // Make sure to always add ; as last character which indicates disk end
            diskInfo.append(";");

            // The known addDisk failures abort the scan, and NOMEM is passed back as is. Any other
            // non-success status is ignored and the loop moves on to the next disk.
            String fileStatus = rdb.addDisk(diskInfo.toString());
            if (!fileStatus.equals(ESMResult.SUCCESS.toString())) {
                if (fileStatus.equals(RSResult.FAILURE_IO.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Failed to create/open file.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_COLLECTION;
                } else if (fileStatus.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Failed to attach data stream.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_COLLECTION;
                } else if (fileStatus.equals(RSResult.FAILURE_NOMEM.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Memory allocation error.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_NOMEM;
                }
            }
        } // while disks

        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }

}
