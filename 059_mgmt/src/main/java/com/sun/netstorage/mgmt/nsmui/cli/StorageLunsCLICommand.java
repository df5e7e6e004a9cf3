package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.storage.LunCommand;
import com.sun.netstorage.mgmt.nsmui.storage.StorageConstants;
import com.sun.netstorage.mgmt.nsmui.storage.StorageInventoryCommand;

import java.io.PrintWriter;

/**
 * Command Line command for storage luns
 */
public class StorageLunsCLICommand extends AbstractCommand {
  //
  // Constants
  //

  /**
  * The resource bundle name
  */
  private static final String BUNDLE =
    "com.sun.netstorage.mgmt.nsmui.cli.StorageLunsCLI";
    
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
  public StorageLunsCLICommand() {
    super(BUNDLE, "StorageLuns", OPTIONS);
  }

  //
  // Command Methods
  //
  /**
  * Executes the storageLuns command to list luns
  *
  * Prints list of luns to the given writer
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
        // The length + 1 > 1 test passes for any non-empty array, and index 1 needs two entries.
        String lunsSort =
          StorageConstants.LUNS_COLUMNS_SORT.length + 1 > 1 ?
          StorageConstants.LUNS_COLUMNS_SORT[1] : null;
        // The same search operand filters both the device inventory and the LUNs of each device.
        LunCommand lun = new LunCommand(dev, lunsSort, true, find);
          
        lun.run();
        String[][] luns = lun.getValues();
        if (luns == null ||
            luns.length == 0) {
          out.println(
            Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "No_ports"));
          // Moves on to the next device when this one has no LUNs.
          continue;
        }
        String title  =
          Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "lun_title") +
          lun.getDeviceName();
        out.println("\n" + title + "\n");
        CLIUtils.printTable(out,
          StorageConstants.LUNS_COLUMNS,
          luns);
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
