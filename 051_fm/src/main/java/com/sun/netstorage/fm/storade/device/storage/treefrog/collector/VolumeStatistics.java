/*
 * Builds a comma-separated text report of per-volume performance counters from a storage array
 * reached through two controller addresses. getData opens a connection to each address in turn,
 * has getVolumeStatistics produce that connection's section, closes the connection and joins the
 * two sections, the first address's section first. Each section reads the object graph, finds the
 * slot of the controller the connection binds to, then fetches performance samples for every
 * volume in the graph. It writes a header line and one row per sample with a positive time.
 * Exceptions inside a section are caught and written into its text rather than thrown.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.device.storage.treefrog.diags.DiagUtility;

import zaltevo.versioned.symbol.AbstractVolRef;
import zaltevo.versioned.symbol.AbstractVolRefList;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.Volume;
import zaltevo.versioned.symbol.VolumePerformance;
import zaltevo.versioned.symbol.VolumePerformanceList;

/**
 * This class gather data on Volumes in CSV format
 * It contains static methods to gather volume statistics.
 *
 */
public class VolumeStatistics {

    /**
     * Provide Volume Statistics in CSV format
     * @param ip1 IP address for controller A
     * @param ip2 IP address for controller B
     * @return String with CSV data
     */
    static String getData(String ip1, String ip2) {
        StringBuffer data = new StringBuffer();

        // The two connections are used one after the other; each is closed before the next is
        // opened, and neither section depends on the other.
        SYMbolAPIClientV1 client1 = SYMbolConnection.getOpenConnection(ip1);
        data.append(getVolumeStatistics(client1));
        SYMbolConnection.closeClient(client1);

        SYMbolAPIClientV1 client2 = SYMbolConnection.getOpenConnection(ip2);
        data.append(getVolumeStatistics(client2));
        SYMbolConnection.closeClient(client2);

        return data.toString();
    }

