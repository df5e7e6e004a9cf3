/*
 * Entry point for the storage management command line. It registers a fixed array of subcommand
 * instances, along with a localized tool name and description, with the Utility base class. main
 * then hands the raw arguments to executeCLI for dispatch. The version text shown by printVersion
 * comes from the same NSMCLI bundle.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.Command;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Utility;

import java.io.PrintWriter;

/**
 * Main class for Network Storage CLI. Includes lists of all CLI
 * commands.
 *
 */
public class NSMUtility extends Utility {
    /*-----------------+
    | DEFINES          |
    +-----------------*/
    private static final String BUNDLE =
                "com.sun.netstorage.mgmt.nsmui.cli.NSMCLI";

    /*-----------------+
    | CONSTANTS        |
    +-----------------*/
    private static final Command[] SUBCOMMANDS = {
            new AssetsCLICommand(),
            new FabricsCLICommand(),
            new TopologyCLICommand(),
            new PathsCLICommand(),
            new DASCLICommand(),
            new HostsCLICommand(),
            new HostCLICommand(),
            new HbasCLICommand(),
            new HbaCLICommand(),
            new HbaPortsCLICommand(),
            new DeleteHostCLICommand(),
            new StoragesCLICommand(),
            new StorageCLICommand(),
            new StorageLunsCLICommand(),
            new StoragePortsCLICommand(),
            new DeleteStorageCLICommand(),
            new SwitchesCLICommand(),
            new SwitchCLICommand(),
            new SwitchPortsCLICommand(),
            new DeleteSwitchCLICommand(),
            new PortConnectionsCLICommand(),
            new AlarmsCLICommand(),
            new AlarmCLICommand(),
            new DeleteAlarmCLICommand(),
            new EmailNotificationsCLICommand(),
            new ModifyEmailNotificationCLICommand(),
            new AddEmailNotificationCLICommand(),
            new DeleteEmailNotificationCLICommand(),
            new SnmpNotificationsCLICommand(),
            new ModifySnmpNotificationCLICommand(),
            new AddSnmpNotificationCLICommand(),
            new DeleteSnmpNotificationCLICommand(),
            new UsersCLICommand(),
            new ModifyUserCLICommand(),
            new AddUserCLICommand(),
            new DeleteUserCLICommand(),
            new AddressesCLICommand(),
            new ModifyAddressCLICommand(),
            new AddAddressCLICommand(),
            new DeleteAddressCLICommand(),
            new ApplicationsCLICommand(),
            new ModifyApplicationCLICommand(),
            new DiscoverCLICommand(),
            new ShowPropertiesCLICommand(),
            new SetPropertyCLICommand()
    };

    /*-----------------+
    | MAIN ENTRY PNT   |
    +-----------------*/
    public static void main(String[] args) {
        // A new NSMUtility is built for each invocation; the static SUBCOMMANDS array it relies on
        // creates each listed command once, when the class is loaded.
        new NSMUtility().executeCLI(args);
    }

    /*-----------------+
    | CTORS            |
    +-----------------*/
    public NSMUtility() {
        // The name and description are looked up at construction and passed with the shared
        // SUBCOMMANDS array, so adding a command means adding an instance to that array.
        super(Localization.getString(BUNDLE, "nsm.name"),
              Localization.getString(BUNDLE, "nsm.description"),
              SUBCOMMANDS);
    }

    /*-----------------+
    | PUBLIC METHODS   |
    +-----------------*/

    /**
     * printVersion(): Print the localized version string to the given
     * writer.
     *
     * @param   <code>pw</code> print writer instance
     */
    public void printVersion(PrintWriter pw) {
        // Prints the nsm.version string from the NSMCLI bundle followed by a line separator.
        pw.println(Localization.getString(BUNDLE, "nsm.version"));
    }
}
