/*
 * Shows or changes the stored login for one managed IP address from the command line. execute
 * first runs the admin check, then reads the optional -u and -p values and loads the address
 * records through IPAdminCommand.run() before querying or updating them. With neither option it
 * prints the address and its username as a two-row detail. With either option it writes the new
 * username and password through modifyAgentKey. Only the first operand is used, and NSMUIException
 * failures come back as a CommandException with code 99.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.common.clip.StatementOption;
import com.sun.netstorage.mgmt.nsmui.admin.IPAdminCommand;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

public class ModifyAddressCLICommand extends AbstractCommand {

    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.ModifyAddressCLI";
    private static final String ADMIN_BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.admin.Localization";

    private static final CommandOption[] OPTIONS = {
        CommandOption.newOption('u', "username", false),
        CommandOption.newOption('p', "password", false)
    };

    /**
     * Row labels for the detail output, resolved once when the class loads; they pair by index
     * with data.
     */
    private static final String[] fields = {
        Localization.getString(ADMIN_BUNDLE, "ips_table_title_ips"),
        Localization.getString(ADMIN_BUNDLE, "ips_table_title_user")
    };
    /**
     * Per-instance buffer reused on each call: index 0 holds the address, index 1 its username.
     */
    private String[] data = new String[2];

    /**
     * A no-arg constructor.
     */
    public ModifyAddressCLICommand() {
        super(BUNDLE, "ModifyAddress", OPTIONS);
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.common.clip.AbstractCommand#execute(java.io.PrintWriter, com.sun.netstorage.mgmt.common.clip.Statement)
     */
    public void execute(PrintWriter writer, Statement statement)
        throws CommandException, StatementException {

        Utils.cliSecurityCheck("Admin");

        IPAdminCommand cmd;
        // An empty string, not null, marks an absent option, so the equals checks below can tell
        // the query case from the modify case.
        String username = "", password = "";

        StatementOption opt = statement.getOption('u');
        if (opt != null)
            username = opt.getArgument();

        opt = statement.getOption('p');
        if (opt != null)
            password = opt.getArgument();

        // At least one operand is required, but every operand after the first is ignored.
        String[] ips = statement.getOperands();
        if (ips == null || ips.length == 0)
            throw new StatementException(Localization.getString(BUNDLE,
                "addresses_no_address"));

        try {
            cmd = new IPAdminCommand();
            // run() must come before keyExists, getUsername or modifyAgentKey, since those work on
            // what it loads.
            cmd.run();
            // Query mode applies only when both options are missing; supplying just -u still takes
            // the modify branch and sends an empty password.
            if (username.equals("") && password.equals("")) {
                boolean exists = cmd.keyExists(ips[0]);
                if (!exists)
                    throw new StatementException(Localization.getString(BUNDLE,
                        "addresses_unknown_address", ips));
                data[0] = ips[0];
                data[1] = cmd.getUsername(ips[0]);
                CLIUtils.printDetail(writer, fields, data);
            } else {
                // In modify mode, a null username is taken as the sign that the address is
                // unknown, in place of keyExists.
                String user = cmd.getUsername(ips[0]);
                if (user == null)
                    throw new StatementException(Localization.getString(BUNDLE,
                        "addresses_unknown_address", ips));
                cmd.modifyAgentKey(ips[0], username, password);
            }
        } catch (NSMUIException ne) {
            throw new CommandException(ne, Localization.getString(BUNDLE,
                "addresses_write_error"), 99);
        }
    }
}