    /**
     * Get the volume statistics for a given controller
     * @param client the SYMbol Client connection
     * @return String with data read into it.
     */
    private static String getVolumeStatistics(SYMbolAPIClientV1 client) {
        // Everything appended here is returned even when a later step fails, so a section can be
        // cut off partway.
        StringBuffer data = new StringBuffer();


        try {

            // Set the timeout for reading the object graph.
            client.setTimeout(new ProcedureTimeout().getProcTimeout(40));
            ObjectBundle bundle = client.getObjectGraph();

            // Establish which controller this is
            Controller[] controllers = bundle.getController();
            // Stays 0 when no controller binds; if more than one binds, the slot of the last one
            // in the array is kept.
            int slot = 0;
            for (int i = 0; i < controllers.length; i++) {
                if (DiagUtility.bindToController(client,
                                                 controllers[i].getControllerRef())) {
                    // Remember the slot of the bound controller
                    slot = controllers[i].getPhysicalLocation().getSlot();
                }
            }

            data.append("Controller in slot " +
                               Translator.getSlotName(slot) + "\n");

            // Volumes for this controller
            Volume[] volumes = bundle.getVolume();
            // References are gathered for every volume in the object graph, in graph order, with
            // no filtering by owning controller.
            AbstractVolRef[] volRefArray = new AbstractVolRef[volumes.length];
            for (int x = 0; x < volumes.length; x++) {
                volRefArray[x] = volumes[x].getVolumeRef();
            }

            // Build the list of volume references
            AbstractVolRefList refList = new AbstractVolRefList();
            refList.setAbstractVolRef(volRefArray);

            // get the performance data
            client.setTimeout(new ProcedureTimeout().getProcTimeout(44));
            // The performance call gets its own timeout, set just before it, separate from the one
            // used for the object graph.
            VolumePerformanceList perfList =
                client.getVolumePerformance(refList);

            VolumePerformance[] perfArray = perfList.getVolumePerf();

            // Build the header
            String header =
                "volume, " +
                "Time, " +
                "Total Requests Serviced, " +
                "Total Blocks Requested, " +
                "Total Read Requests, " +
                "Total Read Blocks Requested, " +
                "Total Write Requests, " +
                "Total Write Blocks Requested, " +
                "Total Percent Read Requests, " +
                "Total Average Blocks Requested, " +
                "Total Large Reads, " +
                "Total Large Read Blocks Requested, " +
                "Total Large Writes, " +
                "Total Large Write Blocks Requested, " +
                "Total Cache Read Checks, " +
                "Total Cache Read Check Hits, " +
                "Total Cache Write Requests" +
                "\n";
            data.append(header);

            // Counts the rows written, so the fallback line appears only when every sample was
            // skipped, including when the list is empty.
            int dataProcessed = 0;
            // Now loop through the time section of each volume
            for (int i = 0; i < perfArray.length; i++) {

                // A time of zero or less is taken as no sample, and that entry produces no row at
                // all.
                if (perfArray[i].getTime() > 0) {
                    dataProcessed++;
                    String name = null;
                    // Loop through volumes to match name
                    for (int y = 0; y < volumes.length; y++) {
                        // Matching is by the exact bytes of the reference token, and the first
                        // volume with equal bytes supplies the name.
                        if (Utility.rawCompare(perfArray[i].
                                                getVolumeRef().
                                                getRefToken(),
                                                volumes[y].getVolumeRef().getRefToken())) {
                            name = Utility.userLabelString(volumes[y].getLabel());
                            break;
                        }
                    }
                    // Without a matching volume the token itself names the row, as two lowercase
                    // hex digits per byte; for example, bytes 0x0A and 0xFF give "0aff".
                    if (name != null) {
                        data.append(name);
                    } else {
                        data.append(Utility.bytesArrayString(perfArray[i].
                        getVolumeRef().
                        getRefToken()));
                    }

                    // Row fields follow the header's column order, 17 in all: the name, the time,
                    // then 15 counters.
                    data.append(", ");
                    // The time is read as seconds since the epoch and printed in the default time
                    // zone; a value of 60 is one minute past the epoch.
                    data.append(Utility.convertDate(perfArray[i].getTime()));
                    data.append(", ");
                    data.append(perfArray[i].getTotalRequestsServiced());
                    data.append(", ");
                    data.append(perfArray[i].getTotalBlocksRequested());
                    data.append(", ");
                    data.append(perfArray[i].getTotalReadRequests());
                    data.append(", ");
                    data.append(perfArray[i].getTotalReadBlocksRequested());
                    data.append(", ");
                    data.append(perfArray[i].getTotalWriteRequests());
                    data.append(", ");
                    data.append(perfArray[i].getTotalWriteBlocksRequested());
                    data.append(", ");
                    // The header calls this column "Total Percent Read Requests", but the value
                    // comes from getPercentReadRequests.
                    data.append(perfArray[i].getPercentReadRequests());
                    data.append(", ");
                    data.append(perfArray[i].getAverageBlocksRequested());
                    data.append(", ");
                    data.append(perfArray[i].getTotalLargeReads());
                    data.append(", ");
                    data.append(perfArray[i].getTotalLargeReadBlocksRequested());
                    data.append(", ");
                    data.append(perfArray[i].getTotalLargeWrites());
                    data.append(", ");
                    data.append(perfArray[i].getTotalLargeWriteBlocksRequested());
                    data.append(", ");
                    data.append(perfArray[i].getTotalCacheReadChecks());
                    data.append(", ");
                    data.append(perfArray[i].getTotalCacheReadCheckHits());
                    data.append(", ");
                    data.append(perfArray[i].getTotalCacheWriteRequests());
                    data.append("\n");
                }

            }

            // Note when no volume had performance data
            if (dataProcessed == 0) {
                data.append("No Performance data to gather\n");
            }

        } catch (Exception e) {
            // The exception text follows whatever was already built, so a failure after the header
            // leaves the header, any finished rows and this line.
            data.append(e.toString() + "\n");
        }

        return data.toString();

    }



}
