/*
 * Reports the date of the last asset refresh and, unless the last option is given, requests a new
 * discovery. The discovery goes to the host named by REGISTRY_HOST. The date comes from
 * getUpdateDate and is printed before any request is made.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.component.model.api.gui.GuiPersistenceManager;
import com.sun.netstorage.mgmt.nsmui.common.Configuration;
import com.sun.netstorage.mgmt.nsmui.discovery.DiscoveryCommand;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

public class DiscoverCLICommand extends AbstractCommand {

    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.DiscoverCLI";

    /**
     * This is the boolean l / last option. When it is given, only the update date is printed and
     * no discovery starts.
     */
    private static final CommandOption[] OPTIONS = new CommandOption[] {
        CommandOption.newBooleanOption('l', "last", true)
    };

    public DiscoverCLICommand() {
        super(BUNDLE, "Discover", OPTIONS);
    }

    public void execute(PrintWriter out, Statement stmt)
            throws CommandException,
            StatementException {

        try {
            String host = Configuration.getProperty("REGISTRY_HOST");

            DiscoveryCommand discover = new DiscoveryCommand(host);

            boolean lastDisc = false;
            lastDisc = (stmt.getOption('l') != null);

            out.println(Localization.getString(BUNDLE, "update"));
            // The date is printed before run, so it shows the refresh date that was current before
            // this request.
            out.println("\t" + getUpdateDate() + "\n");

            if (!lastDisc) {
                discover.run();
                out.println(Localization.getString(BUNDLE,
                        "discovery_requested"));
            }
        } catch (ThreadDeath td) {
            // ThreadDeath is rethrown unchanged. Every other Throwable, including errors, is
            // wrapped in a CommandException with code 99.
            throw td;
        } catch (Throwable t) {
            throw new CommandException(t, null, 99);
        }
    }

    /**
     * Casts the asset storage to GuiPersistenceManager and returns its refresh date as text. Any
     * exception, such as a failed cast or a null date, yields "unknown" instead.
     */
    public String getUpdateDate() {
        try {
            GuiPersistenceManager gpm =
                    (GuiPersistenceManager) (Utils.getAssetStorage());
            return gpm.getRefreshDate().toString();
        } catch (Exception e) {
            return "unknown";
        }
    }
}
