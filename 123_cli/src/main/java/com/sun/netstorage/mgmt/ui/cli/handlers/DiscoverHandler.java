package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.ui.beans.ESMUIHelper;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.io.PrintWriter;
import java.util.HashMap;

/**
 * This class is a Subcommand Handler implementation for the discover
 * command, which tells the system to run its discovers.
 */
public class DiscoverHandler extends BaseHandler implements
SubcommandHandler {
    public DiscoverHandler() {
        // no code
    }

    /**
     * Executes the specified command, given the post-command arguments.
     *
     * @param  data  all data parsed out from the command line
     * @param  out   the PrintWriter that can be used to set response values
     * @return  an integer representing how the command completed, as may
     *          be needed for a batch system
     * @throws  CLIException  if something is wrong with the invoking environment
     * @throws  CLIExecutionException  if something in the execution failed
     */
    public int execute(SubcommandData data, PrintWriter out) throws
        CLIException, CLIExecutionException {
        trace("entering DiscoverHandler.execute()");
        // The discover job takes no parameters, but it is still given an empty map instead of
        // null.
        HashMap params = new HashMap();
        EsmContextInfo ctx = new EsmContextInfo(data.getUserName());
        // The user name is the only input used; no options or operands are read, so extra
        // arguments have no effect.
        processFrameworkMessage(out,
            new ESMUIHelper().callJob(ctx, "esm.cr.DiscoverNowTask", params),
            data.getLocale());
        // The return value is 0 no matter how the job turned out, and processFrameworkMessage is
        // the only place the outcome is reported.
        trace("leaving DiscoverHandler.execute()");

        return 0;
    }
}
