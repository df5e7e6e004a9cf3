package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.StringTokenizer;
import java.util.logging.Level;

/**
 * This is a specific collector used to scan the solaris platform.  We use this
 * to hold common solaris ST interaction.  This class is not used to generically
 * hold solaris scenerios as they do exist.  If the implementor has need
 * for special solaris routines they should subclass off a subclass of this.
 *
 */
public class SolarisCollector extends GenericUnixCollector {

    /**
     * Updates the Vxvm Disk Name Map
     *
     * @throws STCommunicationException If there was any kind of I/O error
     * @return ESMResult
     */

    private ESMResult generateVxvmDiskNameMap()
            throws STCommunicationException{

        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer,
                "Collecting enclosure-based names and dmpnode names", Level.FINE);

        String vxParm = "/usr/sbin/vxdisk ";
        String vxdmpadm = "/usr/sbin/vxdmpadm";
        String awk = "/usr/bin/awk ";
        String pipe = " | ";
        String line1 = "\'{print $1}\'";
        String noDeviceList = "-v DEVICE";
        String fgrep = "/usr/bin/fgrep ";
        String tempString = null;
        String dmpNodeName = new String();
        String enclBasedName = new String();
        String physicalDName = new String();
        String physicalDNameStr = new String();
        String physicalENamesStr = new String();
        String enabledLine = "ENABLED";
        StringBuffer dmpNodeNameSB = null;
        StringBuffer sbCommand = new StringBuffer(vxParm);

        // Collect the device names  using vxdisk list command
        sbCommand.append("list " + "2>/dev/null" + pipe + fgrep);
        // Filters out the header line containing DEVICE so only names reach awk.
        sbCommand.append(noDeviceList + " " + pipe);
        sbCommand.append(awk + line1);

        // lets get the keys
        String devList = null;
        try {
            // Waits up to 30000 on the session; a failure here aborts the whole scan before any
            // map is touched.
            devList = sTelnet.sendTelnetCommand(sbCommand.toString(), 30000);
        } catch (STCommunicationException e) {

            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                        "Failed to collect vxdisk list.", e);
            }
            tracer.exiting(this);
            throw e;
        }
        // Each line of the awk output is one dmpnode name; an empty reply gives no iterations and
        // still returns SUCCESS.
        StringTokenizer tok = new StringTokenizer(devList, "\n");
        while (tok.hasMoreTokens()) {
            dmpNodeName = tok.nextToken();
            // A "-" line from vxdisk list names no dmpnode and is skipped.
            if (dmpNodeName.equals("-")) {
                continue;
            }

            // lets now do a dmpadm to get all the physical disks
            sbCommand = new StringBuffer(vxdmpadm + " getsubpaths ");
            sbCommand.append("dmpnodename=" + dmpNodeName + " | ");
            sbCommand.append(awk + "\'{print $1}\'");
            // lets get the keys
            tempString = null;
            try {
                tempString = sTelnet.sendTelnetCommand(
                        sbCommand.toString(), 30000);
            } catch (STCommunicationException e) {

                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE,
                            "Failed to collect physical devices "
                            + "names associated with " + dmpNodeName, e);
                }
                tracer.exiting(this);
                // Failure on any node ends the scan, leaving entries already put for earlier nodes
                // in both maps.
                throw e;
            }

            StringTokenizer its = new StringTokenizer(tempString, "\n");
            int itsCount = 0;
            String valueToken;
            while (its.hasMoreTokens()) {
             //get first three tokens to save space
               physicalDName = its.nextToken();
               // Each getsubpaths output line is consumed three tokens at a time before the inner
               // loop; fewer than three lines here throws NoSuchElementException, since only the
               // first hasMoreTokens is checked.
               valueToken = its.nextToken();
               valueToken = its.nextToken(); // should have paths
               // strip off "/s2" from the end of physical path
               physicalDName = valueToken.substring(0, valueToken.length() - 2);
               dmpNodeNameSB = new StringBuffer(physicalDName + ",");
               // With a node like "c1t2d0s2" the last 's' is at index 6, so the key becomes
               // "c1t2d0"; a name with no 's' past index 2 is kept whole.
               int index = dmpNodeName.lastIndexOf('s');
               String nodeToUse;

               if (index >  2) {   //valid index of "cxtxdxs"
                 nodeToUse = dmpNodeName.substring(0, index);
               } else {  //legacy format "cxdxs2" or 2.6 "cxdxtxs0"
                 nodeToUse = dmpNodeName;
               }
               // Every remaining line is appended, so the map value lists the third path onward,
               // each followed by a comma, and the outer loop runs only once per node.
               while (its.hasMoreTokens()) {
                 valueToken = its.nextToken();
                 physicalDName = valueToken.substring(0,
                     valueToken.length() - 2);
                 dmpNodeNameSB.append(physicalDName + ",");
               }
               // A later node that trims to the same key replaces the earlier entry in the map.
               dmpNodeNameMap.put(nodeToUse, dmpNodeNameSB);
            }

               // get the enclusure names assumption is there will be only one
               // element in the list
            sbCommand = new StringBuffer(vxdmpadm + " getsubpaths ");
            sbCommand.append("dmpnodename=" + dmpNodeName + " | ");
            // Keeps only ENABLED subpaths so the enclosure map points at a usable path.
            sbCommand.append(fgrep + enabledLine);
            sbCommand.append("|" + awk);
            sbCommand.append("\'{print $1}\'");
            // lets get the keys
            physicalENamesStr = new String();
            try {
                physicalENamesStr =
                    sTelnet.sendTelnetCommand(sbCommand.toString(), 30000);
            } catch (STCommunicationException e) {

                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE,
                            "Failed to collect ENABLED physical device names "
                            + "associated with " + dmpNodeName, e);
                }
                tracer.exiting(this);
                throw e;
            }

            StringTokenizer pt = new StringTokenizer(physicalENamesStr, "\n");
            int ptCount = 0;
            // Only the first ENABLED line is used; with none, no enclosure entry is added for this
            // node.
            if (pt.hasMoreTokens()) {
                //get the first enabled path
                physicalDName = pt.nextToken();
                //now strip off "/s2" from the end of the physical path
                physicalDName = physicalDName.substring(0, physicalDName.length() - 2);

                // Same trimming rule as the dmpnode map, so both maps share keys for the same
                // node.
                int index = dmpNodeName.lastIndexOf('s');
                if (index > 2) {   //valid index of "cxtxdxs"
                    dmpNodeName = dmpNodeName.substring(0, index);
                }
                // enclosure names map has device name -> enabled physical path
                enclBasedNameMap.put(dmpNodeName, physicalDName);

            }
        }
         tracer.exiting(this);
        return ESMResult.SUCCESS;
    }


}
