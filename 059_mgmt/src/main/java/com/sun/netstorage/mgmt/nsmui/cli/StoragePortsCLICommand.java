package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.storage.StorageConstants;
import com.sun.netstorage.mgmt.nsmui.storage.StorageInventoryCommand;
import com.sun.netstorage.mgmt.nsmui.storage.StoragePortsCommand;

import java.io.PrintWriter;

/**
 * Command Line command for storage ports
 */
public class StoragePortsCLICommand extends AbstractCommand {
  //
  // Constants
  //

  /**
  * The resource bundle name
  */
  private static final String BUNDLE =
    "com.sun.netstorage.mgmt.nsmui.cli.StoragePortsCLI";
    
    /**
     * Search operand is kept in a field and overwritten on each execute.
     */
    private String find = null;

  //
  // Constructor
  //
  /**
  * Constructs the command
  */
  public StoragePortsCLICommand() {
    super(BUNDLE, "StoragePorts", OPTIONS);
  }

  //
  // Command Methods
  //
  /**
  * Executes the storagePorts command to list ports
  *
  * Prints list of ports to the given writer
  */
  public void execute (PrintWriter out, Statement statement)
    throws CommandException, StatementException {
    try {
      // The length + 1 > 2 test passes whenever the array has at least two entries, yet index 2
      // needs three.
      String sortedby = StorageConstants.COLUMNS_SORT.length + 1 > 2 ?
        StorageConstants.COLUMNS_SORT[2] : null;

      // now, let's figure out if user has entered in a search
      if (statement != null) {
        String[] operands = statement.getOperands();
        find = operands.length > 0 ? operands[0] : (String) null;
      }
      // Now, obtain the data
      StorageInventoryCommand si = new StorageInventoryCommand(sortedby, true, find);
      si.run();
      String[][] data = si.getValues();

      if (data == null) {
        out.println(
          Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "No_assets_found"));
        return;
      } else
      // For each host found
      for (int i=0; i < data.length; i++) {
        // Now, let's drill to the asset
        String dev = data[i][0];
        // The length + 1 > 3 test passes whenever the array has at least three entries, yet index
        // 3 needs four.
        String portsSort =
          StorageConstants.PORTS_COLUMNS_SORT.length + 1 > 3 ?
          StorageConstants.PORTS_COLUMNS_SORT[3] : null;
        // The port query is filtered by device, not by the search operand.
        StoragePortsCommand ports = new StoragePortsCommand
          (portsSort, true, dev);
        ports.run();
        // we don't need the first column
        StorageConstants.PORTS_COLUMNS[0] = null;
        String[][] portInfo = ports.getValues();
        if (portInfo == null ||
          portInfo.length == 0) {
          out.println(
            Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "No_ports"));
          // Moves on to the next device when this one has no ports.
          continue;
        }
        String title  =
          Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "Storage_ports") +
          " " + ports.getDeviceName();
        out.println("\n" + title + "\n");
        CLIUtils.printTable(out,
          StorageConstants.PORTS_COLUMNS,
          portInfo);
      }
    } catch (Exception e) {
      // Every failure is wrapped with no message and exit code 99.
      throw new CommandException(e, null, 99);
    }

  }

  /**
  * The valid options
  */
  private static final CommandOption[] OPTIONS = new CommandOption[] {
  };
}
