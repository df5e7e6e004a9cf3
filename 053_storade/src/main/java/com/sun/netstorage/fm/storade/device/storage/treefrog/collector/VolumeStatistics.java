/*
 * Produces comma-separated performance statistics for all volumes, once from each of two
 * controller clients. getData appends the primary client's block and then the secondary's, and
 * each block starts with its own header. For each client, getVolumeStatistics reads the volumes
 * from the object graph and asks that same client for performance data on all of their refs. It
 * writes one row per returned entry, labelled with the matching volume's name. An exception ends
 * only that client's block, and its text is appended there, so the other block is still produced.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;

import zaltevo.versioned.symbol.AbstractVolRef;
import zaltevo.versioned.symbol.AbstractVolRefList;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.Volume;
import zaltevo.versioned.symbol.VolumePerformance;
import zaltevo.versioned.symbol.VolumePerformanceList;

public class VolumeStatistics {

  /**
   * If a client is null, its first call throws. That exception is caught and its text replaces the
   * block for that client.
   */
  static String getData(SYMbolAPIClientV1 primaryClient, SYMbolAPIClientV1 secondaryClient) {
    StringBuffer data = new StringBuffer();
    data.append(getVolumeStatistics(primaryClient));
    data.append(getVolumeStatistics(secondaryClient));
    return data.toString();
  }

  private static String getVolumeStatistics(SYMbolAPIClientV1 client) {
    StringBuffer data = new StringBuffer();

    try {
      // Create an array of the volumes whose AbstractVolRef fields will be used to create a list
      // which will then be used to gather volume statistics.  Along with the volume statistics,
      // the AbstractVolRef fields are returned.  This information will be used to reconcile
      // the volume statistics with the actual volumes so we can get the volume labels for output.

      Volume[] volumes = client.getObjectGraph().getVolume();
      // The refs are copied in the same order as the volumes, so the request covers every volume
      // in the graph.
      AbstractVolRef[] volRefArray = new AbstractVolRef[volumes.length];
      for (int x = 0; x < volumes.length; x++) {
        volRefArray[x] = volumes[x].getVolumeRef();
      }

      AbstractVolRefList refList = new AbstractVolRefList();
      refList.setAbstractVolRef(volRefArray);

      VolumePerformanceList perfList = client.getVolumePerformance(refList);
      VolumePerformance[] perfArray = perfList.getVolumePerf();

      String name = null;
      // The header has 17 columns, matching the label, the time and the 15 counters appended per
      // row. A new column must be added at the same position in both.
      String header = "volume, Time, Total Requests Serviced, Total Blocks Requested, Total Read Requests, Total Read Blocks Requested, Total Write Requests, Total Write Blocks Requested, Total Percent Read Requests, Total Average Blocks Requested, Total Large Reads, Total Large Read Blocks Requested, Total Large Writes, Total Large Write Blocks Requested, Total Cache Read Checks, Total Cache Read Check Hits, Total Cache Write Requests\n";

      data.append(header);

      for (int i = 0; i < perfArray.length; i++) {
        // Reset for each entry so that an entry with no matching volume does not reuse the
        // previous entry's label.
        name = null;

        // Reconcile the volume statistic entry with the actual volume to find the volume label.
        for (int y = 0; y < volumes.length; y++) {
          // Every entry is checked against every volume, so 10 entries and 10 volumes mean up to
          // 100 token comparisons. The break keeps the first match.
          if (Utility.rawCompare(perfArray[i].getVolumeRef().getRefToken(), volumes[y].getVolumeRef().getRefToken())) {
            name = Utility.userLabelString(volumes[y].getLabel());
            break;
          }
        }

        if (name != null) {
          data.append(name);
        } else {
          // If no volume carries the same token, the raw token bytes are printed instead of a
          // label.
          data.append(Utility.bytesArrayString(perfArray[i].getVolumeRef().getRefToken()));
        }

        data.append(", ");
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
    } catch (Exception e) {
      // The exception text is appended with no newline, after any rows already written for this
      // client.
      data.append(e.toString());
    }
    return data.toString();
  }

}
