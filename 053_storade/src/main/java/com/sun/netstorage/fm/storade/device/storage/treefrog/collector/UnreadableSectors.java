/*
 * Reads the controller's unreadable sector table and formats it as a header line plus one
 * tab-separated line per entry. Each getData form picks one client. The two-client form prefers
 * the primary and returns a placeholder when both clients are null. collectData appends any
 * exception's text after the rows already built.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;

import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.UnreadableSectorTableEntry;
import zaltevo.versioned.symbol.UnreadableSectorTableInfo;

public class UnreadableSectors {

  static String getData(SYMbolAPIClientV1 client) {
    String data = collectData(client);
    return data;
  }

  static String getData(SYMbolAPIClientV1 primaryClient, SYMbolAPIClientV1 secondaryClient) {
    String data = "No unreadble sector data collected";
    if (primaryClient != null) {
      data = collectData(primaryClient);
    } else if (secondaryClient != null) {
      data = collectData(secondaryClient);
    }
    return data;
  }

  private static String collectData(SYMbolAPIClientV1 client) {
    StringBuffer data = new StringBuffer();

  	UnreadableSectorTableInfo table;
  	UnreadableSectorTableEntry[] entries;

    try {

      table = client.readUnreadableSectorDatabase();
      entries = table.getDatabase();

      table.getMaxLimit();

      // On each row, tray and slot are separated by a space rather than a tab, so together they
      // fill the single "Drive Location" column. For example, tray 1, slot 4 gives "1 4".
      data.append("Volume  Date/Time  Volume LBA  Drive Location  Drive LBA  Failure Type\n");

      for (int x = 0; x < entries.length; x++) {
        // The volume column shows the volume reference token in hex, not a label.
        data.append(Utility.hexString(entries[x].getVolumeRef().getRefToken()) + "\t");
        data.append(Utility.convertDate(entries[x].getTimeStamp()) + "\t");
        data.append(entries[x].getVolumeLBA() + "\t");
        data.append(entries[x].getTrayNo() + " ");
        data.append(entries[x].getSlotNo() + "\t");
        data.append(entries[x].getDriveLBA() + "\t");
        data.append(Translator.translateUsmRecordType(entries[x].getRecordType()) + "\n");
      }

    } catch (Exception e) {
      data.append("\nError accessing unreadable sector data\n" + e.toString());
    }
    return data.toString();
  }

}
