/*
 * Runs a fixed list of controller diagnostic commands through a SYMbol client and joins their text
 * output into one string; collectData turns any failure into error text, so callers always get a
 * string back.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;

import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.ReturnCodeWithOpaqueData;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

public class StateCapture {

  static String getData(SYMbolAPIClientV1 client, String password) {
    String data = collectData(client, password);
    return data;
  }

  /**
   * Only one client is used: the primary when it is non-null, otherwise the secondary. If both are
   * null, the placeholder text is returned and no command is sent.
   */
  static String getData(SYMbolAPIClientV1 primaryClient, SYMbolAPIClientV1 secondaryClient, String password) {
    String data = "No state capture data collected";
    if (primaryClient != null) {
      data = collectData(primaryClient, password);
    } else if (secondaryClient != null) {
      data = collectData(secondaryClient, password);
    }
    return data;
  }

  private static String collectData(SYMbolAPIClientV1 client, String password) {
    StringBuffer data = new StringBuffer();

    try {
      // Output from commands that completed before an exception stays in the buffer, and the error
      // text follows it.
      data.append(performStateCapture(client, password));
    } catch (Exception e) {
      data.append("\nError accessing state capture\n" + e.toString());
    }
    return data.toString();
  }

  private static String performStateCapture(SYMbolAPIClientV1 client, String password) throws Exception {

    // The commands run in this array order, and each entry, including quoted arguments, is passed
    // to stateCapture unchanged.
    String[] commands = {"moduleList", "arrayPrintSummary", "cfgUnitList", "ghsList", "printBatteryAge", "cfgPhyList", "spmShowMaps", "spmShow", "getObjectGraph_MT,1", "getObjectGraph_MT,4", "getObjectGraph_MT,8", "ccmStateAnalyze,8", "fcDevs,1", "i", "dqflush", "dqprint,\"fd=1,tail=400\"", "dqprint,\"fc=hdd->rde,tail=200\"", "fc,111", "hdd,5", "fcAll,10", "showEnclosures", "showEnclosuresPage81", "vdShow,0"};
    StringBuffer data = new StringBuffer();
    ReturnCodeWithOpaqueData rcwod;
    ReturnCode rc;
    byte[] opaqueData;
    String temp;

    Utility.setClientPassword(password, client);

    for (int x = 0; x < commands.length; x++) {
      try {
        rcwod = client.stateCapture(commands[x]);
        rc = rcwod.getReturnCode();
        // A return code value of 1 means the command completed and returned data
        if (rc.getValue() == 1) {
          opaqueData = rcwod.getData();
          // The bytes are decoded with the platform default charset, and each command's output
          // gets one trailing newline.
          temp = new String(opaqueData);
          data.append(temp + "\n");
        } else {
          // A non-success code is only printed to standard output, so the returned text has no
          // entry for that command.
          System.out.println("Accessing " + commands[x] + " ReturnCode = " + Translator.translateReturnCode(rc));
        }
      } catch (Exception e) {
        // No newline follows this message, so the next command's output starts on the same line.
        data.append("Exception while accessing " + commands[x]);
      }
    }
    return data.toString();
  }

}
